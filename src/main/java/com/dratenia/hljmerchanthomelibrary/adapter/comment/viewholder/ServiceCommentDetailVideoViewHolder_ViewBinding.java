/*
 * Looks up the player, cover and play-button views in the item layout and assigns them to the
 * holder's fields, casting each to its declared type; unbind clears them again. No click listeners
 * are set here.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;

public class ServiceCommentDetailVideoViewHolder_ViewBinding implements Unbinder {
    private ServiceCommentDetailVideoViewHolder target;

    @UiThread
    public ServiceCommentDetailVideoViewHolder_ViewBinding(
            ServiceCommentDetailVideoViewHolder target,
            View source) {
        this.target = target;
        // Each lookup throws, quoting the field, if the view is missing or has another type.
        target.player = Utils.findRequiredViewAsType(source,
                R.id.player,
                "field 'player'",
                ListVideoPlayer.class);
        target.ivCover = Utils.findRequiredViewAsType(source,
                R.id.iv_cover,
                "field 'ivCover'",
                ImageView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source,
                R.id.iv_play,
                "field 'ivPlay'",
                ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ServiceCommentDetailVideoViewHolder target = this.target;
        // Calling unbind twice throws because the first call clears the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.player = null;
        target.ivCover = null;
        target.ivPlay = null;
    }
}
