/*
 * Looks up three views by id in the activity's window, or in a given root view, and stores them in
 * the activity's fields; unbind clears them again. Each lookup fails with an error naming the
 * field when the id is missing or has another type. unbind works once; a second call throws
 * because target has already been set to null.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljmerchanthomelibrary.R;

/**
 * Binds the tab strip, pager and review status of HotelCoverManagerActivity.
 */
public class HotelCoverManagerActivity_ViewBinding implements Unbinder {
    private HotelCoverManagerActivity target;

    @UiThread
    public HotelCoverManagerActivity_ViewBinding(HotelCoverManagerActivity target) {
        // Without a given root, the views are searched in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HotelCoverManagerActivity_ViewBinding(HotelCoverManagerActivity target, View source) {
        this.target = target;

        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelCoverManagerActivity target = this.target;
        // Guards against a second unbind, which would find no target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indicator = null;
        target.viewPager = null;
        target.tvStatus = null;
    }
}
