/*
 * Connects CommunityEventHistoryViewHolder to its layout: the constructor finds each view by id
 * under source and stores it in the matching holder field, and unbind clears those fields again.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;

public class CommunityEventHistoryViewHolder_ViewBinding implements Unbinder {
    private CommunityEventHistoryViewHolder target;

    /**
     * Each lookup fails with an exception naming the field when the id is absent under source or,
     * for the typed lookups, when the view has another class.
     */
    @UiThread
    public CommunityEventHistoryViewHolder_ViewBinding(
            CommunityEventHistoryViewHolder target,
            View source) {
        this.target = target;

        target.tvEventTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_event_title,
                "field 'tvEventTitle'",
                TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source,
                R.id.recycler_view,
                "field 'recyclerView'",
                RecyclerView.class);
        target.tvGoEvent = Utils.findRequiredViewAsType(source,
                R.id.tv_go_event,
                "field 'tvGoEvent'",
                TextView.class);
        // Looked up as plain View, so no class check applies.
        target.lineLayout = Utils.findRequiredView(source, R.id.line_layout, "field 'lineLayout'");
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityEventHistoryViewHolder target = this.target;
        // Unbind works once; a second call throws because target was already cleared.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.tvEventTitle = null;
        target.recyclerView = null;
        target.tvGoEvent = null;
        target.lineLayout = null;
        target.divider = null;
    }
}
