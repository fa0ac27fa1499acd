/*
 * Fetches exam marks off the UI thread. doInBackground stores the username and password, and
 * makeHttpRequest sends them URL-encoded in a GET to the WebServices exam-mark address. It reads
 * the whole body and parses a JSON array of objects into five index-aligned lists: exam type,
 * subject, minimum marks, maximum marks, percentage. That is the same order as
 * CustomMarksAdapter's constructor parameters. Exceptions are printed, and the partial result is
 * returned.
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

public class HttpGetExammark extends AsyncTask<String, String, List<List<String>>> {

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
        // The encoded username is appended right after EXAMMARK_URL, so that constant must end
        // with the query text that comes before it. The password follows under the Password key.
        String Url = WebServices.BASE_URL + WebServices.EXAMMARK_URL+encodeParam(userName)+"&Password="+encodeParam(passWord);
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
            String NL = System.getProperty("line.separator");

            // readLine removes line endings, so the platform separator is appended again after
            // each line. Whitespace between JSON tokens does not change the parse.
            while ((line = reader.readLine()) != null) {
                buf.append(line + NL);
            }
            reader.close();
            List<String> mType = new ArrayList<>();
            List<String> mSub = new ArrayList<>();
            List<String> mMin = new ArrayList<>();
            List<String> mMax = new ArrayList<>();
            List<String> mPer = new ArrayList<>();
            // The lists are added before parsing. A failure from here on returns five lists,
            // possibly partly filled. A failure before this point returns an empty outer list.
            result.add(mType);
            result.add(mSub);
            result.add(mMin);
            result.add(mMax);
            result.add(mPer);
            JSONArray jsonArray = new JSONArray(buf.toString());
            // Each object must have Exam_Type, Subject, Min_Marks, Max_Marks and Percentage. A
            // missing key makes getString throw in the middle of a row, which ends the loop and
            // can leave the earlier lists one entry longer than the later ones.
            for(int i=0; i<jsonArray.length(); i++){
                JSONObject c = jsonArray.getJSONObject(i);
                mType.add(c.getString("Exam_Type"));
                mSub.add(c.getString("Subject"));
                mMin.add(c.getString("Min_Marks"));
                mMax.add(c.getString("Max_Marks"));
                mPer.add(c.getString("Percentage"));
            }
        } catch (Exception e) {
            // writing exception to log
            e.printStackTrace();

        } finally {
            // The reader may already have been closed after reading. A second close on a
            // BufferedReader does nothing.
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
            // For example, "a b&c" becomes "a+b%26c". UTF-8 support is required on Java platforms,
            // so the catch below only rethrows.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }


}
