/*
 * Connects CardThemeTypeViewHolder's three view fields to their views by id: the constructor looks
 * each one up in source with Utils.findRequiredViewAsType, and unbind sets them back to null.
 */
package com.dratenia.hljcardlibrary.adapter.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcardlibrary.R;
import com.dratenia.hlj_widget.overscroll.view.OverScrollHorizontalLayout;

public class CardThemeTypeViewHolder_ViewBinding implements Unbinder {
    private CardThemeTypeViewHolder target;

    @UiThread
    public CardThemeTypeViewHolder_ViewBinding(CardThemeTypeViewHolder target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
        target.mScrollRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view,
                "field 'mScrollRecyclerView'", OverScrollHorizontalLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardThemeTypeViewHolder target = this.target;
        // unbind works only once; a second call finds target already null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so even a later failure leaves this
        // binding marked as used.
        this.target = null;

        target.titleTv = null;
        target.countTv = null;
        target.mScrollRecyclerView = null;
    }
}
