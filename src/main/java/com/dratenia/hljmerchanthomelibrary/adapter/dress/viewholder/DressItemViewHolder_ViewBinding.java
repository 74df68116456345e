/*
 * Fills the dress card holder's seven view fields by looking up each id in the inflated item view,
 * and clears those fields again on unbind. Each lookup goes through ButterKnife's
 * findRequiredViewAsType, which throws if the id is missing or the view has another type. The
 * quoted field name appears in that error message. unbind works once; a second call throws.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.dress.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class DressItemViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled; it is set to null on unbind, which also marks the
     * bindings as cleared.
     */
    private DressItemViewHolder target;

    @UiThread
    public DressItemViewHolder_ViewBinding(DressItemViewHolder target, View source) {
        this.target = target;

        target.slogansLayout = Utils.findRequiredViewAsType(source,
                R.id.slogans_layout,
                "field 'slogansLayout'",
                FlowLayout.class);
        target.imgCover = Utils.findRequiredViewAsType(source,
                R.id.img_cover,
                "field 'imgCover'",
                RoundedImageView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source,
                R.id.tv_price,
                "field 'tvPrice'",
                TextView.class);
        target.tvStyle = Utils.findRequiredViewAsType(source,
                R.id.tv_style,
                "field 'tvStyle'",
                TextView.class);
        target.rlContent = Utils.findRequiredViewAsType(source,
                R.id.rl_content,
                "field 'rlContent'",
                RelativeLayout.class);
        target.tvSign = Utils.findRequiredViewAsType(source,
                R.id.tv_sign,
                "field 'tvSign'",
                TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_title,
                "field 'tvTitle'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DressItemViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing anything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is nulled first, so even if a later line failed, the bindings would count as
        // cleared.
        this.target = null;

        // Dropping every view reference means the holder no longer keeps the item's views
        // reachable after unbind.
        target.slogansLayout = null;
        target.imgCover = null;
        target.tvPrice = null;
        target.tvStyle = null;
        target.rlContent = null;
        target.tvSign = null;
        target.tvTitle = null;
    }
}
