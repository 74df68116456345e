/*
 * Wires MvCouponOrderListActivity to its layout: one view goes into the actionLayout field and the
 * back button calls backClick. unbind clears both, once.
 */
package com.ixtefen.hljmvlibrary.activities;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixtefen.hljmvlibrary.R;

/**
 * Binds the views and click handlers of MvCouponOrderListActivity; a missing id or a view of another type throws here.
 */
public class MvCouponOrderListActivity_ViewBinding implements Unbinder {
  private MvCouponOrderListActivity target;

  private View backBtnView;

  @UiThread
  public MvCouponOrderListActivity_ViewBinding(final MvCouponOrderListActivity target, View source) {
    this.target = target;

    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_bar_layout, "field 'actionLayout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'backClick'");
    backBtnView = view;
    // The handler captures target, so the button holds the activity until unbind removes the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MvCouponOrderListActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionLayout = null;

    // The listener is removed before the field is nulled, since this field is the only handle the
    // binding has to the button.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
