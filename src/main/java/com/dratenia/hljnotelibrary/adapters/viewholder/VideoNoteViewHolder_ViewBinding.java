/*
 * Attaches the views of VideoNoteViewHolder, the binder that ButterKnife.bind finds for that
 * class. It looks up thirteen ids inside the item view and assigns them to the holder's
 * package-visible fields. unbind reverses this by nulling those fields and the stored target, and
 * it accepts only one call per binding.
 */
package com.dratenia.hljnotelibrary.adapters.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljnotelibrary.R;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;

public class VideoNoteViewHolder_ViewBinding implements Unbinder {
    private VideoNoteViewHolder target;

    @UiThread
    public VideoNoteViewHolder_ViewBinding(VideoNoteViewHolder target, View source) {
        this.target = target;

        // line is taken as a plain View. Every other lookup below also checks the class, throwing
        // if the id is missing or the found view has another type.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'",
                TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
                TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'",
                TextView.class);
        // The view at video_player must be a ListVideoPlayer for this lookup to pass.
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player,
                "field 'videoPlayer'", ListVideoPlayer.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'",
                ImageView.class);
        target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'",
                ImageView.class);
        target.cvVideo = Utils.findRequiredViewAsType(source, R.id.cv_video, "field 'cvVideo'",
                CardView.class);
        target.tvHall = Utils.findRequiredViewAsType(source, R.id.tv_hall, "field 'tvHall'",
                TextView.class);
        target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'",
                TextView.class);
        target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'",
                TextView.class);
        target.flPraise = Utils.findRequiredViewAsType(source, R.id.fl_praise, "field 'flPraise'",
                FrameLayout.class);
        target.flCollect = Utils.findRequiredViewAsType(source, R.id.fl_collect, "field 'flCollect'",
                FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoNoteViewHolder target = this.target;
        // Because target is nulled before the fields are cleared, any later unbind call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the holder outlive its views without keeping them
        // reachable.
        target.line = null;
        target.tvTime = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.videoPlayer = null;
        target.ivCover = null;
        target.play = null;
        target.cvVideo = null;
        target.tvHall = null;
        target.tvPraise = null;
        target.tvCollect = null;
        target.flPraise = null;
        target.flCollect = null;
    }
}
