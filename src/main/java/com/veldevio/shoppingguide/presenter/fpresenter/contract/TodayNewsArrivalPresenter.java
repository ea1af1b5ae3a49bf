/*
 * Presenter contract for the today new-arrivals list, as implemented by
 * TodayNewsArrivalPresenterImpl.
 */
package com.veldevio.shoppingguide.presenter.fpresenter.contract;

public interface TodayNewsArrivalPresenter {

    void initList();

    void refreshList();

    void setPosition(int position);
}
