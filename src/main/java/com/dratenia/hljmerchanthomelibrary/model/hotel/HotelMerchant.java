/*
 * Models the full merchant-home record for a hotel merchant on top of the common server merchant
 * fields. Gson parses it, and many keys accept both snake_case and camelCase spellings through
 * alternate names. Getters expose the data along with a few derived checks, such as wedding-hall
 * category, membership validity and whether an event should show. getHotelActivityList merges
 * achievement posters and hotel activities into one list, and the top-media getters forward to a
 * HotelTopMedia when one is present. The object is Parcelable, so writeToParcel and the Parcel
 * constructor must list the same fields in the same order after the superclass's.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.HotelActivity;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantHotel;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.model.MerchantHomeEventInfo;
import com.dratenia.hljmerchanthomelibrary.model.MerchantQuestion;

import java.util.ArrayList;
import java.util.List;

public class HotelMerchant extends BaseServerMerchant {

    /**
     * A field with both a value and an alternate name accepts either key spelling, so one class
     * parses both snake_case and camelCase responses.
     */
    @SerializedName(value = "is_collected", alternate = "isCollected")
    private boolean isCollected;
    @SerializedName(value = "user_commented", alternate = "userCommented")
    private boolean isUserCommented;
    @SerializedName(value = "is_pro", alternate = "isPro")
    private int pro;

    @SerializedName("albumCount")
    private int albumCount;

    @SerializedName("hotel")
    private MerchantHotel hotel;

    @SerializedName("share")
    private ShareInfo share;
    @SerializedName("merchantMemberInfo")
    private HotelMemberInfo memberInfo;
    @SerializedName("coupons")
    private List<HotelCoupon> coupons;
    @SerializedName("cover")
    private List<BaseMedia> cover;
    @SerializedName("hotelActivity")
    private List<HotelActivity> hotelActivityList;
    @SerializedName(value = "merchant_achievements", alternate = "merchantAchievements")
    List<Poster> merchantAchievements;
    @SerializedName("qaQuestion")
    private List<MerchantQuestion> questions;
    @SerializedName("topMedia")
    private HotelTopMedia topMedia;

    @SerializedName("trendy")
    private HotelTrendyInfo trendyInfo;

    @SerializedName(value = "category_id", alternate = "categoryId")
    long categoryId;

    @SerializedName("oneStopServiceDynamic")
    String oneStopServiceDynamic;

    @SerializedName("oneStopServiceItems")
    ArrayList<OneStopService> oneStopServiceItems;
    /**
     * getOneStopServiceItems returns this same ArrayList object, so changes a caller makes to it
     * alter this merchant's data.
     */
    @SerializedName("oneStopServiceStatus")
    int oneStopServiceStatus;

    @SerializedName(value = "merchant_achievement", alternate = "merchantAchievement")
    Poster merchantAchievement;

    int source;
    @SerializedName(value = "payMerchant", alternate = "pay_merchant")
    boolean payMerchant;

    HotelDecoration merchantDecoration;
    String areaName;
    String businessArea;

    @SerializedName(value = "merchant_activity", alternate = "merchantActivity")
    MerchantHomeEventInfo merchantEvent;

    @SerializedName("commonQuestion")
    List<String> commonQuestion;

    @SerializedName(value = "vr_count", alternate = "vrCount")
    int vrCount;

    public int getVrCount() {
        return vrCount;
    }

    public MerchantHomeEventInfo getMerchantEvent() {
        return merchantEvent;
    }

    public List<String> getCommonQuestion() {
        return commonQuestion;
    }

    /**
     * An event object alone is not enough; its id must also be positive. An event with id 0 or
     * below is treated as absent.
     */
    public boolean isShowMerchantEvent() {
        return merchantEvent != null && merchantEvent.getId() > 0;
    }

    /**
     * True only for category id 13. Any other value gives false, including the default 0 when the
     * key is missing.
     */
    public boolean isHotelWeddingHall() {
        return categoryId == 13;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public ArrayList<OneStopService> getOneStopServiceItems() {
        return oneStopServiceItems;
    }

    public String getOneStopServiceDynamic() {
        return oneStopServiceDynamic;
    }

    public int getOneStopServiceStatus() {
        return oneStopServiceStatus;
    }

    public boolean isReptileHotel() {
        return source == 2;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    /**
     * The three top-media getters return null when no topMedia was parsed, so callers must check
     * for null. getHotel and getMerchantDecoration differ: they never return null.
     */
    public List<BaseMedia> getTopMedias() {
        if (topMedia == null) {
            return null;
        }
        return topMedia.getTopMedias();
    }

    public BaseMedia getTopMedia() {
        if (topMedia == null) {
            return null;
        }
        return topMedia.getCurrentMedia();
    }

    public List<String> getMediaTitles() {
        if (topMedia == null) {
            return null;
        }
        return topMedia.getTitles();
    }

    /**
     * Lazily creates and keeps an empty HotelDecoration, so the result is never null. After this
     * call, writeToParcel sends that default object instead of null.
     */
    public HotelDecoration getMerchantDecoration() {
        if (merchantDecoration == null) {
            merchantDecoration = new HotelDecoration();
        }
        return merchantDecoration;
    }

    public boolean isUserCommented() {
        return isUserCommented;
    }

    public void setUserCommented(boolean userCommented) {
        isUserCommented = userCommented;
    }

    public int getPro() {
        return pro;
    }

    /**
     * True for pro values 2 and 4 only; getPro returns the raw value for any other check.
     */
    public boolean isUltimate() {
        return pro == 2 || pro == 4;
    }

    public int getAlbumCount() {
        return albumCount;
    }


    /**
     * Like getMerchantDecoration, this replaces a missing hotel with a stored empty MerchantHotel,
     * so callers never see null.
     */
    public MerchantHotel getHotel() {
        if (hotel == null) {
            hotel = new MerchantHotel();
        }
        return hotel;
    }


    public boolean isPayMerchant() {
        return payMerchant;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public String getAreaName() {
        return areaName;
    }

    public ShareInfo getShare() {
        return share;
    }

    public HotelMemberInfo getMemberInfo() {
        return memberInfo;
    }

    /**
     * Delegates to HotelMemberInfo.isValid. It is false both when no member info was parsed and
     * when the membership window is not current.
     */
    public boolean isMemberValid() {
        return memberInfo != null && memberInfo.isValid();
    }

    public List<HotelCoupon> getCoupons() {
        return coupons;
    }

    public List<BaseMedia> getCover() {
        return cover;
    }

    /**
     * Builds a fresh list on each call. First, every achievement poster becomes a HotelActivity of
     * type 100 that carries the poster's id, title, url and path; then all parsed hotel activities
     * follow. For example, two posters and three activities give five items, the first two of type
     * 100. With neither list present the result is empty, never null.
     */
    public List<HotelActivity> getHotelActivityList() {
        List<HotelActivity> acts = new ArrayList<>();
        if (!CommonUtil.isCollectionEmpty(merchantAchievements)) {
            for (Poster p : merchantAchievements) {
                HotelActivity activity = new HotelActivity();
                activity.setType(100);
                activity.setId(p.getId());
                activity.setName(p.getTitle());
                activity.setTargetUrl(p.getUrl());
                activity.setPath(p.getPath());
                acts.add(activity);
            }
        }
        if (hotelActivityList != null) {
            acts.addAll(hotelActivityList);
        }
        return acts;
    }

    public List<MerchantQuestion> getQuestions() {
        return questions;
    }

    public HotelTrendyInfo getTrendyInfo() {
        return trendyInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, then the fields below follow in a fixed order that the
        // Parcel constructor reads back one for one. A new field must be added at the same
        // position in both methods.
        super.writeToParcel(dest, flags);
        dest.writeByte(this.isCollected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isUserCommented ? (byte) 1 : (byte) 0);
        dest.writeInt(this.pro);
        dest.writeInt(this.albumCount);
        dest.writeParcelable(this.hotel, flags);
        dest.writeParcelable(this.share, flags);
        dest.writeParcelable(this.memberInfo, flags);
        dest.writeTypedList(this.coupons);
        dest.writeTypedList(this.cover);
        dest.writeTypedList(this.hotelActivityList);
        dest.writeTypedList(this.merchantAchievements);
        dest.writeTypedList(this.questions);
        dest.writeParcelable(this.topMedia, flags);
        dest.writeInt(this.source);
        dest.writeByte(this.payMerchant ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.merchantAchievement, flags);
        dest.writeParcelable(this.trendyInfo, flags);
        dest.writeParcelable(this.merchantDecoration, flags);
        dest.writeLong(this.categoryId);
        dest.writeString(this.oneStopServiceDynamic);
        dest.writeTypedList(this.oneStopServiceItems);
        dest.writeInt(this.oneStopServiceStatus);
        dest.writeParcelable(this.merchantEvent, flags);
        dest.writeStringList(this.commonQuestion);
        dest.writeInt(this.vrCount);
        dest.writeString(this.areaName);
        dest.writeString(this.businessArea);
    }

    public HotelMerchant() {
    }

    protected HotelMerchant(Parcel in) {
        super(in);
        this.isCollected = in.readByte() != 0;
        this.isUserCommented = in.readByte() != 0;
        this.pro = in.readInt();
        this.albumCount = in.readInt();
        this.hotel = in.readParcelable(MerchantHotel.class.getClassLoader());
        this.share = in.readParcelable(ShareInfo.class.getClassLoader());
        this.memberInfo = in.readParcelable(HotelMemberInfo.class.getClassLoader());
        this.coupons = in.createTypedArrayList(HotelCoupon.CREATOR);
        this.cover = in.createTypedArrayList(BaseMedia.CREATOR);
        this.hotelActivityList = in.createTypedArrayList(HotelActivity.CREATOR);
        this.merchantAchievements = in.createTypedArrayList(Poster.CREATOR);
        this.questions = in.createTypedArrayList(MerchantQuestion.CREATOR);
        this.topMedia = in.readParcelable(HotelTopMedia.class.getClassLoader());
        this.source = in.readInt();
        this.payMerchant = in.readByte() != 0;
        this.merchantAchievement = in.readParcelable(Poster.class.getClassLoader());
        this.trendyInfo = in.readParcelable(HotelTrendyInfo.class.getClassLoader());
        this.merchantDecoration = in.readParcelable(HotelDecoration.class.getClassLoader());
        this.categoryId = in.readLong();
        this.oneStopServiceDynamic = in.readString();
        this.oneStopServiceItems = in.createTypedArrayList(OneStopService.CREATOR);
        this.oneStopServiceStatus = in.readInt();
        this.merchantEvent = in.readParcelable(MerchantHomeEventInfo.class.getClassLoader());
        // createStringArrayList pairs with writeStringList; reading any other type here would
        // shift every later value.
        this.commonQuestion = in.createStringArrayList();
        this.vrCount = in.readInt();
        this.areaName = in.readString();
        this.businessArea = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<HotelMerchant> CREATOR = new Parcelable.Creator<HotelMerchant>() {
        @Override
        public HotelMerchant createFromParcel(Parcel source) {
            return new HotelMerchant(source);
        }

        @Override
        public HotelMerchant[] newArray(int size) {
            return new HotelMerchant[size];
        }
    };
}
