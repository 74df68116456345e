/*
 * Fills the four view fields of a CommentMediaGridViewHolder, the video player, cover, play icon
 * and card, from a cell's root view, and clears them again on unbind. It follows the same
 * find-on-construct, clear-on-unbind pattern as the other binding classes, and unbind can only run
 * once.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.comment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.HljGridImageView;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;

public class CommentMediaGridViewHolder_ViewBinding implements Unbinder {
  private CommentMediaGridViewHolder target;

  @UiThread
  public CommentMediaGridViewHolder_ViewBinding(CommentMediaGridViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the cell layout lacks the id or has a view of another
    // type. The holder's constructor relies on cardView being set by the time binding returns.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", ListVideoPlayer.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", HljGridImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentMediaGridViewHolder target = this.target;
    // A second unbind finds `target` null and throws IllegalStateException, so a binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.ivCover = null;
    target.ivPlay = null;
    target.cardView = null;
  }
}
