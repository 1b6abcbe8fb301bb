/*
 * Finds WebBaseFragment's two view fields by id in the inflated layout and assigns them.
 * findRequiredViewAsType fails when a view is missing or of another type, and unbind clears both
 * fields.
 */
package com.dortaria.app.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortaria.app.R;
import com.dortaria.app.widget.X5WebView;

public class WebBaseFragment_ViewBinding implements Unbinder {
  private WebBaseFragment target;

  @UiThread
  public WebBaseFragment_ViewBinding(WebBaseFragment target, View source) {
    this.target = target;

    target.ly = Utils.findRequiredViewAsType(source, R.id.fragment_news_base_ly, "field 'ly'", FrameLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.f_webview, "field 'webView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebBaseFragment target = this.target;
    // Because target is nulled below, a second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly = null;
    target.webView = null;
  }
}
