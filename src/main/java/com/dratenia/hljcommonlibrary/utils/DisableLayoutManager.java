/*
 * Extends LinearLayoutManager, whose default orientation is vertical, with a flag that
 * setScrollDisable toggles to stop vertical scrolling while horizontal scrolling stays unchanged.
 */
package com.dratenia.hljcommonlibrary.utils;

import androidx.recyclerview.widget.LinearLayoutManager;

public class DisableLayoutManager extends LinearLayoutManager {

    private boolean isScrollDisable;

    @Override
    public boolean canScrollVertically() {
        // Returns false while the flag is set, so RecyclerView ignores vertical drags and flings.
        return !isScrollDisable && super.canScrollVertically();
    }

    public void setScrollDisable(boolean scrollDisable) {
        isScrollDisable = scrollDisable;
    }

    protected DisableLayoutManager() {
        super(null);
    }
}
