/*
 * Connects HotelFollowViewHolder's view fields to views found by id in a row, and clears them
 * again. The constructor looks up each required view, throwing if one is missing or of the wrong
 * type, and hooks a debouncing click listener on tv_contact that calls target.onContact().
 * unbind() releases the target, nulls every field and detaches that listener; it may run only
 * once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class HotelFollowViewHolder_ViewBinding implements Unbinder {
    private HotelFollowViewHolder target;
    /**
     * Holds the contact view so unbind can remove its click listener.
     */
    private View view7f0b0a83;

    @UiThread
    public HotelFollowViewHolder_ViewBinding(final HotelFollowViewHolder target, View source) {
        this.target = target;

        View view;
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'",
                RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'",
                TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'",
                TextView.class);
        target.tvBusinessArea = Utils.findRequiredViewAsType(source,
                R.id.tv_business_area,
                "field 'tvBusinessArea'",
                TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'",
                TextView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'",
                TextView.class);
        target.tvPrivilege = Utils.findRequiredViewAsType(source, R.id.tv_privilege, "field 'tvPrivilege'",
                TextView.class);
        // One lookup serves both the tvContact field and the click binding, so the description
        // string names both for the error message.
        view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onContact'");
        target.tvContact = Utils.castView(view, R.id.tv_contact, "field 'tvContact'",
                TextView.class);
        view7f0b0a83 = view;
        // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a
        // double tap does not start two chats.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContact();
            }
        });
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'",
                RelativeLayout.class);
        target.areaLine = Utils.findRequiredView(source, R.id.area_line, "field 'areaLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelFollowViewHolder target = this.target;
        // A second unbind throws here instead of failing later on fields that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivCover = null;
        target.tvName = null;
        target.tvArea = null;
        target.tvBusinessArea = null;
        target.tvPrice = null;
        target.tvTag = null;
        target.tvPrivilege = null;
        target.tvContact = null;
        target.rlContent = null;
        target.areaLine = null;

        // Removing the listener drops its reference to the holder, which it held through target.
        view7f0b0a83.setOnClickListener(null);
        view7f0b0a83 = null;
    }
}
