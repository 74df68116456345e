/*
 * Binds the holder's view fields to views found by id in the item layout and attaches debounced
 * click listeners that call onClickPlayTag and onClickVideo. The constructor fills every field,
 * and Utils throws when a required view is missing or has the wrong type. unbind reverses this
 * once, nulling the fields and detaching both click listeners.
 */
package com.dratenia.hljvideolibrary.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljvideolibrary.R;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;

public class VideoPageViewHolder2_ViewBinding implements Unbinder {
    private VideoPageViewHolder2 target;

    /**
     * Kept so unbind can remove the click listeners from the same two views.
     */
    private View view2131427744;
    private View view2131427534;

    @UiThread
    public VideoPageViewHolder2_ViewBinding(final VideoPageViewHolder2 target, View source) {
        this.target = target;

        View view;
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", ListVideoPlayer.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        // The play icon is both a field and a click target, so it is found once and reused for the
        // cast and the listener.
        view = Utils.findRequiredView(source, R.id.iv_play_tag, "field 'ivPlayTag' and method 'onClickPlayTag'");
        target.ivPlayTag = Utils.castView(view, R.id.iv_play_tag, "field 'ivPlayTag'", ImageView.class);
        view2131427744 = view;
        // Debouncing listeners drop rapid repeat clicks before they reach the holder methods.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPlayTag();
            }
        });
        target.tvCurrentDuration = Utils.findRequiredViewAsType(source, R.id.tv_current_duration, "field 'tvCurrentDuration'", TextView.class);
        target.progressSeekBar = Utils.findRequiredViewAsType(source, R.id.progress_seek_bar, "field 'progressSeekBar'", SeekBar.class);
        target.tvTotalDuration = Utils.findRequiredViewAsType(source, R.id.tv_total_duration, "field 'tvTotalDuration'", TextView.class);
        target.clBottomController = Utils.findRequiredViewAsType(source, R.id.cl_bottom_controller, "field 'clBottomController'", ConstraintLayout.class);
        // The video area is bound only for clicks and has no field.
        view = Utils.findRequiredView(source, R.id.cl_video, "method 'onClickVideo'");
        view2131427534 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickVideo();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoPageViewHolder2 target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoPlayer = null;
        target.ivCover = null;
        target.ivPlayTag = null;
        target.tvCurrentDuration = null;
        target.progressSeekBar = null;
        target.tvTotalDuration = null;
        target.clBottomController = null;

        // Listeners are removed so these views no longer call into the released holder.
        view2131427744.setOnClickListener(null);
        view2131427744 = null;
        view2131427534.setOnClickListener(null);
        view2131427534 = null;
    }
}
