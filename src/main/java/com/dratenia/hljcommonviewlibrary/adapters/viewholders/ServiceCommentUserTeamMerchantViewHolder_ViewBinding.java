/*
 * Connects the views of a ServiceCommentUserTeamMerchantViewHolder to its fields, wires the team
 * frame click, and undoes both on unbind. The constructor looks up each required view in the
 * source layout by id, casts it to the field's type and assigns it into the holder. It keeps the
 * team frame view so that unbind can detach its listener later. unbind works once: it drops the
 * holder reference first, so a second call throws IllegalStateException.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class ServiceCommentUserTeamMerchantViewHolder_ViewBinding implements Unbinder {
    private ServiceCommentUserTeamMerchantViewHolder target;

    /**
     * Kept apart from target.flTeam because unbind nulls the holder fields but still needs this
     * view to remove the click listener.
     */
    private View flTeamView;

    @UiThread
    public ServiceCommentUserTeamMerchantViewHolder_ViewBinding(final ServiceCommentUserTeamMerchantViewHolder target,
                                                                View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception, naming the field from the description
        // string, if the id is absent from the layout or the view has another type.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvEmployedTime = Utils.findRequiredViewAsType(source,
                R.id.tv_employed_time,
                "field 'tvEmployedTime'",
                TextView.class);
        target.llPosition = Utils.findRequiredViewAsType(source,
                R.id.ll_position,
                "field 'llPosition'",
                LinearLayout.class);
        target.starRatingBar = Utils.findRequiredViewAsType(source,
                R.id.star_rating_bar,
                "field 'starRatingBar'",
                RatingBar.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source,
                R.id.tv_comment_count,
                "field 'tvCommentCount'",
                TextView.class);
        target.tvTeamName = Utils.findRequiredViewAsType(source,
                R.id.tv_team_name,
                "field 'tvTeamName'",
                TextView.class);
        target.ivBuyAtEase = Utils.findRequiredViewAsType(source,
                R.id.iv_buy_at_ease,
                "field 'ivBuyAtEase'",
                ImageView.class);
        // The team frame is fetched untyped first because the same view serves both as the flTeam
        // field and as the click source for onTeamClick.
        view = Utils.findRequiredView(source, R.id.fl_team, "field 'flTeam' and method 'onTeamClick'");
        target.flTeam = Utils.castView(view, R.id.fl_team, "field 'flTeam'", FrameLayout.class);
        flTeamView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // runs onTeamClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTeamClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ServiceCommentUserTeamMerchantViewHolder target = this.target;
        // Guards against a second unbind, because target is cleared on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.tvName = null;
        target.ivLevel = null;
        target.tvTitle = null;
        target.tvEmployedTime = null;
        target.llPosition = null;
        target.starRatingBar = null;
        target.tvCommentCount = null;
        target.tvTeamName = null;
        target.ivBuyAtEase = null;
        target.flTeam = null;

        // Clearing the listener releases the anonymous listener, which holds a reference to the
        // holder.
        flTeamView.setOnClickListener(null);
        flTeamView = null;
    }
}
