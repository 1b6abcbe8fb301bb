/*
 * Connects PersonalFragment to its layout. The constructor looks up each required view in source,
 * fills the fragment's bound fields, and attaches debounced click listeners that call the
 * fragment's click methods. Each clickable view is also kept in a field here so that unbind can
 * detach its listener. unbind clears both the fragment's fields and these references; it works
 * once, and a second call throws IllegalStateException.
 */
package com.dortaria.app.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortaria.app.R;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are gone.
   */
  private PersonalFragment target;

  /**
   * Each of these fields keeps one clickable view so that unbind can remove its listener. For
   * example, view2131296639 holds the view found for R.id.fragment_personal_msg_ly.
   */
  private View view2131296639;

  private View view2131296776;

  private View view2131296649;

  private View view2131296644;

  private View view2131296633;

  private View view2131296636;

  private View view2131296635;

  private View view2131296637;

  private View view2131296640;

  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field when the id is missing or has
    // another type, so a layout change fails here at bind time.
    target.lyBase = Utils.findRequiredViewAsType(source, R.id.personal_base_main_ly, "field 'lyBase'", RelativeLayout.class);
    target.tvNoReadMsgNotify = Utils.findRequiredViewAsType(source, R.id.fragment_personal_notify_noread_ic_img, "field 'tvNoReadMsgNotify'", TextView.class);
    // A view that is both a field and a click target is looked up once with findRequiredView and
    // then cast, so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.fragment_personal_msg_ly, "field 'topInfoLayout' and method 'clickTopInfoLy'");
    target.topInfoLayout = Utils.castView(view, R.id.fragment_personal_msg_ly, "field 'topInfoLayout'", PersonalTopInfoLayout.class);
    view2131296639 = view;
    // DebouncingOnClickListener ignores further clicks until it is re-enabled on the main thread
    // after the current one, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTopInfoLy(p0);
      }
    });
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.fragment_personal_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvToDayMoney = Utils.findRequiredViewAsType(source, R.id.fragment_personal_today_money, "field 'tvToDayMoney'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.fragment_personal_bank_card_num_tv, "field 'tvCardNum'", TextView.class);
    target.personalBottomLy = Utils.findRequiredViewAsType(source, R.id.fragment_personal_list_ly, "field 'personalBottomLy'", PersonalBottomLy.class);
    view = Utils.findRequiredView(source, R.id.personal_new_ly, "field 'imgNews' and method 'clicknews'");
    target.imgNews = Utils.castView(view, R.id.personal_new_ly, "field 'imgNews'", ImageView.class);
    view2131296776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicknews(p0);
      }
    });
    // The three money areas share clickTopMoneyLy, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.fragment_personal_totalmoney_ly, "method 'clickTopMoneyLy'");
    view2131296649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTopMoneyLy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_personal_todaymoney_ly, "method 'clickTopMoneyLy'");
    view2131296644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTopMoneyLy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_personal_bank_list_ly, "method 'clickTopMoneyLy'");
    view2131296633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTopMoneyLy(p0);
      }
    });
    // The four card items share clickPersonalCardBottomItem, which also switches on view id.
    view = Utils.findRequiredView(source, R.id.fragment_personal_follow_tv, "method 'clickPersonalCardBottomItem'");
    view2131296636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPersonalCardBottomItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_personal_comment_tv, "method 'clickPersonalCardBottomItem'");
    view2131296635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPersonalCardBottomItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_personal_like_tv, "method 'clickPersonalCardBottomItem'");
    view2131296637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPersonalCardBottomItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_personal_notify_lv, "method 'clickPersonalCardBottomItem'");
    view2131296640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPersonalCardBottomItem(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local first lets a second call fail before any field is touched.
    PersonalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the fragment no longer holds its views.
    target.lyBase = null;
    target.tvNoReadMsgNotify = null;
    target.topInfoLayout = null;
    target.tvTotalMoney = null;
    target.tvToDayMoney = null;
    target.tvCardNum = null;
    target.personalBottomLy = null;
    target.imgNews = null;

    // Each listener is removed before its reference is dropped, so these views stop calling into
    // the fragment.
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
    view2131296644.setOnClickListener(null);
    view2131296644 = null;
    view2131296633.setOnClickListener(null);
    view2131296633 = null;
    view2131296636.setOnClickListener(null);
    view2131296636 = null;
    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131296637.setOnClickListener(null);
    view2131296637 = null;
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
  }
}
