/*
 * Butter Knife view binding for WorkDetailRelatedCasePhotoViewHolder. The constructor finds the
 * cover, card, title and shooting time views by id in source and assigns them to the holder. The
 * same ids exist in both the big and the small layout, and a missing or mistyped view fails the
 * lookup. unbind nulls the four fields and drops its holder reference, so a second call throws.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class WorkDetailRelatedCasePhotoViewHolder_ViewBinding implements Unbinder {
    private WorkDetailRelatedCasePhotoViewHolder target;

    /**
     * Runs on the UI thread from ButterKnife.bind in the holder's constructor. It must finish
     * before the holder sets the card's layout size.
     */
    @UiThread
    public WorkDetailRelatedCasePhotoViewHolder_ViewBinding(
            WorkDetailRelatedCasePhotoViewHolder target, View source) {
        this.target = target;

        target.ivCover = Utils.findRequiredViewAsType(source,
                R.id.iv_cover,
                "field 'ivCover'",
                RoundedImageView.class);
        // The holder changes this card's layout params right after binding, so the lookup has to
        // succeed in both layouts.
        target.cardView = Utils.findRequiredViewAsType(source,
                R.id.card_view,
                "field 'cardView'",
                CardView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_title,
                "field 'tvTitle'",
                TextView.class);
        target.tvShootingTime = Utils.findRequiredViewAsType(source,
                R.id.tv_shooting_time,
                "field 'tvShootingTime'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkDetailRelatedCasePhotoViewHolder target = this.target;
        // After the first unbind the target is gone, so any later call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.cardView = null;
        target.tvTitle = null;
        target.tvShootingTime = null;
    }
}
