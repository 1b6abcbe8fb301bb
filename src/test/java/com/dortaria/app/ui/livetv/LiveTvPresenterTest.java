/*
 * Runs LiveTvPresenter against the test server with a view that records the arguments of the last
 * setLiveData call and counts the calls. The tests check date order, the index of the first today
 * row, the size reported for football and basketball, and the lists built for tabs other than 0.
 * load waits until the count passes its value from before the call, because results arrive on
 * other threads.
 */
package com.dortaria.app.ui.livetv;

import com.dortaria.app.TestSupport;
import com.dortaria.app.ui.livetv.bean.LiveItemListBean;
import com.dortaria.app.ui.livetv.c.ILiveTvControl;
import com.dortaria.app.ui.livetv.p.LiveTvPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LiveTvPresenterTest {

    private List<LiveItemListBean> data;
    private int start;
    private int size;
    private int calls;

    /**
     * A recording view: only the latest list, start position and size survive, and loadFinish is
     * ignored.
     */
    private final ILiveTvControl.ILiveTvV view = new ILiveTvControl.ILiveTvV() {
        @Override
        public void setLiveData(List<LiveItemListBean> list, int startPosition, int dataSize) {
            data = list;
            start = startPosition;
            size = dataSize;
            calls++;
        }

        @Override
        public void loadFinish() {
        }
    };

    private void load(LiveTvPresenter presenter, int sport, int tab) {
        int before = calls;
        presenter.refreshLiveData(sport, tab);
        TestSupport.waitFor(() -> calls > before);
    }

    /**
     * Dates must never decrease, first must be where isToday turns true, and start must report it.
     * first must be at least 1, or index first - 1 is out of range.
     */
    private void assertSortedWithTodayFrom(int first) {
        for (int i = 1; i < data.size(); i++) {
            assertTrue(data.get(i - 1).getGameDate() <= data.get(i).getGameDate());
        }
        assertTrue(data.get(first).isToday() && !data.get(first - 1).isToday());
        assertEquals(first, start);
    }

    @Test
    public void fullListsAreSortedByDateAndPointAtToday() {
        TestSupport.server();
        load(new LiveTvPresenter(view), 0, 0);
        // Seven football rows with today starting at index 2 and three today rows give 5.
        // Basketball, starting from -1, gives 4.
        assertEquals(7, data.size());
        assertSortedWithTodayFrom(2);
        // football: first today row + today's count; basketball counts from -1
        assertEquals(2 + 3, size);
        load(new LiveTvPresenter(view), 1, 0);
        assertEquals(6, data.size());
        assertSortedWithTodayFrom(2);
        assertEquals(2 + 3 - 1, size);
    }

    @Test
    public void lotteryListsAreBuiltFromTheFullListMap() {
        TestSupport.server();
        LiveTvPresenter presenter = new LiveTvPresenter(view);
        // Before any full list is loaded, tab 1 answers at once, with no wait, passing null data
        // and -1 for both numbers.
        presenter.refreshLiveData(0, 1);
        assertEquals(1, calls);
        assertNull(data);
        assertEquals(-1, start);
        assertEquals(-1, size);

        // After tab 0 loads, tab 2 returns the very objects at full-list positions 3 and 4
        // (assertSame), not copies.
        load(presenter, 0, 0);
        List<LiveItemListBean> all = data;
        load(presenter, 0, 2);
        assertEquals(2, data.size());
        assertSame(all.get(3), data.get(0));
        assertSame(all.get(4), data.get(1));
        load(presenter, 1, 1);
        // Basketball's full list was never loaded by this presenter, so its tab 1 comes back as an
        // empty list rather than null.
        assertEquals(0, data.size());
    }
}
