/*
 * Binds the toolbar's views and click handlers from an inflated layout and later undoes that
 * binding. The constructor looks up each required view by id and stores it in the toolbar's
 * fields. It wires the theme area and the preview text to onClickTheme and onClickPreview through
 * debouncing listeners. unbind clears those fields and listeners and may run only once.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class ShopDecorationToolbar_ViewBinding implements Unbinder {
  private ShopDecorationToolbar target;

  /**
   * Keeps the theme area view so unbind can remove its click listener.
   */
  private View view2131429016;

  /**
   * Same for the preview view, which has no field on the toolbar.
   */
  private View view2131430348;

  @UiThread
  public ShopDecorationToolbar_ViewBinding(final ShopDecorationToolbar target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.ivTheme = Utils.findRequiredViewAsType(source, R.id.iv_theme, "field 'ivTheme'", ImageView.class);
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tvTheme'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_theme, "field 'llTheme' and method 'onClickTheme'");
    target.llTheme = Utils.castView(view, R.id.ll_theme, "field 'llTheme'", LinearLayout.class);
    view2131429016 = view;
    // ButterKnife's debouncing listener ignores rapid repeated clicks, so one quick double tap
    // does not toggle the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTheme();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.clToolbar = Utils.findRequiredViewAsType(source, R.id.cl_toolbar, "field 'clToolbar'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_preview, "method 'onClickPreview'");
    view2131430348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPreview();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDecorationToolbar target = this.target;
    // A second unbind throws, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTheme = null;
    target.tvTheme = null;
    target.llTheme = null;
    target.tvTitle = null;
    target.clToolbar = null;

    // Listeners are cleared so the views no longer hold callbacks into the released toolbar.
    view2131429016.setOnClickListener(null);
    view2131429016 = null;
    view2131430348.setOnClickListener(null);
    view2131430348 = null;
  }
}
