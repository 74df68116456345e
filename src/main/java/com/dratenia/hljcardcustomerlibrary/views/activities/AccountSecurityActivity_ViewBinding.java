/*
 * Connects an AccountSecurityActivity to its views and tap handlers, then releases them later. The
 * constructor looks up each required view in the source hierarchy and assigns the typed ones to
 * the activity's fields. It also attaches debouncing click listeners that forward taps to the
 * activity's handler methods, and keeps its own references to the clickable views so unbind can
 * detach those listeners. unbind runs once, after the constructor; a second call throws because
 * the target has already been cleared.
 */
package com.dratenia.hljcardcustomerlibrary.views.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcardcustomerlibrary.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  /**
   * These references are kept apart from the activity fields because two of the views,
   * realNameLayout and bindPhoneLayout, have a handler but no field on the activity, so unbind can
   * reach them only through here.
   */
  private View bindThirdLayoutView;
  private View cancellationLayoutView;
  private View realNameLayoutView;
  private View bindPhoneLayoutView;

  @UiThread
  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvBindCardPhone = Utils.findRequiredViewAsType(source, R.id.tv_bind_card_phone, "field 'tvBindCardPhone'", TextView.class);
    // findRequiredView throws with this description when the id is absent from the source
    // hierarchy, so a layout lacking any of these ids fails during binding.
    view = Utils.findRequiredView(source, R.id.bind_third_layout, "field 'bindThirdLayout' and method 'onBindThirdLayoutClicked'");
    target.bindThirdLayout = Utils.castView(view, R.id.bind_third_layout, "field 'bindThirdLayout'", RelativeLayout.class);
    bindThirdLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindThirdLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancellation_layout, "field 'cancellationLayout' and method 'onCancellationLayoutClicked'");
    target.cancellationLayout = Utils.castView(view, R.id.cancellation_layout, "field 'cancellationLayout'", RelativeLayout.class);
    cancellationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancellationLayoutClicked();
      }
    });
    // line is bound as a plain View, with no type cast and no click handler.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.real_name_layout, "method 'onRealNameLayoutClicked'");
    realNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRealNameLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_phone_layout, "method 'onBindPhoneLayoutClicked'");
    bindPhoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindPhoneLayoutClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // The null check makes unbind one-shot: target is cleared before anything else, so a repeated
    // call throws instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRealName = null;
    target.tvBindCardPhone = null;
    target.bindThirdLayout = null;
    target.cancellationLayout = null;
    target.line = null;

    bindThirdLayoutView.setOnClickListener(null);
    bindThirdLayoutView = null;
    cancellationLayoutView.setOnClickListener(null);
    cancellationLayoutView = null;
    realNameLayoutView.setOnClickListener(null);
    realNameLayoutView = null;
    bindPhoneLayoutView.setOnClickListener(null);
    bindPhoneLayoutView = null;
  }
}
