/*
 * Binds a HotelChannelRecommendedViewHolder's eight view fields to children of its card view by
 * id, and unbind clears them again; the fields set here and in unbind must match the holder's
 * annotated fields.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.hotel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;

public class HotelChannelRecommendedViewHolder_ViewBinding implements Unbinder {
    private HotelChannelRecommendedViewHolder target;

    /**
     * If an id is missing from source, or bound to a view of another type, the lookup fails with
     * an exception naming the field.
     */
    @UiThread
    public HotelChannelRecommendedViewHolder_ViewBinding(HotelChannelRecommendedViewHolder target, View source) {
        this.target = target;

        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvAreaAndKind = Utils.findRequiredViewAsType(source, R.id.tv_area_and_kind, "field 'tvAreaAndKind'",
                TextView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        target.tvMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_min_price, "field 'tvMinPrice'",
                TextView.class);
        target.tvPriceHint = Utils.findRequiredViewAsType(source, R.id.tv_price_hint, "field 'tvPriceHint'",
                TextView.class);
        // The layout id merchant_price_layout feeds the field named priceLayout, following the
        // holder's annotation rather than the field name.
        target.priceLayout = Utils.findRequiredViewAsType(source, R.id.merchant_price_layout, "field 'priceLayout'",
                LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelChannelRecommendedViewHolder target = this.target;
        // A repeated unbind throws, so each binding can be released only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the holder's views are null, and setViewData or setPriceView would throw if
        // called.
        target.ivClose = null;
        target.ivCover = null;
        target.tvTitle = null;
        target.tvAreaAndKind = null;
        target.tvComment = null;
        target.tvMinPrice = null;
        target.tvPriceHint = null;
        target.priceLayout = null;
    }
}
