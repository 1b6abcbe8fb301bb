/*
 * init builds a one-entry parameter map and starts the pay request. The presenter calls back
 * setPayResultHtml, which either renders the returned HTML in the web view or ends the screen.
 * onDestroy stops the presenter before destroying the web view.
 */
package com.dortaria.app.ui.commom.pay.v;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dortaria.app.R;
import com.dortaria.app.base.BaseActivity;
import com.dortaria.app.base.BindData;
import com.dortaria.app.net.API;
import com.dortaria.app.ui.commom.pay.c.IPayControl;
import com.dortaria.app.ui.commom.pay.p.PayPresenter;
import com.dortaria.app.widget.T;
import com.dortaria.app.widget.X5WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays the order named by ORDER_NUMBER: shows the page the server returns for it. No page (an
 * error, or a reply without data) toasts and closes.
 */
public class PayActivity extends BaseActivity implements IPayControl.PayV {
    public static final String ORDER_NUMBER = "ORDER_NUMBER";

    @BindData(ORDER_NUMBER)
    String orderNumber = "";
    X5WebView webView;
    private IPayControl.PayP presenter;

    @Override
    protected int getContextViewId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        showBackNavigation();
        setCenterTitle(getString(R.string.pay_title));
        // The layout's root view must itself be an X5WebView, since the inflated content view is
        // cast directly.
        webView = (X5WebView) contentView;
        presenter = new PayPresenter(this);
        Map<String, String> params = new HashMap<>();
        params.put("orderNumber", orderNumber);
        presenter.commitPay(params);
    }

    @Override
    public void setPayResultHtml(String html) {
        // Runs on every reply, so the loading state is cleared before either branch.
        showloading(false);
        if (TextUtils.isEmpty(html)) {
            T.showShort(R.string.pay_fail);
            finish();
            return;
        }
        // API.HOST is the base URL, so relative links and resources in the page resolve against
        // the server.
        webView.loadDataWithBaseURL(API.HOST, html, "text/html", "utf-8", null);
    }

    @Override
    public void showloading(boolean isLoading) {
        showLoadingDialog(isLoading);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        webView.destroy();
        super.onDestroy();
    }
}
