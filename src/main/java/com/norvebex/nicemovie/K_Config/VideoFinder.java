/*
 * Each find call runs its own AsyncTask, which fetches the page, keeps the first part of its
 * Set-Cookie header and scans the HTML with three patterns. SOURCE finds each source tag, then SRC
 * and LABEL read that tag's attributes. Results reach the single listener from onPostExecute on
 * the main thread. So onFinish must be called before the first task finishes, and concurrent finds
 * all report to the same listener in the order they complete.
 */
package com.norvebex.nicemovie.K_Config;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the videos of an embed page in the background. Each <source src=".." label=".."> of the
 * page becomes an XModel named after the page's host, with the cookie that the page set. The
 * listener hears on the main thread: one source, several, or onError for none or a failure.
 */
public class VideoFinder {

    /**
     * Matches a whole opening tag such as <source src="a.mp4" label="720p">. The \b keeps longer
     * tag names like <sources> from matching.
     */
    private static final Pattern SOURCE = Pattern.compile("<source\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    /**
     * The leading \s requires whitespace before src, so data-src="..." doesn't match. Only
     * double-quoted values are read.
     */
    private static final Pattern SRC = Pattern.compile("\\ssrc\\s*=\\s*\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern LABEL = Pattern.compile("\\slabel\\s*=\\s*\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    private OnTaskCompleted listener;

    public interface OnTaskCompleted {
        void onTaskCompleted(ArrayList<XModel> url, boolean multipleQuality);

        void onError();
    }

    public VideoFinder(Context context) {
    }

    public void onFinish(OnTaskCompleted listener) {
        this.listener = listener;
    }

    public void find(String url) {
        // A new task is created each time, because an AsyncTask can be executed only once.
        new findTask().execute(url);
    }

    private class findTask extends AsyncTask<String, Void, ArrayList<XModel>> {
        @Override
        protected ArrayList<XModel> doInBackground(String... params) {
            try {
                HttpURLConnection connection = JsonUtils.open(params[0]);
                try {
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        return null;
                    }
                    // Only the name=value part of the cookie goes back with a request.
                    String cookie = connection.getHeaderField("Set-Cookie");
                    if (cookie != null) {
                        // For example, "sid=abc; Path=/; HttpOnly" becomes "sid=abc".
                        cookie = cookie.split(";")[0];
                    }
                    // Taken from the page address, not from each source's own address.
                    String host = new URL(params[0]).getHost();
                    ArrayList<XModel> sources = new ArrayList<>();
                    Matcher source = SOURCE.matcher(JsonUtils.readBody(connection));
                    while (source.find()) {
                        Matcher src = SRC.matcher(source.group());
                        Matcher label = LABEL.matcher(source.group());
                        if (src.find()) {
                            // A tag without src is skipped, and a missing label becomes an empty
                            // string. The src value is kept exactly as written.
                            sources.add(new XModel(src.group(1), label.find() ? label.group(1) : "", host, cookie));
                        }
                    }
                    // An empty list means the page loaded but had no usable tag, and onPostExecute
                    // treats it like a failure.
                    return sources;
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(ArrayList<XModel> sources) {
            if (sources == null || sources.isEmpty()) {
                listener.onError();
            } else {
                // One source gives false, and two or more give true, for example three sources
                // give true.
                listener.onTaskCompleted(sources, sources.size() > 1);
            }
        }
    }
}
