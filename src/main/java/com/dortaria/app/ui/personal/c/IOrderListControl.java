/*
 * Contract for the order list screen. The presenter drives refresh, paging, receipt confirmation
 * and a state query by order number. The model makes the matching requests through callbacks. The
 * view gets the rows, the end-of-load and no-more signals, and the two action outcomes.
 */
package com.dortaria.app.ui.personal.c;

import com.dortaria.app.base.IBasePresenter;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.personal.bean.MyOrderListBean;

import java.util.List;

public interface IOrderListControl {
    interface OrderListV extends IBasePresenter.BaseV {
        void onNoMoredataLoad();

        void onLoadFinish();

        void setTakeGoodsOrdrResult(boolean success);

        void setOrderNewOrderNum(String result);

        void setOrderList(List<MyOrderListBean> list);
    }

    interface OrderListM {
        /**
         * orderStatus is the state filter and pageNumber the page to fetch; the rows come back
         * through callBack.
         */
        void requestOrderList(String orderStatus, int pageNumber, JsonCallBack<List<MyOrderListBean>> callBack);

        void requestTakeGoodsOrder(String id, JsonCallBack<String> callBack);

        void requestNewOrderNum(String orderNumber, JsonCallBack<String> callBack);
    }

    interface OrderListP extends IBasePresenter.BaseP {
        void onRefresh();

        void onLoadMore();

        void commitTakeGoodsOrder(String orderId);

        void getOrderNewOrderNum(String orderNumber);
    }
}
