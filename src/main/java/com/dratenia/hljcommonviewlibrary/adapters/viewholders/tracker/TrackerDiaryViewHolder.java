/*
 * Tags DiaryDetail rows as "diary_item" and routes childDataExtra to getChildExtraData, which sees
 * only the item, so subclasses supply child tracking data without the context, position or view
 * type.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker;

import java.util.Map;
import android.content.Context;
import android.view.View;

import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;

public abstract class TrackerDiaryViewHolder extends BaseTrackerViewHolder<DiaryDetail> {

    public TrackerDiaryViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public String tagName() {
        return "diary_item";
    }

    /**
     * Extra data for the holder's child views (the item's tracking children); none by default.
     */
    public Map<String, Object> getChildExtraData(DiaryDetail item) {
        return null;
    }

    @Override
    public Map<String, Object> childDataExtra(Context context, DiaryDetail model, int position, int viewType) {
        // Context, position and view type are dropped here; a subclass needing them overrides
        // childDataExtra instead.
        return getChildExtraData(model);
    }
}
