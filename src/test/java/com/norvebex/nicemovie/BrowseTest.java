/*
 * Robolectric tests of the app's browsing screens, served by the local HTTP server in Backend,
 * whose data and request log they read and sometimes edit. Each test builds an activity either
 * through home(), which starts MainActivity and checks its categories, or directly with an Intent
 * carrying the extras that activity reads. Taps are followed by started(...) to get the screen
 * they opened. Loads finish off the main thread, so tests poll with waitFor on Backend.requests, a
 * view's visibility or the latest toast. Static state that a test changes, AppConfig.setapp, is
 * put back in a finally block, while Backend.data edits last until start() reloads it.
 */
package com.norvebex.nicemovie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.norvebex.nicemovie.K_Base.MovieListActivity;
import com.norvebex.nicemovie.K_Base.ActorMoviesActivity;
import com.norvebex.nicemovie.K_Base.PrivacyPolicyActivity;
import com.norvebex.nicemovie.K_Base.SearchActivity;
import com.norvebex.nicemovie.K_Config.AppConfig;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The home and its categories, a category's movies, search, an actor's movies and the privacy
 * policy.
 */
public class BrowseTest extends AppTest {

    /**
     * Builds MainActivity through its whole lifecycle and checks that the category list reads
     * Action, Comedy and Drama in that order. Every test that uses it therefore starts from a home
     * whose categories have already arrived.
     */
    private MainActivity home() throws InterruptedException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView categories = home.findViewById(R.id.vertical_courses_list);
        assertEquals(Arrays.asList("Action", "Comedy", "Drama"), rows(categories, R.id.text));
        return home;
    }

    @Test
    public void homeListsCategoriesAndOpensOne() throws Exception {
        MainActivity home = home();
        // Waits until Comedy's image has been requested from Backend, then taps the second row,
        // index 1, which is Comedy.
        waitFor(() -> Backend.requests.contains("/images/comedy.png"));
        ((RecyclerView) home.findViewById(R.id.vertical_courses_list)).getChildAt(1).performClick();

        // The tapped row passes its category id "2" as the Id extra and its name as the title. The
        // list then holds only the movie whose cat_id equals "2", since Backend's /category
        // matches exactly.
        MovieListActivity comedy = started(home, MovieListActivity.class);
        assertEquals("2", comedy.getIntent().getStringExtra("Id"));
        assertEquals("Comedy", comedy.getTitle().toString());
        assertEquals(Arrays.asList("Laugh Out Loud"), rows(comedy.findViewById(R.id.vertical_courses_list), R.id.txtgenre));
        // lyt_not_found stays hidden whenever the list has at least one movie.
        assertEquals(View.GONE, comedy.findViewById(R.id.lyt_not_found).getVisibility());
    }

    @Test
    public void submittedSearchWithSpaceShowsResults() throws Exception {
        MainActivity home = home();
        // Submitting with true sends the mixed-case, spaced text on unchanged. Matching ignores
        // case because Backend's /search lowercases both sides with Locale.ROOT, so "the dark" is
        // found inside "the dark road".
        SearchView searchView = home.findViewById(R.id.action_search);
        searchView.setQuery("THE dark", true);

        SearchActivity search = started(home, SearchActivity.class);
        assertEquals("THE dark", search.getIntent().getStringExtra("search"));
        assertEquals(Arrays.asList("The Dark Road"), rows(search.recyclerView, R.id.txtgenre));
        assertEquals(View.GONE, search.findViewById(R.id.lyt_not_found).getVisibility());
    }

    @Test
    public void searchWithoutMatchShowsNotFound() throws Exception {
        // If the & reached Backend unencoded, its split on & would leave q as "Dark ", and "The
        // Dark Road" would match. The empty result therefore also checks that the query is
        // encoded.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("search", "Dark & Stormy")).setup().get();
        View notFound = search.findViewById(R.id.lyt_not_found);
        // The not-found layout appears only after the answer arrives, so the test waits for it
        // instead of checking right after setup.
        waitFor(() -> notFound.getVisibility() == View.VISIBLE);
        assertEquals(0, search.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void actorWithSpaceOrAccentShowsTheirMovies() throws Exception {
        // The name goes to Backend's /actor and is matched as a part of each movie's actor field,
        // ignoring case. The space and the accented letters only compare equal if they are encoded
        // by the app and decoded by Backend as UTF-8.
        ActorMoviesActivity actor = Robolectric.buildActivity(ActorMoviesActivity.class,
                new Intent().putExtra("get_movie_from_actor", "Mia Stone")).setup().get();
        assertEquals(Arrays.asList("The Dark Road", "Fast Lane"), rows(actor.recyclerView, R.id.txtgenre));
        assertEquals("Mia Stone", actor.getTitle().toString());
        ActorMoviesActivity accented = Robolectric.buildActivity(ActorMoviesActivity.class,
                new Intent().putExtra("get_movie_from_actor", "Zoë Brandão")).setup().get();
        assertEquals(Arrays.asList("Laugh Out Loud"), rows(accented.recyclerView, R.id.txtgenre));
    }

    @Test
    public void privacyPolicyShowsTheSettingsPage() throws Exception {
        MainActivity home = home();
        // Chooses the privacy item from the home's options menu, which has to start
        // PrivacyPolicyActivity.
        shadowOf(home).clickMenuItem(R.id.action_privacy);
        PrivacyPolicyActivity privacy = started(home, PrivacyPolicyActivity.class);
        WebView webView = privacy.findViewById(R.id.webView);
        // The page text arrives asynchronously and is handed to the WebView with
        // loadDataWithBaseURL. The test polls Robolectric's record of that call before reading its
        // data.
        waitFor(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("This app keeps no personal data."));
    }

    @Test
    public void privacyPolicyWithoutAnswerToastsNoData() throws Exception {
        // setapp is static and shared by every test, so it is saved here and restored in finally.
        // Pointing it at SERVER + "missing" makes Backend fall to its default branch, and the path
        // does not match the embed/subs pattern, so the answer is 404 with no body.
        String setapp = AppConfig.setapp;
        AppConfig.setapp = AppConfig.SERVER + "missing";
        try {
            Robolectric.buildActivity(PrivacyPolicyActivity.class).setup();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            // A failed request shows the toast "No Data".
            assertEquals("No Data", ShadowToast.getTextOfLatestToast());
        } finally {
            AppConfig.setapp = setapp;
        }
    }

    @Test
    public void inactiveStatusLoadsThumbnailsAsFullAddresses() throws Exception {
        // Edits the served data in place before any request: /settings will report status
        // "nonaktif", and the first movie's thumbnail becomes a full address instead of a file
        // name.
        Backend.data.getJSONObject("settings").put("status", "nonaktif");
        Backend.data.getJSONArray("movies").getJSONObject(0).put("channel_thumbnail", AppConfig.SERVER + "images/fullposter.png");
        home();
        // kenziee_app.StatusAktif holds the status the home read, so once home() returns, the
        // settings answer must already have been taken in.
        assertEquals("nonaktif", kenziee_app.StatusAktif);

        // With that status, the thumbnail is requested exactly as given. Backend's log holds only
        // the path and query, which is why the entry checked below has a leading slash and no
        // host.
        MovieListActivity action = Robolectric.buildActivity(MovieListActivity.class,
                new Intent().putExtra("Id", "1").putExtra("name", "Action")).setup().get();
        assertEquals("Nice Movie", rows(action.findViewById(R.id.vertical_courses_list), R.id.txtgenre).get(0));
        waitFor(() -> Backend.requests.contains("/images/fullposter.png"));
    }
}
