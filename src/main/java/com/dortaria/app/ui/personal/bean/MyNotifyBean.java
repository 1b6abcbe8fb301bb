/*
 * Read-only holder of one notice: id, title, content and creation time, all strings and with no
 * setters.
 */
package com.dortaria.app.ui.personal.bean;

public class MyNotifyBean {
    private String id;
    private String title;
    private String content;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
