/*
 * Shows a list of EveryRushGoodsBean items as RecyclerView rows, with one footer row after them.
 * getItemViewType gives the last position the type -2, which onCreateViewHolder turns into a
 * FooterViewHolder. Every other position uses its own index as its type and gets a ReadyViewHolder
 * inflated from item_recycler_half_fare. onBindViewHolder picks a display state for each goods row
 * from its countTime, then fills the picture, badges, tags, price and sold count. Row clicks go to
 * the OnItemClickListener set through setOnItemClickListener, and setData replaces the whole goods
 * list and redraws.
 */
package com.veldevio.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app753694.R;
import com.veldevio.shoppingguide.adapter.holder.EveryRushListHeaderVH;
import com.veldevio.shoppingguide.adapter.holder.FooterViewHolder;
import com.veldevio.shoppingguide.model.EveryRushGoodsBean;
import com.veldevio.shoppingguide.util.format.PriceFormatter;
import com.veldevio.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 预热
 */
public class RecEveryRushReadyListAdapterTest extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for colors, Glide and PicLoader calls and inflating goods rows.
     */
    private Context context;
    private OnItemClickListener clickListener;
    /**
     * Every ReadyViewHolder bound so far, each added once. It is public so outside code can reach
     * the live rows, and nothing in this class removes entries.
     */
    public List<ReadyViewHolder> viewHolders;
    /**
     * Held by reference, not copied. getItemCount reads its size live, so the rows only catch up
     * with changes to the caller's list after a notify call such as the one in setData.
     */
    private List<EveryRushGoodsBean> goodsList;
    private Activity activity;
    /**
     * Subtracted from the adapter position to get the goods index. getItemViewType only ever sets
     * it to 0, so the index equals the position.
     */
    private int positionOffset;
    /**
     * Set to 1 in getItemViewType, where it is added to the position to find the footer.
     */
    private int headerCount;

    /**
     * The context must be an Activity because it is cast for the header and footer holders; any
     * other context throws ClassCastException here.
     */
    public RecEveryRushReadyListAdapterTest(Context context, List<EveryRushGoodsBean> goodsList) {
        this.context = context;
        this.activity = (Activity) context;
        this.goodsList = goodsList;
        this.viewHolders = new ArrayList<>();
    }

    /**
     * Swaps in a new list and rebinds every row. The footer stays last because getItemCount adds
     * one to the new size.
     */
    public void setData(List<EveryRushGoodsBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    /**
     * Must be set before a goods row is clicked, since the row click handler calls it directly.
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReadyViewHolder) {
            ReadyViewHolder readyHolder = ((ReadyViewHolder) holder);
            readyHolder.setPosition(position - positionOffset);
            // The contains check keeps each holder in viewHolders only once, even though it is
            // rebound many times.
            if (!viewHolders.contains(holder)) {
                viewHolders.add(readyHolder);
            }
            EveryRushGoodsBean bean = goodsList.get(position - positionOffset);

            // The progress area and oval show only when the round tag is present. Null, an empty
            // string and the literal text "null" all count as missing.
            if (bean.getRushRoundTag() != null && !bean.getRushRoundTag().equals("") && !bean.getRushRoundTag().equals("null")) {
                readyHolder.progressBase.setVisibility(View.VISIBLE);
                readyHolder.oval.setVisibility(View.VISIBLE);
            } else {
                readyHolder.progressBase.setVisibility(View.GONE);
                readyHolder.oval.setVisibility(View.GONE);
            }

            // The state is recomputed from countTime on every bind and written back onto the bean,
            // so any tag stored earlier is overwritten. A countTime of 2 or more selects 10000003,
            // the countdown state. A countTime of 1, 0 or below selects 10000002.
            if (bean.getCountTime() > 1) {
                bean.setCountTag(10000003);
            } else {
                bean.setCountTag(10000002);
            }

            // Each state branch sets the same group of visibilities because the holder is rebound,
            // and a view left untouched would keep what the last bind gave it.
            if (bean.getCountTag() == 10000001) {//已开抢
                readyHolder.progressBac3.setVisibility(View.GONE);
                readyHolder.viewRight.setVisibility(View.VISIBLE);
                readyHolder.viewMiddle.setVisibility(View.GONE);
                readyHolder.countdownBase.setVisibility(View.GONE);
                readyHolder.rushingIcon.setVisibility(View.GONE);
                // Only this state adds a suffix to the round tag; the other two states show the
                // tag text as is.
                readyHolder.roundTag.setText(bean.getRushRoundTag() + " 场");
                readyHolder.roundIng.setVisibility(View.GONE);
                readyHolder.roundBase.setVisibility(View.VISIBLE);
                readyHolder.soldVolumeLayout.setVisibility(View.VISIBLE);
                readyHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_started);
                readyHolder.statusText.setText("去购买");
                readyHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_big_title));
                readyHolder.statusIcon.setVisibility(View.GONE);
            } else if (bean.getCountTag() == 10000002) {//正在疯抢
                readyHolder.progressBac3.setVisibility(View.VISIBLE);
                readyHolder.viewRight.setVisibility(View.GONE);
                readyHolder.viewMiddle.setVisibility(View.GONE);
                readyHolder.rushingIcon.setVisibility(View.VISIBLE);
                readyHolder.roundIng.setVisibility(View.VISIBLE);
                readyHolder.countdownBase.setVisibility(View.GONE);
                readyHolder.roundBase.setVisibility(View.VISIBLE);
                readyHolder.soldVolumeLayout.setVisibility(View.VISIBLE);
                readyHolder.roundTag.setText(bean.getRushRoundTag());
                readyHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_ing);
                readyHolder.statusText.setText("现在抢");
                readyHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_white));
                readyHolder.statusIcon.setVisibility(View.VISIBLE);
            } else if (bean.getCountTag() == 10000003) {//未开抢
                readyHolder.progressBac3.setVisibility(View.GONE);
                readyHolder.viewRight.setVisibility(View.GONE);
                readyHolder.viewMiddle.setVisibility(View.VISIBLE);
                readyHolder.roundTag.setText(bean.getRushRoundTag());
                readyHolder.rushingIcon.setVisibility(View.GONE);
                readyHolder.roundIng.setVisibility(View.GONE);
                readyHolder.soldVolumeLayout.setVisibility(View.GONE);
                readyHolder.countdownBase.setVisibility(View.VISIBLE);
                readyHolder.countRemind.setText("距开始还有");
                // countTime is split as seconds into hours, minutes and seconds, each padded to
                // two digits. For 3725, 3725/3600 = 1 gives "01". Then 3725%3600 = 125 and 125/60
                // = 2 gives "02", and 3725%60 = 5 gives "05". Hours are not capped, so 90000 shows
                // "25".
                readyHolder.hourText.setText(String.format("%02d", bean.getCountTime() / 3600));
                readyHolder.minuteText.setText(String.format("%02d", bean.getCountTime() % 3600 / 60));
                readyHolder.secondText.setText(String.format("%02d", bean.getCountTime() % 60));
                readyHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_not_start);
                readyHolder.statusText.setText("即将开始");
                readyHolder.roundBase.setVisibility(View.VISIBLE);
                readyHolder.roundTag.setText(bean.getRushRoundTag());
                readyHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_rush_hour_price));
                readyHolder.statusIcon.setVisibility(View.GONE);

            }


            // The product picture is loaded from its URL through PicLoader, while the badge icons
            // below come from local drawables through Glide.
            PicLoader.loadImage(context, bean.getPic_url(), readyHolder.goodsPic);
            // Activity types "3" and "2" each get their own badge drawable. Any other value hides
            // tag1Image so a rebound row drops an earlier badge.
            if (bean.getActivity_type().equals("3")) {//聚划算
                readyHolder.tag1Image.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_ju).into(readyHolder.tag1Image);
            } else if (bean.getActivity_type().equals("2")) {//淘抢购
                readyHolder.tag1Image.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_qiang).into(readyHolder.tag1Image);
            } else {
                readyHolder.tag1Image.setVisibility(View.GONE);
            }
            readyHolder.goodsName.setText(bean.getName());

            // The second tag needs usable text (not null, empty or "null") and an Hd_leixing of
            // "1", "2" or "3", which pick the time, cart or gift icon. Every other case hides the
            // tag.
            if (bean.getYijuhua() != null && !bean.getYijuhua().equals("") && !bean.getYijuhua().equals("null")) {
                if (bean.getHd_leixing().equals("1")) {//限时
                    readyHolder.tag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_time).into(readyHolder.tag2Image);
                    readyHolder.tag2Text.setText(bean.getYijuhua());
                } else if (bean.getHd_leixing().equals("2")) {
                    readyHolder.tag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_cart).into(readyHolder.tag2Image);
                    readyHolder.tag2Text.setText(bean.getYijuhua());
                } else if (bean.getHd_leixing().equals("3")) {
                    readyHolder.tag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_gift).into(readyHolder.tag2Image);
                    readyHolder.tag2Text.setText(bean.getYijuhua());
                } else {
                    readyHolder.tag2Layout.setVisibility(View.GONE);
                }

            } else {
                readyHolder.tag2Layout.setVisibility(View.GONE);
            }

            // The third tag follows the same absent-value rule as the round tag: null, empty or
            // "null" hides it.
            if (bean.getSubstract() != null && !bean.getSubstract().equals("")
                    && !bean.getSubstract().equals("null")) {
                readyHolder.tag3Layout.setVisibility(View.VISIBLE);
                readyHolder.tag3Text.setText(bean.getSubstract());
            } else {
                readyHolder.tag3Layout.setVisibility(View.GONE);
            }

            // Both the sale price and the sold count pass through PriceFormatter.formatNumber
            // before they are shown.
            readyHolder.price.setText(PriceFormatter.formatNumber(bean.getSale_price()));
            readyHolder.soldVolume.setText(PriceFormatter.formatNumber(bean.getItem_sold_num()));

            // A fresh listener is attached on every bind. It reads getAdapterPosition at click
            // time, so the reported position stays current after rows move, and it can be
            // RecyclerView.NO_POSITION while the row is being removed.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = holder.getAdapterPosition();
                    clickListener.onItemClick(v, position);
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).setFooterState(10, "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = holder.getAdapterPosition();
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // One more than the goods count to make room for the footer, so an empty list still shows
        // one footer row.
        return goodsList.size() + 1;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    /**
     * Goods rows use their own position as the view type, and the position after the last goods
     * returns -2 for the footer. With 3 goods, positions 0, 1 and 2 return 0, 1 and 2, and
     * position 3 gives 1 + 3 == 3 + 1, so it returns -2. Because each goods row has its own type,
     * RecyclerView only recycles a goods holder into that same position.
     */
    @Override
    public int getItemViewType(int position) {
        int layoutType = position;
        headerCount = 1;
        if ((headerCount + position) == goodsList.size() + 1) {
            layoutType = -2;
        } else {
            positionOffset = 0;
        }
        return layoutType;
    }

    /**
     * Type -1 builds the list header and -2 the footer, and every other type, meaning each goods
     * position, gets a ReadyViewHolder. Goods rows inflate against parent with attachToRoot false,
     * so their layout params come from the RecyclerView. The header and footer inflate with no
     * parent.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == -1) {
            View view = View.inflate(parent.getContext(), R.layout.item_head_every_list, null);
            holder = new EveryRushListHeaderVH(view, activity);
        } else if (viewType == -2) {// FooterView
            View view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            holder = new FooterViewHolder(view, activity);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_half_fare, parent, false);
            holder = new ReadyViewHolder(v);
        }
        return holder;
    }

    /**
     * Looks up all child views once, when the holder is created, so that binding only changes
     * their properties.
     */
    class ReadyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Goods index stored at bind time; the click handler reports getAdapterPosition instead.
         */
        private int position;
        RelativeLayout progressBase = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_progress_base);
        RelativeLayout oval = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_oval);
        View progressBac1 = itemView.findViewById(R.id.item_every_rush_progress_bac1);
        View progressBac2 = itemView.findViewById(R.id.item_every_rush_progress_bac2);
        View progressBac3 = itemView.findViewById(R.id.item_every_rush_progress_bac3);
        View viewLeft = itemView.findViewById(R.id.item_view_left);
        View viewMiddle = itemView.findViewById(R.id.item_view_middle);
        View viewRight = itemView.findViewById(R.id.item_view_right);
        LinearLayout roundBase = (LinearLayout) itemView.findViewById(R.id.item_linear_round_base);
        ImageView rushingIcon = (ImageView) itemView.findViewById(R.id.item_iv_rushing_icon);
        TextView roundTag = (TextView) itemView.findViewById(R.id.item_tv_round_tag);
        TextView roundIng = (TextView) itemView.findViewById(R.id.item_tv_round_ing);
        LinearLayout countdownBase = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_base);
        TextView countRemind = (TextView) itemView.findViewById(R.id.item_tv_count_remind);

        LinearLayout countdownHourLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_hour);
        TextView hourText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_hour);

        LinearLayout minuteLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_minute);
        TextView minuteText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_minute);

        LinearLayout secondLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_second);
        TextView secondText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_second);

        ImageView goodsPic = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_pic);
        ImageView tag1Image = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag1);
        TextView goodsName = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_name);
        LinearLayout tag2Layout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag2);
        ImageView tag2Image = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag2);
        TextView tag2Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag2);
        LinearLayout tag3Layout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag3);
        TextView tag3Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag3);
        TextView price = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_price);
        LinearLayout soldVolumeLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_sold_volume);
        TextView soldVolume = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_sold_volume);
        LinearLayout statusLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_status);
        TextView statusText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_status);
        ImageView statusIcon = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_status_ing);

        public ReadyViewHolder(View v) {
            super(v);
        }

        private void setPosition(int position) {
            this.position = position;
        }


    }


    /**
     * Receives the clicked row view and its adapter position at the moment of the click.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
