/*
 * Exercises SearchActivity against the test server. The tests cover the popular-term labels in
 * chooseLy, searches typed and submitted by the IME action or the search button, and the hint for
 * empty input. They also cover back handling between results and the search panel, and loading the
 * next page on scroll. titles joins the title of each result row currently laid out, each followed
 * by '|', and the tests wait until that string equals the expected results.
 */
package com.dortaria.app.ui.commom.search;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dortaria.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dortaria.app.TestSupport.server;
import static com.dortaria.app.TestSupport.settle;
import static com.dortaria.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private SearchActivity activity;

    @Before
    public void setUp() {
        // Called before setup, since the first test shows the labels load without any user action.
        server();
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    private RecyclerView list() {
        return (RecyclerView) activity.findViewById(R.id.fragment_home_list_view);
    }

    private String titles() {
        StringBuilder sb = new StringBuilder();
        // Only rows attached as child views are read, so results scrolled off screen never appear
        // in the string.
        for (int i = 0; i < list().getChildCount(); i++) {
            sb.append(((TextView) list().getChildAt(i).findViewById(R.id.adapter_news_item_title)).getText()).append('|');
        }
        return sb.toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs the main-thread work the click posted, so the visibility checks that follow
        // see its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void popularTermsShowAsLabelsAndALabelTapSearchesIt() {
        // Five labels are expected, and the fifth is checked by its text. Tapping the second label
        // searches its term and hides the panel immediately, before results arrive.
        waitFor(() -> activity.chooseLy.getChildCount() == 5);
        assertEquals(View.VISIBLE, activity.tvTitle.getVisibility());
        assertEquals("CBA", ((TextView) activity.chooseLy.getChildAt(4)).getText().toString());
        activity.chooseLy.getChildAt(1).performClick();
        assertEquals(View.GONE, activity.searchHostLy.getVisibility());
        waitFor(() -> "湖人加时险胜勇士 詹姆斯砍下三双|".equals(titles()));
    }

    @Test
    public void typedSearchShowsResultsOnceAndBackBringsThePanelBack() {
        // The term is padded with spaces and submitted through the IME action. The expected titles
        // are those of the trimmed term, each listed once.
        activity.evSearch.setText(" 梅西 ");
        activity.evSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> "梅西梅开二度 迈阿密国际逆转取胜|梅西入选年度最佳阵容|".equals(titles()));
        assertEquals(View.GONE, activity.searchHostLy.getVisibility());
        // The first back only leaves the results for the panel. Searching again with the panel up
        // keeps it visible, and a back from the panel finishes the screen.
        click(R.id.activity_search_back_btn);
        assertEquals(View.VISIBLE, activity.searchHostLy.getVisibility());
        assertFalse(activity.isFinishing());
        click(R.id.activity_search_search_btn);
        assertEquals(View.VISIBLE, activity.searchHostLy.getVisibility());
        click(R.id.activity_search_back_btn);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTypedTermSearchedAgainAfterALabelShowsItsResultsAgain() {
        activity.evSearch.setText("梅西");
        click(R.id.activity_search_search_btn);
        // Also waits for the five labels so the label tap below has a child to click.
        waitFor(() -> titles().startsWith("梅西梅开二度") && activity.chooseLy.getChildCount() == 5);
        activity.chooseLy.getChildAt(1).performClick();
        waitFor(() -> "湖人加时险胜勇士 詹姆斯砍下三双|".equals(titles()));
        // Repeating the earlier typed term after a label search is expected to replace the label's
        // single result with the typed term's two results.
        click(R.id.activity_search_search_btn);
        waitFor(() -> "梅西梅开二度 迈阿密国际逆转取胜|梅西入选年度最佳阵容|".equals(titles()));
    }

    @Test
    public void emptyInputShowsTheHint() {
        // Whitespace-only input counts as empty: the hint toast shows and the panel stays visible.
        activity.evSearch.setText("   ");
        click(R.id.activity_search_search_btn);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.searchHostLy.getVisibility());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        activity.evSearch.setText("英超");
        click(R.id.activity_search_search_btn);
        // The first page holds 20 items, and a scroll far past the end appends one more, giving
        // 21. A second scroll plus settle still leaves 21, so nothing further is appended.
        waitFor(() -> list().getAdapter().getItemCount() == 20 && list().getChildCount() > 0);
        list().scrollBy(0, 100000);
        waitFor(() -> list().getAdapter().getItemCount() == 21);
        list().scrollBy(0, 100000);
        settle();
        assertEquals(21, list().getAdapter().getItemCount());
    }
}
