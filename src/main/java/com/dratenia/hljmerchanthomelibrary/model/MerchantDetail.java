/*
 * Gathers the sections of a merchant detail page as parsed from JSON, most of them under both
 * snake_case and camelCase keys. The getters mostly return fields as they are and may return null.
 * getMerchant and getDecoration instead create empty objects on first call, and the isShow methods
 * decide whether a section has enough content to display. writeToParcel and the Parcel constructor
 * must move the same fields in the same order. bottomData, a raw JSON tree, travels through the
 * Parcel as text and is parsed again on the way in.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;
import com.dratenia.hljcommonlibrary.models.live.LiveChannel;
import com.dratenia.hljcommonlibrary.models.mc.McPersonalMerchant;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantRecommendPosterItem;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelMerchant;
import com.dratenia.hljmerchanthomelibrary.model.mc.GroupEmcee;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopPlanner;
import com.dratenia.hljmerchanthomelibrary.models.BrandInfo;

import java.util.List;

public class MerchantDetail implements Parcelable {

    /**
     * Has no SerializedName, so Gson fills it from the key "merchant"; read it through getMerchant
     * to avoid null.
     */
    private MerchantInfo merchant;
    @SerializedName(value = "merchant_activity", alternate = "merchantActivity")
    private MerchantHomeEventInfo merchantEvent;
    @SerializedName(value = "merchant_video", alternate = "merchantVideo")
    private BaseVideo merchantVideo;
    @SerializedName(value = "recommend_poster_list", alternate = "recommendPosterList")
    private List<MerchantRecommendPosterItem> recommendPosterItems;
    @SerializedName(value = "group_meal", alternate = "groupMeal")
    private MerchantGroupMeal groupMeal;
    private MerchantNote note;
    @SerializedName(value = "qa_question", alternate = "qaQuestion")
    private List<MerchantQuestion> merchantQuestion;
    @SerializedName(value = "qa_question_count", alternate = "qaQuestionCount")
    private int questionCount;
    private HotelMerchant hotel;
    private MerchantDecoration decoration;
    /**
     * Kept as an untyped JSON tree rather than a model class; getBottomData writes a merchantId
     * into it when it is a JSON object.
     */
    @SerializedName(value = "bottom_data", alternate = "bottomData")
    private JsonElement bottomData;
    @SerializedName("live")
    private LiveChannel live;
    private List<BrandInfo> brand;
    private MerchantHonor honor;
    /**
     * Read from "group_emcee", or from "group_member" or "groupMember" when the server sends one
     * of those names.
     */
    @SerializedName(value = "group_emcee", alternate = {"group_member","groupMember"})
    private GroupEmcee groupEmcee;
    @SerializedName(value = "merchant_videos", alternate = "merchantVideos")
    private List<BaseVideo> merchantVideos;
    @SerializedName(value = "merchant_video_count", alternate = "merchantVideoCount")
    private int merchantVideoCount;
   @SerializedName("person")
    private List<TopPlanner> topPlanners;
    @SerializedName(value = "consumer_protection", alternate = "consumerProtection")
    private MerchantConsumerProtection consumerProtection;

    /**
     * Same effect as the other fields, although value and alternate are given in the reverse order
     * here.
     */
    @SerializedName(alternate = "dressPhotoImproveTest", value = "dress_photo_improve_test")
    private boolean dressPhotoImproveTest;
    @SerializedName(value = "honor_work", alternate = "honorWork")
    private MerchantWork honorWork;
    @SerializedName(value = "work_count", alternate = "workCount")
    private int workCount;
    @SerializedName(value = "note_count", alternate = "noteCount")
    private int noteCount;

    /**
     * Never returns null: an empty MerchantInfo is created and kept on the first call, so
     * getMerchantId can chain on it without a check.
     */
    public MerchantInfo getMerchant() {
        if (merchant == null) {
            merchant = new MerchantInfo();
        }
        return merchant;
    }

    public long getMerchantId(){
       return getMerchant().getId();
    }

    @Nullable
    public MerchantHonor getHonor() {
        return honor;
    }

    public MerchantWork getHonorWork() {
        return honorWork;
    }

    public int getWorkCount() {
        return workCount;
    }

    public int getNoteCount() {
        return noteCount;
    }

    /**
     * An event counts only when it exists and has a positive id; for example, an event parsed with
     * id 0 is treated as absent.
     */
    public boolean isShowMerchantEvent() {
        return merchantEvent != null && merchantEvent.getId() > 0;
    }

    /**
     * True only for a non-empty list; null and an empty list both hide the posters.
     */
    public boolean isShowRecommendPosterItems() {
        return recommendPosterItems != null && !recommendPosterItems.isEmpty();
    }

    @Nullable
    public MerchantHomeEventInfo getMerchantEvent() {
        return merchantEvent;
    }

    public BaseVideo getMerchantVideo() {
        return merchantVideo;
    }

    @Nullable
    public List<MerchantRecommendPosterItem> getRecommendPosterItems() {
        return recommendPosterItems;
    }

    @Nullable
    public MerchantGroupMeal getGroupMeal() {
        return groupMeal;
    }

    public MerchantNote getNote() {
        return note;
    }

    @Nullable
    public List<MerchantQuestion> getMerchantQuestion() {
        return merchantQuestion;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public HotelMerchant getHotel() {
        return hotel;
    }

    /**
     * Creates and keeps a blank MerchantDecoration when none was parsed, so getTheme and setTheme
     * always have an object to work on. A theme set this way stays on the object and is included
     * when the object is parcelled.
     */
    public MerchantDecoration getDecoration() {
        if (decoration == null) {
            decoration = new MerchantDecoration();
        }
        return decoration;
    }

    public int getTheme() {
        return getDecoration().getTheme();
    }

    public void setTheme(int theme) {
        getDecoration().setTheme(theme);
    }

    /**
     * Each call writes "merchantId" into the stored JSON object: the hotel's id when a hotel is
     * present, otherwise the merchant id. For example, with hotel id 57 the object gets merchantId
     * 57 even if the merchant id differs. The change is made on the stored tree, so it persists
     * and repeated calls overwrite the same key. If bottomData is not a JSON object,
     * getAsJsonObject throws, and the catch returns the data unchanged.
     */
    public JsonElement getBottomData() {
        try {
            if (bottomData != null) {
                long mId = getHotel() != null ? getHotel().getId() : getMerchantId();
                bottomData.getAsJsonObject()
                        .addProperty("merchantId", mId);
            }
        } catch (Exception e) {
            //预留字段 保持原状
        }
        return bottomData;
    }

    @Nullable
    public LiveChannel getLive() {
        return live;
    }

    /**
     * The live section shows only for a channel with a positive id.
     */
    public boolean isShowLive() {
        return live != null && live.getId() > 0;
    }

    /**
     * Needs a non-empty video path, not just a video object; a video with an empty path is hidden.
     */
    public boolean isShowVideo() {
        return merchantVideo != null && !TextUtils.isEmpty(merchantVideo.getVideoPath());
    }

    public List<BrandInfo> getBrand() {
        return brand;
    }

    public GroupEmcee getGroupEmcee() {
        return groupEmcee;
    }

    /**
     * Returns 0 when no emcee group was parsed.
     */
    public int getGroupMemberCount(){
        return groupEmcee!=null?groupEmcee.getTotalCount(): 0;
    }
    /**
     * Returns null, not an empty list, when the group is missing, so callers must check before
     * iterating.
     */
    public List<McPersonalMerchant> getGroupMemberList(){
        return groupEmcee!=null?groupEmcee.getList(): null;
    }

    public List<BaseVideo> getMerchantVideos() {
        return merchantVideos;
    }

    public int getMerchantVideoCount() {
        return merchantVideoCount;
    }

    @Nullable
    public List<TopPlanner> getTopPlanners() {
        return topPlanners;
    }

    public MerchantConsumerProtection getConsumerProtection() {
        return consumerProtection;
    }

    public boolean isDressPhotoImproveTest() {
        return dressPhotoImproveTest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the raw fields, not the getters, so a lazily created default is parcelled only if a
     * getter has already made it. The order must match the Parcel constructor field for field; the
     * boolean goes as a single byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.merchant, flags);
        dest.writeParcelable(this.merchantEvent, flags);
        dest.writeParcelable(this.merchantVideo, flags);
        dest.writeTypedList(this.recommendPosterItems);
        dest.writeParcelable(this.groupMeal, flags);
        dest.writeParcelable(this.note, flags);
        dest.writeTypedList(this.merchantQuestion);
        dest.writeInt(this.questionCount);
        dest.writeParcelable(this.hotel, flags);
        dest.writeParcelable(this.decoration, flags);
        // JsonElement is not Parcelable, so the tree is written as its JSON text, and a null tree
        // as a null string.
        dest.writeString(bottomData == null ? null : bottomData.toString());
        dest.writeParcelable(this.live, flags);
        dest.writeTypedList(this.brand);
        dest.writeParcelable(this.honor, flags);
        dest.writeParcelable(this.groupEmcee, flags);
        dest.writeTypedList(this.merchantVideos);
        dest.writeInt(this.merchantVideoCount);
        dest.writeTypedList(this.topPlanners);
        dest.writeParcelable(this.consumerProtection, flags);
        dest.writeByte(this.dressPhotoImproveTest ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.honorWork, flags);
        dest.writeInt(this.workCount);
        dest.writeInt(this.noteCount);
    }

    public MerchantDetail() {
    }

    protected MerchantDetail(Parcel in) {
        this.merchant = in.readParcelable(MerchantInfo.class.getClassLoader());
        this.merchantEvent = in.readParcelable(MerchantHomeEventInfo.class.getClassLoader());
        this.merchantVideo = in.readParcelable(BaseVideo.class.getClassLoader());
        this.recommendPosterItems = in.createTypedArrayList(MerchantRecommendPosterItem.CREATOR);
        this.groupMeal = in.readParcelable(MerchantGroupMeal.class.getClassLoader());
        this.note = in.readParcelable(MerchantNote.class.getClassLoader());
        this.merchantQuestion = in.createTypedArrayList(MerchantQuestion.CREATOR);
        this.questionCount = in.readInt();
        this.hotel = in.readParcelable(HotelMerchant.class.getClassLoader());
        this.decoration = in.readParcelable(MerchantDecoration.class.getClassLoader());
        String bdJson = in.readString();
        // A null or empty string leaves bottomData null; any other text is parsed back into a
        // tree, including a merchantId that getBottomData added before parcelling.
        if (!TextUtils.isEmpty(bdJson)) {
            this.bottomData = new JsonParser().parse(bdJson);
        }
        this.live = in.readParcelable(LiveChannel.class.getClassLoader());
        this.brand= in.createTypedArrayList(BrandInfo.CREATOR);
        this.honor = in.readParcelable(MerchantHonor.class.getClassLoader());
        this.groupEmcee = in.readParcelable(GroupEmcee.class.getClassLoader());
        this.merchantVideos = in.createTypedArrayList(BaseVideo.CREATOR);
        this.merchantVideoCount = in.readInt();
        this.topPlanners = in.createTypedArrayList(TopPlanner.CREATOR);
        this.consumerProtection = in.readParcelable(MerchantConsumerProtection.class.getClassLoader());
        // Any non-zero byte reads as true, matching the 1 or 0 written by writeToParcel.
        this.dressPhotoImproveTest = in.readByte() != 0;
        this.honorWork = in.readParcelable(MerchantWork.class.getClassLoader());
        this.workCount = in.readInt();
        this.noteCount = in.readInt();
    }

    public static final Creator<MerchantDetail> CREATOR = new Creator<MerchantDetail>() {
        @Override
        public MerchantDetail createFromParcel(Parcel source) {
            return new MerchantDetail(source);
        }

        @Override
        public MerchantDetail[] newArray(int size) {
            return new MerchantDetail[size];
        }
    };
}
