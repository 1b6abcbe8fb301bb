/*
 * Pages through the user's followed shops. onRefresh restarts at page 1 and onLoadMore advances
 * mPage, while each successful page stores the response's totalPage so the next load-more can tell
 * whether more pages exist.
 */
package com.dortaria.app.ui.personal.p;

import com.lzy.okgo.OkGo;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.personal.c.IFollowControl;
import com.dortaria.app.ui.personal.m.FollowModel;
import com.dortaria.app.ui.shop.bean.ShopListBean;

import java.util.ArrayList;
import java.util.List;

public class FollowP implements IFollowControl.IFollowP {
    private IFollowControl.IFollowV view;
    private IFollowControl.IFollowM model;
    private int mPage = 1;
    private int mTotalPage = -1;

    public FollowP(IFollowControl.IFollowV view) {
        this.view = view;
        model = new FollowModel();
    }


    @Override
    public void onRefresh() {
        mPage = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        mPage++;
        // Before any success mTotalPage is -1, so mPage 2 stops here too. With mTotalPage 3 after
        // page 3 loads, mPage becomes 4 and stops here, and it stays past the end until onRefresh
        // resets it.
        if (mPage > mTotalPage) {
            view.onLoadFinsh();
            view.onNoMoreDate();
        } else {
           getData();
        }
    }

    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(model);
    }

    private void getData(){
        model.requestMyFollowList(mPage, new JsonCallBack<List<ShopListBean>>() {
            @Override
            public void onSuccess(JsonCallBack.ExtraData data, List<ShopListBean> shopListBeans) {
                mTotalPage = data.totalPage;
                // A null page becomes an empty list, so the view sees null only from onError and
                // can tell a failure from an empty page.
                view.setMyFollowList(shopListBeans==null?new ArrayList<ShopListBean>():shopListBeans);
            }

            @Override
            protected void onError(boolean isNetError) {
                super.onError(isNetError);
                // A failed page is asked for again by the next load-more.
                if (mPage > 1) mPage--;
                view.setMyFollowList(null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.onLoadFinsh();
            }
        });
    }
}
