/*
 * Maps a merchant work case from JSON through Gson on top of BaseMerchantWork, adding an address,
 * marks, a reference price range, header media and shoot and wedding dates. Most keys are accepted
 * in both snake_case and camelCase through Gson's alternate names. getReferencePriceStr builds a
 * price label with its own thresholds, getVideoMedia picks the first video from the header media,
 * and getShootDay prefers the wedding date. writeToParcel and the Parcel constructor append and
 * read these fields after the superclass data in one fixed order, which subclasses then extend.
 */
package com.dratenia.hljmerchanthomelibrary.model.work_case;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.base_models.BaseMerchantWork;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;
import com.dratenia.hljmerchanthomelibrary.model.CaseMedia;

import java.math.BigDecimal;
import java.util.List;

import org.joda.time.DateTime;

public class BaseMerchantCase extends BaseMerchantWork {

    @SerializedName("address")
    private String address;
    /**
     * value is the snake_case key and alternate lets Gson also read the camelCase key; if both
     * appear, the one parsed last wins.
     */
    @SerializedName(alternate = "referencePriceMin", value = "reference_price_min")
    private double referencePriceMin;
    @SerializedName(alternate = "referencePriceMax", value = "reference_price_max")
    private double referencePriceMax;
    @SerializedName(alternate = "headerMedia", value = "header_media")
    private List<CaseMedia> headerMedias;
    @SerializedName(alternate = "shootDay", value = "shoot_day")
    private DateTime shootDay;
    @SerializedName(alternate = "weddingDay", value = "wedding_day")
    private DateTime weddingDay;
    @SerializedName("marks")
    public List<BaseMark> marks;

    public String getAddress() {
        return address;
    }

    public List<BaseMark> getMarks() {
        return marks;
    }

    public double getReferencePriceMin() {
        return referencePriceMin;
    }

    public double getReferencePriceMax() {
        return referencePriceMax;
    }

    public List<CaseMedia> getHeaderMedias() {
        return headerMedias;
    }

    /**
     * Returns null when both bounds are at or below zero; otherwise a maximum below 1000 selects
     * the yuan branch and anything from 1000 up selects the ten-thousand branch.
     */
    public String getReferencePriceStr() {
        if (referencePriceMin <= 0 && referencePriceMax <= 0) {
            return null;
        }

        if (referencePriceMax < 1000) {
            String minPrice = String.valueOf(Math.round(referencePriceMin));
            String maxPrice = String.valueOf(Math.round(referencePriceMax));
            if (referencePriceMax == 0) {
                // A minimum-only price above 1000 is still shown in ten-thousands, e.g. 25000
                // gives "参考价：￥2.5万起", while 800 gives "参考价：￥800元起" and exactly 1000 gives
                // "参考价：￥1000元起".
                if(referencePriceMin>1000){
                    double price = BigDecimal.valueOf(referencePriceMin / 10000).setScale(1, BigDecimal
                            .ROUND_HALF_UP)
                            .doubleValue();
                    String priceStr = ((price - (int) price) == 0 ? String.valueOf((int) price):
                            String.valueOf(price));
                    return String.format("参考价：￥%s万起", priceStr);
                }
                return String.format("参考价：￥%s元起", minPrice);
            } else {
                // Both bounds rounded to whole yuan, e.g. 300 and 900 give "参考价：￥300元-￥900元".
                return String.format("参考价：￥%s元-￥%s元", minPrice, maxPrice);
            }
        }

        // Rounded half-up to one decimal in ten-thousands with any trailing ".0" dropped, e.g. min
        // 5000 and max 20000 give "参考价：￥0.5万-￥2万".
        double minPrice = BigDecimal.valueOf(referencePriceMin / 10000).setScale(1, BigDecimal
                .ROUND_HALF_UP)
                .doubleValue();
        double maxPrice = BigDecimal.valueOf(referencePriceMax / 10000).setScale(1, BigDecimal
                .ROUND_HALF_UP)
                .doubleValue();

        String minPriceStr = ((minPrice - (int) minPrice) == 0 ? String.valueOf((int) minPrice) :
                String.valueOf(minPrice));
        String maxPriceStr = ((maxPrice - (int) maxPrice) == 0 ? String.valueOf((int) maxPrice) :
                String.valueOf(maxPrice));

        if (referencePriceMax == 0) {
            return String.format("参考价：￥%s万起", minPriceStr);
        } else {
            if (referencePriceMin == 0) {
                return String.format("参考价：￥%s元-￥%s万", minPriceStr, maxPriceStr);
            } else {
                return String.format("参考价：￥%s万-￥%s万", minPriceStr, maxPriceStr);
            }
        }
    }

    /**
     * Returns the first header media item whose isVideo is true, or null when the list is null,
     * empty or has no video.
     */
    public CaseMedia getVideoMedia() {
        if(CommonUtil.isCollectionEmpty(headerMedias)){
            return null;
        }
        for(CaseMedia media:headerMedias){
            if(media.isVideo()){
                return media;
            }
        }
        return null;
    }


    /**
     * The wedding day takes precedence, so while weddingDay is set, a value stored through
     * setShootDay is not returned here.
     */
    public DateTime getShootDay() {
        return weddingDay == null ? shootDay : weddingDay;
    }

    public void setShootDay(DateTime shootDay) {
        this.shootDay = shootDay;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.address);
        dest.writeTypedList(this.marks);
        dest.writeDouble(this.referencePriceMin);
        dest.writeDouble(this.referencePriceMax);
        dest.writeTypedList(this.headerMedias);
        // DateTime values go through the HljTimeUtils helpers, and the constructor must read them
        // back with the matching helper in the same shootDay-then-weddingDay order.
        HljTimeUtils.writeDateTimeToParcel(dest, this.shootDay);
        HljTimeUtils.writeDateTimeToParcel(dest,this.weddingDay);
    }

    public BaseMerchantCase() {
    }

    /**
     * Reads the superclass data first, then this class's fields in exactly the order writeToParcel
     * wrote them; PlanMerchantCase relies on this order for the data it appends after them.
     */
    protected BaseMerchantCase(Parcel in) {
        super(in);
        this.address = in.readString();
        this.marks = in.createTypedArrayList(BaseMark.CREATOR);
        this.referencePriceMin = in.readDouble();
        this.referencePriceMax = in.readDouble();
        this.headerMedias = in.createTypedArrayList(CaseMedia.CREATOR);
        this.shootDay = HljTimeUtils.readDateTimeToParcel(in);
        this.weddingDay=HljTimeUtils.readDateTimeToParcel(in);
    }

    public static final Parcelable.Creator<BaseMerchantCase> CREATOR = new Parcelable.Creator<BaseMerchantCase>() {
        @Override
        public BaseMerchantCase createFromParcel(Parcel source) {
            return new BaseMerchantCase(source);
        }

        @Override
        public BaseMerchantCase[] newArray(int size) {
            return new BaseMerchantCase[size];
        }
    };
}
