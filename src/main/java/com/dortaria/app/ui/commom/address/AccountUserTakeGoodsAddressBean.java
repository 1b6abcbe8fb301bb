/*
 * An address record: id, name, phone, area and address, all strings exposed only through getters.
 */
package com.dortaria.app.ui.commom.address;

public class AccountUserTakeGoodsAddressBean {
    private String id;
    private String name;
    private String phone;
    private String area;
    private String address;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }
}
