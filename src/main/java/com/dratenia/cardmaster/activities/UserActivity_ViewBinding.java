/*
 * Connects the views of a UserActivity layout to that activity's fields and tap handlers, then
 * releases them in unbind. The constructor resolves each id under source in turn. Display-only
 * views such as the notice texts, avatar and background are just stored, while six tappable ones
 * are stored, kept in private fields and given a debounced listener that calls a handler on
 * target. unbind is valid once; it clears all sixteen target fields and then removes the six
 * listeners.
 */
package com.dratenia.cardmaster.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.cardmaster.R;
import com.makeramen.rounded.RoundedImageView;

public class UserActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check there relies on it.
   */
  private UserActivity target;

  /**
   * Tappable views kept so unbind can detach their listeners after the target's own fields are
   * nulled.
   */
  private View imgVipView;
  private View layoutWalletView;
  private View layoutSettingView;
  private View layoutRingView;
  private View layoutHeadsetView;
  private View btnBackView;

  /**
   * Runs on the UI thread. An id missing under source, or a view not of the requested class,
   * aborts with an IllegalStateException naming the field and leaves later fields unset.
   */
  @UiThread
  public UserActivity_ViewBinding(UserActivity target, View source) {
    this.target = target;

    View view;
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // The avatar must be a RoundedImageView; a plain ImageView at this id fails the type check.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.img_vip, "field 'imgVip' and method 'onVip'");
    target.imgVip = Utils.castView(view, R.id.img_vip, "field 'imgVip'", ImageView.class);
    imgVipView = view;
    // Debounced: a second tap that arrives before the first one's posted re-enable has run on the
    // main thread is ignored, so a double tap does not call onVip twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVip();
      }
    });
    target.tvWalletNotice = Utils.findRequiredViewAsType(source, R.id.tv_wallet_notice, "field 'tvWalletNotice'", TextView.class);
    target.imgNew = Utils.findRequiredViewAsType(source, R.id.img_new, "field 'imgNew'", ImageView.class);
    target.tvKefuNotice = Utils.findRequiredViewAsType(source, R.id.tv_kefu_notice, "field 'tvKefuNotice'", TextView.class);
    target.bgView = Utils.findRequiredViewAsType(source, R.id.bg_view, "field 'bgView'", ImageView.class);
    target.imgWalletNotice = Utils.findRequiredViewAsType(source, R.id.img_wallet_notice, "field 'imgWalletNotice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_wallet, "field 'layoutWallet' and method 'onWallet'");
    target.layoutWallet = Utils.castView(view, R.id.layout_wallet, "field 'layoutWallet'", LinearLayout.class);
    layoutWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting, "field 'layoutSetting' and method 'onSet'");
    target.layoutSetting = Utils.castView(view, R.id.layout_setting, "field 'layoutSetting'", LinearLayout.class);
    layoutSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ring, "field 'layoutRing' and method 'onRing'");
    target.layoutRing = Utils.castView(view, R.id.layout_ring, "field 'layoutRing'", LinearLayout.class);
    layoutRingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRing();
      }
    });
    target.imgKefuNotice = Utils.findRequiredViewAsType(source, R.id.img_kefu_notice, "field 'imgKefuNotice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_headset, "field 'layoutHeadset' and method 'onKefu'");
    target.layoutHeadset = Utils.castView(view, R.id.layout_headset, "field 'layoutHeadset'", LinearLayout.class);
    layoutHeadsetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKefu();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // These two containers are bound last and have no listeners, so unbind only nulls their
    // fields.
    target.layoutAction = Utils.findRequiredViewAsType(source, R.id.layout_action, "field 'layoutAction'", RelativeLayout.class);
    target.actionHolderLayout = Utils.findRequiredViewAsType(source, R.id.action_holder_layout, "field 'actionHolderLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity keeps no references to the layout's views after unbinding.
    target.tvUserName = null;
    target.imgAvatar = null;
    target.imgVip = null;
    target.tvWalletNotice = null;
    target.imgNew = null;
    target.tvKefuNotice = null;
    target.bgView = null;
    target.imgWalletNotice = null;
    target.layoutWallet = null;
    target.layoutSetting = null;
    target.layoutRing = null;
    target.imgKefuNotice = null;
    target.layoutHeadset = null;
    target.btnBack = null;
    target.layoutAction = null;
    target.actionHolderLayout = null;

    // Listeners are reached through the kept views because the fields on target were nulled just
    // above.
    imgVipView.setOnClickListener(null);
    imgVipView = null;
    layoutWalletView.setOnClickListener(null);
    layoutWalletView = null;
    layoutSettingView.setOnClickListener(null);
    layoutSettingView = null;
    layoutRingView.setOnClickListener(null);
    layoutRingView = null;
    layoutHeadsetView.setOnClickListener(null);
    layoutHeadsetView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
