/*
 * Model, view and presenter contracts for loading the bottom navigation tabs: the presenter asks
 * the model for the tab list and gives the result to the view.
 */
package com.dortaria.app.ui.maintab;

import com.dortaria.app.base.IBasePresenter;
import com.dortaria.app.net.JsonCallBack;

import java.util.List;

public interface IMainNavControl {
    interface HomeNavTabM {
        void requestNavData(JsonCallBack<List<BottomTab>> back);
    }

    interface HomeNavTabV extends IBasePresenter.BaseV {
        void setNavData(List<BottomTab> data);
    }

    interface HomeNavTabP extends IBasePresenter.BaseP {
        void requestNavData();
    }
}
