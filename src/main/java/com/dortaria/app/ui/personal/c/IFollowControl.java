/*
 * Paged contracts for the followed shops list. The presenter's refresh and load-more take no page,
 * so the page number passed to the model has to be tracked by the presenter. This view interface
 * does not extend BaseV.
 */
package com.dortaria.app.ui.personal.c;

import com.dortaria.app.base.IBasePresenter;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.shop.bean.ShopListBean;

import java.util.List;

public interface IFollowControl {
    interface IFollowV {
        void onLoadFinsh();

        void onNoMoreDate();

        void setMyFollowList(List<ShopListBean> list);
    }

    interface IFollowM {
        void requestMyFollowList(int pageNumber, JsonCallBack<List<ShopListBean>> callBack);
    }

    interface IFollowP extends IBasePresenter.BaseP {
        void onRefresh();

        void onLoadMore();
    }
}
