package com.dortaria.app.widget;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dortaria.app.APP;

/**
 * Short toasts from any thread: the toast is posted to the main Looper.
 */
public class T {
    public static void showShort(int resId) {
        showShort(APP.getApp().getString(resId));
    }

    public static void showShort(final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(APP.getApp(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
