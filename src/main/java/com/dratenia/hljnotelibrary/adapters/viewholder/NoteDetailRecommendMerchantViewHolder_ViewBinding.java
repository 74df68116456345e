/*
 * Attaches NoteDetailRecommendMerchantViewHolder's five view fields to views found by id in the
 * item layout, checking each one's type. unbind() clears the fields and the target, so a second
 * call throws IllegalStateException.
 */
package com.dratenia.hljnotelibrary.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljnotelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class NoteDetailRecommendMerchantViewHolder_ViewBinding implements Unbinder {
  private NoteDetailRecommendMerchantViewHolder target;

  @UiThread
  public NoteDetailRecommendMerchantViewHolder_ViewBinding(
      NoteDetailRecommendMerchantViewHolder target, View source) {
    // Kept only so unbind() can reach the fields; null means the binding has been released.
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivBuyAtEase = Utils.findRequiredViewAsType(source, R.id.iv_buy_at_ease, "field 'ivBuyAtEase'", ImageView.class);
    target.starRatingBar = Utils.findRequiredViewAsType(source, R.id.star_rating_bar, "field 'starRatingBar'", RatingBar.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteDetailRecommendMerchantViewHolder target = this.target;
    // Guards against unbinding twice, which would otherwise go unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same five fields the constructor assigned.
    target.ivIcon = null;
    target.tvName = null;
    target.ivBuyAtEase = null;
    target.starRatingBar = null;
    target.tvCommentCount = null;
  }
}
