/*
 * Read-only holder of a goods name and a price, both kept as strings.
 */
package com.dortaria.app.ui.shop.bean;

public class ShopListBean {
    private String goodsName;
    private String goodsPrice;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }
}
