/*
 * Connects HotelHallBottomView to its inflated layout. It looks up each required child by id,
 * fills the three view fields, and attaches debounced click listeners that call the view's follow,
 * message, chat, merchant and schedule handlers. It keeps each clicked view so that unbind can
 * detach the listeners and clear the fields, and unbind may run only once per binding.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljmerchanthomelibrary.R;

public class HotelHallBottomView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the binding as already released.
   */
  private HotelHallBottomView target;

  private View followLayoutView;
  private View llMsgView;
  private View tvChatView;
  private View llMerchantView;
  private View tvScheduleView;

  @UiThread
  public HotelHallBottomView_ViewBinding(final HotelHallBottomView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, so the layout must
    // contain every id used here.
    view = Utils.findRequiredView(source, R.id.follow_layout, "field 'followLayout' and method 'onFollowLayoutClick'");
    target.followLayout = Utils.castView(view, R.id.follow_layout, "field 'followLayout'", CheckableLinearLayout.class);
    followLayoutView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msg, "field 'llMsg' and method 'onChatMsg'");
    target.llMsg = Utils.castView(view, R.id.ll_msg, "field 'llMsg'", LinearLayout.class);
    llMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onChat'");
    target.tvChat = Utils.castView(view, R.id.tv_chat, "field 'tvChat'", TextView.class);
    tvChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChat();
      }
    });
    // ll_merchant and tv_schedule only get click handlers and no fields; onMerchant receives the
    // clicked view and uses its context to navigate.
    view = Utils.findRequiredView(source, R.id.ll_merchant, "method 'onMerchant'");
    llMerchantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMerchant(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_schedule, "method 'onSchedule'");
    tvScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSchedule();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelHallBottomView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followLayout = null;
    target.llMsg = null;
    target.tvChat = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the released target.
    followLayoutView.setOnClickListener(null);
    followLayoutView = null;
    llMsgView.setOnClickListener(null);
    llMsgView = null;
    tvChatView.setOnClickListener(null);
    tvChatView = null;
    llMerchantView.setOnClickListener(null);
    llMerchantView = null;
    tvScheduleView.setOnClickListener(null);
    tvScheduleView = null;
  }
}
