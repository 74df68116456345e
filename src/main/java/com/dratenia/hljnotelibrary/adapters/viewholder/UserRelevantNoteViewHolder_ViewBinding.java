/*
 * Attaches the views of a UserRelevantNoteViewHolder to its fields and later releases them. The
 * constructor finds each id inside the source view and stores the view on the holder. unbind
 * clears the same five fields and drops the held target, so it can run only once per binding.
 */
package com.dratenia.hljnotelibrary.adapters.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljnotelibrary.R;

public class UserRelevantNoteViewHolder_ViewBinding implements Unbinder {
    private UserRelevantNoteViewHolder target;

    @UiThread
    public UserRelevantNoteViewHolder_ViewBinding(
            UserRelevantNoteViewHolder target,
            View source) {
        this.target = target;

        // Each lookup throws if the id is not found under source or the view is not of the
        // requested class. The quoted field name goes into that error message.
        target.tvRelevantHeader = Utils.findRequiredViewAsType(
                source,
                R.id.tv_relevant_header,
                "field 'tvRelevantHeader'",
                TextView.class);
        target.relevantHeaderLayout = Utils.findRequiredViewAsType(
                source,
                R.id.relevant_header_layout,
                "field 'relevantHeaderLayout'",
                LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(
                source,
                R.id.recycler_view,
                "field 'recyclerView'",
                RecyclerView.class);
        target.tvLookAll = Utils.findRequiredViewAsType(
                source,
                R.id.tv_look_all,
                "field 'tvLookAll'",
                TextView.class);
        // lineLayout is fetched as a plain View, so no type check or cast applies.
        target.lineLayout = Utils.findRequiredView(source, R.id.line_layout, "field 'lineLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        UserRelevantNoteViewHolder target = this.target;
        // Because target is nulled just below, any second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRelevantHeader = null;
        target.relevantHeaderLayout = null;
        target.recyclerView = null;
        target.tvLookAll = null;
        target.lineLayout = null;
    }
}
