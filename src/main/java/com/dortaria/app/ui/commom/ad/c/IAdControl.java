package com.dortaria.app.ui.commom.ad.c;

import com.dortaria.app.base.IBasePresenter;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.commom.ad.AdBean;

import java.util.List;

/**
 * Contract for the ad (operation) slot: the view gets null on failure.
 */
public interface IAdControl {
    interface IAdV {
        void setAdDataList(List<AdBean> adBeans);
    }

    interface IAdM {
        void requestAdList(String position, JsonCallBack<List<AdBean>> callBack);
    }

    interface IAdP extends IBasePresenter.BaseP {
        void start(String position, String b, String c);
    }
}
