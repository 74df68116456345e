/*
 * Looks up each bound view of the live card holder by id, checking its type, and stores it in the
 * matching holder field. unbind clears those fields so the holder no longer refers to the views. A
 * second unbind throws, because the target reference is already null by then.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;

public class MerchantStoryDescLiveViewHolder_ViewBinding implements Unbinder {
    private MerchantStoryDescLiveViewHolder target;

    @UiThread
    public MerchantStoryDescLiveViewHolder_ViewBinding(
            MerchantStoryDescLiveViewHolder target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type; the quoted field
        // name is used in that error message.
        target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", ListVideoPlayer.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantStoryDescLiveViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before its fields are cleared, so any repeated call fails the
        // check above.
        this.target = null;

        target.player = null;
        target.ivCover = null;
        target.ivPlay = null;
        target.cardView = null;
        target.tvStatus = null;
        target.tvTitle = null;
    }
}
