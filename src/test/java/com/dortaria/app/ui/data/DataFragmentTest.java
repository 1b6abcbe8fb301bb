/*
 * Opens the data tab of MainActivity and walks its category grids for football and basketball. It
 * checks each first-level grid, the second-level DataScendListActivity, and the WebViewActivity
 * intent whose WEB_URL is a host constant plus an id and name query. Robolectric only records
 * started activities, so each next screen is built by hand from the intent read off the shadow.
 * waitNames waits until every adapter item has a laid-out cell and returns the cell names joined
 * by single spaces.
 */
package com.dortaria.app.ui.data;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortaria.app.R;
import com.dortaria.app.TestSupport;
import com.dortaria.app.base.WebViewActivity;
import com.dortaria.app.net.API;
import com.dortaria.app.ui.data.v.DataScendListActivity;
import com.dortaria.app.ui.maintab.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static com.dortaria.app.TestSupport.server;
import static com.dortaria.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataFragmentTest {

    @Before
    public void setUp() {
        server();
    }

    private MainActivity openDataTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.main_bottom_tab_ly);
        // The bottom bar is expected to hold three tabs, and the one at index 1 opens the data
        // tab.
        waitFor(() -> tabs.getChildCount() == 3);
        tabs.getChildAt(1).performClick();
        return main;
    }

    /** Waits for the grid to show its loaded cells and returns their names. */
    private static String waitNames(final Activity activity, final int listId) {
        waitFor(() -> {
            RecyclerView list = (RecyclerView) activity.findViewById(listId);
            // The null check covers a list not yet inflated. Requiring the child count to equal
            // the item count means every item is laid out, which needs all of them to fit on
            // screen.
            return list != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() == list.getAdapter().getItemCount();
        });
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            sb.append(((TextView) list.getChildAt(i).findViewById(R.id.f_data_adapter_item_name)).getText()).append(' ');
        }
        // trim drops the space appended after the last name.
        return sb.toString().trim();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void footballCategoryShowsLogosAndOpensSecondLevelAndItsDetailPage() {
        MainActivity main = openDataTab();
        assertEquals("英格兰 西班牙 中国", waitNames(main, R.id.fragment_data_list_view));
        // findViewById returns the first cell's image. picture waits for Glide's fade-in
        // TransitionDrawable and returns the bitmap of its loaded layer, which holds real pixels
        // because this test uses NATIVE graphics mode.
        Bitmap logo = TestSupport.picture((ImageView) main.findViewById(R.id.f_data_adapter_item_img));
        // The centre pixel must equal this exact opaque ARGB value.
        assertEquals(0xFF1E88E5, logo.getPixel(logo.getWidth() / 2, logo.getHeight() / 2));
        ((ViewGroup) main.findViewById(R.id.fragment_data_item_tab_ly)).getChildAt(4).performClick();
        // The fifth item tab replaces the football grid with a two-cell list.
        assertEquals("中国 日本", waitNames(main, R.id.fragment_data_list_view));
        ((RecyclerView) main.findViewById(R.id.fragment_data_list_view)).getChildAt(0).performClick();
        // The cell tap only records the intent. Building DataScendListActivity from it gives the
        // second level the same extras the grid put in.
        Intent second = shadowOf(main).getNextStartedActivity();
        DataScendListActivity list = Robolectric.buildActivity(DataScendListActivity.class, second).setup().get();
        assertEquals("中超 中甲", waitNames(list, R.id.activity_ball_lisview));
        ((RecyclerView) list.findViewById(R.id.activity_ball_lisview)).getChildAt(1).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
        // The second cell is expected to add its id 207 and its name, percent-encoded as UTF-8, to
        // HOST_FOOTBALL.
        assertEquals(API.HOST_FOOTBALL + "?id=207&name=%E4%B8%AD%E7%94%B2", detail.getStringExtra(WebViewActivity.WEB_URL));
    }

    @Test
    public void basketballOpensSecondLevelByIdAndTheBasketballPage() {
        MainActivity main = openDataTab();
        waitNames(main, R.id.fragment_data_list_view);
        ((ViewGroup) main.findViewById(R.id.fragment_data_type_tab_ly)).getChildAt(1).performClick();
        // The second type tab switches the grid to basketball categories.
        assertEquals("NBA CBA", waitNames(main, R.id.fragment_data_list_view));
        ((RecyclerView) main.findViewById(R.id.fragment_data_list_view)).getChildAt(0).performClick();
        DataScendListActivity list = Robolectric.buildActivity(DataScendListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("NBA常规赛 NBA季后赛", waitNames(list, R.id.activity_ball_lisview));
        ((RecyclerView) list.findViewById(R.id.activity_ball_lisview)).getChildAt(0).performClick();
        // Basketball detail pages use HOST_BASKETBALL with the same id and name query, here id 401
        // and the encoded first cell name.
        assertEquals(API.HOST_BASKETBALL + "?id=401&name=NBA%E5%B8%B8%E8%A7%84%E8%B5%9B",
                shadowOf(list).getNextStartedActivity().getStringExtra(WebViewActivity.WEB_URL));
    }

    @Test
    public void internationalTabEndsInTheFailureToast() {
        MainActivity main = openDataTab();
        waitNames(main, R.id.fragment_data_list_view);
        ((ViewGroup) main.findViewById(R.id.fragment_data_item_tab_ly)).getChildAt(1).performClick();
        // The second item tab is expected to fail: the failure toast shows and the grid is left
        // with no items.
        waitFor(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.fragment_data_list_view)).getAdapter().getItemCount());
    }
}
