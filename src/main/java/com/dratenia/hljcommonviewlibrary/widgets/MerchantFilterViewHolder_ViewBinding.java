/*
 * Connects MerchantFilterViewHolder to its layout. The constructor looks up every required view,
 * assigns the typed fields, and attaches debounced click listeners. Both bond views call
 * onBondClick, both level views call onLevel, the background calls onMenuBgLayout, and the confirm
 * view calls onActionConfirm. Each clickable view is also kept in this class's own field, so
 * unbind can remove its listener after the holder's fields have been nulled.
 */
package com.dratenia.hljcommonviewlibrary.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class MerchantFilterViewHolder_ViewBinding implements Unbinder {
  private MerchantFilterViewHolder target;

  /**
   * Each of the six view fields mirrors a clickable view, so unbind can reach it independently of
   * the target.
   */
  private View ivBondCancelView;

  private View cbBondView;

  private View ivLevelCancelView;

  private View cbLevelView;

  private View menuBgLayoutView;

  private View actionConfirmView;

  @UiThread
  public MerchantFilterViewHolder_ViewBinding(final MerchantFilterViewHolder target, View source) {
    this.target = target;

    View view;
    // Any missing id throws from findRequiredView. The message names both the field and the click
    // method tied to that id.
    view = Utils.findRequiredView(source, R.id.iv_bond_cancel, "field 'ivBondCancel' and method 'onBondClick'");
    target.ivBondCancel = Utils.castView(view, R.id.iv_bond_cancel, "field 'ivBondCancel'", RoundedImageView.class);
    ivBondCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // DebouncingOnClickListener ignores a click that comes right after another one, so a
        // double tap toggles only once rather than flipping back.
        target.onBondClick();
      }
    });
    // The box uses the same handler as the cancel icon above, so both views toggle the bond
    // filter.
    view = Utils.findRequiredView(source, R.id.cb_bond, "field 'cbBond' and method 'onBondClick'");
    target.cbBond = Utils.castView(view, R.id.cb_bond, "field 'cbBond'", RelativeLayout.class);
    cbBondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBondClick();
      }
    });
    // Like the bond pair, the level cancel icon and the level box both call onLevel.
    view = Utils.findRequiredView(source, R.id.iv_level_cancel, "field 'ivLevelCancel' and method 'onLevel'");
    target.ivLevelCancel = Utils.castView(view, R.id.iv_level_cancel, "field 'ivLevelCancel'", RoundedImageView.class);
    ivLevelCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLevel();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_level, "field 'cbLevel' and method 'onLevel'");
    target.cbLevel = Utils.castView(view, R.id.cb_level, "field 'cbLevel'", RelativeLayout.class);
    cbLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLevel();
      }
    });
    // This panel gets no click handler, so it is found and cast in one call.
    target.serverFiltrateLayout = Utils.findRequiredViewAsType(source, R.id.server_filtrate_layout, "field 'serverFiltrateLayout'", LinearLayout.class);
    // A click on the dim background closes the panel through onMenuBgLayout.
    view = Utils.findRequiredView(source, R.id.menu_bg_layout, "field 'menuBgLayout' and method 'onMenuBgLayout'");
    target.menuBgLayout = Utils.castView(view, R.id.menu_bg_layout, "field 'menuBgLayout'", RelativeLayout.class);
    menuBgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuBgLayout();
      }
    });
    // The four texts are only restyled by the toggle methods and take no clicks.
    target.tvBondSign = Utils.findRequiredViewAsType(source, R.id.tv_bond_sign, "field 'tvBondSign'", TextView.class);
    target.tvBondHint = Utils.findRequiredViewAsType(source, R.id.tv_bond_hint, "field 'tvBondHint'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvLevelHint = Utils.findRequiredViewAsType(source, R.id.tv_level_hint, "field 'tvLevelHint'", TextView.class);
    // The confirm view is bound only for its click; the holder has no field for it, so nothing is
    // cast here.
    view = Utils.findRequiredView(source, R.id.action_confirm, "method 'onActionConfirm'");
    actionConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantFilterViewHolder target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBondCancel = null;
    target.cbBond = null;
    target.ivLevelCancel = null;
    target.cbLevel = null;
    target.serverFiltrateLayout = null;
    target.menuBgLayout = null;
    target.tvBondSign = null;
    target.tvBondHint = null;
    target.tvLevel = null;
    target.tvLevelHint = null;

    // Removing the listeners drops their references to the holder, so a view that outlives the
    // holder no longer calls into it.
    ivBondCancelView.setOnClickListener(null);
    ivBondCancelView = null;
    cbBondView.setOnClickListener(null);
    cbBondView = null;
    ivLevelCancelView.setOnClickListener(null);
    ivLevelCancelView = null;
    cbLevelView.setOnClickListener(null);
    cbLevelView = null;
    menuBgLayoutView.setOnClickListener(null);
    menuBgLayoutView = null;
    actionConfirmView.setOnClickListener(null);
    actionConfirmView = null;
  }
}
