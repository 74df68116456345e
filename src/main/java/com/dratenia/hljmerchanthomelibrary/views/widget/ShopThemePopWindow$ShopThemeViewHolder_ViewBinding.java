/*
 * Binds a ShopThemeViewHolder's fields to views found under its item root, and clears them again
 * on unbind. The constructor is marked to run on the UI thread.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class ShopThemePopWindow$ShopThemeViewHolder_ViewBinding implements Unbinder {
  private ShopThemePopWindow.ShopThemeViewHolder target;

  @UiThread
  public ShopThemePopWindow$ShopThemeViewHolder_ViewBinding(ShopThemePopWindow.ShopThemeViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing under source or the view has the wrong
    // type. A layout lacking any of these views therefore fails at bind time.
    target.ivTheme = Utils.findRequiredViewAsType(source, R.id.iv_theme, "field 'ivTheme'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopThemePopWindow.ShopThemeViewHolder target = this.target;
    // Because target is nulled on the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTheme = null;
    target.tvName = null;
    target.line = null;
  }
}
