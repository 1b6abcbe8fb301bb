/*
 * Shows a web page in an X5WebView whose URL arrives in the fragment arguments under
 * WebViewActivity.WEB_URL. getInstance packs that URL into the arguments, and initialView first
 * configures the view in init, then reads, cleans and loads the URL. Page scripts reach the app
 * through the "App" bridge, and downloads are handed to another app with a view intent. isCanBack
 * lets the host route back presses into page history before the screen closes.
 */
package com.dortaria.app.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.dortaria.app.R;
import com.dortaria.app.widget.T;
import com.dortaria.app.widget.X5WebView;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;

public class WebBaseFragment extends  BaseFragment {

    @BindView(R.id.f_webview)
    X5WebView webView;
    @BindView(R.id.fragment_news_base_ly)
    FrameLayout ly;

    /**
     * Whatever value this field starts with, initialView reassigns it from the arguments before
     * loading.
     */
    @BindData(WebViewActivity.WEB_URL)
    protected String mUrl = "";


    public static WebBaseFragment getInstance(String url) {
        WebBaseFragment baseFragment = new WebBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString(WebViewActivity.WEB_URL, url);
        baseFragment.setArguments(bundle);
        return baseFragment;
    }

    @Override
    public int fragmentView() {
        return R.layout.fragment_main_news_layout;
    }

    @Override
    public void initialView(View view, Bundle savedInstanceState) {
        // Settings, the JavaScript bridge and the listeners are applied before loadUrl, so they
        // already hold for the first page.
        init();
        Bundle bundle = getArguments();
        // The fragment has to come from getInstance with a non-null URL, since missing arguments
        // or a null string would fail on the next calls.
        mUrl = bundle.getString(WebViewActivity.WEB_URL);
        // Every "amp;" is removed so that HTML-escaped separators become real ones, for example
        // "a?x=1&amp;y=2" turns into "a?x=1&y=2"; the text is removed wherever it appears in the
        // URL.
        mUrl = mUrl.replaceAll("amp;", "");
        webView.loadUrl(mUrl);
        webView.setDownloadListener(new MyDownLoadListener(getContext()));

    }

    private void init() {
        WebSettings webSettings = webView.getSettings();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(0);
        }
        webView.getSettings().setBlockNetworkImage(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        webView.setDownloadListener(new MyDownLoadListener(getContext()));
        // Scripts in the page see the inner JSObject as window.App and can call App.back() and
        // App.backID(id).
        webView.addJavascriptInterface(new JSObject(), "App");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void onDestroyView() {
        // The container is emptied before destroy(), and the superclass runs last so the fields
        // are still set while this teardown uses them.
        ly.removeAllViews();
        webView.destroy();
        super.onDestroyView();
    }





    @Override
    public boolean isCanBack() {
        // Returning true reports the press as handled by page history, so WebViewActivity does not
        // close. The null check covers calls made after the view binding has cleared the field.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.isCanBack();
    }

    class JSObject {
        @JavascriptInterface
        public void back() {
            getActivity().finish();
        }
        //调用的Android方法
        @JavascriptInterface
        public void backID(String id){
            T.showShort(id);
        }
    }

    public class MyDownLoadListener implements DownloadListener {
        private Context context;

        public MyDownLoadListener(Context context){
            this.context=context;
        }
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            // The web view does not download the file itself; any app that handles viewing this
            // URI receives it instead.
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app opens this address, so the page stays as it is.
            }
        }
    }


}
