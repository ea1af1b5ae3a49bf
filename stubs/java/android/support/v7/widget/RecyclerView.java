// Stand-in for android.support.v7.widget.RecyclerView: a small working replacement, written from its callers.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out a RecyclerView as a plain ViewGroup: each adapter item gets its own holder and child
 * view. Rows are measured in span-count columns into one content height, and scrolling moves the
 * whole view within it. Unlike the library, it keeps every item's view at once and never recycles
 * them. Positions, visible rows and scroll offsets all come from this one list of holders.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ViewHolder> holders = new ArrayList<ViewHolder>();
    private final List<ItemDecoration> decorations = new ArrayList<ItemDecoration>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<OnScrollListener>();
    private final State state = new State();
    private final int touchSlop;
    private int contentHeight;
    private int pendingPosition = NO_POSITION;
    private int scrollState = SCROLL_STATE_IDLE;
    private boolean dataChanged;
    private float lastY;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // The flag is ignored here; the library keeps it.
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.recyclerView = null;
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.recyclerView = this;
            adapter.onAttachedToRecyclerView(this);
        }
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager manager) {
        if (layoutManager != null) {
            layoutManager.recyclerView = null;
        }
        layoutManager = manager;
        if (manager != null) {
            manager.recyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public int getChildAdapterPosition(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder.position;
            }
        }
        return NO_POSITION;
    }

    public void scrollToPosition(int position) {
        pendingPosition = position;
        if (isLaidOut() && !isLayoutRequested()) {
            applyPendingPosition();
        }
    }

    private void applyPendingPosition() {
        int position = pendingPosition;
        pendingPosition = NO_POSITION;
        if (position >= 0 && position < holders.size()) {
            scrollTo(0, holders.get(position).slotTop - getPaddingTop());
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    // Scrolling to an absolute y works here, clamped to 0 and contentHeight minus height; the
    // library's scrollTo does not scroll and only logs a warning.
    @Override
    public void scrollTo(int x, int y) {
        int target = Math.max(0, Math.min(y, contentHeight - getHeight()));
        int dy = target - getScrollY();
        if (dy != 0) {
            super.scrollTo(0, target);
            for (OnScrollListener listener : new ArrayList<OnScrollListener>(scrollListeners)) {
                listener.onScrolled(this, 0, dy);
            }
        }
    }

    private void setScrollState(int newState) {
        // An idle state is sent to listeners even when already idle; the library returns early
        // when the state is unchanged.
        if (newState == SCROLL_STATE_IDLE || newState != scrollState) {
            scrollState = newState;
            for (OnScrollListener listener : new ArrayList<OnScrollListener>(scrollListeners)) {
                listener.onScrollStateChanged(this, newState);
            }
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        return contentHeight;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - lastY) > touchSlop) {
            lastY = ev.getY();
            setScrollState(SCROLL_STATE_DRAGGING);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollState == SCROLL_STATE_DRAGGING || Math.abs(ev.getY() - lastY) > touchSlop) {
                    setScrollState(SCROLL_STATE_DRAGGING);
                    scrollBy(0, (int) (lastY - ev.getY()));
                    lastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollState != SCROLL_STATE_IDLE) {
                    setScrollState(SCROLL_STATE_IDLE);
                }
                break;
        }
        return true;
    }

    private void bind(ViewHolder holder, int position) {
        holder.position = position;
        adapter.onBindViewHolder(holder, position);
    }

    /** Creates and binds one holder per item, in adapter order. */
    void rebuild() {
        for (ViewHolder holder : holders) {
            holder.position = NO_POSITION;
        }
        holders.clear();
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getItemCount();
        // Unlike the library, which creates views only for rows that are shown and reuses them.
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = adapter.onCreateViewHolder(this, type);
            holder.viewType = type;
            bind(holder, i);
            holders.add(holder);
            addView(holder.itemView);
        }
        requestLayout();
    }

    /** Marks every row changed; they are bound at the next layout, which a detached list does not get. */
    void dataSetChanged() {
        dataChanged = true;
        requestLayout();
    }

    private void bindChangedRows() {
        dataChanged = false;
        int count = adapter.getItemCount();
        boolean same = count == holders.size();
        for (int i = 0; same && i < count; i++) {
            same = adapter.getItemViewType(i) == holders.get(i).viewType;
        }
        if (!same) {
            rebuild();
            return;
        }
        for (int i = 0; i < count; i++) {
            bind(holders.get(i), i);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (dataChanged && adapter != null) {
            bindChangedRows();
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int spans = layoutManager == null ? 1 : layoutManager.spanCountForLayout();
        int columnWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight()) / spans;
        int rowTop = getPaddingTop();
        int rowHeight = 0;
        Rect offsets = new Rect();
        for (int i = 0; i < holders.size(); i++) {
            ViewHolder holder = holders.get(i);
            View child = holder.itemView;
            int column = i % spans;
            if (column == 0 && i > 0) {
                rowTop += rowHeight;
                rowHeight = 0;
            }
            holder.decor.setEmpty();
            for (ItemDecoration decoration : decorations) {
                offsets.setEmpty();
                decoration.getItemOffsets(offsets, child, this, state);
                holder.decor.left += offsets.left;
                holder.decor.top += offsets.top;
                holder.decor.right += offsets.right;
                holder.decor.bottom += offsets.bottom;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = holder.decor.left + lp.leftMargin;
            int top = holder.decor.top + lp.topMargin;
            int bottom = holder.decor.bottom + lp.bottomMargin;
            int childWidth = Math.max(0, columnWidth - left - holder.decor.right - lp.rightMargin);
            int heightSpec = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), heightSpec);
            holder.slotTop = rowTop;
            holder.childLeft = getPaddingLeft() + column * columnWidth + left;
            holder.childTop = rowTop + top;
            rowHeight = Math.max(rowHeight, top + child.getMeasuredHeight() + bottom);
        }
        contentHeight = rowTop + rowHeight + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(contentHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (ViewHolder holder : holders) {
            View child = holder.itemView;
            child.layout(holder.childLeft, holder.childTop,
                    holder.childLeft + child.getMeasuredWidth(), holder.childTop + child.getMeasuredHeight());
        }
        scrollTo(0, getScrollY());
        if (pendingPosition != NO_POSITION) {
            applyPendingPosition();
        }
    }

    /** Adapter position of the first (or last) child that shows in the viewport, or NO_POSITION. */
    int visiblePosition(boolean first) {
        int found = NO_POSITION;
        for (ViewHolder holder : holders) {
            View child = holder.itemView;
            if (child.getBottom() > getScrollY() && child.getTop() < getScrollY() + getHeight()) {
                found = holder.position;
                if (first) {
                    break;
                }
            }
        }
        return found;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.dataSetChanged();
            }
        }

        /**
         * Rebinds every row here; the library rebinds only the changed position.
         */
        public final void notifyItemChanged(int position) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int viewType;
        int slotTop;
        int childLeft;
        int childTop;
        final Rect decor = new Rect();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        /** Columns the RecyclerView lays its items out in. */
        int spanCountForLayout() {
            return 1;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public static class State {
    }
}
