/*
 * Connects a PriceFilterViewHolder to its layout. The constructor assigns the two price inputs and
 * the container views to the holder's fields. Click handling goes to four holder methods: the
 * background calls onMenuBgLayout, tv_confirm calls onPriceConfirm, btn_confirm calls onConfirm,
 * and btn_reset calls onReset. unbind nulls the fields, detaches those four listeners, and may run
 * only once.
 */
package com.dratenia.hljcommonviewlibrary.widgets;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;

public class PriceFilterViewHolder_ViewBinding implements Unbinder {
  private PriceFilterViewHolder target;

  /**
   * The three click-only views have no field on the holder, so these references are the only way
   * unbind can reach them.
   */
  private View menuBgLayoutView;

  private View tvConfirmView;

  private View btnConfirmView;

  private View btnResetView;

  @UiThread
  public PriceFilterViewHolder_ViewBinding(final PriceFilterViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another type.
    target.etPriceMin = Utils.findRequiredViewAsType(source, R.id.et_price_min, "field 'etPriceMin'", EditText.class);
    target.etPriceMax = Utils.findRequiredViewAsType(source, R.id.et_price_max, "field 'etPriceMax'", EditText.class);
    target.menuInfoLayout = Utils.findRequiredViewAsType(source, R.id.menu_info_layout, "field 'menuInfoLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.menu_bg_layout, "field 'menuBgLayout' and method 'onMenuBgLayout'");
    target.menuBgLayout = Utils.castView(view, R.id.menu_bg_layout, "field 'menuBgLayout'", RelativeLayout.class);
    menuBgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuBgLayout();
      }
    });
    // rootLayout is bound as a plain View, so no type cast or type check is applied to it.
    target.rootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.editConfirmView = Utils.findRequiredViewAsType(source, R.id.edit_confirm_view, "field 'editConfirmView'", RelativeLayout.class);
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", LinearLayout.class);
    // tv_confirm and btn_confirm are different views wired to different methods, onPriceConfirm
    // and onConfirm, so they are not interchangeable.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onPriceConfirm'");
    tvConfirmView = view;
    // Debounced, so rapid repeat taps on any of these views produce a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirm'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onReset'");
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReset();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceFilterViewHolder target = this.target;
    // A second unbind throws, because target is set to null just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPriceMin = null;
    target.etPriceMax = null;
    target.menuInfoLayout = null;
    target.menuBgLayout = null;
    target.rootLayout = null;
    target.editConfirmView = null;
    target.actionLayout = null;

    // Detaching the listeners removes the views' references to the holder.
    menuBgLayoutView.setOnClickListener(null);
    menuBgLayoutView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
  }
}
