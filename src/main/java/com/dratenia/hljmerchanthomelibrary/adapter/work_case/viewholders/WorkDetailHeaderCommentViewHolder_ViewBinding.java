/*
 * Connects WorkDetailHeaderCommentViewHolder's six view fields to views inside its item layout and
 * later releases them. The constructor looks up each id in the source view and casts it, using
 * ButterKnife's required lookup, so a missing view or a wrong type fails at bind time with the
 * field name in the message. unbind sets every one of those fields back to null so the holder
 * stops referencing the views.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class WorkDetailHeaderCommentViewHolder_ViewBinding implements Unbinder {
  private WorkDetailHeaderCommentViewHolder target;

  @UiThread
  public WorkDetailHeaderCommentViewHolder_ViewBinding(WorkDetailHeaderCommentViewHolder target,
      View source) {
    // Kept so unbind can clear the fields of the same holder later.
    this.target = target;

    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvCommentPercent = Utils.findRequiredViewAsType(source, R.id.tv_comment_percent, "field 'tvCommentPercent'", TextView.class);
    target.commentMarksLayout = Utils.findRequiredViewAsType(source, R.id.comment_marks_layout, "field 'commentMarksLayout'", RelativeLayout.class);
    target.commentDetailLayout = Utils.findRequiredViewAsType(source, R.id.comment_detail_layout, "field 'commentDetailLayout'", RelativeLayout.class);
    target.commentContentLayout = Utils.findRequiredViewAsType(source, R.id.comment_content_layout, "field 'commentContentLayout'", LinearLayout.class);
    target.commentEmptyLayout = Utils.findRequiredViewAsType(source, R.id.comment_empty_layout, "field 'commentEmptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDetailHeaderCommentViewHolder target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommentCount = null;
    target.tvCommentPercent = null;
    target.commentMarksLayout = null;
    target.commentDetailLayout = null;
    target.commentContentLayout = null;
    target.commentEmptyLayout = null;
  }
}
