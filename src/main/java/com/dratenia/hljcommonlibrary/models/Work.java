/*
 * Extends BaseWork, typed with Merchant, with list and detail fields that Gson fills from JSON;
 * multi-word keys also accept a camelCase alternate. getWork turns any BaseWork of a
 * BaseServerMerchant into a Work by copying the shared fields and a reduced Merchant.
 * getVerticalMediaItems splits the leading media items by orientation into two transient lists
 * kept on the instance, and getNewTags splits the comma-separated tag string. The parcel format is
 * BaseWork's part followed by Work's own fields in a fixed order, which the Parcel constructor
 * reads back in the same order.
 */
package com.dratenia.hljcommonlibrary.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.base_models.BaseWork;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A work (package, case or product of a merchant) as lists and detail pages show it.
 */
public class Work extends BaseWork<Merchant> {

    @SerializedName("certified")
    private int certified;
    @SerializedName(value = "collectors_count", alternate = {"collectorsCount"})
    private int collectorsCount;
    @SerializedName(value = "coupon_info", alternate = {"couponInfo"})
    private String couponInfo;
    @SerializedName(value = "hot_tag", alternate = {"hotTag"})
    private int hotTag;
    @SerializedName(value = "mark_tag", alternate = {"markTag"})
    private String markTag;
    /**
     * Gson leaves this list, and mediaItems and sampleRelatedWork, null when the key is absent, so
     * callers must check for null before iterating.
     */
    @SerializedName("marks")
    private List<Mark> marks;
    @SerializedName(value = "media_items", alternate = {"mediaItems"})
    private List<WorkMediaItem> mediaItems;
    @SerializedName(value = "media_items_count", alternate = {"mediaItemsCount"})
    private int mediaItemsCount;
    @SerializedName(value = "media_items_pic_count", alternate = {"mediaItemsPicCount"})
    private int mediaItemsPicCount;
    @SerializedName(value = "merchant_category", alternate = {"merchantCategory"})
    private Label merchantCategory;
    /**
     * Kept as a single comma-separated string, in the same form it is written to the Parcel.
     * getNewTags does the splitting.
     */
    @SerializedName(value = "new_tag", alternate = {"newTag"})
    private String newTag;
    @SerializedName(value = "reference_price", alternate = {"referencePrice"})
    private double referencePrice;
    @SerializedName(value = "sale_way", alternate = {"saleWay"})
    private String saleWay;
    @SerializedName(value = "sample_related_pic_count", alternate = {"sampleRelatedPicCount"})
    private int sampleRelatedPicCount;
    @SerializedName(value = "sample_related_work", alternate = {"sampleRelatedWork"})
    private List<WorkMediaItem> sampleRelatedWork;
    @SerializedName(value = "second_category", alternate = {"secondCategory"})
    private SecondCategory secondCategory;
    @SerializedName(value = "share", alternate = {"shareInfo", "share_info"})
    private ShareInfo shareInfo;
    @SerializedName(value = "shoot_place", alternate = {"shootPlace"})
    private String shootPlace;
    @SerializedName(value = "vertical_image_path", alternate = {"verticalImagePath"})
    private String verticalImagePath;
    @SerializedName(value = "watch_count", alternate = {"watchCount"})
    private int watchCount;
    @SerializedName(value = "wedding_day", alternate = {"weddingDay"})
    private String weddingDay;
    /**
     * The field is called isSoldOut, but the JSON keys are is_sold_out or isSoldOut.
     */
    @SerializedName(value = "is_sold_out", alternate = {"isSoldOut"})
    private boolean isSoldOut;

    public Work() {
    }

    public int getCertified() {
        return certified;
    }

    public int getCollectorsCount() {
        return collectorsCount;
    }

    public String getCouponInfo() {
        return couponInfo;
    }

    public int getHotTag() {
        return hotTag;
    }

    public String getMarkTag() {
        return markTag;
    }

    public List<Mark> getMarks() {
        return marks;
    }

