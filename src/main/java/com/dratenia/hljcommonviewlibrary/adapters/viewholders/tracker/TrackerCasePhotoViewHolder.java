/*
 * Abstract, untracked holder for a list of case photos; its no-arg constructor passes a null item
 * view to BaseViewHolder.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.CasePhoto;

import java.util.List;

public abstract class TrackerCasePhotoViewHolder
        extends BaseViewHolder<List<CasePhoto>> {

    protected TrackerCasePhotoViewHolder() {
        super(null);
    }
}
