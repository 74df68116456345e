/*
 * Binds the single cover ImageView of JewelrySeriesDetailHeaderViewHolder, and clears it again on
 * unbind.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.jewelry.viewholders;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class JewelrySeriesDetailHeaderViewHolder_ViewBinding implements Unbinder {
    private JewelrySeriesDetailHeaderViewHolder target;

    @UiThread
    public JewelrySeriesDetailHeaderViewHolder_ViewBinding(JewelrySeriesDetailHeaderViewHolder target,
                                                           View source) {
        this.target = target;

        // Required lookup: if iv_cover is missing or is not an ImageView, binding fails.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView
                .class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JewelrySeriesDetailHeaderViewHolder target = this.target;
        // A second unbind throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
    }
}
