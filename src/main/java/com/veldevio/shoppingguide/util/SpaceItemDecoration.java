package com.veldevio.shoppingguide.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.veldevio.shoppingguide.util.screen.DensityUtil;

/**
 * Spacing of a goods list, space given in dp. Type 10010 is a one-column list: a gap under each
 * row. The grid types (10001 new arrivals, 10003 a category, 10006 9.9) are two columns with the
 * space around them and half of it between them.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int type;
    private final int space;

    public SpaceItemDecoration(int type, int space) {
        this.type = type;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int px = DensityUtil.dipToPx(view.getContext(), space);
        int position = parent.getChildAdapterPosition(view);
        outRect.bottom = px;
        if (type == 10010) {
            return;
        }
        outRect.left = position % 2 == 0 ? px : px / 2;
        outRect.right = position % 2 == 0 ? px / 2 : px;
        outRect.top = position < 2 ? px : 0;
    }
}
