/*
 * ButterKnife view binding for BaseSearchProductLiveViewHolder. The constructor looks up each
 * bound view by id in the source view and assigns it to the target's field; the find calls fail if
 * a view is missing or, for the typed ones, of another class. unbind nulls every field and may be
 * called only once.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.makeramen.rounded.RoundedImageView;

public class BaseSearchProductLiveViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; null afterwards marks the bindings as cleared.
     */
    private BaseSearchProductLiveViewHolder target;

    @UiThread
    public BaseSearchProductLiveViewHolder_ViewBinding(
            BaseSearchProductLiveViewHolder target,
            View source
    ) {
        this.target = target;

        // topSpace is used only as a plain View, so no class check is needed.
        target.topSpace = Utils.findRequiredView(source, R.id.top_space, "field 'topSpace'");
        // The typed lookup also checks that the found view is a ListVideoPlayer.
        target.videoPlayer = Utils.findRequiredViewAsType(source,
                R.id.video_player,
                "field 'videoPlayer'",
                ListVideoPlayer.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'",
                ImageView.class);
        target.ivProductImg = Utils.findRequiredViewAsType(source,
                R.id.iv_product_img,
                "field 'ivProductImg'",
                RoundedImageView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source,
                R.id.tv_price,
                "field 'tvPrice'",
                TextView.class);
        target.rlProduct = Utils.findRequiredViewAsType(source,
                R.id.rl_product,
                "field 'rlProduct'",
                RelativeLayout.class);
        target.llLiveStatus = Utils.findRequiredViewAsType(source,
                R.id.ll_live_status,
                "field 'llLiveStatus'",
                LinearLayout.class);
        target.tvWatchCount = Utils.findRequiredViewAsType(source,
                R.id.tv_watch_count,
                "field 'tvWatchCount'",
                TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source,
                R.id.iv_avatar,
                "field 'ivAvatar'",
                RoundedImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'",
                TextView.class);
        target.cardView = Utils.findRequiredViewAsType(source,
                R.id.card_view,
                "field 'cardView'",
                CardView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
                TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseSearchProductLiveViewHolder target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later call sees null and fails the check
        // above.
        this.target = null;

        // Nulling each field drops the holder's references to the views it was bound to.
        target.topSpace = null;
        target.videoPlayer = null;
        target.ivBg = null;
        target.ivProductImg = null;
        target.tvPrice = null;
        target.rlProduct = null;
        target.llLiveStatus = null;
        target.tvWatchCount = null;
        target.ivAvatar = null;
        target.tvNick = null;
        target.cardView = null;
        target.tvTitle = null;
        target.tvStatus = null;
    }
}
