/*
 * Wires SearchActivity's layout views and click handlers. The constructor finds each required view
 * in source and stores it in the activity's field. It also sets debouncing click listeners that
 * call the activity's clickClean, clickBack and clickSearch. The three view fields keep the
 * clicked views, so unbind can detach those listeners and clear every field.
 */
package com.dortaria.app.ui.commom.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortaria.app.R;
import com.dortaria.app.ui.shop.ShopStandardChooseLy;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view2131296809;

  private View view2131296367;

  private View view2131296368;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // With only the activity given, the window's decor view is the root the views are looked up
    // in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.lyBase = Utils.findRequiredViewAsType(source, R.id.ly_base_seearch, "field 'lyBase'", LinearLayout.class);
    target.searchHostLy = Utils.findRequiredViewAsType(source, R.id.search_choose_item, "field 'searchHostLy'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.search_title, "field 'tvTitle'", TextView.class);
    target.chooseLy = Utils.findRequiredViewAsType(source, R.id.search_label_ly, "field 'chooseLy'", ShopStandardChooseLy.class);
    target.evSearch = Utils.findRequiredViewAsType(source, R.id.activity_search_search_ev, "field 'evSearch'", EditText.class);
    // The clear button is both a field and a click target, so it is found untyped first and then
    // cast.
    view = Utils.findRequiredView(source, R.id.search_clean_btn, "field 'imgClean' and method 'clickClean'");
    target.imgClean = Utils.castView(view, R.id.search_clean_btn, "field 'imgClean'", ImageView.class);
    view2131296809 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so
    // quick repeated taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClean(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_search_back_btn, "method 'clickBack'");
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_search_search_btn, "method 'clickSearch'");
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyBase = null;
    target.searchHostLy = null;
    target.tvTitle = null;
    target.chooseLy = null;
    target.evSearch = null;
    target.imgClean = null;

    // Removing the listeners drops the references to the activity that the views held through
    // them.
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
  }
}
