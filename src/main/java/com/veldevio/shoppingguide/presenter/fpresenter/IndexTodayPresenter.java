/*
 * Drives the today tab. loadTodayClassify fetches the category list into todayClassifyList, and
 * TodayPagerAdapter derives its page count, titles, fragments, ids and positions from that list.
 * Because of this, refreshPages has to follow every change to the list. initTabs creates the
 * adapter, so it must run before refreshPages, initFloatButtons and initDeployGridData, all of
 * which read it. loadFloatAd makes its own settings request for the search bar text and the float
 * ad, independent of the pages. Every request is built by params from a route name.
 */
package com.veldevio.shoppingguide.presenter.fpresenter;

import android.app.Fragment;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app753694.R;
import com.veldevio.shoppingguide.adapter.BaseFragmentPagerAdapter;
import com.veldevio.shoppingguide.model.SettingsBean;
import com.veldevio.shoppingguide.model.db.Today_Classify;
import com.veldevio.shoppingguide.model.response.ApiResponse;
import com.veldevio.shoppingguide.network.ParamHelper;
import com.veldevio.shoppingguide.network.RetrofitClient;
import com.veldevio.shoppingguide.ui.activity.SearchActivity;
import com.veldevio.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.veldevio.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.veldevio.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.veldevio.shoppingguide.ui.fragment.iview.IIndexTodayView;
import com.veldevio.shoppingguide.ui.widget.tablayout.TabEntity;
import com.veldevio.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The today tab: page 0 is the new arrivals, page i + 1 the category i of todayClassifyList.
 */
public class IndexTodayPresenter {

    /**
     * Public and replaced whole on each successful load; while it is empty the pager holds only
     * the new-arrival page.
     */
    public List<Today_Classify> todayClassifyList = new ArrayList<>();
    private final IIndexTodayView view;
    private TodayPagerAdapter adapter;

    public IndexTodayPresenter(IIndexTodayView view) {
        this.view = view;
    }

