/*
 * Extends BaseServerMerchant with popularity-list data: weekly page views, plus optional comment
 * and case lists read from JSON. The coupon is not read from JSON and only gets a value through
 * setCoupon.
 */
package com.dratenia.hljcommonlibrary.models.merchant;

import androidx.annotation.Nullable;

import com.dratenia.hljcommonlibrary.base_models.BaseComment;
import com.dratenia.hljcommonlibrary.base_models.BaseMerchantWork;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.coupon.MerchantCoupon;

import java.util.List;

public class PhotoPopularityMerchant extends BaseServerMerchant{
    /**
     * Gson skips transient fields by default. So the coupon is never read from JSON or written to
     * it, and holds only what setCoupon stores.
     */
    private transient MerchantCoupon coupon;
    private int weekPv;
    /**
     * Null when the JSON has no comment list, so callers must check before use.
     */
    @Nullable
    private List<BaseComment> commentList;
    private List<BaseMerchantWork> caseList;

    public MerchantCoupon getCoupon() {
        return coupon;
    }

    public void setCoupon(MerchantCoupon coupon) {
        this.coupon = coupon;
    }

    public int getWeekPv() {
        return weekPv;
    }

    public void setWeekPv(int weekPv) {
        this.weekPv = weekPv;
    }

    @Nullable
    public List<BaseComment> getCommentList() {
        return commentList;
    }

    public List<BaseMerchantWork> getCaseList() {
        return caseList;
    }
}
