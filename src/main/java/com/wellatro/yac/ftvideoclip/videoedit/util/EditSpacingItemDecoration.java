/*
 * Sets each child's left and right offsets from its adapter position alone, leaving top and bottom
 * untouched, so spacing depends only on the position and on the thumbnail count fixed at
 * construction.
 */
package com.wellatro.yac.ftvideoclip.videoedit.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EditSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int thumbnailsCount;
    public EditSpacingItemDecoration(int space,int thumbnailsCount) {
        this.space = space;
        this.thumbnailsCount = thumbnailsCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //第一项左侧留白，缩略图多于10个时最后一项右侧留白
        int position = parent.getChildAdapterPosition(view);
        if (position == 0 ) {
            outRect.left = space;
            outRect.right = 0;
        } else {
            // The last index comes from the constructor count, not the adapter. With space 20 and
            // thumbnailsCount 12, position 11 gets right 20; with 10 thumbnails, no item gets
            // right padding.
            int itemCount = thumbnailsCount - 1;
            if (thumbnailsCount > 10 && position == itemCount) {
                outRect.left = 0;
                outRect.right = space;
            } else {
                outRect.left = 0;
                outRect.right = 0;
            }
        }

    }
}
