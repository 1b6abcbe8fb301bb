/*
 * Two load triggers on one SwipeRefreshLayout: its own pull to refresh is forwarded as
 * onLoading(TOP), and a scroll listener on each direct RecyclerView child fires onLoading(BOTTOM)
 * when a downward scroll can go no further. The loadingMore flag and isRefreshing keep the two
 * from overlapping, and setLoadingComplete clears both. The top is switched through setEnabled and
 * the bottom through its own flag, which starts off.
 */
package com.dortaria.app.widget.list;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

/**
 * Pull down reports Gravity.TOP; scrolling the inner RecyclerView to its end reports
 * Gravity.BOTTOM. Each side reports only while enabled, and the bottom only once until
 * setLoadingComplete.
 */
public class RefreshSlideLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {
    private OnPullLoadingListener listener;
    private boolean bottomEnable;
    private boolean loadingMore;

    public RefreshSlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after inflation, so only RecyclerViews declared as children in XML get the
        // listener; one added later in code does not.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // dy > 0 limits this to downward scrolls, and canScrollVertically(1) being
                        // false means the end is reached; nothing fires during a refresh.
                        if (dy > 0 && bottomEnable && !loadingMore && !isRefreshing()
                                && !recyclerView.canScrollVertically(1) && listener != null) {
                            loadingMore = true;
                            listener.onLoading(Gravity.BOTTOM);
                        }
                    }
                });
            }
        }
    }

    public void setSlideEnable(int gravity, boolean enable) {
        if (gravity == Gravity.TOP) {
            setEnabled(enable);
        } else if (gravity == Gravity.BOTTOM) {
            bottomEnable = enable;
        }
    }

    public void setOnPullLoadingListener(OnPullLoadingListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRefresh() {
        if (listener != null) {
            listener.onLoading(Gravity.TOP);
        }
    }

    public void performRefresh() {
        // Shows the spinner and reports TOP at once, because setRefreshing(true) alone does not
        // call the refresh listener.
        setRefreshing(true);
        onRefresh();
    }

    public void setLoadingComplete() {
        setRefreshing(false);
        loadingMore = false;
    }

    public interface OnPullLoadingListener {
        void onLoading(int gravity);
    }
}
