/*
 * Presenter for the login screen. Each request shows the loading indicator, hands the HTTP call to
 * its own LoginModel, and turns the callback into a view update. A successful login attaches the
 * token to the member, then sets it with Account.setAccount and saves it with
 * AccountManager.saveAccount before it tells the view. onDestroy cancels this presenter's pending
 * requests by their model tag.
 */
package com.dortaria.app.ui.login.p;

import com.lzy.okgo.OkGo;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.commom.Account;
import com.dortaria.app.ui.commom.AccountManager;
import com.dortaria.app.ui.commom.AccountMemberToken;
import com.dortaria.app.ui.login.VerifyCodeBean;
import com.dortaria.app.ui.login.c.ILoginControl;
import com.dortaria.app.ui.login.m.LoginModel;

public class LoginP implements ILoginControl.LoginP {
    private ILoginControl.LoginM model;
    private ILoginControl.LoginV view;

    public LoginP(ILoginControl.LoginV view) {
        this.view = view;
        this.model = new LoginModel();
    }

    @Override
    public void postLogin(String memberPhone, String verifyCode) {
        view.showloading(true);
        model.postLogin(memberPhone, verifyCode, new JsonCallBack<AccountMemberToken>() {
            @Override
            public void onSuccess(ExtraData data, AccountMemberToken body) {
                // The token arrives beside the member in the response, so it is copied onto the
                // account before the account is set and saved.
                Account account = body.getMember();
                account.setToken(body.getToken());
                Account.setAccount(account);
                AccountManager.saveAccount(account);
                view.setLoginSuccess(true, "");
            }

            @Override
            protected void onError(boolean noNet, String errorMsg) {
                super.onError(noNet, errorMsg);
                view.setLoginSuccess(false, errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hiding the loader in onFinish keeps it in one place for both the success and the
                // error path.
                view.showloading(false);
            }
        });
    }

    @Override
    public void requestVerifyCode(String memberPhone) {
        view.showloading(true);
        model.requestVerifyCode(memberPhone, new JsonCallBack<VerifyCodeBean>() {
            @Override
            public void onSuccess(ExtraData data, VerifyCodeBean body) {
                // Defaults to 60 only when the body is null; a body that is present passes its
                // expire value on unchanged, even if it is 0.
                int expire = 60;
                if (null != body) {
                    expire = body.getExpire();
                }

                view.setGetVerifyResult(true, expire);
            }

            @Override
            protected void onError(boolean noNet) {
                super.onError(noNet);
                // Failure sends expire 0, so the view gets no countdown length.
                view.setGetVerifyResult(false, 0);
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
        // Cancels by the model because LoginModel tags its requests with itself.
        OkGo.getInstance().cancelTag(model);
    }
}
