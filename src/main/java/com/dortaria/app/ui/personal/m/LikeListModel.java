/*
 * Fetches one page of news items the logged-in account has liked, using its id and token, and
 * returns the parsed NewsBean list through the callback.
 */
package com.dortaria.app.ui.personal.m;

import com.lzy.okgo.OkGo;
import com.dortaria.app.net.API;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.commom.Account;
import com.dortaria.app.ui.home.bean.NewsBean;
import com.dortaria.app.ui.personal.c.ILikeListControl;

import java.util.List;

public class LikeListModel implements ILikeListControl.ILikeListM {
    @Override
    public void requestLikeList(int pageNumber, JsonCallBack<List<NewsBean>> jsonCallBack) {
        // Page size is fixed at 20 per request; only the page number varies.
        OkGo.<List<NewsBean>>post(API.getRequest(API.PERSONAL_LIKE_LIST)).params("id", Account.getAccount().getId())
                .params("pageNumber",pageNumber).params("pageSize", 20).params("token",Account.getAccount().getToken()).tag(this).execute(jsonCallBack);
    }
}
