/*
 * Looks up the cover image, title, subtitle and popularity views of a
 * DiaryMentionViewHolder.WeddingToolViewHolder by ID in the source view and stores them in the
 * holder, and unbind nulls them again. No click listener is attached here, because the holder sets
 * its own listener on the item view.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

public class DiaryMentionViewHolder$WeddingToolViewHolder_ViewBinding implements Unbinder {
    private DiaryMentionViewHolder.WeddingToolViewHolder target;

    @UiThread
    public DiaryMentionViewHolder$WeddingToolViewHolder_ViewBinding(
            DiaryMentionViewHolder.WeddingToolViewHolder target, View source) {
        this.target = target;

        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
        target.tvPop = Utils.findRequiredViewAsType(source, R.id.tv_pop, "field 'tvPop'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiaryMentionViewHolder.WeddingToolViewHolder target = this.target;
        // A second unbind throws because target was already cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.tvPop = null;
    }
}
