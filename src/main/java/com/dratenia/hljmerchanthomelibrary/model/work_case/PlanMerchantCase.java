/*
 * Extends the merchant case with a single reference price, another-case model, a certification
 * flag with its link and share info, all mapped from JSON through Gson. writeToParcel appends the
 * reference price, the certification fields and the share info after the BaseMerchantCase data,
 * and the Parcel constructor reads them back in that order.
 */
package com.dratenia.hljmerchanthomelibrary.model.work_case;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.ShareInfo;

public class PlanMerchantCase extends BaseMerchantCase{

    @SerializedName(alternate = "referencePrice", value = "reference_price")
    private double referencePrice;
    @SerializedName(alternate = "otherCase", value = "other_case")
    private ShopOtherCaseModel otherCase;
    /**
     * No SerializedName here, so Gson matches only the JSON key "certified".
     */
    private int certified;
    @SerializedName(alternate = "certifiedUrl", value = "certified_url")
    private String certifiedUrl;
    @SerializedName(alternate = "shareInfo", value = "share_info")
    private ShareInfo share;

    public ShopOtherCaseModel getOtherCase() {
        return otherCase;
    }

    public double getReferencePrice() {
        return referencePrice;
    }

    public int getCertified() {
        return certified;
    }

    public String getCertifiedUrl() {
        return certifiedUrl;
    }

    public ShareInfo getShare() {
        return share;
    }

    /**
     * Must stay in step with the Parcel constructor, which reads these four values in the same
     * order after super's data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeDouble(this.referencePrice);
        dest.writeInt(this.certified);
        dest.writeString(this.certifiedUrl);
        dest.writeParcelable(this.share, flags);
    }

    public PlanMerchantCase(Parcel in) {
        super(in);
        this.referencePrice = in.readDouble();
        this.certified = in.readInt();
        this.certifiedUrl = in.readString();
        this.share = in.readParcelable(ShareInfo.class.getClassLoader());
    }

    /**
     * Declared separately from BaseMerchantCase.CREATOR so that unparceling through this class
     * yields PlanMerchantCase instances along with their extra fields.
     */
    public static final Parcelable.Creator<PlanMerchantCase> CREATOR = new Parcelable.Creator<PlanMerchantCase>() {
        @Override
        public PlanMerchantCase createFromParcel(Parcel source) {
            return new PlanMerchantCase(source);
        }

        @Override
        public PlanMerchantCase[] newArray(int size) {
            return new PlanMerchantCase[size];
        }
    };
}
