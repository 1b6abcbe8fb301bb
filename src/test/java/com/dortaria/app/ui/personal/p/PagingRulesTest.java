package com.dortaria.app.ui.personal.p;

import com.dortaria.app.TestSupport;
import com.dortaria.app.ui.home.bean.NewsBean;
import com.dortaria.app.ui.personal.bean.MyNotifyBean;
import com.dortaria.app.ui.personal.c.IFollowControl;
import com.dortaria.app.ui.personal.c.ILikeListControl;
import com.dortaria.app.ui.personal.c.INotifyControl;
import com.dortaria.app.ui.shop.bean.ShopListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PagingRulesTest {

    /** Records what a presenter tells its view, in order. */
    private static class Rec implements IFollowControl.IFollowV, ILikeListControl.ILikeListV, INotifyControl.INotifyV {
        final List<String> calls = new ArrayList<>();

        public void onLoadFinsh() { calls.add("finish"); }
        public void onLoadFinish() { calls.add("finish"); }
        public void onNoMoreDate() { calls.add("noMore"); }
        public void onNoDataLoadMore() { calls.add("noMore"); }
        public void onNomOREdataload() { calls.add("noMore"); }
        public void setMyFollowList(List<ShopListBean> list) { calls.add("rows " + list.size()); }
        public void setLikeList(List<NewsBean> list) { calls.add("rows " + list.size()); }
        public void setNotiFyDataList(List<MyNotifyBean> list) { calls.add("rows " + list.size()); }
    }

    @Test
    public void loadMoreBeforeTheFirstPageSendsNoRequest() {
        TestSupport.server();
        TestSupport.login("13800007101");
        Rec follow = new Rec(), like = new Rec(), notify = new Rec();
        new FollowP(follow).onLoadMore();
        new LikeListP(like).onLoadmore();
        new NotifyP(notify).onLoadMore();
        TestSupport.settle();
        assertEquals(Arrays.asList("finish", "noMore"), follow.calls);
        assertEquals(Arrays.asList("finish", "noMore"), like.calls);
        assertEquals(Arrays.asList("noMore", "finish"), notify.calls);
    }

    @Test
    public void loadMorePastTheLastPageStopsUntilARefresh() {
        TestSupport.server();
        TestSupport.login("13800007102");
        final Rec rec = new Rec();
        FollowP presenter = new FollowP(rec);
        presenter.onRefresh();
        TestSupport.waitFor(() -> rec.calls.size() == 2);
        presenter.onLoadMore();
        presenter.onLoadMore();
        presenter.onRefresh();
        TestSupport.waitFor(() -> rec.calls.size() == 8);
        assertEquals(Arrays.asList("rows 2", "finish", "finish", "noMore", "finish", "noMore", "rows 2", "finish"), rec.calls);
    }
}
