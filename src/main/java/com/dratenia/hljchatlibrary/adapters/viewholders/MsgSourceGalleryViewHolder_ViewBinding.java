/*
 * Binds MsgSourceGalleryViewHolder's view fields by looking up four child views of the given root
 * by id and assigning them into the holder. unbind hands the references back by nulling every
 * field and dropping the holder, so a second call fails.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljchatlibrary.R;
import com.dratenia.hljcommonlibrary.views.widgets.cardview.CardView;

public class MsgSourceGalleryViewHolder_ViewBinding implements Unbinder {
    private MsgSourceGalleryViewHolder target;

    @UiThread
    public MsgSourceGalleryViewHolder_ViewBinding(MsgSourceGalleryViewHolder target, View source) {
        // The holder is kept only so that unbind can later null its fields.
        this.target = target;

        // Each lookup fails at once with a message naming the field if the view is missing or has
        // another type, so the layout must contain all four ids.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field " +
                "'recyclerView'", RecyclerView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'",
                TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'",
                TextView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'",
                CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgSourceGalleryViewHolder target = this.target;
        // Guards against a second unbind; target is set to null right after so this check trips on
        // repeat calls.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvDes = null;
        target.tvDetail = null;
        target.cardView = null;
    }
}
