/*
 * Shows a list of EveryRushGoodsBean items as RecyclerView rows, with one footer row after them.
 * The last position maps to type -2 and a FooterViewHolder. Every other position uses its index as
 * its type and gets a RushingViewHolder from item_recycler_half_fare_ing. onBindViewHolder draws
 * every goods row in one fixed ongoing layout with a stretched progress bar, then fills the
 * picture, badges, tags, price and sold count from the bean. Clicks go to the listener set through
 * setOnItemClickListener, and setData swaps the whole list.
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
import com.veldevio.shoppingguide.util.screen.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 正在进行
 */
public class RecEveryRushingListAdapterTest extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for resources, dimension helpers, Glide and PicLoader calls and inflating goods rows.
     */
    private Context context;
    private OnItemClickListener clickListener;
    /**
     * Each RushingViewHolder bound so far, stored once and never removed by this class; it is
     * public so outside code can reach the rows.
     */
    public List<RushingViewHolder> viewHolders;
    /**
     * Kept by reference; the row count always reflects its current size plus the footer.
     */
    private List<EveryRushGoodsBean> goodsList;
    private Activity activity;
    /**
     * Only ever assigned 0 in getItemViewType, so the goods index matches the adapter position.
     */
    private int positionOffset;
    private int headerCount;

    /**
     * Throws ClassCastException unless the context is an Activity, which the header and footer
     * holders receive.
     */
    public RecEveryRushingListAdapterTest(Context context, List<EveryRushGoodsBean> goodsList) {
        this.context = context;
        this.activity = (Activity) context;
        this.goodsList = goodsList;
        this.viewHolders = new ArrayList<>();
    }

    /**
     * Replaces the list and rebinds all rows, with the footer still appended by getItemCount.
     */
    public void setData(List<EveryRushGoodsBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    /**
     * Has to be set before any goods row is clicked, because the row handler invokes it directly.
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RushingViewHolder) {
            RushingViewHolder rushingHolder = ((RushingViewHolder) holder);
            rushingHolder.setPosition(position - positionOffset);
            // Rebinding the same holder does not add it to viewHolders twice.
            if (!viewHolders.contains(holder)) {
                viewHolders.add(rushingHolder);
            }
            EveryRushGoodsBean bean = goodsList.get(position - positionOffset);

            // The progress base and oval need a round tag that is not null, empty or the text
            // "null".
            if (bean.getRushRoundTag() != null && !bean.getRushRoundTag().equals("") && !bean.getRushRoundTag().equals("null")) {
                rushingHolder.progressBase.setVisibility(View.VISIBLE);
                rushingHolder.oval.setVisibility(View.VISIBLE);
            } else {
                rushingHolder.progressBase.setVisibility(View.GONE);
                rushingHolder.oval.setVisibility(View.GONE);
            }

            // These visibilities do not depend on the bean, so every goods row gets the same
            // ongoing layout. Progress bars 1 and 3, the rushing icon and label, and the countdown
            // block show, while the middle marker, bar 2 and the round base hide.
            rushingHolder.viewRight.setVisibility(View.VISIBLE);
            rushingHolder.viewMiddle.setVisibility(View.GONE);
            rushingHolder.rushingIcon.setVisibility(View.VISIBLE);
            rushingHolder.roundIng.setVisibility(View.VISIBLE);
            rushingHolder.progressBac1.setVisibility(View.VISIBLE);
            rushingHolder.progressBac2.setVisibility(View.GONE);
            rushingHolder.progressBac3.setVisibility(View.VISIBLE);
            rushingHolder.countdownBase.setVisibility(View.VISIBLE);
            rushingHolder.roundBase.setVisibility(View.GONE);
            // progressBac3 is resized on every bind to 30dp high and the screen width minus 20dp
            // wide; the factor 1 leaves that span unchanged. For example, a 1080px screen where
            // 20dp comes to 60px gives a width of 1020.
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) rushingHolder.progressBac3.getLayoutParams();
            layoutParams1.height = DensityUtil.dipToPx(context, 30.0);
            layoutParams1.width = PriceFormatter.toInt((float) ((DensityUtil.getScreenWidth(context) - DensityUtil.dipToPx(context, 20.0)) * 1));
            // Assigning the params back makes the view lay out again with the new size.
            rushingHolder.progressBac3.setLayoutParams(layoutParams1);
            rushingHolder.countRemind.setText("距福利结束还剩");
            rushingHolder.roundTag.setText(bean.getRushRoundTag());
            rushingHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_ing);
            rushingHolder.statusText.setText("现在抢");
            rushingHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_white));
            rushingHolder.statusIcon.setVisibility(View.VISIBLE);


            PicLoader.loadImage(context, bean.getPic_url(), rushingHolder.goodsPic);
            // Activity types "3" and "2" show their own badge drawable, and any other value hides
            // the badge so a rebound row drops an older one.
            if (bean.getActivity_type().equals("3")) {//聚划算
                rushingHolder.tag1Image.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_ju).into(rushingHolder.tag1Image);
            } else if (bean.getActivity_type().equals("2")) {//淘抢购
                rushingHolder.tag1Image.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_qiang).into(rushingHolder.tag1Image);
            } else {
                rushingHolder.tag1Image.setVisibility(View.GONE);
            }
            rushingHolder.goodsName.setText(bean.getName());

            // The second tag is shown only with usable text and an Hd_leixing of "1", "2" or "3",
            // which select the time, cart or gift icon. Anything else hides it.
            if (bean.getYijuhua() != null && !bean.getYijuhua().equals("") && !bean.getYijuhua().equals("null")) {
                if (bean.getHd_leixing().equals("1")) {//限时
                    rushingHolder.tag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_time).into(rushingHolder.tag2Image);
                    rushingHolder.tag2Text.setText(bean.getYijuhua());
                } else if (bean.getHd_leixing().equals("2")) {
                    rushingHolder.tag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_cart).into(rushingHolder.tag2Image);
                    rushingHolder.tag2Text.setText(bean.getYijuhua());
                } else if (bean.getHd_leixing().equals("3")) {
                    rushingHolder.tag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_gift).into(rushingHolder.tag2Image);
                    rushingHolder.tag2Text.setText(bean.getYijuhua());
                } else {
                    rushingHolder.tag2Layout.setVisibility(View.GONE);
                }

            } else {
                rushingHolder.tag2Layout.setVisibility(View.GONE);
            }

            // The third tag shows its text only when it is not null, empty or "null".
            if (bean.getSubstract() != null && !bean.getSubstract().equals("")
                    && !bean.getSubstract().equals("null")) {
                rushingHolder.tag3Layout.setVisibility(View.VISIBLE);
                rushingHolder.tag3Text.setText(bean.getSubstract());
            } else {
                rushingHolder.tag3Layout.setVisibility(View.GONE);
            }

            // Price and sold count are both formatted through PriceFormatter.formatNumber.
            rushingHolder.price.setText(PriceFormatter.formatNumber(bean.getSale_price()));
            rushingHolder.soldVolume.setText(PriceFormatter.formatNumber(bean.getItem_sold_num()));

            // A new listener is attached on each bind. It looks up the position when clicked, so
            // the callback gets the current adapter position, which may be
            // RecyclerView.NO_POSITION during removal.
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
        // Goods count plus one footer row, so an empty list shows only the footer.
        return goodsList.size() + 1;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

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
            View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_half_fare_ing, parent, false);
            holder = new RushingViewHolder(v);
        }
        return holder;
    }

    /**
     * Finds every child view once at construction, so that binding only adjusts visibility, text,
     * images and size.
     */
    class RushingViewHolder extends RecyclerView.ViewHolder {
        /**
         * Goods index saved on each bind; clicks report getAdapterPosition instead.
         */
        private int position;
        RelativeLayout base = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_base);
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

        public RushingViewHolder(View v) {
            super(v);
        }

        private void setPosition(int position) {
            this.position = position;
        }


    }


    /**
     * Called with the clicked row view and its position at click time.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
