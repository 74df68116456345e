/*
 * Holds one individual merchant's profile, as parsed by Gson from server JSON and passed between
 * Android components as a Parcelable, on top of the shared server merchant fields. Most accessors
 * return raw fields. A few turn numeric codes into display text: title level, years in trade,
 * review score and good-review count. isExamineAndCertifyPassed combines examine, isNew, kind,
 * isOpenedTrade and certify into one approval check. writeToParcel and the Parcel constructor must
 * keep the same field order, with the superclass data first.
 */
package com.dratenia.hljcommonlibrary.models.mc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseProperty;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.Poster;

public class McPersonalMerchant extends BaseServerMerchant {

    /**
     * Each SerializedName with an alternate lets Gson accept either the snake_case key or the
     * camelCase key for the same field.
     */
    @SerializedName(value = "m_store_id", alternate = "mStoreId")
    long mStoreId;
    @SerializedName(value = "cover_path", alternate = "coverPath")
    private String coverPath;
    @SerializedName(value = "is_busy", alternate = "isBusy")
    private boolean isBusy;
    private boolean isMemberShow;//是否是企业会员显示
    private boolean hasUnfinishedOrder;  // 有未完成的订单

    @SerializedName(value = "min_price", alternate = "minPrice")
    private int minPrice;
    @SerializedName(value = "merchant_achievement", alternate = "merchantAchievement")
    Poster merchantAchievement;
    @SerializedName(value = "working_seniority", alternate = "workingSeniority")
    private int employedTime;   // 从业年数
    /**
     * The JSON key is position. getTitle maps the codes 1 to 4 to a label and turns any other
     * value into an empty string.
     */
    @SerializedName(value = "position")
    private int title;          // 1：资深 2：专家 3：总监 4：首席
    private int invitationStatus;
    private int emceeSchedulesCount;

    private McTeamMerchant group;
    @SerializedName(value = "full_address", alternate = "fullAddress")
    private String fullAddress;
    private String highlightName;
    @SerializedName(value = "is_pro", alternate = "isPro")
    private int isPro;         // 0:银牌 2:金牌  4:铂金

    @SerializedName(value = "is_popular", alternate = "isPopular")
    private boolean isPopular;    // 人气商家

    /**
     * These initializer defaults stand when the server JSON omits the key, since Gson builds the
     * object through the no-arg constructor. examine then stays at -10, and
     * isExamineAndCertifyPassed rejects that value.
     */
    int status = -1;  //-1表示不通过，0为待审核,1为审核通过
    int examine = -10;

    /**
     * Only status is read, in isExamineAndCertifyPassed, where a value of 3 passes the check on
     * its own.
     */
    class Certify {
        int status;
    }

    boolean isNew; // 服务器返回
    int kind; // 0：个人 1：企业
    boolean isOpenedTrade; // 是否开通交易权限
    Certify certify;
    @SerializedName("isRegisterImprove")
    boolean isRegisterImprove; // 是否有视频、CASE或方案
    @SerializedName("activeWorksPcount")
    int activeWorksPcount;

    public McPersonalMerchant() {
    }

    public int getStatus() {
        return status;
    }

    public int getExamine() {
        return examine;
    }

    /**
     * 审核和认证是否通过
     */
    public boolean isExamineAndCertifyPassed() {
        if (examine != 1) {
            return false;
        }
        // New merchants pass when kind is above 0, and older ones pass when isOpenedTrade is set.
        // For example, isNew true with kind 0 gives false here.
        boolean isPassMerchant = isNew ? kind > 0 : isOpenedTrade;
        if (certify != null) {
            // This is a non-short-circuit OR, so a certify status of 3 passes even when
            // isPassMerchant is false. For example, examine 1, isNew true, kind 0 and
            // certify.status 3 return true.
            return isPassMerchant | certify.status == 3;
        } else {
            return isPassMerchant;
        }
    }

    public boolean isRegisterImprove() {
        return isRegisterImprove;
    }

    public int getActiveWorksPcount() {
        return activeWorksPcount;
    }

    public boolean isHasUnfinishedOrder() {
        return hasUnfinishedOrder;
    }

    public boolean isMemberShow() {
        return isMemberShow;
    }

    public void setMemberShow(boolean memberShow) {
        isMemberShow = memberShow;
    }

    public int getEmceeSchedulesCount() {
        return emceeSchedulesCount;
    }

    public String getHighlightName() {
        return highlightName;
    }

    public int getInvitationStatus() {
        return invitationStatus;
    }

    public void setInvitationStatus(int invitationStatus) {
        this.invitationStatus = invitationStatus;
    }

