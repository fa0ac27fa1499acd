/*
 * Signs a student in. On start it fetches the college list from WebServices.INSTITUTE_URL with
 * Volley and fills a spinner with the college names. Choosing a college sets WebServices.BASE_URL
 * to that college's address and saves it under "URL" in the "URLHelper" preferences, where
 * SackInfo reads it back. The login button sends the typed credentials through HttpGetLogin and
 * waits for its answer. A real name opens a session through UserSessionManager and moves on to
 * SackInfo; the spinner stays empty until the asynchronous college reply has been parsed.
 */
package in.telvelor.sackinfolibrary;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import in.telvelor.sackinfolibrary.ulrhelper.URLModel;
import in.telvelor.sackinfolibrary.ulrhelper.WebServices;

import java.util.ArrayList;

public class Login extends AppCompatActivity {

    EditText editTextUserName,editTextPassword;
    Button buttonLogin;
    SharedPreferences sharedPreferences;
    /**
     * Editor on the "URLHelper" preferences, reused by every spinner selection to store the chosen
     * address.
     */
    SharedPreferences.Editor editor;
    UserSessionManager session;
    /**
     * The college list parsed last; each reply handled in getURLS replaces it.
     */
    URLModel urlModel;
    Spinner spinnerURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        sharedPreferences=getSharedPreferences("URLHelper",Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();

        session = new UserSessionManager(getApplicationContext());
        spinnerURL = findViewById(R.id.spinnerURL);
        buttonLogin=findViewById(R.id.button1);
        editTextUserName=findViewById(R.id.email_address);
        editTextPassword=findViewById(R.id.emai_password);
        //getting dynamic URL From Server
        getURLS();

        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String username = editTextUserName.getText().toString();
                String password = editTextPassword.getText().toString();
                // Both fields must be non-empty. If either one is empty, both fields get an error
                // mark, not only the empty one.
                if (!username.isEmpty() && !password.isEmpty()){
                    try{
                        Toast.makeText(getApplicationContext(),"Connecting...",Toast.LENGTH_SHORT).show();
                        // get() blocks until HttpGetLogin returns. trim() drops surrounding
                        // whitespace so the "NO DATA" and empty checks compare exact text.
                        String studentName = new HttpGetLogin().execute(editTextUserName.getText().toString(), editTextPassword.getText().toString()).get().trim();
                        // The literal "NO DATA" is the rejection answer; any other non-empty text
                        // is taken as the student's name.
                        if(studentName.equals("NO DATA")){
                            Toast.makeText(getApplicationContext(),"InValid Login Credential",Toast.LENGTH_SHORT).show();
                        }
                        else if(studentName.isEmpty()){
                            // HttpGetLogin answers no name when the request fails
                            Toast.makeText(getApplicationContext(),"Not able to connect",Toast.LENGTH_SHORT).show();
                        }
                        else{
                            // Records the login through UserSessionManager before leaving this
                            // screen.
                            session.createUserLoginSession(username,password);
                            Intent i = new Intent(Login.this,SackInfo.class);
                            startActivity(i);
                            // finish() removes the login screen from the back stack, so Back from
                            // SackInfo does not come here again.
                            finish();

                        }}
                    catch(Exception e){}}
                else {
                    editTextUserName.setError("please enter valid user name");
                    editTextPassword.setError("please enter valid password");
                }}
        });

    }

    //method for getting urls
    public void getURLS() {

        // A new queue for each call; getURLS is called once, from onCreate.
        RequestQueue requestQueue = Volley.newRequestQueue(this);

        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                WebServices.INSTITUTE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("AppLog ", response);
                        Gson gson = new Gson();

                        urlModel = gson.fromJson(response, URLModel.class);

                        ArrayList<URLModel.InstituteLoginPageBean> instituteLoginPageBeen = (ArrayList<URLModel.InstituteLoginPageBean>) urlModel.getInstituteLoginPage();

                        // Only the first entry's isSucess is checked. "Fail" there shows nothing
                        // and gives no toast, while an empty list gives the "list not found" toast
                        // instead.
                        if (instituteLoginPageBeen.size() != 0) {

                            if (!instituteLoginPageBeen.get(0).getIsSucess().equals("Fail")) {

                                ArrayList<String> list = new ArrayList<String>();

                                // Names are added in the server's order, so spinner position k
                                // matches instituteLoginPageBeen index k, which afterSuccess
                                // relies on.
                                for (int i = 0; i < instituteLoginPageBeen.size(); i++) {

                                    list.add(instituteLoginPageBeen.get(i).getCollegeName());

                                }

                                afterSuccess(list,instituteLoginPageBeen);
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "list not found", Toast.LENGTH_SHORT).show();
                        }

                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.d("AppLog", "Error" + error.getMessage());
                    }
                });

        requestQueue.add(stringRequest);
    }

    /**
     * Binds the college names to the spinner. On each selection it takes the address from the
     * entry at the same position, so both lists must keep the same length and order.
     */
    private void afterSuccess(ArrayList<String> collegeNames, final ArrayList<URLModel.InstituteLoginPageBean> instituteLoginPageBeen) {


        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, collegeNames);
        spinnerURL.setAdapter(stringArrayAdapter);
        spinnerURL.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The dropdown item layout is a text view, so the row view can be cast to read the
                // shown name.
                String collegeName = ((TextView) view).getText().toString();

                if (collegeName != null && !collegeName.isEmpty()) {

                    // This is a static field, so every later request built from
                    // WebServices.BASE_URL in this process uses the chosen college's address.
                    WebServices.BASE_URL = instituteLoginPageBeen.get(i).getIPAddress();

                    editor.putString("URL",WebServices.BASE_URL);
                    // commit() writes synchronously, so the value is stored before the next click
                    // can be handled. SackInfo restores it from here.
                    editor.commit();
                } else {
                    Toast.makeText(Login.this, "Not able to get your url", Toast.LENGTH_LONG).show();
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }}
