/*
 * ButterKnife binding for the tab-strip row holder. The constructor finds the keyword text, the
 * selection icon and the outline view in the inflated row and stores them on the holder. unbind
 * clears those same three fields.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class HotelMenuFilterView$TabViewHolder_ViewBinding implements Unbinder {
    private HotelMenuFilterView.TabViewHolder target;

    @UiThread
    public HotelMenuFilterView$TabViewHolder_ViewBinding(HotelMenuFilterView.TabViewHolder target, View source) {
        this.target = target;

        target.keyWord = Utils.findRequiredViewAsType(source, R.id.key_word, "field 'keyWord'", TextView.class);
        target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
        target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelMenuFilterView.TabViewHolder target = this.target;
        // A second unbind finds the target already null and throws, instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.keyWord = null;
        target.ivSelected = null;
        target.viewBg = null;
    }
}
