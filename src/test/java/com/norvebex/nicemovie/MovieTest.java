/*
 * Robolectric tests of the path from a category's grid to playback: the detail screen, the
 * ad-variant detail chosen by a tap count, ServerActivity collecting sources from embed pages, and
 * PlayerActivity with subtitle cues. actionMovies() first lets MainActivity read the settings so
 * HomeFragment.count_show is 2 before the Action grid opens. servers() builds ServerActivity
 * directly with the extras the detail screen sends. Addresses are written with {server} and
 * replaced by AppConfig.SERVER, the same placeholder Backend replaces in its files. The tests read
 * static app state (count_show, AD_COUNT, the subtitle database) and private fields through
 * ReflectionHelpers.
 */
package com.norvebex.nicemovie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.facebook.ads.InterstitialAd;
import com.norvebex.nicemovie.K_Base.MovieDetailActivity;
import com.norvebex.nicemovie.K_Base.MovieDetailAdActivity;
import com.norvebex.nicemovie.K_Base.MovieListActivity;
import com.norvebex.nicemovie.K_Base.PlayerActivity;
import com.norvebex.nicemovie.K_Base.ActorMoviesActivity;
import com.norvebex.nicemovie.K_Base.ServerActivity;
import com.norvebex.nicemovie.K_Config.AppConfig;
import com.norvebex.nicemovie.K_Config.SubtitleDatabase;
import com.norvebex.nicemovie.K_Fragment.HomeFragment;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * Opening a movie, its detail and the ad variant, its servers and the player with subtitles.
 */
public class MovieTest extends AppTest {

    /**
     * Two embed pages joined by ~, the form in which the movie's embed sources reach
     * ServerActivity in the Embed extra.
     */
    private static final String DARK_ROAD = "{server}embed/darkroad1.html~{server}embed/darkroad2.html";

    /** The Action category, reached after the home has read the settings (count_show 2). */
    private MovieListActivity actionMovies() throws InterruptedException {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until the home has read count_show from the settings, because the ad-variant count
        // in these tests depends on it being 2.
        waitFor(() -> HomeFragment.count_show == 2);
        return Robolectric.buildActivity(MovieListActivity.class,
                new Intent().putExtra("Id", "1").putExtra("name", "Action")).setup().get();
    }

    /**
     * Replaces {server} in both the embed and the subtitle strings, so data written for any port
     * points at the running Backend.
     */
    private ServerActivity servers(String embed, String subtitle) {
        Intent intent = new Intent().putExtra("idmov", "1").putExtra("Title", "The Dark Road")
                .putExtra("Image", "darkroad.png").putExtra("Year", "2019").putExtra("IMDBRating", "7.4")
                .putExtra("Embed", embed.replace("{server}", AppConfig.SERVER))
                .putExtra("Subtitle", subtitle.replace("{server}", AppConfig.SERVER));
        return Robolectric.buildActivity(ServerActivity.class, intent).setup().get();
    }

    @Test
    public void everyCountShowPlainTapsTheAdVariantOpens() throws Exception {
        MovieListActivity movies = actionMovies();
        RecyclerView grid = movies.findViewById(R.id.vertical_courses_list);
        // The result is discarded. The call comes before the getChildAt taps, which need the rows
        // to be laid out.
        rows(grid, R.id.txtgenre);

        // Traced with count_show 2: the first two taps, one in the grid and one in the related
        // list, open the plain detail. The third opens MovieDetailAdActivity, and the fourth is
        // plain again. Taps in both lists add to the same count.
        grid.getChildAt(0).performClick();
        MovieDetailActivity detail = started(movies, MovieDetailActivity.class);
        RecyclerView related = detail.findViewById(R.id.related_list);
        rows(related, R.id.txtgenre);
        related.getChildAt(1).performClick();
        started(detail, MovieDetailActivity.class);
        grid.getChildAt(1).performClick();
        MovieDetailAdActivity ad = started(movies, MovieDetailAdActivity.class);
        // The interstitial is read from the private field interstitialAd. It loads nothing here,
        // so only its placement id can be checked.
        InterstitialAd interstitial = ReflectionHelpers.getField(ad, "interstitialAd");
        assertEquals("home_interstitial_placement", interstitial.getPlacementId());
        // AD_COUNT is static and is back at 0 right after the ad variant opens, so the next tap
        // starts a new count.
        assertEquals(0, AppConfig.AD_COUNT);
        related.getChildAt(0).performClick();
        started(detail, MovieDetailActivity.class);
    }

    @Test
    public void detailShowsTheMovieAndOpensActorAndServers() throws Exception {
        MovieListActivity movies = actionMovies();
        RecyclerView grid = movies.findViewById(R.id.vertical_courses_list);
        rows(grid, R.id.txtgenre);
        grid.getChildAt(0).performClick();
        MovieDetailActivity detail = started(movies, MovieDetailActivity.class);

        // Every field comes from the first Action movie in Backend's data.
        assertEquals("The Dark Road", ((TextView) detail.findViewById(R.id.txttitle)).getText().toString());
        assertEquals("HD", ((TextView) detail.findViewById(R.id.qualitymovies)).getText().toString());
        assertEquals("7.4", ((TextView) detail.findViewById(R.id.txtrate)).getText().toString());
        assertEquals("2019", ((TextView) detail.findViewById(R.id.txtyear)).getText().toString());
        assertEquals("Action", ((TextView) detail.findViewById(R.id.txtgenre)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.txtdesc)).getText().toString().startsWith("A driver crosses"));
        // The related list holds the category's movies, including the one on screen.
        assertEquals(Arrays.asList("The Dark Road", "Fast Lane"), rows(detail.findViewById(R.id.related_list), R.id.txtgenre));

