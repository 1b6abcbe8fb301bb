/*
 * Contract for the paged list of delivery addresses. The presenter's refresh and load-more calls
 * lead the model to request a page by number, and the view receives the address rows.
 */
package com.dortaria.app.ui.personal.c;

import com.dortaria.app.base.IBasePresenter;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.commom.address.AccountUserTakeGoodsAddressBean;

import java.util.List;

public interface ITakeGoodsAddressControl {
    interface ITakeGoodsAddressV extends IBasePresenter.BaseV {
        void setTakeGoodsList(List<AccountUserTakeGoodsAddressBean> list);
    }

    interface ITakeGoodsAddressM {
        void requestTakeGoodsList(int pageNumber, JsonCallBack<List<AccountUserTakeGoodsAddressBean>> callBack);
    }

    interface ITakeGoodsAddressP extends IBasePresenter.BaseP {
        void onRefresh();

        void onLoadMore();
    }
}