    public long getmStoreId() {
        return mStoreId;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public boolean isBusy() {
        return isBusy;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public Poster getMerchantAchievement() {
        return merchantAchievement;
    }

    public boolean isUltimate() {
        return 2 == isPro || 4 == isPro;
    }

    public String getEmployedTime() {
        // A count of 5 gives "从业5年". Zero or a negative count gives "", which lets callers hide
        // the label.
        if (employedTime > 0) {
            return "从业" + employedTime + "年";
        }
        return "";
    }

    public String getTitle() {
        switch (title) {
            case 1:
                return "资深";
            case 2:
                return "专家";
            case 3:
                return "总监";
            case 4:
                return "首席";
            default:
                return "";
        }
    }


    public McTeamMerchant getGroup() {
        return group;
    }

    public boolean isPopular() {
        return isPopular;
    }

    public String getPopularText() {
        // The checks run in the order mc, wedding photo, wedding shooting. Any other property id
        // falls through to the makeup label.
        if (BaseProperty.isMc(getPropertyId())) {
            return "人气主持人";
        } else if (BaseProperty.isWeddingPhoto(getPropertyId())) {
            return "人气摄影师";
        } else if (BaseProperty.isWeddingShooting(getPropertyId())) {
            return "人气摄像师";
        } else {
            return "人气跟妆师";
        }
    }

    public String getScore() {
        if (getCommentStatistics() != null) {
            // A score of exactly 0.0f is shown as "-", the same as missing statistics. A score of
            // 4.5f shows as "4.5".
            if (getCommentStatistics().getScore() == 0.0f) {
                return "-";
            } else {
                return String.valueOf(getCommentStatistics().getScore());
            }
        } else {
            return "-";
        }
    }

    public String getTotalGoodCount() {
        if (getCommentStatistics() != null) {
            if (getCommentStatistics().getTotalGoodCount() == 0) {
                return "-";
            } else {
                // Counts are capped for display: 1000 gives "999+", 999 gives "999", and 0 was
                // already turned into "-" above.
                if (getCommentStatistics().getTotalGoodCount() > 999) {
                    return "999+";
                } else {
                    return String.valueOf(getCommentStatistics().getTotalGoodCount());
                }
            }
        } else {
            return "-";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the superclass data first, then each field in exactly the order writeToParcel writes
     * it. Any change on one side must be mirrored on the other, or every later field is read from
     * the wrong position.
     */
    protected McPersonalMerchant(Parcel in) {
        super(in);
        this.coverPath = in.readString();
        this.isBusy = in.readByte() != 0;
        this.isMemberShow = in.readByte() != 0;
        this.hasUnfinishedOrder = in.readByte() != 0;
        this.minPrice = in.readInt();
        this.employedTime = in.readInt();
        this.title = in.readInt();
        this.invitationStatus = in.readInt();
        this.emceeSchedulesCount = in.readInt();
        // The McTeamMerchant class loader is needed to rebuild the nested Parcelable. A group
        // written as null reads back as null.
        this.group = in.readParcelable(McTeamMerchant.class.getClassLoader());
        this.fullAddress = in.readString();
        this.highlightName = in.readString();
        this.isPro = in.readInt();
        this.isPopular = in.readByte() != 0;
        this.status = in.readInt();
        this.isRegisterImprove = in.readByte() != 0;
        this.activeWorksPcount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.coverPath);
        dest.writeByte(this.isBusy ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMemberShow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasUnfinishedOrder ? (byte) 1 : (byte) 0);
        dest.writeInt(this.minPrice);
        dest.writeInt(this.employedTime);
        dest.writeInt(this.title);
        dest.writeInt(this.invitationStatus);
        dest.writeInt(this.emceeSchedulesCount);
        dest.writeParcelable(this.group, flags);
        dest.writeString(this.fullAddress);
        dest.writeString(this.highlightName);
        dest.writeInt(this.isPro);
        dest.writeByte(this.isPopular ? (byte) 1 : (byte) 0);
        dest.writeInt(this.status);
        dest.writeByte(this.isRegisterImprove ? (byte) 1 : (byte) 0);
        dest.writeInt(this.activeWorksPcount);
    }

    public static final Parcelable.Creator<McPersonalMerchant> CREATOR = new Parcelable.Creator<McPersonalMerchant>() {
        @Override
        public McPersonalMerchant createFromParcel(Parcel source) {
            return new McPersonalMerchant(source);
        }

        @Override
        public McPersonalMerchant[] newArray(int size) {
            return new McPersonalMerchant[size];
        }
    };
}
