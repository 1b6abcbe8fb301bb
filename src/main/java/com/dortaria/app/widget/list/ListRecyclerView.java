package com.dortaria.app.widget.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView with a vertical list by default, item clicks, a scroll callback and an optional
 * divider.
 */
public class ListRecyclerView extends RecyclerView {
    private OnItemClickListener onItemClickListener;
    private OnScrollChangedListener onScrollChangedListener;

    private final OnClickListener itemClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = getChildAdapterPosition(v);
            if (position != NO_POSITION) {
                BaseAdapter adapter = (BaseAdapter) getAdapter();
                onItemClickListener.onItemClick(adapter, v, position, adapter.getItemId(position));
            }
        }
    };

    public ListRecyclerView(Context context) {
        this(context, null);
    }

    public ListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                // Rows inflated without a parent span the list's width.
                return new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
        });
    }

    /**
     * Draws the drawable below each row, height pixels tall. A null drawable adds no divider.
     */
    public void setDivider(final Drawable divider, final int height) {
        if (divider == null) {
            return;
        }
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                outRect.set(0, 0, 0, height);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, State state) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    int top = child.getBottom();
                    divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height);
                    divider.draw(c);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        onScrollChangedListener = listener;
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        if (onItemClickListener != null) {
            child.setOnClickListener(itemClick);
        }
    }

    @Override
    public void onScrolled(final int dx, final int dy) {
        super.onScrolled(dx, dy);
        if (onScrollChangedListener != null) {
            final int l = computeHorizontalScrollOffset();
            final int t = computeVerticalScrollOffset();
            Runnable report = new Runnable() {
                @Override
                public void run() {
                    onScrollChangedListener.onScrollChanged(l, t, l - dx, t - dy);
                }
            };
            // RecyclerView reports onScrolled(0, 0) at the end of a layout pass; a view the
            // listener shows then would be laid out at 0x0, so the report waits for the pass.
            if (isInLayout()) {
                post(report);
            } else {
                report.run();
            }
        }
    }

    /**
     * Adapter position of the first visible row, or NO_POSITION when there is none or the layout
     * manager is not a LinearLayoutManager (GridLayoutManager included).
     */
    public int getFirstVisiableItemIndex() {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        }
        return NO_POSITION;
    }

    public abstract static class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    }

    public interface OnItemClickListener {
        void onItemClick(BaseAdapter adapter, View v, int position, long id);
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
