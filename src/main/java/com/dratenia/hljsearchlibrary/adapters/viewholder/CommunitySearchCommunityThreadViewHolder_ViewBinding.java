/*
 * Looks up each view field of CommunitySearchCommunityThreadViewHolder by resource id, assigns it
 * to the holder, and clears those fields again on unbind.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljsearchlibrary.R;
import com.makeramen.rounded.RoundedImageView;

/**
 * Holds the holder only between construction and unbind.
 */
public class CommunitySearchCommunityThreadViewHolder_ViewBinding implements Unbinder {
  private CommunitySearchCommunityThreadViewHolder target;

  @UiThread
  public CommunitySearchCommunityThreadViewHolder_ViewBinding(
      CommunitySearchCommunityThreadViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view with this id is missing or has the wrong type, and
    // the field name string is used in that error message.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.imgCover2 = Utils.findRequiredViewAsType(source, R.id.img_cover2, "field 'imgCover2'", ImageView.class);
    target.imgCover3 = Utils.findRequiredViewAsType(source, R.id.img_cover3, "field 'imgCover3'", ImageView.class);
    target.tvPhotosCount = Utils.findRequiredViewAsType(source, R.id.tv_photos_count, "field 'tvPhotosCount'", TextView.class);
    target.coversLayout = Utils.findRequiredViewAsType(source, R.id.covers_layout, "field 'coversLayout'", FrameLayout.class);
    target.imgSingleCover = Utils.findRequiredViewAsType(source, R.id.img_single_cover, "field 'imgSingleCover'", RoundedImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    // lineLayout is bound as a plain View, so no type check is needed.
    target.lineLayout = Utils.findRequiredView(source, R.id.line_layout, "field 'lineLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunitySearchCommunityThreadViewHolder target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a repeated call fails at the check above instead
    // of clearing the fields again.
    this.target = null;

    target.imgAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.imgCover = null;
    target.imgCover2 = null;
    target.imgCover3 = null;
    target.tvPhotosCount = null;
    target.coversLayout = null;
    target.imgSingleCover = null;
    target.tvCommentCount = null;
    target.lineLayout = null;
  }
}
