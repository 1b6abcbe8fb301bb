package com.dortaria.app.ui.personal.bean;

public class PersonalMainListItemBean {
    private String title;
    private String rightLabel;

    public PersonalMainListItemBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getRightLabel() {
        return rightLabel;
    }

    public void setRightLabel(String rightLabel) {
        this.rightLabel = rightLabel;
    }
}
