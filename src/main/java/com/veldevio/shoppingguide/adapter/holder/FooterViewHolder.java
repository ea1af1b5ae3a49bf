package com.veldevio.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app753694.R;

/**
 * The last row of a goods list: a line of text under the goods, hidden while the text is empty.
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {

    private final TextView footerText;

    public FooterViewHolder(View itemView, Activity activity) {
        super(itemView);
        footerText = (TextView) itemView.findViewById(R.id.tv_refresh_load_footer);
    }

    /**
     * text must not be null. An empty text hides the line with GONE, so it takes no space under
     * the goods.
     */
    public void setFooterState(int state, String text) {
        footerText.setText(text);
        footerText.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
