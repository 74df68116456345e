/*
 * Wires VideoMakeActivity to its layout. The constructor fills sixteen view fields and gives seven
 * of those views click handlers; unbind clears every field and listener, once. Each clickable view
 * is found once with findRequiredView, cast into its field, and also kept in a private field of
 * this binding so unbind can detach its listener. The handlers route taps on the music chooser,
 * back button, preview button, play icon, player, preview area and the layout around the player to
 * the matching activity methods.
 */
package com.ixtefen.hljmvlibrary.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.ixtefen.hljmvlibrary.R;
import com.slider.library.CountClipSlerLayout;

/**
 * Binds the views and click handlers of VideoMakeActivity; a missing id or a view of another type throws here.
 */
public class VideoMakeActivity_ViewBinding implements Unbinder {
  private VideoMakeActivity target;

  private View mChooseMusicLayoutView;
  private View mBackIvView;
  private View mPreviewBtnView;
  private View startIvView;
  private View videoPlayerView;
  private View videoClickLayoutView;
  private View videoPlayerLayoutView;

  /**
   * Main thread only; all ids are searched inside source.
   */
  @UiThread
  public VideoMakeActivity_ViewBinding(final VideoMakeActivity target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    target.mTemplateRv = Utils.findRequiredViewAsType(source, R.id.mTemplateRv, "field 'mTemplateRv'", RecyclerView.class);
    target.musicShadowIv = Utils.findRequiredViewAsType(source, R.id.music_shadow_iv, "field 'musicShadowIv'", ImageView.class);
    View view;
    // One lookup serves both the field and the click handler; castView then checks the type
    // without searching again.
    view = Utils.findRequiredView(source, R.id.mChooseMusicLayout, "field 'mChooseMusicLayout' and method 'chooseMusic'");
    target.mChooseMusicLayout = Utils.castView(view, R.id.mChooseMusicLayout, "field 'mChooseMusicLayout'", LinearLayout.class);
    mChooseMusicLayoutView = view;
    // Each anonymous handler captures target, which ties the view to the activity until unbind
    // clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseMusic();
      }
    });
    target.mElementRv = Utils.findRequiredViewAsType(source, R.id.mElementRv, "field 'mElementRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mBackIv, "field 'mBackIv' and method 'launchBack'");
    target.mBackIv = Utils.castView(view, R.id.mBackIv, "field 'mBackIv'", ImageButton.class);
    mBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchBack();
      }
    });
    target.mActionBarLayout = Utils.findRequiredViewAsType(source, R.id.mActionBarLayout, "field 'mActionBarLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mPreviewBtn, "field 'mPreviewBtn' and method 'previewVideo'");
    target.mPreviewBtn = Utils.castView(view, R.id.mPreviewBtn, "field 'mPreviewBtn'", Button.class);
    mPreviewBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previewVideo();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.mBgIv = Utils.findRequiredViewAsType(source, R.id.bgIv, "field 'mBgIv'", ImageView.class);
    // The field and id names differ here, as with mBgIv from bgIv above: mStartIv is filled from
    // startIv. Search by id when tracing this view.
    view = Utils.findRequiredView(source, R.id.startIv, "field 'mStartIv' and method 'startPlayVideo'");
    target.mStartIv = Utils.castView(view, R.id.startIv, "field 'mStartIv'", ImageView.class);
    startIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startPlayVideo();
      }
    });
    // videoClick is bound to the player view and dismissVideo to videoPlayerLayout; which one runs
    // depends on the view that receives the tap.
    view = Utils.findRequiredView(source, R.id.videoPlayer, "field 'videoPlayer' and method 'videoClick'");
    target.videoPlayer = Utils.castView(view, R.id.videoPlayer, "field 'videoPlayer'", ListVideoPlayer.class);
    videoPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoClick();
      }
    });
    // videoClickLayout starts the preview through startPreviewVideo, separately from the preview
    // button's previewVideo.
    view = Utils.findRequiredView(source, R.id.videoClickLayout, "field 'videoClickLayout' and method 'startPreviewVideo'");
    target.videoClickLayout = Utils.castView(view, R.id.videoClickLayout, "field 'videoClickLayout'", LinearLayout.class);
    videoClickLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startPreviewVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.videoPlayerLayout, "field 'videoPlayerLayout' and method 'dismissVideo'");
    target.videoPlayerLayout = Utils.castView(view, R.id.videoPlayerLayout, "field 'videoPlayerLayout'", RelativeLayout.class);
    videoPlayerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissVideo();
      }
    });
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.sliderLayout, "field 'sliderLayout'", CountClipSlerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoMakeActivity target = this.target;
    // A repeated unbind throws rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the work so that the check above catches any later call.
    this.target = null;

    target.contentLayout = null;
    target.mTemplateRv = null;
    target.musicShadowIv = null;
    target.mChooseMusicLayout = null;
    target.mElementRv = null;
    target.mBackIv = null;
    target.mActionBarLayout = null;
    target.mPreviewBtn = null;
    target.progressBar = null;
    target.emptyView = null;
    target.mBgIv = null;
    target.mStartIv = null;
    target.videoPlayer = null;
    target.videoClickLayout = null;
    target.videoPlayerLayout = null;
    target.sliderLayout = null;

    // Listeners are removed through the stored views, not through target's fields, because those
    // were nulled just above.
    mChooseMusicLayoutView.setOnClickListener(null);
    mChooseMusicLayoutView = null;
    mBackIvView.setOnClickListener(null);
    mBackIvView = null;
    mPreviewBtnView.setOnClickListener(null);
    mPreviewBtnView = null;
    startIvView.setOnClickListener(null);
    startIvView = null;
    videoPlayerView.setOnClickListener(null);
    videoPlayerView = null;
    videoClickLayoutView.setOnClickListener(null);
    videoClickLayoutView = null;
    videoPlayerLayoutView.setOnClickListener(null);
    videoPlayerLayoutView = null;
  }
}
