/*
 * Flow layout of clickable labels: setShopstandardDatalist rebuilds them from strings, onMeasure
 * and onLayout both run place to wrap them into rows, and a click stores the label text for
 * getChooseText before notifying the listener. Width is taken straight from the measure spec;
 * height is the wrapped height, limited by resolveSize.
 */
package com.dortaria.app.ui.shop;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortaria.app.R;

import java.util.List;

/**
 * Text labels laid out left to right, wrapping onto new rows. A click remembers the label's text
 * and reports its position.
 */
public class ShopStandardChooseLy extends ViewGroup {
    /**
     * 10dp in pixels: the space between labels and between rows, and the label's side padding,
     * halved for the top and bottom.
     */
    private final int gap;
    /**
     * Zero leaves new labels without a background; only lists set after setClickSelBgRes use it.
     */
    private int bgRes;
    /**
     * Null until a label is clicked; replacing the list keeps the old text.
     */
    private String chooseText;
    private OnItemClickListerer onItemClickListerer;

    public ShopStandardChooseLy(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (10 * getResources().getDisplayMetrics().density);
    }

    public void setClickSelBgRes(int resId) {
        bgRes = resId;
    }

    public void setOnItemClickListerer(OnItemClickListerer listener) {
        onItemClickListerer = listener;
    }

    public String getChooseText() {
        return chooseText;
    }

    public void setShopstandardDatalist(List<String> data) {
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            final TextView label = new TextView(getContext());
            label.setText(data.get(i));
            label.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_content));
            if (bgRes != 0) {
                label.setBackgroundResource(bgRes);
            }
            label.setPadding(gap, gap / 2, gap, gap / 2);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseText = label.getText().toString();
                    if (onItemClickListerer != null) {
                        onItemClickListerer.onItemClick(position, getChildCount());
                    }
                }
            });
            addView(label);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(place(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, true);
    }

    /**
     * Walks the labels row by row; lays them out when asked and returns the height used.
     */
    private int place(int width, boolean layout) {
        int left = getPaddingLeft();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Wraps when the label would pass the right padding, but never for the first label of
            // a row. Example with width 300, no padding, gap 10 and labels 120 wide: the first
            // sits at x 0, the second at 130 ending at 250, and the third would end at 380, so it
            // starts the next row.
            if (x > left && x + w > width - getPaddingRight()) {
                x = left;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + w, y + h);
            }
            x += w + gap;
            rowHeight = Math.max(rowHeight, h);
        }
        // With no labels, the height is just the vertical padding.
        return y + rowHeight + getPaddingBottom();
    }

    public interface OnItemClickListerer {
        void onItemClick(int position, int itemsize);
    }
}
