// Stand-in for com.aspsine.swipetoloadlayout.OnLoadMoreListener: a small working replacement, written from its callers.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
