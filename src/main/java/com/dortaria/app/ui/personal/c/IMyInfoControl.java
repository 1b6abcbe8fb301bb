/*
 * Contracts for editing profile fields: sex as an int, and head image URL, nickname, signature and
 * phone as strings. Each presenter method pairs with one model commit taking a String callback and
 * one view callback with a success flag. Each edit is therefore sent and reported on its own, not
 * as one combined update.
 */
package com.dortaria.app.ui.personal.c;

import com.dortaria.app.base.IBasePresenter;
import com.dortaria.app.net.JsonCallBack;

public interface IMyInfoControl {
    interface IMyInfoV extends IBasePresenter.BaseV {
        void setChangeSexResult(boolean success);

        void setChangeHeadimgResult(boolean success);

        void commitChangenNickName(boolean success);

        void commitChangeSign(boolean success);

        void commitChangePhone(boolean success);
    }

    interface IMyInfoM {
        void commitChangeSex(int sex, JsonCallBack<String> callBack);

        void commitChangeSign(String sign, JsonCallBack<String> callBack);

        void commitChangePhone(String phone, JsonCallBack<String> callBack);

        void commitHeadimgUrl(String headUrl, JsonCallBack<String> callBack);

        void commitChangenNickName(String name, JsonCallBack<String> callBack);
    }

    interface IMyInfoP extends IBasePresenter.BaseP {
        void changeSex(int sex);

        void changeHeadimg(String url);

        void commitChangenNickName(String nickname);

        void commitChangeSign(String sign);

        void commitChangePhone(String phone);
    }
}
