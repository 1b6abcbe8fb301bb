/*
 * Holds the profile-editing requests for the logged-in account: sex, personal sign, phone, avatar
 * URL and nickname. Each method posts one changed field to its own endpoint, together with the id
 * and token read from Account when called, so Account must already hold both before any call.
 * Results come back through the supplied String callback. The methods share no state and can be
 * called in any order.
 */
package com.dortaria.app.ui.personal.m;

import com.lzy.okgo.OkGo;
import com.dortaria.app.net.API;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.commom.Account;
import com.dortaria.app.ui.personal.c.IMyInfoControl;

public class MyInfoModel implements IMyInfoControl.IMyInfoM {
    @Override
    public void commitChangeSex(int sex, JsonCallBack<String> jsonCallBack) {
        OkGo.<String>post(API.getRequest(API.PERSONAL_SEX_CHANGE)).params("id", Account.getAccount().getId())
                .params("token",Account.getAccount().getToken()).params("sex",sex)
                .tag(this).execute(jsonCallBack);
    }

    @Override
    public void commitChangeSign(String sign, JsonCallBack<String> jsonCallBack) {
        OkGo.<String>post(API.getRequest(API.PERSONAL_SIGN_CHANGE)).params("id",Account.getAccount().getId())
                .params("token",Account.getAccount().getToken()).params("individualResume",sign).tag(this).execute(jsonCallBack);
    }

    @Override
    public void commitChangePhone(String phone, JsonCallBack<String> jsonCallBack) {
        // This method builds its URL from a literal path rather than an API constant, so a change
        // to that endpoint has to be made here.
        OkGo.<String>post(API.getRequest("/rest/members/infoApi/updateMemberPhone")).params("id",Account.getAccount().getId())
                .params("token",Account.getAccount().getToken()).params("phone",phone).tag(this).execute(jsonCallBack);
    }

    @Override
    public void commitHeadimgUrl(String headUrl, JsonCallBack<String> jsonCallBack) {
        // Sends the avatar only as a URL string under headSculpture; no image bytes travel in this
        // request.
        OkGo.<String>post(API.getRequest(API.PERSONAL_HEAD_CHANGE)).params("id",Account.getAccount().getId())
                .params("token",Account.getAccount().getToken()).params("headSculpture",headUrl).tag(this).execute(jsonCallBack);
    }

    @Override
    public void commitChangenNickName(String name, JsonCallBack<String> jsonCallBack) {
        OkGo.<String>post(API.getRequest(API.PERSONAL_NICKNAME_CHANGE)).params("id", Account.getAccount().getId())
                .params("token",Account.getAccount().getToken()).params("nickName",name).tag(this).execute(jsonCallBack);
    }
}
