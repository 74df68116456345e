/*
 * Tracked holder for merchants that uses the tag name "merchant_item". After the base setView
 * runs, it registers a preload record on the item view made of the merchant id, the type
 * "Merchant" and the update time. Its extra tracking data holds property_id only when that value
 * is positive. It also always holds cpm_source, which subclasses change by overriding cpmSource.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker;

import android.content.Context;
import android.view.View;

import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.models.PreloadData;

import java.util.HashMap;
import java.util.Map;

public abstract class TrackerBaseFinerMerchantViewHolder
        extends BaseTrackerViewHolder<BaseServerMerchant> {

    public TrackerBaseFinerMerchantViewHolder(View itemView) {
        super(itemView);
    }


    @Override
    public String tagName() {
        return "merchant_item";
    }

    @Override
    public void setView(Context mContext, BaseServerMerchant item, int position, int type) {
        super.setView(mContext, item, position, type);
        //预加载
        HljVTTagger.buildTagger(itemView)
                .preload(new PreloadData(item.getId(), "Merchant", item.getUpdatedAt()));
    }

    public String cpmSource() {
        return null;
    }

    @Override
    public Map<String, Object> otherDataExtra(
            Context mContext, BaseServerMerchant item, int position, int type) {
        HashMap<String, Object> map = new HashMap<>();

        Long propertyId = getPropertyId(item);
        if (propertyId != null && propertyId > 0) {
            map.put("property_id", propertyId);
        }
        // The key is put even when cpmSource returns null, as it does by default, so the map then
        // holds a null value.
        map.put("cpm_source", cpmSource());
        return map;
    }

    protected Long getPropertyId(BaseServerMerchant item) {
        // Any exception from reading the id, such as one from a null item, gives the same null
        // result as an id of zero or less.
        try {
            long id = item.getPropertyId();
            if (id > 0) {
                return id;
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
