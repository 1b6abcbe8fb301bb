/*
 * Address list built on PersonalListFragment: a pull down calls TakeGoodsAddressP.onRefresh, and
 * the presenter's setTakeGoodsList feeds setRows. Each row shows name and phone as the title and
 * area plus address as the subtitle. There is no loadMore override, so scrolling to the end only
 * ends the loading state.
 */
package com.dortaria.app.ui.personal.v;

import com.dortaria.app.base.BaseRecyclerAdapter;
import com.dortaria.app.ui.commom.address.AccountUserTakeGoodsAddressBean;
import com.dortaria.app.ui.personal.adapter.PersonalRowAdapter;
import com.dortaria.app.ui.personal.c.ITakeGoodsAddressControl;
import com.dortaria.app.ui.personal.p.TakeGoodsAddressP;

import java.util.List;

public class TakeGoodsAddressFragment extends PersonalListFragment<AccountUserTakeGoodsAddressBean>
        implements ITakeGoodsAddressControl.ITakeGoodsAddressV {
    /**
     * Registered through use so the base class forwards onDestroy to it.
     */
    private final TakeGoodsAddressP presenter = use(new TakeGoodsAddressP(this));

    @Override
    protected BaseRecyclerAdapter<AccountUserTakeGoodsAddressBean, ?> createAdapter() {
        return new PersonalRowAdapter<AccountUserTakeGoodsAddressBean>() {
            @Override
            protected String title(AccountUserTakeGoodsAddressBean bean) {
                return bean.getName() + "  " + bean.getPhone();
            }

            @Override
            protected String sub(AccountUserTakeGoodsAddressBean bean) {
                return bean.getArea() + " " + bean.getAddress();
            }
        };
    }

    @Override
    protected void refresh() {
        presenter.onRefresh();
    }

    @Override
    public void setTakeGoodsList(List<AccountUserTakeGoodsAddressBean> list) {
        setRows(list);
    }
}
