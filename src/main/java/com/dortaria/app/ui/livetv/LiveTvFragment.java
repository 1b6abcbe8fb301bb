/*
 * Shows the top live screen with two tabs; each tab puts a LiveItemFragment into a child
 * container, built with the tab index as its type. A fragment is created the first time its tab is
 * selected and kept in mFragments. After that it is hidden and shown instead of replaced, so it
 * keeps its state. The first tab's fragment is shown as soon as the view is set up.
 */
package com.dortaria.app.ui.livetv;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dortaria.app.R;
import com.dortaria.app.base.BaseFragment;
import com.dortaria.app.ui.shop.EnhanceTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播
 */

public class LiveTvFragment extends BaseFragment {
    @BindView(R.id.fragment_livetv_tab_ly)
    protected EnhanceTabLayout mTably;
    @BindView(R.id.f_livetv_base_ly)
    protected LinearLayout lyBase;

    private int mSelectedIndex = 0;

    /**
     * One slot per tab, indexed like the list from getTabData.
     */
    protected BaseFragment[] mFragments = new BaseFragment[2];

    public static LiveTvFragment getInstance() {
        return new LiveTvFragment();
    }

    @Override
    public void initialView(View view, Bundle savedInstanceState) {
        mTably.addTab(getTabData());
        initDataFragment();
    }

    @Override
    public int fragmentView() {
        return R.layout.fragment_livete_main_layout;
    }

    protected void initDataFragment() {
        mTably.setOnTabSelectListener(new EnhanceTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSel(int index) {
                // Reuses the fragment already made for this tab and creates one only the first
                // time.
                BaseFragment fragment = mFragments[index];
                if (null == fragment) {
                    fragment = LiveItemFragment.getInstance(index);
                }
                changeFragment(index, fragment);
            }
        });
        // Shows tab 0 at the start; mSelectedIndex is 0 and its slot is empty, so nothing is
        // hidden.
        changeFragment(0, LiveItemFragment.getInstance(0));
    }

    protected void changeFragment(int index, BaseFragment fragment) {
        BaseFragment oldFragment = mFragments[mSelectedIndex];
        // Selecting the tab that is already shown does nothing.
        if (null == fragment || oldFragment == fragment) {
            return;
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // The fragment is added to the container only the first time; after that it is already
        // attached and only needs to be shown.
        if (mFragments[index] == null) {
            ft.add(R.id.fragment_livetv_base_ly, fragment);
        }
        if (null != oldFragment) {
            ft.hide(oldFragment);
        }
        mFragments[index] = fragment;
        mSelectedIndex = index;
        ft.show(fragment).commit();
    }

    protected List<String> getTabData() {
        List<String> tabs = new ArrayList<>();
        tabs.add(getString(R.string.data_tab_1_txt));
        tabs.add(getString(R.string.data_tab_2_txt));
        return tabs;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mTably != null) {
            mTably.setBackgroundColor(Color.WHITE);
        }
        if (null != lyBase) {
            lyBase.setBackgroundColor(Color.WHITE);
        }
    }
}
