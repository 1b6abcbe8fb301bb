/*
 * Groups three order requests: a paged order list filtered by status, confirming receipt of an
 * order, and fetching a new order number. The first two identify the member by the account id
 * converted to a long plus the token. The third sends only the existing order number, with no
 * account data.
 */
package com.dortaria.app.ui.personal.m;

import com.lzy.okgo.OkGo;
import com.dortaria.app.net.API;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.commom.Account;
import com.dortaria.app.ui.personal.bean.MyOrderListBean;
import com.dortaria.app.ui.personal.c.IOrderListControl;

import java.util.List;

public class OrderListModel implements IOrderListControl.OrderListM {
    @Override
    public void requestOrderList(String orderStatus, int pageNumber, JsonCallBack<List<MyOrderListBean>> jsonCallBack) {
        // orderStatus is forwarded unchanged as the filter value, and each page holds 20 orders.
        OkGo.<List<MyOrderListBean>>post(API.getRequest(API.ORDER_LIST)).params("memberId",Long.valueOf(Account.getAccount().getId()).longValue())
                .params("orderStatus",orderStatus).params("pageNumber",pageNumber).params("pageSize",20)
                .params("token",Account.getAccount().getToken()).tag(this).execute(jsonCallBack);
    }

    @Override
    public void requestTakeGoodsOrder(String id, JsonCallBack<String> jsonCallBack) {
        OkGo.<String>post(API.getRequest(API.ORDER_STATE_CONFIRM)).params("memberId",Long.valueOf(Account.getAccount().getId()).longValue())
                .params("orderId",id).params("token",Account.getAccount().getToken()).tag(this).execute(jsonCallBack);
    }

    @Override
    public void requestNewOrderNum(String orderNumber, JsonCallBack<String> jsonCallBack) {
        OkGo.<String>post(API.getRequest(API.ORDER_NEW_NUMBER)).params("orderNumber",orderNumber)
                .tag(this).execute(jsonCallBack);
    }
}
