/*
 * Checks the paging rules of the follow, like, notify and order-list presenters by recording, in
 * order, the callbacks each makes on its view. Rec maps the differently named callbacks of the
 * four view interfaces onto a few labels: "rows n", "finish", "noMore", and "failed" for a null
 * follow list. One expected list can then be compared across several presenters. Requests go to
 * the stub server as the logged-in member, and settle or waitFor lets them complete before the
 * lists are checked.
 */
package com.dortaria.app.ui.personal.p;

import com.dortaria.app.TestSupport;
import com.dortaria.app.ui.commom.Account;
import com.dortaria.app.ui.home.bean.NewsBean;
import com.dortaria.app.ui.personal.bean.MyNotifyBean;
import com.dortaria.app.ui.personal.bean.MyOrderListBean;
import com.dortaria.app.ui.personal.c.IFollowControl;
import com.dortaria.app.ui.personal.c.ILikeListControl;
import com.dortaria.app.ui.personal.c.INotifyControl;
import com.dortaria.app.ui.personal.c.IOrderListControl;
import com.dortaria.app.ui.shop.bean.ShopListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PagingRulesTest {

    /** Records what a presenter tells its view, in order. */
    private static class Rec implements IFollowControl.IFollowV, ILikeListControl.ILikeListV, INotifyControl.INotifyV,
            IOrderListControl.OrderListV {
        /**
         * Callbacks are appended in call order, and tests compare the whole list, so both order
         * and count matter.
         */
        final List<String> calls = new ArrayList<>();

        public void onLoadFinsh() { calls.add("finish"); }
        public void onLoadFinish() { calls.add("finish"); }
        public void onNoMoreDate() { calls.add("noMore"); }
        public void onNoDataLoadMore() { calls.add("noMore"); }
        public void onNomOREdataload() { calls.add("noMore"); }
        public void onNoMoredataLoad() { calls.add("noMore"); }
        /**
         * A null list is recorded as "failed"; the other setters call size() directly.
         */
        public void setMyFollowList(List<ShopListBean> list) { calls.add(list == null ? "failed" : "rows " + list.size()); }
        public void setLikeList(List<NewsBean> list) { calls.add("rows " + list.size()); }
        public void setNotiFyDataList(List<MyNotifyBean> list) { calls.add("rows " + list.size()); }
        public void setOrderList(List<MyOrderListBean> list) { calls.add("rows " + list.size()); }
        public void setTakeGoodsOrdrResult(boolean success) { }
        public void setOrderNewOrderNum(String result) { }
        public void showloading(boolean isLoading) { }
    }

    @Test
    public void loadMoreBeforeTheFirstPageSendsNoRequest() {
        TestSupport.server();
        TestSupport.login("13800007101");
        Rec follow = new Rec(), like = new Rec(), notify = new Rec();
        // No refresh has run, so there is no first page to continue from.
        new FollowP(follow).onLoadMore();
        new LikeListP(like).onLoadmore();
        new NotifyP(notify).onLoadMore();
        TestSupport.settle();
        assertEquals(Arrays.asList("finish", "noMore"), follow.calls);
        assertEquals(Arrays.asList("finish", "noMore"), like.calls);
        // NotifyP reports "noMore" before "finish", the reverse of the other two presenters.
        assertEquals(Arrays.asList("noMore", "finish"), notify.calls);
    }

    @Test
    public void loadMorePastTheLastPageStopsUntilARefresh() {
        TestSupport.server();
        TestSupport.login("13800007102");
        final Rec rec = new Rec();
        FollowP presenter = new FollowP(rec);
        presenter.onRefresh();
        // Waits for the first page ("rows 2", "finish") so the load-more calls follow a completed
        // refresh.
        TestSupport.waitFor(() -> rec.calls.size() == 2);
        presenter.onLoadMore();
        presenter.onLoadMore();
        presenter.onRefresh();
        TestSupport.waitFor(() -> rec.calls.size() == 8);
        // Trace: the refresh gives 2 rows and "finish". Each of the two load-mores past that last
        // page gives "finish" then "noMore", with no rows. The second refresh gives the same 2
        // rows again.
        assertEquals(Arrays.asList("rows 2", "finish", "finish", "noMore", "finish", "noMore", "rows 2", "finish"), rec.calls);
    }

    /**
     * Waits until every recorder holds exactly the given number of "finish" entries, one per
     * completed load.
     */
    private static void finished(int times, Rec... recs) {
        TestSupport.waitFor(() -> Arrays.stream(recs).allMatch(rec -> Collections.frequency(rec.calls, "finish") == times));
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgainByTheNext() {
        Account account = TestSupport.login("13800007103");
        // The member has 22 items: the first page brings 20, which leaves 2 for the next page.
        TestSupport.server().fill("13800007103", 22);
        Rec follow = new Rec(), like = new Rec(), notify = new Rec(), order = new Rec();
        FollowP followP = new FollowP(follow);
        LikeListP likeP = new LikeListP(like);
        NotifyP notifyP = new NotifyP(notify);
        OrderListP orderP = new OrderListP(order, "");
        followP.onRefresh();
        likeP.onRefresh();
        notifyP.onRefrsh();
        orderP.onRefresh();
        finished(1, follow, like, notify, order);
        String token = account.getToken();
        // An expired token makes the next load-more fail; the saved token is put back afterwards.
        account.setToken("expired");
        followP.onLoadMore();
        likeP.onLoadmore();
        notifyP.onLoadMore();
        orderP.onLoadMore();
        finished(2, follow, like, notify, order);
        account.setToken(token);
        followP.onLoadMore();
        likeP.onLoadmore();
        notifyP.onLoadMore();
        orderP.onLoadMore();
        finished(3, follow, like, notify, order);
        // Trace: 20 rows, then the failed page ("failed" for follow, only "finish" for the
        // others), then the 2 remaining rows. So the failed page was requested again, not skipped.
        assertEquals(Arrays.asList("rows 20", "finish", "failed", "finish", "rows 2", "finish"), follow.calls);
        for (Rec rec : Arrays.asList(like, notify, order)) {
            assertEquals(Arrays.asList("rows 20", "finish", "finish", "rows 2", "finish"), rec.calls);
        }
    }
}
