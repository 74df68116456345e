/*
 * Connects NotificationPraiseNoteViewHolder's annotated fields to views in an item view and later
 * releases them. The constructor looks up each id in source and writes the result into the
 * holder's field. unbind nulls those fields and can succeed only once per binding.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class NotificationPraiseNoteViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it is null once unbind has run.
   */
  private NotificationPraiseNoteViewHolder target;

  @UiThread
  public NotificationPraiseNoteViewHolder_ViewBinding(NotificationPraiseNoteViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field from the quoted text, when the id
    // is missing from source or the view is not of the given class.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.ivNewsTag = Utils.findRequiredViewAsType(source, R.id.iv_news_tag, "field 'ivNewsTag'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMergeCount = Utils.findRequiredViewAsType(source, R.id.tv_merge_count, "field 'tvMergeCount'", TextView.class);
    target.tvBody = Utils.findRequiredViewAsType(source, R.id.tv_body, "field 'tvBody'", TextView.class);
    target.tvCreatedAt = Utils.findRequiredViewAsType(source, R.id.tv_created_at, "field 'tvCreatedAt'", TextView.class);
    target.ivExtraCover = Utils.findRequiredViewAsType(source, R.id.iv_extra_cover, "field 'ivExtraCover'", RoundedImageView.class);
    target.ivExtraVideoTag = Utils.findRequiredViewAsType(source, R.id.iv_extra_video_tag, "field 'ivExtraVideoTag'", ImageView.class);
    target.clExtra = Utils.findRequiredViewAsType(source, R.id.cl_extra, "field 'clExtra'", ConstraintLayout.class);
    // topLine is a plain View, so only its presence is checked and no type cast is made.
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationPraiseNoteViewHolder target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks this binding as used up before the holder's view fields
    // are released.
    this.target = null;

    // Nulling each field lets the holder drop its references to the item's views.
    target.ivAvatar = null;
    target.ivNewsTag = null;
    target.tvName = null;
    target.tvMergeCount = null;
    target.tvBody = null;
    target.tvCreatedAt = null;
    target.ivExtraCover = null;
    target.ivExtraVideoTag = null;
    target.clExtra = null;
    target.topLine = null;
  }
}
