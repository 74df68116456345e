package com.ixtefen.hljmvlibrary.viewholder;

import android.view.View;

import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.ixtefen.hljmvlibrary.models.MvTemplateListBean;

/**
 * The tracked holder of an MV template in the template lists; each list gives its tag and view.
 */
public abstract class TrackerMvListVideoHolder extends BaseTrackerViewHolder<MvTemplateListBean> {

    public TrackerMvListVideoHolder(View itemView) {
        super(itemView);
    }
}
