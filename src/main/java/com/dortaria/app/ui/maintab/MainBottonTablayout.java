/*
 * Horizontal bar of equally weighted bottom tabs built from a list of BottomTab. setmBottomTabs
 * replaces the list and rebuilds the bar through initTabViews, which inflates one item per tab,
 * tags it with its index and selects tab 0. Selection state lives in mCurrentTab and
 * mLastClickTabView. updateTabState repaints the old view as unselected, then paints the new one,
 * so the two fields must stay in step. A tab uses Glide with its URLs when both URLs are
 * non-empty, and its bundled icons otherwise.
 */
package com.dortaria.app.ui.maintab;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dortaria.app.R;
import com.dortaria.app.net.API;

import java.util.ArrayList;
import java.util.List;

public class MainBottonTablayout extends LinearLayout {
    /**
     * Tab data; its indices match mBottomTabViews, the child positions and the view tags.
     */
    private List<BottomTab> mBottomTabs = new ArrayList<>();
    /**
     * One inflated item per tab, in list order, used to find the view for an index.
     */
    private List<View> mBottomTabViews = new ArrayList<>();
    /**
     * -1 means nothing is selected; it is reset to -1 whenever a new list is set.
     */
    private int mCurrentTab = -1;

    /**
     * The view now painted as selected; it is null until the first selection and after a reset.
     */
    private View mLastClickTabView = null;
    private Context mContext;

    private OnTabChangeListener mOnTabChangeListener;

    public MainBottonTablayout(Context context) {
        this(context, null);
    }

