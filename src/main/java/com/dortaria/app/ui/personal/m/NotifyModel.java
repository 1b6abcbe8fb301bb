/*
 * Loads one page of notifications for the logged-in account, sending its id, token, the requested
 * page number and a fixed page size of 20, and passes the parsed MyNotifyBean list to the
 * callback.
 */
package com.dortaria.app.ui.personal.m;

import com.lzy.okgo.OkGo;
import com.dortaria.app.net.API;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.commom.Account;
import com.dortaria.app.ui.personal.bean.MyNotifyBean;
import com.dortaria.app.ui.personal.c.INotifyControl;

import java.util.List;

public class NotifyModel implements INotifyControl.INotifyM {
    @Override
    public void requestNotiFyDataList(int pageNumber, JsonCallBack<List<MyNotifyBean>> jsonCallBack) {
        OkGo.<List<MyNotifyBean>>post(API.getRequest(API.NOTIFY_LIST)).params("id",Account.getAccount().getId())
                .params("pageNumber",pageNumber).params("pageSize",20)
                .params("token",Account.getAccount().getToken()).tag(this).execute(jsonCallBack);
    }
}
