/*
 * Merchant ranking section whose entries are RankMerchant objects, and which supplies tracking
 * data through statisticData.
 */
package com.dratenia.hljcommonlibrary.models.rank;

import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class MerchantPropertyRank extends BasePropertyRank<RankMerchant> implements
        StatisticModelInterface {

    @Override
    public Map<String, Object> statisticData() {
        Map<String, Object> map = new HashMap<>();
        map.put("data_id", id);
        map.put("data_type", "MerchantRank");
        return map;
    }

}
