/*
 * Connects each view of a TopicDetailVideoViewHolder row to the holder's fields by resource id,
 * including the video player, cover and play icon, and releases them on unbind. Every lookup is
 * required, so a layout that lacks one of these ids, or holds a view of another type, fails here
 * in the constructor through Utils.
 */
package com.dratenia.hljnotelibrary.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljnotelibrary.R;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.makeramen.rounded.RoundedImageView;

public class TopicDetailVideoViewHolder_ViewBinding implements Unbinder {
  private TopicDetailVideoViewHolder target;

  @UiThread
  public TopicDetailVideoViewHolder_ViewBinding(TopicDetailVideoViewHolder target, View source) {
    // Kept so that unbind can reach the same holder later; it is the only state this object holds.
    this.target = target;

    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", RoundedImageView.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", ListVideoPlayer.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailVideoViewHolder target = this.target;
    // Calling unbind twice throws here, because the first call has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row views, the player included.
    target.line = null;
    target.ivLogo = null;
    target.tvMerchantName = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvInfo = null;
    target.videoPlayer = null;
    target.ivCover = null;
    target.play = null;
  }
}
