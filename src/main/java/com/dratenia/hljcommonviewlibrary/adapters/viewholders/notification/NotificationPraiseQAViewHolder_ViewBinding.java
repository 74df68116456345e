/*
 * Connects NotificationPraiseQAViewHolder's annotated fields to views found in an item view, and
 * releases them on unbind. ButterKnife.bind in the holder's constructor creates this object. Its
 * constructor fills every field, and unbind nulls them again and can succeed only once.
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

public class NotificationPraiseQAViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it is null once unbind has run.
   */
  private NotificationPraiseQAViewHolder target;

  @UiThread
  public NotificationPraiseQAViewHolder_ViewBinding(NotificationPraiseQAViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming the field when the id is absent from source or the view
    // has a different class.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.ivNewsTag = Utils.findRequiredViewAsType(source, R.id.iv_news_tag, "field 'ivNewsTag'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMergeCount = Utils.findRequiredViewAsType(source, R.id.tv_merge_count, "field 'tvMergeCount'", TextView.class);
    target.tvBody = Utils.findRequiredViewAsType(source, R.id.tv_body, "field 'tvBody'", TextView.class);
    target.tvCreatedAt = Utils.findRequiredViewAsType(source, R.id.tv_created_at, "field 'tvCreatedAt'", TextView.class);
    target.tvExtraText = Utils.findRequiredViewAsType(source, R.id.tv_extra_text, "field 'tvExtraText'", TextView.class);
    target.clExtra = Utils.findRequiredViewAsType(source, R.id.cl_extra, "field 'clExtra'", ConstraintLayout.class);
    // A plain View, so only its presence is checked.
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationPraiseQAViewHolder target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder drop its references to the item's views.
    target.ivAvatar = null;
    target.ivNewsTag = null;
    target.tvName = null;
    target.tvMergeCount = null;
    target.tvBody = null;
    target.tvCreatedAt = null;
    target.tvExtraText = null;
    target.clExtra = null;
    target.topLine = null;
  }
}
