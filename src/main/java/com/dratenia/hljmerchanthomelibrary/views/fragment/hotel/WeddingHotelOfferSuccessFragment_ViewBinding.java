/*
 * Connects WeddingHotelOfferSuccessFragment to its inflated layout. The constructor looks up every
 * bound view by id, stores it in the fragment's field, and wires three views to onGetValidCode,
 * onChangeClick and onSubmit through debounced click listeners. unbind reverses this by clearing
 * the fields and listeners, and may be called only once per binding.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.hotel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.ClearableEditText;
import com.dratenia.hljmerchanthomelibrary.R;

public class WeddingHotelOfferSuccessFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null target marks the bindings as already released.
   */
  private WeddingHotelOfferSuccessFragment target;

  /**
   * This field and the two after it keep the clickable views so unbind can detach their listeners.
   */
  private View view7f0b1606;

  private View view7f0b1100;

  private View view7f0b0683;

  @UiThread
  public WeddingHotelOfferSuccessFragment_ViewBinding(
      final WeddingHotelOfferSuccessFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field name when the id is missing from the layout
    // or the view has another type.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearableEditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.defaultLayout = Utils.findRequiredViewAsType(source, R.id.default_layout, "field 'defaultLayout'", LinearLayout.class);
    // This view is both a field and a click target, so it is found once, cast for the field, and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_resend_valid_code, "field 'tvResendValidCode' and method 'onGetValidCode'");
    target.tvResendValidCode = Utils.castView(view, R.id.tv_resend_valid_code, "field 'tvResendValidCode'", TextView.class);
    view7f0b1606 = view;
    // The debounced listener suppresses rapid repeated clicks before calling the fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetValidCode();
      }
    });
    target.etValidCode = Utils.findRequiredViewAsType(source, R.id.et_valid_code, "field 'etValidCode'", ClearableEditText.class);
    target.updateLayout = Utils.findRequiredViewAsType(source, R.id.update_layout, "field 'updateLayout'", LinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.codeLayout = Utils.findRequiredView(source, R.id.code_layout, "field 'codeLayout'");
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onChangeClick'");
    view7f0b1100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
    view7f0b0683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeddingHotelOfferSuccessFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvPhone = null;
    target.defaultLayout = null;
    target.tvResendValidCode = null;
    target.etValidCode = null;
    target.updateLayout = null;
    target.tvCount = null;
    target.progressBar = null;
    target.codeLayout = null;

    // Removing the listeners stops the views from calling back into a fragment whose fields are
    // now null.
    view7f0b1606.setOnClickListener(null);
    view7f0b1606 = null;
    view7f0b1100.setOnClickListener(null);
    view7f0b1100 = null;
    view7f0b0683.setOnClickListener(null);
    view7f0b0683 = null;
  }
}
