/*
 * Contracts for the update check: the presenter takes only a city, while the model also takes an
 * addressIP argument. The view receives the resulting AppUpdateInfoBean.
 */
package com.dortaria.app.ui.personal.c;

import com.dortaria.app.base.IBasePresenter;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.personal.bean.AppUpdateInfoBean;

public interface IAppUpdateControl {
    interface IAppUpdateV extends IBasePresenter.BaseV {
        void setAppUpdateResult(AppUpdateInfoBean bean);
    }

    interface IAppUpdateM {
        void requestAppUpdatae(String city, String addressIP, JsonCallBack<AppUpdateInfoBean> callBack);
    }

    interface IAppUpdateP extends IBasePresenter.BaseP {
        void requestAppUpdatae(String city);
    }
}
