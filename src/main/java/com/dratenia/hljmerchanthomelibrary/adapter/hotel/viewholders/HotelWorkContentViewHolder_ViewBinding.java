/*
 * Binds the title, content and spacer views of HotelWorkContentViewHolder from the inflated item
 * by id, and unbind nulls those three fields; each lookup throws if its id is missing.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class HotelWorkContentViewHolder_ViewBinding implements Unbinder {
    private HotelWorkContentViewHolder target;

    @UiThread
    public HotelWorkContentViewHolder_ViewBinding(HotelWorkContentViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // bottomSpace is untyped, so any widget at bottom_space is accepted.
        target.bottomSpace = Utils.findRequiredView(source, R.id.bottom_space, "field 'bottomSpace'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelWorkContentViewHolder target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.bottomSpace = null;
    }
}
