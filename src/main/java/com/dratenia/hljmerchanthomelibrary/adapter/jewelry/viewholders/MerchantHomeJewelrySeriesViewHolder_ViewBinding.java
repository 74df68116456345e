/*
 * Binds the cover image, title text, title container and empty-state view of
 * MerchantHomeJewelrySeriesViewHolder from its item view, and nulls them on unbind. The series
 * holder's ButterKnife.bind call in its constructor is what produces this binding.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.jewelry.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.tint.TintColorListImageView;
import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantHomeJewelrySeriesViewHolder_ViewBinding implements Unbinder {
    private MerchantHomeJewelrySeriesViewHolder target;

    @UiThread
    public MerchantHomeJewelrySeriesViewHolder_ViewBinding(
            MerchantHomeJewelrySeriesViewHolder target, View source) {
        this.target = target;

        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", TintColorListImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
        // viewEmpty is declared as a plain View, so the untyped required lookup is used with no
        // cast.
        target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    }


    @Override
    @CallSuper
    public void unbind() {
        MerchantHomeJewelrySeriesViewHolder target = this.target;
        // Dropping target before clearing the fields makes any second unbind fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.tvTitle = null;
        target.clTitle = null;
        target.viewEmpty = null;
    }
}
