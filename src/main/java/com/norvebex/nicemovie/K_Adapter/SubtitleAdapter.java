/*
 * Lists subtitles by title and, when one is tapped, passes its address to the hosting
 * PlayerActivity through CallSubtitle. onCreateViewHolder inflates a row into ItemRowHolder, and
 * onBindViewHolder sets the title and attaches the tap handler.
 */
package com.norvebex.nicemovie.K_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.norvebex.nicemovie.K_Base.PlayerActivity;
import com.norvebex.nicemovie.K_Item.SubtitleItem;
import com.norvebex.nicemovie.R;

import java.util.ArrayList;

public class SubtitleAdapter extends RecyclerView.Adapter<SubtitleAdapter.ItemRowHolder> {

    private ArrayList<SubtitleItem> dataList;
    private Context mContext;

    public SubtitleAdapter(Context context, ArrayList<SubtitleItem> dataList) {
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

        // Captured as final so that the click handler uses the subtitle bound to this row.
        final SubtitleItem singleItem = dataList.get(position);
        holder.text.setText(singleItem.getSubTitle());

        // On a tap the context is cast to PlayerActivity, so this adapter must be built with that
        // activity; any other context makes the tap throw ClassCastException.
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PlayerActivity) mContext).CallSubtitle(singleItem.getSubUrl());
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never calls get on null.
        return (null != dataList ? dataList.size() : 0);
    }

    public class ItemRowHolder extends RecyclerView.ViewHolder {

        public TextView text;
        public CardView card_view;

        public ItemRowHolder(View v) {
            super(v);
            // Both ids must exist in nice_subtitlelist with these view types, or binding fails on
            // the null field.
            text = (TextView) v.findViewById(R.id.textjudul);
            card_view = (CardView) v.findViewById(R.id.card_view);
        }


    }
}
