/*
 * Drives the live tab of MainActivity through three fragment levels. LiveTvFragment sits in the
 * activity's manager, one LiveItemFragment per sport (parentType) sits in its child manager, and
 * LiveItemListFragment pages (mType) sit in the section's child manager. Because the helpers look
 * each level up again on every call, they keep working after pages are remade or the activity is
 * recreated. tab taps a second-level tab and waits for that page's row count. The tests then read
 * row texts and colours, date headers drawn as item decorations, the today button and
 * pull-to-refresh.
 */
package com.dortaria.app.ui.livetv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.dortaria.app.R;
import com.dortaria.app.TestSupport;
import com.dortaria.app.base.BaseRecyclerAdapter;
import com.dortaria.app.ui.maintab.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LiveTvTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private LiveTvFragment start() {
        TestSupport.server();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Waiting for the football section (parentType 0) makes sure the live fragment and its
        // first child are attached before live() is returned.
        TestSupport.waitFor(() -> section(0) != null);
        return live();
    }

    /** The fragments a manager holds; the support library gives null before the first is added. */
    private static List<Fragment> added(FragmentManager manager) {
        return manager.getFragments() == null ? Collections.<Fragment>emptyList() : manager.getFragments();
    }

    private LiveTvFragment live() {
        for (Fragment f : added(activity.getSupportFragmentManager())) {
            if (f instanceof LiveTvFragment) {
                return (LiveTvFragment) f;
            }
        }
        return null;
    }

    private LiveItemFragment section(int sport) {
        // Returns null while the live fragment or the wanted section is not attached yet, so
        // waitFor can poll on it.
        for (Fragment f : live() == null ? Collections.<Fragment>emptyList() : added(live().getChildFragmentManager())) {
            if (f instanceof LiveItemFragment && ((LiveItemFragment) f).parentType == sport) {
                return (LiveItemFragment) f;
            }
        }
        return null;
    }

    /** Taps the second-level tab and waits until its list holds rows. */
    private LiveItemListFragment tab(int sport, int index, int rows) {
        TestSupport.waitFor(() -> section(sport) != null);
        section(sport).mTabLayout.getChildAt(index).performClick();
        final LiveItemListFragment[] page = new LiveItemListFragment[1];
        TestSupport.waitFor(() -> {
            for (Fragment f : added(section(sport).getChildFragmentManager())) {
                // Every child of the section is cast to LiveItemListFragment, so a child of
                // another type fails the test. If several pages share the index, the last one
                // wins.
                if (((LiveItemListFragment) f).mType == index) {
                    page[0] = (LiveItemListFragment) f;
                }
            }
            // Laid-out children are required as well as the item count, because row() reads view
            // holders that exist only for laid-out positions.
            return page[0] != null && page[0].listRecyclerView.getAdapter().getItemCount() == rows
                    && page[0].listRecyclerView.getChildCount() > 0;
        });
        return page[0];
    }

    private static View row(LiveItemListFragment page, int position) {
        // findViewHolderForAdapterPosition returns null for a position not laid out, so callers
        // only pass positions that are on screen.
        return page.listRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean header(LiveItemListFragment page, int position) {
        // A row that starts a date group is expected to get top decoration space, so a positive
        // top inset marks a header.
        return page.listRecyclerView.getLayoutManager().getTopDecorationHeight(row(page, position)) > 0;
    }

    @Test
    public void footballListsGroupByDateMarkStartedGamesAndFeedTheLotteryTabs() {
        start();
        LiveItemListFragment all = tab(0, 0, 7);
        // settle lets the today button finish layout before its width is checked.
        TestSupport.settle();
        assertTrue(all.tvToday.isShown() && all.tvToday.getWidth() > 0);
        assertEquals(all.listRecyclerView.getWidth(), row(all, 0).getWidth());
        assertEquals("19:30 英超", text(row(all, 0), R.id.adapter_live_item_name));
        assertEquals("00:30 中超", text(row(all, 2), R.id.adapter_live_item_name));
        // Rows 0 and 2 start date groups, while row 1 shares row 0's group.
        assertTrue(header(all, 0) && !header(all, 1) && header(all, 2));
        TextView live = row(all, 0).findViewById(R.id.adapter_live_home_item_pic_livetv);
        assertEquals(0xFFE53935, live.getCurrentTextColor());

        // Refreshing empties the adapter at once, before the reload. The wait then needs both the
        // seven rows back and the refresh indicator stopped.
        all.refreshSlideLayout.performRefresh();
        assertEquals(0, all.listRecyclerView.getAdapter().getItemCount());
        TestSupport.waitFor(() -> all.listRecyclerView.getAdapter().getItemCount() == 7 && !all.refreshSlideLayout.isRefreshing());

        assertEquals(View.VISIBLE, all.tvToday.getVisibility());
        // Tapping today scrolls to index 2, the first today row, and the button then hides itself.
        all.tvToday.performClick();
        TestSupport.waitFor(() -> all.tvToday.getVisibility() == View.GONE);
        assertEquals(2, all.listRecyclerView.getFirstVisiableItemIndex());
        assertEquals("未开赛", text(row(all, 4), R.id.adapter_live_home_item_score_half));
        live = row(all, 4).findViewById(R.id.adapter_live_home_item_pic_livetv);
        assertEquals(0xFF999999, live.getCurrentTextColor());

        // Tab 1 is expected to hold two rows, 00:30 first and 12:00 second. No toast at any point
        // means no load reported a failure.
        LiveItemListFragment jc = tab(0, 1, 2);
        assertEquals("00:30 中超", text(row(jc, 0), R.id.adapter_live_item_name));
        assertEquals("12:00 英超", text(row(jc, 1), R.id.adapter_live_item_name));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagesMadeAgainAfterTheFourthTabShowTheirRowsAndRefresh() {
        start();
        // All four football tabs are visited in turn before returning to tab 0. That page must
        // still fill, refresh, show the today button, and then let tab 3 load again.
        tab(0, 0, 7);
        tab(0, 1, 2);
        tab(0, 2, 2);
        tab(0, 3, 1);
        LiveItemListFragment all = tab(0, 0, 7);
        all.refreshSlideLayout.performRefresh();
        TestSupport.waitFor(() -> all.listRecyclerView.getAdapter().getItemCount() == 7 && !all.refreshSlideLayout.isRefreshing());
        TestSupport.settle();
        assertTrue(all.tvToday.isShown() && all.tvToday.getWidth() > 0);
        tab(0, 3, 1);
    }

    @Test
    public void aRecreatedScreenShowsOneLiveTabWithOneSection() {
        start();
        tab(0, 0, 7);
        // recreate replaces the activity, so the field is reset before the helpers use it. The
        // counts then catch fragments that exist twice after the restore, skipping null slots in
        // the managers' lists.
        controller.recreate();
        activity = controller.get();
        LiveItemListFragment all = tab(0, 0, 7);
        int screens = 0, sections = 0;
        for (Fragment f : added(activity.getSupportFragmentManager())) {
            screens += f == null ? 0 : 1;
        }
        for (Fragment f : added(live().getChildFragmentManager())) {
            sections += f == null ? 0 : 1;
        }
        assertEquals(1, screens);
        assertEquals(1, sections);
        assertTrue(all.listRecyclerView.isShown());
    }

    @Test
    public void aRowRemovedWithAnimationIsDrawnWithoutAHeader() {
        start();
        LiveItemListFragment all = tab(0, 0, 7);
        ((BaseRecyclerAdapter<?, ?>) all.listRecyclerView.getAdapter()).getData().remove(1);
        all.listRecyclerView.getAdapter().notifyItemRemoved(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        all.listRecyclerView.draw(new Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)));
        TestSupport.settle();
        assertEquals("00:30 中超", text(row(all, 1), R.id.adapter_live_item_name));
    }

    @Test
    public void basketballListTakesScoresFromTheScoresPathAndFeedsJc() {
        // The top tab at index 1 switches to the basketball section, parentType 1.
        start().mTably.getChildAt(1).performClick();
        LiveItemListFragment all = tab(1, 0, 6);
        View row = row(all, 0);
        assertEquals("10:00 NBA", text(row, R.id.adapter_live_item_name));
        // Basketball rows show the two scores in the main and second score views, and the game
        // state in the half-score slot.
        assertEquals("112", text(row, R.id.adapter_live_home_item_score_main));
        assertEquals("108", text(row, R.id.adapter_live_home_item_score_two));
        assertEquals("完场", text(row, R.id.adapter_live_home_item_score_half));

        LiveItemListFragment jc = tab(1, 1, 2);
        assertEquals("00:30 NBA", text(row(jc, 0), R.id.adapter_live_item_name));
        assertEquals("104", text(row(jc, 0), R.id.adapter_live_home_item_score_main));
        assertEquals("第三节", text(row(jc, 1), R.id.adapter_live_home_item_score_half));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void competitionKeyUnknownToTheScheduleShowsTheFailureToast() {
        // The finally block restores the competition even if the wait fails, so later tests that
        // reuse the server are not affected.
        TestSupport.server().hideCompetition("fc1", true);
        try {
            start();
            TestSupport.waitFor(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            TestSupport.server().hideCompetition("fc1", false);
        }
    }
}
