/*
 * Extends the shared BaseWork model, with BaseServerMerchant as its merchant type, by adding card
 * data. That data is a hot-rank code, collector count, coupon text, comma-separated tags, second
 * category, sale way, style tag, a trial flag and a jewelry series. Two views are derived on each
 * call rather than stored. getDrawableR10V2 resolves the rank code through HotTag into a drawable.
 * getMarks splits the tag string via getNewTags into BaseMark objects. Parceling writes the
 * superclass's data first and then this class's fields, and the Parcel constructor reads them in
 * the same order.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.base_models.BaseWork;
import com.dratenia.hljcommonlibrary.models.SecondCategory;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.models.HotTag;
import com.dratenia.hljmerchanthomelibrary.model.jewelry.JewelrySeries;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MerchantWork extends BaseWork<BaseServerMerchant> implements Parcelable {


    /**
     * Numeric rank code; it is parsed as-is and only interpreted by HotTag.getHotTag in
     * getDrawableR10V2.
     */
    @SerializedName("hot_tag")
    private long hotTag;
    @SerializedName("collectors_count")
    private int collectorsCount;
    @SerializedName("coupon_info")
    private String couponInfo;
    //逗号分隔的标签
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
    @SerializedName("series")
    private JewelrySeries series;
    private List<String> serviceContents;

    public MerchantWork() {
    }

    public List<String> getServiceContents() {
        return serviceContents;
    }

    /**
     * The rank corner mark of the newer work cards; 0 when the rank has no mark.
     */
    public int getDrawableR10V2() {
        // The HotTag lookup runs on every call; no resolved tag is cached on the object.
        HotTag tag = HotTag.getHotTag(hotTag);
        return tag == null ? 0 : tag.getNewDrawable();
    }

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

    public List<String> getNewTags() {
        // Returns null for a null or empty string. Otherwise it splits on commas: "gold,,new"
        // gives ["gold", "", "new"], while trailing empties are dropped, so "a,b," gives ["a",
        // "b"]. The list from Arrays.asList is fixed-size, so callers cannot add to it or remove
        // from it.
        return TextUtils.isEmpty(newTag) ? null : Arrays.asList(newTag.split(","));
    }

    /**
     * Builds a new list on each call, skipping empty tag pieces; for example "gold,,new" yields
     * two marks. It returns null when getNewTags gives null.
     */
    public List<BaseMark> getMarks() {
        List<String> newTags = getNewTags();
        List<BaseMark> marks = null;
        if (!CommonUtil.isCollectionEmpty(newTags)) {
            marks = new ArrayList<>();
            for (String tag : newTags) {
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

    public JewelrySeries getSeries() {
        return series;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, matching super(in) running first in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.hotTag);
        dest.writeInt(this.collectorsCount);
        dest.writeString(this.couponInfo);
        dest.writeString(this.newTag);
        dest.writeParcelable(this.secondCategory, flags);
        dest.writeString(this.saleWay);
        dest.writeString(this.styleTag);
        // The boolean is written as one byte and read back as true for any non-zero value.
        dest.writeByte(this.freeTrialYarn ? (byte) 1 : (byte) 0);
        // writeParcelable stores the class name before the object, so series may be null; the
        // reader resolves it with JewelrySeries's class loader.
        dest.writeParcelable(this.series, flags);
    }

    /**
     * CREATOR calls this constructor; the reads follow writeToParcel field for field.
     */
    protected MerchantWork(Parcel in) {
        super(in);
        this.hotTag = in.readLong();
        this.collectorsCount = in.readInt();
        this.couponInfo = in.readString();
        this.newTag = in.readString();
        this.secondCategory = in.readParcelable(SecondCategory.class.getClassLoader());
        this.saleWay = in.readString();
        this.styleTag = in.readString();
        this.freeTrialYarn = in.readByte() != 0;
        this.series = in.readParcelable(JewelrySeries.class.getClassLoader());
    }

    public static final Parcelable.Creator<MerchantWork> CREATOR = new Parcelable.Creator<MerchantWork>() {
        @Override
        public MerchantWork createFromParcel(Parcel source) {
            return new MerchantWork(source);
        }

        @Override
        public MerchantWork[] newArray(int size) {
            return new MerchantWork[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
