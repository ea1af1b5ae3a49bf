package com.veldevio.shoppingguide.ui.fragment.view;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zhy.view.flowlayout.TagFlowLayout;

public interface DtkSearchView extends AllSearchView {

    Intent getHostIntent();

    RelativeLayout getRelatedWordLayout();

    ListView getRelatedWordList();

    LinearLayout getHotListLayout();

    TagFlowLayout getHotFlowLayout();

    LinearLayout getCategoryListLayout();

    TagFlowLayout getCategoryFlowLayout();

    LinearLayout getHistoryListLayout();

    LinearLayout getClearHistoryLayout();

    TagFlowLayout getHistoryFlowLayout();
}
