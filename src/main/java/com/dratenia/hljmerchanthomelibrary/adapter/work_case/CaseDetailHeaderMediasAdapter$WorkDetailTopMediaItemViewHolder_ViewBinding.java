/*
 * Connects the media page holder's view fields to the views with matching ids in a page layout,
 * and sends play-button clicks to the holder's onPlayVideo. The constructor must run before the
 * fields are read, and unbind reverses everything it set up. A second unbind call throws because
 * the target reference is already null.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;

public class CaseDetailHeaderMediasAdapter$WorkDetailTopMediaItemViewHolder_ViewBinding implements Unbinder {
  private CaseDetailHeaderMediasAdapter.WorkDetailTopMediaItemViewHolder target;

  private View view7f0b04b8;

  @UiThread
  public CaseDetailHeaderMediasAdapter$WorkDetailTopMediaItemViewHolder_ViewBinding(
      final CaseDetailHeaderMediasAdapter.WorkDetailTopMediaItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onPlayVideo'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    // Keeps the play button so that unbind can later detach the click listener from this same
    // view.
    view7f0b04b8 = view;
    // The debouncing listener ignores taps that arrive in quick succession before it calls
    // onPlayVideo.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayVideo(p0);
      }
    });
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", ListVideoPlayer.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseDetailHeaderMediasAdapter.WorkDetailTopMediaItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any later unbind call fails the null check above.
    this.target = null;

    target.ivCover = null;
    target.ivPlay = null;
    target.videoPlayer = null;
    target.seekBar = null;

    view7f0b04b8.setOnClickListener(null);
    view7f0b04b8 = null;
  }
}
