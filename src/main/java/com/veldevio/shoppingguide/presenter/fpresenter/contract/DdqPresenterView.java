/*
 * Contract for the ddq screen: loading its data and switching to another round by position and tab
 * value.
 */
package com.veldevio.shoppingguide.presenter.fpresenter.contract;

public interface DdqPresenterView {

    void loadData();

    void switchRound(int position, String tabValue);
}
