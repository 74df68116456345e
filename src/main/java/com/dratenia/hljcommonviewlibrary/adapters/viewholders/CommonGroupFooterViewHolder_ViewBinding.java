/*
 * Assigns CommonGroupFooterViewHolder's text, layout and divider fields from the source view by
 * required resource id lookups. unbind nulls them, and a second call throws.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;

public class CommonGroupFooterViewHolder_ViewBinding implements Unbinder {
  private CommonGroupFooterViewHolder target;

  @UiThread
  public CommonGroupFooterViewHolder_ViewBinding(CommonGroupFooterViewHolder target, View source) {
    this.target = target;

    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.footLayout = Utils.findRequiredViewAsType(source, R.id.foot_layout, "field 'footLayout'", LinearLayout.class);
    // Found without a type, so the divider may be any view class.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonGroupFooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAll = null;
    target.footLayout = null;
    target.divider = null;
  }
}
