/*
 * Checks that the launcher, with no session stored, starts Login and finishes itself.
 */
package in.telvelor.sackinfolibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LaunchTest extends ServiceTest {

    @Test
    public void launcherWithoutSessionOpensLoginAndFinishes() {
        SackInfo launcher = Robolectric.setupActivity(SackInfo.class);

        Application app = RuntimeEnvironment.getApplication();
        assertEquals(Login.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }
}
