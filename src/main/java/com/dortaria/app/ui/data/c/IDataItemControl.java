/*
 * Contracts for the first-level data tab. The view receives lists and a load-finished signal, the
 * model issues the football and basketball requests with a callback, and the presenter builds the
 * tabs and starts requests.
 */
package com.dortaria.app.ui.data.c;

import com.dortaria.app.base.IBasePresenter;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.data.bean.DateItemBean;

import java.util.List;

public interface IDataItemControl {
    /**
     * DataItemP calls setDataList with null on error and with a possibly empty list on success,
     * then calls onLoadFinish.
     */
    interface IDataV{
        //设置显示数据
        void setDataList(List<DateItemBean> dataList);
        //加载完成
        void onLoadFinish();
    }

    interface IDataM{
        //请求篮球 数据
        void requestBasketBallDataList(String tab,JsonCallBack<List<DateItemBean>> callBack);
        //请求国际赛事 ------------ 足球数据
        void requestFootBallInterationalDataList(JsonCallBack<List<DateItemBean>> callBack);
        //请求热门赛事 --------------足球数据
        void requestFootBallHostDataList(JsonCallBack<List<DateItemBean>> callBack);
        //请求其他赛事足球 --------------足球数据
        void requestFootBallOtherItemDataList(String key, JsonCallBack<List<DateItemBean>> callBack);
    }

    interface P extends IBasePresenter.BaseP{
        //获取各个tab 菜单项目
        List<String> getItemTabData(int fDataType);
        //请求数据列表
        void requestDataList(int fDataType, String tabName);
    }

}
