/*
 * Connects the four view fields of SourceWorkViewHolder to views looked up by id under the given
 * root, and nulls them on unbind. Unlike the other source rows, there is no time view here.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljchatlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class SourceWorkViewHolder_ViewBinding implements Unbinder {
    private SourceWorkViewHolder target;

    @UiThread
    public SourceWorkViewHolder_ViewBinding(SourceWorkViewHolder target, View source) {
        this.target = target;

        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView
                .class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        // Each lookup throws at bind time if its id is missing from the layout or its view has an
        // unexpected type.
        target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SourceWorkViewHolder target = this.target;
        // unbind works once; the nulled target makes any later call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.tvTitle = null;
        target.tvPrice = null;
        target.tvSend = null;
    }
}
