/*
 * Fills CommonDiaryViewHolder's view fields from the source view by resource id and clears them
 * again on unbind. Each lookup is required, so inflating a layout that lacks any of these ids, or
 * that has one with an unexpected view type, makes the constructor throw. Only after a successful
 * bind may the holder use these fields. After unbind they are null, and the binding cannot be
 * reused.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class CommonDiaryViewHolder_ViewBinding implements Unbinder {
  private CommonDiaryViewHolder target;

  @UiThread
  public CommonDiaryViewHolder_ViewBinding(CommonDiaryViewHolder target, View source) {
    // Stored first so that unbind can later reach the holder whose fields it must null.
    this.target = target;

    // The avatar must be a RoundedImageView in the layout; a plain ImageView under this id fails
    // the type check.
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
    // divider and lineLayout are found without a type, so any view class under these ids is
    // accepted and the fields stay plain View.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.lineLayout = Utils.findRequiredView(source, R.id.line_layout, "field 'lineLayout'");
    target.rlMarkBottom = Utils.findRequiredViewAsType(source, R.id.rl_mark_bottom, "field 'rlMarkBottom'", RelativeLayout.class);
    target.tvMarkTitle = Utils.findRequiredViewAsType(source, R.id.tv_mark_title, "field 'tvMarkTitle'", TextView.class);
    target.tvMarkCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_mark_comment_count, "field 'tvMarkCommentCount'", TextView.class);
    target.tvMarkPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_mark_praise_count, "field 'tvMarkPraiseCount'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.llMark = Utils.findRequiredViewAsType(source, R.id.ll_mark, "field 'llMark'", LinearLayout.class);
    // The field tvNameClick is filled from the id tv_mark_name_no_click; a rename on either side
    // must be matched here.
    target.tvNameClick = Utils.findRequiredViewAsType(source, R.id.tv_mark_name_no_click, "field 'tvNameClick'", TextView.class);
    target.llMarkClick = Utils.findRequiredViewAsType(source, R.id.ll_mark_click, "field 'llMarkClick'", LinearLayout.class);
    target.llAuthor = Utils.findRequiredViewAsType(source, R.id.ll_author, "field 'llAuthor'", LinearLayout.class);
    target.dividerBottom = Utils.findRequiredView(source, R.id.divider_bottom, "field 'dividerBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonDiaryViewHolder target = this.target;
    // Guards against unbinding twice; the second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder keeps no views once
    // unbound.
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
    target.rlMarkBottom = null;
    target.tvMarkTitle = null;
    target.tvMarkCommentCount = null;
    target.tvMarkPraiseCount = null;
    target.rlBottom = null;
    target.llMark = null;
    target.tvNameClick = null;
    target.llMarkClick = null;
    target.llAuthor = null;
    target.dividerBottom = null;
  }
}
