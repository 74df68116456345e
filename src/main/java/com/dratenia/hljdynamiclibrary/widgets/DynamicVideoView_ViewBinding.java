/*
 * Fills a DynamicVideoView's bound fields from the source view and wires three click methods. Taps
 * on img_bg, img_start and fl_wave go through DebouncingOnClickListener to onImgBgClicked,
 * onImgStartClicked and onFlWaveClicked. The three clickable views are kept, so unbind can remove
 * their listeners after clearing every field. unbind throws IllegalStateException if the target
 * was already cleared.
 */
package com.dratenia.hljdynamiclibrary.widgets;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.AnimationImageView;
import com.dratenia.hljdynamiclibrary.R;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;

public class DynamicVideoView_ViewBinding implements Unbinder {
  private DynamicVideoView target;

  private View imgBgView;
  private View imgStartView;
  private View flWaveView;

  @UiThread
  public DynamicVideoView_ViewBinding(DynamicVideoView target, View source) {
    this.target = target;

    View view;
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", ListVideoPlayer.class);
    // The view is looked up once and then cast, because the same untyped reference is needed to
    // attach the click listener and to detach it in unbind.
    view = Utils.findRequiredView(source, R.id.img_bg, "field 'imgBg' and method 'onImgBgClicked'");
    target.imgBg = Utils.castView(view, R.id.img_bg, "field 'imgBg'", ImageView.class);
    imgBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgBgClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_start, "field 'imgStart' and method 'onImgStartClicked'");
    target.imgStart = Utils.castView(view, R.id.img_start, "field 'imgStart'", ImageView.class);
    imgStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgStartClicked();
      }
    });
    target.ivWave = Utils.findRequiredViewAsType(source, R.id.iv_wave, "field 'ivWave'", AnimationImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_wave, "field 'flWave' and method 'onFlWaveClicked'");
    target.flWave = Utils.castView(view, R.id.fl_wave, "field 'flWave'", FrameLayout.class);
    flWaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFlWaveClicked();
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    // Kept as a plain View, so no cast is done.
    target.waveShadowView = Utils.findRequiredView(source, R.id.wave_shadow_view, "field 'waveShadowView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicVideoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.imgBg = null;
    target.imgStart = null;
    target.ivWave = null;
    target.flWave = null;
    target.seekBar = null;
    target.waveShadowView = null;

    // Detaching the listeners stops later taps from calling into a target whose fields are now
    // null.
    imgBgView.setOnClickListener(null);
    imgBgView = null;
    imgStartView.setOnClickListener(null);
    imgStartView = null;
    flWaveView.setOnClickListener(null);
    flWaveView = null;
  }
}
