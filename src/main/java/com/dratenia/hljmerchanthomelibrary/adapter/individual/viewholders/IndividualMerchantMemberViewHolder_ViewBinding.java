/*
 * Connects an IndividualMerchantMemberViewHolder to its layout by looking up six child views by id
 * in the source view and assigning them to the holder's fields. unbind() nulls those same six
 * fields and forbids a second call.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class IndividualMerchantMemberViewHolder_ViewBinding implements Unbinder {
    private IndividualMerchantMemberViewHolder target;

    @UiThread
    public IndividualMerchantMemberViewHolder_ViewBinding(IndividualMerchantMemberViewHolder target, View source) {
        this.target = target;

        // Each lookup throws right away if its id is missing or the view has a different type. Any
        // id change in the item layout must therefore match these lookups.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivGradeTag = Utils.findRequiredViewAsType(source, R.id.iv_grade_tag, "field 'ivGradeTag'", ImageView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndividualMerchantMemberViewHolder target = this.target;
        // Clearing target first means a repeated unbind() is caught by this check instead of
        // silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the holder no longer keeps its view hierarchy once unbound.
        target.ivCover = null;
        target.tvName = null;
        target.ivGradeTag = null;
        target.tvPosition = null;
        target.tvCommentCount = null;
        target.clEmpty = null;
    }
}
