/*
 * Extends CaseInfo with wedding-planning case data: a price and minimum price, a hotel, a
 * certification value and link, and channel properties. Most annotations list a camelCase key with
 * a snake_case alternate, so Gson fills the field from either spelling. getReferencePrice falls
 * back to the minimum price when the main price is 0. Parceling writes CaseInfo's data first and
 * then the six fields here, and the Parcel constructor reads them in the same order.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseHotel;
import com.dratenia.hljmerchanthomelibrary.model.work_case.ChannelProps;

/**
 * 婚礼策划案例信息
 */
public class PlanCaseInfo extends CaseInfo {

    @SerializedName(value = "referencePriceMin", alternate = {"reference_price_min"})
    private double referencePriceMin;
    @SerializedName(value = "referencePrice", alternate = {"reference_price"})
    private double referencePrice;
    /**
     * With no annotation, Gson reads the keys "hotel" and "certified" by field name only, with no
     * snake_case alternate.
     */
    private BaseHotel hotel;
    private int certified;
    @SerializedName(value = "certifiedUrl", alternate = {"certified_url"})
    private String certifiedUrl;
    @SerializedName(value = "weddingPlan", alternate = {"wedding_plan"})
    private ChannelProps weddingPlanProps;

    public double getReferencePriceMin() {
        return referencePriceMin;
    }

    public double getReferencePrice() {
        // Only an exact 0 triggers the fallback. For example, a price of 0 (or a missing one) with
        // a minimum of 2999 returns 2999, while a price of 5000 with a minimum of 2999 returns
        // 5000.
        return referencePrice == 0 ? referencePriceMin : referencePrice;
    }

    public BaseHotel getHotel() {
        return hotel;
    }

    public int getCertified() {
        return certified;
    }

    public String getCertifiedUrl() {
        return certifiedUrl;
    }

    public ChannelProps getWeddingPlanProps() {
        return weddingPlanProps;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, matching super(in) running first in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeDouble(this.referencePriceMin);
        dest.writeDouble(this.referencePrice);
        // writeParcelable records class names, so hotel and weddingPlanProps may be null and are
        // rebuilt with their own class loaders.
        dest.writeParcelable(this.hotel, flags);
        dest.writeInt(this.certified);
        dest.writeString(this.certifiedUrl);
        dest.writeParcelable(this.weddingPlanProps, flags);
    }

    protected PlanCaseInfo(Parcel in) {
        super(in);
        this.referencePriceMin = in.readDouble();
        this.referencePrice = in.readDouble();
        this.hotel = in.readParcelable(BaseHotel.class.getClassLoader());
        this.certified = in.readInt();
        this.certifiedUrl = in.readString();
        this.weddingPlanProps = in.readParcelable(ChannelProps.class.getClassLoader());
    }

    /**
     * Rebuilds through the PlanCaseInfo constructor, so a parceled plan case comes back as a
     * PlanCaseInfo and keeps its extra fields.
     */
    public static final Creator<PlanCaseInfo> CREATOR = new Creator<PlanCaseInfo>() {
        @Override
        public PlanCaseInfo createFromParcel(Parcel source) {
            return new PlanCaseInfo(source);
        }

        @Override
        public PlanCaseInfo[] newArray(int size) {
            return new PlanCaseInfo[size];
        }
    };
}
