package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

/**
 * Binds the toolbar views and wires the back and message icons to their click handlers.
 */
public class HotelWorkDetailToolbar_ViewBinding implements Unbinder {
  private HotelWorkDetailToolbar target;

  private View view2131428612;

  private View view2131428689;

  @UiThread
  public HotelWorkDetailToolbar_ViewBinding(final HotelWorkDetailToolbar target, View source) {
    this.target = target;

    View view;
    // Back and message icons are bound both as fields and as click targets, so the same view is
    // found once and cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131428612 = view;
    // The debouncing listener ignores fast repeat taps, so back is not pressed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onMsg'");
    target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    view2131428689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMsg();
      }
    });
    // The notice view is bound as a plain View, since only its visibility is passed on to the
    // notice util.
    target.msgNoticeView = Utils.findRequiredView(source, R.id.msg_notice_view, "field 'msgNoticeView'");
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
    target.clToolbar = Utils.findRequiredViewAsType(source, R.id.cl_toolbar, "field 'clToolbar'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelWorkDetailToolbar target = this.target;
    // Unbinding twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvMerchantName = null;
    target.ivMsg = null;
    target.msgNoticeView = null;
    target.tvMsgCount = null;
    target.clToolbar = null;

    // Listeners are detached so the icons drop their reference to the unbound toolbar.
    view2131428612.setOnClickListener(null);
    view2131428612 = null;
    view2131428689.setOnClickListener(null);
    view2131428689 = null;
  }
}
