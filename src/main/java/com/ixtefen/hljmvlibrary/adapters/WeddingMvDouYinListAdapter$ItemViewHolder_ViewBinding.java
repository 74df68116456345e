/*
 * Binds the views of one template item to its holder by resource id. The constructor looks up and
 * casts each view and stores it in the holder's matching field. It also sends taps on the make
 * button to the holder's makeMv method. unbind clears those fields and the button's listener, and
 * it works only once per binding.
 */
package com.ixtefen.hljmvlibrary.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtefen.hljmvlibrary.R;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;

public class WeddingMvDouYinListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private WeddingMvDouYinListAdapter.ItemViewHolder target;

  /**
   * Kept only so that unbind can detach the click listener once the target's fields have been
   * cleared.
   */
  private View mTvMakeView;

  @UiThread
  public WeddingMvDouYinListAdapter$ItemViewHolder_ViewBinding(
      WeddingMvDouYinListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view has another type. The quoted field name
    // goes into that error message.
    target.mBackGroundIv = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mBackGroundIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mLiveVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mLiveVideoPlayer'", ListVideoPlayer.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'mCardView'", CardView.class);
    target.imgStart = Utils.findRequiredViewAsType(source, R.id.img_start, "field 'imgStart'", ImageView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDesc'", TextView.class);
    // This view is found as a plain View first because it serves both as the mTvMake field and as
    // the click source for makeMv.
    view = Utils.findRequiredView(source, R.id.tv_make, "field 'mTvMake' and method 'makeMv'");
    target.mTvMake = Utils.castView(view, R.id.tv_make, "field 'mTvMake'", TextView.class);
    mTvMakeView = view;
    // The debouncing listener drops taps that come in quick succession, so one tap starts a single
    // makeMv call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.makeMv();
      }
    });
    target.mTvTimeLength = Utils.findRequiredViewAsType(source, R.id.tv_time_length, "field 'mTvTimeLength'", TextView.class);
    target.mBottomShadowView = Utils.findRequiredView(source, R.id.bottom_shadow_view, "field 'mBottomShadowView'");
    target.isNewIv = Utils.findRequiredViewAsType(source, R.id.is_new_iv, "field 'isNewIv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeddingMvDouYinListAdapter.ItemViewHolder target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackGroundIv = null;
    target.mTitleTv = null;
    target.mLiveVideoPlayer = null;
    target.mCardView = null;
    target.imgStart = null;
    target.mTvDesc = null;
    target.mTvMake = null;
    target.mTvTimeLength = null;
    target.mBottomShadowView = null;
    target.isNewIv = null;

    // Removing the listener stops the button from holding the anonymous listener and, through it,
    // the cleared holder.
    mTvMakeView.setOnClickListener(null);
    mTvMakeView = null;
  }
}
