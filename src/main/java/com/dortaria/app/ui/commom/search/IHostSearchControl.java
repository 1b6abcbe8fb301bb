/*
 * Ties the host-list pieces together: SearchActivity implements the view, HostSearchp the
 * presenter and HostSearchModel the model. The model reports back through a JsonCallBack that the
 * presenter supplies.
 */
package com.dortaria.app.ui.commom.search;

import com.dortaria.app.base.IBasePresenter;
import com.dortaria.app.net.JsonCallBack;

import java.util.List;

public interface IHostSearchControl {
     interface IHostSearchV extends IBasePresenter.BaseV{
         void setHostListData(List<HostBean> hostBeans);
    }

     interface IHostSearchP extends IBasePresenter.BaseP {
        void startGetHostList();
    }

     interface IHostSearchM{
        void requestHostList(JsonCallBack<List<HostBean>> listJsonCallBack);
    }
}
