package com.veldevio.shoppingguide.adapter;

import android.app.Fragment;
import android.app.FragmentManager;

import com.veldevio.shoppingguide.model.RushBuyRoundBean;
import com.veldevio.shoppingguide.ui.fragment.IndexDdqListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One IndexDdqListFragment page per rush-buy round. A new round list replaces every page.
 */
public class DdqFragmentAdapter extends BaseFragmentPagerAdapter {

    private List<Fragment> pages = new ArrayList<>();
    private long firstId;

    public DdqFragmentAdapter(FragmentManager fragmentManager, List<RushBuyRoundBean> rounds) {
        super(fragmentManager);
        setData(rounds);
    }

    public void setData(List<RushBuyRoundBean> rounds) {
        // Ids of the new pages follow those of the old ones, so the pager adds them as new fragments.
        firstId += pages.size();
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
    protected long getItemId(int position) {
        return firstId + position;
    }

    @Override
    public int getItemPosition(Object object) {
        int position = pages.indexOf(object);
        return position < 0 ? POSITION_NONE : position;
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
