/*
 * Presenter contract for one ddq list: setting its page, setting up its adapter, and loading by
 * type.
 */
package com.veldevio.shoppingguide.presenter.fpresenter.contract;

public interface DdqListPresenter {

    void setPage(int page);

    void initAdapter();

    void loadData(int type);
}
