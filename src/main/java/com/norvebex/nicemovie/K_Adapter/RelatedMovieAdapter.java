/*
 * Shows related movies as cards with a poster, the channel name, quality and rating, and opens a
 * detail screen for the tapped movie with its fields as intent extras. onCreateViewHolder inflates
 * a card into ItemRowHolder. onBindViewHolder chooses how to load the poster from two static flags
 * and wires the tap. Taps share the static AppConfig.AD_COUNT with MovieAdapter. A tap opens
 * MovieDetailActivity and adds one, or opens MovieDetailAdActivity and resets the count once it
 * has reached HomeFragment.count_show.
 */
package com.norvebex.nicemovie.K_Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.InterstitialAd;
import com.norvebex.nicemovie.K_Base.AppConstants;
import com.norvebex.nicemovie.K_Base.MovieDetailActivity;
import com.norvebex.nicemovie.K_Base.MovieDetailAdActivity;
import com.norvebex.nicemovie.K_Config.AppConfig;
import com.norvebex.nicemovie.K_Fragment.HomeFragment;
import com.norvebex.nicemovie.K_Item.MovieItem;
import com.norvebex.nicemovie.R;
import com.norvebex.nicemovie.kenziee_app;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RelatedMovieAdapter extends RecyclerView.Adapter<RelatedMovieAdapter.ItemRowHolder> {

    private ArrayList<MovieItem> dataList;
    private Context mContext;
    private InterstitialAd mInterstitialAd;


    public RelatedMovieAdapter(Context context, ArrayList<MovieItem> dataList) {
        this.dataList = dataList;
        this.mContext = context;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nice_listrelateditem, parent, false);
        return new ItemRowHolder(v);

    }

    @Override
    public void onBindViewHolder(final ItemRowHolder holder, int position) {
        // RecyclerView only binds positions below getItemCount, so this get stays inside the list.
        final MovieItem singleItem = dataList.get(position);

        // Both static strings must be non-null because equals is called on them. When either
        // matches, getImage is a complete image address shown over the splash placeholder.
        // Otherwise getImage is a name appended to AppConfig.imgmovie with the bg placeholder.
        if(AppConstants.img_status.equals("ada") || kenziee_app.StatusAktif.equals("nonaktif") ){
            Picasso.with(mContext).load(singleItem.getImage())
                    .placeholder(R.drawable.splash)
                    .into(holder.image);
        } else {
            Picasso.with(mContext).load(AppConfig.imgmovie + singleItem.getImage())
                    .placeholder(R.drawable.bg)
                    .into(holder.image);
        }

        // Set after the branch, so the label shows the channel name in both image modes, unlike
        // MovieAdapter, which swaps in the app name.
        holder.genre.setText(singleItem.getChannelName());
        holder.quality.setText(singleItem.getChannelQuality());
        holder.rate.setText(singleItem.getChannelRate());

        // This cast needs the constructor's context to be an Activity; any other context makes
        // binding throw ClassCastException.
        final Activity activity = (Activity) mContext;
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with count_show at 2 and AD_COUNT at 0, two taps open
                // MovieDetailActivity and raise the count to 1 and 2. The third tap opens
                // MovieDetailAdActivity and resets the count to 0. Taps in MovieAdapter move the
                // same static counter, so the cycle carries across both lists.
                if(AppConfig.AD_COUNT >= HomeFragment.count_show) {
                    Intent b = new Intent(mContext, MovieDetailAdActivity.class);
                    //data yang nanti dikirim melalui intent
                    b.putExtra("Id", String.valueOf(singleItem.getId()));
                    // String.valueOf makes each extra a String; an object field that is null
                    // arrives as the text "null".
                    b.putExtra("Title", String.valueOf(singleItem.getChannelName()));
                    b.putExtra("Quality", String.valueOf(singleItem.getChannelQuality()));
                    b.putExtra("Year", String.valueOf(singleItem.getChannelYear()));
                    b.putExtra("Rate", String.valueOf(singleItem.getChannelRate()));
                    b.putExtra("Image", String.valueOf(singleItem.getImage()));
                    b.putExtra("URL", String.valueOf(singleItem.getChannelUrl()));
                    b.putExtra("Subtitle", String.valueOf(singleItem.getChannelSubtitle()));
                    b.putExtra("Genre", String.valueOf(singleItem.getCategoryName()));
                    b.putExtra("Download", String.valueOf(singleItem.getDownload()));
                    b.putExtra("Trailer", String.valueOf(singleItem.getChannelTrailer()));
                    b.putExtra("Description", String.valueOf(singleItem.getDescription()));
                    b.putExtra("Actor", String.valueOf(singleItem.getActors()));
                    b.putExtra("Genre_ID", String.valueOf(singleItem.getCategoryId()));
                    mContext.startActivity(b);
                    // Reset after the start, so the following taps go to the plain detail screen
                    // until the count reaches count_show again.
                    AppConfig.AD_COUNT = 0;
                } else {
                    // Same fourteen keys as the other branch, so either detail screen reads them
                    // alike.
                    Intent b = new Intent(mContext, MovieDetailActivity.class);
                    //data yang nanti dikirim melalui intent
                    b.putExtra("Id", String.valueOf(singleItem.getId()));
                    b.putExtra("Title", String.valueOf(singleItem.getChannelName()));
                    b.putExtra("Quality", String.valueOf(singleItem.getChannelQuality()));
                    b.putExtra("Year", String.valueOf(singleItem.getChannelYear()));
                    b.putExtra("Rate", String.valueOf(singleItem.getChannelRate()));
                    b.putExtra("Image", String.valueOf(singleItem.getImage()));
                    b.putExtra("URL", String.valueOf(singleItem.getChannelUrl()));
                    b.putExtra("Subtitle", String.valueOf(singleItem.getChannelSubtitle()));
                    b.putExtra("Genre", String.valueOf(singleItem.getCategoryName()));
                    b.putExtra("Download", String.valueOf(singleItem.getDownload()));
                    b.putExtra("Trailer", String.valueOf(singleItem.getChannelTrailer()));
                    b.putExtra("Description", String.valueOf(singleItem.getDescription()));
                    b.putExtra("Actor", String.valueOf(singleItem.getActors()));
                    b.putExtra("Genre_ID", String.valueOf(singleItem.getCategoryId()));
                    mContext.startActivity(b);
                    // Counts taps since the last reset; the check above reads it on the next tap.
                    AppConfig.AD_COUNT++;
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never calls get on null.
        return (null != dataList ? dataList.size() : 0);
    }

    public class ItemRowHolder extends RecyclerView.ViewHolder {

        public TextView text,midletext;
        public ImageView image;
        public CardView lyt_parent;
        public TextView quality,genre,rate;


        public ItemRowHolder(View v) {
            super(v);
            // Each id must exist in nice_listrelateditem with the view type it is cast to, or
            // binding fails on the null field.
            image = (ImageView) v.findViewById(R.id.image);
            quality = (TextView) v.findViewById(R.id.qualitymovies);
            rate = (TextView) v.findViewById(R.id.txtrate);
            genre = (TextView) v.findViewById(R.id.txtgenre);
            midletext = (TextView) v.findViewById(R.id.textmidle);
            lyt_parent = (CardView) v.findViewById(R.id.rootLayout);
        }


    }
}
