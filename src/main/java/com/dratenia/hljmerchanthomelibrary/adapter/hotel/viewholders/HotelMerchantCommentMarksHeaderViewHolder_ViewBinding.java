/*
 * Wires the fields of HotelMerchantCommentMarksHeaderViewHolder to the views in its layout and
 * routes taps on the empty-comment panel to onCommentEmptyClicked. The panel is also kept in
 * commentEmptyView, so unbind can still detach its listener after the holder's fields are cleared.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class HotelMerchantCommentMarksHeaderViewHolder_ViewBinding implements Unbinder {
  private HotelMerchantCommentMarksHeaderViewHolder target;

  private View commentEmptyView;

  @UiThread
  public HotelMerchantCommentMarksHeaderViewHolder_ViewBinding(
      final HotelMerchantCommentMarksHeaderViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvCommentPercent = Utils.findRequiredViewAsType(source, R.id.tv_comment_percent, "field 'tvCommentPercent'", TextView.class);
    target.marksLayout = Utils.findRequiredViewAsType(source, R.id.marks_layout, "field 'marksLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.comment_empty_layout, "field 'commentEmptyLayout' and method 'onCommentEmptyClicked'");
    target.commentEmptyLayout = view;
    commentEmptyView = view;
    // The debouncing listener drops rapid repeated taps, so the empty-panel callback runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentEmptyClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelMerchantCommentMarksHeaderViewHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommentPercent = null;
    target.marksLayout = null;
    target.commentEmptyLayout = null;

    // Removing the listener stops the panel from keeping a reference back to the holder.
    commentEmptyView.setOnClickListener(null);
    commentEmptyView = null;
  }
}
