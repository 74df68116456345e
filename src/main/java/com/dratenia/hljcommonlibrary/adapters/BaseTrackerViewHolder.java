/*
 * Binds a row and, before the base class does its own binding, stores the position and model and
 * tags trackerView for view tracking when tagName is not empty. The tag data combines the model's
 * statisticData, when the model implements StatisticModelInterface, with the extras returned by
 * the overridable hooks. Subclasses pick the tag name, parent name, reported position and whether
 * hitTag or tag is used.
 */
package com.dratenia.hljcommonlibrary.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;

import java.util.Map;

public abstract class BaseTrackerViewHolder<T> extends BaseViewHolder<T> {
    public BaseTrackerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setView(Context context, T model, int position, int viewType) {
        this.itemPosition = position;
        this.item = model;
        // Tagging errors are printed and swallowed, so the base setView still runs.
        try {
            if (!TextUtils.isEmpty(tagName())) {
                HljVTTagger.Tagger tagger = HljVTTagger
                        .buildTagger(trackerView())
                        .tagName(tagName())
                        .tagParentName(parentTagName())
                        .atPosition(getPosition(position))
                        .addDataExtra(model instanceof StatisticModelInterface ?
                                ((StatisticModelInterface) model).statisticData() : null)
                        .addDataExtra(otherDataExtra(context,
                                model,
                                position,
                                viewType))
                        .addChildDataExtra(childDataExtra(context,
                                model,
                                position,
                                viewType));
                // isHitTag chooses between hitTag and tag on the same built tagger.
                if (isHitTag()) {
                    tagger.hitTag();
                } else {
                    tagger.tag();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.setView(context, model, position, viewType);
    }

    /**
     * Default adds nothing; a subclass returns extra keys for the row's own tag data.
     */
    public Map<String, Object> otherDataExtra(Context context, T model, int position, int viewType) {
        return null;
    }

    /**
     * Default adds nothing; the result goes to addChildDataExtra.
     */
    public Map<String, Object> childDataExtra(Context context, T model, int position, int viewType) {
        return null;
    }

    public abstract String tagName();

    public abstract View trackerView();

    public String parentTagName() {
        return null;
    }


    /**
     * Lets a subclass report a position to the tracker that differs from the bound position.
     */
    public int getPosition(int position) {
        return position;
    }


    public boolean isHitTag() {
        return false;
    }
}
