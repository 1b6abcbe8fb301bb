/*
 * Declares the model, view and presenter contracts for phone-and-code login: the presenter takes
 * the user's input, passes it to the model along with a callback, and reports the outcome to the
 * view.
 */
package com.dortaria.app.ui.login.c;

import com.dortaria.app.base.IBasePresenter;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.commom.AccountMemberToken;
import com.dortaria.app.ui.login.VerifyCodeBean;

public interface ILoginControl {
    interface LoginM {
        void postLogin(String memberPhone, String verifyCode, JsonCallBack<AccountMemberToken> back);

        void requestVerifyCode(String memberPhone, JsonCallBack<VerifyCodeBean> back);
    }

    interface LoginV extends IBasePresenter.BaseV {
        void setLoginSuccess(boolean success, String errorMsg);

        /**
         * In LoginP, expire is the value the server returns for the code, 60 when the reply body
         * is null, and 0 on failure.
         */
        void setGetVerifyResult(boolean success, int expire);
    }

    interface LoginP extends IBasePresenter.BaseP {
        void postLogin(String memberPhone, String verifyCode);

        void requestVerifyCode(String memberPhone);
    }
}
