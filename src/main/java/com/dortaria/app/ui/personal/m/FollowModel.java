/*
 * Requests one page of the shops the logged-in account follows, identified by its id and token,
 * and passes the parsed ShopListBean list to the caller's callback.
 */
package com.dortaria.app.ui.personal.m;

import com.lzy.okgo.OkGo;
import com.dortaria.app.net.API;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.commom.Account;
import com.dortaria.app.ui.personal.c.IFollowControl;
import com.dortaria.app.ui.shop.bean.ShopListBean;

import java.util.List;

public class FollowModel implements IFollowControl.IFollowM {
    @Override
    public void requestMyFollowList(int pageNumber, JsonCallBack<List<ShopListBean>> jsonCallBack) {
        // Page size is fixed at 20; callers choose only which page to fetch.
        OkGo.<List<ShopListBean>>post(API.getRequest(API.FOLLOW_LIST)).params("id",Account.getAccount().getId())
                .params("pageNumber",pageNumber).params("pageSize", 20).params("token",Account.getAccount().getToken()).tag(this).execute(jsonCallBack);
    }
}
