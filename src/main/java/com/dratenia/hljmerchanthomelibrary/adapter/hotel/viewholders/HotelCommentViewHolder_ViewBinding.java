/*
 * Wires a HotelCommentViewHolder to its item view. The constructor finds each required child by
 * id, stores it in the holder's fields, and routes clicks on the praise layout and the avatar to
 * the holder's handlers. unbind reverses all of this. The constructor must run on the UI thread
 * before the holder reads any of these fields, and unbind may run only once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljcommonlibrary.views.widgets.tint.TintColorListImageView;
import com.dratenia.hljmerchanthomelibrary.R;

public class HotelCommentViewHolder_ViewBinding implements Unbinder {
  private HotelCommentViewHolder target;

  /**
   * Kept only so unbind can detach the praise layout's click listener; the avatar view field below
   * serves the same purpose.
   */
  private View view7f0b05d3;

  private View view7f0b0503;

  @UiThread
  public HotelCommentViewHolder_ViewBinding(final HotelCommentViewHolder target, View source) {
    this.target = target;

    View view;
    target.ivPraised = Utils.findRequiredViewAsType(source, R.id.iv_praised, "field 'ivPraised'",
        TintColorListImageView.class);
    target.tvPraisedCount = Utils.findRequiredViewAsType(source, R.id.tv_praised_count, "field 'tvPraisedCount'",
        TextView.class);
    // Fetched as a plain View first because the same view both fills layoutPraised after the cast
    // and receives the click listener.
    view = Utils.findRequiredView(source, R.id.layout_praised, "field 'layoutPraised' and method 'onPraisedClick'");
    target.layoutPraised = Utils.castView(view, R.id.layout_praised, "field 'layoutPraised'", CheckableLinearLayout.class);
    view7f0b05d3 = view;
    // The debouncing listener drops any further click on a debounced view until the main thread
    // has run its posted re-enable step, so a quick double tap calls onPraisedClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPraisedClick();
      }
    });
    target.viewTopLine = Utils.findRequiredView(source, R.id.view_top_line, "field 'viewTopLine'");
    target.bottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    // The avatar has no field on the holder; it is looked up only to attach the handler, which
    // receives the tapped view.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "method 'onAvatarClick'");
    view7f0b0503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelCommentViewHolder target = this.target;
    // A second unbind finds target already null and fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPraised = null;
    target.tvPraisedCount = null;
    target.layoutPraised = null;
    target.viewTopLine = null;
    target.bottomView = null;

    // Removing the listeners drops their references to the holder, so the views no longer keep it
    // alive.
    view7f0b05d3.setOnClickListener(null);
    view7f0b05d3 = null;
    view7f0b0503.setOnClickListener(null);
    view7f0b0503 = null;
  }
}
