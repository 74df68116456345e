/*
 * Models one case detail, read from JSON through Gson field mappings and passed between Android
 * components as a Parcelable. Most fields come straight from the server payload: the case text,
 * the merchant, content and header media lists, linked works, similar and recommended cases, and
 * share data. A few getters derive values instead of returning fields. The merchant field feeds
 * the merchant ids and the top-wedding check, which together with propertyId can hide
 * recommendations, and the header media list supplies the header video and cover. writeToParcel
 * and the Parcel constructor handle every field in one shared order.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.base_models.BaseMerchantWork;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;
import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.model.work_case.PhotoAlbumNote;
import com.dratenia.hljmerchanthomelibrary.model.work_case.ShopOtherCaseModel;

import java.util.ArrayList;
import java.util.List;

public class CaseInfo implements Parcelable {

    private long id;
    private String title;
    /**
     * isSoldOut is parcelled together with the other fields, so it survives unparcelling.
     */
    @SerializedName(value = "is_sold_out", alternate = {"isSoldOut"})
    private boolean isSoldOut;


    /**
     * 案例拍摄日期
     */
    @SerializedName(value = "day")
    private String shootDay;
    private String address;
    private CaseMerchant merchant;
    /**
     * Accepts the snake_case key or its camelCase alternate; the list may hold text rows
     * (CaseMedia.TYPE_TEXT), which getContentMediasNoText leaves out.
     */
    @SerializedName(value = "media_items", alternate = {"mediaItems"})
    private List<CaseMedia> cotentMedia; //案例内容图片
    @SerializedName(alternate = {"relatedSetMeals"}, value = "related_set_meals")
    private List<BaseMerchantWork> workList; //关联套餐列表
    private ShareInfo share; //分享信息
    @SerializedName(alternate = {"isCollected"}, value = "is_collected")
    private boolean isCollected;
    @SerializedName(alternate = {"relatedWorkPics"}, value = "related_work_pics")
    private List<CaseMedia> sampleCaseList; //关联的同案例

    @SerializedName(alternate = {"recommendCases"}, value = "recommend_cases")
    private List<RecommendCase> recommendCases; //推荐案例

    /**
     * Read by getRecommendCases, where the value 2 together with a top-wedding merchant suppresses
     * recommendations.
     */
    @SerializedName(alternate = {"propertyId"}, value = "property_id")
    private long propertyId;
    @SerializedName(alternate = {"mealType"}, value = "meal_type")
    private int mealType;
    @SerializedName(alternate = {"topWeddingDescPath"}, value = "top_wedding_desc_path")
    private String topWeddingDescPath;

    @SerializedName("device")
    private String device; //案例拍摄设备
    private String team; // 跟拍团队
    @SerializedName(alternate = {"coverPath"}, value = "cover_path")
    private String coverPath;
    private List<BaseMark> marks;
    @SerializedName(alternate = {"headerMedia"}, value = "header_media")
    private List<CaseMedia> headerMedias;

    private ShopOtherCaseModel otherCase;

    @SerializedName(value = "photo_city")
    private String photoCity;

    @SerializedName(value = "photo_album_note", alternate = {"photoAlbumNote"})
    PhotoAlbumNote photoAlbumNote;

    @Nullable
    public PhotoAlbumNote getPhotoAlbumNote() {
        return photoAlbumNote;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public CaseMerchant getMerchant() {
        return merchant;
    }

    public void setMerchant(CaseMerchant merchant) {
        this.merchant = merchant;
    }

    /**
     * Falls back to 0 when no merchant was parsed, so callers see a missing merchant and a
     * merchant with id 0 the same way.
     */
    public long getMerchantId() {
        return merchant != null ? merchant.getId() : 0;
    }

    /**
     * Same 0 fallback as getMerchantId when merchant is null.
     */
    public long getMerchantUserId() {
        return merchant != null ? merchant.getUserId() : 0;
    }

    public List<CaseMedia> getCotentMedia() {
        return cotentMedia;
    }

    /**
     * Builds a fresh list on every call, so callers may change it without touching cotentMedia; a
     * null or empty cotentMedia yields an empty list, never null.
     */
    public List<CaseMedia> getContentMediasNoText() {
        List<CaseMedia> medias = new ArrayList<>();
        if (!CommonUtil.isCollectionEmpty(cotentMedia)) {
            for (CaseMedia media : cotentMedia) {
                // Keeps only items whose type is 1 or 2; text rows (type 3) and any other type are
                // dropped, e.g. types [1, 3, 2, 3] keep the first and third items.
                if (media.getType() == 1 || media.getType() == 2) {
                    medias.add(media);
                }
            }
        }
        return medias;
    }

    public List<BaseMerchantWork> getWorkList() {
        return workList;
    }

    public void setWorkList(List<BaseMerchantWork> workList) {
        this.workList = workList;
    }

    public long getPropertyId() {
        return propertyId;
    }

    public ShareInfo getShare() {
        return share;
    }

    public List<CaseMedia> getSampleCaseList() {
        return sampleCaseList;
    }

    public void setSampleCaseList(List<CaseMedia> sampleCaseList) {
        this.sampleCaseList = sampleCaseList;
    }

    public String getAddress() {
        return address;
    }

    public String getShootDay() {
        return shootDay;
    }

    public String getTeam() {
        return team;
    }

    public List<RecommendCase> getRecommendCases() {
        // With propertyId 2 and a top-wedding merchant this returns null even when the list was
        // parsed; propertyId 6, or a null merchant, returns the parsed list unchanged.
        if (propertyId == 2 && merchant != null && merchant.isTopWedding()) {
            return null;
        }
        return recommendCases;
    }

    public void setRecommendCases(List<RecommendCase> recommendCases) {
        this.recommendCases = recommendCases;
    }

    public String getDevice() {
        return device;
    }

    /**
     * A missing merchant counts as not top wedding.
     */
    public boolean isTopWedding() {
        return merchant != null && merchant.isTopWedding();
    }

    public String getTopWeddingDescPath() {
        return topWeddingDescPath;
    }

    public void setTopWeddingDescPath(String topWeddingDescPath) {
        this.topWeddingDescPath = topWeddingDescPath;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public List<BaseMark> getMarks() {
        return marks;
    }

    /**
     * Scans headerMedias in order and returns the video of the first video entry with a non-empty
     * video path; returns null when the list is null, empty or has no such entry.
     */
    @Nullable
    public BaseVideo getHeaderMediaVideo() {
        if (!CommonUtil.isCollectionEmpty(headerMedias)) {
            for (CaseMedia media : headerMedias) {
                if (media.isVideo() && !TextUtils.isEmpty(media.getVideoPath())) {
                    return media.getVideo();
                }
            }
        }
        return null;
    }

    /**
     * Looks for the first video entry with a non-empty cover path independently of
     * getHeaderMediaVideo, so the cover may come from a different entry than the returned video.
     */
    public String getHeaderMediaCover() {
        if (!CommonUtil.isCollectionEmpty(headerMedias)) {
            for (CaseMedia media : headerMedias) {
                if (media.isVideo() && !TextUtils.isEmpty(media.getCoverPath())) {
                    return media.getCoverPath();
                }
            }
        }
        // Without a usable video cover, the case's own coverPath is returned, which may itself be
        // null.
        return coverPath;
    }

    public List<CaseMedia> getHeaderMedias() {
        return headerMedias;
    }

    public ShopOtherCaseModel getOtherCase() {
        return otherCase;
    }

    public String getPhotoCity() {
        return photoCity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isSoldOut() {
        return isSoldOut;
    }

    /**
     * Parcel data is positional: each write here must match the read at the same place in
     * CaseInfo(Parcel), so adding or reordering a field means changing both together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.shootDay);
        dest.writeString(this.address);
        // writeParcelable also records the class name, which is why the constructor reads each
        // nested object with that class's class loader.
        dest.writeParcelable(this.merchant, flags);
        dest.writeTypedList(this.cotentMedia);
        dest.writeTypedList(this.workList);
        dest.writeParcelable(this.share, flags);
        // Booleans travel as one byte, 1 for true and 0 for false, and are read back as byte != 0.
        dest.writeByte(this.isCollected ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.sampleCaseList);
        dest.writeTypedList(this.recommendCases);
        dest.writeLong(this.propertyId);
        dest.writeInt(this.mealType);
        dest.writeString(this.topWeddingDescPath);
        dest.writeString(this.device);
        dest.writeString(this.team);
        dest.writeString(this.coverPath);
        dest.writeTypedList(this.marks);
        dest.writeTypedList(this.headerMedias);
        dest.writeParcelable(this.otherCase, flags);
        dest.writeString(this.photoCity);
        dest.writeParcelable(this.photoAlbumNote, flags);
        dest.writeByte(this.isSoldOut ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every field at its Java default: null, 0 or false.
     */
    public CaseInfo() {
    }

    protected CaseInfo(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.shootDay = in.readString();
        this.address = in.readString();
        this.merchant = in.readParcelable(CaseMerchant.class.getClassLoader());
        // A list written as null by writeTypedList comes back as null here, not as an empty list;
        // each list is rebuilt with its element type's CREATOR.
        this.cotentMedia = in.createTypedArrayList(CaseMedia.CREATOR);
        this.workList = in.createTypedArrayList(BaseMerchantWork.CREATOR);
        this.share = in.readParcelable(ShareInfo.class.getClassLoader());
        this.isCollected = in.readByte() != 0;
        this.sampleCaseList = in.createTypedArrayList(CaseMedia.CREATOR);
        this.recommendCases = in.createTypedArrayList(RecommendCase.CREATOR);
        this.propertyId = in.readLong();
        this.mealType = in.readInt();
        this.topWeddingDescPath = in.readString();
        this.device = in.readString();
        this.team = in.readString();
        this.coverPath = in.readString();
        this.marks = in.createTypedArrayList(BaseMark.CREATOR);
        this.headerMedias = in.createTypedArrayList(CaseMedia.CREATOR);
        this.otherCase = in.readParcelable(ShopOtherCaseModel.class.getClassLoader());
        this.photoCity = in.readString();
        this.photoAlbumNote = in.readParcelable(PhotoAlbumNote.class.getClassLoader());
        this.isSoldOut = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild CaseInfo objects and arrays from a Parcel by delegating to the
     * protected constructor.
     */
    public static final Creator<CaseInfo> CREATOR = new Creator<CaseInfo>() {
        @Override
        public CaseInfo createFromParcel(Parcel source) {
            return new CaseInfo(source);
        }

        @Override
        public CaseInfo[] newArray(int size) {
            return new CaseInfo[size];
        }
    };
}
