/*
 * Declares the contracts linking the live TV screen's view, presenter and model. The view receives
 * rows through setLiveData and is told when loading ends through loadFinish. The presenter offers
 * a refresh entry taking a match type and betting source, plus a getter and setter for a
 * string-keyed map of rows. The model starts requests whose results come back through OkGo
 * AbsCallback objects instead of return values.
 */
package com.dortaria.app.ui.livetv.c;

import com.lzy.okgo.callback.AbsCallback;
import com.dortaria.app.base.IBasePresenter;
import com.dortaria.app.ui.livetv.bean.LiveItemListBean;

import java.util.HashMap;
import java.util.List;

/**
 * 直播控制中心
 */

public interface ILiveTvControl {

    interface ILiveTvV {
        /**
         * Receives the loaded rows together with the position of today's first row and the index
         * that ends today's rows.
         */
        void setLiveData(List<LiveItemListBean> data, int startPosition, int dataSize);
        void loadFinish();
    }


    interface ILiveTvP extends IBasePresenter.BaseP {
        //刷新数据
        void refreshLiveData(int matchType, int bettingSource);

        /**
         * The getter and setter let callers share one map of basketball rows; these interfaces do
         * not fix what the string keys are.
         */
        HashMap<String, LiveItemListBean> getmBaketballJcDataMap();
        void setmBaketballJcDataMap(HashMap<String, LiveItemListBean> map);

    }


    interface ILiveTvM {
        //获取篮球比分列表
        void requestBasketBallScoreDatalist(AbsCallback<HashMap<String, LiveItemListBean.CompetitionBasketBallScore>> callback);

        //获取篮球正在进行数据列表
        void requestBasketBallDataList(AbsCallback<List<LiveItemListBean>> callback);

        //获取篮球竞猜列表数据
        void requestBasketBallJcDataList(String date,AbsCallback<List<LiveItemListBean>> callback);

        //获取足球正在进行数据列表
        void requestFootBallDataList(String date, AbsCallback<List<LiveItemListBean>> callback);

        //获取足球竞猜列表数据
        void requestFootBallDataJcList(String date, AbsCallback<List<LiveItemListBean>> callback);

        //获取足球北单数据列表
        void requestFootBallDataBdList(String date, AbsCallback<List<LiveItemListBean>> callback);

        //获取足球足彩数据列表
        void requestFootBallDataZcList(String date, AbsCallback<List<LiveItemListBean>> callback);
    }

}
