/*
 * Abstract, untracked holder for a community author; its no-arg constructor passes a null item
 * view to BaseViewHolder.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.communitythreads.CommunityAuthor;

public abstract class TrackerCommunityAuthorViewHolder
        extends BaseViewHolder<CommunityAuthor> {

    protected TrackerCommunityAuthorViewHolder() {
        super(null);
    }

}
