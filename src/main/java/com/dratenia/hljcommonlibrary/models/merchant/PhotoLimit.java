/*
 * Read-only Gson model grouping a photography limited-buy page: a list of strategies, a LimitBuy
 * discount read from "limit_buy_discount", and poster data.
 */
package com.dratenia.hljcommonlibrary.models.merchant;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.modelwrappers.PosterData;

import java.util.List;

public class PhotoLimit {
        private List<PhotoStrategy> strategy;
        @SerializedName("limit_buy_discount")
        private LimitBuy limitBuy;
        private PosterData poster;

        public List<PhotoStrategy> getStrategy() {
                return strategy;
        }

        public LimitBuy getLimitBuy() {
                return limitBuy;
        }

        public PosterData getPoster() {
                return poster;
        }

}
