/*
 * Loads the user's delivery address list for the view, with loading shown during the request;
 * onRefresh is the only method that makes a request.
 */
package com.dortaria.app.ui.personal.p;

import com.lzy.okgo.OkGo;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.commom.address.AccountUserTakeGoodsAddressBean;
import com.dortaria.app.ui.personal.c.ITakeGoodsAddressControl;
import com.dortaria.app.ui.personal.m.TakeGoodsAddressModel;

import java.util.List;

public class TakeGoodsAddressP implements ITakeGoodsAddressControl.ITakeGoodsAddressP {

    private ITakeGoodsAddressControl.ITakeGoodsAddressV view;
    private ITakeGoodsAddressControl.ITakeGoodsAddressM model;
    /**
     * Nothing in this class changes mPage, so every refresh asks for page 1.
     */
    private int mPage = 1;
    public TakeGoodsAddressP(ITakeGoodsAddressControl.ITakeGoodsAddressV view) {
        this.view = view;
        model = new TakeGoodsAddressModel();
    }

    @Override
    public void onRefresh() {
        view.showloading(true);
        model.requestTakeGoodsList(mPage, new JsonCallBack<List<AccountUserTakeGoodsAddressBean>>() {
            @Override
            public void onSuccess(JsonCallBack.ExtraData data, List<AccountUserTakeGoodsAddressBean> accountUserTakeGoodsAddressBeans) {
                // There is no onError override, so a failed load only closes loading and leaves
                // the shown list as it was.
                view.setTakeGoodsList(accountUserTakeGoodsAddressBeans);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showloading(false);
            }
        });
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(model);
    }
}
