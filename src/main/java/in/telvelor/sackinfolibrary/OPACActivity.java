/*
 * Searches the library catalogue. The user types text, picks which field to match (title, author
 * or publisher) and whether to match part or the full value. A GET to WebServices.BASE_URL plus
 * "/opac" returns a JSON array, and Gson parses each element into an OpacModel that OpacAdapter
 * shows in the RecyclerView. The screen switches between two states: the option rows are visible
 * while editing and hidden while results show. Radio buttons are kept exclusive by hand in two
 * groups, the three field choices and the two match modes.
 */
package in.telvelor.sackinfolibrary;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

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

public class OPACActivity extends AppCompatActivity {

    /**
     * Rows holding the field and match-mode options. They are hidden when results show and shown
     * again on tapping the search field.
     */
    LinearLayout linearLayoutTitle, linearLayoutAsPart;

    RadioButton radioTitle, radioAuthor, radioPublisher, radioAsPart, radioAsFull;

    EditText editTextSearch;

    Button buttonSearch;

    InputMethodManager imm;

    RecyclerView recyclerviewBooks;

    /**
     * One queue for the activity, created in onCreate and reused by every search.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opac);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        init();
        // Used to toggle the soft keyboard around a search.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        requestQueue = Volley.newRequestQueue(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Finds the views and gives each clickable one an OnClickBTN. It must run after setContentView
     * and before any search, since serachBook and the listeners read these fields.
     */
    public void init() {

        editTextSearch = findViewById(R.id.editTextSearch);
        editTextSearch.setOnClickListener(new OnClickBTN());

        buttonSearch = findViewById(R.id.buttonSearch);
        buttonSearch.setOnClickListener(new OnClickBTN());

        radioTitle = findViewById(R.id.radioTitle);
        radioTitle.setOnClickListener(new OnClickBTN());

        radioAuthor = findViewById(R.id.radioAuthor);
        radioAuthor.setOnClickListener(new OnClickBTN());

        radioPublisher = findViewById(R.id.radioPublisher);
        radioPublisher.setOnClickListener(new OnClickBTN());

        linearLayoutTitle = findViewById(R.id.linearLayoutTitle);

        radioAsPart = findViewById(R.id.radioAsPart);
        radioAsPart.setOnClickListener(new OnClickBTN());

        radioAsFull = findViewById(R.id.radioAsFull);
        radioAsFull.setOnClickListener(new OnClickBTN());

        linearLayoutAsPart = findViewById(R.id.linearLayoutAsPart);

        recyclerviewBooks = findViewById(R.id.recyclerviewBooks);


    }


    //This is method is called when user selected RadioButton
    public void onViewClicked(View view) {
        // Each case clears the other buttons of its own group. As a result, at most one of Title,
        // Author and Publisher, and at most one of Part and Full, stays checked.
        switch (view.getId()) {
            case R.id.radioTitle:

                if (radioAuthor.isChecked())
                    radioAuthor.setChecked(false);
                if (radioPublisher.isChecked())
                    radioPublisher.setChecked(false);

                break;
            case R.id.radioAuthor:

                if (radioTitle.isChecked())
                    radioTitle.setChecked(false);

                if (radioPublisher.isChecked())
                    radioPublisher.setChecked(false);
                break;
            case R.id.radioPublisher:
                if (radioAuthor.isChecked())
                    radioAuthor.setChecked(false);

                if (radioTitle.isChecked())
                    radioTitle.setChecked(false);
                break;

            case R.id.radioAsPart:
                if (radioAsFull.isChecked())
                    radioAsFull.setChecked(false);

                break;
            case R.id.radioAsFull:
                if (radioAsPart.isChecked())
                    radioAsPart.setChecked(false);
                break;
        }
    }

