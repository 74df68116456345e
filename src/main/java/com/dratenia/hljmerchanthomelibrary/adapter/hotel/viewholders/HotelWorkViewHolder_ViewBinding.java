/*
 * Binds the ten views of HotelWorkViewHolder by id and nulls them on unbind. Typed views use
 * findRequiredViewAsType, which checks the class. bottomSpace and childView are plain View fields,
 * so findRequiredView is enough for them. Every lookup is required, so a layout missing any of
 * these ids fails at bind time with the field name in the message.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class HotelWorkViewHolder_ViewBinding implements Unbinder {
    private HotelWorkViewHolder target;

    @UiThread
    public HotelWorkViewHolder_ViewBinding(HotelWorkViewHolder target, View source) {
        // The target is kept so unbind clears the same holder these fields were written to.
        this.target = target;

        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvServices = Utils.findRequiredViewAsType(source, R.id.tv_services, "field 'tvServices'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.workLayout = Utils.findRequiredViewAsType(source, R.id.work_layout, "field 'workLayout'", ConstraintLayout.class);
        target.ivCoverEmpty = Utils.findRequiredViewAsType(source, R.id.iv_cover_empty, "field 'ivCoverEmpty'", RoundedImageView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ConstraintLayout.class);
        target.bottomSpace = Utils.findRequiredView(source, R.id.bottom_space, "field 'bottomSpace'");
        target.childView = Utils.findRequiredView(source, R.id.child_view, "field 'childView'");
        target.tvTabNum = Utils.findRequiredViewAsType(source, R.id.tv_table_num, "field 'tvTabNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelWorkViewHolder target = this.target;
        // Throws on a second unbind. The target is cleared before its fields, so any later call
        // sees null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.tvName = null;
        target.tvServices = null;
        target.tvPrice = null;
        target.workLayout = null;
        target.ivCoverEmpty = null;
        target.emptyView = null;
        target.bottomSpace = null;
        target.childView=null;
        target.tvTabNum=null;
    }
}
