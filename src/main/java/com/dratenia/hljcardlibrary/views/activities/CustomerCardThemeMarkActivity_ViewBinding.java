/*
 * Connects CustomerCardThemeMarkActivity's fields to views found in source and routes clicks on
 * both back icons to onBackClick. Each lookup is required and fails at bind time if the view is
 * missing. The two clickable views are also kept here, so unbind can remove their listeners.
 * unbind works once; after that, target is null and any further call throws.
 */
package com.dratenia.hljcardlibrary.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcardlibrary.R;

public class CustomerCardThemeMarkActivity_ViewBinding implements Unbinder {
  private CustomerCardThemeMarkActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View view2131428072;

  private View view2131428096;

  @UiThread
  public CustomerCardThemeMarkActivity_ViewBinding(final CustomerCardThemeMarkActivity target,
      View source) {
    this.target = target;

    View view;
    target.mActionBarLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'mActionBarLayout'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.mvTv = Utils.findRequiredViewAsType(source, R.id.mv_tv, "field 'mvTv'", TextView.class);
    // Found as a plain View first because the same reference gets the listener and is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_merchant_back, "field 'backMerchantIv' and method 'onBackClick'");
    target.backMerchantIv = Utils.castView(view, R.id.iv_merchant_back, "field 'backMerchantIv'", ImageView.class);
    view2131428096 = view;
    // The debouncing listener ignores a second click that comes right after the first, so one tap
    // cannot trigger back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'backIv' and method 'onBackClick'");
    target.backIv = Utils.castView(view, R.id.iv_back, "field 'backIv'", ImageView.class);
    view2131428072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerCardThemeMarkActivity target = this.target;
    // A second unbind fails fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBarLayout = null;
    target.titleTv = null;
    target.mvTv = null;
    target.backMerchantIv = null;
    target.backIv = null;

    // Removing the listeners drops their references to the activity.
    view2131428096.setOnClickListener(null);
    view2131428096 = null;
    view2131428072.setOnClickListener(null);
    view2131428072 = null;
  }
}
