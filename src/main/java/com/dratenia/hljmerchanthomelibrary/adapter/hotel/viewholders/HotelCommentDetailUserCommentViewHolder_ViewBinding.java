/*
 * Connects the comment-detail holder to its layout. The constructor looks up each required view by
 * id, casts it into the holder's field, and attaches debounced click listeners that forward to
 * onPraisedClick, onShare, onLookMoreComment and onGoComment. It keeps its own references to the
 * four clicked views so unbind can detach their listeners after clearing the holder's fields.
 * unbind may run only once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljcommonlibrary.views.widgets.tint.TintColorListImageView;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class HotelCommentDetailUserCommentViewHolder_ViewBinding implements Unbinder {
  private HotelCommentDetailUserCommentViewHolder target;

  /**
   * The clicked views are stored here because tv_comment has no field on the holder and the other
   * fields are nulled before the listeners are detached.
   */
  private View layoutPraisedView;

  private View ivShareView;

  private View tvLookMoreView;

  private View tvCommentView;

  @UiThread
  public HotelCommentDetailUserCommentViewHolder_ViewBinding(
      final HotelCommentDetailUserCommentViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here, with the quoted description naming the
    // field.
    target.ivPraised = Utils.findRequiredViewAsType(source, R.id.iv_praised, "field 'ivPraised'", TintColorListImageView.class);
    target.tvPraisedCount = Utils.findRequiredViewAsType(source, R.id.tv_praised_count, "field 'tvPraisedCount'", TextView.class);
    View view;
    // One lookup serves both the field and the click listener of the praise layout.
    view = Utils.findRequiredView(source, R.id.layout_praised, "field 'layoutPraised' and method 'onPraisedClick'");
    target.layoutPraised = Utils.castView(view, R.id.layout_praised, "field 'layoutPraised'", CheckableLinearLayout.class);
    layoutPraisedView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPraisedClick(p0);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onShare'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    target.layoutCommentsList = Utils.findRequiredViewAsType(source, R.id.layout_comments_list, "field 'layoutCommentsList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_look_more, "field 'tvLookMore' and method 'onLookMoreComment'");
    target.tvLookMore = Utils.castView(view, R.id.tv_look_more, "field 'tvLookMore'", TextView.class);
    tvLookMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLookMoreComment();
      }
    });
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
    // tv_comment is bound for its click method only and never stored on the holder.
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onGoComment'");
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoComment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelCommentDetailUserCommentViewHolder target = this.target;
    // A second unbind throws, because target was already cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPraised = null;
    target.tvPraisedCount = null;
    target.layoutPraised = null;
    target.ivLogo = null;
    target.ivShare = null;
    target.layoutCommentsList = null;
    target.tvLookMore = null;
    target.commentLayout = null;

    // Detaching the listeners stops the views from calling into the holder after unbind.
    layoutPraisedView.setOnClickListener(null);
    layoutPraisedView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvLookMoreView.setOnClickListener(null);
    tvLookMoreView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
  }
}
