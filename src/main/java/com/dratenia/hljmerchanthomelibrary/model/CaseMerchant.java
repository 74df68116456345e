/*
 * Extends the shared server merchant model with extras for the case page: tags, fan and case
 * counts, promises, seniority, a rank position, distance, a reference price and an achievement
 * poster. Several getters turn raw numbers into display text. Missing or zero comment statistics
 * show as "-", and unknown seniority or rank shows as an empty string. Parcelling writes the
 * superclass data first, then the extra fields in a fixed order that the Parcel constructor
 * repeats.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class CaseMerchant extends BaseServerMerchant implements Parcelable {
    @SerializedName(value = "merchant_tags")
    List<BaseMark> merchantTags;

    /**
     * Here the camelCase key is the primary name and snake_case the alternate; Gson reads either
     * key and writes caseReferencePrice when serialising.
     */
    @SerializedName(alternate = {"case_reference_price"}, value = "caseReferencePrice")
    private double caseReferencePrice;

    @SerializedName(value = "fans_count", alternate = {})
    int fansCount;

    @SerializedName(value = "merchant_promise", alternate = {})
    private List<String> merchantPromises;

    @SerializedName(value = "working_seniority", alternate = {})
    private int workingSeniority;

    private int position;

    @SerializedName(value = "active_cases_pcount", alternate = {})
    private int activeCasesPcount;

    private String distance;

    @SerializedName(value = "merchant_achievement", alternate = {"merchantAchievement"})
    Poster merchantAchievement;

    @Nullable
    public Poster getMerchantAchievement() {
        return merchantAchievement;
    }

    public double getCaseReferencePrice() {
        return caseReferencePrice;
    }

    /**
     * Builds a seniority label from workingSeniority, e.g. 5 gives "从业5年"; 0 or a negative value
     * gives an empty string.
     */
    public String getEmployedTime() {
        if (workingSeniority > 0) {
            return "从业" + workingSeniority + "年";
        }
        return "";
    }

    /**
     * Maps position 1 to 4 onto four rank labels; any other value, including 0 when the field was
     * absent, gives an empty string.
     */
    public String getTitle() {
        switch (position) {
            case 1:
                return "资深";
            case 2:
                return "专家";
            case 3:
                return "总监";
            case 4:
                return "首席";
            default:
                return "";
        }
    }

    /**
     * Returns "-" when comment statistics are missing or the score is 0; otherwise returns the
     * String.valueOf form of the score.
     */
    public String getScore() {
        if (getCommentStatistics() != null) {
            if (getCommentStatistics().getScore() == 0) {
                return "-";
            } else {
                return String.valueOf(getCommentStatistics().getScore());
            }
        } else {
            return "-";
        }
    }

    /**
     * Caps the shown count: missing statistics or a count of 0 give "-", 37 gives "37" and 1200
     * gives "999+".
     */
    public String getTotalGoodCount() {
        if (getCommentStatistics() != null) {
            if (getCommentStatistics().getTotalGoodCount() == 0) {
                return "-";
            } else if (getCommentStatistics().getTotalGoodCount() > 999) {
                return "999+";
            } else {
                return String.valueOf(getCommentStatistics().getTotalGoodCount());
            }
        } else {
            return "-";
        }
    }

    public List<BaseMark> getMerchantTags() {
        return merchantTags;
    }

    public int getFansCount() {
        return fansCount;
    }

    /**
     * Wraps each promise string in double quotes and uses it as the name of a new BaseMark, e.g.
     * abc becomes "abc"; returns a fresh list, which is empty when there are no promises.
     */
    public List<BaseMark> getMerchantPromise() {
        List<BaseMark> merchantPromiseMarks = new ArrayList<>();
        if (!CommonUtil.isCollectionEmpty(merchantPromises)) {
            for (String merchantPromise : merchantPromises) {
                BaseMark baseMark = new BaseMark();
                baseMark.setName("\"" + merchantPromise + "\"");
                merchantPromiseMarks.add(baseMark);
            }
        }
        return merchantPromiseMarks;
    }


    public int getActiveCasesPcount() {
        return activeCasesPcount;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * Writes the superclass fields first, then tags, fan count, promises, seniority, position,
     * case count and distance; CaseMerchant(Parcel) must read them in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.merchantTags);
        dest.writeInt(this.fansCount);
        dest.writeStringList(this.merchantPromises);
        dest.writeInt(this.workingSeniority);
        dest.writeInt(this.position);
        dest.writeInt(this.activeCasesPcount);
        dest.writeString(this.distance);
    }

    public CaseMerchant() {
    }

    /**
     * Mirrors writeToParcel: super(in) consumes the base fields before the extras are read.
     */
    protected CaseMerchant(Parcel in) {
        super(in);
        this.merchantTags = in.createTypedArrayList(BaseMark.CREATOR);
        this.fansCount = in.readInt();
        this.merchantPromises = in.createStringArrayList();
        this.workingSeniority = in.readInt();
        this.position = in.readInt();
        this.activeCasesPcount = in.readInt();
        this.distance = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CaseMerchant> CREATOR = new Creator<CaseMerchant>() {
        @Override
        public CaseMerchant createFromParcel(Parcel source) {
            return new CaseMerchant(source);
        }

        @Override
        public CaseMerchant[] newArray(int size) {
            return new CaseMerchant[size];
        }
    };
}
