/*
 * Tags Merchant rows as "merchant_item"; otherDataExtra returns a fresh map per call whose single
 * entry cpm_source comes from cpmSource, so a subclass reports its source by overriding cpmSource
 * alone.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker;

import android.content.Context;
import android.view.View;

import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.models.Merchant;

import java.util.HashMap;
import java.util.Map;

/**
 * Merchant holders share one tag and report their cpm source; the tracked view is left to subclasses.
 */
public abstract class TrackerMerchantViewHolder extends BaseTrackerViewHolder<Merchant> {

    public TrackerMerchantViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public String tagName() {
        return "merchant_item";
    }

    public String cpmSource() {
        return null;
    }

    @Override
    public Map<String, Object> otherDataExtra(Context context, Merchant item, int position, int viewType) {
        Map<String, Object> map = new HashMap<>();
        // The entry is present even when cpmSource keeps its null default.
        map.put("cpm_source", cpmSource());
        return map;
    }
}
