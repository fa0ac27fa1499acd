/*
 * Loads a student's profile on a background thread into a six-slot string array. doInBackground
 * stores the credentials. makeHttpRequest requests the profile, parses the reply as a JSON array
 * and reads six fields from its first element into the array field, which is also the return
 * value. The slots have a fixed order: name, branch, year, mobile number, permanent address, date
 * of birth.
 */
package in.telvelor.sackinfolibrary;

import android.net.Uri;
import android.os.AsyncTask;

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

public class HttpGetStud extends AsyncTask<String, String, String[]> {
    String userName = "";
    String passWord = "";

    /**
     * Slots stay null when the request or parse fails before they are filled.
     */
    String[] result1 = new String[6];


    @Override
    protected String[] doInBackground(String... loginData) {
        userName = loginData[0];
        passWord = loginData[1];
        return makeHttpRequest();
    }

    final String[] makeHttpRequest() {
        String url = WebServices.BASE_URL + WebServices.STUD_URL + Uri.encode(userName) + "&Password=" + Uri.encode(passWord);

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


            JSONArray jsonArray = new JSONArray(stringBuffer.toString());
            // Only the first element is read. An empty array throws here, and every slot keeps
            // null.
            JSONObject ob = jsonArray.getJSONObject(0);

            // optString gives an empty string for a missing key, so a reply that parses fills
            // every slot with a non-null value.
            result1[0] = ob.optString("StudentName");
            result1[1] = jsonArray.getJSONObject(0).optString("Branch");
            result1[2] = jsonArray.getJSONObject(0).optString("Year");
            result1[3] = jsonArray.getJSONObject(0).optString("MobileNO");
            result1[4] = jsonArray.getJSONObject(0).optString("Permanent_Address");
            result1[5] = jsonArray.getJSONObject(0).optString("strDateofBirth");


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

    protected String[] onPostExecute(String s) {

        return result1;
    }
}
