/*
 * Search-result work item that extends the base work with coupon, tags, category, collector count
 * and reference prices, and formats those prices for display. Small prices become whole yuan with
 * a ￥ prefix and 元 suffix. Larger ones are divided by ten thousand, rounded half-up to one decimal
 * and shown with 万, dropping a trailing .0. The min string adds 起 when no max is set, so the min
 * and max strings together render either a range or an open-ended starting price. getPropertyId
 * prefers a nested property's positive id over the inherited one.
 */
package com.dratenia.hljsearchlibrary.model;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseProperty;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.base_models.BaseWork;
import com.dratenia.hljcommonlibrary.models.SecondCategory;
import com.dratenia.hljcommonlibrary.models.coupon.MerchantCoupon;

import java.math.BigDecimal;
import java.util.List;

public class SearchWork extends BaseWork<BaseServerMerchant> {
    private MerchantCoupon coupon;
    @SerializedName(value = "coupon_info", alternate = {"couponInfo"})
    String couponInfo;
    @SerializedName(value = "merchant_tags", alternate = {"merchantTags"})
    List<String> merchantTags;
    /**
     * Single reference price as a whole number, unlike the double min/max pair.
     */
    private long referencePrice;
    private double referencePriceMax;
    private double referencePriceMin;
    private String publicPraise;
    @SerializedName(value = "second_category", alternate = {"secondCategory"})
    SecondCategory secondCategory;
    @SerializedName(value = "tour_tags", alternate = {"tourTags"})
    List<String> tourTags;
    @SerializedName(value = "collectors_count", alternate = {"collectorsCount"})
    int collectorsCount;
    BaseProperty property;

    /**
     * A min of 0 yields "￥0元" when a max exists and "" otherwise. A min below 1000 is rounded, so
     * 499.6 gives "￥500元", or "￥500元起" when max is 0. Otherwise it switches to 万: 12345 gives
     * "￥1.2万起" with no max, and "￥1.2万" with one.
     */
    public String getReferencePriceMinStr() {
        String referencePriceStr = null;
        if (referencePriceMin == 0) {
            referencePriceStr = String.valueOf(Math.round(referencePriceMin));
            if (referencePriceMax > 0) {
                referencePriceStr = "￥" + referencePriceStr + "元";
            } else {
                referencePriceStr = "";
            }
        } else if (referencePriceMin < 1000) {
            referencePriceStr = String.valueOf(Math.round(referencePriceMin));
            if (referencePriceMax == 0) {
                referencePriceStr = "￥" + referencePriceStr + "元起";
            } else {
                referencePriceStr = "￥" + referencePriceStr + "元";
            }
        } else {
            // BigDecimal.valueOf works from the double's decimal string, so half-up applies to the
            // visible digits: 15500 gives 1.55, which rounds to 1.6.
            double f = BigDecimal.valueOf(referencePriceMin / 10000).setScale(1, BigDecimal
                    .ROUND_HALF_UP)
                    .doubleValue();
            int i = (int) f;
            String priceW;
            // Drops a zero fraction, so 20000 shows as "2" instead of "2.0".
            if (f - i == 0.0) {
                priceW = String.valueOf(i);
            } else {
                priceW = String.valueOf(f);
            }
            if (referencePriceMax == 0) {
                priceW += "万起";
            } else {
                priceW += "万";
            }
            referencePriceStr = "￥" + priceW;
        }
        return referencePriceStr;
    }

    public String getReferencePriceMaxStr() {
        String referencePriceStr = null;
        // Returns null only when neither bound is positive. A positive min with max 0 gives "",
        // which leaves the min string with its 起 suffix as the whole display.
        if (referencePriceMin <= 0 && referencePriceMax <= 0) {
            return null;
        } else if (referencePriceMax == 0) {
            referencePriceStr = "";
        } else if (referencePriceMax < 1000) {
            // Example: a max of 800.6 rounds to 801, giving "￥801元".
            referencePriceStr = String.valueOf(Math.round(referencePriceMax));
            referencePriceStr = "￥" + referencePriceStr + "元";
        } else {
            double f = BigDecimal.valueOf(referencePriceMax / 10000).setScale(1, BigDecimal
                    .ROUND_HALF_UP)
                    .doubleValue();
            int i = (int) f;
            String priceW;
            if (f - i == 0.0) {
                priceW = String.valueOf(i);
            } else {
                priceW = String.valueOf(f);
            }
            priceW += "万";
            referencePriceStr = "￥" + priceW;
        }
        return referencePriceStr;
    }

    /**
     * Uses 10000 as its switch point, not 1000: 9999 gives "￥9999元" and 125000 gives "￥12.5万".
     * Zero or negative yields null.
     */
    public String getReferencePriceStr() {
        if (referencePrice <= 0) {
            return null;
        }
        String referencePriceStr;
        if (referencePrice < 10000) {
            referencePriceStr = String.valueOf(referencePrice);
            referencePriceStr = "￥" + referencePriceStr + "元";
        } else {
            // The d suffix forces floating division. Long division would truncate 125000 to 12
            // before rounding.
            double f = BigDecimal.valueOf(referencePrice / 10000d).setScale(1, BigDecimal.ROUND_HALF_UP)
                    .doubleValue();
            int i = (int) f;
            String priceW;
            if (f - i == 0.0) {
                priceW = String.valueOf(i);
            } else {
                priceW = String.valueOf(f);
            }
            priceW += "万";
            referencePriceStr = "￥" + priceW;
        }
        return referencePriceStr;
    }

    public double getReferencePriceMin() {
        return referencePriceMin;
    }

    public void setReferencePriceMin(double referencePriceMin) {
        this.referencePriceMin = referencePriceMin;
    }

    public double getReferencePriceMax() {
        return referencePriceMax;
    }

    public void setReferencePriceMax(double referencePriceMax) {
        this.referencePriceMax = referencePriceMax;
    }

    public String getPublicPraise() {
        // Maps null to "" so callers can pass the value straight to text views.
        return publicPraise == null ? "" : publicPraise;
    }

    public void setPublicPraise(String publicPraise) {
        this.publicPraise = publicPraise;
    }

    public MerchantCoupon getCoupon() {
        return coupon;
    }

    public void setCoupon(MerchantCoupon coupon) {
        this.coupon = coupon;
    }

    public List<String> getMerchantTags() {
        return merchantTags;
    }

    public List<String> getTourTags() {
        return tourTags;
    }

    public String getCouponInfo() {
        return couponInfo;
    }

    public SecondCategory getSecondCategory() {
        return secondCategory;
    }

    public int getCollectorsCount() {
        return collectorsCount;
    }

    @Override
    public long getPropertyId() {
        // A nested property id wins only when it is greater than 0; otherwise the inherited value
        // is used.
        if (property != null && property.getId() > 0) {
            return property.getId();
        }
        return super.getPropertyId();
    }

    @Override
    public String getCoverPath() {
        // Returns the inherited coverPath field as stored, without any processing the base getter
        // may add.
        return coverPath;
    }
}
