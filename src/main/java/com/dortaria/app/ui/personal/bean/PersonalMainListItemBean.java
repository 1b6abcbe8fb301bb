/*
 * Row holder with only a title, which is set only by the constructor.
 */
package com.dortaria.app.ui.personal.bean;

public class PersonalMainListItemBean {
    private String title;

    public PersonalMainListItemBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
