/*
 * Binds the five ButterKnife fields of ServiceCommentTeamMerchantViewHolder from its item view and
 * clears them all on unbind.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class ServiceCommentTeamMerchantViewHolder_ViewBinding implements Unbinder {
  private ServiceCommentTeamMerchantViewHolder target;

  @UiThread
  public ServiceCommentTeamMerchantViewHolder_ViewBinding(ServiceCommentTeamMerchantViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires a view of the stated type under that id; the quoted field name labels
    // the error when it is missing.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivBuyAtEase = Utils.findRequiredViewAsType(source, R.id.iv_buy_at_ease, "field 'ivBuyAtEase'", ImageView.class);
    target.starRatingBar = Utils.findRequiredViewAsType(source, R.id.star_rating_bar, "field 'starRatingBar'", RatingBar.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceCommentTeamMerchantViewHolder target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to its views.
    target.ivIcon = null;
    target.tvName = null;
    target.ivBuyAtEase = null;
    target.starRatingBar = null;
    target.tvCommentCount = null;
  }
}
