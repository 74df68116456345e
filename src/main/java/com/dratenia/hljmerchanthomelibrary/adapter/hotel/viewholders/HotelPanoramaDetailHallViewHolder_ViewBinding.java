/*
 * Connects HotelPanoramaDetailHallViewHolder's annotated fields to the views in source, found by
 * id. Clicks on info_layout, ll_phone and tv_schedule go to onContact, onCallClick and
 * onScheduleClick. Each click passes through a DebouncingOnClickListener. The three clickable
 * views are also kept here so unbind can detach their listeners. A missing view or one of the
 * wrong type makes Utils throw during construction.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class HotelPanoramaDetailHallViewHolder_ViewBinding implements Unbinder {
    private HotelPanoramaDetailHallViewHolder target;

    private View infoLayoutView;
    private View llPhoneView;
    private View tvScheduleView;

    @UiThread
    public HotelPanoramaDetailHallViewHolder_ViewBinding(final HotelPanoramaDetailHallViewHolder target, View source) {
        this.target = target;

        View view;
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // infoLayout is declared as a plain View, so it needs no cast, unlike llPhone and
        // tvSchedule.
        view = Utils.findRequiredView(source, R.id.info_layout, "field 'infoLayout' and method 'onContact'");
        target.infoLayout = view;
        infoLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onContact();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onCallClick'");
        target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        llPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCallClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_schedule, "field 'tvSchedule' and method 'onScheduleClick'");
        target.tvSchedule = Utils.castView(view, R.id.tv_schedule, "field 'tvSchedule'", TextView.class);
        tvScheduleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onScheduleClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelPanoramaDetailHallViewHolder target = this.target;
        // unbind can run only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvInfo = null;
        target.recyclerView = null;
        target.infoLayout = null;
        target.llPhone = null;
        target.tvSchedule = null;

        // Removing the listeners drops their reference to target. The saved views are used here
        // because target's fields were just set to null.
        infoLayoutView.setOnClickListener(null);
        infoLayoutView = null;
        llPhoneView.setOnClickListener(null);
        llPhoneView = null;
        tvScheduleView.setOnClickListener(null);
        tvScheduleView = null;
    }
}
