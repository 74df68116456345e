/*
 * Holds a merchant's story-page data on top of the fields inherited from BaseServerMerchant,
 * filled by Gson from JSON keys such as "is_collected" and "merchant_vr". Instances pass between
 * Android components as Parcelables. writeToParcel first lets the superclass write its fields and
 * then appends this class's fields. The Parcel constructor reads them back in that same order,
 * through super(in) and then its own reads. A field added later must be written and read at the
 * same position in both methods, or every value after it is read from the wrong bytes.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BasePanorama;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.MerchantPrivilege;
import com.dratenia.hljcommonlibrary.models.Poster;

import java.util.List;

/**
 * 商家最美案例
 */

public class MerchantStoryMerchant extends BaseServerMerchant {

    @SerializedName("is_collected")
    private boolean isCollected;
    @SerializedName("show_company_license")
    private boolean showCompanyLicense;
    @SerializedName("other_merchant_num")
    private int otherMerchantNum;
    @SerializedName("active_works_pcount")
    private int activeWorksPcount;
    @SerializedName("privilege")
    private MerchantPrivilege privilege;
    @SerializedName("merchant_vr")
    private List<BasePanorama> panoramas;
    @SerializedName("real_photos")
    private List<BaseImage> realPhotos;
    @SerializedName("merchant_achievement")
    private List<Poster> merchantAchievement;
    @SerializedName("diary")
    private List<MerchantStoryDiary> diary;
    @SerializedName("finder_sub_page")
    private List<MerchantStorySubPage> finderSubPage;

    public boolean isCollected() {
        return isCollected;
    }

    public boolean isShowCompanyLicense() {
        return showCompanyLicense;
    }

    public int getOtherMerchantNum() {
        return otherMerchantNum;
    }

    public int getActiveWorksPcount() {
        return activeWorksPcount;
    }

    public MerchantPrivilege getPrivilege() {
        return privilege;
    }

    public List<BasePanorama> getPanoramas() {
        return panoramas;
    }

    public List<BaseImage> getRealPhotos() {
        return realPhotos;
    }

    public List<Poster> getMerchantAchievement() {
        return merchantAchievement;
    }

    public List<MerchantStoryDiary> getDiary() {
        return diary;
    }

    public List<MerchantStorySubPage> getFinderSubPage() {
        return finderSubPage;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Booleans take one byte each, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.isCollected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showCompanyLicense ? (byte) 1 : (byte) 0);
        dest.writeInt(this.otherMerchantNum);
        dest.writeInt(this.activeWorksPcount);
        // writeParcelable records the object's class name, or a null marker, before the object. So
        // privilege may be null, and the reader needs MerchantPrivilege's class loader to resolve
        // it.
        dest.writeParcelable(this.privilege, flags);
        // writeTypedList writes a count and then each element, with a marker for a null list that
        // createTypedArrayList turns back into null. So a null list and an empty list stay
        // distinct after the round trip.
        dest.writeTypedList(this.panoramas);
        dest.writeTypedList(this.realPhotos);
        dest.writeTypedList(this.merchantAchievement);
        dest.writeTypedList(this.diary);
        dest.writeTypedList(this.finderSubPage);
    }

    public MerchantStoryMerchant() {
    }

    /**
     * CREATOR calls this constructor. super(in) must run first because the superclass's values
     * come first in the parcel.
     */
    protected MerchantStoryMerchant(Parcel in) {
        super(in);
        this.isCollected = in.readByte() != 0;
        this.showCompanyLicense = in.readByte() != 0;
        this.otherMerchantNum = in.readInt();
        this.activeWorksPcount = in.readInt();
        this.privilege = in.readParcelable(MerchantPrivilege.class.getClassLoader());
        // Each list is rebuilt with its element type's own CREATOR, which must match the type
        // written at the same position in writeToParcel.
        this.panoramas = in.createTypedArrayList(BasePanorama.CREATOR);
        this.realPhotos = in.createTypedArrayList(BaseImage.CREATOR);
        this.merchantAchievement = in.createTypedArrayList(Poster.CREATOR);
        this.diary = in.createTypedArrayList(MerchantStoryDiary.CREATOR);
        this.finderSubPage = in.createTypedArrayList(MerchantStorySubPage.CREATOR);
    }

    @Override
    public int describeContents() {
        // None of the fields holds a file descriptor, so no content flags are reported.
        return 0;
    }

    /**
     * Android finds this static CREATOR field by name to rebuild instances; newArray lets it
     * allocate typed arrays of this class.
     */
    public static final Parcelable.Creator<MerchantStoryMerchant> CREATOR = new Parcelable
            .Creator<MerchantStoryMerchant>() {
        @Override
        public MerchantStoryMerchant createFromParcel(Parcel source) {
            return new MerchantStoryMerchant(source);
        }

        @Override
        public MerchantStoryMerchant[] newArray(int size) {
            return new MerchantStoryMerchant[size];
        }
    };
}
