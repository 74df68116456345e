/*
 * Wires a RecommendThreadViewHolder to the views inside its row. The constructor looks up each
 * view by id in the source view and stores it in the matching holder field, and unbind clears
 * those same fields again. Every lookup is required, so a layout that lacks any of these ids, or
 * holds a view of another type, fails at construction rather than later when the holder uses the
 * field. The binding keeps the holder reference only until unbind, which may run once.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearButton;
import com.dratenia.hljcommonviewlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class RecommendThreadViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private RecommendThreadViewHolder target;

  /**
   * Must run on the UI thread. Source is the row's root view, and each id is searched within it.
   */
  @UiThread
  public RecommendThreadViewHolder_ViewBinding(RecommendThreadViewHolder target, View source) {
    this.target = target;

    // Each call passes a description of the field, which ButterKnife puts in the exception message
    // when the id is missing or the view cannot be cast to the given class.
    target.rivAuthAvatar = Utils.findRequiredViewAsType(source, R.id.riv_auth_avatar, "field 'rivAuthAvatar'", RoundedImageView.class);
    target.ivAuthVip = Utils.findRequiredViewAsType(source, R.id.iv_auth_vip, "field 'ivAuthVip'", ImageView.class);
    target.tvAuthName = Utils.findRequiredViewAsType(source, R.id.tv_auth_name, "field 'tvAuthName'", TextView.class);
    target.tvThreadTime = Utils.findRequiredViewAsType(source, R.id.tv_thread_time, "field 'tvThreadTime'", TextView.class);
    target.threadAuthView = Utils.findRequiredViewAsType(source, R.id.thread_auth_view, "field 'threadAuthView'", LinearLayout.class);
    target.tvThreadTitle = Utils.findRequiredViewAsType(source, R.id.tv_thread_title, "field 'tvThreadTitle'", TextView.class);
    target.tvThreadContent = Utils.findRequiredViewAsType(source, R.id.tv_thread_content, "field 'tvThreadContent'", TextView.class);
    target.ivThreadRight = Utils.findRequiredViewAsType(source, R.id.iv_thread_right, "field 'ivThreadRight'", ImageView.class);
    target.ivThread1 = Utils.findRequiredViewAsType(source, R.id.iv_thread_1, "field 'ivThread1'", ImageView.class);
    target.ivThread2 = Utils.findRequiredViewAsType(source, R.id.iv_thread_2, "field 'ivThread2'", ImageView.class);
    target.ivThread3 = Utils.findRequiredViewAsType(source, R.id.iv_thread_3, "field 'ivThread3'", ImageView.class);
    target.threadImgView = Utils.findRequiredViewAsType(source, R.id.thread_img_view, "field 'threadImgView'", LinearLayout.class);
    target.tvThreadImgCount = Utils.findRequiredViewAsType(source, R.id.tv_thread_img_count, "field 'tvThreadImgCount'", TextView.class);
    target.threadImgCountView = Utils.findRequiredViewAsType(source, R.id.thread_img_count_view, "field 'threadImgCountView'", LinearLayout.class);
    target.threadCoverView = Utils.findRequiredViewAsType(source, R.id.thread_cover_view, "field 'threadCoverView'", RelativeLayout.class);
    target.ivSingleThreadImg = Utils.findRequiredViewAsType(source, R.id.iv_single_thread_img, "field 'ivSingleThreadImg'", ImageView.class);
    target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tvChannelName'", TextView.class);
    target.channelView = Utils.findRequiredViewAsType(source, R.id.channel_view, "field 'channelView'", LinearLayout.class);
    target.imgThumbUp = Utils.findRequiredViewAsType(source, R.id.img_thumb_up, "field 'imgThumbUp'", ImageView.class);
    target.checkPraised = Utils.findRequiredViewAsType(source, R.id.check_praised, "field 'checkPraised'", CheckableLinearButton.class);
    target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tvPraiseCount'", TextView.class);
    target.tvPraiseAdd = Utils.findRequiredViewAsType(source, R.id.tv_praise_add, "field 'tvPraiseAdd'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'commentView'", LinearLayout.class);
    target.bottomThreadView = Utils.findRequiredViewAsType(source, R.id.bottom_thread_view, "field 'bottomThreadView'", RelativeLayout.class);
    target.communityThreadView = Utils.findRequiredViewAsType(source, R.id.community_thread_view, "field 'communityThreadView'", LinearLayout.class);
    // This view is looked up without a type, so it is stored as a plain View with no cast check.
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.llWeddingDress = Utils.findRequiredViewAsType(source, R.id.ll_wedding_dress, "field 'llWeddingDress'", LinearLayout.class);
    target.rlWeddingImage = Utils.findRequiredViewAsType(source, R.id.rl_wedding_image, "field 'rlWeddingImage'", RelativeLayout.class);
    target.ivWeddingDress = Utils.findRequiredViewAsType(source, R.id.iv_wedding_dress, "field 'ivWeddingDress'", ImageView.class);
    target.tvWeddingTitle = Utils.findRequiredViewAsType(source, R.id.tv_wedding_title, "field 'tvWeddingTitle'", TextView.class);
    target.tvWeddingPrice = Utils.findRequiredViewAsType(source, R.id.tv_wedding_price, "field 'tvWeddingPrice'", TextView.class);
    target.tvWeddingImageCount = Utils.findRequiredViewAsType(source, R.id.tv_wedding_image_count, "field 'tvWeddingImageCount'", TextView.class);
    // Last lookup. Adding a bound field means adding its lookup here and its reset in unbind.
    target.llThreadTitle = Utils.findRequiredViewAsType(source, R.id.ll_thread_title, "field 'llThreadTitle'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call super, as CallSuper marks, so these fields still get
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    RecommendThreadViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself also drops its hold on the holder.
    this.target = null;

    // Every field set in the constructor is reset here, so the holder no longer refers to the
    // row's views after unbind.
    target.rivAuthAvatar = null;
    target.ivAuthVip = null;
    target.tvAuthName = null;
    target.tvThreadTime = null;
    target.threadAuthView = null;
    target.tvThreadTitle = null;
    target.tvThreadContent = null;
    target.ivThreadRight = null;
    target.ivThread1 = null;
    target.ivThread2 = null;
    target.ivThread3 = null;
    target.threadImgView = null;
    target.tvThreadImgCount = null;
    target.threadImgCountView = null;
    target.threadCoverView = null;
    target.ivSingleThreadImg = null;
    target.tvChannelName = null;
    target.channelView = null;
    target.imgThumbUp = null;
    target.checkPraised = null;
    target.tvPraiseCount = null;
    target.tvPraiseAdd = null;
    target.tvCommentCount = null;
    target.commentView = null;
    target.bottomThreadView = null;
    target.communityThreadView = null;
    target.bottomLayout = null;
    target.llWeddingDress = null;
    target.rlWeddingImage = null;
    target.ivWeddingDress = null;
    target.tvWeddingTitle = null;
    target.tvWeddingPrice = null;
    target.tvWeddingImageCount = null;
    target.llThreadTitle = null;
  }
}
