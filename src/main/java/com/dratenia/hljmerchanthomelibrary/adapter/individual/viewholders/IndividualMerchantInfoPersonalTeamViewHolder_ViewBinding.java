/*
 * Looks up each view field of the team card holder by id in the source view and assigns it to the
 * holder; Utils.findRequiredViewAsType fails if a view is missing or has the wrong type. The
 * binding keeps the holder as target so that unbind can later null the same six fields.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class IndividualMerchantInfoPersonalTeamViewHolder_ViewBinding implements Unbinder {
    private IndividualMerchantInfoPersonalTeamViewHolder target;

    @UiThread
    public IndividualMerchantInfoPersonalTeamViewHolder_ViewBinding(
            IndividualMerchantInfoPersonalTeamViewHolder target, View source) {
        this.target = target;

        // Each lookup must succeed in turn; the description string names the field whose view
        // could not be found or cast.
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivBondSignTag = Utils.findRequiredViewAsType(source, R.id.iv_bond_sign_tag, "field 'ivBondSignTag'", ImageView.class);
        target.starRatingBar = Utils.findRequiredViewAsType(source, R.id.star_rating_bar, "field 'starRatingBar'", RatingBar.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        target.llCommentCount = Utils.findRequiredViewAsType(source, R.id.ll_comment_count, "field 'llCommentCount'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndividualMerchantInfoPersonalTeamViewHolder target = this.target;
        // Clearing target before the fields means a second unbind hits this null check and throws
        // rather than running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLogo = null;
        target.tvName = null;
        target.ivBondSignTag = null;
        target.starRatingBar = null;
        target.tvCommentCount = null;
        target.llCommentCount = null;
    }
}
