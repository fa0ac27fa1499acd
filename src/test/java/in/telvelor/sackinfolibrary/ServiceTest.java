package in.telvelor.sackinfolibrary;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import college.CollegeWebService;
import in.telvelor.sackinfolibrary.ulrhelper.WebServices;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the app against the college's stand-in service (stubs/), started once on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServiceTest {

    /**
     * Static, so one server is started per test run and shared by every test. Port 0 lets the
     * system pick a free one.
     */
    static CollegeWebService service;

    @Before
    public void pointAtStandIn() throws Exception {
        if (service == null) service = new CollegeWebService(0, Paths.get("stubs/college.json"));
        // Both fields are static and outlive a test, so each test resets them to this server and
        // to no chosen institute.
        WebServices.INSTITUTE_URL = service.url() + "instituteloginpage";
        WebServices.BASE_URL = "";
    }

    /** Idles the main looper, where Volley and Picasso answer, until done holds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms each. Sleeping lets network threads answer between idles.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // Asserting after the loop makes a timeout fail the test instead of passing silently.
        assertTrue(done.getAsBoolean());
    }

    /** What the login screen leaves behind: the chosen institute and the student's session. */
    static void loggedIn(String institute, String user, String password) {
        Context context = RuntimeEnvironment.getApplication();
        // The URL is written here as Login saves it, so the dashboard finds an institute without
        // the login screen.
        context.getSharedPreferences("URLHelper", Context.MODE_PRIVATE).edit()
                .putString("URL", service.url() + institute + "/").commit();
        new UserSessionManager(context).createUserLoginSession(user, password);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Starts the launcher, clicks the dashboard's button, and starts the screen it opens. */
    static <T extends Activity> T open(int button, Class<T> screen) {
        SackInfo dashboard = Robolectric.setupActivity(SackInfo.class);
        dashboard.findViewById(button).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        // A button opening the wrong screen fails here rather than in the screen's own checks.
        assertTrue(intent.getComponent().getClassName().equals(screen.getName()));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
