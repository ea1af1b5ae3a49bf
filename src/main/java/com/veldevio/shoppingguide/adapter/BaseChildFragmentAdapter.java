/*
 * Keeps the child fragments of a tab fragment as pager pages and leaves adding, attaching and
 * detaching them to the base pager class. setData swaps in the caller's list and notifies the
 * pager, which then asks again for the count and for each page.
 */
package com.veldevio.shoppingguide.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

import com.veldevio.shoppingguide.ui.fragment.base.BaseChildFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The child pages of a tab fragment (their titles are the tab row's).
 */
public class BaseChildFragmentAdapter extends BaseFragmentPagerAdapter {

    private List<BaseChildFragment> fragments = new ArrayList<>();

    public BaseChildFragmentAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
    }

    public void setData(List<String> titles, List<BaseChildFragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
