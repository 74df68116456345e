/*
 * Connects the view fields of SearchProductLinerViewHolder to the views of an inflated row, and
 * later disconnects them. The constructor looks up each id in source and assigns the view to the
 * matching field, cast to the field's declared type. unbind first clears the holder reference and
 * then nulls every field, so the holder no longer holds the views. Each binding instance can be
 * unbound only once.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljsearchlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class SearchProductLinerViewHolder_ViewBinding implements Unbinder {
    private SearchProductLinerViewHolder target;

    @UiThread
    public SearchProductLinerViewHolder_ViewBinding(
            SearchProductLinerViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an error naming the field when the id is missing or the
        // view has another type. The layout ids and the field types must therefore stay in step.
        target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
        target.imgRule = Utils.findRequiredViewAsType(source, R.id.img_rule, "field 'imgRule'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        target.slogansLayout = Utils.findRequiredViewAsType(source, R.id.slogans_layout, "field 'slogansLayout'", FlowLayout.class);
        target.tvShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'tvShowPrice'", TextView.class);
        target.tvPriceSymbol = Utils.findRequiredViewAsType(source, R.id.tv_price_symbol, "field 'tvPriceSymbol'", TextView.class);
        target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
        // topSpace is declared as a plain View, so it is looked up without a type cast.
        target.topSpace = Utils.findRequiredView(source, R.id.top_space, "field 'topSpace'");
        target.desTv = Utils.findRequiredViewAsType(source, R.id.des_tv, "field 'desTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchProductLinerViewHolder target = this.target;
        // Because target is already null after the first call, a second unbind throws instead of
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgCover = null;
        target.imgRule = null;
        target.tvTitle = null;
        target.tvCoupon = null;
        target.slogansLayout = null;
        target.tvShowPrice = null;
        target.tvPriceSymbol = null;
        target.tvLikeCount = null;
        target.topSpace = null;
        target.desTv = null;
    }
}
