/*
 * Abstract tracked holder for answers by a BaseAuthor; its no-arg constructor passes a null item
 * view to BaseTrackerViewHolder.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker;

import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseAuthor;
import com.dratenia.hljcommonlibrary.base_models.question.BaseAnswer;

public abstract class TrackerBaseAnswerViewHolder
        extends BaseTrackerViewHolder<BaseAnswer<BaseAuthor>> {

    protected TrackerBaseAnswerViewHolder() {
        super(null);
    }
}
