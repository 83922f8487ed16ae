/*
 * Fetches the text body of a URL with a GET on the AsyncTask background thread and returns it as
 * one string, or null on any failure.
 */
package app.ads.helper;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @desc: http工具
 */
public class HttpGetTask extends AsyncTask<String, Void, String> {

    public static final String TAG = "NetworkRequestTask";

    @Override
    public String doInBackground(String... urls) {
        // Only the first argument is read; an empty or null URL returns null without opening a
        // connection.
        String urlString = urls[0];
        if (TextUtils.isEmpty(urlString)) {
            return null;
        }
        try {
            URL url = new URL(urlString);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.connect();
            InputStream inputStream = urlConnection.getInputStream();
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            StringBuilder stringBuilder = new StringBuilder();
            // readLine drops line terminators, so a body of "a\nb" comes back as "ab".
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            bufferedReader.close();
            inputStreamReader.close();
            return stringBuilder.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

}
