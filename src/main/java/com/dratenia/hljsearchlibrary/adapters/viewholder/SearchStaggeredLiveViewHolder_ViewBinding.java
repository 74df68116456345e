/*
 * Binds the live card's player, cover, status, watch count, title, name and mark views into the
 * holder's fields by view id, and unbind nulls all seven fields. A second unbind throws, because
 * the first one clears the target reference.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;

public class SearchStaggeredLiveViewHolder_ViewBinding implements Unbinder {
    private SearchStaggeredLiveViewHolder target;

    @UiThread
    public SearchStaggeredLiveViewHolder_ViewBinding(
            SearchStaggeredLiveViewHolder target,
            View source) {
        this.target = target;

        // The player is looked up as a ListVideoPlayer, so the view with this id must be of that
        // type or the binding fails.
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
        // Every lookup here is required, so a layout missing any of these ids makes the whole
        // binding fail rather than leaving one field null.
        target.tvWatch =
                Utils.findRequiredViewAsType(source, R.id.tv_watch, "field 'tvWatch'", TextView.class);
        target.tvTitle =
                Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvName =
                Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMark =
                Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchStaggeredLiveViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoPlayer = null;
        target.imgCover = null;
        target.tvStatusCn = null;
        target.tvWatch = null;
        target.tvTitle = null;
        target.tvName = null;
        target.tvMark = null;
    }
}
