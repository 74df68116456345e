/*
 * Attaches the plain card holder's eight view fields, each looked up by id with a type check, and
 * clears them on unbind; the holder's views are usable only between the two calls.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder.category;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

/**
 * item布局类似案例列表
 */
public class MerchantHomePlanCaseItemViewHolder_ViewBinding implements Unbinder {
    /**
     * The bound holder; unbind sets it to null so that a second call can be detected.
     */
    private MerchantHomePlanCaseItemViewHolder target;

    /**
     * Unlike the certified card, itemLayout and infoLayout must be RelativeLayouts here, so
     * changing those layout elements to another widget class makes construction throw.
     */
    @UiThread
    public MerchantHomePlanCaseItemViewHolder_ViewBinding(MerchantHomePlanCaseItemViewHolder target,
                                                          View source) {
        this.target = target;

        target.imgCover = Utils.findRequiredViewAsType(source,
                R.id.img_cover,
                "field 'imgCover'",
                RoundedImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_title,
                "field 'tvTitle'",
                TextView.class);
        // Every lookup throws with the quoted field name if the id is missing from the inflated
        // view.
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvPlace = Utils.findRequiredViewAsType(source,
                R.id.tv_place,
                "field 'tvPlace'",
                TextView.class);
        target.itemLayout = Utils.findRequiredViewAsType(source,
                R.id.item_layout,
                "field 'itemLayout'",
                RelativeLayout.class);
        target.infoLayout = Utils.findRequiredViewAsType(source,
                R.id.info_layout,
                "field 'infoLayout'",
                RelativeLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source,
                R.id.empty_view,
                "field 'emptyView'",
                LinearLayout.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantHomePlanCaseItemViewHolder target = this.target;
        // Calling unbind twice throws IllegalStateException instead of being ignored.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field releases the views from the holder; any use of the holder after this
        // would hit null fields.
        target.imgCover = null;
        target.tvTitle = null;
        target.tvDate = null;
        target.tvPlace = null;
        target.itemLayout = null;
        target.infoLayout = null;
        target.emptyView = null;
        target.tvTag = null;
    }
}
