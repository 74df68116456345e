/*
 * Binds the six views of HotelWorkMenuInfoViewHolder by id and clears them again on unbind. The
 * constructor looks up each view in source and assigns it to the holder's package-visible fields.
 * findRequiredViewAsType fails if a view is absent or of another type, and its message names the
 * field.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class HotelWorkMenuInfoViewHolder_ViewBinding implements Unbinder {
    private HotelWorkMenuInfoViewHolder target;

    @UiThread
    public HotelWorkMenuInfoViewHolder_ViewBinding(
            HotelWorkMenuInfoViewHolder target,
            View source) {
        // The target is kept so unbind can clear the same holder.
        this.target = target;

        target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
        target.tvWorkCount = Utils.findRequiredViewAsType(source, R.id.tv_work_count, "field 'tvWorkCount'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.llMenuSet = Utils.findRequiredViewAsType(source, R.id.ll_menu_set, "field 'llMenuSet'", LinearLayout.class);
        target.rlPage = Utils.findRequiredViewAsType(source, R.id.rl_page, "field 'rlPage'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelWorkMenuInfoViewHolder target = this.target;
        // A second unbind call throws instead of clearing twice. The target is nulled before the
        // fields, so the binding holds no reference to the holder afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llMenu = null;
        target.tvWorkCount = null;
        target.viewPager = null;
        target.tvCount = null;
        target.llMenuSet = null;
        target.rlPage = null;
    }
}
