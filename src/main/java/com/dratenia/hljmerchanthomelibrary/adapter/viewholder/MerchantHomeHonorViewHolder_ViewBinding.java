/*
 * Butter Knife binding for the honor row. The constructor finds the title text view and the bottom
 * divider in the inflated row and stores them on the holder. findRequired lookups throw if an id
 * is absent, so the layout must contain both views. unbind clears both fields again.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantHomeHonorViewHolder_ViewBinding implements Unbinder {
  private MerchantHomeHonorViewHolder target;

  @UiThread
  public MerchantHomeHonorViewHolder_ViewBinding(MerchantHomeHonorViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantHomeHonorViewHolder target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.bottomLine = null;
  }
}