    public MainBottonTablayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainBottonTablayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init();
    }

    private void init() {
        setBackgroundColor(Color.WHITE);
        // 横向布局
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * 给 position 位置 添加 view
     *
     * @param position 添加到的position 位置
     * @param view     添加的view
     */
    private void addChildTab(int position, View view) {
        // Children must be added in index order, as initTabViews does, because addView inserts at
        // position.
        ImageView main_buttom_tab_img = view
                .findViewById(R.id.main_buttom_tab_img);
        TextView main_buttom_tab_text = view
                .findViewById(R.id.main_buttom_tab_text);

        main_buttom_tab_text.setText(mBottomTabs.get(position).getTabName());

        BottomTab tab = mBottomTabs.get(position);

        main_buttom_tab_text.setText(tab.getTabName());
        if (!TextUtils.isEmpty(tab.getTabNameUnSelectColor())) {
            main_buttom_tab_text.setTextColor(Color.parseColor(tab.getTabNameUnSelectColor()));
        }

        int defaultIcon = tab.getTabUnSelectIcon();
        String defaultUrl = API.getImgLoadUrl(tab.getTabUnSelectUrl()),
                selectUrl = API.getImgLoadUrl(tab.getTabSelectUrl());
        // If either resolved URL is empty, the bundled unselected icon is shown; otherwise Glide
        // loads the unselected URL with that icon as placeholder.
        if (TextUtils.isEmpty(defaultUrl) || TextUtils.isEmpty(selectUrl)) {
            main_buttom_tab_img.setImageResource(defaultIcon);
        } else {
            Glide.with(mContext).load(defaultUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(defaultIcon).into(main_buttom_tab_img);
        }

        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // The index comes from the tag set in initTabViews.
                int position = (Integer) v.getTag();

                // Tapping a new tab repaints it and reports onTabSelect; tapping the current tab
                // only reports onTabSelected. Tapping tab 2 twice gives onTabSelect(2), then
                // onTabSelected(2).
                if (mCurrentTab != position) {// 如果点击的和当前的位置不相等
                    setCurrentTab(position);
                    if (mOnTabChangeListener != null) {
                        mOnTabChangeListener.onTabSelect(position,
                                (mBottomTabs.get(position)));
                    }
                } else {
                    if (mOnTabChangeListener != null) {
                        mOnTabChangeListener.onTabSelected(position,
                                mBottomTabs.get(position));
                    }
                }

            }
        });
        // Width 0 with weight 1 splits the bar evenly, so four tabs each take a quarter.
        LayoutParams params = new LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        params.gravity = Gravity.CENTER;
        addView(view, position, params);
    }

    /**
     * 外部设置数组
     *
     * @param mBottomTabs
     */
    public void setmBottomTabs(List<BottomTab> mBottomTabs) {
        // The list is kept by reference; a null or empty list leaves an empty bar with nothing
        // selected.
        this.mBottomTabs = mBottomTabs;
        removeAllViews();
        mBottomTabViews.clear();
        mCurrentTab = -1;
        mLastClickTabView = null;
        if (null != mBottomTabs && !mBottomTabs.isEmpty()) {
            initTabViews();
        }
    }

    public List<BottomTab> getmBottomTabs() {
        return mBottomTabs;
    }

    /**
     * Expects a non-empty mBottomTabs because it selects index 0, and an empty bar because it
     * appends children; setmBottomTabs ensures both.
     */
    public void initTabViews() {
        for (int i = 0; i < mBottomTabs.size(); i++) {
            View tabView = LayoutInflater.from(mContext).inflate(
                    R.layout.layout_main_tab_item, null);
            tabView.setTag(i);
            addChildTab(i, tabView);
            // 记录 tab 的 view,用于定位到某个位置
            mBottomTabViews.add(tabView);
        }
        setCurrentTab(0);
        //初始化显示第一个
        if (null != mOnTabChangeListener) {
            // Only a listener set before this call hears the initial selection of tab 0.
            mOnTabChangeListener.onTabSelect(0,
                    mBottomTabs.get(0));
        }
    }

    public void setCurrentTab(int currentTab) {
        // updateTabState reads the old mCurrentTab to find the previous tab, so mCurrentTab must
        // change only after it.
        updateTabState(currentTab);
        mCurrentTab = currentTab;
    }

    private void updateTabState(int currentPosition) {
        if (null != mLastClickTabView) {
            BottomTab lastTab = mBottomTabs.get(mCurrentTab);
            TextView tv = mLastClickTabView.findViewById(R.id.main_buttom_tab_text);
            ImageView ig = mLastClickTabView.findViewById(R.id.main_buttom_tab_img);
            if (!TextUtils.isEmpty(lastTab.getTabNameUnSelectColor())) {
                tv.setTextColor(Color.parseColor(lastTab.getTabNameUnSelectColor()));
            }

            if (TextUtils.isEmpty(lastTab.getTabSelectUrl()) || TextUtils.isEmpty(lastTab.getTabUnSelectUrl())) {
                ig.setImageResource(lastTab.getTabUnSelectIcon());
            } else {
                Glide.with(mContext).load(API.getImgLoadUrl(lastTab.getTabUnSelectUrl())).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(lastTab.getTabUnSelectIcon()).into(ig);
            }
        }

        View clickTabView = mBottomTabViews.get(currentPosition);
        BottomTab bottomTab = mBottomTabs.get(currentPosition);

        TextView tv = clickTabView.findViewById(R.id.main_buttom_tab_text);
        ImageView ig = clickTabView.findViewById(R.id.main_buttom_tab_img);

        if (!TextUtils.isEmpty(bottomTab.getTabNameSelectColor())) {
            tv.setTextColor(Color.parseColor(bottomTab.getTabNameSelectColor()));
        }
        // The selected icon follows the same rule as the unselected one: URLs only when both are
        // set.
        if (TextUtils.isEmpty(bottomTab.getTabSelectUrl()) || TextUtils.isEmpty(bottomTab.getTabUnSelectUrl())) {
            ig.setImageResource(bottomTab.getTabSelectIcon());
        } else {
            Glide.with(mContext).load(API.getImgLoadUrl(bottomTab.getTabSelectUrl())).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(bottomTab.getTabSelectIcon()).into(ig);
        }

        mLastClickTabView = clickTabView;
    }

    /**
     * onTabSelect fires when the selection changes, including the first selection of tab 0;
     * onTabSelected fires when the current tab is tapped again.
     */
    public interface OnTabChangeListener {

        void onTabSelect(int position, BottomTab bottomTab);

        void onTabSelected(int position, BottomTab bottomTab);

    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.mOnTabChangeListener = listener;
    }

}
