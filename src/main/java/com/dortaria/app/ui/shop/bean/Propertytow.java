package com.dortaria.app.ui.shop.bean;

public class Propertytow {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
