/*
 * Sends the two login requests as OkGo POSTs to URLs built by API.getRequest. The phone number,
 * and for login also the code, go as form parameters, and the parsed reply is delivered to the
 * caller's callback.
 */
package com.dortaria.app.ui.login.m;

import com.lzy.okgo.OkGo;
import com.dortaria.app.net.API;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.commom.AccountMemberToken;
import com.dortaria.app.ui.login.VerifyCodeBean;
import com.dortaria.app.ui.login.c.ILoginControl;

public class LoginModel implements ILoginControl.LoginM {
    public LoginModel() {
    }

    @Override
    public void postLogin(String memberPhone, String verifyCode, JsonCallBack<AccountMemberToken> back) {
        // Tagging with this model instance lets the presenter cancel its pending requests with
        // cancelTag(model).
        OkGo.<AccountMemberToken>post(API.getRequest(API.LOGIN))
                .params("phone", memberPhone)
                .params("code", verifyCode)
                .tag(this)
                .execute(back);
    }

    @Override
    public void requestVerifyCode(String memberPhone, JsonCallBack<VerifyCodeBean> back) {
        OkGo.<VerifyCodeBean>post(API.getRequest(API.LOGIN_GET_VERIFY_CODE))
                .params("phone", memberPhone)
                .tag(this)
                .execute(back);
    }
}
