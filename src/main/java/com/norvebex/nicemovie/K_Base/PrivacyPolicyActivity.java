/*
 * A single fetch drives the screen: onCreate sets up the toolbar and blurred background, then
 * starts privacyTask on AppConfig.setapp. The task downloads on a worker thread. Then, on the main
 * thread, it reads app_privacy_policy from the "nice" array into privacyHtml. showPrivacyPolicy
 * wraps that in a styled page for the WebView. Every failure path ends in the same long "No Data"
 * toast.
 */
package com.norvebex.nicemovie.K_Base;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norvebex.nicemovie.K_Config.AppConfig;
import com.norvebex.nicemovie.K_Config.JsonUtils;
import com.norvebex.nicemovie.R;
import com.squareup.picasso.Picasso;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Privacy policy screen. It fetches the HTML from setapp and renders it in a WebView.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    /**
     * Stays null until a response supplies the policy, and it is checked for null before the page
     * is built.
     */
    String privacyHtml;
    WebView webView;
    ImageView imgChannel2;
    ProgressBar mProgressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nice_privacyact);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar becomes the action bar first, so the title set next appears on it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Privacy Policy");

        imgChannel2 = (ImageView)findViewById(R.id.img_channel2);
        // blur background
        Picasso.with(this).load(R.drawable.bg)
                .transform(new BlurTransformation(this, 13, 1)).into(imgChannel2);

        webView = (WebView)findViewById(R.id.webView);
        mProgressBar = (ProgressBar)findViewById(R.id.progressBar);

        // With no network nothing is fetched, and the WebView keeps its initial state.
        if (JsonUtils.isNetworkAvailable(this)) {
            new privacyTask().execute(AppConfig.setapp);
        }
    }

    private class privacyTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressBar.setVisibility(View.VISIBLE);
            // Hidden while the spinner shows, and revealed again in onPostExecute whatever the
            // result.
            webView.setVisibility(View.GONE);
        }
        @Override
        protected String doInBackground(String... params) {
            // Returns the raw text; all JSON work happens afterwards in onPostExecute on the main
            // thread.
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            mProgressBar.setVisibility(View.GONE);
            // The WebView is shown before the result is checked, so an empty response leaves a
            // blank page behind the toast.
            webView.setVisibility(View.VISIBLE);
            if (result != null && result.length() != 0) {

                try {
                    JSONObject mainJson = new JSONObject(result);
                    // Expects {"nice":[{"app_privacy_policy":"..."}]}; a missing key or array
                    // jumps straight to the catch.
                    JSONArray mainArray = mainJson.getJSONArray("nice");
                    JSONObject objJson = null;
                    // If the array has several entries, only the last entry's "app_privacy_policy"
                    // is kept.
                    for (int i = 0; i < mainArray.length(); i++) {
                        objJson = mainArray.getJSONObject(i);

                        privacyHtml = objJson.getString("app_privacy_policy");

                    }

                } catch (JSONException e) {
                    // Only logged; the null check below turns a failure into the toast.
                    e.printStackTrace();
                }

                // If parsing failed before any value was read, privacyHtml is still null: no page.
                if (privacyHtml != null) {
                    showPrivacyPolicy();
                } else {
                    // Reached when the response arrived but no policy value was read from it.
                    showToast("No Data");
                }

            } else {
                showToast("No Data");
            }
        }
    }

    public void showToast(String msg) {
        // LENGTH_LONG keeps the message up longer than LENGTH_SHORT.
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    private void showPrivacyPolicy() {

        // The policy HTML is wrapped in a page that sets the asset font, black justified text and
        // a white background.
        String summary = "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/custom.ttf\")}body{font-family: MyFont;color: #000;text-align:justify}</style></head><body bgcolor=\"#fff\">" + privacyHtml + "</body></html>";
        // privacyHtml goes in as raw markup, so tags in the policy render as HTML; the UTF-8
        // encoding keeps non-ASCII text readable.
        webView.loadDataWithBaseURL(null, summary, "text/html;charset=UTF-8", "utf-8", null);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up arrow is handled; other items fall through to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);

    }
}
