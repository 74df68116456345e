/*
 * Looks up the four views of a video list item in the source view and stores them in the holder's
 * fields, then nulls those same fields on unbind. The holder is kept in a field so unbind knows
 * what to clear. A missing view, or one of another type, makes the lookup throw rather than leave
 * a field null.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;

public class HotelDetailVideoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotelDetailVideoListAdapter.ViewHolder target;

  @UiThread
  public HotelDetailVideoListAdapter$ViewHolder_ViewBinding(HotelDetailVideoListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", ListVideoPlayer.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.imgStart = Utils.findRequiredViewAsType(source, R.id.img_start, "field 'imgStart'", ImageView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelDetailVideoListAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the target was already cleared, so each binding can
    // be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.imgCover = null;
    target.imgStart = null;
    target.videoView = null;
  }
}
