/*
 * Starts WebViewActivity from intents and inspects it through the ShadowWebView of the WebView
 * held by its webBaseFragment. The tests check the URL it loads and whether the toolbar shows, and
 * that the back key walks page history before finishing. They also check the JavaScript object
 * registered as "App" and what happens on a download. Each test builds a fresh activity with
 * start, or with startAt when only a URL is needed.
 */
package com.dortaria.app.base;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dortaria.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private WebViewActivity start(Intent intent) {
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private android.webkit.WebView webView(WebViewActivity activity) {
        // The fragment's webView field is read directly, and its view is cast to the platform
        // WebView so that shadowOf returns a ShadowWebView.
        return (android.webkit.WebView) activity.webBaseFragment.webView.getView();
    }

    @Test
    public void loadsTheUrlWithTheToolbarHiddenByDefault() {
        // The extra holds an HTML-escaped &amp;, and the assertion expects the URL loaded with a
        // plain &. With no WEB_HIDE_TOOLBAR extra, the toolbar and its line are expected to be
        // GONE.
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
        // Passing WEB_HIDE_TOOLBAR as false shows the toolbar, and the WEB_TITLE extra ends up in
        // the title field.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(WebViewActivity.WEB_URL, "http://127.0.0.1:18080/p")
                .putExtra(WebViewActivity.WEB_TITLE, "标题")
                .putExtra(WebViewActivity.WEB_HIDE_TOOLBAR, false);
        WebViewActivity activity = start(intent);
        assertEquals(View.VISIBLE, activity.toolbar.getVisibility());
        assertEquals("标题", activity.title);
    }

    private WebViewActivity startAt(String url) {
        return start(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra(WebViewActivity.WEB_URL, url));
    }

    @Test
    public void backGoesBackInThePageHistoryBeforeLeaving() {
        WebViewActivity activity = startAt("http://127.0.0.1:18080/a");
        ShadowWebView web = shadowOf(webView(activity));
        // With two history entries, the first back is expected to make exactly one goBack call and
        // keep the screen open. The second back is expected to finish the activity.
        web.pushEntryToHistory("http://127.0.0.1:18080/a");
        web.pushEntryToHistory("http://127.0.0.1:18080/b");
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageBridgeToastsTheIdAndClosesTheScreen() {
        WebViewActivity activity = startAt("http://127.0.0.1:18080/a");
        // The bridge object is fetched as registered under the name "App" and called directly, the
        // way page script would call it.
        WebBaseFragment.JSObject app = (WebBaseFragment.JSObject) shadowOf(webView(activity)).getJavascriptInterface("App");
        app.backID("1024");
        // Idling lets any main-thread work posted by backID run before the latest toast is read.
        // The id alone must not close the screen; back() must.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1024", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        app.back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDownloadOpensTheLinkForViewing() {
        WebViewActivity activity = startAt("http://127.0.0.1:18080/a");
        // This simulates the WebView starting an apk download. The activity is expected to start
        // an ACTION_VIEW intent carrying the same URL as its data.
        shadowOf(webView(activity)).getDownloadListener().onDownloadStart("http://127.0.0.1:18080/app.apk",
                "ua", "attachment", "application/vnd.android.package-archive", 10);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:18080/app.apk", view.getDataString());
    }
}
