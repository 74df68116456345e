/*
 * Pairs a ranking's header with its ordered list of ranked entries. Both are returned unchanged
 * and may be null.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel;

import java.util.List;

public class HotelRankInfo {
    HotelRankHead activityInfo;
    List<RankTop> topList;

    public HotelRankHead getActivityInfo() {
        return activityInfo;
    }

    public List<RankTop> getTopList() {
        return topList;
    }
}
