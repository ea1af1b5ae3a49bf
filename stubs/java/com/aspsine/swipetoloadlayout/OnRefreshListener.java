// Stand-in for com.aspsine.swipetoloadlayout.OnRefreshListener: a small working replacement, written from its callers.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
