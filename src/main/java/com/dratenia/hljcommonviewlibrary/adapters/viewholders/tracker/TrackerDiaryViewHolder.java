package com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker;

import android.view.View;

import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;

/**
 * Diary holders share one tag; the tracked view is left to subclasses.
 */
public abstract class TrackerDiaryViewHolder extends BaseTrackerViewHolder<DiaryDetail> {

    public TrackerDiaryViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public String tagName() {
        return "diary_item";
    }
}
