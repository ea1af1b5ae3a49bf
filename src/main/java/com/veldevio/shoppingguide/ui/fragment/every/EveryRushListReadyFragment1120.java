/*
 * Shows a list of upcoming rush-sale goods, each with a live countdown until its sale starts.
 * loadReadyList cancels the running timers and requests the list over Retrofit. On a status-0
 * reply, bindData works out each item's seconds to start, hands the list to the adapter and starts
 * one CountDownHelper per row. Each timer writes the remaining seconds back into its bean and
 * redraws the adapter. Views, adapter, lists and timers are static fields, so refreshAll and the
 * timer callbacks reach them without an instance, and initView must create the adapter before the
 * first load. Scrolling turns the parent's pull-to-refresh on or off depending on where a divider
 * view sits on screen.
 */
package com.veldevio.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app753694.R;
import com.veldevio.shoppingguide.adapter.RecEveryRushReadyListAdapterTest;
import com.veldevio.shoppingguide.model.EveryRushGoodsBean;
import com.veldevio.shoppingguide.model.response.ResponseHalfFare;
import com.veldevio.shoppingguide.network.ParamHelper;
import com.veldevio.shoppingguide.network.RetrofitClient;
import com.veldevio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.veldevio.shoppingguide.ui.widget.BetterRecyclerView;
import com.veldevio.shoppingguide.util.CountDownHelper;
import com.veldevio.shoppingguide.util.SpaceItemDecoration;
import com.veldevio.shoppingguide.util.log.AppLogger;
import com.veldevio.shoppingguide.util.screen.DensityUtil;
import com.veldevio.shoppingguide.util.time.TimeUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EveryRushListReadyFragment1120 extends BaseChildFragment implements OnItemClickListener {
    /**
     * Set from getView() in onActivityCreated; refreshAll and requestLayoutRoot read it
     * statically, and it stays null until then.
     */
    public static View rootView;
    static BetterRecyclerView recyclerView;
    static LinearLayout floatToTopLayout;
    /**
     * The last data list received with status 0; the timers' ticks update beans through it by
     * index.
     */
    private static List<EveryRushGoodsBean> rushList = new ArrayList<>();
    private static RecEveryRushReadyListAdapterTest adapter;
    /**
     * The list the adapter shows; bindData fills it in the same order as rushList, so index i
     * names the same bean in both.
     */
    private static List<EveryRushGoodsBean> currentList = new ArrayList<>();

    private LinearLayoutManager layoutManager;
    /**
     * One running timer per row of the current list, in row order; loadReadyList and onDestroyView
     * cancel them.
     */
    static List<CountDownHelper> countDownHelpers = new ArrayList<>();
    private static long scrollOffset = 0;

    /**
     * Lets other screens force a relayout and a fresh load without holding this fragment.
     */
    public static void refreshAll() {

        requestLayoutRoot();

        loadReadyList();
    }

    private void refreshLayout() {
        if (getView() != null) {
            getView().requestLayout();
        }
    }

    /**
     * Resets the scroll total and stops every timer first, so old timers cannot keep writing into
     * rows of the list about to be replaced.
     */
    private static void loadReadyList() {

        scrollOffset = 0;
        if (countDownHelpers.size() > 0) {
            for (CountDownHelper countDownHelper : countDownHelpers) {
                countDownHelper.cancel();
            }
            // A new list rather than clear(), so bindData appends the new timers to an empty list.
            countDownHelpers = new ArrayList<>();
        }


        // Each parameter value goes through ParamHelper.encode before ParamHelper.build assembles
        // the request with the context.
        Map<String, Object> rushMap = new HashMap<>();
        rushMap.put("r", ParamHelper.encode("ddq/every"));
        rushMap.put("rob", ParamHelper.encode("2"));
        rushMap.put("type", ParamHelper.encode("1"));
        // Subscribes on the io scheduler and observes on the main thread; the callbacks touch
        // views, so they expect to run on the main thread.
        RetrofitClient.getService("http://api.service.example/")
                .getHalfFareList(ParamHelper.build(rushMap, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseHalfFare>() {
                       @Override
                       public void call(ResponseHalfFare halfFareResponse) {

                           if (halfFareResponse != null) {
                               // Ends the parent's refresh spinner for any non-null reply,
                               // whatever its status.
                               EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
                               if (halfFareResponse.getStatus() == 0) {
                                   // Only status 0 replaces the data; any other status keeps the
                                   // previous rows and their timers gone, since loadReadyList already
                                   // cancelled them.
                                   rushList = halfFareResponse.getData();
                                   bindData(rushList);
                               }
                           }
                       }
                   }, new Action1<Throwable>() {
                       @Override
                       public void call(Throwable throwable) {
                           // A failed request also stops the spinner and leaves the shown list
                           // unchanged.
                           EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
                           throwable.printStackTrace();
                       }
                   }
                );

    }


    /**
     * The bean's count time is in seconds, so it is scaled by 1000 for the helper: a count of 90
     * gives 90000 ms. Each tick stores the remaining whole seconds back into the bean at position,
     * so 45500 ms left becomes 45, and then redraws the whole list.
     */
    private static CountDownHelper createCountDown(final EveryRushGoodsBean halfFareDataBean, final int position) {
        long timeMillis = halfFareDataBean.getCountTime() * 1000L;
        CountDownHelper countDownHelper = new CountDownHelper(timeMillis, 10) {
            @Override
            public void onFinish() {
                // When the row's timer ends, the row is refreshed and then the whole list, so its
                // view can show the end state.
                adapter.notifyItemChanged(position);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onTick(long countTime) {
                final long ct = countTime / 1000;
                // This reads rushList rather than currentList, but both hold the same beans at the
                // same indexes, so the write reaches the row the adapter draws.
                rushList.get(position).setCountTime(ct);
                adapter.notifyDataSetChanged();

            }

        };
        countDownHelper.start();
        return countDownHelper;
    }

    public static void requestLayoutRoot() {
        if (rootView != null) {
            rootView.requestLayout();
        }
    }

    /**
     * Stores the argument under "typeString" in the fragment's arguments bundle.
     */
    public static EveryRushListReadyFragment1120 newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("typeString", param1);
        EveryRushListReadyFragment1120 fragment = new EveryRushListReadyFragment1120();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called on each scroll; hides the to-top layout if inflateView found it.
     */
    private void hideFloatButton(long scrollOffset) {
        if (floatToTopLayout != null) {
            floatToTopLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Works out each item's seconds until start, swaps the adapter's data and starts a timer per
     * row, so the adapter must already exist (initView creates it).
     */
    private static void bindData(List<EveryRushGoodsBean> goodsList) {


        List<EveryRushGoodsBean> tmp = new ArrayList<>();

        for (EveryRushGoodsBean halfFareDataBean : goodsList) {
            // The time left is the start time as a timestamp minus the server time sent with the
            // item, not the phone's clock. A start of 1000 and a server time of 940 gives 60,
            // which createCountDown treats as seconds.
            long countTime = TimeUtil.toTimestamp(halfFareDataBean.getStart_time())
                    - halfFareDataBean.getServer_time();
            AppLogger.debug("every_rush-test-Start_time-->" + halfFareDataBean.getStart_time());
            AppLogger.debug("every_rush-test-countTime-->" + countTime);
            halfFareDataBean.setCountTime(countTime);
            tmp.add(halfFareDataBean);

        }
        currentList = tmp;
        adapter.setData(currentList);


        //自定义计时器
        for (int i = 0; i < currentList.size(); i++) {
            // Position i is passed so the timer's callbacks update and redraw the matching row.
            countDownHelpers.add(createCountDown(currentList.get(i), i));
        }

    }


    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (isVisibleToUser) {
        }
    }

    @Override
    public void refreshData() {
        loadReadyList();
    }

    @Override
    protected void checkLoad() {
        if (isViewCreated && !isPrepared) {

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // getView() is still null at this point in the fragment lifecycle, so the static rootView
        // is only really set in onActivityCreated(Bundle).
        EveryRushListReadyFragment1120.rootView = getView();
        return rootView;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Needs recyclerView, which inflateView sets.
     */
    @Override
    protected void initView() {
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);


        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new SpaceItemDecoration(10010, 8));

        // The adapter starts on the shared currentList, so a list loaded by an earlier instance
        // shows at once.
        adapter = new RecEveryRushReadyListAdapterTest(getActivity(), currentList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecEveryRushReadyListAdapterTest.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                EveryRushListReadyFragment1120.this.onItemClick(position);
            }
        });


        recyclerView.addOnScrollListener(new ScrollListener());
        // Marks the view ready before checkLoad reads isPrepared.
        isPrepared = true;
        EveryRushListReadyFragment1120.this.checkLoad();
        EveryRushFragment.swipeToLoadLayout.setDebug(true);

        // Loads only after the adapter exists, since bindData calls adapter.setData.
        loadReadyList();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onStart() {
        super.onStart();


        refreshLayout();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EveryRushListReadyFragment1120.rootView = getView();
    }


    class ScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Decides whether the parent's pull-to-refresh may start. top is the divider's screen y in
         * dp, or -100 if the divider is absent. At 200 dp or less, or when the list is not at its
         * first row, refresh is off. At 210 dp or more with row 0 first visible, it is on. Between
         * 200 and 210 at row 0 neither branch runs, so a top of 205 keeps the previous state.
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            refreshLayout();
            int top = -100;
            View vwCutLine = EveryRushFragment.vwCutLine;
            if (vwCutLine != null) {
                int[] location = new int[2];
                vwCutLine.getLocationOnScreen(location);
                top = DensityUtil.px2dp(context.getApplicationContext(), location[1]);

            }

            int first = layoutManager.findFirstVisibleItemPosition();

            AppLogger.debug("every_rush-vwCutLine-top->" + top);
            AppLogger.debug("every_rush-vwCutLine-top-first->" + first);
            if (top <= 200 || first != 0) {
                EveryRushFragment.swipeToLoadLayout.setRefreshEnabled(false);
                EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
            }
            if (top >= 210 && first == 0) {
                EveryRushFragment.swipeToLoadLayout.setRefreshEnabled(true);
                EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Total vertical scroll since the last load; loadReadyList resets it to 0.
            scrollOffset += dy;
            hideFloatButton(scrollOffset);
        }


    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Finds the list and the to-top layout here, before initView and the scroll listener use
        // them.
        contentView = inflater.inflate(R.layout.fragment_every_rush_ready_goods_list, container, false);
        recyclerView = (BetterRecyclerView) contentView.findViewById(R.id.recycler_every_rush_ready);
        floatToTopLayout = (LinearLayout) contentView.findViewById(R.id.linear_float_rush_to_top);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The rows' countdowns end with the view; initView starts them again with the next load.
        for (CountDownHelper countDownHelper : countDownHelpers) {
            countDownHelper.cancel();
        }
    }


}
