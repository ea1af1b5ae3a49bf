/*
 * Contract for the editor-say page: setup, loading, refreshing, and key handling that returns a
 * boolean.
 */
package com.veldevio.shoppingguide.presenter.fpresenter.contract;

import android.view.KeyEvent;

public interface EditorSayPresenterView {

    void init();

    void loadData();

    void refresh();

    boolean onKeyDown(int keyCode, KeyEvent event);
}
