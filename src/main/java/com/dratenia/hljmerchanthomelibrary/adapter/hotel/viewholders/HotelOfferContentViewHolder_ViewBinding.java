/*
 * Connects a HotelOfferContentViewHolder to its layout: it looks up the four required views by id
 * and assigns them to the holder's fields. It routes clicks on the calculate and location views,
 * through DebouncingOnClickListener, to onCalculationClick and selectArea. unbind reverses all of
 * this.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;

public class HotelOfferContentViewHolder_ViewBinding implements Unbinder {
    private HotelOfferContentViewHolder target;

    /**
     * The two clicked views are kept so unbind can remove their listeners.
     */
    private View view2131429958;
    private View view2131429476;

    @UiThread
    public HotelOfferContentViewHolder_ViewBinding(final HotelOfferContentViewHolder target,
                                                   View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field name if the id is missing or has a
        // different type.
        target.tvSelectLocation = Utils.findRequiredViewAsType(source, R.id.tv_select_location, "field 'tvSelectLocation'", TextView.class);
        target.flowTable = Utils.findRequiredViewAsType(source, R.id.flow_table, "field 'flowTable'", FlowLayout.class);
        target.flowBudget = Utils.findRequiredViewAsType(source, R.id.flow_budget, "field 'flowBudget'", FlowLayout.class);
        target.tvPeopleCount = Utils.findRequiredViewAsType(source, R.id.tv_people_count, "field 'tvPeopleCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_calculation, "method 'onCalculationClick'");
        view2131429958 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCalculationClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_location, "method 'selectArea'");
        view2131429476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectArea();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelOfferContentViewHolder target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSelectLocation = null;
        target.flowTable = null;
        target.flowBudget = null;
        target.tvPeopleCount = null;

        // Removing the listeners stops later clicks from reaching a released holder.
        view2131429958.setOnClickListener(null);
        view2131429958 = null;
        view2131429476.setOnClickListener(null);
        view2131429476 = null;
    }
}
