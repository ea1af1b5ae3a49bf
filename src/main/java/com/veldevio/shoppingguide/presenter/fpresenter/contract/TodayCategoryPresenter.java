package com.veldevio.shoppingguide.presenter.fpresenter.contract;

/**
 * Contract of the today category list. The type codes of loadData are listed on it.
 */
public interface TodayCategoryPresenter {

    void setPage(int page);

    void initAdapter();

    void initHeader();

    /** 70002: first load (shows the loading layout); 70001: pull-to-refresh. */
    void loadData(int type);
}
