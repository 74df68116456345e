/*
 * Connects the review summary holder's label view to its field and releases it again. The
 * constructor looks up the required view by id and casts it to TextView. unbind clears the field,
 * and a second call throws because the target reference is already null.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class HotelShopCommentViewHolder_ViewBinding implements Unbinder {
  private HotelShopCommentViewHolder target;

  @UiThread
  public HotelShopCommentViewHolder_ViewBinding(HotelShopCommentViewHolder target, View source) {
    this.target = target;

    target.tvCommentPercent = Utils.findRequiredViewAsType(source, R.id.tv_comment_percent, "field 'tvCommentPercent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelShopCommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommentPercent = null;
  }
}
