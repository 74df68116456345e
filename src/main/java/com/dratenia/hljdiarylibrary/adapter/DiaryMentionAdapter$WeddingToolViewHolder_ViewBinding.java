/*
 * Attaches the four views of a tool row to a WeddingToolViewHolder and nulls them again on unbind.
 * There are no click bindings here, so unbind only clears fields, and calling it twice throws.
 */
package com.dratenia.hljdiarylibrary.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

public class DiaryMentionAdapter$WeddingToolViewHolder_ViewBinding implements Unbinder {
    private DiaryMentionAdapter.WeddingToolViewHolder target;

    @UiThread
    public DiaryMentionAdapter$WeddingToolViewHolder_ViewBinding(
            DiaryMentionAdapter.WeddingToolViewHolder target,
            View source) {
        this.target = target;

        // Each lookup throws when the id is absent from source or the view has a different type.
        // The quoted field name appears only in that error.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'",
                ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
                TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field " +
                "'tvSubTitle'", TextView.class);
        target.tvPop = Utils.findRequiredViewAsType(source, R.id.tv_pop, "field 'tvPop'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiaryMentionAdapter.WeddingToolViewHolder target = this.target;
        // target is cleared before the fields, which is what makes a second unbind reach this
        // throw instead of nulling again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.tvPop = null;
    }
}
