/*
 * Connects LiveItemFragment to its layout: the constructor finds the tab strip and the pager by id
 * and stores them in the fragment's fields, and unbind clears those fields again.
 */
package com.dortaria.app.ui.livetv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortaria.app.R;
import com.dortaria.app.ui.data.DataTabItemLy;
import com.dortaria.app.widget.HomeViewPager;

public class LiveItemFragment_ViewBinding implements Unbinder {
  private LiveItemFragment target;

  @UiThread
  public LiveItemFragment_ViewBinding(LiveItemFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_livetv_item_tab_ly, "field 'mTabLayout'", DataTabItemLy.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_livetv_viewpage, "field 'viewPager'", HomeViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveItemFragment target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewPager = null;
  }
}
