/*
 * A ButterKnife binder for BaseMerchantHomeToolbar. The constructor looks up each bound view in
 * the source view, casts it to its field's type and stores it on the target, and attaches
 * debouncing click listeners that call the four click handlers. unbind reverses this by nulling
 * the target's fields and removing the listeners, and it may run only once.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.CheckableRelativeLayout;
import com.dratenia.hljcommonlibrary.views.widgets.tint.TintColorListImageView;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class BaseMerchantHomeToolbar_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private BaseMerchantHomeToolbar target;

  /**
   * Clickable views are also kept here so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View ivBackView;

  private View rlFollowView;

  private View ivShareView;

  private View ivMsgView;

  /**
   * The required lookups fail when an id is missing from the source view or has the wrong type, so
   * every bound id must exist in the inflated layout.
   */
  @UiThread
  public BaseMerchantHomeToolbar_ViewBinding(BaseMerchantHomeToolbar target, View source) {
    this.target = target;

    target.ivSystemBar = Utils.findRequiredViewAsType(source, R.id.iv_system_bar, "field 'ivSystemBar'", ImageView.class);
    target.ivBack2 = Utils.findRequiredViewAsType(source, R.id.iv_back_2, "field 'ivBack2'", ImageView.class);
    // Each clickable view is looked up once, cast into its field and remembered locally, and its
    // listener calls the target's handler. DebouncingOnClickListener drops rapid repeat clicks.
    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackPressed'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", RoundedImageView.class);
    target.ivFollow2 = Utils.findRequiredViewAsType(source, R.id.iv_follow_2, "field 'ivFollow2'", TintColorListImageView.class);
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", TintColorListImageView.class);
    target.tvFollow2 = Utils.findRequiredViewAsType(source, R.id.tv_follow_2, "field 'tvFollow2'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_follow, "field 'rlFollow' and method 'onFollow'");
    target.rlFollow = Utils.castView(view, R.id.rl_follow, "field 'rlFollow'", CheckableRelativeLayout.class);
    rlFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollow();
      }
    });
    target.ivShare2 = Utils.findRequiredViewAsType(source, R.id.iv_share_2, "field 'ivShare2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onShare'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    target.ivMsg2 = Utils.findRequiredViewAsType(source, R.id.iv_msg_2, "field 'ivMsg2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onMsg'");
    target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    ivMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMsg();
      }
    });
    target.msgNoticeView = Utils.findRequiredView(source, R.id.msg_notice_view, "field 'msgNoticeView'");
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
    target.clToolbar = Utils.findRequiredViewAsType(source, R.id.cl_toolbar, "field 'clToolbar'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMerchantHomeToolbar target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any later call.
    this.target = null;

    target.ivSystemBar = null;
    target.ivBack2 = null;
    target.ivBack = null;
    target.ivLogo = null;
    target.ivFollow2 = null;
    target.ivFollow = null;
    target.tvFollow2 = null;
    target.tvFollow = null;
    target.rlFollow = null;
    target.ivShare2 = null;
    target.ivShare = null;
    target.ivMsg2 = null;
    target.ivMsg = null;
    target.msgNoticeView = null;
    target.tvMsgCount = null;
    target.clToolbar = null;

    // The anonymous listeners capture the target, so they are removed to drop the views'
    // references to it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlFollowView.setOnClickListener(null);
    rlFollowView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivMsgView.setOnClickListener(null);
    ivMsgView = null;
  }
}
