/*
 * Paged contracts for notices: refresh and load-more on the presenter, a page number on the model
 * request, and view callbacks for the list, the end of loading and no more data. Like the other
 * paged controls here, its view does not extend BaseV.
 */
package com.dortaria.app.ui.personal.c;

import com.dortaria.app.base.IBasePresenter;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.personal.bean.MyNotifyBean;

import java.util.List;

public interface INotifyControl {
    interface INotifyV {
        void onNomOREdataload();

        void onLoadFinish();

        void setNotiFyDataList(List<MyNotifyBean> list);
    }

    interface INotifyM {
        void requestNotiFyDataList(int pageNumber, JsonCallBack<List<MyNotifyBean>> callBack);
    }

    interface INotifyP extends IBasePresenter.BaseP {
        void onRefrsh();

        void onLoadMore();
    }
}
