/*
 * Fills the activity's view fields from source by id and sends close-button clicks to onClose
 * through a debouncing listener. It keeps the close view itself so unbind can take the listener
 * off after the target's fields are cleared.
 */
package com.dratenia.hljvideolibrary.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljvideolibrary.R;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.makeramen.rounded.RoundedImageView;

/**
 * Binds the views of VideoPreviewFullActivity by id and its close button's click; unbind may be
 * called once only.
 */
public class VideoPreviewFullActivity_ViewBinding implements Unbinder {
  private VideoPreviewFullActivity target;

  /**
   * Kept apart from target.btnClose so the listener can still be removed once the fields are
   * nulled.
   */
  private View viewClose;

  @UiThread
  public VideoPreviewFullActivity_ViewBinding(final VideoPreviewFullActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from source, naming the field and method in its
    // message, so a layout without it fails here rather than later.
    viewClose = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClose'");
    target.btnClose = Utils.castView(viewClose, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // doesn't run onClose twice.
    viewClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    target.rlAuthor = Utils.findRequiredViewAsType(source, R.id.rl_author, "field 'rlAuthor'", RelativeLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundedImageView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.actionLayout, "field 'actionLayout'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'imgCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", ListVideoPlayer.class);
    target.imgStart = Utils.findRequiredViewAsType(source, R.id.img_start, "field 'imgStart'", ImageView.class);
    // viewCover is bound as a plain View, so no cast or type check is done.
    target.viewCover = Utils.findRequiredView(source, R.id.view_cover, "field 'viewCover'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPreviewFullActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the activity.
    this.target = null;

    target.btnClose = null;
    target.rlAuthor = null;
    target.ivIcon = null;
    target.tvMore = null;
    target.actionLayout = null;
    target.tvName = null;
    target.imgCover = null;
    target.tvTitle = null;
    target.contentLayout = null;
    target.videoPlayer = null;
    target.imgStart = null;
    target.viewCover = null;

    // The listener captures target, so removing it stops the close view from keeping the activity
    // reachable.
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
