/*
 * Shows categories as cards with an image and a name, and opens MovieListActivity for the category
 * the user taps. RecyclerView calls onCreateViewHolder to inflate a card and cache its views in
 * ItemRowHolder. It then calls onBindViewHolder to fill that card from the list entry at the given
 * position and to attach the tap handler.
 */
package com.norvebex.nicemovie.K_Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.norvebex.nicemovie.K_Base.MovieListActivity;
import com.norvebex.nicemovie.K_Config.AppConfig;
import com.norvebex.nicemovie.K_Item.Category;
import com.norvebex.nicemovie.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ItemRowHolder> {

    /**
     * Kept by reference, so edits the caller makes to this list later are what the adapter reads.
     */
    private ArrayList<Category> dataList;
    private Context mContext;

    public CategoryAdapter(Context context, ArrayList<Category> dataList) {
        this.dataList = dataList;
        this.mContext = context;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nice_listcategoryitem, parent, false);
        return new ItemRowHolder(v);

    }

    @Override
    public void onBindViewHolder(final ItemRowHolder holder, int position) {

        // RecyclerView only binds positions below getItemCount, so this get stays inside the list.
        final Category singleItem = dataList.get(position);

        // The image name is appended to this prefix with nothing in between.
        // The placeholder shows until the image has loaded.
        Picasso.with(mContext).load(AppConfig.imgmovie + singleItem.getCategoryImage())
                .placeholder(R.drawable.dlg)
                .into(holder.image);
        holder.text.setText(singleItem.getCategoryName());

        // Each bind replaces the listener, so a recycled card opens the category it now shows.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 Intent intent = new Intent(mContext, MovieListActivity.class);
                 // The id is sent as a String under "Id" and the name under "name";
                 // MovieListActivity has to read both with these keys and as strings.
                 intent.putExtra("Id", String.valueOf(singleItem.getCategoryId()));
                 intent.putExtra("name", singleItem.getCategoryName());
                 mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached and never calls get on
        // null.
        return (null != dataList ? dataList.size() : 0);
    }

    public class ItemRowHolder extends RecyclerView.ViewHolder {

        public TextView text;
        public ImageView image;
        public CardView lyt_parent;


        public ItemRowHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.image);
            text = (TextView) v.findViewById(R.id.text);
            lyt_parent = (CardView) v.findViewById(R.id.rootLayout);
        }


    }
}
