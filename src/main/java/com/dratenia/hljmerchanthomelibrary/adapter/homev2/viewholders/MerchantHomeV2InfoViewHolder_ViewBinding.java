/*
 * Finds each of the seven views of the merchant header row by id in the source view and stores it
 * in the holder's fields. findRequiredViewAsType throws when an id is missing or the view has
 * another type, and names the field in its message. unbind sets those fields back to null and may
 * be called only once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.homev2.viewholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class MerchantHomeV2InfoViewHolder_ViewBinding implements Unbinder {
    private MerchantHomeV2InfoViewHolder target;

    @UiThread
    public MerchantHomeV2InfoViewHolder_ViewBinding(MerchantHomeV2InfoViewHolder target,
                                                    View source) {
        this.target = target;

        target.flExtraTop = Utils.findRequiredViewAsType(source, R.id.fl_extra_top, "field 'flExtraTop'", FrameLayout.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivGradeTag = Utils.findRequiredViewAsType(source, R.id.iv_grade_tag, "field 'ivGradeTag'", ImageView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvCommentsCount = Utils.findRequiredViewAsType(source, R.id.tv_comments_count, "field 'tvCommentsCount'", TextView.class);
        target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantHomeV2InfoViewHolder target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the view fields, so the binding counts as released from that
        // point on.
        this.target = null;

        target.flExtraTop = null;
        target.ivLogo = null;
        target.tvName = null;
        target.ivGradeTag = null;
        target.tvScore = null;
        target.tvCommentsCount = null;
        target.tvFansCount = null;
    }
}
