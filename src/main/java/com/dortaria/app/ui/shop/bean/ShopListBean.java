package com.dortaria.app.ui.shop.bean;

public class ShopListBean {
    private String id;
    private String goodsName;
    private String goodsImg;
    private String goodsPrice;

    public String getId() {
        return id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }
}
