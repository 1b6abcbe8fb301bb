/*
 * Connects LiveItemListFragment to its layout: the constructor finds the refresh layout, the list
 * and the today button by id, and sends clicks on the button to clickScrollToday. unbind clears
 * those fields and removes the click listener.
 */
package com.dortaria.app.ui.livetv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortaria.app.R;
import com.dortaria.app.widget.list.ListRecyclerView;
import com.dortaria.app.widget.list.RefreshSlideLayout;

public class LiveItemListFragment_ViewBinding implements Unbinder {
  private LiveItemListFragment target;

  /**
   * Keeps the clickable view so that unbind can detach its listener after the fragment fields are
   * cleared.
   */
  private View view2131296609;

  @UiThread
  public LiveItemListFragment_ViewBinding(final LiveItemListFragment target, View source) {
    this.target = target;

    View view;
    target.refreshSlideLayout = Utils.findRequiredViewAsType(source, R.id.fragment_live_tv_refresh_ly, "field 'refreshSlideLayout'", RefreshSlideLayout.class);
    target.listRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_live_tv_list_view, "field 'listRecyclerView'", ListRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragment_live_tv_today_tv, "field 'tvToday' and method 'clickScrollToday'");
    target.tvToday = Utils.castView(view, R.id.fragment_live_tv_today_tv, "field 'tvToday'", TextView.class);
    view2131296609 = view;
    // The debouncing listener filters rapid repeat clicks before calling clickScrollToday.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickScrollToday(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveItemListFragment target = this.target;
    // Calling unbind twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshSlideLayout = null;
    target.listRecyclerView = null;
    target.tvToday = null;

    view2131296609.setOnClickListener(null);
    view2131296609 = null;
  }
}
