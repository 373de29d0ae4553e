/*
 * Turns vertical drags on its content view (the child with id swipe_target, else the first child)
 * into refresh or load-more requests. onInterceptTouchEvent records where the touch went down.
 * Once the drag passes the touch slop toward an edge the content can no longer scroll past, it
 * claims the gesture. onTouchEvent then shifts the content by half the drag distance; on release
 * it starts the operation if that half-distance reaches triggerOffset, and otherwise snaps the
 * content back. The refreshing and loadingMore flags stop new gestures, and stop each other from
 * starting, until the page clears them; clearing a flag also resets the offset.
 */
package com.pelrerel.wlhy.driver.widget.swipeToLoadLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.pelrerel.wlhy.driver.R;

/**
 * 下拉刷新、上拉加载更多的容器。内容视图的id为 swipe_target:
 * 内容已在顶部时下拉超过阈值触发 onRefresh, 已在底部时上拉超过阈值触发 onLoadMore;
 * 页面用 setRefreshing(false) / setLoadingMore(false) 结束。
 */
public class SwipeToLoadLayout extends FrameLayout {

    /**
     * pullMode states: no gesture claimed, a downward drag with the content at its top, and an
     * upward drag with the content at its bottom.
     */
    private static final int NONE = 0, PULL_DOWN = 1, PULL_UP = 2;

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    private final int touchSlop;
    /**
     * 64 dp in pixels. At density 3 this is 192 px, and because the content moves half the finger
     * distance, the finger must travel 384 px.
     */
    private final int triggerOffset;
    /**
     * Set on ACTION_DOWN in onInterceptTouchEvent; onTouchEvent measures the drag from it.
     */
    private float downY;
    private int pullMode = NONE;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerOffset = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setRefreshing(boolean refreshing) {
        // Only a false-to-true change while no load-more is running counts as a start. Repeated
        // calls therefore never fire onRefresh twice, but the flag is stored even when no start
        // happens.
        boolean start = refreshing && !this.refreshing && !loadingMore;
        this.refreshing = refreshing;
        if (start && onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
        // Passing true leaves the content where the drag left it, so it stays pulled down during
        // the refresh. Passing false returns it to offset 0.
        if (!refreshing) {
            resetTarget();
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        // Same start rule as setRefreshing: only a false-to-true change while no refresh is
        // running fires onLoadMore.
        boolean start = loadingMore && !this.loadingMore && !refreshing;
        this.loadingMore = loadingMore;
        if (start && onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
        if (!loadingMore) {
            resetTarget();
        }
    }

    private View getTarget() {
        View target = findViewById(R.id.swipe_target);
        // Falls back to the first child, and returns null when there are no children; every caller
        // checks for null.
        return target != null ? target : (getChildCount() > 0 ? getChildAt(0) : null);
    }

    private void resetTarget() {
        View target = getTarget();
        if (target != null) {
            target.setTranslationY(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = getTarget();
        // While an operation runs, or with no content view, every touch is left to the children
        // and pullMode is not touched.
        if (target == null || refreshing || loadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullMode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // canScrollVertically(-1) is false when the content is already at its top. A
                // direction counts only if a listener exists for it, so a layout without a refresh
                // listener never claims downward drags.
                if (dy > touchSlop && onRefreshListener != null && !target.canScrollVertically(-1)) {
                    pullMode = PULL_DOWN;
                } else if (dy < -touchSlop && onLoadMoreListener != null && !target.canScrollVertically(1)) {
                    pullMode = PULL_UP;
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture away from the child and sends its events to
        // onTouchEvent.
        return pullMode != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View target = getTarget();
        // Without a claimed pull, the event gets the plain FrameLayout handling.
        if (target == null || pullMode == NONE) {
            return super.onTouchEvent(event);
        }
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The offset is half the drag, clamped to the pull's direction. For a pull-down,
                // dy 300 gives 150; dragging back above the start point, dy -40 gives 0.
                target.setTranslationY(pullMode == PULL_DOWN ? Math.max(dy, 0) / 2 : Math.min(dy, 0) / 2);
                return true;
            case MotionEvent.ACTION_UP:
                // pullMode is cleared before the listener runs, so the next gesture starts from
                // NONE even if the callback re-enters this layout.
                int mode = pullMode;
                pullMode = NONE;
                // With triggerOffset 192, dy 400 gives 200 and starts a refresh, while dy 380
                // gives 190 and snaps back.
                if (mode == PULL_DOWN && dy / 2 >= triggerOffset) {
                    setRefreshing(true);
                } else if (mode == PULL_UP && -dy / 2 >= triggerOffset) {
                    setLoadingMore(true);
                } else {
                    resetTarget();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pullMode = NONE;
                resetTarget();
                return true;
            default:
                // Other actions, such as extra pointers, are consumed without moving the content.
                return true;
        }
    }
}
