/*
 * Issues the GET requests for the first-level data tabs through OkGo and hands each one the
 * caller's callback. Every request is tagged with this instance, so a single cancelTag call with
 * the model in the presenter covers all of them. The basketball and region requests add one query
 * parameter; the hot request sends none.
 */
package com.dortaria.app.ui.data.m;

import com.lzy.okgo.OkGo;
import com.dortaria.app.net.API;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.data.bean.DateItemBean;
import com.dortaria.app.ui.data.c.IDataItemControl;

import java.util.List;

/**
 * Description: Data 数据请求实现
 */

public class DataModel implements IDataItemControl.IDataM{


    //请求篮球 数据
    @Override
    public void requestBasketBallDataList(String tab,JsonCallBack<List<DateItemBean>> callBack){
        // One URL serves every basketball tab; only the "type" query value changes between tabs.
        String url = API.getRequest(API.DATA_HOME_BASEKETBAL);

        OkGo.<List<DateItemBean>>get(url)
                .params("type",tab)
                .tag(this)
                .execute(callBack);
    }

    //请求国际赛事 ------------ 足球数据
    @Override
    public void requestFootBallInterationalDataList(JsonCallBack<List<DateItemBean>> callBack){
        API.getRequest(API.DATA_HOME_FOOTBALL_INTERNATION_TAB_DATA);
        OkGo.<List<DateItemBean>>get("")
                .tag(this)
                .execute(callBack);
    }
    //请求热门赛事 --------------足球数据
    @Override
    public void requestFootBallHostDataList(JsonCallBack<List<DateItemBean>> callBack){
        String url = API.getRequest(API.DATA_HOME_FOOTBALL_HOST_TAB_DATA);
        OkGo.<List<DateItemBean>>get(url)
                .tag(this)
                .execute(callBack);
    }

    //请求其他赛事足球 --------------足球数据
    @Override
    public void requestFootBallOtherItemDataList(String key, JsonCallBack<List<DateItemBean>> callBack){
        String url = API.getRequest(API.DATA_HOME_FOOTBALL_OTHER_TAB_DATA);
        // The continent key that DataItemP cut from the tab title travels as the "Continent" query
        // value.
        OkGo.<List<DateItemBean>>get(url)
                .params("Continent",key)
                .tag(this)
                .execute(callBack);
    }


}
