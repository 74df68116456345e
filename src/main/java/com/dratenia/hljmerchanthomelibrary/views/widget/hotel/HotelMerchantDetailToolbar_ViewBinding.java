/*
 * Connects a HotelMerchantDetailToolbar's eleven view fields to the views under a source view. It
 * routes seven clickable views to the toolbar's handlers: both back buttons to onBackPressed, the
 * follow layout to onFollow, both share buttons to onShare, and both message buttons to onMsg.
 * Each clickable view gets a DebouncingOnClickListener and a private reference. unbind clears the
 * fields, removes those listeners, and throws if called twice.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljmerchanthomelibrary.R;

public class HotelMerchantDetailToolbar_ViewBinding implements Unbinder {
    /**
     * The toolbar being filled in. It is null after unbind, which makes a second unbind throw.
     */
    private HotelMerchantDetailToolbar target;

    /**
     * One reference per view that got a listener. unbind has already nulled the toolbar's fields
     * by the time it detaches listeners, so it uses these.
     */
    private View btnBackClickView;
    private View ibBackClickView;
    private View followLayoutClickView;
    private View btnShareClickView;
    private View ibShareClickView;
    private View btnMsgClickView;
    private View ibMsgClickView;

    @UiThread
    public HotelMerchantDetailToolbar_ViewBinding(
            final HotelMerchantDetailToolbar target,
            View source) {
        this.target = target;

        // Looked up as a View first so the same instance receives the listener. It is then cast to
        // ImageButton for the field, and the cast fails with the description if the type differs.
        View view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBackPressed'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        btnBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });
        // The second back button is bound the same way and calls the same onBackPressed handler.
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onBackPressed'");
        target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
        ibBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });
        target.tvHotelName = Utils.findRequiredViewAsType(
                source, R.id.tv_hotel_name, "field 'tvHotelName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.follow_layout, "field 'followLayout' and method 'onFollow'");
        target.followLayout = Utils.castView(view, R.id.follow_layout, "field 'followLayout'", CheckableLinearLayout.class);
        followLayoutClickView = view;
        // Debounced, so fast repeat taps trigger one onFollow. The handler itself returns early
        // for non-customers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFollow();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onShare'");
        target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageButton.class);
        btnShareClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShare();
            }
        });
        // ibShare mirrors btnShare. setToolbarAlpha shows only one of the pair at a time, but both
        // stay clickable.
        view = Utils.findRequiredView(source, R.id.ib_share, "field 'ibShare' and method 'onShare'");
        target.ibShare = Utils.castView(view, R.id.ib_share, "field 'ibShare'", ImageButton.class);
        ibShareClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_msg, "field 'btnMsg' and method 'onMsg'");
        target.btnMsg = Utils.castView(view, R.id.btn_msg, "field 'btnMsg'", ImageButton.class);
        btnMsgClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMsg();
            }
        });
        // ibMsg pairs with btnMsg and likewise calls onMsg.
        view = Utils.findRequiredView(source, R.id.ib_msg, "field 'ibMsg' and method 'onMsg'");
        target.ibMsg = Utils.castView(view, R.id.ib_msg, "field 'ibMsg'", ImageButton.class);
        ibMsgClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMsg();
            }
        });
        // msgNoticeView has no cast or listener. The toolbar passes it to the notice helper.
        target.msgNoticeView = Utils.findRequiredView(source, R.id.msg_notice_view, "field 'msgNoticeView'");
        target.tvMsgCount = Utils.findRequiredViewAsType(
                source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
        // This layout later receives the action-bar padding and the alpha-driven background
        // colour.
        target.actionHolderLayout = Utils.findRequiredViewAsType(
                source, R.id.action_holder_layout, "field 'actionHolderLayout'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelMerchantDetailToolbar target = this.target;
        // Guards against a repeated unbind, since target is cleared right after.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field so the toolbar releases its inflated views.
        target.btnBack = null;
        target.ibBack = null;
        target.tvHotelName = null;
        target.followLayout = null;
        target.btnShare = null;
        target.ibShare = null;
        target.btnMsg = null;
        target.ibMsg = null;
        target.msgNoticeView = null;
        target.tvMsgCount = null;
        target.actionHolderLayout = null;

        // Detaches each listener before dropping its view. This stops the listeners, and the
        // captured toolbar, from staying reachable through views that remain alive.
        btnBackClickView.setOnClickListener(null);
        btnBackClickView = null;
        ibBackClickView.setOnClickListener(null);
        ibBackClickView = null;
        followLayoutClickView.setOnClickListener(null);
        followLayoutClickView = null;
        btnShareClickView.setOnClickListener(null);
        btnShareClickView = null;
        ibShareClickView.setOnClickListener(null);
        ibShareClickView = null;
        btnMsgClickView.setOnClickListener(null);
        btnMsgClickView = null;
        ibMsgClickView.setOnClickListener(null);
        ibMsgClickView = null;
    }
}
