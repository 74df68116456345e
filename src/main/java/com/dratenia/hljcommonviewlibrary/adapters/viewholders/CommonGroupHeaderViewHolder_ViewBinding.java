/*
 * Assigns CommonGroupHeaderViewHolder's title, description, arrow, header layout and both divider
 * fields from the source view by resource id. Each lookup is required, so a missing id or a wrong
 * view type makes the constructor throw. unbind nulls all six fields and clears the target.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;

public class CommonGroupHeaderViewHolder_ViewBinding implements Unbinder {
  private CommonGroupHeaderViewHolder target;

  @UiThread
  public CommonGroupHeaderViewHolder_ViewBinding(CommonGroupHeaderViewHolder target, View source) {
    this.target = target;

    // Typed lookups check the view class, so a layout that uses another widget under one of these
    // ids fails here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", LinearLayout.class);
    // Both dividers are found untyped and stay plain View.
    target.topDivider = Utils.findRequiredView(source, R.id.top_divider, "field 'topDivider'");
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonGroupHeaderViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDescribe = null;
    target.ivArrow = null;
    target.headerLayout = null;
    target.topDivider = null;
    target.divider = null;
  }
}
