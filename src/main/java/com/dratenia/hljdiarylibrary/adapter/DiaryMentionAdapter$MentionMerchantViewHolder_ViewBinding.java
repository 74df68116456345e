/*
 * Attaches the merchant row's views to a MentionMerchantViewHolder and detaches them again. The
 * constructor looks up each view by id in source and writes it into the holder's package-visible
 * fields. unbind nulls those same fields so the holder stops referencing the layout. Calls go
 * constructor first, then unbind at most once; a second unbind throws.
 */
package com.dratenia.hljdiarylibrary.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

public class DiaryMentionAdapter$MentionMerchantViewHolder_ViewBinding implements Unbinder {
    private DiaryMentionAdapter.MentionMerchantViewHolder target;

    @UiThread
    public DiaryMentionAdapter$MentionMerchantViewHolder_ViewBinding(
            DiaryMentionAdapter.MentionMerchantViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class. The quoted field name is used only in that error message.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'",
                ImageView.class);
        target.ivGrade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'ivGrade'",
                ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
                TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field " +
                "'tvLocation'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'",
                TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field " +
                "'ratingBar'", RatingBar.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field" +
                " 'tvCommentCount'", TextView.class);
        target.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field " +
                "'btnAction'", TextView.class);
        // The divider is bound as a plain View because only its visibility is ever changed.
        target.divLocationPrice = Utils.findRequiredView(source, R.id.div_location_price, "field " +
                "'divLocationPrice'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DiaryMentionAdapter.MentionMerchantViewHolder target = this.target;
        // target is cleared before the fields are nulled, which marks this binding as spent, so
        // any later unbind hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.ivGrade = null;
        target.tvTitle = null;
        target.tvLocation = null;
        target.tvPrice = null;
        target.ratingBar = null;
        target.tvCommentCount = null;
        target.btnAction = null;
        target.divLocationPrice = null;
    }
}
