/*
 * Connects a HotelMerchantDetailHeaderView to the child views under a source view and sends clicks
 * on seven of them to the header's handler methods. The constructor looks up each required view by
 * id, casts it where the header's field needs a specific type, and stores it in that field. For
 * each clickable view it also keeps a private reference and installs a DebouncingOnClickListener
 * that calls the matching handler on the header. unbind undoes this in one pass: it clears the
 * header's fields, detaches every listener and drops the references. A second unbind throws.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljcommonlibrary.views.widgets.OverScrollViewPager;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class HotelMerchantDetailHeaderView_ViewBinding implements Unbinder {
    /**
     * The header being filled in. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private HotelMerchantDetailHeaderView target;

    /**
     * These are the views that got click listeners. unbind nulls the header's fields before it
     * detaches listeners, so it needs these references to reach the views.
     */
    private View arrowDownView;
    private View coverMaskClickView;
    private View infoMaskClickView;
    private View featureMaskClickView;
    private View hallMaskClickView;
    private View weddingHallClickView;
    private View vrTagClickView;

    /**
     * Fails through ButterKnife's Utils if any required id is missing or has the wrong type. The
     * description string passed with each lookup names the field or method in that error.
     */
    @UiThread
    public HotelMerchantDetailHeaderView_ViewBinding(
            final HotelMerchantDetailHeaderView target,
            View source) {
        this.target = target;

        target.scrollViewPager = Utils.findRequiredViewAsType(
                source, R.id.scroll_view_pager, "field 'scrollViewPager'", OverScrollViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(
                source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
        target.headerInfo = Utils.findRequiredViewAsType(
                source, R.id.header_info, "field 'headerInfo'", FrameLayout.class);
        target.activityInfo = Utils.findRequiredViewAsType(
                source, R.id.activity_info, "field 'activityInfo'", FrameLayout.class);
        // The header's ivArrowDown field is a plain View, so the looked-up view is stored without
        // a cast.
        View view = Utils.findRequiredView(source, R.id.iv_arrow_down, "field 'ivArrowDown' and method 'onArrowDownClick'");
        target.ivArrowDown = view;
        arrowDownView = view;
        // The debouncing listener collapses rapid repeat taps into one handler call. The header is
        // captured as the final constructor argument, so the handler still reaches it after
        // this.target is cleared.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onArrowDownClick();
            }
        });
        target.bottomSpaceView = Utils.findRequiredView(source, R.id.bottom_space_view, "field 'bottomSpaceView'");
        // The mask view is looked up once as a plain View so that same instance can hold the
        // listener. It is then cast to DecorationMaskView for the header's field.
        view = Utils.findRequiredView(source, R.id.cover_mask_view, "field 'coverMaskView' and method 'onCoverClick'");
        target.coverMaskView = Utils.castView(view, R.id.cover_mask_view, "field 'coverMaskView'", DecorationMaskView.class);
        coverMaskClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCoverClick();
            }
        });
        // Same lookup, cast and listener pattern as the cover mask, routed to onInfoMaskViewClick.
        view = Utils.findRequiredView(source, R.id.info_mask_view, "field 'infoMaskView' and method 'onInfoMaskViewClick'");
        target.infoMaskView = Utils.castView(view, R.id.info_mask_view, "field 'infoMaskView'", DecorationMaskView.class);
        infoMaskClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInfoMaskViewClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.feature_mask_view, "field 'featureMaskView' and method 'onFeatureMaskViewClick'");
        target.featureMaskView = Utils.castView(view, R.id.feature_mask_view, "field 'featureMaskView'", DecorationMaskView.class);
        featureMaskClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFeatureMaskViewClick();
            }
        });
        target.systemBarLayout = Utils.findRequiredViewAsType(
                source, R.id.system_bar_layout, "field 'systemBarLayout'", ImageView.class);
        target.toolBar = Utils.findRequiredViewAsType(
                source, R.id.merchant_tool_bar, "field 'toolBar'", HotelMerchantDetailToolbar.class);
        // The hall mask follows the same pattern and routes its clicks to onHallMaskViewClick.
        view = Utils.findRequiredView(source, R.id.hall_mask_view, "field 'hallMaskView' and method 'onHallMaskViewClick'");
        target.hallMaskView = Utils.castView(view, R.id.hall_mask_view, "field 'hallMaskView'", DecorationMaskView.class);
        hallMaskClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHallMaskViewClick();
            }
        });
        // The whole wedding hall layout is the click target and is stored as a plain View.
        view = Utils.findRequiredView(source, R.id.wedding_hall_layout, "field 'weddingHallLayout' and method 'onWeddingHallClick'");
        target.weddingHallLayout = view;
        weddingHallClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWeddingHallClick();
            }
        });
        target.flHotelService = Utils.findRequiredViewAsType(
                source, R.id.fl_hotel_service, "field 'flHotelService'", FlowLayout.class);
        // flowEmpty is bound without a listener or cast, so it only needs to exist in the layout.
        target.flowEmpty = Utils.findRequiredView(source, R.id.flow_empty, "field 'flowEmpty'");
        target.ivStepCover = Utils.findRequiredViewAsType(
                source, R.id.iv_step_cover, "field 'ivStepCover'", RoundedImageView.class);
        // The VR tag is a LinearLayout in the header. Its clicks go to onVRCLick.
        view = Utils.findRequiredView(source, R.id.ll_vr_tag, "field 'llVrTag' and method 'onVRCLick'");
        target.llVrTag = Utils.castView(view, R.id.ll_vr_tag, "field 'llVrTag'", LinearLayout.class);
        vrTagClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVRCLick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelMerchantDetailHeaderView target = this.target;
        // Reads the target into a local before clearing the field, so the remaining steps still
        // have it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field on the header so the header no longer holds the inflated views.
        target.scrollViewPager = null;
        target.indicator = null;
        target.headerInfo = null;
        target.activityInfo = null;
        target.ivArrowDown = null;
        target.bottomSpaceView = null;
        target.coverMaskView = null;
        target.infoMaskView = null;
        target.featureMaskView = null;
        target.systemBarLayout = null;
        target.toolBar = null;
        target.hallMaskView = null;
        target.weddingHallLayout = null;
        target.flHotelService = null;
        target.flowEmpty = null;
        target.ivStepCover = null;
        target.llVrTag = null;

        // Removes each listener before dropping its reference. Otherwise the listener, and the
        // header it captured, would stay reachable from a view that is still alive.
        arrowDownView.setOnClickListener(null);
        arrowDownView = null;
        coverMaskClickView.setOnClickListener(null);
        coverMaskClickView = null;
        infoMaskClickView.setOnClickListener(null);
        infoMaskClickView = null;
        featureMaskClickView.setOnClickListener(null);
        featureMaskClickView = null;
        hallMaskClickView.setOnClickListener(null);
        hallMaskClickView = null;
        weddingHallClickView.setOnClickListener(null);
        weddingHallClickView = null;
        vrTagClickView.setOnClickListener(null);
        vrTagClickView = null;
    }
}
