/*
 * Wires the search icon to search the text in the box, and turns each search request into the same
 * steps: trim, fill the box and keyword label, hide the keyboard, then open a web page for the
 * keyword. The String overload wraps raw text in a request object. That way every entry point ends
 * in search(Goods_Search_Hot_New), which DtkSearchPresenterImpl overrides.
 */
package com.veldevio.shoppingguide.presenter.fpresenter;

import android.net.Uri;
import android.view.View;

import com.veldevio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.veldevio.shoppingguide.network.RetrofitClient;
import com.veldevio.shoppingguide.presenter.fpresenter.contract.AllSearchPresenter;
import com.veldevio.shoppingguide.ui.activity.WebViewActivity;
import com.veldevio.shoppingguide.ui.fragment.view.AllSearchView;
import com.veldevio.shoppingguide.ui.widget.CleanableEditText;
import com.veldevio.shoppingguide.util.helper.KeyboardHelper;

/**
 * Whole-network search: the search icon searches the typed keyword; a search opens the result page.
 */
public class AllSearchPresenterImpl implements AllSearchPresenter {

    private final AllSearchView view;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getSearchIconLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(view.getSearchEditText().getText().toString());
            }
        });
    }

    /** Shows the keyword in the search bar and opens its result page; a blank keyword does nothing. */
    @Override
    public void search(Goods_Search_Hot_New event) {
        String keyword = keyword(event);
        if (keyword.isEmpty()) {
            return;
        }
        CleanableEditText edit = view.getSearchEditText();
        edit.setText(keyword);
        // Placing the cursor after the last character lets the user keep typing at the end.
        edit.setSelection(keyword.length());
        view.getSearchKeywordText().setText(keyword);
        KeyboardHelper.hideKeyboard(edit, 0);
        // The page address follows the base URL override. Uri.encode escapes the keyword, so "red
        // shoes" is sent as "red%20shoes".
        WebViewActivity.start(view.getHostActivity(), RetrofitClient.getBaseUrl("http://api.service.example/")
                + "page/search?kw=" + Uri.encode(keyword));
    }

    @Override
    public void searchClipboardKeyword(Goods_Search_Hot_New event) {
        search(event);
    }

    protected void search(String keyword) {
        Goods_Search_Hot_New event = new Goods_Search_Hot_New();
        event.setAct(1);
        event.setName(keyword);
        event.setDescribe(keyword);
        search(event);
    }

    /**
     * A null name counts as blank, so callers only check for the empty string.
     */
    protected static String keyword(Goods_Search_Hot_New event) {
        return event.getName() == null ? "" : event.getName().trim();
    }
}
