/*
 * Network helpers used on two kinds of thread. isNetworkAvailable is a quick check on the caller's
 * thread, while getJSONString and readBody block and are called from background tasks. open and
 * readBody are shared with VideoFinder, which also needs the response headers. getJSONString
 * reduces every failure to null, and getMovies turns that null into an empty list, so callers of
 * getMovies always get a list.
 */
package com.norvebex.nicemovie.K_Config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norvebex.nicemovie.K_Item.MovieItem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network helpers: the connection state, a page's body, and the movie list of a backend answer.
 */
public class JsonUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Returns false both when no network is active and when one exists but isn't connected
        // yet.
        return info != null && info.isConnected();
    }

    /**
     * The body of the page at url, or null when it can't be had.
     */
    public static String getJSONString(String url) {
        try {
            HttpURLConnection connection = open(url);
            try {
                // Any status other than 200 gives null, the same as a network error, so callers
                // can't tell the two apart.
                return connection.getResponseCode() == HttpURLConnection.HTTP_OK ? readBody(connection) : null;
            } finally {
                // disconnect runs on every path, including when reading the body throws.
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }

    static HttpURLConnection open(String url) throws IOException {
        // Only creates the connection object. Nothing is sent until a call such as getResponseCode
        // connects it.
        return (HttpURLConnection) new URL(url).openConnection();
    }

    static String readBody(HttpURLConnection connection) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            // Copies up to 8192 bytes per read until read returns -1 at end of stream. n is the
            // count actually read, which can be less than the buffer size.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
        }
        // The whole body is decoded as UTF-8, whatever charset the response declares.
        return body.toString("UTF-8");
    }

    /**
     * The movies of an answer shaped {"nice":[{...}]}. A null answer gives none; a missing key ends
     * the list there, keeping the movies read before it.
     */
    public static ArrayList<MovieItem> getMovies(String result) {
        ArrayList<MovieItem> movies = new ArrayList<>();
        if (result == null) {
            return movies;
        }
        try {
            // A missing "nice" key or malformed JSON throws before the loop, so the list stays
            // empty.
            JSONArray mainArray = new JSONObject(result).getJSONArray("nice");
            for (int i = 0; i < mainArray.length(); i++) {
                JSONObject objJson = mainArray.getJSONObject(i);
                MovieItem item = new MovieItem();
                // Every key is required. A key missing from the third movie throws there, leaving
                // only the first two in the list. getInt also accepts a numeric string such as
                // "7".
                item.setId(objJson.getInt("id"));
                item.setChannelName(objJson.getString("channel_title"));
                item.setChannelQuality(objJson.getString("channel_quality"));
                item.setImage(objJson.getString("channel_thumbnail"));
                item.setChannelUrl(objJson.getString("channel_url"));
                item.setChannelSubtitle(objJson.getString("channel_subtitle"));
                item.setDescription(objJson.getString("channel_desc"));
                item.setChannelTrailer(objJson.getString("channel_trailer"));
                item.setChannelRate(objJson.getString("rate"));
                item.setChannelYear(objJson.getString("year"));
                item.setCategoryName(objJson.getString("category_name"));
                item.setActors(objJson.getString("actor"));
                item.setCategoryId(objJson.getString("cat_id"));
                item.setDownload(objJson.getString("download"));
                movies.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return movies;
    }
}
