/*
 * A tab layout type that adds no behaviour to EnhanceTabLayout and passes both constructors
 * straight through.
 */
package com.dortaria.app.ui.data;

import android.content.Context;
import android.util.AttributeSet;

import com.dortaria.app.ui.shop.EnhanceTabLayout;

public class DataTabItemLy extends EnhanceTabLayout {
    public DataTabItemLy(Context context) {
        super(context);
    }

    public DataTabItemLy(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