        // There is one child per actor of the movie. Tapping the second, Mia Stone, sends the name
        // in the same extra BrowseTest builds by hand.
        LinearLayout actors = detail.findViewById(R.id.lyt_actor);
        assertEquals(2, actors.getChildCount());
        actors.getChildAt(1).performClick();
        ActorMoviesActivity actor = started(detail, ActorMoviesActivity.class);
        assertEquals("Mia Stone", actor.getIntent().getStringExtra("get_movie_from_actor"));

        // btn_play starts ServerActivity with the extras that servers() builds in the tests below.
        detail.findViewById(R.id.btn_play).performClick();
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(ServerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("1", play.getStringExtra("idmov"));
        assertEquals("The Dark Road", play.getStringExtra("Title"));
        assertEquals("darkroad.png", play.getStringExtra("Image"));
        assertEquals(DARK_ROAD.replace("{server}", AppConfig.SERVER), play.getStringExtra("Embed"));
        // Subtitle holds Name-address entries joined by ~, as in the servers tests.
        assertTrue(play.getStringExtra("Subtitle").startsWith("English-"));
        assertEquals("7.4", play.getStringExtra("IMDBRating"));
        assertEquals("2019", play.getStringExtra("Year"));
    }

    @Test
    public void serversListEverySourceAndSaveTheSubtitles() throws Exception {
        // Two subtitle entries, each a language name, a hyphen and the .srt address.
        ServerActivity servers = servers(DARK_ROAD, "English-{server}subs/dark-road-en.srt~Indonesian-{server}subs/darkroadid.srt");
        RecyclerView list = servers.findViewById(R.id.recycleView);
        // The two embed pages yield three sources, found asynchronously. The test waits for the
        // count and compares as a set because the rows may come in any order. Each title is the
        // host followed by the quality in brackets.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals(new HashSet<>(Arrays.asList("localhost [HD]", "localhost [480p]", "localhost [1080p]")),
                new HashSet<>(rows(list, R.id.textjudul)));
        // Both subtitles are saved, so the count is 2, read through a new SubtitleDatabase on the
        // activity's context.
        assertEquals(2, new SubtitleDatabase(servers).getsubCount());
    }

    @Test
    public void embedPageWithoutSourceAndNoSubtitleAddNoRow() throws Exception {
        // nosource.html is fetched but yields no row, and an empty Subtitle extra saves nothing.
        // fastlane1.html gives the single HD row.
        ServerActivity servers = servers("{server}embed/nosource.html~{server}embed/fastlane1.html", "");
        RecyclerView list = servers.findViewById(R.id.recycleView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("localhost [HD]"), rows(list, R.id.textjudul));
        // Shows the page without a source was fetched rather than skipped.
        assertTrue(Backend.requests.contains("/embed/nosource.html"));
        assertEquals(0, new SubtitleDatabase(servers).getsubCount());
    }

    @Test
    public void playerPlaysTheRowAndShowsTheSubtitleCue() throws Exception {
        ServerActivity servers = servers(DARK_ROAD, "English-{server}subs/dark-road-en.srt~Indonesian-{server}subs/darkroadid.srt");
        RecyclerView list = servers.findViewById(R.id.recycleView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        List<String> rows = rows(list, R.id.textjudul);
        // Rows can be in any order, so the 1080p row is found by its text. Its index in the list
        // is used as the child index, which holds only while every row is on screen.
        list.getChildAt(rows.indexOf("localhost [1080p]")).performClick();
        PlayerActivity player = started(servers, PlayerActivity.class);

        VideoView video = player.findViewById(R.id.videoView);
        // mUri and mHeaders are VideoView's private fields holding the address and headers it was
        // given. The Cookie must carry the session cookie Backend sets on every /embed/ answer.
        assertEquals(Uri.parse(AppConfig.SERVER + "videos/darkroad1080.mp4"), ReflectionHelpers.getField(video, "mUri"));
        Map<String, String> headers = ReflectionHelpers.getField(video, "mHeaders");
        assertTrue(headers.get("Cookie").startsWith("session="));

        RecyclerView subtitles = player.findViewById(R.id.subtitle_list);
        assertEquals(Arrays.asList("English", "Indonesian"), rows(subtitles, R.id.textjudul));
        TextView cue = player.findViewById(R.id.txtsubtitle);
        // At 2000 ms, choosing English shows the first cue. At 4500 ms no cue covers the position,
        // so the text is empty. At 63000 ms the later cue shows. Each idleFor advances the main
        // looper 300 ms so work the player posted can run.
        video.seekTo(2000);
        subtitles.getChildAt(0).performClick();
        waitFor(() -> cue.getText().toString().equals("The road is dark tonight."));
        video.seekTo(4500);
        shadowOf(player.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("", cue.getText().toString());
        video.seekTo(63000);
        shadowOf(player.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("We cross at dawn.", cue.getText().toString());
    }
}
