/*
 * Looks up the top media view by id in the inflated header row and stores it in
 * HotelCommentDetailHeaderViewHolder's field; the lookup fails if the view is missing or has the
 * wrong type. Unbinding clears that reference.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.SwitchBtnOverScrollView;
import com.dratenia.hljmerchanthomelibrary.R;

public class HotelCommentDetailHeaderViewHolder_ViewBinding implements Unbinder {
    private HotelCommentDetailHeaderViewHolder target;

    @UiThread
    public HotelCommentDetailHeaderViewHolder_ViewBinding(
            HotelCommentDetailHeaderViewHolder target,
            View source) {
        this.target = target;

        target.topMediasView = Utils.findRequiredViewAsType(source,
                R.id.top_medias_view,
                "field 'topMediasView'",
                SwitchBtnOverScrollView.class);
    }

    /**
     * Nulls the stored view. A second call throws, because target has already been cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        HotelCommentDetailHeaderViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topMediasView = null;
    }
}
