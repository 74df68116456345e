/*
 * HTTP page whose data is a list of star cases plus one planner under the person key. The
 * emptiness test takes the planner into account.
 */
package com.dratenia.hljmerchanthomelibrary.model.topwedding;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljhttplibrary.entities.HljHttpData;

import java.util.List;

public class TopPlannerData extends HljHttpData<List<TopWeddingStarCase>> {
    @SerializedName(value = "person")
    TopPlanner person;

    public TopPlanner getTopPlanner() {
        return person;
    }

    @Override
    public boolean isEmpty() {
        // Empty only when all three hold. For example, a response with a person but no cases and
        // total 0 is not empty.
        return CommonUtil.isCollectionEmpty(getData()) && person == null && getTotalCount
                () <= 0;
    }
}
