/*
 * Builds a title bar in code: a single-line title centred in the bar and a back arrow on the left
 * edge, both in the content text colour. The arrow is a path drawn into a ShapeDrawable. It starts
 * GONE, and once shown it calls onBackPressed on the hosting Activity. isEmpty reports when
 * neither part has anything to show.
 */
package com.dortaria.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortaria.app.R;

/**
 * Title bar of BaseActivity: a centred title and a back arrow that stays hidden until
 * showBackNavigation.
 */
public class TitleToolbar extends RelativeLayout {
    private final TextView tvTitle;
    private final ImageView imgBack;

    public TitleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int color = ContextCompat.getColor(context, R.color.text_color_content);
        float dp = getResources().getDisplayMetrics().density;

        tvTitle = new TextView(context);
        tvTitle.setTextColor(color);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setSingleLine();
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(tvTitle, titleParams);

        // A chevron in a 24x24 box, drawn from (15,4) to the point at (7,12) and back out to
        // (15,20); PathShape scales it to the drawable's bounds.
        Path path = new Path();
        path.moveTo(15, 4);
        path.lineTo(7, 12);
        path.lineTo(15, 20);
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, 24, 24));
        // Stroke rather than fill so the open path draws as lines; the width 2 is in the 24-unit
        // space and scales along with the path.
        arrow.getPaint().setStyle(Paint.Style.STROKE);
        arrow.getPaint().setStrokeWidth(2);
        arrow.getPaint().setColor(color);
        // A ShapeDrawable has no intrinsic size of its own, so 24dp gives the ImageView a size to
        // wrap.
        arrow.setIntrinsicWidth((int) (24 * dp));
        arrow.setIntrinsicHeight((int) (24 * dp));
        imgBack = new ImageView(context);
        imgBack.setImageDrawable(arrow);
        int pad = (int) (12 * dp);
        imgBack.setPadding(pad, pad, pad, pad);
        imgBack.setVisibility(GONE);
        imgBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        backParams.addRule(CENTER_VERTICAL);
        addView(imgBack, backParams);
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void showBackNavigation() {
        imgBack.setVisibility(VISIBLE);
    }

    /**
     * True while the bar has neither a title nor the back arrow to show.
     */
    public boolean isEmpty() {
        // Example: with no title set and the arrow still GONE this returns true; after
        // showBackNavigation it returns false.
        return tvTitle.length() == 0 && imgBack.getVisibility() != VISIBLE;
    }

    public void showTextBlod() {
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
