/*
 * Prints the first screen a user would see, as indented text on standard output. The launcher
 * either stays or hands off to Login. Once the institute spinner has filled, the view tree is
 * walked depth first, and spinners and text views are printed.
 */
package in.telvelor.sackinfolibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command, not a test: Robolectric plays the device. It starts the college's stand-in
 * service, opens the launcher activity as a device would, follows it to the screen it opens and prints that screen.
 */
public class LaunchApp extends ServiceTest {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.setupActivity(SackInfo.class);
        // A null intent means the launcher started nothing and is itself the screen to print;
        // otherwise Login is built from that intent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) {
            screen = Robolectric.buildActivity(Login.class, next).setup().get();
        }
        Spinner institutes = screen.findViewById(R.id.spinnerURL);
        // The spinner fills only once the main looper delivers the institute list, so the print
        // waits for it; a screen without the spinner passes at once.
        waitFor(() -> institutes == null || institutes.getSelectedView() != null);
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " (" + screen.getTitle() + ")");
        print(screen.findViewById(android.R.id.content), "  ");
    }

    static void print(View view, String indent) {
        // Spinner is tested before ViewGroup because a Spinner is a ViewGroup; this way its items
        // are printed instead of its child views being walked.
        if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            System.out.println(indent + "Spinner, chosen: " + spinner.getSelectedItem());
            for (int i = 0; i < spinner.getCount(); i++) {
                System.out.println(indent + "  - " + spinner.getItemAtPosition(i));
            }
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(indent + view.getClass().getSimpleName() + ": "
                    + (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        } else if (view instanceof ViewGroup) {
            // Views that are neither text nor groups, such as images, print nothing.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
