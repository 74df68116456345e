/*
 * Binds every annotated view of SearchMultiImageViewHolder from the item view and wires clicks on
 * img_cover and merchant_layout to onMerchantDetail; unbind undoes both. Every lookup is required,
 * so a missing view or a view of the wrong type fails during construction.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljsearchlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class SearchMultiImageViewHolder_ViewBinding implements Unbinder {
    private SearchMultiImageViewHolder target;
    /**
     * Kept so unbind can remove the click listeners after the holder's fields are cleared.
     */
    private View imgCoverView;
    private View merchantLayoutView;

    @UiThread
    public SearchMultiImageViewHolder_ViewBinding(SearchMultiImageViewHolder target, View source) {
        this.target = target;

        View view;
        // A single lookup serves both the imgCover field and the onMerchantDetail click, which is
        // why the description names both.
        view = Utils.findRequiredView(source, R.id.img_cover, "field 'imgCover' and method 'onMerchantDetail'");
        target.imgCover = Utils.castView(view, R.id.img_cover, "field 'imgCover'", ImageView.class);
        imgCoverView = view;
        // DebouncingOnClickListener ignores a click that arrives too soon after the previous one,
        // so rapid taps open the merchant page once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMerchantDetail();
            }
        });
        target.topLogo = Utils.findRequiredViewAsType(source, R.id.top_logo, "field 'topLogo'", ImageView.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.merchant_layout, "field 'merchantLayout' and method 'onMerchantDetail'");
        target.merchantLayout = Utils.castView(view, R.id.merchant_layout, "field 'merchantLayout'", RelativeLayout.class);
        merchantLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMerchantDetail();
            }
        });
        target.posterLayout = Utils.findRequiredViewAsType(source, R.id.poster_layout, "field 'posterLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchMultiImageViewHolder target = this.target;
        // Throws on a second call. The first call clears every bound field and detaches both click
        // listeners.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgCover = null;
        target.topLogo = null;
        target.indicator = null;
        target.viewpager = null;
        target.imgLogo = null;
        target.tvName = null;
        target.merchantLayout = null;
        target.posterLayout = null;

        imgCoverView.setOnClickListener(null);
        imgCoverView = null;
        merchantLayoutView.setOnClickListener(null);
        merchantLayoutView = null;
    }
}
