/*
 * Backs a support ViewPager with framework fragments placed through one fragment manager.
 * instantiateItem and destroyItem queue add, attach and detach steps in one shared transaction,
 * which whichever of them runs first opens. finishUpdate commits that transaction and runs it at
 * once, so each pager pass becomes a single transaction. setPrimaryItem records in primaryItem the
 * page being shown and moves the visible hint to it.
 */
package com.veldevio.shoppingguide.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages of framework fragments for the support ViewPager: each page's fragment is added to the
 * given fragment manager once and then attached and detached as the pager needs it. Only the
 * current page's fragment is visible to the user (setUserVisibleHint).
 */
public abstract class BaseFragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private Fragment primaryItem;

    public BaseFragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // The tag ties a fragment to its container and item id, so a page detached earlier is
        // found again and reattached rather than added twice. For example, container id 7 and
        // position 2 give "pager:7:2".
        String tag = "pager:" + container.getId() + ":" + getItemId(position);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = getItem(position);
            transaction.add(container.getId(), fragment, tag);
        }
        // A new or reattached page that is not the current one starts hidden; setPrimaryItem sets
        // the hint for the page shown.
        if (fragment != primaryItem) {
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    /**
     * The tag is built from this id, so a page finds its earlier fragment only while the id for
     * its position stays the same.
     */
    protected long getItemId(int position) {
        return position;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        transaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != primaryItem) {
            if (primaryItem != null) {
                primaryItem.setUserVisibleHint(false);
            }
            fragment.setUserVisibleHint(true);
            primaryItem = fragment;
        }
    }

    public Fragment getPrimaryItem() {
        return primaryItem;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // Allowing state loss lets the commit go through after the host has saved its state.
            // Executing pending transactions at once gives the fragments their views before
            // isViewFromObject compares them.
            transaction.commitAllowingStateLoss();
            transaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
