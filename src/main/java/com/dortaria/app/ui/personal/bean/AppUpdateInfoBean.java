/*
 * Read-only holder of update data: a flag, a version number and a version name as strings, and a
 * download URL; nothing here compares versions.
 */
package com.dortaria.app.ui.personal.bean;

public class AppUpdateInfoBean {
    private boolean isUpdateThisPageApk;
    private String appVersionNumber;
    private String appVersionName;
    private String downloadUrl;

    public boolean isUpdateThisPageApk() {
        return isUpdateThisPageApk;
    }

    public String getAppVersionNumber() {
        return appVersionNumber;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
