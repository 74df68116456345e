package com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker;

import android.view.View;

import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.models.Poster;

/**
 * Poster holders share one tag; the tracked view is left to subclasses.
 */
public abstract class TrackerPosterViewHolder extends BaseTrackerViewHolder<Poster> {

    public TrackerPosterViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public String tagName() {
        return "poster_item";
    }
}
