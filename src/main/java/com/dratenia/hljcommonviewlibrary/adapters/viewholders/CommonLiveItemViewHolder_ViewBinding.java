/*
 * ButterKnife binding for the live card holder. The constructor looks up ten views in the given
 * root by id and stores each in the matching holder field, and unbind drops them again. Each
 * lookup throws when its view is missing or is of another class, and the message names the field.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.makeramen.rounded.RoundedImageView;

public class CommonLiveItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; null afterwards marks the bindings as cleared.
     */
    private CommonLiveItemViewHolder target;

    @UiThread
    public CommonLiveItemViewHolder_ViewBinding(
            CommonLiveItemViewHolder target, View source) {
        this.target = target;

        // Lookups run in order, so if one throws, the fields assigned before it keep their views
        // while the later ones stay unset.
        target.videoPlayer = Utils.findRequiredViewAsType(
                source, R.id.video_player, "field 'videoPlayer'", ListVideoPlayer.class);
        target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'",
                ImageView.class);
        target.tvStatusCn = Utils.findRequiredViewAsType(
                source, R.id.tv_status_cn, "field 'tvStatusCn'", TextView.class);
        target.tvWatch = Utils.findRequiredViewAsType(source, R.id.tv_watch, "field 'tvWatch'",
                TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
                TextView.class);
        target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'",
                TextView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'",
                RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'",
                TextView.class);
        target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'",
                RelativeLayout.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'",
                CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonLiveItemViewHolder target = this.target;
        // Because the target is nulled right after this check, a second unbind throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoPlayer = null;
        target.imgCover = null;
        target.tvStatusCn = null;
        target.tvWatch = null;
        target.tvTitle = null;
        target.tvMark = null;
        target.ivLogo = null;
        target.tvName = null;
        target.rlName = null;
        target.cardView = null;
    }
}
