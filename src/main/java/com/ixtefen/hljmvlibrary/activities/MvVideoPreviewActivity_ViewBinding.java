/*
 * Binds views from a source hierarchy into fields of an MvVideoPreviewActivity by resource id, and
 * routes clicks on four of those views to activity methods through debounced listeners. The
 * constructor must run first and does all lookups and wiring; unbind then reverses it once by
 * nulling the activity's view fields and detaching the listeners. The binding keeps the activity
 * and the four clickable views as shared state between the two calls, and clearing the activity
 * reference is what marks the bindings as released.
 */
package com.ixtefen.hljmvlibrary.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtefen.hljmvlibrary.R;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.makeramen.rounded.RoundedImageView;

public class MvVideoPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value means the bindings have already
   * been released.
   */
  private MvVideoPreviewActivity target;

  /**
   * These four references exist only so unbind can remove the click listeners; they are kept
   * separately from the activity fields.
   */
  private View notifiTvView;
  private View bottomGainTvView;
  private View bottomPayTvView;
  private View launchBackView;

  @UiThread
  public MvVideoPreviewActivity_ViewBinding(MvVideoPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.unDoneLayout = Utils.findRequiredViewAsType(source, R.id.undone_layout, "field 'unDoneLayout'", FrameLayout.class);
    target.doneLayout = Utils.findRequiredViewAsType(source, R.id.done_layout, "field 'doneLayout'", FrameLayout.class);
    target.mBgUndoneIv = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mBgUndoneIv'", RoundedImageView.class);
    target.mPercentTv = Utils.findRequiredViewAsType(source, R.id.percent_tv, "field 'mPercentTv'", TextView.class);
    target.mListVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mListVideoPlayer'", ListVideoPlayer.class);
    target.mDoneBgIv = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'mDoneBgIv'", ImageView.class);
    target.mStartIv = Utils.findRequiredViewAsType(source, R.id.img_start, "field 'mStartIv'", ImageView.class);
    target.mTimeLenghtTv = Utils.findRequiredViewAsType(source, R.id.tv_time_length, "field 'mTimeLenghtTv'", TextView.class);
    // The view is looked up once and then cast, because the same instance is both assigned to the
    // activity field and given the click listener; the description names both uses for error
    // reporting.
    view = Utils.findRequiredView(source, R.id.notifi_tv, "field 'mNotifiTv' and method 'clickNotifi'");
    target.mNotifiTv = Utils.castView(view, R.id.notifi_tv, "field 'mNotifiTv'", TextView.class);
    notifiTvView = view;
    // A debounced listener drops further clicks that arrive in quick succession, so a fast double
    // tap calls clickNotifi once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNotifi();
      }
    });
    target.mPriceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'mPriceLayout'", LinearLayout.class);
    target.mOriginTitleTv = Utils.findRequiredViewAsType(source, R.id.origin_title_tv, "field 'mOriginTitleTv'", TextView.class);
    target.mOriginPriceTv = Utils.findRequiredViewAsType(source, R.id.origin_price_tv, "field 'mOriginPriceTv'", TextView.class);
    target.mGainTitleTv = Utils.findRequiredViewAsType(source, R.id.gain_title_tv, "field 'mGainTitleTv'", TextView.class);
    target.mGainPriceTv = Utils.findRequiredViewAsType(source, R.id.gain_price_tv, "field 'mGainPriceTv'", TextView.class);
    target.mDescRv = Utils.findRequiredViewAsType(source, R.id.desc_rv, "field 'mDescRv'", RecyclerView.class);
    // Same pattern as the notification view: one lookup feeds the activity field, the saved
    // reference and the listener that calls powerBargain.
    view = Utils.findRequiredView(source, R.id.bottom_gain_tv, "field 'mBottomGainTv' and method 'powerBargain'");
    target.mBottomGainTv = Utils.castView(view, R.id.bottom_gain_tv, "field 'mBottomGainTv'", TextView.class);
    bottomGainTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.powerBargain();
      }
    });
    // Tapping this view calls payExport; debouncing keeps a quick repeated tap from starting it
    // twice.
    view = Utils.findRequiredView(source, R.id.bottom_pay_tv, "field 'mBottomPayTv' and method 'payExport'");
    target.mBottomPayTv = Utils.castView(view, R.id.bottom_pay_tv, "field 'mBottomPayTv'", TextView.class);
    bottomPayTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payExport();
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'mCardView'", CardView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentLayout'", RelativeLayout.class);
    target.mActionBarLayout = Utils.findRequiredViewAsType(source, R.id.rl_action, "field 'mActionBarLayout'", RelativeLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
    target.mNotifyTipTv = Utils.findRequiredViewAsType(source, R.id.notify_tip_tv, "field 'mNotifyTipTv'", TextView.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'mCountTv'", TextView.class);
    target.mTipIv = Utils.findRequiredViewAsType(source, R.id.tip_iv, "field 'mTipIv'", ImageView.class);
    // Unlike the other clickable views, this one is not assigned to any activity field; it is only
    // wired to launchBack and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'launchBack'");
    launchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MvVideoPreviewActivity target = this.target;
    // Checked before anything is cleared, so a second unbind throws at once rather than failing
    // later on the already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above trips on any later call even though the remaining cleanup
    // uses the local copy.
    this.target = null;

    // Nulling each bound field keeps the activity from holding views after unbind; any activity
    // code that reads these fields afterwards will find null.
    target.unDoneLayout = null;
    target.doneLayout = null;
    target.mBgUndoneIv = null;
    target.mPercentTv = null;
    target.mListVideoPlayer = null;
    target.mDoneBgIv = null;
    target.mStartIv = null;
    target.mTimeLenghtTv = null;
    target.mNotifiTv = null;
    target.mPriceLayout = null;
    target.mOriginTitleTv = null;
    target.mOriginPriceTv = null;
    target.mGainTitleTv = null;
    target.mGainPriceTv = null;
    target.mDescRv = null;
    target.mBottomGainTv = null;
    target.mBottomPayTv = null;
    target.emptyView = null;
    target.progressBar = null;
    target.mCardView = null;
    target.mContentLayout = null;
    target.mActionBarLayout = null;
    target.mainLayout = null;
    target.mNotifyTipTv = null;
    target.mCountTv = null;
    target.mTipIv = null;

    // Each anonymous listener captured the activity when it was created, so removing it is what
    // stops a later tap from calling into the activity after unbind.
    notifiTvView.setOnClickListener(null);
    notifiTvView = null;
    bottomGainTvView.setOnClickListener(null);
    bottomGainTvView = null;
    bottomPayTvView.setOnClickListener(null);
    bottomPayTvView = null;
    launchBackView.setOnClickListener(null);
    launchBackView = null;
  }
}
