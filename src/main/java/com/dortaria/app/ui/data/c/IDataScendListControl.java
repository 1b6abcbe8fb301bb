/*
 * Contracts for the second-level list screen, split into view, model and presenter. Basketball
 * requests are keyed by one id and football requests by a continent and a country.
 */
package com.dortaria.app.ui.data.c;

import com.dortaria.app.base.IBasePresenter;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.data.bean.DateItemBean;

import java.util.List;

public interface IDataScendListControl {
    /**
     * DataSecondListP passes null to setData on error and an empty list when the reply has no
     * body.
     */
    interface DataSecondListV{
        //设置数据
        void setData(List<DateItemBean> beanList);
        //加载完成
        void onLoadFinish();
    }

    interface DataSecondListM{
        //请求篮球 数据
        void requestBasketBallData(String tabId, JsonCallBack<List<DateItemBean>> callBack);
        //请求足球数据
        void requestFootlBallData(String continent, String country, JsonCallBack<List<DateItemBean>> callBack);
    }

    interface DataSecondListP extends IBasePresenter.BaseP{
        //请求篮球 数据
        void requestBasketBallData(String id);
        //请求足球数据
        void requestFootlBallData(String continent, String country);
    }
}
