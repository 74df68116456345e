/*
 * Binds the views of the comment marks header holder and routes clicks on comment_empty_layout to
 * the holder's onCommentEmptyClicked through a debouncing listener. The clicked view is also kept
 * in commentEmptyLayoutView so unbind can remove that listener after clearing the holder's fields.
 * Each lookup throws if its id is missing or, for the cast ones, the view has the wrong type.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantHomeCommentMarksHeaderViewHolder_ViewBinding implements Unbinder {
  private MerchantHomeCommentMarksHeaderViewHolder target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View commentEmptyLayoutView;

  @UiThread
  public MerchantHomeCommentMarksHeaderViewHolder_ViewBinding(
      final MerchantHomeCommentMarksHeaderViewHolder target, View source) {
    this.target = target;

    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvCommentPercent = Utils.findRequiredViewAsType(source, R.id.tv_comment_percent, "field 'tvCommentPercent'", TextView.class);
    target.tvCommentEmpty = Utils.findRequiredViewAsType(source, R.id.tv_comment_empty, "field 'tvCommentEmpty'", TextView.class);
    target.marksLayout = Utils.findRequiredViewAsType(source, R.id.marks_layout, "field 'marksLayout'", LinearLayout.class);
    View view;
    // The error description names both the field and the click method, because this one view backs
    // both.
    view = Utils.findRequiredView(source, R.id.comment_empty_layout, "field 'commentEmptyLayout' and method 'onCommentEmptyClicked'");
    target.commentEmptyLayout = Utils.castView(view, R.id.comment_empty_layout, "field 'commentEmptyLayout'", LinearLayout.class);
    commentEmptyLayoutView = view;
    // The debouncing listener ignores rapid repeat clicks, so onCommentEmptyClicked is not fired
    // twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentEmptyClicked();
      }
    });
    // Looked up as a plain View, so no type cast is checked.
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantHomeCommentMarksHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommentCount = null;
    target.tvCommentPercent = null;
    target.tvCommentEmpty = null;
    target.marksLayout = null;
    target.commentEmptyLayout = null;
    target.topLine = null;

    // Removing the listener drops the anonymous class that still refers to the holder.
    commentEmptyLayoutView.setOnClickListener(null);
    commentEmptyLayoutView = null;
  }
}
