/*
 * Paged notification list on PersonalListFragment. Each row shows the title, with content and
 * creation time joined by two spaces below it. Refresh, load-more and the no-more signal pass
 * between NotifyP and the base class.
 */
package com.dortaria.app.ui.personal.v;

import com.dortaria.app.base.BaseRecyclerAdapter;
import com.dortaria.app.ui.personal.adapter.PersonalRowAdapter;
import com.dortaria.app.ui.personal.bean.MyNotifyBean;
import com.dortaria.app.ui.personal.c.INotifyControl;
import com.dortaria.app.ui.personal.p.NotifyP;

import java.util.List;

public class NotifyListFragment extends PersonalListFragment<MyNotifyBean> implements INotifyControl.INotifyV {
    private final NotifyP presenter = use(new NotifyP(this));

    @Override
    protected BaseRecyclerAdapter<MyNotifyBean, ?> createAdapter() {
        return new PersonalRowAdapter<MyNotifyBean>() {
            @Override
            protected String title(MyNotifyBean bean) {
                return bean.getTitle();
            }

            @Override
            protected String sub(MyNotifyBean bean) {
                return bean.getContent() + "  " + bean.getCreateTime();
            }
        };
    }

    @Override
    protected void refresh() {
        presenter.onRefrsh();
    }

    @Override
    protected void loadMore() {
        presenter.onLoadMore();
    }

    @Override
    public void onNomOREdataload() {
        noMoreData();
    }

    @Override
    public void setNotiFyDataList(List<MyNotifyBean> list) {
        // As in LikeListFragment, the list goes to setRows with no null check here.
        setRows(list);
    }
}
