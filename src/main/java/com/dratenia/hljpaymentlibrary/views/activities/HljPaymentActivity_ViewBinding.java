/*
 * ButterKnife binding for HljPaymentActivity. The constructor finds the list, progress bar, two
 * price labels and bottom layout in the source view and wires the pay button to onGoPay. unbind
 * undoes this and can run only once.
 */
package com.dratenia.hljpaymentlibrary.views.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljpaymentlibrary.R;

public class HljPaymentActivity_ViewBinding implements Unbinder {
  private HljPaymentActivity target;

  /**
   * Keeps the pay button so unbind can remove its click listener.
   */
  private View view7f0b00bc;

  @UiThread
  public HljPaymentActivity_ViewBinding(final HljPaymentActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or the view has the wrong type, and the
    // quoted text names the field in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.payment_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_go_pay, "method 'onGoPay'");
    view7f0b00bc = view;
    // DebouncingOnClickListener ignores clicks that come right after one it has just handled, so a
    // quick double tap calls onGoPay only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGoPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HljPaymentActivity target = this.target;
    // A second call fails here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.tvPrice1 = null;
    target.tvPrice2 = null;
    target.bottomLayout = null;

    // Removing the listener drops the reference that its anonymous class holds to the activity.
    view7f0b00bc.setOnClickListener(null);
    view7f0b00bc = null;
  }
}
