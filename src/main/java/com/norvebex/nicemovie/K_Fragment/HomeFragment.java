/*
 * Loads the settings and the categories together in one background task, then applies both on the
 * main thread. readSettings stores the ad settings and the app status in static fields that other
 * screens read, and showCategories fills a two-column grid. With no network nothing is requested,
 * so the statics keep their previous values. Each answer fails on its own: missing settings leave
 * the old statics in place, and missing categories show the empty message.
 */
package com.norvebex.nicemovie.K_Fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvebex.nicemovie.K_Adapter.CategoryAdapter;
import com.norvebex.nicemovie.K_Config.AppConfig;
import com.norvebex.nicemovie.K_Config.JsonUtils;
import com.norvebex.nicemovie.K_Item.AdsConfig;
import com.norvebex.nicemovie.K_Item.Category;
import com.norvebex.nicemovie.K_Item.SpacingItemDecoration;
import com.norvebex.nicemovie.R;
import com.norvebex.nicemovie.kenziee_app;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home: loads the backend's settings once, then shows its categories with CategoryAdapter.
 */
public class HomeFragment extends Fragment {

    // Plain movie taps before the ad variant of the detail screen opens, from the settings.
    public static int count_show;
    // The ad settings, read with count_show.
    public static AdsConfig adsConfig = new AdsConfig();

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private LinearLayout lyt_not_found;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nice_searchact, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.vertical_courses_list);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        lyt_not_found = (LinearLayout) view.findViewById(R.id.lyt_not_found);
        ((ImageView) view.findViewById(R.id.img_channel2)).setImageResource(R.drawable.bg);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.addItemDecoration(new SpacingItemDecoration(getActivity(), R.dimen.item_offset));

        // Checked once, when the view is created. A later reconnect doesn't reload anything.
        if (JsonUtils.isNetworkAvailable(getActivity())) {
            // The order of the two addresses matters: doInBackground reads the settings address
            // first and the categories address second, and onPostExecute keeps that order.
            new homeTask().execute(AppConfig.setapp, AppConfig.get_category);
        }
        return view;
    }

    private class homeTask extends AsyncTask<String, Void, String[]> {
        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String[] doInBackground(String... params) {
            // The two requests run one after the other on the same background thread. Either one
            // can be null without affecting the other.
            return new String[]{JsonUtils.getJSONString(params[0]), JsonUtils.getJSONString(params[1])};
        }

        @Override
        protected void onPostExecute(String[] result) {
            progressBar.setVisibility(View.GONE);
            // Settings are stored before the categories are shown, so screens opened from the new
            // grid already see the new count_show and status.
            readSettings(result[0]);
            showCategories(result[1]);
        }
    }

    private void readSettings(String result) {
        if (result == null) {
            return;
        }
        try {
            // Only the first object of the "nice" array is read. An empty array throws and leaves
            // all settings unchanged.
            JSONObject objJson = new JSONObject(result).getJSONArray("nice").getJSONObject(0);
            // count_show is assigned before the later keys are read. So if the "status" key is
            // missing, the new count_show and fb_interstitial still stay in place.
            count_show = objJson.getInt("count_show");
            adsConfig.setCount(count_show);
            adsConfig.setFBintersial(objJson.getString("fb_interstitial"));
            kenziee_app.StatusAktif = objJson.getString("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showCategories(String result) {
        // Built fresh on each call. A parse error partway through keeps the categories read before
        // it.
        ArrayList<Category> mListItem = new ArrayList<>();
        if (result != null) {
            try {
                JSONArray mainArray = new JSONObject(result).getJSONArray("nice");
                for (int i = 0; i < mainArray.length(); i++) {
                    JSONObject objJson = mainArray.getJSONObject(i);
                    Category item = new Category();
                    item.setCategoryId(objJson.getInt("cat_id"));
                    item.setCategoryName(objJson.getString("category_name"));
                    item.setCategoryImage(objJson.getString("category_image"));
                    mListItem.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // An adapter is set even for an empty list. The not-found layout shows exactly when no
        // category was read, including when the answer was null.
        recyclerView.setAdapter(new CategoryAdapter(getActivity(), mListItem));
        lyt_not_found.setVisibility(mListItem.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
