/*
 * Connects the five view fields of HotelMerchantThreeImageCaseViewHolder to views in its layout:
 * the three covers, the title and the bottom container. unbind clears them again. The constructor
 * resolves each id under source with a type-checked lookup. unbind nulls the fields and is allowed
 * once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class HotelMerchantThreeImageCaseViewHolder_ViewBinding implements Unbinder {
    private HotelMerchantThreeImageCaseViewHolder target;

    /**
     * Each lookup throws if the id is missing from source or the view is not the expected class;
     * the quoted field name appears in that error.
     */
    @UiThread
    public HotelMerchantThreeImageCaseViewHolder_ViewBinding(
            HotelMerchantThreeImageCaseViewHolder target, View source) {
        this.target = target;

        target.ivCover = Utils.findRequiredViewAsType(source,
                R.id.iv_cover,
                "field 'ivCover'",
                RoundedImageView.class);
        target.ivCover2 = Utils.findRequiredViewAsType(source,
                R.id.iv_cover2,
                "field 'ivCover2'",
                RoundedImageView.class);
        target.ivCover3 = Utils.findRequiredViewAsType(source,
                R.id.iv_cover3,
                "field 'ivCover3'",
                RoundedImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_title,
                "field 'tvTitle'",
                TextView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source,
                R.id.bottom_layout,
                "field 'bottomLayout'",
                FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is nulled before the fields are cleared, so calling unbind again throws
        // IllegalStateException instead of silently succeeding.
        HotelMerchantThreeImageCaseViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivCover = null;
        target.ivCover2 = null;
        target.ivCover3 = null;
        target.tvTitle = null;
        target.bottomLayout = null;
    }
}
