/*
 * Merchant data shown on a work's detail page, filled from JSON by Gson and passed as a Parcelable
 * inside DetailWork. Some getters turn stored numbers into display text: years of work, a rank
 * label, and score and good-review counts that show "-" when missing or zero. The privilege and
 * coupons are created empty on first read. The Parcel constructor reads fields in the same order
 * writeToParcel writes them, after the superclass part.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.base_models.BaseMerchant;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.MerchantPrivilege;
import com.dratenia.hljcommonlibrary.models.coupon.MerchantCoupon;

import java.util.ArrayList;
import java.util.List;

/**
 * getCommentStatistics, used by the score getters, is inherited.
 */
public class DetailWorkMerchant extends BaseServerMerchant implements Parcelable {

    @SerializedName("city")
    private String                city;
    @SerializedName("is_trip_shoot")
    private boolean               isTripShoot;
    @SerializedName("fans_count")
    private int                   fansCount;
    @SerializedName("active_works_pcount")
    private int                   activeWorksPcount;
    @SerializedName("active_cases_pcount")
    private int                   activeCasesPcount;
    @SerializedName("privilege")
    private MerchantPrivilege     privilege;
    @SerializedName("coupons")
    private List<MerchantCoupon>  coupons;
    /**
     * Package-private, with no default list, so getMerchantTags can return null.
     */
    @SerializedName("merchant_tags")
    List<BaseMark> merchantTags;

    @SerializedName(value = "is_busy" ,alternate = "isBusy")
    private boolean isBusy;
    /**
     * A count of years of work, turned into text by getEmployedTime.
     */
    @SerializedName(value = "working_seniority" ,alternate = "workingSeniority")
    private int employedTime;
    /**
     * A numeric rank code from "position", not a text title; getTitle maps it to a label.
     */
    @SerializedName("position")
    private int title;
    @SerializedName(value = "full_address" ,alternate = "fullAddress")
    private String fullAddress;

    /**
     * Has no SerializedName, so under Gson's default naming its key is "group".
     */
    private BaseMerchant group;

    public String getFullAddress() {
        return fullAddress;
    }

    public boolean isBusy() {
        return isBusy;
    }

    public String getEmployedTime() {
        // Example: 5 gives "从业5年"; 0 or a negative value gives an empty string.
        if(employedTime>0){
            return "从业"+employedTime+"年";
        }
        return "";
    }

    public String getTitle() {
        // Only codes 1 to 4 have labels. Any other code, including the default 0, falls through to
        // an empty string.
        switch (title){
            case 1:return "资深";
            case 2:return "专家";
            case 3:return "总监";
            case 4:return "首席";
        }
        return "";
    }

    /**
     * Missing statistics or a score of exactly zero both show "-". Any other score is shown
     * through String.valueOf, for example 4.5 gives "4.5".
     */
    public String getScore() {
        if(getCommentStatistics()!=null){
            if(getCommentStatistics().getScore()==0f){
                return "-";
            }else{
                return String.valueOf(getCommentStatistics().getScore());
            }
        }else{
            return "-";
        }
    }

    /**
     * Missing statistics or zero show "-", counts above 999 are capped as "999+" (for example
     * 1200), and other counts are shown as they are, for example 35 gives "35".
     */
    public String getTotalGoodCount() {
        if(getCommentStatistics()!=null){
            if(getCommentStatistics().getTotalGoodCount()==0){
                return "-";
            }else{
                if(getCommentStatistics().getTotalGoodCount()>999){
                    return "999+";
                }else {
                    return String.valueOf(getCommentStatistics().getTotalGoodCount());
                }
            }
        }else{
            return "-";
        }
    }

    public BaseMerchant getGroup() {
        return group;
    }

    public String getCity() {
        return city;
    }

    public boolean isTripShoot() {
        return isTripShoot;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getActiveWorksPcount() {
        return activeWorksPcount;
    }

    public int getActiveCasesPcount() {
        return activeCasesPcount;
    }

    /**
     * Never returns null. The empty privilege is stored, so it is also written by writeToParcel.
     */
    public MerchantPrivilege getPrivilege() {
        if (privilege == null) {
            privilege = new MerchantPrivilege();
        }
        return privilege;
    }

    public List<MerchantCoupon> getCoupons() {
        if (coupons == null) {
            coupons = new ArrayList<>();
        }
        return coupons;
    }

    public List<BaseMark> getMerchantTags() {
        return merchantTags;
    }

    public DetailWorkMerchant() {
    }

    /**
     * Must stay in step with the Parcel constructor, field by field, after the superclass part.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.city);
        dest.writeByte(this.isTripShoot ? (byte) 1 : (byte) 0);
        dest.writeInt(this.fansCount);
        dest.writeInt(this.activeWorksPcount);
        dest.writeInt(this.activeCasesPcount);
        dest.writeParcelable(this.privilege, flags);
        dest.writeTypedList(this.coupons);
        dest.writeTypedList(this.merchantTags);
        dest.writeByte(this.isBusy?(byte)1:(byte)0);
        dest.writeInt(this.employedTime);
        dest.writeInt(this.title);
        dest.writeString(this.fullAddress);
        dest.writeParcelable(this.group, flags);
    }

    /**
     * Reads back exactly what writeToParcel wrote, in the same order.
     */
    protected DetailWorkMerchant(Parcel in) {
        super(in);
        this.city = in.readString();
        this.isTripShoot = in.readByte() != 0;
        this.fansCount = in.readInt();
        this.activeWorksPcount = in.readInt();
        this.activeCasesPcount = in.readInt();
        this.privilege = in.readParcelable(MerchantPrivilege.class.getClassLoader());
        this.coupons = in.createTypedArrayList(MerchantCoupon.CREATOR);
        this.merchantTags = in.createTypedArrayList(BaseMark.CREATOR);
        this.isBusy = in.readByte()!=0;
        this.employedTime = in.readInt();
        this.title = in.readInt();
        this.fullAddress = in.readString();
        this.group = in.readParcelable(BaseMerchant.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DetailWorkMerchant> CREATOR = new Creator<DetailWorkMerchant>() {
        @Override
        public DetailWorkMerchant createFromParcel(Parcel source) {
            return new DetailWorkMerchant(source);
        }

        @Override
        public DetailWorkMerchant[] newArray(int size) {
            return new DetailWorkMerchant[size];
        }
    };
}
