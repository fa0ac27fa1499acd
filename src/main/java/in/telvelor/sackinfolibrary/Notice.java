/*
 * Shows the student's notices in a grid. It reads the saved username and password from the
 * "MyData" preferences, with "NA" as the default. It then waits for HttpGetNotice and hands the
 * first returned list to CustomAdapterNotice as subjects and the second as notices. An empty
 * result shows a connection toast and leaves the grid empty.
 */
package in.telvelor.sackinfolibrary;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class Notice extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        setContentView(R.layout.activity_notice);
        List<List<String>> results = new ArrayList<List<String>>();
        List<String> subjects = new ArrayList<String>();
        List<String> notices= new ArrayList<String>();

        SharedPreferences sharedPreferences=getSharedPreferences("MyData",
                Context.MODE_PRIVATE);
        String username=sharedPreferences.getString("username", "NA");
        String password=sharedPreferences.getString("password", "NA");

        try
        {
            // get() blocks onCreate until the task finishes. The two lists are read as parallel
            // lists: entry k of subjects belongs with entry k of notices.
            results= new HttpGetNotice().execute(username,password).get();
            if (results.isEmpty()) {
                // the request failed before the college answered
                Toast.makeText(this, "Not able to connect", Toast.LENGTH_SHORT).show();
                // Returning here skips the grid lookup and the adapter, so no index into the empty
                // result is attempted.
                return;
            }

            GridView gridView = findViewById(R.id.gridNotice);

            subjects= results.get(0);
            notices= results.get(1);


            CustomAdapterNotice customAdapter= new CustomAdapterNotice(Notice.this,
                    subjects,notices);

            gridView.setAdapter(customAdapter);


        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
            e.getMessage();
        }
        catch (ExecutionException e)
        {
            e.printStackTrace();
        }


    }

    @Override
    public boolean onSupportNavigateUp() {
        // The action bar's up arrow behaves like Back and closes this screen.
        onBackPressed();
        return true;
    }

}
