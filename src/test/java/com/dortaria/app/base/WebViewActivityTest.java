package com.dortaria.app.base;

import android.content.Intent;
import android.view.View;

import com.dortaria.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private WebViewActivity start(Intent intent) {
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private android.webkit.WebView webView(WebViewActivity activity) {
        return (android.webkit.WebView) activity.webBaseFragment.webView.getView();
    }

    @Test
    public void loadsTheUrlWithTheToolbarHiddenByDefault() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(WebViewActivity.WEB_URL, "http://127.0.0.1:18080/page?a=1&amp;b=2")
                .putExtra(WebViewActivity.WEB_TITLE, "标题");
        WebViewActivity activity = start(intent);
        assertEquals("http://127.0.0.1:18080/page?a=1&b=2", shadowOf(webView(activity)).getLastLoadedUrl());
        assertEquals(View.GONE, activity.toolbar.getVisibility());
        assertEquals(View.GONE, activity.toolbarLine.getVisibility());
    }

    @Test
    public void showsTheToolbarWhenAsked() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(WebViewActivity.WEB_URL, "http://127.0.0.1:18080/p")
                .putExtra(WebViewActivity.WEB_TITLE, "标题")
                .putExtra(WebViewActivity.WEB_HIDE_TOOLBAR, false);
        WebViewActivity activity = start(intent);
        assertEquals(View.VISIBLE, activity.toolbar.getVisibility());
        assertEquals("标题", activity.title);
    }
}
