/*
 * Builds one list fragment per rush-buy round, in the rounds' order, and serves them as pager
 * pages. setData drops the old fragments, makes fresh ones and tells the pager the set changed.
 */
package com.veldevio.shoppingguide.adapter;

import android.app.Fragment;
import android.app.FragmentManager;

import com.veldevio.shoppingguide.model.RushBuyRoundBean;
import com.veldevio.shoppingguide.ui.fragment.IndexDdqListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One IndexDdqListFragment page per rush-buy round.
 */
public class DdqFragmentAdapter extends BaseFragmentPagerAdapter {

    private List<Fragment> pages = new ArrayList<>();

    public DdqFragmentAdapter(FragmentManager fragmentManager, List<RushBuyRoundBean> rounds) {
        super(fragmentManager);
        setData(rounds);
    }

    public void setData(List<RushBuyRoundBean> rounds) {
        // rounds must not be null; an empty list gives a pager with no pages.
        pages = new ArrayList<>();
        for (RushBuyRoundBean round : rounds) {
            pages.add(IndexDdqListFragment.newInstance(round));
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
