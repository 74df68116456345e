/*
 * Binds the views of a MerchantStoryListViewHolder and routes clicks on three of them to its
 * `onStart()`. Each required view is looked up in `source` by resource id and cast to its field
 * type. The cover image, start button and live overlay each get their own debounced listener, and
 * the binding keeps those three views. `unbind()` nulls every holder field, detaches the three
 * listeners and throws if called a second time.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;

public class MerchantStoryListViewHolder_ViewBinding implements Unbinder {
  private MerchantStoryListViewHolder target;

  private View imgCoverClickView;

  private View imgStartClickView;

  private View flLiveClickView;

  @UiThread
  public MerchantStoryListViewHolder_ViewBinding(MerchantStoryListViewHolder target,
      View source) {
    this.target = target;

    // A single local is reused for each clickable view: it is looked up once, stored in the field
    // and kept for later detaching.
    View view;
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", ListVideoPlayer.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.viewCover = Utils.findRequiredView(source, R.id.view_cover, "field 'viewCover'");
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    // `findRequiredView` followed by `castView` lets the untyped view carry the click listener
    // while the field gets the typed `ImageView`. The message names both the field and the method
    // for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.img_cover, "field 'imgCover' and method 'onStart'");
    target.imgCover = Utils.castView(view, R.id.img_cover, "field 'imgCover'", ImageView.class);
    // Kept so `unbind()` can remove the listener after `target.imgCover` is already null.
    imgCoverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener captures the constructor's `target`, so it keeps the holder reachable
        // until `unbind()` detaches it.
        target.onStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_start, "field 'imgStart' and method 'onStart'");
    target.imgStart = Utils.castView(view, R.id.img_start, "field 'imgStart'", ImageView.class);
    imgStartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStart();
      }
    });
    target.viewLiveHint = Utils.findRequiredView(source, R.id.view_live_hint, "field 'viewLiveHint'");
    target.tvLive = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tvLive'", TextView.class);
    target.tvPastLive = Utils.findRequiredViewAsType(source, R.id.tv_past_live, "field 'tvPastLive'", TextView.class);
    target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tvLiveTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_live, "field 'flLive' and method 'onStart'");
    target.flLive = Utils.castView(view, R.id.fl_live, "field 'flLive'", FrameLayout.class);
    flLiveClickView = view;
    // All three listeners call the same `onStart()`, so a tap on any of these views takes the same
    // live or video path.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStart();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantStoryListViewHolder target = this.target;
    // The target field doubles as the bound flag, and nulling it first is what makes a repeated
    // `unbind()` throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.cardView = null;
    target.viewCover = null;
    target.rlContent = null;
    target.imgCover = null;
    target.imgStart = null;
    target.viewLiveHint = null;
    target.tvLive = null;
    target.tvPastLive = null;
    target.tvLiveTitle = null;
    target.flLive = null;

    // Detaching the listeners drops the views' references to the holder that each anonymous
    // listener captured.
    imgCoverClickView.setOnClickListener(null);
    imgCoverClickView = null;
    imgStartClickView.setOnClickListener(null);
    imgStartClickView = null;
    flLiveClickView.setOnClickListener(null);
    flLiveClickView = null;
  }
}
