/*
 * Shows the servers for one movie. onCreate reads the movie's extras, writes its subtitles to
 * SubtitleDatabase, then starts one VideoFinder lookup per embed entry. Each lookup answers later
 * on the main thread through the listener set in onCreate, which turns the sources into
 * MovieDetail rows through addQualityRows or done. Every row builder appends to the one
 * mListItemEmbed list and then installs a fresh ServerAdapter over it, so the screen grows as
 * answers arrive, in whatever order they finish. The listener must be registered before ListAction
 * runs, because find only starts the task and the answer goes to whatever listener is set by then.
 */
package com.norvebex.nicemovie.K_Base;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvebex.nicemovie.K_Adapter.ServerAdapter;
import com.norvebex.nicemovie.K_Config.CheckInternet;
import com.norvebex.nicemovie.K_Config.XModel;
import com.norvebex.nicemovie.K_Config.AppConfig;
import com.norvebex.nicemovie.K_Config.SubtitleDatabase;
import com.norvebex.nicemovie.K_Config.VideoFinder;
import com.norvebex.nicemovie.K_Item.MovieDetail;
import com.norvebex.nicemovie.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Screen listing the playable servers for one movie. Each "~"-separated entry of the "Embed" extra
 * is looked up by fetchURL, and every result is appended to the shared mListItemEmbed list.
 */
public class ServerActivity extends AppCompatActivity {

