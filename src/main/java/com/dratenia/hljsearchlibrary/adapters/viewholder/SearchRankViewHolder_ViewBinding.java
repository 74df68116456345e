/*
 * Finds the rank row's RecyclerView by id and stores it in the holder's field. unbind clears that
 * field and throws if it is called again after the bindings are cleared.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljsearchlibrary.R;

public class SearchRankViewHolder_ViewBinding implements Unbinder {
    private SearchRankViewHolder target;

    @UiThread
    public SearchRankViewHolder_ViewBinding(
            SearchRankViewHolder target,
            View source) {
        this.target = target;

        // This throws if the inflated layout has no view with this id, or if that view is not a
        // RecyclerView.
        target.recycleView = Utils.findRequiredViewAsType(source,
                R.id.recycle_view,
                "field 'recycleView'",
                RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchRankViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
    }
}
