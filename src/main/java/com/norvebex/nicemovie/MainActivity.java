/*
 * Starts the app by placing HomeFragment in the content area and wiring the options menu. A
 * submitted search opens SearchActivity with the query, and the privacy item opens
 * PrivacyPolicyActivity. Typing alone does nothing; only a submit starts a screen.
 */
package com.norvebex.nicemovie;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.norvebex.nicemovie.K_Base.SearchActivity;
import com.norvebex.nicemovie.K_Base.PrivacyPolicyActivity;
import com.norvebex.nicemovie.K_Fragment.HomeFragment;

/**
 * The launcher: hosts HomeFragment, and its options menu searches and opens the privacy policy.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on a fresh start. After a rotation the fragment manager restores the existing
        // HomeFragment, and adding another one would load the settings and categories again.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new HomeFragment())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Intent intent = new Intent(MainActivity.this, SearchActivity.class);
                // The query travels under the "search" key. Each submit starts a new screen.
                intent.putExtra("search", query);
                startActivity(intent);
                // Returning true tells the SearchView that the submit was handled, so it takes no
                // default action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_privacy) {
            startActivity(new Intent(this, PrivacyPolicyActivity.class));
            return true;
        }
        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
