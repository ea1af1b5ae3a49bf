/*
 * Shows the search screen with hot words, categories, history and related words, and leaves their
 * content to DtkSearchPresenterImpl. The presenter receives this fragment as its DtkSearchView and
 * reads the bound widgets through the getters. The first time the view is prepared and the page is
 * visible, lazyLoad asks for data and history and then sets historyLoaded so later calls do
 * nothing. Each onResume asks the presenter to refresh. Visibility changes report page start and
 * end to StatAgent, and the back row hides the keyboard and closes the host activity.
 */
package com.veldevio.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app753694.R;
import com.veldevio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.veldevio.shoppingguide.presenter.fpresenter.DtkSearchPresenterImpl;
import com.veldevio.shoppingguide.presenter.fpresenter.contract.DtkSearchPresenter;
import com.veldevio.shoppingguide.ui.fragment.view.DtkSearchView;
import com.veldevio.shoppingguide.ui.fragment.base.BaseFragment;
import com.veldevio.shoppingguide.ui.widget.CleanableEditText;
import com.veldevio.shoppingguide.util.helper.KeyboardHelper;
import com.xckj.stat.sdk.agent.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements
        com.aspsine.swipetoloadlayout.OnLoadMoreListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, DtkSearchView {

    private static String TAG = DtkSearchFragment.class.getSimpleName();
    /**
     * Set in initPresenter and used without null checks in lazyLoad, onResume and startSearch, so
     * it must exist before those run.
     */
    private DtkSearchPresenter presenter;
    /**
     * Private and set true only in lazyLoad, so it stays true for the life of this instance. A
     * view rebuilt after onDestroyView does not fetch again.
     */
    private boolean historyLoaded = false; // initial data is requested only once
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;

    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;

    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;

    public static DtkSearchFragment newInstance(String categoryId) {
        final Bundle bundle = new Bundle();
        // The category id goes into the arguments under "category_tag", which the framework keeps
        // when it recreates the fragment.
        bundle.putString("category_tag", categoryId);
        final DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Page-end statistics are sent only when isPageStatEnabled is set.
        if (isPageStatEnabled) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {

        // Loading needs both a visible page and wired views. With either missing the call returns,
        // and a later call has to retry.
        if (!isVisibleToUser || !isViewPrepared) {
            return;
        }
        if(historyLoaded==true){
            return;
        }
        // Data and history are requested before the flag is set, so the flag marks requests sent,
        // not results received.
        presenter.loadData();
        presenter.loadHistory();
        historyLoaded = true;
    }

    @Override
    protected void initEvents() {
        // Back hides the keyboard tied to the edit box, guarded in case the view was unbound, and
        // then finishes the host activity.
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtSearchKeyword != null) {
                    KeyboardHelper.hideKeyboard(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });
        // The view is marked prepared only after the listener is set. Calling lazyLoad right away
        // lets an already visible page load now instead of waiting for the next visibility change.
        isViewPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {

        presenter = new DtkSearchPresenterImpl(this);

    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    public String getSearchKeyword() {

        // Returns the trimmed edit text, or an empty string once the views are unbound.
        if (edtSearchKeyword != null) {
            return ("" + edtSearchKeyword.getText().toString()).trim();
        }
        return "";
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields, through DtkSearchFragment$$ViewBinder, from the view returned by
        // super.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Reports the page under TAG each time it becomes visible.
        StatAgent.onPageStart(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike the once-only lazyLoad, refresh runs on every resume, including the first.
        presenter.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all nineteen bound fields, so every view getter returns null after this.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getSearchIconLayout() {
        return linearRightIconSearch;
    }

    @Override
    public TextView getSearchKeywordText() {
        return tvSearchKeyword;
    }

    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }

    @Override
    public Intent getHostIntent() {
        // Reads the intent of the host activity, so this needs the fragment attached.
        return activity.getIntent();
    }

    @Override
    public RelativeLayout getRelatedWordLayout() {
        // The related-word container and list are exposed to the presenter through DtkSearchView.
        return layout_search_word_relative;
    }

    @Override
    public ListView getRelatedWordList() {
        return list_relative_search_word;
    }

    public void startSearch(String searchKeyWord) {

        // Null or empty keywords are ignored.
        if (searchKeyWord == null || searchKeyWord.equals("") || searchKeyWord.length() <= 0) {
            return;
        }
        // The event uses act 1 with the keyword as both name and description. The keyword is
        // mirrored in the edit box and the text view, and the cursor is placed after it (at 4 for
        // "coat") before presenter.search runs.
        Goods_Search_Hot_New event = new Goods_Search_Hot_New();
        event.setAct(1);
        event.setName(searchKeyWord);
        event.setDescribe(searchKeyWord);
        edtSearchKeyword.setText(searchKeyWord);
        tvSearchKeyword.setText(searchKeyWord);
        edtSearchKeyword.setSelection(searchKeyWord.length());
        presenter.search(event);

    }

    @Override
    public LinearLayout getSearchTextLayout() {
        return linearSearchTvBac;
        }

    @Override
    public LinearLayout getHotListLayout() {
        // This and the getters below hand the presenter the hot, category and history groups and
        // the clear-history row. Each returns null after onDestroyView.
        return linearHotList;
    }

    @Override
    public TagFlowLayout getHotFlowLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
    }

    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public LinearLayout getHistoryListLayout() {
        return linearHistoryList;
    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }

    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return flowlayoutSearchHistory;
    }
}
