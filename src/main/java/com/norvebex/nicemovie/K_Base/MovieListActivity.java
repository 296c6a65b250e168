/*
 * onCreate builds the grid and sends movieTask for AppConfig.get_category_movies plus the Id
 * extra, appended as is. movieTask shows the spinner and downloads and parses on a worker thread
 * through JsonUtils.getMovies. It then installs a MovieAdapter and shows the not-found view only
 * for an empty list. Unlike the search screen, the grid is never hidden and the background is not
 * blurred.
 */
package com.norvebex.nicemovie.K_Base;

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

import com.norvebex.nicemovie.K_Adapter.MovieAdapter;
import com.norvebex.nicemovie.K_Config.AppConfig;
import com.norvebex.nicemovie.K_Config.JsonUtils;
import com.norvebex.nicemovie.K_Item.MovieItem;
import com.norvebex.nicemovie.K_Item.SpacingItemDecoration;
import com.norvebex.nicemovie.R;

import java.util.ArrayList;

/**
 * The movies of the category passed as "Id" (titled "name"), in the search screen's three-column
 * grid.
 */
public class MovieListActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private LinearLayout lyt_not_found;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nice_searchact);
        setTitle(getIntent().getStringExtra("name"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        lyt_not_found = (LinearLayout) findViewById(R.id.lyt_not_found);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        recyclerView = (RecyclerView) findViewById(R.id.vertical_courses_list);
        ((ImageView) findViewById(R.id.img_channel2)).setImageResource(R.drawable.bg);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new SpacingItemDecoration(this, R.dimen.item_offset));

        if (JsonUtils.isNetworkAvailable(this)) {
            // With no network no task runs, so the spinner and the not-found view keep their
            // layout defaults.
            new movieTask().execute(AppConfig.get_category_movies + getIntent().getStringExtra("Id"));
        }
    }

    private class movieTask extends AsyncTask<String, Void, ArrayList<MovieItem>> {
        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the download starts.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<MovieItem> doInBackground(String... params) {
            return JsonUtils.getMovies(JsonUtils.getJSONString(params[0]));
        }

        @Override
        protected void onPostExecute(ArrayList<MovieItem> movies) {
            progressBar.setVisibility(View.GONE);
            recyclerView.setAdapter(new MovieAdapter(MovieListActivity.this, movies));
            // movies must not be null here, since isEmpty is called on it; zero items show the
            // not-found view, otherwise it is hidden.
            lyt_not_found.setVisibility(movies.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow goes back, like the system Back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
