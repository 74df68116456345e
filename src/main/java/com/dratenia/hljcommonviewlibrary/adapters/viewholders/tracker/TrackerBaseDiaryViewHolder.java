/*
 * Abstract tracked holder for diaries that only fixes the tracking tag name to "diary_item"; the
 * tracked view and the data binding come from the base class or subclasses.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker;

import android.view.View;

import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.base_models.diary.BaseDiary;

public abstract class TrackerBaseDiaryViewHolder extends BaseTrackerViewHolder<BaseDiary> {
    public TrackerBaseDiaryViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public String tagName() {
        return "diary_item";
    }
}
