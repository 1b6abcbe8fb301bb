/*
 * Builds the bottom tabs and swaps the matching fragment into one container. On init, MainNavP is
 * asked for tab data and answers through setNavData. That method keeps only tabs of the three
 * known types, gives them local icons, and falls back to three default tabs when none remain. Each
 * tab's fragment is created on first selection, cached by type, and later shown while the previous
 * one is hidden in a single transaction. The presenter is released in onDestroy.
 */
package com.dortaria.app.ui.maintab;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dortaria.app.R;
import com.dortaria.app.base.BaseActivity;
import com.dortaria.app.ui.commom.search.SearchActivity;
import com.dortaria.app.ui.data.v.DataFragment;
import com.dortaria.app.ui.livetv.LiveTvFragment;
import com.dortaria.app.ui.personal.PersonalFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The main screen: bottom tabs from the server (or the local defaults), each showing its
 * fragment, and a search entry.
 */
public class MainActivity extends BaseActivity implements IMainNavControl.HomeNavTabV, MainBottonTablayout.OnTabChangeListener {

    public static final String TAB_LIVE = "live";
    public static final String TAB_DATA = "data";
    public static final String TAB_MINE = "mine";
    /** Text colours of the local default tabs, as the server gives its tabs. */
    private static final String TAB_TEXT_SEL = "#E8412C";
    private static final String TAB_TEXT_NORMAL = "#666666";

    private MainBottonTablayout tabLayout;
    private MainNavP mainNavP;
    /**
     * Fragments keyed by tab type; currentFragment is the one now shown and is hidden on the next
     * switch.
     */
    private final Map<String, Fragment> fragments = new HashMap<>();
    private Fragment currentFragment;

    @Override
    protected int getContextViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        setCenterTitle(getString(R.string.app_name));
        if (savedInstanceState != null) {
            // The tabs make their screens again, so the ones restored with the activity are
            // dropped.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f != null) {
                    ft.remove(f);
                }
            }
            // commitNow applies the removal at once, before the tabs add fresh fragments into the
            // same container.
            ft.commitNow();
        }
        tabLayout = contentView.findViewById(R.id.main_bottom_tab_ly);
        tabLayout.setOnTabChangeListener(this);
        contentView.findViewById(R.id.main_search_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SearchActivity.class));
            }
        });
        mainNavP = new MainNavP(this);
        mainNavP.requestNavData();
    }

    @Override
    public void setNavData(List<BottomTab> data) {
        List<BottomTab> tabs = new ArrayList<>();
        // A null list, or one with only unknown types, leaves tabs empty, which triggers the
        // defaults; for example, server types live and news keep only live and use no defaults.
        if (data != null) {
            for (BottomTab tab : data) {
                if (setLocalIcons(tab)) {
                    tabs.add(tab);
                }
            }
        }
        if (tabs.isEmpty()) {
            tabs.add(new BottomTab(getString(R.string.main_tab_live), TAB_LIVE, TAB_TEXT_SEL, TAB_TEXT_NORMAL));
            tabs.add(new BottomTab(getString(R.string.main_tab_data), TAB_DATA, TAB_TEXT_SEL, TAB_TEXT_NORMAL));
            tabs.add(new BottomTab(getString(R.string.main_tab_mine), TAB_MINE, TAB_TEXT_SEL, TAB_TEXT_NORMAL));
            // The return value is ignored here because every default type is known.
            for (BottomTab tab : tabs) {
                setLocalIcons(tab);
            }
        }
        tabLayout.setmBottomTabs(tabs);
    }

    /**
     * Icons are local resources chosen by the tab's type; a tab of an unknown type is left out.
     */
    private boolean setLocalIcons(BottomTab tab) {
        if (TAB_LIVE.equals(tab.getTabType())) {
            tab.setTabUnSelectIcon(R.mipmap.ic_tab_live_normal);
            tab.setTabSelectIcon(R.mipmap.ic_tab_live_sel);
        } else if (TAB_DATA.equals(tab.getTabType())) {
            tab.setTabUnSelectIcon(R.mipmap.ic_tab_data_normal);
            tab.setTabSelectIcon(R.mipmap.ic_tab_data_sel);
        } else if (TAB_MINE.equals(tab.getTabType())) {
            tab.setTabUnSelectIcon(R.mipmap.ic_tab_mine_normal);
            tab.setTabSelectIcon(R.mipmap.ic_tab_mine_sel);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onTabSelect(int position, BottomTab bottomTab) {
        Fragment fragment = fragments.get(bottomTab.getTabType());
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The first selection of a type adds its fragment; later selections just show the cached
        // instance, so its state survives tab switches.
        if (fragment == null) {
            if (TAB_LIVE.equals(bottomTab.getTabType())) {
                fragment = LiveTvFragment.getInstance();
            } else if (TAB_DATA.equals(bottomTab.getTabType())) {
                fragment = DataFragment.getInstance();
            } else {
                // Any type other than live and data maps to the personal screen; setNavData only
                // lets the three known types through.
                fragment = PersonalFragment.getInstance();
            }
            fragments.put(bottomTab.getTabType(), fragment);
            ft.add(R.id.main_fragment_ly, fragment);
        }
        // Null only before the first selection.
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        currentFragment = fragment;
        ft.show(fragment).commit();
    }

    @Override
    public void onTabSelected(int position, BottomTab bottomTab) {
    }

    @Override
    public void showloading(boolean isLoading) {
        showLoadingDialog(isLoading);
    }

    @Override
    protected void onDestroy() {
        if (mainNavP != null) {
            mainNavP.onDestroy();
        }
        super.onDestroy();
    }
}
