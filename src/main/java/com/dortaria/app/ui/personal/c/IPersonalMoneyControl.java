/*
 * Contract for the wallet screen: the presenter's getMoney has the model fetch a PersonMoneyBean
 * through a callback, and the view receives it in setMoneydata.
 */
package com.dortaria.app.ui.personal.c;

import com.dortaria.app.base.IBasePresenter;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.personal.bean.PersonMoneyBean;

public interface IPersonalMoneyControl {
    interface IPersonlV {
        void setMoneydata(PersonMoneyBean bean);
    }

    interface IPersonlM {
        void commitMoneydata(JsonCallBack<PersonMoneyBean> callBack);
    }

    interface IPersonlP extends IBasePresenter.BaseP {
        void getMoney();
    }
}
