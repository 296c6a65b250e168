/*
 * Gives every RecyclerView item the same gap on all four sides, sized in pixels directly or read
 * from a dimension resource.
 */
package com.norvebex.nicemovie.K_Item;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int mItemOffset;
    public SpacingItemDecoration(int itemOffset) {
        mItemOffset = itemOffset;
    }
    public SpacingItemDecoration(Context context, int itemOffsetId) {
        // getDimensionPixelSize converts the dimension to whole pixels, so 8dp at a density of 2.5
        // becomes 20.
        this(context.getResources().getDimensionPixelSize(itemOffsetId));
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Each neighbour adds its own offset, so the space between two adjacent items is twice
        // mItemOffset while the outer edges get it once.
        outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
    }
}
