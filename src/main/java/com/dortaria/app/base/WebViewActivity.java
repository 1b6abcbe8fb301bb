/*
 * Full-screen host for WebBaseFragment: init reads the title, URL and toolbar flag and sets up the
 * toolbar. It then adds the fragment to activity_webview_basely, and back presses go to the
 * fragment's page history first.
 */
package com.dortaria.app.base;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.dortaria.app.R;

public class WebViewActivity extends BaseActivity {

    @BindData(WEB_TITLE)
    String title = "";
    @BindData(WEB_URL)
    String url = "";
    @BindData(WEB_HIDE_TOOLBAR)
    boolean ishideToolBar = true;
    public static final String WEB_TITLE = "WEB_TITLE";
    public static final String WEB_URL = "WEB_URL";
    public static final String WEB_HIDE_TOOLBAR = "WEB_HIDE_TOOLBAR";

    WebBaseFragment webBaseFragment;

    @Override
    protected int getContextViewId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        Log.e("11", "WebViewActivity..url.." + url);
        // The flag defaults to true, so the toolbar and its line are hidden unless the caller sets
        // it to false.
        if (!ishideToolBar) {
            showBackNavigation();
        }else {
            toolbar.setVisibility(View.GONE);
            toolbarLine.setVisibility(View.GONE);
        }
        setCenterTitle(title);
        webBaseFragment = WebBaseFragment.getInstance(url);
        getSupportFragmentManager().beginTransaction().add(R.id.activity_webview_basely, webBaseFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // webBaseFragment is only assigned in init, so this relies on init having run.
        if (!webBaseFragment.isCanBack()) {
            super.onBackPressed();
        }
    }
}
