/*
 * Fills each view field of MerchantHomeV2EventViewHolder from the item view by id and clears the
 * fields again on unbind. The constructor looks up each view and casts it to the field's type,
 * failing at bind time if a view is missing or of another type. unbind drops the holder reference
 * first and then nulls every field, so a second unbind throws instead of silently doing nothing.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.homev2.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class MerchantHomeV2EventViewHolder_ViewBinding implements Unbinder {
    private MerchantHomeV2EventViewHolder target;

    @UiThread
    public MerchantHomeV2EventViewHolder_ViewBinding(MerchantHomeV2EventViewHolder target, View source) {
        this.target = target;

        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
        target.tvCountdownHint = Utils.findRequiredViewAsType(source, R.id.tv_countdown_hint, "field 'tvCountdownHint'", TextView.class);
        target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
        target.tvHours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'tvHours'", TextView.class);
        target.tvMinutes = Utils.findRequiredViewAsType(source, R.id.tv_minutes, "field 'tvMinutes'", TextView.class);
        target.tvSeconds = Utils.findRequiredViewAsType(source, R.id.tv_seconds, "field 'tvSeconds'", TextView.class);
        target.llCountdown = Utils.findRequiredViewAsType(source, R.id.ll_countdown, "field 'llCountdown'", LinearLayout.class);
        target.tvConcernsCount = Utils.findRequiredViewAsType(source, R.id.tv_concerns_count, "field 'tvConcernsCount'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantHomeV2EventViewHolder target = this.target;
        // target is set to null right after this check, which is how a repeated unbind is
        // detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.tvCountdownHint = null;
        target.tvDays = null;
        target.tvHours = null;
        target.tvMinutes = null;
        target.tvSeconds = null;
        target.llCountdown = null;
        target.tvConcernsCount = null;
        target.tvTitle = null;
    }
}
