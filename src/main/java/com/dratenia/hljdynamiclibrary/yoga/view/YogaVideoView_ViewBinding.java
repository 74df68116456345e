/*
 * Connects YogaVideoView's bound fields and click methods to the inflated layout. The constructor
 * looks up each required view by id and casts it, and the two clickable views get listeners that
 * call onImgBgClicked and onFlWaveClicked. unbind reverses this by clearing every field and
 * detaching both listeners, and it may run only once.
 */
package com.dratenia.hljdynamiclibrary.yoga.view;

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

public class YogaVideoView_ViewBinding implements Unbinder {
  private YogaVideoView target;

  /**
   * Kept so that unbind can remove the img_bg click listener.
   */
  private View view2131427843;

  /**
   * Kept so that unbind can remove the fl_wave click listener.
   */
  private View view2131427743;

  @UiThread
  public YogaVideoView_ViewBinding(final YogaVideoView target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from source or the view has the wrong
    // type, naming the field in the message.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", ListVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.img_bg, "field 'imgBg' and method 'onImgBgClicked'");
    target.imgBg = Utils.castView(view, R.id.img_bg, "field 'imgBg'", ImageView.class);
    view2131427843 = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession before
    // calling the target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgBgClicked();
      }
    });
    target.imgStart = Utils.findRequiredViewAsType(source, R.id.img_start, "field 'imgStart'", ImageView.class);
    target.ivWave = Utils.findRequiredViewAsType(source, R.id.iv_wave, "field 'ivWave'", AnimationImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_wave, "field 'flWave' and method 'onFlWaveClicked'");
    target.flWave = Utils.castView(view, R.id.fl_wave, "field 'flWave'", FrameLayout.class);
    view2131427743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFlWaveClicked();
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.waveShadowView = Utils.findRequiredView(source, R.id.wave_shadow_view, "field 'waveShadowView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    YogaVideoView target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.imgBg = null;
    target.imgStart = null;
    target.ivWave = null;
    target.flWave = null;
    target.seekBar = null;
    target.waveShadowView = null;

    view2131427843.setOnClickListener(null);
    view2131427843 = null;
    view2131427743.setOnClickListener(null);
    view2131427743 = null;
  }
}
