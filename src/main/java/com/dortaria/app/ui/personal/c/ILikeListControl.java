/*
 * Paged contracts for the liked news list. The presenter's refresh and load-more take no page, so
 * the page number the model needs has to be tracked by the presenter; this view does not extend
 * BaseV.
 */
package com.dortaria.app.ui.personal.c;

import com.dortaria.app.base.IBasePresenter;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.home.bean.NewsBean;

import java.util.List;

public interface ILikeListControl {
    interface ILikeListV {
        void onLoadFinish();

        void onNoDataLoadMore();

        void setLikeList(List<NewsBean> list);
    }

    interface ILikeListM {
        void requestLikeList(int pageNumber, JsonCallBack<List<NewsBean>> callBack);
    }

    interface ILikeListP extends IBasePresenter.BaseP {
        void onRefresh();

        void onLoadmore();
    }
}
