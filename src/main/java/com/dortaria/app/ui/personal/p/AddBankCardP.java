/*
 * Runs the add-bank-card request behind a loading indicator: commit shows loading, the model call
 * does the network work, and the callback's outcome decides the result given to the view.
 * onDestroy cancels any OkGo requests tagged with the model object, so the view should call it
 * when it goes away.
 */
package com.dortaria.app.ui.personal.p;

import com.lzy.okgo.OkGo;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.personal.bean.BankCardBean;
import com.dortaria.app.ui.personal.c.IAddBankCardControl;
import com.dortaria.app.ui.personal.m.IAddBankCardModel;

/**
 * Presenter for adding a bank card. It passes the card and the phone to the model and
 * reports a true or false result to the view.
 */
public class AddBankCardP  implements IAddBankCardControl.IAddBankCardP {
    private IAddBankCardControl.IAddBankCardV view;
    private IAddBankCardControl.IAddBankCardM model;


    public AddBankCardP(IAddBankCardControl.IAddBankCardV view) {
        this.view = view;
        this.model = new IAddBankCardModel();
    }

    @Override
    public void commit(BankCardBean bean, String phone) {
        view.showloading(true);
        model.commitAddBan(bean, phone, new JsonCallBack<String>() {
            @Override
            public void onSuccess(JsonCallBack.ExtraData data, String s) {
                view.setCommitResult(true);

            }

            @Override
            protected void onError(boolean isNetError) {
                super.onError(isNetError);
                view.setCommitResult(false);
            }

            @Override
            public void onFinish() {
                // Loading is hidden in onFinish rather than in each outcome, so one spot closes
                // the indicator opened in commit.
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
