/*
 * Connects each of the holder's 18 view fields to its view, found by id inside the item view and
 * checked against the expected type. unbind reverses this by setting every field, and the stored
 * holder, to null.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class MakeUpCaseHeaderViewHolder_ViewBinding implements Unbinder {
  private MakeUpCaseHeaderViewHolder target;

  @UiThread
  public MakeUpCaseHeaderViewHolder_ViewBinding(MakeUpCaseHeaderViewHolder target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when the id is absent or the view has a
    // different type.
    target.tvCaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_case_title, "field 'tvCaseTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEmployedTime = Utils.findRequiredViewAsType(source, R.id.tv_employed_time, "field 'tvEmployedTime'", TextView.class);
    target.llPosition = Utils.findRequiredViewAsType(source, R.id.ll_position, "field 'llPosition'", LinearLayout.class);
    target.starRatingBar = Utils.findRequiredViewAsType(source, R.id.star_rating_bar, "field 'starRatingBar'", RatingBar.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.tvLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_label_1, "field 'tvLabel1'", TextView.class);
    target.llLabel1 = Utils.findRequiredViewAsType(source, R.id.ll_label1, "field 'llLabel1'", LinearLayout.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label_2, "field 'tvLabel2'", TextView.class);
    target.llLabel2 = Utils.findRequiredViewAsType(source, R.id.ll_label2, "field 'llLabel2'", LinearLayout.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    target.tvLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_label_3, "field 'tvLabel3'", TextView.class);
    target.llLabel3 = Utils.findRequiredViewAsType(source, R.id.ll_label3, "field 'llLabel3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeUpCaseHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCaseTitle = null;
    target.ivIcon = null;
    target.tvName = null;
    target.ivLevel = null;
    target.tvTitle = null;
    target.tvEmployedTime = null;
    target.llPosition = null;
    target.starRatingBar = null;
    target.tvCommentCount = null;
    target.iv1 = null;
    target.tvLabel1 = null;
    target.llLabel1 = null;
    target.iv2 = null;
    target.tvLabel2 = null;
    target.llLabel2 = null;
    target.iv3 = null;
    target.tvLabel3 = null;
    target.llLabel3 = null;
  }
}
