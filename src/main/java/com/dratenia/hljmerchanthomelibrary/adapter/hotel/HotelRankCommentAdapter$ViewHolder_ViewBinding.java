/*
 * Connects a ViewHolder's comment text field to the inflated page view and releases it again. The
 * constructor looks up the required tv_comment view and assigns it to the holder, and unbind may
 * then run at most once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class HotelRankCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotelRankCommentAdapter.ViewHolder target;

  @UiThread
  public HotelRankCommentAdapter$ViewHolder_ViewBinding(
      HotelRankCommentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvComment = Utils
        .findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelRankCommentAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComment = null;
  }
}
