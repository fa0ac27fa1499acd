/*
 * Fetches the fee summary off the UI thread. The GET carries the URL-encoded username and password
 * to the WebServices fee address. The body is parsed as a JSON array, and only its first object is
 * read into the five slots of result1, which is then returned as the task's result.
 */
package in.telvelor.sackinfolibrary;

import android.os.AsyncTask;

import in.telvelor.sackinfolibrary.ulrhelper.WebServices;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;

public class HttpGetFees extends AsyncTask<String, String, String[]> {

    String userName = "";
    String passWord = "";
    /**
     * The five slots are filled in makeHttpRequest and returned as they are. A slot that was not
     * reached before an exception stays null.
     */
    String result1[] = new String[5];

    @Override
    protected String[] doInBackground(String... strings) {

        // Expects at least two arguments, username first and password second. Fewer arguments
        // throw ArrayIndexOutOfBoundsException.
        userName = strings[0];
        passWord = strings[1];
        return makeHttpRequest();
    }

    final String[] makeHttpRequest() {
        // The encoded username is appended right after FEES_URL, so that constant must end with
        // the query text that comes before it. The password follows under the Password key.
        String Url = WebServices.BASE_URL + WebServices.FEES_URL+encodeParam(userName)+"&Password="+encodeParam(passWord);
        BufferedReader reader = null;

        try {
            // Setting HTTP GET request
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(Url);
            HttpResponse response = httpClient.execute(httpGet);
            // Reading data in the HTTP servers response into a buffer
            reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            StringBuffer buf = new StringBuffer("");
            String line = null;
            String NL = System.getProperty("line.separator");

            while ((line = reader.readLine()) != null) {
                buf.append(line + NL);
            }
            reader.close();

            // Only element 0 is read. An empty array makes getJSONObject(0) throw, and all five
            // slots stay null.
            JSONArray jsonArray = new JSONArray(buf.toString());
            // optString returns "" for a missing key instead of throwing. For example, if
            // AcademicYear is absent, slot 0 becomes an empty string.
            result1[0] = jsonArray.getJSONObject(0).optString("AcademicYear");
            result1[1] = jsonArray.getJSONObject(0).optString("Applicable_Fee");
            result1[2] = jsonArray.getJSONObject(0).optString("Deposite_Fee");
            result1[3] = jsonArray.getJSONObject(0).optString("Total_Fee");
            // Only Payable_Amount uses getString, which throws if the key is absent. In that case
            // slots 0 to 3 are already filled and slot 4 stays null.
            result1[4] = jsonArray.getJSONObject(0).getString("Payable_Amount");
        } catch (Exception e) {
            // writing exception to log
            e.printStackTrace();

        } finally {
            // The reader may already be closed after the read loop. Closing it again has no
            // effect.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result1;
    }

    protected String[] onPostExecute(String this_is_not_used) {

        return result1;
    }

    private static String encodeParam(String value) {
        try {
            // For example, "a b&c" becomes "a+b%26c". UTF-8 is required on every Java platform, so
            // the catch below only rethrows.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }


}
