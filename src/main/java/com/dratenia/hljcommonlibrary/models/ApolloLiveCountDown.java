/*
 * Plain bean of five long time values, each with a getter and a setter. Nothing here checks units,
 * ranges or any relation between them. Unset values read as zero.
 */
package com.dratenia.hljcommonlibrary.models;

public class ApolloLiveCountDown{
    private long couponTime;
    private long liveSaleCouponTime;
    private long followTime;
    private long recommendTime;
    /**
     * Not checked against the other four values. A zero here is indistinguishable from never set.
     */
    private long maxDurationTime;

    public long getCouponTime() {
        return couponTime;
    }

    public void setCouponTime(long couponTime) {
        this.couponTime = couponTime;
    }

    public long getLiveSaleCouponTime() {
        return liveSaleCouponTime;
    }

    public void setLiveSaleCouponTime(long liveSaleCouponTime) {
        this.liveSaleCouponTime = liveSaleCouponTime;
    }

    public long getFollowTime() {
        return followTime;
    }

    public void setFollowTime(long followTime) {
        this.followTime = followTime;
    }

    public long getRecommendTime() {
        return recommendTime;
    }

    public void setRecommendTime(long recommendTime) {
        this.recommendTime = recommendTime;
    }

    public long getMaxDurationTime() {
        return maxDurationTime;
    }

    public void setMaxDurationTime(long maxDurationTime) {
        this.maxDurationTime = maxDurationTime;
    }
}
