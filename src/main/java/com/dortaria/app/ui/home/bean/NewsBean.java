/*
 * A news item with id, title, source and creation time as strings, only readable through getters.
 */
package com.dortaria.app.ui.home.bean;

public class NewsBean {
    private String id;
    private String title;
    private String source;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getCreateTime() {
        return createTime;
    }
}
