/*
 * Paged list of followed goods on PersonalListFragment. Refresh and load-more are forwarded to
 * FollowP. Its callbacks for rows, load end and no more data map onto the base class's setRows,
 * onLoadFinish and noMoreData.
 */
package com.dortaria.app.ui.personal.v;

import com.dortaria.app.R;
import com.dortaria.app.base.BaseRecyclerAdapter;
import com.dortaria.app.ui.personal.adapter.PersonalRowAdapter;
import com.dortaria.app.ui.personal.c.IFollowControl;
import com.dortaria.app.ui.personal.p.FollowP;
import com.dortaria.app.ui.shop.bean.ShopListBean;
import com.dortaria.app.widget.T;

import java.util.List;

public class FollowListFragment extends PersonalListFragment<ShopListBean> implements IFollowControl.IFollowV {
    private final FollowP presenter = use(new FollowP(this));

    @Override
    protected BaseRecyclerAdapter<ShopListBean, ?> createAdapter() {
        return new PersonalRowAdapter<ShopListBean>() {
            @Override
            protected String title(ShopListBean bean) {
                // Each row shows only the goods name and price; no button is bound.
                return bean.getGoodsName();
            }

            @Override
            protected String sub(ShopListBean bean) {
                // The price is shown as given with a yen sign in front, e.g. 12.5 becomes "¥12.5";
                // no rounding is done here.
                return "¥" + bean.getGoodsPrice();
            }
        };
    }

    @Override
    protected void refresh() {
        presenter.onRefresh();
    }

    @Override
    protected void loadMore() {
        presenter.onLoadMore();
    }

    @Override
    public void onLoadFinsh() {
        // Passes the presenter's load-end signal to the base class so the pull indicator stops.
        onLoadFinish();
    }

    @Override
    public void onNoMoreDate() {
        noMoreData();
    }

    /**
     * Null means the request failed: the rows stay as they were.
     */
    @Override
    public void setMyFollowList(List<ShopListBean> list) {
        if (list == null) {
            T.showShort(R.string.data_get_fail);
        } else {
            setRows(list);
        }
    }
}
