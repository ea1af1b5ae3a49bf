/*
 * Presenter contract for the all-search page: loading its data, and searching by an entry,
 * directly or as a clipboard keyword.
 */
package com.veldevio.shoppingguide.presenter.fpresenter.contract;

import com.veldevio.shoppingguide.model.db.Goods_Search_Hot_New;

public interface AllSearchPresenter {

    void loadData();

    void search(Goods_Search_Hot_New event);

    void searchClipboardKeyword(Goods_Search_Hot_New event);
}
