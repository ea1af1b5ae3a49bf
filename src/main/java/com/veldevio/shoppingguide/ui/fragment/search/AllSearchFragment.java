/*
 * Shows a search screen that checks the clipboard each time the page becomes visible, and on
 * resume while it is visible. When the clipboard differs from the last keyword saved in
 * KeywordPrefs, a confirm dialog offers to search for it. Views are bound by Butter Knife between
 * onCreateView and onDestroyView. AllSearchPresenterImpl receives this fragment as its view and
 * reads the widgets through the getters. Loading waits until both isVisibleToUser and
 * isViewPrepared are true, and initEvents sets the latter.
 */
package com.veldevio.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app753694.R;
import com.veldevio.shoppingguide.data.prefs.KeywordPrefs;
import com.veldevio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.veldevio.shoppingguide.presenter.fpresenter.AllSearchPresenterImpl;
import com.veldevio.shoppingguide.presenter.fpresenter.contract.AllSearchPresenter;
import com.veldevio.shoppingguide.ui.fragment.view.AllSearchView;
import com.veldevio.shoppingguide.ui.fragment.base.BaseFragment;
import com.veldevio.shoppingguide.ui.widget.CleanableEditText;
import com.veldevio.shoppingguide.ui.widget.dialog.ConfirmDialog;
import com.veldevio.shoppingguide.util.helper.ClipboardHelper;
import com.veldevio.shoppingguide.util.helper.KeyboardHelper;
import com.xckj.stat.sdk.agent.StatAgent;

public class AllSearchFragment extends BaseFragment implements
        com.aspsine.swipetoloadlayout.OnLoadMoreListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, AllSearchView {

    private static String TAG = AllSearchFragment.class.getSimpleName();
    /**
     * Set true in onVisible and false in onInvisible. onResume reads it so the clipboard is
     * checked on resume only for a page that is already showing.
     */
    private boolean isResumed = false;
    /**
     * Created in initPresenter. lazyLoad and startSearch use it without a null check, so
     * initPresenter has to run before them.
     */
    private AllSearchPresenter presenter;

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)//输入条布局
            LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)//textview布局
            LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;

    /**
     * Offers a search when the clipboard holds a keyword not seen before.
     */
    private void checkClipboardKeyword() {

        // Returns when the clipboard equals the saved keyword or is null or empty. Otherwise the
        // dialog is shown and the text is saved right after, so the same text is not offered again
        // whichever button is pressed. With "bag" saved, a clipboard of "bag" returns here, while
        // "shoe" opens the dialog and becomes the new saved keyword.
        String keyword = KeywordPrefs.getLastKeyword(activity.getApplicationContext());
        String clip = ClipboardHelper.getClipboardText(activity);
        if (keyword.equals(clip) || clip == null || clip.equals("")) {
            return;
        }
        showKeywordDialog(clip);
        KeywordPrefs.saveLastKeyword(activity.getApplicationContext(), clip);
    }

    public static AllSearchFragment newInstance(String categoryId) {
        final Bundle bundle = new Bundle();
        bundle.putString("category_tag", categoryId);
        final AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Asks the user whether to search for the given keyword.
     *
     * @param keyword the keyword to offer
     */
    private void showKeywordDialog(final String keyword) {

        // The dialog builder uses the host activity as its context, so nothing is shown while the
        // fragment has none.
        if (activity == null) {
            return;
        }

        String textTmp = "" + keyword + "";
        SpannableString spannableString = new SpannableString(textTmp);
        ForegroundColorSpan partColorSpan = new ForegroundColorSpan(Color.parseColor(""));
        spannableString.setSpan(partColorSpan, 6, textTmp.length() - 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The positive button wraps the keyword in a search event with act 1 and the keyword as
        // both name and description, then hands it to the presenter's clipboard search. The
        // negative button only dismisses the dialog.
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(activity);
        builder.setMessage(spannableString);
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Goods_Search_Hot_New event = new Goods_Search_Hot_New();
                event.setAct(1);
                event.setName(keyword);
                event.setDescribe(keyword);
                if (presenter != null) {
                    presenter.searchClipboardKeyword(event);
                }

            }
        });
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Page statistics end here only when isPageStatEnabled is set. The visibility flag is
        // cleared either way.
        if (isPageStatEnabled) {
            StatAgent.onPageEnd();
        }
        isResumed = false;
    }

    @Override
    protected void lazyLoad() {

        // With either flag false the call does nothing. Nothing here limits loading to once, so
        // every call with both flags true loads again.
        if (!isVisibleToUser || !isViewPrepared) {
            return;
        }
        presenter.loadData();
    }

    @Override
    protected void initEvents() {
        // Back hides the soft keyboard tied to the edit box, then closes the host activity. The
        // null check covers a click that arrives after unbind.
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtSearchKeyword != null) {
                    KeyboardHelper.hideKeyboard(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });
        // The flag is set only after the listener is in place. lazyLoad is then called at once, so
        // a page that is already visible loads without waiting for another visibility change.
        isViewPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {

        presenter = new AllSearchPresenterImpl(this);

    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    public String getSearchKeyword() {

        // Returns the trimmed text of the edit box, or an empty string once the views have been
        // unbound.
        if (edtSearchKeyword != null) {
            return ("" + edtSearchKeyword.getText().toString()).trim();
        }
        return "";
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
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
        // Binding after super.onCreateView fills the @Bind fields, through
        // AllSearchFragment$$ViewBinder, from the view about to be returned.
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
        // Each time the page becomes visible, the clipboard is checked first. isResumed is then
        // set so later resumes check as well, and the page is reported under TAG.
        checkClipboardKeyword();
        isResumed = true;
        StatAgent.onPageStart(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isResumed) {
            checkClipboardKeyword();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls all six view fields, which is why the back handler and getSearchKeyword
        // null-check edtSearchKeyword.
        ButterKnife.unbind(this);
    }

    /**
     * The getters give the presenter, through AllSearchView, the search icon row, the keyword text
     * view, the edit box and the text layout.
     */
    @Override
    public LinearLayout getSearchIconLayout() {
        return linearRightIconSearchAll;
    }

    @Override
    public TextView getSearchKeywordText() {
        return tvSearchKeyword;
    }

    public void startSearch(String searchKeyWord) {

        // Null or empty keywords are ignored.
        if (searchKeyWord == null || searchKeyWord.equals("") || searchKeyWord.length() <= 0) {
            return;
        }
        // Builds the same kind of search event as the clipboard dialog. The keyword is shown in
        // both the edit box and the text view, and the cursor is put after its last character
        // (index 5 for "shoes") before the presenter searches.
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
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getSearchTextLayout() {
        return linearSearchTvBac;
    }


}
