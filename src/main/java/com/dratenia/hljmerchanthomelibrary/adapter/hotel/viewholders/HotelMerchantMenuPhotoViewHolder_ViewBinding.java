/*
 * Binds the menu photo holder's nine view fields by id from the source view. No click handlers are
 * bound here, because the holder sets its own click listener. unbind only clears the fields, and
 * it throws if the bindings were already cleared.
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

public class HotelMerchantMenuPhotoViewHolder_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks that the bindings are cleared.
     */
    private HotelMerchantMenuPhotoViewHolder target;

    @UiThread
    public HotelMerchantMenuPhotoViewHolder_ViewBinding(
            HotelMerchantMenuPhotoViewHolder target,
            View source
    ) {
        // Every lookup below is required, so a layout missing any of these ids fails here, before
        // the holder's constructor sizes the covers.
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(
                source,
                R.id.tv_name,
                "field 'tvName'",
                TextView.class
        );
        target.tvPrice = Utils.findRequiredViewAsType(
                source,
                R.id.tv_price,
                "field 'tvPrice'",
                TextView.class
        );
        target.ivCover = Utils.findRequiredViewAsType(
                source,
                R.id.iv_cover,
                "field 'ivCover'",
                RoundedImageView.class
        );
        target.tvDishCount = Utils.findRequiredViewAsType(
                source,
                R.id.tv_dish_count,
                "field 'tvDishCount'",
                TextView.class
        );
        target.tvMenuCount = Utils.findRequiredViewAsType(
                source,
                R.id.tv_menu_count,
                "field 'tvMenuCount'",
                TextView.class
        );
        // The bottom space field is a plain View, so it needs no type cast.
        target.bottomSpace = Utils.findRequiredView(source, R.id.bottom_space, "field 'bottomSpace'");
        target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuLayout'", ConstraintLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ConstraintLayout.class);
        target.ivCoverEmpty = Utils.findRequiredViewAsType(
                source,
                R.id.iv_cover_empty,
                "field 'ivCoverEmpty'",
                RoundedImageView.class
        );
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelMerchantMenuPhotoViewHolder target = this.target;
        // Reading and clearing the target first makes a repeated unbind fail before any field
        // changes.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the inflated views; no listeners
        // were set here, so there are none to remove.
        target.tvName = null;
        target.tvPrice = null;
        target.ivCover = null;
        target.tvDishCount = null;
        target.tvMenuCount = null;
        target.bottomSpace = null;
        target.menuLayout = null;
        target.emptyView = null;
        target.ivCoverEmpty = null;
    }
}
