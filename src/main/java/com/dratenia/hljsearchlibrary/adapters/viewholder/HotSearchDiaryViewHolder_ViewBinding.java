/*
 * Finds the diary row's child views inside a given root view and stores them in the matching
 * fields of a HotSearchDiaryViewHolder, and unbind clears those fields again. The constructor
 * fills all the holder's view fields in one pass by resource id. unbind is meant to run once after
 * that, because a second call finds the target already cleared and throws.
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

public class HotSearchDiaryViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private HotSearchDiaryViewHolder target;

  @UiThread
  public HotSearchDiaryViewHolder_ViewBinding(HotSearchDiaryViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of the wrong class fails at once, and the
    // error names the quoted field, so a layout change shows up when the row is created rather
    // than later.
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
    target.imgSingleCover = Utils.findRequiredViewAsType(source, R.id.img_single_cover, "field 'imgSingleCover'", ImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    // divider and lineLayout are taken as plain View, so no class check is made for them.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.lineLayout = Utils.findRequiredView(source, R.id.line_layout, "field 'lineLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSearchDiaryViewHolder target = this.target;
    // The target is read and nulled before any field is touched, so a second unbind throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to the inflated row views.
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
    target.divider = null;
    target.lineLayout = null;
  }
}
