/*
 * Describes one bottom tab: its name, type, text colours, icon URLs and two local icon resource
 * ids. The string fields are set only by the four-argument constructor, while the icon ids have
 * their own setters.
 */
package com.dortaria.app.ui.maintab;

public class BottomTab {
    private String tabName;
    private String tabType;
    private String tabNameSelectColor;
    private String tabNameUnSelectColor;
    private String tabSelectUrl;
    private String tabUnSelectUrl;
    /**
     * transient keeps the local resource ids out of Java serialization and out of serializers that
     * skip transient fields, so they are set after the tab is created.
     */
    private transient int tabSelectIcon;
    private transient int tabUnSelectIcon;

    /**
     * The empty constructor leaves every field unset; the other constructor sets names and colours
     * but never the URLs.
     */
    public BottomTab() {
    }

    public BottomTab(String tabName, String tabType, String tabNameSelectColor, String tabNameUnSelectColor) {
        this.tabName = tabName;
        this.tabType = tabType;
        this.tabNameSelectColor = tabNameSelectColor;
        this.tabNameUnSelectColor = tabNameUnSelectColor;
    }

    public String getTabName() {
        return tabName;
    }

    public String getTabType() {
        return tabType;
    }

    public String getTabNameSelectColor() {
        return tabNameSelectColor;
    }

    public String getTabNameUnSelectColor() {
        return tabNameUnSelectColor;
    }

    public String getTabSelectUrl() {
        return tabSelectUrl;
    }

    public String getTabUnSelectUrl() {
        return tabUnSelectUrl;
    }

    public int getTabSelectIcon() {
        return tabSelectIcon;
    }

    public void setTabSelectIcon(int tabSelectIcon) {
        this.tabSelectIcon = tabSelectIcon;
    }

    public int getTabUnSelectIcon() {
        return tabUnSelectIcon;
    }

    public void setTabUnSelectIcon(int tabUnSelectIcon) {
        this.tabUnSelectIcon = tabUnSelectIcon;
    }
}
