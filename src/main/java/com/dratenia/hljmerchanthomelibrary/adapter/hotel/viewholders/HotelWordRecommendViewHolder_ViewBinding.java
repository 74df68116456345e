/*
 * Attaches HotelWordRecommendViewHolder's seven view fields to the inflated card, and wires the
 * like count and like icon so a tap on either calls onPraisedClick. The constructor keeps the two
 * clickable views in fields of its own. unbind needs them to remove the listeners after the
 * holder's fields have been nulled.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.makeramen.rounded.RoundedImageView;

public class HotelWordRecommendViewHolder_ViewBinding implements Unbinder {
    private HotelWordRecommendViewHolder target;

    /**
     * Kept here rather than read back from the holder, so unbind can still reach them after
     * nulling the target's fields.
     */
    private View tvCountView;
    private View ivPraiseView;

    @UiThread
    public HotelWordRecommendViewHolder_ViewBinding(final HotelWordRecommendViewHolder target, View source) {
        this.target = target;

        target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        View view;
        // One lookup serves both the field and the click handler. The description names both uses,
        // so a missing id reports the field and the method together.
        view = Utils.findRequiredView(source, R.id.tv_count, "field 'tvCount' and method 'onPraisedClick'");
        target.tvCount = Utils.castView(view, R.id.tv_count, "field 'tvCount'", TextView.class);
        tvCountView = view;
        // ButterKnife's debouncing listener ignores further clicks until it re-enables after the
        // first one, so rapid taps are not all forwarded.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPraisedClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_praise, "field 'ivPraise' and method 'onPraisedClick'");
        target.ivPraise = Utils.castView(view, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
        ivPraiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPraisedClick();
            }
        });
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", ListVideoPlayer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelWordRecommendViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgCover = null;
        target.tvTitle = null;
        target.ivLogo = null;
        target.tvName = null;
        target.tvCount = null;
        target.ivPraise = null;
        target.videoPlayer = null;

        // Listeners are removed after the fields are cleared, so neither view keeps calling into
        // the holder once the binding is gone.
        tvCountView.setOnClickListener(null);
        tvCountView = null;
        ivPraiseView.setOnClickListener(null);
        ivPraiseView = null;
    }
}
