/*
 * Connects a MerchantHomeV2CaseSingleViewHolder to its card layout by finding the cover image,
 * title, marks flow and picture count views and assigning them to the holder's fields. Each lookup
 * is required and checked by type. unbind nulls all four fields and can run only once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.homev2.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class MerchantHomeV2CaseSingleViewHolder_ViewBinding implements Unbinder {
    private MerchantHomeV2CaseSingleViewHolder target;

    @UiThread
    public MerchantHomeV2CaseSingleViewHolder_ViewBinding(
            MerchantHomeV2CaseSingleViewHolder target, View source) {
        this.target = target;

        // A missing view or a view of the wrong type fails here with the quoted field name, rather
        // than later at bind time.
        target.ivCover = Utils.findRequiredViewAsType(
                source,
                R.id.iv_cover,
                "field 'ivCover'",
                RoundedImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(
                source,
                R.id.tv_title,
                "field 'tvTitle'",
                TextView.class);
        target.flMarks = Utils.findRequiredViewAsType(
                source,
                R.id.fl_marks,
                "field 'flMarks'",
                FlowLayout.class);
        target.tvPicsCount = Utils.findRequiredViewAsType(
                source,
                R.id.tv_pics_count,
                "field 'tvPicsCount'",
                TextView.class);
    }

    /**
     * Clears all four view fields after nulling target, so a second call throws
     * IllegalStateException instead of repeating the work.
     */
    @Override
    @CallSuper
    public void unbind() {
        MerchantHomeV2CaseSingleViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivCover = null;
        target.tvTitle = null;
        target.flMarks = null;
        target.tvPicsCount = null;
    }
}
