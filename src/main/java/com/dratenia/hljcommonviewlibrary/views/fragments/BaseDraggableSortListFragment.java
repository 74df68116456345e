/*
 * Extends the simple list fragment with a drag-drop manager and a wrapped adapter, and releases
 * both when the view is destroyed.
 */
package com.dratenia.hljcommonviewlibrary.views.fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

public abstract class BaseDraggableSortListFragment<T> extends BaseSimpleListFragment<T>{

    private RecyclerViewDragDropManager dragDropManager;
    private RecyclerView.Adapter wrappedAdapter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each one is released after the base teardown and then nulled, so a later onDestroyView
        // finds nothing to release again.
        if (dragDropManager != null) {
            dragDropManager.release();
            dragDropManager = null;
        }

        if (wrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }
    }
}
