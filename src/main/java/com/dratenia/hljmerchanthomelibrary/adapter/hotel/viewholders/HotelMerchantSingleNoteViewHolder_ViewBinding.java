/*
 * Connects the five view fields of HotelMerchantSingleNoteViewHolder to views in its item layout,
 * and clears them again. The constructor looks up each id under source and casts it to the field's
 * type. unbind nulls the fields and may run only once per binding.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class HotelMerchantSingleNoteViewHolder_ViewBinding implements Unbinder {
    private HotelMerchantSingleNoteViewHolder target;

    /**
     * findRequiredViewAsType throws if an id is absent or of the wrong type; the quoted field name
     * goes into that error message.
     */
    @UiThread
    public HotelMerchantSingleNoteViewHolder_ViewBinding(HotelMerchantSingleNoteViewHolder target,
            View source) {
        this.target = target;

        target.ivCover = Utils.findRequiredViewAsType(source,
                R.id.iv_cover,
                "field 'ivCover'",
                RoundedImageView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source,
                R.id.iv_play,
                "field 'ivPlay'",
                ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_title,
                "field 'tvTitle'",
                TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source,
                R.id.tv_content,
                "field 'tvContent'",
                TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source,
                R.id.tv_time,
                "field 'tvTime'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied and then nulled before the fields are cleared, so a second unbind hits
        // the null check and throws IllegalStateException.
        HotelMerchantSingleNoteViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivCover = null;
        target.ivPlay = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.tvTime = null;
    }
}
