/*
 * Fetches attendance off the UI thread. doInBackground stores the username and password given to
 * execute, and makeHttpRequest sends them URL-encoded in a GET to the WebServices attendance
 * address. It reads the whole body and parses it as a JSON array of objects. The result is an
 * outer list of three index-aligned lists: subject, present count, total count. Any exception is
 * printed, and whatever has been built up to that point is returned.
 */
package in.telvelor.sackinfolibrary;

import android.os.AsyncTask;

import in.telvelor.sackinfolibrary.ulrhelper.WebServices;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class HttpGetAttend extends AsyncTask<String, String, List<List<String>>> {

    String userName = "";
    String passWord = "";
    String result1[] = new String[6];

    @Override
    protected List<List<String>> doInBackground(String... strings) {

        // Expects at least two arguments, username first and password second. Fewer arguments
        // throw ArrayIndexOutOfBoundsException.
        userName = strings[0];
        passWord = strings[1];
        return makeHttpRequest();
    }

    final List<List<String>> makeHttpRequest() {
        // The encoded username is appended directly after ATTEND_URL, so that constant has to end
        // with the query text that comes before it. The password follows under the Password key.
        String Url = WebServices.BASE_URL + WebServices.ATTEND_URL+encodeParam(userName)+"&Password="+encodeParam(passWord);
        List<List<String>> result = new ArrayList<>();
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
            // A separator is appended after each line. JSON parsing ignores whitespace between
            // tokens, so the added separators do not change the parsed result.
            String NL = System.getProperty("line.separator");

            while ((line = reader.readLine()) != null) {
                buf.append(line + NL);
            }
            reader.close();
            List<String> mSub = new ArrayList<>();
            List<String> mPre = new ArrayList<>();
            List<String> mOut = new ArrayList<>();
            // The three lists are added before parsing. A failure from here on still returns three
            // lists, possibly partly filled, while an earlier failure returns an empty outer list,
            // which is what Attendance checks for.
            result.add(mSub);
            result.add(mPre);
            result.add(mOut);
            JSONArray jsonArray = new JSONArray(buf.toString());
            // Each object needs the keys Subject, Present_Cnt and Total_Count. getString throws
            // JSONException when a key is missing, which stops the loop and can leave an earlier
            // list in that row one entry longer than the later ones.
            for(int i=0; i<jsonArray.length(); i++){
                JSONObject c = jsonArray.getJSONObject(i);
                mSub.add(c.getString("Subject"));
                mPre.add(c.getString("Present_Cnt"));
                mOut.add(c.getString("Total_Count"));
            }
        } catch (Exception e) {
            // writing exception to log
            e.printStackTrace();

        } finally {
            // The reader may already have been closed after the read loop. Closing a
            // BufferedReader a second time has no effect.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    protected String[] onPostExecute(String this_is_not_used) {

        return result1;
    }

    private static String encodeParam(String value) {
        try {
            // Spaces become + and reserved characters become %XX. For example, "a b&c" becomes
            // "a+b%26c". Java platforms must support UTF-8, so the catch below only rethrows.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }


}
