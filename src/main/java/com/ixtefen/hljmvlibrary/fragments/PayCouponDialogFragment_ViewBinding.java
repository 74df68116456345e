/*
 * Connects a PayCouponDialogFragment's view fields and two click handlers to views found under a
 * root view, and clears them again in unbind. The constructor looks up each view by id and assigns
 * it to the target. The confirm button and close icon get debounced listeners that call
 * confirmClick and onViewClicked. Those two views are kept in fields so unbind can detach their
 * listeners, and unbind works once; a second call throws.
 */
package com.ixtefen.hljmvlibrary.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtefen.hljmvlibrary.R;

public class PayCouponDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that the bindings are already cleared.
   */
  private PayCouponDialogFragment target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View confirmBtnView;
  private View closeIvView;

  @UiThread
  public PayCouponDialogFragment_ViewBinding(final PayCouponDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has a different
    // type, so a layout change fails at bind time.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    target.mCouponRv = Utils.findRequiredViewAsType(source, R.id.coupon_rv, "field 'mCouponRv'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // This view backs both a field and a click method, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'payBtn' and method 'confirmClick'");
    target.payBtn = Utils.castView(view, R.id.btn_confirm, "field 'payBtn'", Button.class);
    confirmBtnView = view;
    // Debounced so a quick burst of taps does not call confirmClick repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmClick();
      }
    });
    target.mDescRv = Utils.findRequiredViewAsType(source, R.id.meal_rv, "field 'mDescRv'", RecyclerView.class);
    target.payPriceTv = Utils.findRequiredViewAsType(source, R.id.pay_price_tv, "field 'payPriceTv'", TextView.class);
    target.lstDescTv = Utils.findRequiredViewAsType(source, R.id.last_desc_tv, "field 'lstDescTv'", TextView.class);
    target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.score_layout, "field 'scoreLayout'", LinearLayout.class);
    target.scoreDesTv = Utils.findRequiredViewAsType(source, R.id.score_des_tv, "field 'scoreDesTv'", TextView.class);
    target.cbScore = Utils.findRequiredViewAsType(source, R.id.cb_score, "field 'cbScore'", CheckBox.class);
    // The close icon is bound only for its click and gets no field on the target.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayCouponDialogFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.mCouponRv = null;
    target.progressBar = null;
    target.payBtn = null;
    target.mDescRv = null;
    target.payPriceTv = null;
    target.lstDescTv = null;
    target.scoreLayout = null;
    target.scoreDesTv = null;
    target.cbScore = null;

    // Removing the listeners stops the views from calling back into a target whose fields are now
    // null.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}
