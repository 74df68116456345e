/*
 * Binds ReceiveShopGiftFragment's gift text view and wires its two buttons to the close and
 * pick-address handlers through debounced click listeners. unbind clears the field and both
 * listeners and throws if called twice.
 */
package com.dratenia.integral.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.integral.R;

public class ReceiveShopGiftFragment_ViewBinding implements Unbinder {
  private ReceiveShopGiftFragment target;

  /**
   * The two buttons have no field in the fragment, so these references exist only for unbind to
   * remove their listeners.
   */
  private View tvLaterToReceiveView;
  private View tvInputAddressView;

  @UiThread
  public ReceiveShopGiftFragment_ViewBinding(final ReceiveShopGiftFragment target, View source) {
    this.target = target;

    View view;
    target.tvShopGift = Utils.findRequiredViewAsType(source, R.id.tv_shop_gift, "field 'tvShopGift'", TextView.class);
    // The id must be present in the layout even though only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.tv_later_to_receive, "method 'onTvLaterToReceiveClicked'");
    tvLaterToReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvLaterToReceiveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_input_address, "method 'onTvInputAddressClicked'");
    tvInputAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvInputAddressClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveShopGiftFragment target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopGift = null;

    tvLaterToReceiveView.setOnClickListener(null);
    tvLaterToReceiveView = null;
    tvInputAddressView.setOnClickListener(null);
    tvInputAddressView = null;
  }
}
