/*
 * Fetches a student's library loans on a background thread and returns them as five parallel
 * string lists. doInBackground stores the user name and password in fields. makeHttpRequest then
 * builds a GET URL from them, reads the whole reply body, parses it as a JSON array and copies
 * five fields of each element into the lists. Entry i of every list comes from the same array
 * element. Any failure is printed and swallowed, so the caller always gets a list back, possibly
 * empty or partly filled.
 */
package in.telvelor.sackinfolibrary;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import in.telvelor.sackinfolibrary.ulrhelper.WebServices;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class HttpGetLibrary extends AsyncTask<String, String, List<List<String>>> {
    String userName = "";
    String passWord = "";

    String[] result1 = new String[6];


    @Override
    protected List<List<String>> doInBackground(String... loginData) {
        // Expects at least two parameters: index 0 is the user name and index 1 the password.
        // Fewer throws here, before makeHttpRequest's try block.
        userName = loginData[0];
        passWord = loginData[1];
        return makeHttpRequest();
    }

    final List<List<String>> makeHttpRequest() {
        // Both values are percent-encoded so spaces or '&' cannot split the query. For example, a
        // user name "a b" goes out as "a%20b". Whatever query text LIBBARY_URL ends with comes
        // directly before the encoded user name.
        String url = WebServices.BASE_URL + WebServices.LIBBARY_URL + Uri.encode(userName) + "&Password=" + Uri.encode(passWord);
        Log.v(WebServices.BASE_URL + WebServices.LIBBARY_URL + userName, "I am logging something informational!");

        List<List<String>> resultFinal = new ArrayList<>();
        BufferedReader bufferedReader = null;


        try {
            HttpClient client = new DefaultHttpClient();
            HttpGet request = new HttpGet(url);

            HttpResponse response = client.execute(request);
            bufferedReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

            StringBuffer stringBuffer = new StringBuffer("");
            String line = "";
            // readLine drops line ends, so each line is re-terminated with the platform separator.
            // The trailing separator is only whitespace to the JSON parser.
            String NL = System.getProperty("line.separator");
            while ((line = bufferedReader.readLine()) != null) {
                stringBuffer.append(line + NL);
            }
            // Closes the reader on the success path. The finally block closes it on the error
            // path, and closing an already closed reader has no effect.
            bufferedReader.close();


            List<String> accessNo = new ArrayList();
            List<String> author = new ArrayList();
            List<String> issueDate = new ArrayList();
            List<String> dueDate = new ArrayList();
            List<String> title = new ArrayList();


            // The lists are attached before parsing, so a parse failure still returns all five
            // lists with the rows read so far. A failure before this point, such as no network,
            // returns an empty outer list. The order is fixed: access number, author, issue date,
            // due date, title.
            resultFinal.add(accessNo);
            resultFinal.add(author);
            resultFinal.add(issueDate);
            resultFinal.add(dueDate);
            resultFinal.add(title);

            JSONArray jsonArray = new JSONArray(stringBuffer.toString());
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject ob = jsonArray.getJSONObject(i);

                // getString throws when a key is missing, which stops partway through a row. The
                // lists can then differ in length by one.
                accessNo.add(ob.getString("Acession_NO"));
                author.add(ob.getString("Author"));
                issueDate.add(ob.getString("Issue_Date"));
                dueDate.add(ob.getString("Due_Date"));
                title.add(ob.getString("Title"));


            }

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


        return resultFinal;

    }

    protected String[] onPostExecute(String s) {

        return result1;
    }
}
