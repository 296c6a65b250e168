/*
 * onCreate does all the work at once. It reads the intent extras into fields, fills the header
 * views, adds one tappable TextView per actor, wires the play button and starts relatedTask for
 * the category list. Several extras are held only to be forwarded to ServerActivity under other
 * keys. relatedTask downloads and parses on a worker thread with JsonUtils.getMovies, then gives
 * the result to a horizontal RelatedMovieAdapter.
 */
package com.norvebex.nicemovie.K_Base;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvebex.nicemovie.K_Adapter.RelatedMovieAdapter;
import com.norvebex.nicemovie.K_Config.AppConfig;
import com.norvebex.nicemovie.K_Config.JsonUtils;
import com.norvebex.nicemovie.K_Item.MovieItem;
import com.norvebex.nicemovie.R;
import com.norvebex.nicemovie.kenziee_app;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * A movie's details, from the extras that the movie adapters send. Each actor opens the actor
 * screen, the play button the servers screen, and the movies of the same category (Genre_ID) are
 * listed as related movies.
 */
public class MovieDetailActivity extends AppCompatActivity {

    String Id, Title, Image, URL, Subtitle, Rate, Year, Genre_ID;
    RecyclerView relatedList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nice_detailact);
        Intent i = getIntent();
        Id = i.getStringExtra("Id");
        Title = i.getStringExtra("Title");
        Image = i.getStringExtra("Image");
        URL = i.getStringExtra("URL");
        Subtitle = i.getStringExtra("Subtitle");
        Rate = i.getStringExtra("Rate");
        Year = i.getStringExtra("Year");
        Genre_ID = i.getStringExtra("Genre_ID");
        setTitle(Title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The same image rule as the movie adapters.
        boolean fullAddress = AppConstants.img_status.equals("ada") || kenziee_app.StatusAktif.equals("nonaktif");
        // With img_status other than "ada" and StatusAktif other than "nonaktif", an Image of
        // "a.jpg" loads from AppConfig.imgmovie + "a.jpg"; otherwise Image must already be a full
        // address. R.drawable.bg shows until the load ends.
        Picasso.with(this).load(fullAddress ? Image : AppConfig.imgmovie + Image)
                .placeholder(R.drawable.bg)
                .into((ImageView) findViewById(R.id.image));
        ((TextView) findViewById(R.id.txttitle)).setText(Title);
        ((TextView) findViewById(R.id.qualitymovies)).setText(i.getStringExtra("Quality"));
        ((TextView) findViewById(R.id.txtrate)).setText(Rate);
        ((TextView) findViewById(R.id.txtyear)).setText(Year);
        ((TextView) findViewById(R.id.txtgenre)).setText(i.getStringExtra("Genre"));
        ((TextView) findViewById(R.id.txtdesc)).setText(i.getStringExtra("Description"));

        LinearLayout lytActor = (LinearLayout) findViewById(R.id.lyt_actor);
        // The Actor extra must be present, since split is called on it directly. "A, B ,C" gives
        // three links, "A", "B" and "C"; an empty string gives one empty link.
        for (String name : i.getStringExtra("Actor").split(",")) {
            // Trimmed so the name sent to the actor screen carries no spaces from around the
            // commas.
            final String actor = name.trim();
            TextView text = new TextView(this);
            text.setText(actor);
            // Pixels: 8 above and below, and 24 on the right to keep the names apart.
            text.setPadding(0, 8, 24, 8);
            text.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            text.setOnClickListener(v -> startActivity(new Intent(this, ActorMoviesActivity.class)
                    .putExtra("get_movie_from_actor", actor)));
            lytActor.addView(text);
        }

        // The keys change on the way out: URL is sent as "Embed", Rate as "IMDBRating" and Id as
        // "idmov".
        findViewById(R.id.btn_play).setOnClickListener(v -> {
            Intent b = new Intent(this, ServerActivity.class);
            b.putExtra("idmov", Id);
            b.putExtra("Title", Title);
            b.putExtra("Image", Image);
            b.putExtra("Subtitle", Subtitle);
            b.putExtra("Embed", URL);
            b.putExtra("IMDBRating", Rate);
            b.putExtra("Year", Year);
            startActivity(b);
        });

        relatedList = (RecyclerView) findViewById(R.id.related_list);
        relatedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        if (JsonUtils.isNetworkAvailable(this)) {
            // Genre_ID is appended as is; with no network the related row just stays empty.
            new relatedTask().execute(AppConfig.get_category_movies + Genre_ID);
        }
    }

    private class relatedTask extends AsyncTask<String, Void, ArrayList<MovieItem>> {
        @Override
        protected ArrayList<MovieItem> doInBackground(String... params) {
            // Both the download and the parse run here, off the main thread.
            return JsonUtils.getMovies(JsonUtils.getJSONString(params[0]));
        }

        @Override
        protected void onPostExecute(ArrayList<MovieItem> movies) {
            relatedList.setAdapter(new RelatedMovieAdapter(MovieDetailActivity.this, movies));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow behaves like Back.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
