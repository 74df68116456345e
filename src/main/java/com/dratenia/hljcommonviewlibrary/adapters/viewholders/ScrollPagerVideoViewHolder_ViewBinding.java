/*
 * Binds the three ButterKnife fields of ScrollPagerVideoViewHolder from its item view and clears
 * them again on unbind; ivCover is not touched here.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;

public class ScrollPagerVideoViewHolder_ViewBinding implements Unbinder {
    private ScrollPagerVideoViewHolder target;

    @UiThread
    public ScrollPagerVideoViewHolder_ViewBinding(ScrollPagerVideoViewHolder target, View source) {
        this.target = target;

        // Each lookup requires a view of the stated type under that id; the quoted field name
        // labels the error when it is missing.
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player,
                "field 'videoPlayer'", ListVideoPlayer.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'",
                ImageView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'",
                SeekBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScrollPagerVideoViewHolder target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.videoPlayer = null;
        target.ivPlay = null;
        target.seekBar = null;
    }
}
