/*
 * Horizontal strip of text tabs built from a list of titles, each taking an equal share of the
 * width. Selection is only a colour: setSelItem paints the tab at the index in the selected colour
 * and every other tab in the content colour. A tap goes through setSelItem and then the listener,
 * while calling setSelItem directly notifies no one.
 */
package com.dortaria.app.ui.shop;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortaria.app.R;

import java.util.List;

/**
 * A row of equal-width text tabs. A tap selects the tab and reports it; setSelItem only selects.
 */
public class EnhanceTabLayout extends LinearLayout {
    private OnTabSelectListener onTabSelectListener;

    public EnhanceTabLayout(Context context) {
        this(context, null);
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addTab(List<String> titles) {
        // 10dp converted to pixels, used as the top and bottom padding of each tab.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        for (String title : titles) {
            // The index is taken before addView, so a second addTab call keeps numbering after the
            // existing tabs.
            final int index = getChildCount();
            TextView tab = new TextView(getContext());
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(0, pad, 0, pad);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelItem(index);
                    if (onTabSelectListener != null) {
                        onTabSelectListener.onTabSel(index);
                    }
                }
            });
            // Width 0 with weight 1 splits the row equally among all tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Every call resets the selection to the first tab, even when tabs were only appended.
        setSelItem(0);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
    }

    public void setSelItem(int index) {
        // An index outside the range, such as -1, leaves every tab unselected.
        for (int i = 0; i < getChildCount(); i++) {
            int color = i == index ? R.color.color_navigation_item_sel : R.color.text_color_content;
            ((TextView) getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(), color));
        }
    }

    public int getCount() {
        return getChildCount();
    }

    public interface OnTabSelectListener {
        void onTabSel(int index);
    }
}
