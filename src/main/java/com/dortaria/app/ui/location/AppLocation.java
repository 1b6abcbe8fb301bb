/*
 * Runs a one-shot AMap location request and hands the result to waiting callbacks. Callers
 * register a callback with addLocationListener and then call startLocation. The client is built
 * lazily on the first start and reused after that. When a result arrives, a successful fix is
 * stored on the application object, and every callback registered so far is invoked once and then
 * dropped.
 */
package com.dortaria.app.ui.location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dortaria.app.APP;

import java.util.ArrayList;
import java.util.List;

/**
 * One-shot AMap location. Each listener gets the next result once (null when locating failed);
 * a good result is also kept in APP.
 */
public class AppLocation implements AMapLocationListener {
    private AMapLocationClient client;
    private final List<OLocationCallBack> listeners = new ArrayList<>();

    public void addLocationListener(OLocationCallBack callBack) {
        listeners.add(callBack);
    }

    public void startLocation() {
        if (client == null) {
            client = new AMapLocationClient(APP.getApp());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            client.setLocationOption(option);
            client.setLocationListener(this);
        }
        client.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        AMapLocation result = aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS ? aMapLocation : null;
        if (result != null) {
            APP.getApp().setLocation(result);
        }
        // The list is copied and cleared before the callbacks run, so a callback that registers
        // itself again is kept for the next result instead of being called now or disturbing the
        // loop.
        List<OLocationCallBack> callBacks = new ArrayList<>(listeners);
        listeners.clear();
        for (OLocationCallBack callBack : callBacks) {
            callBack.onLocationResult(result);
        }
    }

    public interface OLocationCallBack {
        void onLocationResult(AMapLocation amapLocation);
    }
}
