/*
 * Turns a list of MovieDetail server entries into rows of the nice_subtitlelist layout, and makes
 * each row a launcher for PlayerActivity. The constructor keeps the caller's list reference as is,
 * so every bind reads the caller's list. Each bind sets the row label and replaces the card's
 * click listener with one that captures that position's item, so a recycled row always opens the
 * entry it currently shows.
 */
package com.norvebex.nicemovie.K_Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.norvebex.nicemovie.K_Base.PlayerActivity;
import com.norvebex.nicemovie.K_Item.MovieDetail;
import com.norvebex.nicemovie.R;

import java.util.ArrayList;

/**
 * Lists a movie's servers as "name [quality]". Tapping one plays its video URL, with its cookie.
 */
public class ServerAdapter extends RecyclerView.Adapter<ServerAdapter.ItemRowHolder> {

    private ArrayList<MovieDetail> dataList;
    private Context mContext;

    public ServerAdapter(Context context, ArrayList<MovieDetail> dataList) {
        this.dataList = dataList;
        this.mContext = context;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nice_subtitlelist, parent, false);
        return new ItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemRowHolder holder, int position) {
        final MovieDetail singleItem = dataList.get(position);
        // With title "Server 1" and tipe "HD" the label reads "Server 1 [HD]".
        holder.text.setText(singleItem.getServerTitle() + " [" + singleItem.getServerTipe() + "]");

        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PlayerActivity.class);
                intent.putExtra("Title", singleItem.getTitleMovies());
                intent.putExtra("url", singleItem.getServerUrl());
                // A missing cookie is put as null, and PlayerActivity then sends no Cookie header.
                intent.putExtra("cookie", singleItem.getCookie());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called for it.
        return (null != dataList ? dataList.size() : 0);
    }

    public class ItemRowHolder extends RecyclerView.ViewHolder {

        public TextView text;
        public CardView card_view;

        public ItemRowHolder(View v) {
            super(v);
            text = (TextView) v.findViewById(R.id.textjudul);
            card_view = (CardView) v.findViewById(R.id.card_view);
        }
    }
}
