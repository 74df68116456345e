/*
 * Copies ten child views of an inflated work-detail header row into the matching fields of a
 * WorkDetailHeaderMcViewHolder, and nulls them again on unbind. Each lookup goes through
 * ButterKnife's required-view helpers, which fail with an error naming the field if the id is not
 * found or, for the typed lookups, if the view has the wrong class. The binding keeps the holder
 * in target until unbind, and a second unbind is refused.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.mc.viewholder.work;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class WorkDetailHeaderMcViewHolder_ViewBinding implements Unbinder {
    private WorkDetailHeaderMcViewHolder target;

    @UiThread
    public WorkDetailHeaderMcViewHolder_ViewBinding(WorkDetailHeaderMcViewHolder target, View source) {
        this.target = target;

        // All lookups search only the subtree of source, so every id must exist in the layout this
        // holder inflates.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvEmployedTime = Utils.findRequiredViewAsType(source, R.id.tv_employed_time, "field 'tvEmployedTime'", TextView.class);
        // line is fetched as a plain View with no class check, so the layout may use any view type
        // for it.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvScoreNum = Utils.findRequiredViewAsType(source, R.id.tv_score_num, "field 'tvScoreNum'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvRatingNum = Utils.findRequiredViewAsType(source, R.id.tv_rating_num, "field 'tvRatingNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkDetailHeaderMcViewHolder target = this.target;
        // A null target means unbind already ran, so a repeat call throws here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the binding never keeps the holder reachable
        // after unbind starts.
        this.target = null;

        target.ivIcon = null;
        target.ivArrow = null;
        target.tvName = null;
        target.tvEmployedTime = null;
        target.line = null;
        target.tvTitle = null;
        target.tvAddress = null;
        target.tvScoreNum = null;
        target.tvScore = null;
        target.tvRatingNum = null;
    }
}
