/*
 * Presenter contract for the personal page: its data, clearing the cache, sharing, checking for
 * updates, and opening link or trade pages by code.
 */
package com.veldevio.shoppingguide.presenter.fpresenter.contract;

public interface PersonalPresenter {

    void initData();

    void clearCache();

    void share();

    void checkUpdate();

    void toLinkPage(int code);

    void toTradePage(int code);
}
