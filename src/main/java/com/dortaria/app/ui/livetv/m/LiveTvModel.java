/*
 * Implements the model contract by sending one OkGo POST per method to an address that
 * API.getRequest builds from an endpoint constant. Each request adds at most one form parameter
 * and hands the response to the caller's callback, which turns it into the declared result type.
 * Every request is tagged with this model instance, so all requests it started can be cancelled
 * together through OkGo by that tag. Results arrive asynchronously, and none of the methods return
 * data.
 */
package com.dortaria.app.ui.livetv.m;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.dortaria.app.net.API;
import com.dortaria.app.ui.livetv.bean.LiveItemListBean;
import com.dortaria.app.ui.livetv.c.ILiveTvControl;

import java.util.HashMap;
import java.util.List;

public class LiveTvModel implements ILiveTvControl.ILiveTvM {


    //获取篮球比分列表
    @Override
    public void requestBasketBallScoreDatalist(AbsCallback<HashMap<String, LiveItemListBean.CompetitionBasketBallScore>> callback) {
        // Sends no parameters and expects a string-keyed map of score objects rather than a list.
        OkGo.<HashMap<String, LiveItemListBean.CompetitionBasketBallScore>>post(API.getRequest(API.DATA_HOME_BASEKETBAL_ACORE_DATA))
                .tag(this)
                .execute(callback);
    }

    //获取篮球正在进行数据列表
    @Override
    public void requestBasketBallDataList(AbsCallback<List<LiveItemListBean>> callback) {
        // The feed address is passed as the url parameter.
        OkGo.<List<LiveItemListBean>>post(API.getRequest(API.LIVE_TV_BASEKETBALL)).params("url", "http://feed.sportsdt.com/basketball/?from=PARTNER_ID_PLACEHOLDER&type=getlivegame")
                .tag(this)
                .execute(callback);
    }

    //获取篮球竞猜列表数据
    @Override
    public void requestBasketBallJcDataList(String date, AbsCallback<List<LiveItemListBean>> callback) {
        // The date string is passed through unchanged under the key "date", so its format is left
        // to the caller.
        OkGo.<List<LiveItemListBean>>post(API.getRequest(API.LIVE_TV_BASEKETBALL_JC)).params("date", date)
                .tag(this)
                .execute(callback);
    }

    //获取足球正在进行数据列表
    @Override
    public void requestFootBallDataList(String date, AbsCallback<List<LiveItemListBean>> callback) {
        OkGo.<List<LiveItemListBean>>post(API.getRequest(API.DATA_HOME_FOOTBALL))
                .params("date", date)
                .tag(this)
                .execute(callback);
    }

    //获取足球竞猜列表数据
    @Override
    public void requestFootBallDataJcList(String date, AbsCallback<List<LiveItemListBean>> callback) {
        OkGo.<List<LiveItemListBean>>post(API.getRequest(API.DATA_HOME_FOOTBALL_JC)).params("date", date)
                .tag(this)
                .execute(callback);
    }

    //获取足球北单数据列表
    @Override
    public void requestFootBallDataBdList(String degree, AbsCallback<List<LiveItemListBean>> callback) {
        // The argument, named date in the interface, is sent under the key "degree".
        OkGo.<List<LiveItemListBean>>post(API.getRequest(API.DATA_HOME_FOOTBALL_BD)).params("degree", degree)
                .tag(this)
                .execute(callback);
    }

    //获取足球足彩数据列表
    @Override
    public void requestFootBallDataZcList(String degree, AbsCallback<List<LiveItemListBean>> callback) {
        // As with the BD request, the argument is sent under the key "degree", here to the ZC
        // endpoint.
        OkGo.<List<LiveItemListBean>>post(API.getRequest(API.DATA_HOME_FOOTBALL_ZC)).params("degree", degree)
                .tag(this)
                .execute(callback);
    }


}
