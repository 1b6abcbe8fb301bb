/*
 * Backs the bank card list screen with two requests: loading the cards, and cancelling one card by
 * id. Each shows loading before its model call and hides it in onFinish. The view receives either
 * the list or a true or false cancel result, and nothing here reloads the list after a cancel
 * succeeds.
 */
package com.dortaria.app.ui.personal.p;

import com.lzy.okgo.OkGo;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.personal.bean.BankCardBean;
import com.dortaria.app.ui.personal.c.IBankListControl;
import com.dortaria.app.ui.personal.m.BankListModel;

import java.util.List;

public class BankListP implements IBankListControl.BankListP {
    private IBankListControl.BankListV view;
    private IBankListControl.BankListM model;

    public BankListP(IBankListControl.BankListV view) {
        this.view = view;
        this.model = new BankListModel();
    }

    @Override
    public void startGetBanKlist() {
        view.showloading(true);
        // There is no onError override here, so a failed load leaves the view's list untouched and
        // only the loading indicator is closed.
        model.requestBankListData(new JsonCallBack<List<BankCardBean>>() {
            @Override
            public void onSuccess(JsonCallBack.ExtraData data, List<BankCardBean> bankCardBeans) {
                view.setBankList(bankCardBeans);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showloading(false);
            }
        });

    }

    @Override
    public void onCancelBankCard(String cardId) {
        view.showloading(true);
        // cardId goes to the model unchanged, and any error gives false, network or otherwise,
        // since isNetError is not checked.
        model.requestCancelBankCard(cardId, new JsonCallBack<String>() {
            @Override
            public void onSuccess(JsonCallBack.ExtraData data, String result) {
                view.onCancelSuccess(true);

            }

            @Override
            protected void onError(boolean isNetError) {
                super.onError(isNetError);
                view.onCancelSuccess(false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showloading(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(model);
    }
}
