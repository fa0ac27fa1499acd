#!/usr/bin/env bash
# Build step (called by Maven): unpacks the AARs in target/aars, puts their classes in target/classes,
# and has Debian's aapt make R (target/generated-sources/r) and target/resources.ap_ from the app's and their res/.
set -euo pipefail
cd "$(dirname "$0")"
res=(-S src/main/res)
pkgs=()
for aar in target/aars/*.aar; do
  dir=target/aar/$(basename "$aar" .aar)
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d target/classes; fi
  if [ -d "$dir/res" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F target/resources.ap_