    public List<WorkMediaItem> getMediaItems() {
        return mediaItems;
    }

    public int getMediaItemsCount() {
        return mediaItemsCount;
    }

    public int getMediaItemsPicCount() {
        return mediaItemsPicCount;
    }

    public Label getMerchantCategory() {
        return merchantCategory;
    }

    public double getReferencePrice() {
        return referencePrice;
    }

    public String getSaleWay() {
        return saleWay;
    }

    public int getSampleRelatedPicCount() {
        return sampleRelatedPicCount;
    }

    public List<WorkMediaItem> getSampleRelatedWork() {
        return sampleRelatedWork;
    }

    public SecondCategory getSecondCategory() {
        return secondCategory;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public String getShootPlace() {
        return shootPlace;
    }

    public String getVerticalImagePath() {
        return verticalImagePath;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public String getWeddingDay() {
        return weddingDay;
    }

    public boolean isSoldOut() {
        return isSoldOut;
    }

    /**
     * Page data, not from the server: the vertical and the horizontal ones of the first media
     * items, filled by getVerticalMediaItems.
     */
    public transient List<WorkMediaItem> verticalMediaItems;
    /**
     * Both lists are transient, so Gson neither reads nor writes them, and writeToParcel leaves
     * them out. After parsing or a Parcel round trip they are null until getVerticalMediaItems
     * runs.
     */
    public transient List<WorkMediaItem> horizontalMediaItems;

    public String getDtExtend() {
        return dtExtend;
    }

    public JsonElement getTrackExt() {
        return trackExt;
    }

    public String getAreaName(Context context) {
        return getArea();
    }

    /**
     * Splits the comma-separated tag string; null when there is none.
     */
    public List<String> getNewTags() {
        // TextUtils.isEmpty covers both null and "", so each of them returns null rather than an
        // empty list.
        if (TextUtils.isEmpty(newTag)) {
            return null;
        }
        // For example, "hot,new" gives ["hot", "new"] and "a,,b" gives ["a", "", "b"]. split drops
        // trailing empty strings, so "a,b," gives ["a", "b"]. The result of Arrays.asList has a
        // fixed size, so add or remove on it throws UnsupportedOperationException.
        return Arrays.asList(newTag.split(","));
    }

    /**
     * Sorts the first count media items into verticalMediaItems and horizontalMediaItems and
     * returns the vertical ones.
     */
    public List<WorkMediaItem> getVerticalMediaItems(int count) {
        // Each call replaces both lists with fresh ones, so a list returned by an earlier call is
        // no longer the one held on the instance.
        verticalMediaItems = new ArrayList<>();
        horizontalMediaItems = new ArrayList<>();
        if (mediaItems != null) {
            // Stops at whichever comes first, count or the list size. For example, with count 3
            // and items [vertical, horizontal, vertical, horizontal], items 0 and 2 go to
            // verticalMediaItems, item 1 goes to horizontalMediaItems, and item 3 is never looked
            // at. A count of 0 or less, or null mediaItems, leaves both lists empty.
            for (int i = 0; i < count && i < mediaItems.size(); i++) {
                WorkMediaItem item = mediaItems.get(i);
                if (item.isVertical()) {
                    verticalMediaItems.add(item);
                } else {
                    horizontalMediaItems.add(item);
                }
            }
        }
        return verticalMediaItems;
    }

    /**
     * A Work holding the common fields of another kind of work (a merchant's or a jewelry work),
     * for the pages that take a Work.
     */
    public static Work getWork(BaseWork<? extends BaseServerMerchant> source) {
        // Only the fields assigned below are carried over. Every Work-only field, such as
        // mediaItems, shareInfo or isSoldOut, keeps its default. Assignment copies references, so
        // nested objects such as rule are shared with source rather than duplicated.
        Work work = new Work();
        work.id = source.id;
        work.title = source.title;
        work.coverPath = source.coverPath;
        work.showPrice = source.showPrice;
        work.marketPrice = source.marketPrice;
        work.cpm = source.cpm;
        work.rule = source.rule;
        work.commodityType = source.commodityType;
        work.verticalImage = source.verticalImage;
        work.dtExtend = source.dtExtend;
        work.isCollected = source.isCollected;
        work.propertyId = source.propertyId;
        // A new Merchant gets just six values: id, user id, name, logo path, property id and shop
        // type. Its other fields keep their defaults. When source has no merchant, the merchant of
        // the new Work is left as the empty constructor set it.
        BaseServerMerchant sourceMerchant = source.getMerchant();
        if (sourceMerchant != null) {
            Merchant merchant = new Merchant();
            merchant.setId(sourceMerchant.getId());
            merchant.setUserId(sourceMerchant.getUserId());
            merchant.setName(sourceMerchant.getName());
            merchant.setLogoPath(sourceMerchant.getLogoPath());
            merchant.setPropertyId(sourceMerchant.getPropertyId());
            merchant.setShopType(sourceMerchant.getShopType());
            work.merchant = merchant;
        }
        return work;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseWork's part goes first because the Parcel constructor calls super(in) before reading
        // anything else.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.certified);
        dest.writeInt(this.collectorsCount);
        dest.writeString(this.couponInfo);
        dest.writeInt(this.hotTag);
        dest.writeString(this.markTag);
        // writeTypedList writes a null list as a marker, and createTypedArrayList turns that
        // marker back into null, so a null list survives the round trip as null.
        dest.writeTypedList(this.marks);
        dest.writeTypedList(this.mediaItems);
        dest.writeInt(this.mediaItemsCount);
        dest.writeInt(this.mediaItemsPicCount);
        // writeParcelable writes the class name before the object, and the Parcel constructor
        // resolves it with the matching class's loader. A null value comes back as null.
        dest.writeParcelable(this.merchantCategory, flags);
        dest.writeString(this.newTag);
        dest.writeDouble(this.referencePrice);
        dest.writeString(this.saleWay);
        dest.writeInt(this.sampleRelatedPicCount);
        dest.writeTypedList(this.sampleRelatedWork);
        dest.writeParcelable(this.secondCategory, flags);
        dest.writeParcelable(this.shareInfo, flags);
        dest.writeString(this.shootPlace);
        dest.writeString(this.verticalImagePath);
        dest.writeInt(this.watchCount);
        dest.writeString(this.weddingDay);
        // The boolean is stored as a byte with 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isSoldOut ? (byte) 1 : (byte) 0);
    }

    protected Work(Parcel in) {
        super(in);
        this.certified = in.readInt();
        this.collectorsCount = in.readInt();
        this.couponInfo = in.readString();
        this.hotTag = in.readInt();
        this.markTag = in.readString();
        // Each typed list is rebuilt with its element class's CREATOR, in the same position
        // writeToParcel wrote it, so the element types must match those written.
        this.marks = in.createTypedArrayList(Mark.CREATOR);
        this.mediaItems = in.createTypedArrayList(WorkMediaItem.CREATOR);
        this.mediaItemsCount = in.readInt();
        this.mediaItemsPicCount = in.readInt();
        this.merchantCategory = in.readParcelable(Label.class.getClassLoader());
        this.newTag = in.readString();
        this.referencePrice = in.readDouble();
        this.saleWay = in.readString();
        this.sampleRelatedPicCount = in.readInt();
        this.sampleRelatedWork = in.createTypedArrayList(WorkMediaItem.CREATOR);
        this.secondCategory = in.readParcelable(SecondCategory.class.getClassLoader());
        this.shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
        this.shootPlace = in.readString();
        this.verticalImagePath = in.readString();
        this.watchCount = in.readInt();
        this.weddingDay = in.readString();
        this.isSoldOut = in.readByte() != 0;
    }

    public static final Creator<Work> CREATOR = new Creator<Work>() {
        @Override
        public Work createFromParcel(Parcel source) {
            return new Work(source);
        }

        @Override
        public Work[] newArray(int size) {
            return new Work[size];
        }
    };
}
