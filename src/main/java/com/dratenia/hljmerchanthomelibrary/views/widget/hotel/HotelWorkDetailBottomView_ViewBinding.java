package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

/**
 * Binds the bottom view's price and table texts and wires the call and chat buttons to their
 * handlers.
 */
public class HotelWorkDetailBottomView_ViewBinding implements Unbinder {
  private HotelWorkDetailBottomView target;

  /**
   * Kept so unbind can detach the call button's listener.
   */
  private View view2131427591;

  private View view2131427594;

  @UiThread
  public HotelWorkDetailBottomView_ViewBinding(final HotelWorkDetailBottomView target, View source) {
    this.target = target;

    View view;
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTableNum = Utils.findRequiredViewAsType(source, R.id.tv_table_num, "field 'tvTableNum'", TextView.class);
    target.tvPriceDecimal = Utils.findRequiredViewAsType(source, R.id.tv_price_decimal, "field 'tvPriceDecimal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_call, "method 'onBtnCallClick'");
    view2131427591 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap triggers only one call flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCallClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chat, "method 'onBtnChatClick'");
    view2131427594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnChatClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelWorkDetailBottomView target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvTableNum = null;
    target.tvPriceDecimal = null;

    // Listeners are cleared so the buttons no longer reference the target after unbinding.
    view2131427591.setOnClickListener(null);
    view2131427591 = null;
    view2131427594.setOnClickListener(null);
    view2131427594 = null;
  }
}
