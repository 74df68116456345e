/*
 * Binds the nine views of StaggeredLiveViewHolder by id and clears them again. The constructor
 * looks up each id in source with Utils.findRequiredViewAsType, which fails with the given field
 * description when the view is missing or has another type. Each result is written straight into
 * the holder's package-visible field. unbind drops the holder reference before nulling the fields,
 * so a second call throws instead of doing nothing.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.makeramen.rounded.RoundedImageView;

public class StaggeredLiveViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already gone.
     */
    private StaggeredLiveViewHolder target;

    @UiThread
    public StaggeredLiveViewHolder_ViewBinding(StaggeredLiveViewHolder target, View source) {
        this.target = target;

        target.videoPlayer = Utils.findRequiredViewAsType(source,
                R.id.video_player,
                "field 'videoPlayer'",
                ListVideoPlayer.class);
        target.imgCover = Utils.findRequiredViewAsType(source,
                R.id.img_cover,
                "field 'imgCover'",
                ImageView.class);
        target.tvStatusCn = Utils.findRequiredViewAsType(source,
                R.id.tv_status_cn,
                "field 'tvStatusCn'",
                TextView.class);
        target.tvWatch = Utils.findRequiredViewAsType(source,
                R.id.tv_watch,
                "field 'tvWatch'",
                TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_title,
                "field 'tvTitle'",
                TextView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source,
                R.id.iv_logo,
                "field 'ivLogo'",
                RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source,
                R.id.tv_name,
                "field 'tvName'",
                TextView.class);
        target.tvMark = Utils.findRequiredViewAsType(source,
                R.id.tv_mark,
                "field 'tvMark'",
                TextView.class);
        target.tvFollow = Utils.findRequiredViewAsType(source,
                R.id.tv_follow,
                "field 'tvFollow'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StaggeredLiveViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a repeated unbind hits the check above.
        this.target = null;

        target.videoPlayer = null;
        target.imgCover = null;
        target.tvStatusCn = null;
        target.tvWatch = null;
        target.tvTitle = null;
        target.ivLogo = null;
        target.tvName = null;
        target.tvMark = null;
        target.tvFollow = null;
    }
}
