package com.veldevio.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The heading row of an every-rush list (item_head_every_list).
 */
public class EveryRushListHeaderVH extends RecyclerView.ViewHolder {

    /**
     * The heading row binds nothing and only holds its view.
     */
    public EveryRushListHeaderVH(View itemView, Activity activity) {
        super(itemView);
    }
}
