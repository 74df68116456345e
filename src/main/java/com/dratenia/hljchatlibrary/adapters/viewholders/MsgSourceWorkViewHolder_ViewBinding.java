/*
 * Binds MsgSourceWorkViewHolder's cover, title, price and card fields from the given root view by
 * id. unbind reverses this by nulling each field and dropping the holder reference, after which
 * another unbind throws.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljchatlibrary.R;
import com.dratenia.hljcommonlibrary.views.widgets.cardview.CardView;

public class MsgSourceWorkViewHolder_ViewBinding implements Unbinder {
    private MsgSourceWorkViewHolder target;

    @UiThread
    public MsgSourceWorkViewHolder_ViewBinding(MsgSourceWorkViewHolder target, View source) {
        // Kept only for unbind, which clears it to mark the bindings as released.
        this.target = target;

        // A missing view or a view of another type fails here with a message naming the field, so
        // the layout must supply all four ids.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'",
                ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
                TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'",
                TextView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'",
                CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgSourceWorkViewHolder target = this.target;
        // A repeat unbind is an error rather than a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.tvTitle = null;
        target.tvPrice = null;
        target.cardView = null;
    }
}
