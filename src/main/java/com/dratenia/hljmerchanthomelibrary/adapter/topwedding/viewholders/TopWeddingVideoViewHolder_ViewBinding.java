/*
 * Connects TopWeddingVideoViewHolder to its layout: it looks up the seven views by id, stores them
 * in the holder's fields, and attaches debounced click listeners that call onIvPlayClicked and
 * onTvEnterClicked. unbind clears the holder's fields and both listeners, and it may run only
 * once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.makeramen.rounded.RoundedImageView;

public class TopWeddingVideoViewHolder_ViewBinding implements Unbinder {
  private TopWeddingVideoViewHolder target;

  /**
   * These two views are kept so unbind can detach their click listeners.
   */
  private View ivPlayView;
  private View tvEnterView;

  @UiThread
  public TopWeddingVideoViewHolder_ViewBinding(final TopWeddingVideoViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", ListVideoPlayer.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onIvPlayClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvPlayClicked();
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onTvEnterClicked'");
    target.tvEnter = Utils.castView(view, R.id.tv_enter, "field 'tvEnter'", TextView.class);
    tvEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvEnterClicked();
      }
    });
    target.rlMerchant = Utils.findRequiredViewAsType(source, R.id.rl_merchant, "field 'rlMerchant'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopWeddingVideoViewHolder target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.ivCover = null;
    target.ivPlay = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvEnter = null;
    target.rlMerchant = null;

    // Listeners are detached so the views no longer call into the holder after unbinding.
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    tvEnterView.setOnClickListener(null);
    tvEnterView = null;
  }
}
