/*
 * Looks up every view field of the video case card in the inflated row and wires the play and wave
 * views to the holder's click handlers. Each lookup throws if its id is missing or the view has
 * the wrong type. unbind clears all the fields, removes both click listeners and can run only
 * once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.AnimationImageView;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;

public class CaseDetailHeaderCaseViewHolder_ViewBinding implements Unbinder {
  private CaseDetailHeaderCaseViewHolder target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  private View imgPlayView;

  private View flWaveView;

  @UiThread
  public CaseDetailHeaderCaseViewHolder_ViewBinding(CaseDetailHeaderCaseViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", ListVideoPlayer.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    // The view is looked up untyped first, so the same object serves both the typed field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.img_play, "field 'imgPlay' and method 'onImgPlayClicked'");
    target.imgPlay = Utils.castView(view, R.id.img_play, "field 'imgPlay'", ImageView.class);
    imgPlayView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap reaches
    // onImgPlayClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgPlayClicked();
      }
    });
    target.coverLayout = Utils.findRequiredViewAsType(source, R.id.cover_layout, "field 'coverLayout'", RelativeLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flMarks = Utils.findRequiredViewAsType(source, R.id.fl_marks, "field 'flMarks'", FlowLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.imgAddress = Utils.findRequiredViewAsType(source, R.id.img_address, "field 'imgAddress'", ImageView.class);
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.ivWave = Utils.findRequiredViewAsType(source, R.id.iv_wave, "field 'ivWave'", AnimationImageView.class);
    // The wave toggle is wired the same way as the play button, so a quick double tap does not
    // flip the volume twice.
    view = Utils.findRequiredView(source, R.id.fl_wave, "field 'flWave' and method 'onFlWaveClicked'");
    target.flWave = Utils.castView(view, R.id.fl_wave, "field 'flWave'", FrameLayout.class);
    flWaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlWaveClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseDetailHeaderCaseViewHolder target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.ivCover = null;
    target.imgPlay = null;
    target.coverLayout = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.tvTitle = null;
    target.flMarks = null;
    target.tvPrice = null;
    target.imgAddress = null;
    target.bottomLayout = null;
    target.ivWave = null;
    target.flWave = null;

    // Removing the listeners drops the references the anonymous click handlers hold back to the
    // holder.
    imgPlayView.setOnClickListener(null);
    imgPlayView = null;
    flWaveView.setOnClickListener(null);
    flWaveView = null;
  }
}
