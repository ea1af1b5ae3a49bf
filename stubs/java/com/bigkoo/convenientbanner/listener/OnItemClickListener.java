// Stand-in for com.bigkoo.convenientbanner.listener.OnItemClickListener: a small working replacement, written from its callers.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
