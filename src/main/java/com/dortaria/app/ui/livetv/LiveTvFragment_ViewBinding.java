/*
 * Connects LiveTvFragment to its layout: the constructor finds the base container and the tab
 * strip by id, and unbind clears both fields.
 */
package com.dortaria.app.ui.livetv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortaria.app.R;
import com.dortaria.app.ui.shop.EnhanceTabLayout;

public class LiveTvFragment_ViewBinding implements Unbinder {
  private LiveTvFragment target;

  @UiThread
  public LiveTvFragment_ViewBinding(LiveTvFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if a view is missing or has another type, so the layout must
    // contain both ids.
    target.lyBase = Utils.findRequiredViewAsType(source, R.id.f_livetv_base_ly, "field 'lyBase'", LinearLayout.class);
    target.mTably = Utils.findRequiredViewAsType(source, R.id.fragment_livetv_tab_ly, "field 'mTably'", EnhanceTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveTvFragment target = this.target;
    // Guards against a second unbind, which would find target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyBase = null;
    target.mTably = null;
  }
}
