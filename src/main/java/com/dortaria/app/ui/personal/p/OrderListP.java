/*
 * Serves one order list filtered by the state string given at construction, paging it with mPage
 * and mTotalPage. It also runs two single-order actions: confirming receipt of goods and fetching
 * a new order number. The list calls end with onLoadFinish, while the single-order calls show and
 * hide loading around their request. Only onRefresh, onLoadMore and getData use the paging fields.
 */
package com.dortaria.app.ui.personal.p;

import com.lzy.okgo.OkGo;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.personal.bean.MyOrderListBean;
import com.dortaria.app.ui.personal.c.IOrderListControl;
import com.dortaria.app.ui.personal.m.OrderListModel;

import java.util.List;

public class OrderListP implements IOrderListControl.OrderListP {
    private IOrderListControl.OrderListV view;
    private IOrderListControl.OrderListM model;
    private int mPage = 1;
    private int mTotalPage = -1;
    /**
     * Set once in the constructor and sent with every page request, so each state needs its own
     * presenter.
     */
    private String mState = "";

    public OrderListP(IOrderListControl.OrderListV view, String state) {
        this.view = view;
        this.mState = state;
        model = new OrderListModel();
    }

    @Override
    public void onRefresh() { //刷新
        mPage = 1;
        getData();
    }

    @Override
    public void onLoadMore() { //加载更多
        mPage++;
        // After page 1 of 1, mPage becomes 2, 2 > 1, and the view is told there are no more orders
        // without a request being made.
        if (mPage > mTotalPage) {
            view.onNoMoredataLoad();
            view.onLoadFinish();
        } else {
            getData();
        }
    }

    @Override
    public void commitTakeGoodsOrder(String orderId) {
        view.showloading(true);
        model.requestTakeGoodsOrder(orderId, new JsonCallBack<String>() {
            @Override
            public void onSuccess(JsonCallBack.ExtraData data, String s) {
                view.setTakeGoodsOrdrResult(true);
            }

            @Override
            protected void onError(boolean isNetError) {
                super.onError(isNetError);
                view.setTakeGoodsOrdrResult(false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showloading(false);
            }
        });
    }

    @Override
    public void getOrderNewOrderNum(String orderNumber) {
        view.showloading(true);
        // The string from the server is passed to the view on success and null on error, so the
        // view can read null as failure.
        model.requestNewOrderNum(orderNumber, new JsonCallBack<String>() {
            @Override
            public void onSuccess(JsonCallBack.ExtraData data, String s) {
                view.setOrderNewOrderNum(s);
            }

            @Override
            protected void onError(boolean isNetError) {
                super.onError(isNetError);
                view.setOrderNewOrderNum(null);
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
        OkGo.getInstance().cancelTag(model);
    }


    private void getData() {
        // Both mState and the current mPage are sent; refresh and load-more reach the server only
        // through here.
        model.requestOrderList(mState, mPage, new JsonCallBack<List<MyOrderListBean>>() {
            @Override
            public void onSuccess(JsonCallBack.ExtraData data, List<MyOrderListBean> myOrderListBeans) {
                mTotalPage = data.totalPage;
                view.setOrderList(myOrderListBeans);
            }

            @Override
            protected void onError(boolean isNetError) {
                super.onError(isNetError);
                // A failed page is asked for again by the next load-more.
                if (mPage > 1) mPage--;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.onLoadFinish();
            }
        });
    }
}
