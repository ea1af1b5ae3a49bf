/*
 * Lists the goods on sale now in a vertical list and embeds the ready-list child fragment in the
 * frame under them. initView builds the list and adapter, wires pull-to-refresh, adds the child,
 * and starts a first load. loadRushing sends the request on an io thread and handles the answer on
 * the main thread. On status 0 it swaps in the answer's rows.
 */
package com.veldevio.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app753694.R;
import com.veldevio.shoppingguide.adapter.RecEveryRushingListAdapterTest;
import com.veldevio.shoppingguide.model.EveryRushGoodsBean;
import com.veldevio.shoppingguide.model.response.ResponseHalfFare;
import com.veldevio.shoppingguide.network.ParamHelper;
import com.veldevio.shoppingguide.network.RetrofitClient;
import com.veldevio.shoppingguide.ui.fragment.base.BaseFragment;
import com.veldevio.shoppingguide.util.SpaceItemDecoration;
import com.veldevio.shoppingguide.util.log.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The goods on sale now (ddq/every, rob=1) above the cut line, the ready list child
 * (EveryRushListReadyFragment1120) below it; pulling down reloads both.
 */
public class EveryRushFragment extends BaseFragment {

    /**
     * Static and public, so it is reassigned by each inflateView and points at the most recently
     * inflated fragment's layout.
     */
    public static SwipeToLoadLayout swipeToLoadLayout;
    public static View vwCutLine;
    private RecyclerView recyclerView;
    private RecEveryRushingListAdapterTest adapter;
    /**
     * Starts empty so the adapter has a list before the first answer; a successful answer replaces
     * it.
     */
    private List<EveryRushGoodsBean> rushingList = new ArrayList<>();

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets contentView, which BaseFragment.onCreateView returns and binds with ButterKnife.
        contentView = inflater.inflate(R.layout.fragment_every_rush, container, false);
        swipeToLoadLayout = (SwipeToLoadLayout) contentView.findViewById(R.id.swipe_every_rush);
        vwCutLine = contentView.findViewById(R.id.vw_every_rush_cut_line);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_every_rushing);
    }

    @Override
    protected void initView() {
        // context is BaseFragment's static field, set in onAttach.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(10010, 8));
        adapter = new RecEveryRushingListAdapterTest(getActivity(), rushingList);
        // Row clicks are given a listener that does nothing.
        adapter.setOnItemClickListener(new RecEveryRushingListAdapterTest.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        recyclerView.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads this list and asks the ready list to refresh through its static
                // refreshAll(), so both parts update on one pull.
                loadRushing();
                EveryRushListReadyFragment1120.refreshAll();
            }
        });
        // replace, not add, so a view created again puts only one child into the frame.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.frame_every_rush_ready, EveryRushListReadyFragment1120.newInstance("1")).commit();
        // The first load runs as soon as the view is set up, whether or not the fragment is shown
        // yet.
        loadRushing();
    }

    /** A non-zero status keeps the rows shown; any answer or error ends the refresh. */
    private void loadRushing() {
        // Route ddq/every with rob and type both 1. Each value is encoded by ParamHelper.encode
        // before ParamHelper.build turns the map into the request.
        Map<String, Object> rushMap = new HashMap<>();
        rushMap.put("r", ParamHelper.encode("ddq/every"));
        rushMap.put("rob", ParamHelper.encode("1"));
        rushMap.put("type", ParamHelper.encode("1"));
        RetrofitClient.getService("http://api.service.example/")
                .getHalfFareList(ParamHelper.build(rushMap, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseHalfFare>() {
                    @Override
                    public void call(ResponseHalfFare response) {
                        // Stopping the spinner first ends the refresh even when the status is
                        // non-zero.
                        swipeToLoadLayout.setRefreshing(false);
                        if (response.getStatus() == 0) {
                            // The field takes the answer's list, so it and the adapter hold the
                            // same list.
                            rushingList = response.getData();
                            adapter.setData(rushingList);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        swipeToLoadLayout.setRefreshing(false);
                        // Errors are only logged; the rows already shown stay as they were.
                        AppLogger.log("every_rush-rushing-error->" + throwable);
                    }
                });
    }
}
