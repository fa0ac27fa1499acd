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
        List<List<String>> list1 = new ArrayList<List<String>>();
        List<String> list2 = new ArrayList<String>();
        List<String> list3= new ArrayList<String>();

        SharedPreferences sharedPreferences=getSharedPreferences("MyData",
                Context.MODE_PRIVATE);
        String username=sharedPreferences.getString("username", "NA");
        String password=sharedPreferences.getString("password", "NA");

        try
        {
            list1= new HttpGetNotice().execute(username,password).get();
            if (list1.isEmpty()) {
                // the request failed before the college answered
                Toast.makeText(this, "Not able to connect", Toast.LENGTH_SHORT).show();
                return;
            }

            GridView g1 = (GridView) findViewById(R.id.gridNotice);

            list2= list1.get(0);
            list3= list1.get(1);


            CustomAdapterNotice customAdapter= new CustomAdapterNotice(Notice.this,
                    list2,list3);

            g1.setAdapter(customAdapter);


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

}
