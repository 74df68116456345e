/*
 * Implemented by a fragment or holder to expose its current ChildRecyclerView.
 */
package com.dratenia.hljcommonviewlibrary.widgets.nested;

public interface FindChildRecyclerViewHelper {
    ChildRecyclerView getCurrentRecyclerView();
}
