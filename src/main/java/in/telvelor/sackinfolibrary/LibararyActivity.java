/*
 * Shows the signed-in user's library records in a list, switching between all records and
 * outstanding ones. onCreate reads the stored credentials, wires the switch and requests all
 * records. getLibarary sends a Volley GET; on reply it converts each JSON element to a LibaraModel
 * with Gson and appends it to the list the adapter shares. Toggling the switch empties that list
 * and requests the other set, so rows reappear only when the reply arrives.
 */
package in.telvelor.sackinfolibrary;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Switch;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import in.telvelor.sackinfolibrary.ulrhelper.WebServices;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LibararyActivity extends AppCompatActivity {

    Switch switchOutstanding;
    RecyclerView recyclerviewLibra;

    String username,password;
    /**
     * Shared by reference with the adapter, so rows added here show once the adapter is attached
     * or redraws.
     */
    ArrayList<LibaraModel> list = new ArrayList<>();
    LibraAdapter adapter;

    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_libarary);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        SharedPreferences sharedPreferences = getSharedPreferences("MyData", MODE_PRIVATE);
        username = sharedPreferences.getString("username", "NA");
        // Missing preferences fall back to "NA", which is then sent as the credential.
        password = sharedPreferences.getString("password", "NA");

        recyclerviewLibra = findViewById(R.id.recyclerviewLibra);
        switchOutstanding = findViewById(R.id.switchOutstanding);

        switchOutstanding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked();
            }
        });

        adapter = new LibraAdapter(LibararyActivity.this,list);
        requestQueue = Volley.newRequestQueue(this);


        // The adapter is attached to the RecyclerView only after a successful reply, in setList.
        getLibarary("all");

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue when the screen closes keeps pending replies from being delivered to
        // a finished activity.
        requestQueue.stop();
    }

    private void getLibarary(String type) {
        // a reply to an earlier switch would add its loans to this one's
        requestQueue.cancelAll(this);
        String url = WebServices.BASE_URL+WebServices.LIB+"userid="+Uri.encode(username)+"&password="+Uri.encode(password)+"&strSearchString="+type;
        Log.d("DevLog","url"+WebServices.BASE_URL+WebServices.LIB+"userid="+username+"&strSearchString="+type);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                final Gson gson = new Gson();
                Log.d("DevLog","Res"+response);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // Only the first element's isSucess is checked. An empty array or a missing
                    // key throws JSONException and ends in the same "Nothing to show" message.
                    if (!jsonArray.getJSONObject(0).getString("isSucess").equals("FAIL")) {


                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Turning each element back into text lets Gson fill the model by
                            // field name.
                            final LibaraModel libaraModel = gson.fromJson(jsonObject.toString(), LibaraModel.class);
                            list.add(libaraModel);
                        }

                        Log.d("DevLog","Size"+list.size());
                        // Setting the adapter again makes the RecyclerView rebind every row, which
                        // is how new rows appear, since nothing here calls notifyDataSetChanged.
                        setList();
                    }else {
                        Snackbar.make(switchOutstanding,"Nothing to show",Snackbar.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Snackbar.make(switchOutstanding,"Nothing to show",Snackbar.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged, and the list stays as it was; after a switch
                // toggle that means empty.
                Log.d("DevLog","Error"+error.getMessage());
            }
        });

        // The tag lets cancelAll in the next call find this request.
        stringRequest.setTag(this);
        requestQueue.add(stringRequest);
    }

    public void setList() {
        recyclerviewLibra .setLayoutManager(new LinearLayoutManager(LibararyActivity.this));
        recyclerviewLibra .setAdapter(adapter);
        recyclerviewLibra .hasFixedSize();
    }

    public void onViewClicked() {
        if (switchOutstanding.isChecked()){
            list.clear();
            getLibarary("outstanding");
            // The request has not answered yet, so this redraws an empty list; the rows arrive
            // later through setList.
            adapter.update(list);
        }else {
            list.clear();
            getLibarary("all");
            adapter.update(list);
        }
    }
}
