/*
 * Connects the hotel info view holder's widget fields to views found by id under the given source
 * view. It also sets two debounced click listeners that call the holder's follow and address
 * handlers. The constructor must run before the holder reads any bound field. unbind undoes this
 * work: it sets every field to null and removes both listeners. It may run only once, because a
 * second call finds the target already cleared and throws.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;

public class HotelMerchantInfoViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder until unbind; a null value here means the bindings are already cleared.
     */
    private HotelMerchantInfoViewHolder target;

    /**
     * These views are kept so unbind can remove their listeners. The address container has no
     * field on the holder, so this is the only reference to it.
     */
    private View followLayoutView;
    private View clAddressView;

    @UiThread
    public HotelMerchantInfoViewHolder_ViewBinding(
            final HotelMerchantInfoViewHolder target,
            View source
    ) {
        this.target = target;

        View view;
        // The ButterKnife lookup fails if the id is missing or the view has another type. The
        // quoted description names the field in that error.
        target.tvName = Utils.findRequiredViewAsType(
                source,
                R.id.tv_name,
                "field 'tvName'",
                TextView.class
        );
        target.tvNoScore = Utils.findRequiredViewAsType(
                source,
                R.id.tv_no_score,
                "field 'tvNoScore'",
                TextView.class
        );
        target.tvScore = Utils.findRequiredViewAsType(
                source,
                R.id.tv_score,
                "field 'tvScore'",
                TextView.class
        );
        target.llScore = Utils.findRequiredViewAsType(
                source,
                R.id.ll_score,
                "field 'llScore'",
                LinearLayout.class
        );
        target.tvKind = Utils.findRequiredViewAsType(
                source,
                R.id.tv_kind,
                "field 'tvKind'",
                TextView.class
        );
        target.tvPrice = Utils.findRequiredViewAsType(
                source,
                R.id.tv_price,
                "field 'tvPrice'",
                TextView.class
        );
        target.flFeatures = Utils.findRequiredViewAsType(
                source,
                R.id.fl_features,
                "field 'flFeatures'",
                FlowLayout.class
        );
        target.tvAddress = Utils.findRequiredViewAsType(
                source,
                R.id.tv_address,
                "field 'tvAddress'",
                TextView.class
        );
        target.collectLayout = Utils.findRequiredViewAsType(
                source,
                R.id.collect_layout,
                "field 'collectLayout'",
                RelativeLayout.class
        );
        // One lookup serves both the field and the click method, so the description names both and
        // the found view is reused below instead of being looked up again.
        view = Utils.findRequiredView(source, R.id.follow_layout, "field 'followLayout' and method 'onFollowLayoutClick'");
        target.followLayout = Utils.castView(view, R.id.follow_layout, "field 'followLayout'", CheckableLinearLayout.class);
        followLayoutView = view;
        // A debouncing listener suppresses rapid repeat clicks, so a double tap on follow calls
        // the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFollowLayoutClick();
            }
        });
        target.clFeature = Utils.findRequiredViewAsType(source, R.id.cl_feature, "field 'clFeature'", ConstraintLayout.class);
        target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", ConstraintLayout.class);
        // This view is bound only for its click, so it gets a listener but no holder field. The
        // clicked view is passed through to onAddressClick.
        view = Utils.findRequiredView(source, R.id.cl_address, "method 'onAddressClick'");
        clAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddressClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelMerchantInfoViewHolder target = this.target;
        // Reading and clearing the field first makes a second unbind fail at once, before any
        // field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvNoScore = null;
        target.tvScore = null;
        target.llScore = null;
        target.tvKind = null;
        target.tvPrice = null;
        target.flFeatures = null;
        target.tvAddress = null;
        target.collectLayout = null;
        target.followLayout = null;
        target.clFeature = null;
        target.infoLayout = null;

        // Detaching the listeners drops the anonymous classes that still capture the holder, so
        // the views no longer point back to it.
        followLayoutView.setOnClickListener(null);
        followLayoutView = null;
        clAddressView.setOnClickListener(null);
        clAddressView = null;
    }
}
