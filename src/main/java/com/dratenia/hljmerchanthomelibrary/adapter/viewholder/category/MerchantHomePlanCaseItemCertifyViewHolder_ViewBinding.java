/*
 * Attaches the certified card holder's eight view fields to the views with matching ids in its
 * layout and clears them on unbind, so the fields are populated only between these two steps.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

/**
 * item布局类似案例列表(标签)
 */
public class MerchantHomePlanCaseItemCertifyViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    private MerchantHomePlanCaseItemCertifyViewHolder target;

    /**
     * Lookups that name a widget class also check the view's type and throw with the field name on
     * a mismatch; a missing id throws as well.
     */
    @UiThread
    public MerchantHomePlanCaseItemCertifyViewHolder_ViewBinding(
            MerchantHomePlanCaseItemCertifyViewHolder target,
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
        target.tvPrice = Utils.findRequiredViewAsType(source,
                R.id.tv_price,
                "field 'tvPrice'",
                TextView.class);
        target.ivTag = Utils.findRequiredViewAsType(source,
                R.id.iv_tag,
                "field 'ivTag'",
                ImageView.class);
        // itemLayout and infoLayout are declared as plain View in the holder, so they are fetched
        // without a type check and the layout may use any view class for them.
        target.itemLayout = Utils.findRequiredView(source, R.id.item_layout, "field 'itemLayout'");
        target.infoLayout = Utils.findRequiredView(source, R.id.info_layout, "field 'infoLayout'");
        target.emptyView = Utils.findRequiredViewAsType(source,
                R.id.empty_view,
                "field 'emptyView'",
                LinearLayout.class);
        target.tvTag = Utils.findRequiredViewAsType(source,
                R.id.tv_tag,
                "field 'tvTag'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantHomePlanCaseItemCertifyViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so this binding cannot unbind the same holder
        // twice.
        this.target = null;

        target.imgCover = null;
        target.tvTitle = null;
        target.tvPrice = null;
        target.ivTag = null;
        target.itemLayout = null;
        target.infoLayout = null;
        target.emptyView = null;
        target.tvTag = null;
    }
}
