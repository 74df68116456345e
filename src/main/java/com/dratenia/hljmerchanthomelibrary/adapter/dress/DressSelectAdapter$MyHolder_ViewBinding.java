/*
 * Binds the three view fields of DressSelectAdapter.MyHolder to row views by id and checked type,
 * and clears them on unbind. tvLabel is bound as an ImageView and line as a LinearLayout, so the
 * layout's views must have those types or the lookup throws. A second unbind throws because the
 * target is already gone.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.dress;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class DressSelectAdapter$MyHolder_ViewBinding implements Unbinder {
  private DressSelectAdapter.MyHolder target;

  @UiThread
  public DressSelectAdapter$MyHolder_ViewBinding(DressSelectAdapter.MyHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", ImageView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DressSelectAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvLabel = null;
    target.line = null;
  }
}
