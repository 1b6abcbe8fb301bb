/*
 * Read-only holder of one order row, all strings, including total money and status as given, so
 * any amount formatting or status mapping is left to whoever reads it.
 */
package com.dortaria.app.ui.personal.bean;

public class MyOrderListBean {
    private String id;
    private String orderNumber;
    private String goodsName;
    private String goodsImg;
    private String totalMoney;
    private String orderStatus;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getCreateTime() {
        return createTime;
    }
}
