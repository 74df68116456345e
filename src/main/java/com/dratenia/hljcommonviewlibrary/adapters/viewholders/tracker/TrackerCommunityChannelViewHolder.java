/*
 * Abstract, untracked holder for a community channel; its no-arg constructor passes a null item
 * view to BaseViewHolder.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.communitythreads.CommunityChannel;

public abstract class TrackerCommunityChannelViewHolder
        extends BaseViewHolder<CommunityChannel> {

    protected TrackerCommunityChannelViewHolder() {
        super(null);
    }
}
