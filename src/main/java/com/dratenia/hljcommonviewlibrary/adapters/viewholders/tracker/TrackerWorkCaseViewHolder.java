/*
 * Holder for works shown as either packages or examples. On each setView, it tags the
 * subclass-supplied trackerView with a tag name, position, id, data type and extras, then
 * delegates the data binding to BaseViewHolder. The extras are property id, merchant id, cpm flag,
 * cpm source, extension data and child extras. Subclasses may override tagName, dataType and
 * cpmSource to change what is reported.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker;

import android.content.Context;
import android.view.View;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;

public abstract class TrackerWorkCaseViewHolder
        extends BaseViewHolder<Work> {


    public TrackerWorkCaseViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setView(
            final Context mContext, final Work item, final int subPosition, int rvType) {
        // Any exception while tagging, such as one from a null item, is printed and swallowed, so
        // super.setView still binds the item afterwards.
        try {
            HljVTTagger.buildTagger(trackerView())
                    .tagName(tagName(item))
                    .atPosition(subPosition)
                    .dataId(item.getId())
                    .dataType(dataType(item))
                    .addDataExtra("property_id", getPropertyId(item))
                    .addDataExtra("mid", getMerchantId(item))
                    .addDataExtra("cpm_flag", item.getCpm())
                    .addDataExtra("cpm_source", cpmSource())
                    .addDataExtra("dt_extend", item.getDtExtend())
                    .addChildDataExtra(item.getTrackExt())
                    .tag();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.setView(mContext, item, subPosition, rvType);
    }

    public String tagName(Work item) {

        // A non-zero commodity type counts as an example, while zero or a null item counts as a
        // package. For instance, a commodityType of 1 gives "example_item" here and "Example" from
        // dataType.
        return item != null && item.getCommodityType() != 0 ? "example_item" : "package_item";
    }

    public String dataType(Work item) {
        return item != null && item.getCommodityType() != 0 ? "Example" : "Package";
    }

    private Long getPropertyId(Work item) {
        try {
            long id = item.getPropertyId();
            if (id > 0) {
                return id;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    private Long getMerchantId(Work work) {
        try {
            // A null merchant makes getId throw; the exception is caught and null is returned, as
            // it is for an id of zero or less.
            long id = work.getMerchant()
                    .getId();
            if (id > 0) {
                return id;
            }
        } catch (Exception ignored) {
        }
        return null;
    }


    public String cpmSource() {
        return null;
    }

    public abstract View trackerView();
}
