/*
 * Wires the nine views of the big photo item to the holder's fields and releases them. The
 * constructor looks each view up by id in the inflated item view and stores it in the target.
 * unbind clears the same fields once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.AnimationImageView;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;

public class CaseBigPhotoViewHolder_ViewBinding implements Unbinder {
    private CaseBigPhotoViewHolder target;

    @UiThread
    public CaseBigPhotoViewHolder_ViewBinding(CaseBigPhotoViewHolder target, View source) {
        this.target = target;

        // Typed lookups cast to the field's class and throw naming the field when the id is
        // missing or the view has another type; waveShadowView and bottomSpace use the untyped
        // lookup since they are plain View fields.
        target.mVideoPlayer = Utils.findRequiredViewAsType(source,
                R.id.video_player,
                "field 'mVideoPlayer'",
                ListVideoPlayer.class);
        target.mBgIv = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mBgIv'", ImageView.class);
        target.mStartIv = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'mStartIv'", ImageView.class);
        target.waveShadowView = Utils.findRequiredView(source, R.id.wave_shadow_view, "field 'waveShadowView'");
        target.mWaveIv = Utils.findRequiredViewAsType(source,
                R.id.iv_wave,
                "field 'mWaveIv'",
                AnimationImageView.class);
        target.flWave = Utils.findRequiredViewAsType(source, R.id.fl_wave, "field 'flWave'", FrameLayout.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
        target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
        target.bottomSpace = Utils.findRequiredView(source, R.id.bottom_space, "field 'bottomSpace'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CaseBigPhotoViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail with the exception above instead of
        // running again; the holder's fields are then nulled so it keeps no references to the
        // views.
        this.target = null;

        target.mVideoPlayer = null;
        target.mBgIv = null;
        target.mStartIv = null;
        target.waveShadowView = null;
        target.mWaveIv = null;
        target.flWave = null;
        target.mSeekBar = null;
        target.rlVideo = null;
        target.bottomSpace = null;
    }
}
