/*
 * Dashboard shown after login. It restores WebServices.BASE_URL from the "URLHelper" preferences
 * saved by Login, and closes itself when UserSessionManager.checkLogin() returns true. It opens
 * one screen per tile through the goto methods. Its options menu opens the catalogue search or
 * logs out and returns to Login.
 */
package in.telvelor.sackinfolibrary;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import in.telvelor.sackinfolibrary.ulrhelper.WebServices;

public class SackInfo extends AppCompatActivity {

    SharedPreferences sharedPreferences;
    UserSessionManager session;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        sharedPreferences = getSharedPreferences("URLHelper", Context.MODE_PRIVATE);
        // BASE_URL is a static field and is lost when the process restarts, so it is reloaded
        // here. The default "NoData" applies when no college was ever chosen.
        WebServices.BASE_URL = sharedPreferences.getString("URL", "NoData");

        session = new UserSessionManager(getApplicationContext());


        // Only the return value is used here: true makes the dashboard finish.
        if (session.checkLogin())
            finish();

    }

    /**
     * Public with a single View parameter, the form a layout's android:onClick attribute needs;
     * each goto method only starts its screen.
     */
    public void gotoStudent(View view)
    {
        startActivity(new Intent(this,StudentProfile.class));
    }
    public void gotoFees(View view)
    {
        startActivity(new Intent(this,Fees.class));
    }
    public void gotoLib(View view)
    {
        startActivity(new Intent(this,LibararyActivity.class));
    }
    public void gotoAttend(View view)
    {
        startActivity(new Intent(this,Attendance.class));
    }
    public void gotoMarks(View view)
    {
        startActivity(new Intent(this,Marks.class));
    }
    public void gotoNotice(View view)
    {
        startActivity(new Intent(this,Notice.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==R.id.opac){
            startActivity(new Intent(this,OPACActivity.class));
        }
        // Logout clears the session through UserSessionManager and starts Login on top of the
        // dashboard.
        if (item.getItemId()==R.id.logout){

                session.logoutUser();
                startActivity(new Intent(this,Login.class));

        }
        // Both handled ids still fall through to the superclass, which handles the rest of the
        // menu.
        return super.onOptionsItemSelected(item);
    }
}
