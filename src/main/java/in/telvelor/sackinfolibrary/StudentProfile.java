/*
 * Shows the signed-in student's details and photo. It reads the username and password from the
 * "MyData" preferences and starts loading the photo with Picasso. It then waits for HttpGetStud
 * and writes the six returned strings into the text views. The photo address is built from
 * WebServices.BASE_URL, so that field must already hold the college's address.
 */
package in.telvelor.sackinfolibrary;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import in.telvelor.sackinfolibrary.ulrhelper.WebServices;

import java.util.concurrent.ExecutionException;

public class StudentProfile extends AppCompatActivity {
    TextView tvName,tvBranch,tvYear,tvMobile,tvDob,tvAddress;
    String username, password;
    ImageView imageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        setContentView(R.layout.activity_student_profile);
        // Replaced by the task's array; if the wait is interrupted or the task fails, the views
        // keep their layout text.
        String[] respondStud = new String[6];
        tvName=findViewById(R.id.stud_Name);
        tvBranch=findViewById(R.id.stud_Branch);
        tvYear=findViewById(R.id.stud_Year);
        tvMobile=findViewById(R.id.stud_Mobile);
        tvDob=findViewById(R.id.stud_Category);
        tvAddress=findViewById(R.id.stud_Address);
        imageView = findViewById(R.id.imageViewProfilePic);

        SharedPreferences sharedPreferences=getSharedPreferences("MyData",
                Context.MODE_PRIVATE);
         username=sharedPreferences.getString("username", "NA");
         password=sharedPreferences.getString("password", "NA");

         // Picasso loads asynchronously, so the photo request starts before the blocking wait
         // below.
         setImage();
        try
        {
            // Expected order is name, branch, year, mobile, address, then the value shown in the
            // stud_Category view.
            respondStud= new HttpGetStud().execute(username,password).get();
            tvName.setText(respondStud[0]);
            tvBranch.setText(respondStud[1]);
            tvYear.setText(respondStud[2]);
            tvMobile.setText(respondStud[3]);
            tvAddress.setText(respondStud[4]);
            tvDob.setText(respondStud[5]);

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
        onBackPressed();
        return true;
    }


    //method for getting image
    private void profileImage() {

        String imageUrl = "http://203.0.113.10/Student_Section/Posted Image/"+username+".jpg";

        // Only logs the reply or the error; nothing from this request is shown on screen.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, imageUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("AppLog","resp"+response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("AppLog","error"+error.getMessage());
            }
        });

        requestQueue.add(stringRequest);
    }

    //method for setting image
    private void setImage(){

        String imageUrl = WebServices.BASE_URL+"Student_Section/Posted%20Image/"+Uri.encode(username)+".jpg";

        String finalUrl = imageUrl.replace(":81/api","");

        Log.d("AppLog","Final URL=="+finalUrl);
        Log.d("AppLog","URL=="+imageUrl);
        Log.d("AppLog","url=="+imageUrl);

        // A failed or missing photo shows the ic_face drawable instead.
        Picasso.with(this).load(finalUrl).error(R.drawable.ic_face).into(imageView);
    }
}
