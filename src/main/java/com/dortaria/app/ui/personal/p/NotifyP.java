/*
 * Pages through the user's notifications. onRefrsh loads page 1, and onLoadMore moves to the next
 * page or tells the view there is none. Each success stores the response's totalPage in mTotalPage
 * for that check, and onLoadFinish ends every request and every stopped load-more.
 */
package com.dortaria.app.ui.personal.p;

import com.lzy.okgo.OkGo;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.personal.bean.MyNotifyBean;
import com.dortaria.app.ui.personal.c.INotifyControl;
import com.dortaria.app.ui.personal.m.NotifyModel;

import java.util.List;

public class NotifyP implements INotifyControl.INotifyP {
    private INotifyControl.INotifyV view;
    private INotifyControl.INotifyM model;
    private int mPage = 1;
    private int mTotalPage = -1;

    public NotifyP(INotifyControl.INotifyV view) {
        this.view = view;
        model = new NotifyModel();
    }

    @Override
    public void onRefrsh() {
        mPage = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        mPage ++;
        // With mTotalPage 2 and page 2 shown, mPage becomes 3 and no request is made; before any
        // success, -1 makes even page 2 stop here.
        if(mPage>mTotalPage){
            view.onNomOREdataload();
            view.onLoadFinish();
        }else{
            getData();
        }
    }

    private void getData(){
        model.requestNotiFyDataList(mPage, new JsonCallBack<List<MyNotifyBean>>() {
            @Override
            public void onSuccess(JsonCallBack.ExtraData data, List<MyNotifyBean> myNotifyBeans) {
                mTotalPage= data.totalPage;
                // The page goes to the view as received; an error sends no list, only
                // onLoadFinish.
                view.setNotiFyDataList(myNotifyBeans);
            }

            @Override
            protected void onError(boolean isNetError) {
                super.onError(isNetError);
                // A failed page is asked for again by the next load-more.
                if (mPage > 1) mPage--;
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
        OkGo.getInstance().cancelTag(model);
    }
}