    //Shared click listener for the search screen's views
    class OnClickBTN implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Routes by view id. The class holds no state, so the separate instance each view gets
            // in init behaves like one shared listener.
            switch (view.getId()) {
                case R.id.editTextSearch:
                    editClick();
                    break;

                case R.id.buttonSearch:
                    serachBook();

                    break;
                case R.id.radioTitle:
                    onViewClicked(view);
                    break;
                case R.id.radioAuthor:
                    onViewClicked(view);
                    break;
                case R.id.radioPublisher:
                    onViewClicked(view);
                    break;

                case R.id.radioAsPart:
                    onViewClicked(view);
                    break;
                case R.id.radioAsFull:
                    onViewClicked(view);
                    break;
            }
        }
    }

    /**
     * Builds the query from the current options and sends it. If no radio button is checked, the
     * defaults are "FULL" and "AUTHOR"; an empty search box only shows a toast and toggles the
     * keyboard.
     */
    void serachBook() {

        String asFullPart, searchType, url = null;

        if (!editTextSearch.getText().toString().isEmpty()) {
            // toggleSoftInput flips the keyboard, hiding it if it is showing and showing it if it
            // is hidden.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

            String search = editTextSearch.getText().toString();

            if (radioAsPart.isChecked())
                asFullPart = "ASPART";
            else
                asFullPart = "FULL";

            if (radioPublisher.isChecked())
                searchType = "Publisher";
            else if (radioTitle.isChecked())
                searchType = "Title";
            else
                searchType = "AUTHOR";


            // Example: "data mining" with Part and Title gives BASE_URL +
            // "/opac?strSearchString=data%20mining&strAsFullPart=ASPART&searchType=Title".
            // Uri.encode escapes &, = and spaces in the text so they cannot split the query.
            url = WebServices.BASE_URL + "/opac?strSearchString=" + Uri.encode(search) +
                    "&strAsFullPart=" + asFullPart +
                    "&" + "searchType=" + searchType;

            // Uri.encode has already turned spaces in the search text into %20, so this
            // replacement only changes spaces that come from BASE_URL.
            url = url.replaceAll(" ","%20");
            Log.d("URL===",url);

            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    Log.d("AppLog", response);

                    ArrayList<OpacModel> opacModels = new ArrayList<>();
                    try {
                        // A reply that is not a JSON array throws JSONException, which is only
                        // printed, leaving the screen as it was.
                        JSONArray jsonArray = new JSONArray(response);
                        Gson gson = new Gson();
                        // An empty array skips both branches: no toast appears and the list does
                        // not change.
                        if (jsonArray.length() != 0) {

                            // A single element may be a failure marker. isSucess "FAIL" means no
                            // matches and gives a toast; any other value shows that one book.
                            if (jsonArray.length() == 1) {
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                OpacModel opacModel = gson.fromJson(jsonObject.toString(),
                                        OpacModel.class);
                                if (opacModel.getIsSucess().equals("FAIL")) {
                                    Toast.makeText(OPACActivity.this, "Nothing to show", Toast.LENGTH_SHORT).show();
                                } else {
                                    opacModels.add(opacModel);
                                    setRecyclerView(opacModels);
                                }
                            } else {
                                // With two or more elements every one is shown; isSucess is not
                                // checked on this path.
                                for (int i = 0; i < jsonArray.length(); i++) {


                                    OpacModel opacModel = gson.fromJson(jsonArray.getJSONObject(i).toString(),
                                            OpacModel.class);

                                    opacModels.add(opacModel);
                                }

                                //set recylerview
                                if (opacModels.size() != 0) {
                                    setRecyclerView(opacModels);
                                }
                            }


                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("AppLog", "Error" + error);

                }
            });

            // The request runs asynchronously, and this method returns before any reply arrives.
            requestQueue.add(stringRequest);

        } else {
            Toast.makeText(this, "Please provide book name", Toast.LENGTH_SHORT).show();
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }


    }

    /**
     * Back to editing: option rows visible, results hidden. The old results stay in their adapter
     * until a later search replaces it.
     */
    public void editClick() {
        linearLayoutAsPart.setVisibility(View.VISIBLE);
        linearLayoutTitle.setVisibility(View.VISIBLE);
        recyclerviewBooks.setVisibility(View.GONE);
    }


    /**
     * Switches to the results state. Each call installs a fresh OpacAdapter over the given list,
     * replacing any earlier results.
     */
    private void setRecyclerView(ArrayList<OpacModel> opacModels) {

        linearLayoutAsPart.setVisibility(View.GONE);
        linearLayoutTitle.setVisibility(View.GONE);
        recyclerviewBooks.setVisibility(View.VISIBLE);
        OpacAdapter opacAdapter;

        recyclerviewBooks.setLayoutManager(new LinearLayoutManager(this));
        opacAdapter = new OpacAdapter(this, opacModels);
        recyclerviewBooks.setAdapter(opacAdapter);
        recyclerviewBooks.hasFixedSize();


    }
}
