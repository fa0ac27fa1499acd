/*
 * Checks the login screen. It must list the institutes and store the chosen institute's base
 * address. On a correct password it must save the session and open the dashboard; a wrong password
 * or empty fields must keep it open. loginAt first waits for the spinner to fill, then for the
 * choice to reach WebServices.BASE_URL, so later steps see the chosen institute.
 */
package in.telvelor.sackinfolibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Spinner;

import in.telvelor.sackinfolibrary.ulrhelper.WebServices;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ServiceTest {

    /** The login screen with its institute list loaded and the institute at index chosen. */
    static Login loginAt(int index, String institute) throws InterruptedException {
        Login login = Robolectric.setupActivity(Login.class);
        Spinner spinner = login.findViewById(R.id.spinnerURL);
        // The spinner has a selected view only after the institute list has arrived and been
        // bound.
        waitFor(() -> spinner.getSelectedView() != null);
        spinner.setSelection(index);
        waitFor(() -> WebServices.BASE_URL.equals(service.url() + institute + "/"));
        return login;
    }

    static void type(Login login, String user, String password) {
        ((EditText) login.findViewById(R.id.email_address)).setText(user);
        ((EditText) login.findViewById(R.id.emai_password)).setText(password);
        // The click submits whatever the fields hold, including empty text.
        login.findViewById(R.id.button1).performClick();
    }

    @Test
    public void listsBothInstitutesAndSavesTheChosenOne() throws Exception {
        Login login = loginAt(1, "riverside");

        Spinner spinner = login.findViewById(R.id.spinnerURL);
        assertEquals(2, spinner.getCount());
        assertEquals("Greenfield College of Engineering", spinner.getItemAtPosition(0));
        assertEquals("Riverside Institute of Technology", spinner.getItemAtPosition(1));
        // The stored URLHelper address must equal BASE_URL, because the screens read the stored
        // one, as ScreensTest's closed-port case shows.
        assertEquals(WebServices.BASE_URL,
                login.getSharedPreferences("URLHelper", Context.MODE_PRIVATE).getString("URL", null));
    }

    @Test
    public void rightPasswordSavesSessionAndOpensDashboard() throws Exception {
        Login login = loginAt(1, "riverside");
        type(login, "RS2001", "birch&3");

        SharedPreferences session = login.getSharedPreferences("MyData", Context.MODE_PRIVATE);
        assertEquals("RS2001", session.getString("username", null));
        assertEquals("birch&3", session.getString("password", null));
        assertEquals(SackInfo.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Login finishes, so Back from the dashboard does not return to it.
        assertTrue(login.isFinishing());
    }

    @Test
    public void refusesWrongPasswordAndEmptyFields() throws Exception {
        Login login = loginAt(0, "greenfield");
        type(login, "GF1001", "birch&3");

        assertEquals("InValid Login Credential", ShadowToast.getTextOfLatestToast());
        // A refused login must save nothing and leave the screen open.
        assertFalse(login.getSharedPreferences("MyData", Context.MODE_PRIVATE).contains("username"));
        assertFalse(login.isFinishing());

        // Empty fields must set an error on each field.
        type(login, "", "");
        assertNotNull(((EditText) login.findViewById(R.id.email_address)).getError());
        assertNotNull(((EditText) login.findViewById(R.id.emai_password)).getError());
    }
}
