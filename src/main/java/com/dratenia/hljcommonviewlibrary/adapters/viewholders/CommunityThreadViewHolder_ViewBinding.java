/*
 * Connects the annotated fields of CommunityThreadViewHolder to the views of an inflated row and
 * wires the mark click. The constructor looks up every view by id; the required lookups throw when
 * an id is absent or the view has the wrong type, so the layout must contain each one. unbind
 * reverses this a single time: it nulls every field, detaches the click listener and rejects any
 * later call.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class CommunityThreadViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private CommunityThreadViewHolder target;

  /**
   * Keeps the ll_mark view so that unbind can remove the click listener set on it.
   */
  private View view7f0b02b8;

  @UiThread
  public CommunityThreadViewHolder_ViewBinding(CommunityThreadViewHolder target, View source) {
    this.target = target;

    View view;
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
    target.tvMarkTitle = Utils.findRequiredViewAsType(source, R.id.tv_mark_title, "field 'tvMarkTitle'", TextView.class);
    // ll_mark is looked up once as a plain View, then cast for the llMark field and used as the
    // click target, so the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.ll_mark, "field 'llMark' and method 'onMark'");
    target.llMark = Utils.castView(view, R.id.ll_mark, "field 'llMark'", LinearLayout.class);
    view7f0b02b8 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, then forwards the
    // accepted click to onMark.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMark();
      }
    });
    target.tvMarkCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_mark_comment_count, "field 'tvMarkCommentCount'", TextView.class);
    target.tvMarkPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_mark_praise_count, "field 'tvMarkPraiseCount'", TextView.class);
    target.llMarkCount = Utils.findRequiredViewAsType(source, R.id.ll_mark_count, "field 'llMarkCount'", LinearLayout.class);
    // lineLayout is declared as a plain View, so it is fetched without a type check or cast, and
    // avatarLayout below likewise.
    target.lineLayout = Utils.findRequiredView(source, R.id.line_layout, "field 'lineLayout'");
    target.rlMarkBottom = Utils.findRequiredViewAsType(source, R.id.rl_mark_bottom, "field 'rlMarkBottom'", RelativeLayout.class);
    target.llMarkClick = Utils.findRequiredViewAsType(source, R.id.ll_mark_click, "field 'llMarkClick'", LinearLayout.class);
    target.tvNoMarkClick = Utils.findRequiredViewAsType(source, R.id.tv_mark_name_no_click, "field 'tvNoMarkClick'", TextView.class);
    target.avatarLayout = Utils.findRequiredView(source, R.id.avatar_layout, "field 'avatarLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityThreadViewHolder target = this.target;
    // A second unbind throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.tvMarkTitle = null;
    target.llMark = null;
    target.tvMarkCommentCount = null;
    target.tvMarkPraiseCount = null;
    target.llMarkCount = null;
    target.lineLayout = null;
    target.rlMarkBottom = null;
    target.llMarkClick = null;
    target.tvNoMarkClick = null;
    target.avatarLayout = null;

    // Removing the listener stops the view from holding the holder through its reference to
    // onMark.
    view7f0b02b8.setOnClickListener(null);
    view7f0b02b8 = null;
  }
}
