package com.dortaria.app.ui.commom.search;

public class HostBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
