/*
 * Holds one name string and returns it through getName.
 */
package com.dortaria.app.ui.commom.search;

public class HostBean {
    private String name;

    public String getName() {
        return name;
    }
}
