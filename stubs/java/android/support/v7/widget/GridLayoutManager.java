// Stand-in for android.support.v7.widget.GridLayoutManager: a small working replacement, written from its callers.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context, VERTICAL, false);
        // Unlike the library, which rejects a span count below 1, this stub accepts it.
        this.spanCount = spanCount;
    }

    @Override
    int spanCountForLayout() {
        return spanCount;
    }
}
