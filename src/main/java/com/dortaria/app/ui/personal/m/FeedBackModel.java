/*
 * Submits the user's feedback text to the feedback endpoint along with the logged-in member's id
 * and token, and returns the server reply through the given callback.
 */
package com.dortaria.app.ui.personal.m;

import com.lzy.okgo.OkGo;
import com.dortaria.app.net.API;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.commom.Account;
import com.dortaria.app.ui.personal.c.IFeedBackControl;

public class FeedBackModel implements IFeedBackControl.IFeedBackM {
    @Override
    public void commitData(String feedback, JsonCallBack<String> jsonCallBack) {
        OkGo.<String>post(API.getRequest(API.FEED_BACK)).params("feedbackName",feedback)//意见反馈信息
                .params("memberId", Account.getAccount().getId()).params("token",Account.getAccount().getToken()).tag(this).execute(jsonCallBack);
    }
}
