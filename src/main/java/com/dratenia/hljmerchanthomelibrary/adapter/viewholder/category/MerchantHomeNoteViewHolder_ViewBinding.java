/*
 * Binds each view field of the note row holder to its view id, and wires the volume area's click
 * to onWaveClick. The constructor fills all fields in one pass. unbind nulls them, detaches the
 * click listener and marks the binding cleared, so a second unbind throws.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder.category;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.AnimationImageView;
import com.dratenia.hljcommonlibrary.views.widgets.HljGridView;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;

public class MerchantHomeNoteViewHolder_ViewBinding implements Unbinder {
    private MerchantHomeNoteViewHolder target;

    /**
     * Kept so that unbind can remove the click listener it set on the volume area.
     */
    private View view1F99;

    @UiThread
    public MerchantHomeNoteViewHolder_ViewBinding(MerchantHomeNoteViewHolder target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field description if the id is missing from the
        // inflated row or the view has another type.
        target.tvDate = Utils.findRequiredViewAsType(source,
                R.id.tv_date,
                "field 'tvDate'",
                TextView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source,
                R.id.tv_month,
                "field 'tvMonth'",
                TextView.class);
        target.tvNoteContent = Utils.findRequiredViewAsType(source,
                R.id.tv_note_content,
                "field 'tvNoteContent'",
                TextView.class);
        target.imagesLayout = Utils.findRequiredViewAsType(source,
                R.id.images_layout,
                "field 'imagesLayout'",
                HljGridView.class);
        target.noteView = Utils.findRequiredViewAsType(source,
                R.id.note_view,
                "field 'noteView'",
                RelativeLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source,
                R.id.empty_view,
                "field 'emptyView'",
                LinearLayout.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source,
                R.id.video_player,
                "field 'videoPlayer'",
                ListVideoPlayer.class);
        target.ivCover = Utils.findRequiredViewAsType(source,
                R.id.iv_cover,
                "field 'ivCover'",
                ImageView.class);
        target.ivWave = Utils.findRequiredViewAsType(source,
                R.id.iv_wave,
                "field 'ivWave'",
                AnimationImageView.class);
        // The volume area is fetched once as a plain view and then cast for the field, so the same
        // view carries both the field and the click listener.
        view1F99 = Utils.findRequiredView(source, R.id.fl_wave, "field 'flWave' and method 'onWaveClick'");
        target.flWave = Utils.castView(view1F99, R.id.fl_wave, "field 'flWave'", FrameLayout.class);
        ((View) view1F99).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWaveClick();
            }
        });
        target.seekBar = Utils.findRequiredViewAsType(source,
                R.id.seekBar,
                "field 'seekBar'",
                SeekBar.class);
        target.ivStart = Utils.findRequiredViewAsType(source,
                R.id.iv_flag_is_play,
                "field 'ivStart'",
                ImageView.class);
        target.rlLiveContainer = Utils.findRequiredViewAsType(source,
                R.id.rl_live_container,
                "field 'rlLiveContainer'",
                RelativeLayout.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
        target.emptyImage = Utils.findRequiredViewAsType(source,
                R.id.empty_image,
                "field 'emptyImage'",
                LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantHomeNoteViewHolder target = this.target;
        // Guards against unbinding twice: target is cleared before the fields, so this check fails
        // on any later call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Drops the field references so the holder no longer points at the row's views after
        // unbind.
        target.tvDate = null;
        target.tvMonth = null;
        target.tvNoteContent = null;
        target.imagesLayout = null;
        target.noteView = null;
        target.emptyView = null;
        target.videoPlayer = null;
        target.ivCover = null;
        target.ivWave = null;
        target.flWave = null;
        target.seekBar = null;
        target.ivStart = null;
        target.rlLiveContainer = null;
        target.cardView = null;
        target.emptyImage = null;

        // The listener is removed from the view itself, because it reaches the holder through
        // target.
        view1F99.setOnClickListener(null);
        view1F99 = null;
    }
}
