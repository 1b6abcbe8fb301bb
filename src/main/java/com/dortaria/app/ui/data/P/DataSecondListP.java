/*
 * Presenter for the second-level list. It forwards a basketball id, or a football continent and
 * country, to DataSecondListModel and relays the outcome to the view. On success the view gets a
 * non-null list, on error it gets null, and after either it gets onLoadFinish. onDestroy cancels
 * the requests still tagged with the model.
 */
package com.dortaria.app.ui.data.P;

import com.lzy.okgo.OkGo;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.data.bean.DateItemBean;
import com.dortaria.app.ui.data.c.IDataScendListControl;
import com.dortaria.app.ui.data.m.DataSecondListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 第二级列表 P Control
 */

public class DataSecondListP implements IDataScendListControl.DataSecondListP{
    private IDataScendListControl.DataSecondListV view;
    private IDataScendListControl.DataSecondListM model;

    public DataSecondListP(IDataScendListControl.DataSecondListV view) {
        this.view = view;
        // Requests are tagged with this model instance, and onDestroy relies on that tag to cancel
        // them.
        this.model = new DataSecondListModel();
    }

    @Override
    public void requestBasketBallData(String tabId) {
        model.requestBasketBallData(tabId, new JsonCallBack<List<DateItemBean>>(){
            @Override
            public void onSuccess(ExtraData extraData, List<DateItemBean> beanList) {
                // Turning a null body into an empty list keeps null reserved for errors, which the
                // view reports with a different message.
                if(beanList == null) beanList = new ArrayList<>();
                view.setData(beanList);
            }

            @Override
            protected void onError(boolean isNetError) {
                super.onError(isNetError);
                view.setData(null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.onLoadFinish();
            }
        });
    }

    @Override
    public void requestFootlBallData(String continent, String country) {
        // continent goes out as "Continent" and country as "indexs".
        model.requestFootlBallData(continent, country, new JsonCallBack<List<DateItemBean>>(){
            @Override
            public void onSuccess(ExtraData extraData, List<DateItemBean> beanList) {
                if(beanList == null) beanList = new ArrayList<>();
                view.setData(beanList);
            }

            @Override
            protected void onError(boolean isNetError) {
                super.onError(isNetError);
                view.setData(null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.onLoadFinish();
            }
        });
    }

    @Override
    public void onDestroy() {
        //取消网络请求
        OkGo.getInstance().cancelTag(model);
    }
}
