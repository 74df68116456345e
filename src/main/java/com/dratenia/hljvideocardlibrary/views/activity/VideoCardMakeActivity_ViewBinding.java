/*
 * Connects a VideoCardMakeActivity to its layout. The constructor finds each required view by id
 * and casts it into the activity's field. For six of those views it also sets a click listener
 * that calls an activity method. Those six are kept in private fields so unbind() can clear their
 * listeners. unbind() nulls the activity's fields and the listener references, and throws if
 * called a second time.
 */
package com.dratenia.hljvideocardlibrary.views.activity;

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
import com.dratenia.hljvideocardlibrary.R;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.slider.library.CountClipSlerLayout;

public class VideoCardMakeActivity_ViewBinding implements Unbinder {
    private VideoCardMakeActivity target;

    /**
     * Held only for unbind(), which sets each one's listener to null; the other views have no
     * listener to remove.
     */
    private View viewIvRight;
    private View viewBtnPreview;
    private View viewVideoPlayerLayout;
    private View viewVideoPlayer;
    private View viewVideoClickLayout;
    private View viewImgStart;

    /**
     * If any id is missing from source, or a view has the wrong class, the Utils lookup throws
     * IllegalStateException here, with the description string naming the field and method.
     */
    @UiThread
    public VideoCardMakeActivity_ViewBinding(final VideoCardMakeActivity target, View source) {
        this.target = target;

        View view;
        target.mActionBarLayout = Utils.findRequiredViewAsType(source,
                R.id.rl_action,
                "field 'mActionBarLayout'",
                RelativeLayout.class);
        // The id iv_right is bound to mBackIv as an ImageButton, and its click calls launchBack;
        // the pairing comes from the id and description, not from the field name.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'mBackIv' and method 'launchBack'");
        target.mBackIv = Utils.castView(view, R.id.iv_right, "field 'mBackIv'", ImageButton.class);
        viewIvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.launchBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_preview, "field 'mPreviewBtn' and method 'previewVideo'");
        target.mPreviewBtn = Utils.castView(view, R.id.btn_preview, "field 'mPreviewBtn'", Button.class);
        viewBtnPreview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.previewVideo();
            }
        });
        target.mElementRv = Utils.findRequiredViewAsType(source,
                R.id.rv_element,
                "field 'mElementRv'",
                RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source,
                R.id.empty_view,
                "field 'emptyView'",
                HljEmptyView.class);
        target.progressBar = Utils.findRequiredViewAsType(source,
                R.id.progress_bar,
                "field 'progressBar'",
                ProgressBar.class);
        target.contentLayout = Utils.findRequiredViewAsType(source,
                R.id.content,
                "field 'contentLayout'",
                RelativeLayout.class);
        target.mTemplateRv = Utils.findRequiredViewAsType(source,
                R.id.template_rv,
                "field 'mTemplateRv'",
                RecyclerView.class);
        target.sliderLayout = Utils.findRequiredViewAsType(source,
                R.id.slide_view,
                "field 'sliderLayout'",
                CountClipSlerLayout.class);
        // videoPlayerLayout and videoPlayer each get their own listener: clicks on the player call
        // videoClick, while clicks on the layout call dismissVideo.
        view = Utils.findRequiredView(source,
                R.id.video_player_layout,
                "field 'videoPlayerLayout' and method 'dismissVideo'");
        target.videoPlayerLayout = Utils.castView(view,
                R.id.video_player_layout,
                "field 'videoPlayerLayout'",
                RelativeLayout.class);
        viewVideoPlayerLayout = view;
        // The debouncing listener ignores a click that comes before the previous click's re-enable
        // has run on the main thread, so fast repeat taps reach dismissVideo only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dismissVideo();
            }
        });
        view = Utils.findRequiredView(source, R.id.video_player, "field 'videoPlayer' and method 'videoClick'");
        target.videoPlayer = Utils.castView(view, R.id.video_player, "field 'videoPlayer'", ListVideoPlayer.class);
        viewVideoPlayer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.videoClick();
            }
        });
        view = Utils.findRequiredView(source,
                R.id.video_click_layout,
                "field 'videoClickLayout' and method 'startPreviewVideo'");
        target.videoClickLayout = Utils.castView(view, R.id.video_click_layout, "field 'videoClickLayout'", LinearLayout.class);
        viewVideoClickLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startPreviewVideo();
            }
        });
        target.mBgIv = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mBgIv'", ImageView.class);
        // mBgIv above has no listener; mStartIv calls startPlayVideo, a different handler from the
        // startPreviewVideo wired to videoClickLayout.
        view = Utils.findRequiredView(source, R.id.img_start, "field 'mStartIv' and method 'startPlayVideo'");
        target.mStartIv = Utils.castView(view, R.id.img_start, "field 'mStartIv'", ImageView.class);
        viewImgStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startPlayVideo();
            }
        });
    }

    /**
     * this.target is cleared first, so the null check turns a repeated unbind into
     * IllegalStateException; the local copy is used for the field clearing that follows.
     */
    @Override
    @CallSuper
    public void unbind() {
        VideoCardMakeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After these assignments the activity must not read its view fields; they stay null
        // unless a new binding assigns them again.
        target.mActionBarLayout = null;
        target.mBackIv = null;
        target.mPreviewBtn = null;
        target.mElementRv = null;
        target.emptyView = null;
        target.progressBar = null;
        target.contentLayout = null;
        target.mTemplateRv = null;
        target.sliderLayout = null;
        target.videoPlayerLayout = null;
        target.videoPlayer = null;
        target.videoClickLayout = null;
        target.mBgIv = null;
        target.mStartIv = null;

        // Setting each listener to null drops the anonymous DebouncingOnClickListener that
        // captured target, so the views no longer reach the activity.
        viewIvRight.setOnClickListener(null);
        viewIvRight = null;
        viewBtnPreview.setOnClickListener(null);
        viewBtnPreview = null;
        viewVideoPlayerLayout.setOnClickListener(null);
        viewVideoPlayerLayout = null;
        viewVideoPlayer.setOnClickListener(null);
        viewVideoPlayer = null;
        viewVideoClickLayout.setOnClickListener(null);
        viewVideoClickLayout = null;
        viewImgStart.setOnClickListener(null);
        viewImgStart = null;
    }
}
