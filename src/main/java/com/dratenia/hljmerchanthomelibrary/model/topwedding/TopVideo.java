/*
 * Video model that adds a merchant id, a merchant and a display flag to the base video, and
 * reports analytics data keyed by the inherited id.
 */
package com.dratenia.hljmerchanthomelibrary.model.topwedding;

import com.dratenia.hljcommonlibrary.base_models.BaseVideo;
import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface;

import java.util.HashMap;
import java.util.Map;

public class TopVideo extends BaseVideo implements StatisticModelInterface {

    private long              merchantId;
    private TopWeddingMerchant merchant;
    /**
     * Set only through setGoneModel; no code here derives it.
     */
    private boolean isGoneModel;

    public boolean isGoneModel() {
        return isGoneModel;
    }

    public void setGoneModel(boolean goneModel) {
        isGoneModel = goneModel;
    }

    public long getMerchantId() {
        return merchantId;
    }


    public TopWeddingMerchant getMerchant() {
        return merchant;
    }

    @Override
    public Map<String, Object> statisticData() {
        Map<String, Object> data = new HashMap<>();
        // Uses the inherited getId. For example, id 7 gives {data_id=7, data_type=Video}.
        data.put("data_id", getId());
        data.put("data_type", "Video");
        return data;
    }

}
