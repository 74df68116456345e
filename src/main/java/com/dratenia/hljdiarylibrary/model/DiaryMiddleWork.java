/*
 * Work model built on BaseWork with merchant data. It adds listing fields read by Gson from
 * snake_case keys and makes the class Parcelable. The comma-separated new_tag text becomes a list
 * through getNewTags, and getMarks wraps each entry as a BaseMark. Parcel reading and writing both
 * handle the superclass first, then the added fields in a single shared order.
 */
package com.dratenia.hljdiarylibrary.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.base_models.BaseWork;
import com.dratenia.hljcommonlibrary.models.SecondCategory;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DiaryMiddleWork extends BaseWork<BaseServerMerchant> implements Parcelable {

    @SerializedName("hot_tag")
    private long hotTag;
    @SerializedName("collectors_count")
    private int collectorsCount;
    @SerializedName("coupon_info")
    private String couponInfo;
    @SerializedName("new_tag")
    private String newTag;
    @SerializedName("second_category")
    private SecondCategory secondCategory;
    @SerializedName("sale_way")
    private String saleWay;
    @SerializedName("style_tag")
    private String styleTag;
    @SerializedName("free_trial_yarn")
    private boolean freeTrialYarn;

    public long getHotTag() {
        return hotTag;
    }

    public int getCollectorsCount() {
        return collectorsCount;
    }

    public String getCouponInfo() {
        return couponInfo;
    }

    public SecondCategory getSecondCategory() {
        return secondCategory;
    }

    /**
     * Returns null rather than an empty list when there is no tag text. Split keeps inner empty
     * entries but drops trailing ones: "a,,b" gives [a, "", b], and "a,b," gives [a, b]. The
     * result is fixed-size, so adding to it throws.
     */
    public List<String> getNewTags() {
        if (TextUtils.isEmpty(newTag)) {
            return null;
        }
        return Arrays.asList(newTag.split(","));
    }

    /**
     * Empty entries are skipped, so "a,,b" yields two marks; when getNewTags returns null, this
     * also returns null.
     */
    public List<BaseMark> getMarks() {
        List<String> tags = getNewTags();
        List<BaseMark> marks = null;
        if (!CommonUtil.isCollectionEmpty(tags)) {
            marks = new ArrayList<>();
            for (String tag : tags) {
                if (!TextUtils.isEmpty(tag)) {
                    marks.add(new BaseMark(tag));
                }
            }
        }
        return marks;
    }

    public String getSaleWay() {
        return saleWay;
    }

    public String getStyleTag() {
        return styleTag;
    }

    public boolean isFreeTrialYarn() {
        return freeTrialYarn;
    }

    /**
     * No-argument constructor so the object can be created and have its fields filled afterwards.
     */
    public DiaryMiddleWork() {
    }

    /**
     * Reads must follow writeToParcel's order exactly, with the superclass first, or every later
     * field is read from the wrong position.
     */
    protected DiaryMiddleWork(Parcel in) {
        super(in);
        this.hotTag = in.readLong();
        this.collectorsCount = in.readInt();
        this.couponInfo = in.readString();
        this.newTag = in.readString();
        // The SecondCategory class loader lets the parcel find that type's CREATOR.
        this.secondCategory = in.readParcelable(SecondCategory.class.getClassLoader());
        this.saleWay = in.readString();
        this.styleTag = in.readString();
        // The boolean travels as a byte; any nonzero value reads as true.
        this.freeTrialYarn = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.hotTag);
        dest.writeInt(this.collectorsCount);
        dest.writeString(this.couponInfo);
        dest.writeString(this.newTag);
        dest.writeParcelable(this.secondCategory, flags);
        dest.writeString(this.saleWay);
        dest.writeString(this.styleTag);
        dest.writeByte(this.freeTrialYarn ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<DiaryMiddleWork> CREATOR = new Creator<DiaryMiddleWork>() {
        @Override
        public DiaryMiddleWork createFromParcel(Parcel source) {
            return new DiaryMiddleWork(source);
        }

        @Override
        public DiaryMiddleWork[] newArray(int size) {
            return new DiaryMiddleWork[size];
        }
    };
}
