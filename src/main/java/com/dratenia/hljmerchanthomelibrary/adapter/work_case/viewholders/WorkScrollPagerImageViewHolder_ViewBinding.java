/*
 * Fills the image holder's three view fields by looking up each id in the item view. A lookup
 * fails, naming the quoted field, when its view is missing or has the wrong type. unbind() later
 * sets all three back to null.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.widgets.trendy.WorkDetailTrendyView;
import com.dratenia.hljmerchanthomelibrary.R;

public class WorkScrollPagerImageViewHolder_ViewBinding implements Unbinder {
    private WorkScrollPagerImageViewHolder target;

    @UiThread
    public WorkScrollPagerImageViewHolder_ViewBinding(WorkScrollPagerImageViewHolder target, View source) {
        this.target = target;

        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.viewMaskDrawable = Utils.findRequiredView(source, R.id.view_mask_drawable, "field 'viewMaskDrawable'");
        target.workTideShade = Utils.findRequiredViewAsType(source, R.id.work_tide_shade, "field 'workTideShade'", WorkDetailTrendyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkScrollPagerImageViewHolder target = this.target;
        // Target is nulled on the first call, so calling unbind() a second time throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.viewMaskDrawable = null;
        target.workTideShade = null;
    }
}
