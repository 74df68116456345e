/*
 * Binds CheckTrackDetailActivity's three tab labels, its list and its empty view to views found by
 * id under a root view, and sets them back to null on unbind. Every lookup is required and typed,
 * so a missing id or a view of the wrong class fails during construction rather than later in the
 * activity.
 */
package com.dratenia.hljdebuglibrary.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljdebuglibrary.R;

public class CheckTrackDetailActivity_ViewBinding implements Unbinder {
    private CheckTrackDetailActivity target;

    @UiThread
    public CheckTrackDetailActivity_ViewBinding(CheckTrackDetailActivity target, View source) {
        // Kept so unbind can find the activity whose fields it must clear.
        this.target = target;

        target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab_1, "field 'tvTab1'", TextView.class);
        target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab_2, "field 'tvTab2'", TextView.class);
        target.tvTab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab_3, "field 'tvTab3'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckTrackDetailActivity target = this.target;
        // A second unbind throws, because the stored target is cleared before the fields are
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTab1 = null;
        target.tvTab2 = null;
        target.tvTab3 = null;
        target.recyclerView = null;
        target.emptyView = null;
    }
}
