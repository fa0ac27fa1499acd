/*
 * Keeps the login session in the "MyData" preferences that the screens read. The username and
 * password are written at login, and the stored username decides whether Login must be opened.
 * Logout empties the whole file.
 */
package in.telvelor.sackinfolibrary;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class UserSessionManager {

    public static final String KEY_NAME = "username";
    public static final String KEY_PASSWORD = "password";

    Context context;
    SharedPreferences pref;

    public UserSessionManager(Context context) {
        this.context = context;
        pref = context.getSharedPreferences("MyData", Context.MODE_PRIVATE);
    }

    public void createUserLoginSession(String name, String password) {
        // commit() writes synchronously, so the next screen to start finds both values.
        pref.edit().putString(KEY_NAME, name).putString(KEY_PASSWORD, password).commit();
    }

    //opens Login and answers true when nobody is logged in
    public boolean checkLogin() {
        // Only the username key counts; a stored password alone is not a session.
        if (pref.contains(KEY_NAME)) {
            return false;
        }
        Intent i = new Intent(context, Login.class);
        // NEW_TASK lets a context that is not an Activity start the screen.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
        return true;
    }

    public void logoutUser() {
        // clear() removes every key in MyData, not only the two above.
        pref.edit().clear().commit();
    }
}
