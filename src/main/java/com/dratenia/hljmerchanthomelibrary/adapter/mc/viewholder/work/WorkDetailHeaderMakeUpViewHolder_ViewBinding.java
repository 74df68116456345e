/*
 * Resolves the seven view fields of WorkDetailHeaderMakeUpViewHolder from the inflated item view,
 * and releases them in unbind. Each lookup is required and typed. A missing id, or a view of the
 * wrong class such as a non-RatingBar at star_rating_bar, fails during construction with the field
 * named in the message.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.mc.viewholder.work;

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

public class WorkDetailHeaderMakeUpViewHolder_ViewBinding implements Unbinder {
  private WorkDetailHeaderMakeUpViewHolder target;

  @UiThread
  public WorkDetailHeaderMakeUpViewHolder_ViewBinding(WorkDetailHeaderMakeUpViewHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEmployedTime = Utils.findRequiredViewAsType(source, R.id.tv_employed_time, "field 'tvEmployedTime'", TextView.class);
    target.starRatingBar = Utils.findRequiredViewAsType(source, R.id.star_rating_bar, "field 'starRatingBar'", RatingBar.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.llPosition = Utils.findRequiredViewAsType(source, R.id.ll_position, "field 'llPosition'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDetailHeaderMakeUpViewHolder target = this.target;
    // Guards against a second unbind. The holder reference is dropped before its fields are
    // nulled. After this the holder's views are null, so it must not be bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvEmployedTime = null;
    target.starRatingBar = null;
    target.tvCommentCount = null;
    target.llPosition = null;
  }
}
