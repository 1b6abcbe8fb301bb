/*
 * Binds the activity's refresh layout and grid to their ids, and clears them again on unbind. The
 * one-argument constructor searches the window's decor view; a missing view, or a view of another
 * type, makes the lookup throw. unbind can only succeed once: a second call throws, because the
 * target reference has already been dropped.
 */
package com.dortaria.app.ui.data.v;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortaria.app.R;
import com.dortaria.app.widget.list.ListRecyclerView;
import com.dortaria.app.widget.list.RefreshSlideLayout;

public class DataScendListActivity_ViewBinding implements Unbinder {
  private DataScendListActivity target;

  @UiThread
  public DataScendListActivity_ViewBinding(DataScendListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataScendListActivity_ViewBinding(DataScendListActivity target, View source) {
    this.target = target;

    target.refreshSlideLayout = Utils.findRequiredViewAsType(source, R.id.activity_ball_refresh, "field 'refreshSlideLayout'", RefreshSlideLayout.class);
    target.listRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_ball_lisview, "field 'listRecyclerView'", ListRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataScendListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what lets DataScendListActivity.onLoadFinish detect that its views are
    // released.
    target.refreshSlideLayout = null;
    target.listRecyclerView = null;
  }
}
