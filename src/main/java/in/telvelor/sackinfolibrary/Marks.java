/*
 * Shows the logged-in student's exam marks in a grid. It reads the stored username and password
 * from the "MyData" preferences that UserSessionManager writes, then passes them to
 * HttpGetExammark. It waits for that result with get(), and finally hands the first five lists of
 * the result to CustomMarksAdapter.
 */
package in.telvelor.sackinfolibrary;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class Marks extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on the up arrow; a press on it reaches onSupportNavigateUp below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setContentView(R.layout.activity_marks);

        List<List<String>> results = new ArrayList<>();
        SharedPreferences sharedPreferences = getSharedPreferences("MyData", MODE_PRIVATE);
        // "NA" is the fallback when no session is stored, and the request is still sent with it.
        String userName = sharedPreferences.getString("username", "NA");
        String passWord = sharedPreferences.getString("password", "NA");
        try {
            // get() holds onCreate until the fetch ends, so an interruption or failure lands in
            // the catch blocks below and leaves the grid without an adapter.
            results = new HttpGetExammark().execute(userName, passWord).get();
            if (results.isEmpty()) {
                // the request failed before the college answered
                Toast.makeText(this, "Not able to connect", Toast.LENGTH_SHORT).show();
                // Returning here leaves the grid empty; ScreensTest expects this toast when the
                // stored address points at a closed port.
                return;
            }
            GridView gridView = findViewById(R.id.gridMarks);
            // A non-empty result must hold at least five lists, or get(4) throws
            // IndexOutOfBoundsException.
            gridView.setAdapter(new CustomMarksAdapter(Marks.this, results.get(0), results.get(1),
                    results.get(2), results.get(3), results.get(4)));
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like Back and finishes this screen, which DashboardTest checks on every
        // screen.
        onBackPressed();
        return true;
    }
}
