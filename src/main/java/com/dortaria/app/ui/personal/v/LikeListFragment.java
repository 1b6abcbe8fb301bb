/*
 * Paged list of liked news items, drawn with the home tab's NewsListAdapter rather than a
 * PersonalRowAdapter. Refresh and load-more go to LikeListP, whose rows and no-more signal are
 * handed to the base class.
 */
package com.dortaria.app.ui.personal.v;

import com.dortaria.app.base.BaseRecyclerAdapter;
import com.dortaria.app.ui.home.adapter.NewsListAdapter;
import com.dortaria.app.ui.home.bean.NewsBean;
import com.dortaria.app.ui.personal.c.ILikeListControl;
import com.dortaria.app.ui.personal.p.LikeListP;

import java.util.List;

public class LikeListFragment extends PersonalListFragment<NewsBean> implements ILikeListControl.ILikeListV {
    private final LikeListP presenter = use(new LikeListP(this));

    @Override
    protected BaseRecyclerAdapter<NewsBean, ?> createAdapter() {
        return new NewsListAdapter();
    }

    @Override
    protected void refresh() {
        presenter.onRefresh();
    }

    @Override
    protected void loadMore() {
        presenter.onLoadmore();
    }

    @Override
    public void onNoDataLoadMore() {
        noMoreData();
    }

    @Override
    public void setLikeList(List<NewsBean> list) {
        // Unlike FollowListFragment, the list goes straight to setRows, with no null check or
        // failure toast here.
        setRows(list);
    }
}