    /**
     * Copied from the launching intent in onCreate and copied again onto every row the screen
     * builds.
     */
    String Title,org,URLVideo,URLSER,Subtitle,FileSizeMovie,EmbedURL,Image,Id;
    ServerAdapter mEmbedAdapt;
    /**
     * The one list behind every adapter this screen installs. Rows are only ever appended, never
     * removed, so lookups that finish in any order all end up listed together.
     */
    ArrayList<MovieDetail> mListItemEmbed;
    RecyclerView mRecEmbed;
    /**
     * A single finder is shared by every lookup, so its one listener receives the results of all
     * of them.
     */
    VideoFinder fetchURL;
    SubtitleDatabase dbsubtitle;
    MaterialProgressBar progressBar;
    ImageView background;
    String imdbrating,rated,year;
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nice_serveract);
        Intent i = getIntent();
        mRecEmbed = (RecyclerView)findViewById(R.id.recycleView);

        Id =i.getStringExtra("idmov");
        Title = i.getStringExtra("Title");
        Image = i.getStringExtra("Image");
        URLSER = i.getStringExtra("furl");
        Subtitle = i.getStringExtra("Subtitle");
        EmbedURL = i.getStringExtra("Embed");

        imdbrating = i.getStringExtra("IMDBRating");
        rated = i.getStringExtra("Rated");
        year= i.getStringExtra("Year");
        // Created before any lookup starts, since the listener appends to it.
        mListItemEmbed = new ArrayList<>();
        
        background = (ImageView)findViewById(R.id.background);

        progressBar =(MaterialProgressBar)findViewById(R.id.loading);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        toolbar.setTitle(Title);

        Picasso.with(this).load(AppConfig.imgmovie + Image)
                .into(background);
        dbsubtitle = new SubtitleDatabase(getApplicationContext());
        // menyiapkan reclycle view
        mRecEmbed.setHasFixedSize(false);
        mRecEmbed.setNestedScrollingEnabled(false);
        mRecEmbed.setLayoutManager(new LinearLayoutManager(ServerActivity.this,
                LinearLayoutManager.VERTICAL,false));

        fetchURL = new VideoFinder(ServerActivity.this);
        // This callback can fire once for each lookup started in ListAction, so rows from several
        // entries pile up in the same list and the adapter is rebuilt each time.
        fetchURL.onFinish(new VideoFinder.OnTaskCompleted() {
            @Override
            public void onTaskCompleted(ArrayList<XModel> url, boolean multipleQuality) {
                // multipleQuality is true only when the page gave more than one source, so each
                // source is listed separately with its own quality label.
                if (multipleQuality) {
                    // With VideoFinder as shown, url is never null here, because an empty or
                    // failed result goes to onError instead.
                    if (url != null) {
                        addQualityRows(url);
                    } else {
                        done(null);
                    }

                } else {
                    // In the single-quality case only the first returned entry becomes a row.
                    done(url.get(0));
                }
            }
            @Override
            public void onError() {
                done(null);
            }
        });

        // Subtitles are written here on the main thread before any lookup starts, so the table is
        // replaced before the first row can appear.
        savesubtitledata();
        ListAction();
        // hide progress bar
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 10000 ms after onCreate, however many lookups have answered. Every
                // findVideo call, which is what shows the bar, has already happened by then, so
                // nothing shows it again.
                progressBar.setVisibility(View.GONE);
            }
        },10000);
    }
    // menampilkan kumpulan url mp4
    private void ListAction() {
        // EmbedURL must not be null. For example, "a~b" starts two lookups, one for "a" and one
        // for "b".
        String[] OrgItem = EmbedURL.split("~");
        // Every lookup is started before any answer can arrive, because answers are posted to the
        // main thread, which is busy with this loop.
        for (int l = 0; l <OrgItem.length; l++){
            // After the loop, URLVideo holds only the last entry.
            URLVideo = OrgItem[l];
            findVideo(OrgItem[l]);
        }
        // This adapter shows whatever the list holds right now. Every later callback replaces it
        // with a new adapter over the same list.
        mEmbedAdapt = new ServerAdapter(ServerActivity.this, mListItemEmbed);
        mRecEmbed.setAdapter(mEmbedAdapt);
    }
    // split server list separated by "=>"
    private void Listurl() {
        // Each "=>"-separated part becomes one "HD" row titled "[ CDN SERVER ]". For example,
        // "u1=>u2" gives two rows.
        String[] OrgItem = URLSER.split("=>");
        for (int x = 0; x < OrgItem.length; x++){

            MovieDetail model = new MovieDetail();

            model.setIdMovies(Id);
            model.setServerTipe("HD");
            model.setServerTitle("[ CDN SERVER ]");
            model.setTitleMovies(Title);
            model.setImdbRating(imdbrating);
            model.setRated(rated);
            model.setYear(year);
            // The part is used as-is as the row's address. An empty URLSER still gives one row
            // with an empty address, since split returns the whole string when no separator is
            // found.
            model.setServerUrl(OrgItem[x]);

            mListItemEmbed.add(model);

        }
        mEmbedAdapt = new ServerAdapter(ServerActivity.this, mListItemEmbed);
        mRecEmbed.setAdapter(mEmbedAdapt);
    }

    /**
     * Each quality becomes its own row, and that entry's cookie is carried onto the row.
     */
    private void addQualityRows(ArrayList<XModel> url) {
        // Rows keep the order of the source tags on the page.
        for (int i = 0; i < url.size(); i++) {
            MovieDetail model = new MovieDetail();

            model.setIdMovies(Id);
            model.setTitleMovies(Title);
            model.setImdbRating(imdbrating);
            model.setRated(rated);
            model.setYear(year);
            // The quality is the tag's label attribute, or an empty string when the tag has none.
            model.setServerTipe(url.get(i).getQuality());
            model.setCookie(url.get(i).getCookie());
            // The name is the embed page's host, so all qualities from one entry share a server
            // title.
            model.setServerTitle(url.get(i).getName());
            model.setServerUrl(url.get(i).getUrl());

            mListItemEmbed.add(model);

        }
        mEmbedAdapt = new ServerAdapter(ServerActivity.this, mListItemEmbed);
        mRecEmbed.setAdapter(mEmbedAdapt);
    }


    /**
     * A null model adds no row but still rebuilds the adapter, so a failed lookup leaves earlier
     * rows on screen.
     */
    private void done(XModel model) {
        
        if (model != null) {
            MovieDetail item = new MovieDetail();

            item.setIdMovies(Id);
            // Unlike addQualityRows, this row gets a fixed "HD" type whatever the source's label
            // said, and it carries no cookie.
            item.setServerTipe("HD");
            item.setImdbRating(imdbrating);
            item.setRated(rated);
            item.setTitleMovies(Title);
            item.setYear(year);
            item.setServerTitle(model.getName());
            item.setServerUrl(model.getUrl());
            item.setServerSize(FileSizeMovie);

            mListItemEmbed.add(item);


        }
        mEmbedAdapt = new ServerAdapter(ServerActivity.this, mListItemEmbed);
        mRecEmbed.setAdapter(mEmbedAdapt);
    }
    @SuppressWarnings("ConstantConditions")
    private void findVideo(String urlTxt) {
        // org is overwritten on every call, so it keeps only the most recent entry.
        org = urlTxt;
        // Without a connection no lookup starts and nothing answers, so that entry gets no row at
        // all, not even through done(null).
        if (checkInternet()) {
            progressBar.setVisibility(View.VISIBLE);
            fetchURL.find(urlTxt);
        }
    }
    public boolean checkInternet() {
        return new CheckInternet(ServerActivity.this).isInternetOn();
    }
    // menyimpan data subtitle kedalam database
    private void savesubtitledata(){
        // Old subtitle rows are cleared first because the ids below restart at 0 on every screen.
        if (dbsubtitle.getsubCount() >= 1){
            dbsubtitle.removeSubtitle();
        }
        // Format is "title-url~title-url"; the url may hold "-", and an entry without one is skipped.
        // Subtitle must not be null.
        String[] SubItem = Subtitle.split("~");
        for (int a = 0; a < SubItem.length; a++){
            String[] Subsplit = SubItem[a].split("-", 2);
            if (Subsplit.length < 2) continue;
            ContentValues values = new ContentValues();
            // The id is the entry's position in the Subtitle string.
            values.put("id", a);
            values.put("title", Subsplit[0]);
            values.put("url", Subsplit[1]);
            dbsubtitle.addSubtitle("subtitle", values, null);
        }
    }


}
