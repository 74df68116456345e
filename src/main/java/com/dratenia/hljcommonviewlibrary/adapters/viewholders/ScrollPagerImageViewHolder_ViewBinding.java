/*
 * Binds the two views of a ScrollPagerImageViewHolder by id from its row view and clears them
 * again in unbind, which throws if called a second time.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;

public class ScrollPagerImageViewHolder_ViewBinding implements Unbinder {
  private ScrollPagerImageViewHolder target;

  @UiThread
  public ScrollPagerImageViewHolder_ViewBinding(ScrollPagerImageViewHolder target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    // The mask view is fetched without a type, as a plain View.
    target.viewMaskDrawable = Utils.findRequiredView(source, R.id.view_mask_drawable, "field 'viewMaskDrawable'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ScrollPagerImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind hits the null check above.
    this.target = null;

    target.ivCover = null;
    target.viewMaskDrawable = null;
  }
}
