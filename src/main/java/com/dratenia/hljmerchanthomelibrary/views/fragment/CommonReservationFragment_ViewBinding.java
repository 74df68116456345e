/*
 * Binds the message text, phone field and gift layout into the fragment's fields and routes
 * debounced clicks on the submit button to onSubmit. The submit button is not stored as a fragment
 * field; it is held here only to clear its listener. unbind nulls all three fields and detaches
 * that listener, and it can run only once.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.ClearableEditText;
import com.dratenia.hljmerchanthomelibrary.R;

public class CommonReservationFragment_ViewBinding implements Unbinder {
  private CommonReservationFragment target;

  /**
   * Holds the submit button so unbind can remove its click listener.
   */
  private View view7f110205;

  @UiThread
  public CommonReservationFragment_ViewBinding(final CommonReservationFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearableEditText.class);
    target.shopGiftLayout = Utils.findRequiredViewAsType(source, R.id.shop_gift_layout, "field 'shopGiftLayout'", LinearLayout.class);
    // Found only to attach the click handler, since the fragment has no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
    view7f110205 = view;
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
    CommonReservationFragment target = this.target;
    // Calling unbind twice throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
    target.etPhone = null;
    target.shopGiftLayout = null;

    view7f110205.setOnClickListener(null);
    view7f110205 = null;
  }
}
