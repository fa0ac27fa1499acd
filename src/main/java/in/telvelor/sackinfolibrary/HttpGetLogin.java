/*
 * Checks a user's credentials against the login service on a background thread and returns the
 * student's name. makeHttpRequest uses the user name and password stored by doInBackground, reads
 * the reply as a JSON array and takes StudentName from its first element. An empty string comes
 * back both when the request or parsing fails and when the name is absent, because optString
 * yields an empty string for a missing key.
 */
package in.telvelor.sackinfolibrary;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import in.telvelor.sackinfolibrary.ulrhelper.WebServices;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class HttpGetLogin extends AsyncTask<String, String, String> {

    String userName = "";
    String passWord = "";
    /**
     * Starts empty and is set only once a name has been parsed. This field is the value returned
     * whatever happens.
     */
    String result1 = "";

    @Override
    protected String doInBackground(String... loginData) {
        // Index 0 is the user name and index 1 the password; fewer than two parameters throws
        // here.
        userName = loginData[0];
        passWord = loginData[1];
        return makeHttpRequest();
    }

    final String makeHttpRequest() {
        String url = WebServices.BASE_URL + WebServices.LOGIN_URL + Uri.encode(userName) + "&Password=" + Uri.encode(passWord);
        Log.d("DevLogURL", WebServices.BASE_URL + WebServices.LOGIN_URL + userName);


        BufferedReader bufferedReader = null;


        try {
            HttpClient client = new DefaultHttpClient();
            HttpGet request = new HttpGet(url);

            HttpResponse response = client.execute(request);
            bufferedReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

            StringBuffer stringBuffer = new StringBuffer("");
            String line = "";
            String NL = System.getProperty("line.separator");
            while ((line = bufferedReader.readLine()) != null) {
                stringBuffer.append(line + NL);
            }
            bufferedReader.close();

            Log.d("DevLog",stringBuffer.toString());


            // An empty array makes getJSONObject(0) throw, which leaves result1 at its initial
            // empty string.
            JSONArray jsonArray = new JSONArray(stringBuffer.toString());
            JSONObject ob = jsonArray.getJSONObject(0);

            result1 = ob.optString("StudentName");


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        return result1;

    }

    @Override
    protected void onPostExecute(String result) {
    }
}
