/*
 * Stand-in for the college's web service, which can't be had here: a small working replacement on the JDK's
 * HTTP server. It serves the institute list and, under each institute's base address, every endpoint that
 * WebServices names, from a data file (stubs/college.json) with each institute's own students, notices and
 * catalogue; a student's photo is <user>.jpg beside the data file. It listens on 127.0.0.1 only.
 */
package college;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollegeWebService {

    private static final String NO_DATA = "[{\"StudentName\":\"NO DATA\"}]";
    private static final String FAIL = "[{\"isSucess\":\"FAIL\"}]";

    private final HttpServer server;
    private final JsonArray institutes;
    private final Path dataDir;

    /** Listens on 127.0.0.1 at the given port (0: any free one) and serves the given data file. */
    public CollegeWebService(int port, Path dataFile) throws IOException {
        institutes = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("institutes");
        dataDir = dataFile.toAbsolutePath().getParent();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        List<String> path = new ArrayList<>();
        for (String part : exchange.getRequestURI().getPath().split("/")) {
            if (!part.isEmpty()) path.add(part);
        }
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        JsonObject institute = path.isEmpty() ? null : find(institutes, "id", path.get(0));
        byte[] body = null;
        if (path.size() == 1 && path.get(0).equals("instituteloginpage")) {
            body = instituteList().getBytes(StandardCharsets.UTF_8);
        } else if (institute != null && path.size() == 2) {
            body = answer(institute, path.get(1), query).getBytes(StandardCharsets.UTF_8);
        } else if (institute != null && path.size() == 4 && path.get(1).equals("Student_Section")
                && path.get(2).equals("Posted Image") && path.get(3).endsWith(".jpg")) {
            String user = path.get(3).substring(0, path.get(3).length() - 4);
            Path photo = dataDir.resolve(user + ".jpg");
            if (find(institute.getAsJsonArray("students"), "user", user) != null && Files.isRegularFile(photo)) {
                body = Files.readAllBytes(photo);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", path.size() == 4 ? "image/jpeg" : "application/json");
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }

    private String instituteList() {
        JsonArray list = new JsonArray();
        for (JsonElement element : institutes) {
            JsonObject bean = new JsonObject();
            bean.addProperty("CollegeName", element.getAsJsonObject().get("CollegeName").getAsString());
            bean.addProperty("IPAddress", url() + element.getAsJsonObject().get("id").getAsString() + "/");
            bean.addProperty("isSucess", "SUCCESS");
            list.add(bean);
        }
        JsonObject model = new JsonObject();
        model.add("InstituteLoginPage", list);
        return model.toString();
    }

    private String answer(JsonObject institute, String endpoint, Map<String, String> query) {
        if (endpoint.equals("opac")) {
            return search(institute.getAsJsonArray("catalogue"), query);
        }
        boolean libarary = endpoint.equals("libarary");
        JsonObject student = find(institute.getAsJsonArray("students"), "user",
                query.get(libarary ? "userid" : "UserName"));
        if (student == null || !student.get("password").getAsString()
                .equals(query.get(libarary ? "password" : "Password"))) {
            return libarary ? FAIL : NO_DATA;
        }
        switch (endpoint) {
            case "login":
                JsonObject name = new JsonObject();
                name.add("StudentName", student.getAsJsonObject("profile").get("StudentName"));
                return "[" + name + "]";
            case "student":
                return "[" + student.get("profile") + "]";
            case "fees":
                return "[" + student.get("fees") + "]";
            case "attendance":
                return student.get("attendance").toString();
            case "exammark":
                return student.get("marks").toString();
            case "notice":
                return institute.get("notices").toString();
            case "library":
                return student.get("loans").toString();
            case "libarary":
                JsonArray loans = new JsonArray();
                for (JsonElement loan : student.getAsJsonArray("loans")) {
                    boolean outstanding = loan.getAsJsonObject().get("Return_Date").getAsString().isEmpty();
                    if (outstanding || !"outstanding".equals(query.get("strSearchString"))) loans.add(succeeded(loan));
                }
                return loans.size() == 0 ? FAIL : loans.toString();
            default:
                return NO_DATA;
        }
    }

    // catalogue search: searchType Title, AUTHOR or Publisher; strAsFullPart ASPART (contains) or FULL; any case
    private String search(JsonArray catalogue, Map<String, String> query) {
        String field = "strAuthor";
        if ("title".equalsIgnoreCase(query.get("searchType"))) field = "strTitle";
        if ("publisher".equalsIgnoreCase(query.get("searchType"))) field = "strPublisher";
        String wanted = query.getOrDefault("strSearchString", "").toLowerCase();
        boolean part = "ASPART".equalsIgnoreCase(query.get("strAsFullPart"));
        JsonArray books = new JsonArray();
        for (JsonElement book : catalogue) {
            String value = book.getAsJsonObject().get(field).getAsString().toLowerCase();
            if (part ? value.contains(wanted) : value.equals(wanted)) books.add(succeeded(book));
        }
        return books.size() == 0 ? FAIL : books.toString();
    }

    private static JsonObject succeeded(JsonElement element) {
        JsonObject copy = element.getAsJsonObject().deepCopy();
        copy.addProperty("isSucess", "SUCCESS");
        return copy;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get(key).getAsString().equals(value)) return element.getAsJsonObject();
        }
        return null;
    }
}
