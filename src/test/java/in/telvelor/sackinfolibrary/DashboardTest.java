/*
 * Checks the dashboard (SackInfo) with a stored session. Each of its six buttons and the OPAC menu
 * item must start the expected screen. Logout must clear the session and start Login. Every screen
 * opened must finish on Up. BUTTONS and SCREENS are walked together by index, so their orders must
 * match.
 */
package in.telvelor.sackinfolibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import in.telvelor.sackinfolibrary.ulrhelper.WebServices;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DashboardTest extends ServiceTest {

    /**
     * BUTTONS[i] must start SCREENS[i]; reordering one array without the other breaks both tests.
     */
    static final int[] BUTTONS = {R.id.buttonStudent, R.id.buttonFees, R.id.buttonLib,
            R.id.buttonAttend, R.id.buttonMarks, R.id.buttonNotice};
    static final Class<?>[] SCREENS = {StudentProfile.class, Fees.class, LibararyActivity.class,
            Attendance.class, Marks.class, Notice.class};

    @Test
    public void buttonsAndMenuOpenTheirScreensAndLogoutEndsTheSession() {
        loggedIn("greenfield", "GF1001", "maple&7");
        SackInfo dashboard = Robolectric.setupActivity(SackInfo.class);
        assertFalse(dashboard.isFinishing());
        // Starting the dashboard must copy the stored institute address into WebServices.BASE_URL,
        // which ServiceTest resets to empty before each test.
        assertEquals(service.url() + "greenfield/", WebServices.BASE_URL);

        for (int i = 0; i < BUTTONS.length; i++) {
            dashboard.findViewById(BUTTONS[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against its own screen.
            assertEquals(SCREENS[i].getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }
        shadowOf(dashboard).clickMenuItem(R.id.opac);
        assertEquals(OPACActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        shadowOf(dashboard).clickMenuItem(R.id.logout);
        assertEquals(Login.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        // Logout must remove the username, the key checkLogin looks for.
        assertFalse(dashboard.getSharedPreferences("MyData", Context.MODE_PRIVATE).contains("username"));
    }

    @Test
    public void upGoesBackOnEveryScreen() {
        loggedIn("riverside", "RS2001", "birch&3");
        for (int i = 0; i < BUTTONS.length; i++) {
            // open goes through the dashboard button, so each screen receives the intent the
            // dashboard builds.
            goesBack(open(BUTTONS[i], SCREENS[i].asSubclass(Activity.class)));
        }
        // OPACActivity is started directly, without the menu's intent.
        goesBack(Robolectric.setupActivity(OPACActivity.class));
    }

    static void goesBack(Activity screen) {
        ActionBar bar = ((AppCompatActivity) screen).getSupportActionBar();
        // The up arrow itself must be enabled, not only the home click handled.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // android.R.id.home is the item a press on the up arrow sends.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        // The simple class name is the failure message, so a failure names the screen that stayed
        // open.
        assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
    }
}
