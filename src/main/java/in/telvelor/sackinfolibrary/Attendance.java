/*
 * Shows a student's attendance per subject in a grid, with an overall percentage above it.
 * onCreate reads the saved username and password from the "MyData" preferences and runs
 * HttpGetAttend. It waits on get() for three index-aligned lists (subject, present count, total
 * count). It then sums the counts into one average and passes the lists to CustomAttendAdapter.
 */
package in.telvelor.sackinfolibrary;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class Attendance extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setContentView(R.layout.activity_attendance);

        List<List<String>> results = new ArrayList<>();
        List<String> mSub = new ArrayList<>();
        List<String> mPre = new ArrayList<>();
        List<String> mOut = new ArrayList<>();
        SharedPreferences sharedPreferences = getSharedPreferences("MyData", MODE_PRIVATE);
        String userName = sharedPreferences.getString("username", "NA");
        String passWord = sharedPreferences.getString("password", "NA");
        final TextView avg = findViewById(R.id.tvavg);
        try {
            // get() blocks until the background request returns. An interrupt or a failure inside
            // the task goes to the catch blocks below, and the average and the grid are then left
            // unset.
            results = new HttpGetAttend().execute(userName,passWord).get();
            // HttpGetAttend returns an empty outer list only when it fails before it adds its
            // three inner lists, such as when the connection or the read fails.
            if (results.isEmpty()) {
                // the request failed before the college answered
                Toast.makeText(this, "Not able to connect", Toast.LENGTH_SHORT).show();
                return;
            }
            GridView gridView = findViewById(R.id.gridAttend);
            // Positions 0, 1 and 2 follow the order in which HttpGetAttend adds the lists:
            // subjects, present counts, total counts.
            mSub = results.get(0);
            mPre = results.get(1);
            mOut = results.get(2);
            // The sums are doubles, so p/o below is floating-point division. For example, 30
            // present out of 40 gives 0.75, which becomes 75.
            double p=0,o=0;
            for(int i=0;i<mPre.size();i++){
                int a = Integer.parseInt(mPre.get(i));
                p = p + a;
            }
            for(int i=0;i<mOut.size();i++){
                int a = Integer.parseInt(mOut.get(i));
                o = o + a;
            }
            // share of present lectures over all lectures, in percent
            double avgAttendance = (p/o)*100;
            // "##.##" keeps at most two decimals and drops trailing zeros, so 75.0 prints as 75
            // and 66.666… prints as 66.67.
            DecimalFormat decimalFormat = new DecimalFormat("##.##");
            avg.setText("Average Attendance :- "+decimalFormat.format(avgAttendance) +" %");
            gridView.setAdapter(new CustomAttendAdapter(Attendance.this,mSub,mPre,mOut));
        } catch (InterruptedException e) {
            e.printStackTrace();
            e.getMessage();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow enabled in onCreate acts like the back button. Returning true marks the
        // event as handled.
        onBackPressed();

        return true;
    }
}
