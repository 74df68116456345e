/*
 * Connects a MarkFilterViewHolder to its inflated views. Ten fields are looked up by id and cast
 * to their declared types. Four views get debounced click listeners that call onMenuBgLayout,
 * onReset, onPriceConfirm and onConfirm. The binding keeps those four views itself, because only
 * the menu background is also a holder field. This lets unbind strip every listener after nulling
 * the holder's fields.
 */
package com.dratenia.hljcommonviewlibrary.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.GestureScrollView;
import com.dratenia.hljcommonviewlibrary.R;

public class MarkFilterViewHolder_ViewBinding implements Unbinder {
  private MarkFilterViewHolder target;

  /**
   * Views that hold listeners; each stays non-null from construction until unbind.
   */
  private View menuBgLayoutView;

  private View btnResetView;

  private View tvConfirmView;

  private View btnConfirmView;

  @UiThread
  public MarkFilterViewHolder_ViewBinding(final MarkFilterViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.etPriceMin = Utils.findRequiredViewAsType(source, R.id.et_price_min, "field 'etPriceMin'", EditText.class);
    target.etPriceMax = Utils.findRequiredViewAsType(source, R.id.et_price_max, "field 'etPriceMax'", EditText.class);
    target.liContent = Utils.findRequiredViewAsType(source, R.id.li_content, "field 'liContent'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", GestureScrollView.class);
    View view;
    // The same view serves as a field and as a click source, so it is cast once and also kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.menu_bg_layout, "field 'menuBgLayout' and method 'onMenuBgLayout'");
    target.menuBgLayout = Utils.castView(view, R.id.menu_bg_layout, "field 'menuBgLayout'", FrameLayout.class);
    menuBgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuBgLayout();
      }
    });
    target.menuInfoLayout = Utils.findRequiredViewAsType(source, R.id.menu_info_layout, "field 'menuInfoLayout'", ViewGroup.class);
    target.priceFilterLayout = Utils.findRequiredViewAsType(source, R.id.price_filter_layout, "field 'priceFilterLayout'", LinearLayout.class);
    // Bound as a plain View, so no cast check applies.
    target.rootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.editConfirmView = Utils.findRequiredViewAsType(source, R.id.edit_confirm_view, "field 'editConfirmView'", RelativeLayout.class);
    target.bottomActionLayout = Utils.findRequiredViewAsType(source, R.id.bottom_action_layout, "field 'bottomActionLayout'", LinearLayout.class);
    // The reset view and both confirm views are found only to attach clicks; the holder gets no
    // reference to them.
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onReset'");
    btnResetView = view;
    // Debounced listeners drop a click that arrives before the main thread has handled the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReset();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onPriceConfirm'");
    tvConfirmView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    MarkFilterViewHolder target = this.target;
    // Calling unbind twice throws, since target is cleared here on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPriceMin = null;
    target.etPriceMax = null;
    target.liContent = null;
    target.scrollView = null;
    target.menuBgLayout = null;
    target.menuInfoLayout = null;
    target.priceFilterLayout = null;
    target.rootLayout = null;
    target.editConfirmView = null;
    target.bottomActionLayout = null;

    // Listeners are removed so the views stop referencing the holder through the anonymous
    // listeners, which capture it.
    menuBgLayoutView.setOnClickListener(null);
    menuBgLayoutView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
