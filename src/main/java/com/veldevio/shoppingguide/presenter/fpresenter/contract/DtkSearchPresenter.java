/*
 * Presenter contract for the search home: loading data and history, refreshing, and searching by
 * an entry.
 */
package com.veldevio.shoppingguide.presenter.fpresenter.contract;

import com.veldevio.shoppingguide.model.db.Goods_Search_Hot_New;

public interface DtkSearchPresenter {

    void loadData();

    void loadHistory();

    void refresh();

    void search(Goods_Search_Hot_New event);
}
