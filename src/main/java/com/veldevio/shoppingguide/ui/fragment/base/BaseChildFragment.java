package com.veldevio.shoppingguide.ui.fragment.base;

/**
 * Base of the pages that a tab fragment holds in its own pager (see BaseChildFragmentAdapter).
 */
public class BaseChildFragment extends BaseFragment {

    /**
     * Empty here, and nothing in this class calls it.
     */
    public void onItemClickStub() {
    }
}
