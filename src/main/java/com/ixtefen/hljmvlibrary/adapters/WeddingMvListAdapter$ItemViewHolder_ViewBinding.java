/*
 * Binds the views of a WeddingMvListAdapter.ItemViewHolder to its inflated row and clears them
 * again, using ButterKnife helpers. The constructor looks up each required view by id, casts it to
 * the declared type and stores it on the holder. It also attaches a debounced click listener on
 * tv_make that calls the holder's makeMv. unbind nulls the same fields and detaches that listener,
 * and it may run only once per binding.
 */
package com.ixtefen.hljmvlibrary.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtefen.hljmvlibrary.R;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;

public class WeddingMvListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private WeddingMvListAdapter.ItemViewHolder target;

  /**
   * Kept apart from target.mTvMake so that unbind can still remove the click listener after the
   * holder's own fields have been nulled.
   */
  private View mTvMakeView;

  @UiThread
  public WeddingMvListAdapter$ItemViewHolder_ViewBinding(final WeddingMvListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.mBackGroundIv = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mBackGroundIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mLiveVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mLiveVideoPlayer'", ListVideoPlayer.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'mCardView'", CardView.class);
    target.imgStart = Utils.findRequiredViewAsType(source, R.id.img_start, "field 'imgStart'", ImageView.class);
    View view;
    // One lookup serves both the field and the click handler, and its description names both, so a
    // missing tv_make view reports both uses in the error.
    view = Utils.findRequiredView(source, R.id.tv_make, "field 'mTvMake' and method 'makeMv'");
    target.mTvMake = Utils.castView(view, R.id.tv_make, "field 'mTvMake'", TextView.class);
    mTvMakeView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so makeMv is not fired twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.makeMv();
      }
    });
    target.mTvTimeLength = Utils.findRequiredViewAsType(source, R.id.tv_time_length, "field 'mTvTimeLength'", TextView.class);
    target.mBottomShadowView = Utils.findRequiredView(source, R.id.bottom_shadow_view, "field 'mBottomShadowView'");
    target.isNewIv = Utils.findRequiredViewAsType(source, R.id.is_new_iv, "field 'isNewIv'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mBgIvLayout = Utils.findRequiredViewAsType(source, R.id.bg_iv_layout, "field 'mBgIvLayout'", FrameLayout.class);
    target.collectIv = Utils.findRequiredViewAsType(source, R.id.collect_iv, "field 'collectIv'", ImageView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeddingMvListAdapter.ItemViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackGroundIv = null;
    target.mTitleTv = null;
    target.mLiveVideoPlayer = null;
    target.mCardView = null;
    target.imgStart = null;
    target.mTvMake = null;
    target.mTvTimeLength = null;
    target.mBottomShadowView = null;
    target.isNewIv = null;
    target.mTvCount = null;
    target.mBgIvLayout = null;
    target.collectIv = null;
    target.contentLayout = null;

    // The listener is removed before the reference is dropped, so the view no longer points back
    // at the holder through makeMv.
    mTvMakeView.setOnClickListener(null);
    mTvMakeView = null;
  }
}