    public void loadTodayClassify() {
        // Hidden at the start of each attempt and shown again only if this attempt fails.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        RetrofitClient.getService("http://api.service.example/").getTodayClassify(params("today/classify"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<Today_Classify>>>() {
                    @Override
                    public void call(ApiResponse<List<Today_Classify>> response) {
                        // A null list is treated like a non-zero status, so the pages built from
                        // the previous list stay in place.
                        if (response.getStatus() != 0 || response.getData() == null) {
                            showError();
                            return;
                        }
                        todayClassifyList = response.getData();
                        // The list is replaced before refreshPages so that the adapter's count and
                        // the tab titles read the new categories.
                        refreshPages();
                        IndexTodayNewsFragment.jumpToPushedClassify();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError();
                    }
                });
    }

    private void showError() {
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        // Reload repeats the whole category request; setting the listener again on each failure
        // replaces the previous one.
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTodayClassify();
            }
        });
    }

    public void initTabs() {
        // The adapter is created and attached once; later calls only rebuild the tabs.
        if (adapter == null) {
            adapter = new TodayPagerAdapter();
            view.getViewPager().setAdapter(adapter);
        }
        refreshPages();
    }

    public void refreshPages() {
        List<TabEntity> tabs = new ArrayList<>();
        // One tab per pager page, that is, the category count plus one.
        for (int i = 0; i < adapter.getCount(); i++) {
            TabEntity tab = new TabEntity();
            tab.setTitle(title(i));
            tabs.add(tab);
        }
        // Notifying before binding lets the tab layout see the new page count; getItemPosition
        // below decides which existing fragments stay and where they move.
        adapter.notifyDataSetChanged();
        view.getTabLayout().setViewPager(view.getViewPager(), tabs);
    }

    private String title(int page) {
        // Page 0 is the localized new-arrival title; any other page p is category p - 1. For
        // example, with [A, B], page 2 is titled B.
        return page == 0 ? view.getActivityRef().getString(R.string.today_new_arrival) : todayClassifyList.get(page - 1).getName();
    }

    private String cid(int page) {
        // Page 0 has no cid; TextUtils.equals counts two nulls as equal, so in getItemPosition a
        // fragment whose cid argument is null matches page 0.
        return page == 0 ? null : todayClassifyList.get(page - 1).getCid();
    }

    /** Back-to-top scrolls the current page's list; a page change hides the float buttons. */
    public void initFloatButtons() {
        IndexTodayNewsFragment.getLinearFloatBtnToTop().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pager may not have a primary item yet, and its view may not be created yet;
                // both cases are skipped.
                View page = adapter.getPrimaryItem() == null ? null : adapter.getPrimaryItem().getView();
                if (page != null) {
                    ((RecyclerView) page.findViewById(R.id.swipe_target)).scrollToPosition(0);
                }
            }
        });
        // Leaving page 0 hides the banner, and any page change hides the relative float button
        // until it is shown again.
        view.getViewPager().setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                IndexTodayNewsFragment.getRelativeFloatBtn().setVisibility(View.GONE);
                IndexTodayNewsFragment.getBannerLayout().setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** The search bar's hot-search text and the float ad (hidden when the server has none). */
    public void loadFloatAd() {
        RetrofitClient.getService("http://api.service.example/").getSettings(params("settings"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<SettingsBean>>() {
                    @Override
                    public void call(ApiResponse<SettingsBean> response) {
                        // On a failed status nothing changes; only a thrown error hides the float
                        // view.
                        if (response.getStatus() != 0 || response.getData() == null) {
                            return;
                        }
                        String desc = response.getData().getHot_search_desc();
                        String pic = response.getData().getFloat_ad_pic();
                        // An empty description keeps whatever hint text the search bar already
                        // had.
                        if (!TextUtils.isEmpty(desc)) {
                            view.getHotSearchDescView().setText(desc);
                        }
                        // The float view is visible only when there is an ad picture address, and
                        // only then is the image loaded.
                        view.getFloatView().setVisibility(TextUtils.isEmpty(pic) ? View.GONE : View.VISIBLE);
                        if (!TextUtils.isEmpty(pic)) {
                            PicLoader.loadImage(view.getActivityRef(), pic, view.getFloatAdImage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.getFloatView().setVisibility(View.GONE);
                    }
                });
    }

    /** The pop layer's grid: one name per page, so a grid position is a page index. */
    public void initDeployGridData() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(title(i));
        }
        // The names are built with title(i) in page order, so grid position i corresponds to pager
        // page i.
        view.getDeployGrid().setAdapter(new ArrayAdapter<>(view.getActivityRef(), android.R.layout.simple_list_item_1, names));
    }

    public void toSearch() {
        view.getActivityRef().startActivity(new Intent(view.getActivityRef(), SearchActivity.class));
    }

    private Map<String, String> params(String route) {
        Map<String, Object> params = new HashMap<>();
        // Every request carries its route as the encoded "r" parameter; ParamHelper.build takes it
        // from there with the host activity.
        params.put("r", ParamHelper.encode(route));
        return ParamHelper.build(params, view.getActivityRef());
    }

    /** Pages keyed by cid, so a reload that moves a category moves its page too. */
    private class TodayPagerAdapter extends BaseFragmentPagerAdapter {

        TodayPagerAdapter() {
            // Uses the tab fragment's child fragment manager, so the pages belong to that fragment
            // and not to the activity.
            super(view.getFragment().getChildFragmentManager());
        }

        @Override
        public int getCount() {
            // The extra page is the new-arrival page at index 0.
            return todayClassifyList.size() + 1;
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? IndexTodayNewsArrivalFragment.newInstance(title(0), view.getFragment())
                    : IndexTodayCategoryFragment.newInstance(title(position), cid(position));
        }

        @Override
        protected long getItemId(int position) {
            // cid hash codes are ints and always lie between -2^31 and 2^31 - 1, so Long.MIN_VALUE
            // can never equal a category page's id.
            return position == 0 ? Long.MIN_VALUE : cid(position).hashCode();
        }

        @Override
        public int getItemPosition(Object object) {
            // Finds the fragment's cid in the current list. Example: the list goes from [A, B] to
            // [B], so B's fragment moves from 2 to 1 and A's gets POSITION_NONE and is removed.
            String cid = ((Fragment) object).getArguments().getString("cid");
            for (int i = 0; i < getCount(); i++) {
                if (TextUtils.equals(cid, cid(i))) {
                    return i;
                }
            }
            return POSITION_NONE;
        }
    }
}
