/*
 * onCreate prepares a three-column grid over a blurred background and starts actorTask, with the
 * actor name encoded and appended to AppConfig.get_actor_movies. actorTask shows the spinner and
 * downloads the raw response on a worker thread. Then, on the main thread, it parses every entry
 * of the "nice" array into a MovieItem appended to mListItem. displayData hands that list to a new
 * MovieAdapter and chooses between the grid and the not-found view. showProgress and displayData
 * both set the same three views, so their order in onPostExecute decides the final screen.
 */
package com.norvebex.nicemovie.K_Base;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.norvebex.nicemovie.K_Adapter.MovieAdapter;
import com.norvebex.nicemovie.K_Config.AppConfig;
import com.norvebex.nicemovie.K_Config.JsonUtils;
import com.norvebex.nicemovie.K_Item.MovieItem;
import com.norvebex.nicemovie.K_Item.SpacingItemDecoration;
import com.norvebex.nicemovie.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the movies for the actor passed as "get_movie_from_actor", laid out in a three-column
 * grid.
 */
public class ActorMoviesActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    private ProgressBar progressBar;
    private LinearLayout lyt_not_found;
    ImageView imgChannel2;
    MovieAdapter adapter;
    /**
     * Created once in onCreate and only appended to by actorTask; displayData passes this same
     * list to the adapter.
     */
    ArrayList<MovieItem> mListItem;
    String Actor,Name;
    public com.google.android.gms.ads.AdView mAdView;
    public AdView fbView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nice_searchact);
        Intent i= getIntent();
        // Callers must put this extra; it is the only source of the actor for both the title and
        // the request.
        Actor =i.getStringExtra("get_movie_from_actor");
        // The same actor value is used as the screen title and as the suffix of the request URL.
        setTitle(Actor);
        // menampilkan menu back
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The Up arrow is handled in onOptionsItemSelected, which just goes back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mListItem = new ArrayList<>();
        lyt_not_found = (LinearLayout) findViewById(R.id.lyt_not_found);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        recyclerView = (RecyclerView) findViewById(R.id.vertical_courses_list);
        imgChannel2 = (ImageView)findViewById(R.id.img_channel2);
        // blur background
        Picasso.with(this).load(R.drawable.bg)
                .transform(new BlurTransformation(this, 13, 1)).into(imgChannel2);
        // Tells RecyclerView that item changes never resize the list view itself, so it can skip a
        // full relayout.
        recyclerView.setHasFixedSize(true);
        // Three columns: seven movies lay out as rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(ActorMoviesActivity.this,3));
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(ActorMoviesActivity.this, R.dimen.item_offset);
        // Added once here; every addItemDecoration call adds another set of offsets around each
        // cell.
        recyclerView.addItemDecoration(itemDecoration);


        // With no network the request is never sent, so the list stays empty and this class never
        // shows the not-found view.
        if (JsonUtils.isNetworkAvailable(ActorMoviesActivity.this)) {
            // Uri.encode escapes spaces and reserved characters, so a name with a space, "A B", is
            // sent as "A%20B".
            new actorTask().execute(AppConfig.get_actor_movies + Uri.encode(Actor));
        }
    }


    private class actorTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the grid and the not-found view
            // are hidden during the download.
            showProgress(true);
        }
        @Override
        protected String doInBackground(String... params) {
            // Worker thread; only the raw text is fetched here, and all JSON parsing happens later
            // on the main thread.
            return JsonUtils.getJSONString(params[0]);
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Called before the result is checked, so the grid becomes visible again in every
            // outcome.
            showProgress(false);

            // A null or empty response shows the not-found view, and the list stays visible but
            // empty.
            if (result != null && result.length() != 0) {
                try {
                    // Expected shape is {"nice":[{...}]}. A missing key throws JSONException and
                    // ends the loop, but items parsed before it stay in mListItem.
                    JSONObject mainJson = new JSONObject(result);
                    JSONArray mainArray = mainJson.getJSONArray("nice");
                    JSONObject objJson = null;
                    // One item per array entry; an empty array adds nothing, and displayData then
                    // shows the not-found view.
                    for (int i = 0; i < mainArray.length(); i++) {
                        objJson = mainArray.getJSONObject(i);

                        MovieItem item = new MovieItem();

                        // "id" must be a number. The other fields are read as strings.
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

                        mListItem.add(item);

                    }
                } catch (JSONException e) {
                    // Only logged; the user sees no error message, just whatever items were
                    // parsed.
                    e.printStackTrace();
                }
                // This runs even after a parse failure, so a partial list is still shown.
                displayData();
            } else {
                lyt_not_found.setVisibility(View.VISIBLE);
            }
        }
    } // akhir actorTask

    private void displayData() {
        // A new adapter over mListItem is built on each call.
        adapter = new MovieAdapter(ActorMoviesActivity.this, mListItem);
        recyclerView.setAdapter(adapter);
        // A response that parsed to zero items shows the not-found view.
        if (adapter.getItemCount() == 0) {
            lyt_not_found.setVisibility(View.VISIBLE);
        } else {
            lyt_not_found.setVisibility(View.GONE);
        }
    }

    /**
     * Starting a load hides the list and the not-found view. Finishing only reveals the list and
     * leaves the not-found view to the caller.
     */
    private void showProgress(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            lyt_not_found.setVisibility(View.GONE);
        } else  {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up arrow is handled here; any other item falls through to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);

    }
}
