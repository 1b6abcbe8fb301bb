/*
 * Hosts a second row of live tabs: a tab strip above a pager of LiveItemListFragment pages.
 * parentType comes from the arguments and decides whether four tabs or two are shown. Tab clicks
 * move the pager and page swipes move the tab highlight, so the two stay in step. When parentType
 * is 1 and the second page is shown, the map held by the first page's presenter is passed to the
 * second page. The pager reads its page count from the tab strip, so the tabs must be added before
 * the adapter is set.
 */
package com.dortaria.app.ui.livetv;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.dortaria.app.R;
import com.dortaria.app.base.BaseFragment;
import com.dortaria.app.base.BindData;
import com.dortaria.app.ui.data.DataTabItemLy;
import com.dortaria.app.ui.livetv.bean.LiveItemListBean;
import com.dortaria.app.ui.shop.EnhanceTabLayout;
import com.dortaria.app.widget.HomeViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveItemFragment extends BaseFragment {
    @BindView(R.id.fragment_livetv_item_tab_ly)
    protected DataTabItemLy mTabLayout;
    @BindView(R.id.fragment_livetv_viewpage)
    protected HomeViewPager viewPager;
    @BindData("ACTON_TAB_TOOLBARTYPR_TYPE")
    protected int parentType = 0;

    private LiveTvFragmentAdapter adapter;

    public static LiveItemFragment getInstance(int type) {
        LiveItemFragment instance = new LiveItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ACTON_TAB_TOOLBARTYPR_TYPE", type);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void initialView(View view, Bundle savedInstanceState) {
        mTabLayout.addTab(getItemTabData());
        mTabLayout.setOnTabSelectListener(new EnhanceTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSel(int index) {
                viewPager.setCurrentItem(index);
                // The map is copied only after page 0 has filled a non-empty one; onPageSelected
                // runs the same check for swipes.
                if (index == 1 && parentType == 1 && adapter.fgList.get(0).getmBaketballJcDataMap() != null && adapter.fgList.get(0).getmBaketballJcDataMap().size() > 0) {
                    adapter.fgList.get(1).setmBaketballJcDataMap(adapter.fgList.get(0).getmBaketballJcDataMap());
                }
            }
        });
        initViewpager();
    }

    @Override
    public int fragmentView() {
        return R.layout.fragment_livetv_item_layout;
    }

    protected void initViewpager() {
        adapter = new LiveTvFragmentAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // A limit of 2 keeps pages within two steps of the current one attached, so their lists
        // are not dropped on nearby swipes.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Moves the tab highlight to match a swipe.
                mTabLayout.setSelItem(position);
                if (position == 1 && parentType == 1 && adapter.fgList.get(0).getmBaketballJcDataMap() != null && adapter.fgList.get(0).getmBaketballJcDataMap().size() > 0) {
                    adapter.fgList.get(1).setmBaketballJcDataMap(adapter.fgList.get(0).getmBaketballJcDataMap());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * LiveItemListFragment pages with a type above 0 read this to seed their presenter; page 0
     * must already exist and have loaded once.
     */
    HashMap<String, LiveItemListBean> getFullListMap() {
        return adapter.fgList.get(0).getmBaketballJcDataMap();
    }

    /**
     * Returns two labels, plus two more when parentType is 0; the length of this list becomes the
     * pager's page count.
     */
    public List<String> getItemTabData() {
        List<String> tabs = new ArrayList<>();
        tabs.add(getString(R.string.livetv_tab_1_item_tab_1_txt));
        tabs.add(getString(R.string.livetv_tab_1_item_tab_2_txt));
        if (parentType == 0) {
            tabs.add(getString(R.string.livetv_tab_1_item_tab_3_txt));
            tabs.add(getString(R.string.livetv_tab_1_item_tab_4_txt));
        }
        return tabs;
    }

    /**
     * Keeps its own list of created pages by position, so the parent can reach each page's map.
     */
    class LiveTvFragmentAdapter extends FragmentPagerAdapter {
        private List<LiveItemListFragment> fgList;

        public LiveTvFragmentAdapter(FragmentManager fm) {
            super(fm);
            fgList = new ArrayList<>();
        }

        @Override
        public Fragment getItem(int position) {
            // Reuses a page made earlier for this position instead of creating a second one.
            if (fgList.size() > position) {
                LiveItemListFragment item = fgList.get(position);
                if (item != null) {
                    return item;
                }
            }
            // Pads with nulls so that set can write at position; for example, an empty list asked
            // for position 2 grows to size 3 first.
            while (position >= fgList.size()) {
                fgList.add(null);
            }
            LiveItemListFragment item = LiveItemListFragment.getInstance(parentType, position);
            fgList.set(position, item);
            return item;
        }

        @Override
        public int getCount() {
            // The page count follows the tab strip: 4 when parentType is 0, otherwise 2.
            return mTabLayout.getCount();
        }
    }
}
