/*
 * Presenter contract for a goods list: setting the float position, setting up the list, and
 * loading by type.
 */
package com.veldevio.shoppingguide.presenter.fpresenter.contract;

public interface GoodsListPresenter {

    void setPosition(int position);

    void initList();

    void loadList(int type);
}
