/*
 * Shows goods rows in a RecyclerView. setData replaces the list and redraws every row.
 * onCreateViewHolder inflates the goods row, and onBindViewHolder fills its picture, name, price
 * and sold count from the item at that position. getData returns the very list the adapter reads.
 */
package com.veldevio.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app753694.R;
import com.veldevio.shoppingguide.model.EveryRushGoodsBean;
import com.veldevio.shoppingguide.util.format.PriceFormatter;
import com.veldevio.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of a list or grid page.
 */
public class RecGoodsListAdapter extends RecyclerView.Adapter<RecGoodsListAdapter.GoodsViewHolder> {

    private final Context context;
    private List<EveryRushGoodsBean> goodsList = new ArrayList<>();

    public RecGoodsListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<EveryRushGoodsBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    public List<EveryRushGoodsBean> getData() {
        return goodsList;
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row the parent's layout params
        // and leaves adding the view to the RecyclerView.
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        EveryRushGoodsBean bean = goodsList.get(position);
        // Holders are reused for other positions, so each bind sets every field again, the picture
        // included.
        PicLoader.loadImage(context, bean.getPic_url(), holder.goodsPic);
        holder.goodsName.setText(bean.getName());
        // Price and sold count go through the same number formatter.
        holder.price.setText(PriceFormatter.formatNumber(bean.getSale_price()));
        holder.soldVolume.setText(PriceFormatter.formatNumber(bean.getItem_sold_num()));
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        /**
         * These lookups run once per holder, and they work because field initialisers run after
         * super(itemView) has set itemView.
         */
        ImageView goodsPic = (ImageView) itemView.findViewById(R.id.item_img_goods_pic);
        TextView goodsName = (TextView) itemView.findViewById(R.id.item_tv_goods_name);
        TextView price = (TextView) itemView.findViewById(R.id.item_tv_goods_price);
        TextView soldVolume = (TextView) itemView.findViewById(R.id.item_tv_goods_sold_volume);

        GoodsViewHolder(View itemView) {
            super(itemView);
        }
    }
}
