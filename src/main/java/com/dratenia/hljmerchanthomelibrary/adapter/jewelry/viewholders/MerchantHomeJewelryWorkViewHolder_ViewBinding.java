/*
 * Binds the nine views of MerchantHomeJewelryWorkViewHolder from its item view and routes clicks
 * on the series row to the holder's onSeriesDetail. The constructor looks up each view and
 * installs that click listener. Unbind nulls the fields and detaches the listener, and it can run
 * only once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.jewelry.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljcommonlibrary.views.widgets.tint.TintColorListImageView;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class MerchantHomeJewelryWorkViewHolder_ViewBinding implements Unbinder {
    private MerchantHomeJewelryWorkViewHolder target;

    /**
     * Keeps the series row so that unbind can remove its listener; set to null there.
     */
    private View llSeriesView;

    @UiThread
    public MerchantHomeJewelryWorkViewHolder_ViewBinding(
            MerchantHomeJewelryWorkViewHolder target, View source) {
        this.target = target;

        View view;
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", TintColorListImageView.class);
        target.ivHotTag = Utils.findRequiredViewAsType(source, R.id.iv_hot_tag, "field 'ivHotTag'", RoundedImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCouponTag = Utils.findRequiredViewAsType(source, R.id.tv_coupon_tag, "field 'tvCouponTag'", TextView.class);
        target.flMarks = Utils.findRequiredViewAsType(source, R.id.fl_marks, "field 'flMarks'", FlowLayout.class);
        target.tvShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'tvShowPrice'", TextView.class);
        target.tvSeries = Utils.findRequiredViewAsType(source, R.id.tv_series, "field 'tvSeries'", TextView.class);
        // The series row is both a field and a click source, so it is looked up once without a
        // type, then cast; the description names both the field and the method, for use in the
        // missing-view error.
        view = Utils.findRequiredView(source, R.id.ll_series, "field 'llSeries' and method 'onSeriesDetail'");
        target.llSeries = Utils.castView(view, R.id.ll_series, "field 'llSeries'", LinearLayout.class);
        llSeriesView = view;
        // ButterKnife's debouncing listener ignores repeat clicks in quick succession, so a double
        // tap calls onSeriesDetail once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // This is the captured constructor parameter, not the field, so it still points to
                // the holder after unbind nulls the field, which is why unbind removes the
                // listener.
                target.onSeriesDetail(clickedView);
            }
        });
        target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        MerchantHomeJewelryWorkViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.ivHotTag = null;
        target.tvTitle = null;
        target.tvCouponTag = null;
        target.flMarks = null;
        target.tvShowPrice = null;
        target.tvSeries = null;
        target.llSeries = null;
        target.clEmpty = null;

        // The listener is detached while llSeriesView still holds the row; nulling the reference
        // first would leave no way to reach it.
        llSeriesView.setOnClickListener(null);
        llSeriesView = null;
    }
}
