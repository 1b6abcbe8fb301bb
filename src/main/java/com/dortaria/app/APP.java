/*
 * Holds app-wide state on the Application object: a static handle to itself, the latest map
 * location, and a lazily made AppLocation.
 */
package com.dortaria.app;

import android.app.Application;

import com.amap.api.location.AMapLocation;
import com.dortaria.app.ui.location.AppLocation;

public class APP extends Application {
    /**
     * Set in onCreate, so getApp returns null only before the Application has been created.
     */
    private static APP app;
    private AMapLocation location;
    private AppLocation appLocation;

    public static APP getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public String getChannelId() {
        return getString(R.string.channel_id);
    }

    public AMapLocation getLocation() {
        return location;
    }

    public void setLocation(AMapLocation location) {
        this.location = location;
    }

    public AppLocation getAppLocation() {
        // Made on the first call and then reused, so every caller shares this one instance.
        if (appLocation == null) {
            appLocation = new AppLocation();
        }
        return appLocation;
    }
}
