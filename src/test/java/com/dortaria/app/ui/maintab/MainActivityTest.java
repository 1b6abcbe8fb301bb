/*
 * Checks the main screen's bottom tab bar: the tabs built from the stub server's navigation list,
 * the default tabs used when that request fails, and how tapping a tab changes the shown fragment
 * and the label colours. start() builds the activity and returns the tab labels in order. It must
 * run first, because shown() and color() read the activity and tabs fields it sets.
 */
package com.dortaria.app.ui.maintab;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortaria.app.R;
import com.dortaria.app.TestSupport;
import com.dortaria.app.ui.livetv.LiveTvFragment;
import com.dortaria.app.ui.personal.PersonalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private ViewGroup tabs;

    private List<String> start() {
        TestSupport.server();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tabs = activity.findViewById(R.id.main_bottom_tab_ly);
        // The tabs appear only after the navigation request returns, so reading them straight
        // after setup could find none.
        TestSupport.waitFor(() -> tabs.getChildCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            names.add(((TextView) tabs.getChildAt(i).findViewById(R.id.main_buttom_tab_text)).getText().toString());
        }
        return names;
    }

    /**
     * Returns the first added fragment of the given type, and fails the test instead of returning
     * null.
     */
    private Fragment shown(Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(type + " not added");
    }

    private int color(int tab) {
        return ((TextView) tabs.getChildAt(tab).findViewById(R.id.main_buttom_tab_text)).getCurrentTextColor();
    }

    @Test
    public void showsTheServerTabsAndTheMineTabOnTap() {
        assertEquals(Arrays.asList("比分直播", "数据中心", "个人中心"), start());
        assertTrue(shown(LiveTvFragment.class).getView().isShown());
        // Index 2 is the third tab; tapping it should show PersonalFragment while LiveTvFragment
        // stays added but hidden.
        tabs.getChildAt(2).performClick();
        TestSupport.settle();
        assertTrue(shown(PersonalFragment.class).getView().isShown());
        assertTrue(shown(LiveTvFragment.class).isHidden());
    }

    @Test
    public void navFailureShowsTheDefaultTabs() {
        TestSupport.server().setNavError(true);
        try {
            assertEquals(Arrays.asList("直播", "数据", "我的"), start());
            tabs.getChildAt(2).performClick();
            // After the tap, the tapped default tab has 0xFFE8412C and the first tab has
            // 0xFF666666.
            assertEquals(0xFF666666, color(0));
            assertEquals(0xFFE8412C, color(2));
        } finally {
            TestSupport.server().setNavError(false);
        }
    }

    @Test
    public void tabsSetAgainAfterALaterTabReplaceTheOldOnesEvenWithoutAnUnselectedColour() {
        start();
        tabs.getChildAt(2).performClick();
        // The new list has one tab with colour "#E8412C" and null as its last argument. It must
        // replace all three old tabs, and that tab still shows 0xFFE8412C, the ARGB form of
        // "#E8412C".
        activity.setNavData(Arrays.asList(new BottomTab("直播", MainActivity.TAB_LIVE, "#E8412C", null)));
        assertEquals(1, tabs.getChildCount());
        assertEquals(0xFFE8412C, color(0));
    }
}
