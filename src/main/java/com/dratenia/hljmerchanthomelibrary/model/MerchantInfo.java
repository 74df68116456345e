/*
 * Merchant profile model that Gson fills from JSON and that is passed between Android components
 * as a Parcelable on top of BaseServerMerchant. Most fields accept both a snake_case and a
 * camelCase key. A few getters turn raw numbers into display text. The notice, privilege and
 * groupData getters create and keep an empty object when the field is null. writeToParcel writes
 * after super.writeToParcel, and the Parcel constructor reads after super(in), in the same field
 * order, so a new field must go at the same position in both.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.base_models.BaseProperty;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.MerchantPrivilege;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljcommonlibrary.models.coupon.MerchantCoupon;
import com.dratenia.hljcommonlibrary.models.mc.McTeamMerchant;
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.model.work_case.ChannelProps;

import java.util.ArrayList;
import java.util.List;

public class MerchantInfo extends BaseServerMerchant {

    /**
     * Gson reads is_collected or isCollected and writes is_collected; most fields below use the
     * same value-plus-alternate pattern.
     */
    @SerializedName(value = "is_collected",alternate = {"isCollected"})
    private boolean isCollected;

    @SerializedName(value = "fans_count",alternate = {"fansCount"})
    private int fansCount;

    @SerializedName(value = "is_trip_shoot",alternate = {"isTripShoot"})
    private boolean isTripShoot;


    @SerializedName(value = "user_commented",alternate = {"userCommented"})
    private boolean userCommented;

    private List<MerchantCoupon> coupons;
    private MerchantNotice notice;
    private MerchantPrivilege privilege;

    private ShareInfo share;

    @SerializedName(value = "merchant_achievement", alternate = {"merchantAchievement"})
    private Poster merchantAchievement;

    @SerializedName(value = "is_get_shop_gift", alternate = {"isGetShopGift"})
    private boolean isGetShopGift;

    @SerializedName(value = "merchant_tags", alternate = {"merchantTags"})
    private List<BaseMark> merchantTags;

    @SerializedName(value = "advanced_cover_path", alternate = {"advancedCoverPath"})
    private String advancedCoverPath;

    @SerializedName(value = "top_wedding_poster", alternate = {"topWeddingPoster"})
    private Poster topWeddingPoster;

    @SerializedName(value = "working_seniority", alternate = {"workingSeniority"})
    private int workingSeniority;

    @SerializedName(value = "min_price", alternate = {"minPrice"})
    private double minPrice;

    /**
     * Has no SerializedName, so Gson matches only the key position; getTitle maps 1 to 4 to rank
     * labels.
     */
    private int position;


    /**
     * Accepts any of three keys on read; serializing writes v_tag.
     */
    @SerializedName(value = "v_tag", alternate = {"vTag", "vtag"})
    private boolean showVTag;


    @SerializedName(value = "real_photos", alternate = {"realPhotos"})
    private ArrayList<Photo> realPhotos;

    private McTeamMerchant group;

    @SerializedName(value = "group_data", alternate = {"groupData"})
    private FinderMerchant.DataBean groupData;
    @SerializedName(value = "real_photos_count", alternate = {"realPhotosCount"})
    private int realPhotosCount;
    @SerializedName(value = "share_switch", alternate = {"shareSwitch"})
    private boolean shareSwitch;
    @SerializedName(value = "is_popular", alternate = {"isPopular"})
    private boolean isPopular;
    /**
     * Here the camelCase key is primary, so serializing writes activeCasesPcount and the
     * snake_case key is only read as an alternate; weddingPlan below follows the same pattern.
     */
    @SerializedName(value = "activeCasesPcount", alternate = {"active_cases_pcount"})
    private int caseCount;
    @SerializedName(value = "weddingPlan", alternate = {"wedding_plan"})
    private ChannelProps weddingPlanProps;
    /**
     * Filled from the has_punishes_cases key as a PunishInfo object, not as a boolean.
     */
    @SerializedName(value = "has_punishes_cases", alternate = {"hasPunishesCases"})
    private PunishInfo punishInfo;

    /**
     * On first access with no JSON value, creates and stores an empty DataBean, so callers never
     * get null and later calls return that same instance, which writeToParcel then parcels as
     * well.
     */
    public FinderMerchant.DataBean getGroupData() {
        if (groupData == null) {
            groupData = new FinderMerchant.DataBean();
        }
        return groupData;
    }

    /**
     * Puts the year count between fixed leading and trailing text, e.g. workingSeniority 5 gives
     * the prefix, 5, then the suffix; zero or a negative value gives an empty string.
     */
    public String getEmployedTime() {
        if (workingSeniority > 0) {
            return "从业" + workingSeniority + "年";
        }
        return "";
    }

    /**
     * Maps position 1, 2, 3 or 4 to a fixed rank label; 0, negative values and anything above 4
     * reach default and return an empty string.
     */
    public String getTitle() {
        switch (position) {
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

    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public int getFansCount() {
        return fansCount;
    }

    public boolean isTripShoot() {
        return isTripShoot;
    }

    public boolean isUserCommented() {
        return userCommented;
    }

    public void setUserCommented(boolean userCommented) {
        this.userCommented = userCommented;
    }

    /**
     * Returns null when JSON had no coupons; there is no lazy default here, unlike getNotice.
     */
    @Nullable
    public List<MerchantCoupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<MerchantCoupon> coupons) {
        this.coupons = coupons;
    }

    /**
     * Creates and keeps an empty notice when none exists, unlike getNoticeStr, which returns null
     * without creating one; once this has run, getNoticeStr reads the content of that empty
     * notice.
     */
    public MerchantNotice getNotice() {
        if (notice == null) {
            notice = new MerchantNotice();
        }
        return notice;
    }

    public String getNoticeStr() {
        if (notice == null) {
            return null;
        }
        return notice.getContent();
    }

    public void setNotice(MerchantNotice notice) {
        this.notice = notice;
    }

    /**
     * Creates and stores an empty MerchantPrivilege on demand; getPrivilegeGuidePath,
     * getMerchantPromise and getChargeBack go through this to avoid null. After it runs,
     * isChargeBack and isMerchantPromise see a non-null privilege and depend only on its lists.
     */
    public MerchantPrivilege getPrivilege() {
        if (privilege == null) {
            privilege = new MerchantPrivilege();
        }

        return privilege;
    }

    public String getPrivilegeGuidePath() {
        return getPrivilege().getGuidePath();
    }

    public List<String> getMerchantPromise() {
        return getPrivilege().getMerchantPromise();
    }

    public List<String> getChargeBack() {
        return getPrivilege().getChargeBack();
    }

    public void setPrivilege(MerchantPrivilege privilege) {
        this.privilege = privilege;
    }

    public ShareInfo getShare() {
        return share;
    }

    public void setShare(ShareInfo share) {
        this.share = share;
    }

    @Nullable
    public Poster getMerchantAchievement() {
        return merchantAchievement;
    }

    /**
     * Reads the privilege field directly instead of calling getPrivilege, so a missing privilege
     * yields null and no empty object is created.
     */
    @Nullable
    public String getShopGift() {
        if (privilege == null) {
            return null;
        } else {
            return privilege.getShopGift();
        }
    }

    /**
     * True only when privilege exists and CommonUtil reports its charge-back list as not empty.
     */
    public boolean isChargeBack() {
        return privilege != null && !CommonUtil.isCollectionEmpty(privilege.getChargeBack());
    }

    public boolean isMerchantPromise() {
        return privilege != null && !CommonUtil.isCollectionEmpty(privilege.getMerchantPromise());
    }

    public boolean isGetShopGift() {
        return isGetShopGift;
    }

    public void setGetShopGift(boolean getShopGift) {
        isGetShopGift = getShopGift;
    }

    /**
     * Same null handling as getShopGift, returning the consult gift text instead.
     */
    @Nullable
    public String getConsult() {
        if (privilege == null) {
            return null;
        } else {
            return privilege.getConsultGift();
        }
    }


    public List<BaseMark> getMerchantTags() {
        return merchantTags;
    }

    public String getAdvancedCoverPath() {
        return advancedCoverPath;
    }

    public Poster getTopWeddingPoster() {
        return topWeddingPoster;
    }

    public int getWorkingSeniority() {
        return workingSeniority;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public int getPosition() {
        return position;
    }

    public boolean isShowVTag() {
        return showVTag;
    }

    public ArrayList<Photo> getRealPhotos() {
        return realPhotos;
    }

    public McTeamMerchant getGroup() {
        return group;
    }

    /**
     * Returns a dash when statistics are absent or the score equals zero, so a genuine zero score
     * also shows as a dash; otherwise returns the String.valueOf text of the score.
     */
    public String getScore() {
        if (getCommentStatistics() == null) {
            return "-";
        }
        if (getCommentStatistics().getScore() == 0) {
            return "-";
        }
        StringBuilder stringBuilder = new StringBuilder();
        String score = String.valueOf(getCommentStatistics().getScore());
        stringBuilder.append(score);
        return stringBuilder.toString();
    }

    /**
     * Dash for absent statistics or a zero count; counts above 999 are capped, e.g. 1000 gives
     * 999+, while 999 gives 999.
     */
    public String getTotalGoodCount() {
        if (getCommentStatistics() == null) {
            return "-";
        }

        if (getCommentStatistics().getTotalGoodCount() == 0) {
            return "-";
        }

        if (getCommentStatistics().getTotalGoodCount() > 999) {
            return "999+";
        }

        return String.valueOf(getCommentStatistics().getTotalGoodCount());
    }

    public int getRealPhotosCount() {
        return realPhotosCount;
    }

    public boolean isShareSwitch() {
        return shareSwitch;
    }

    public boolean isPopular() {
        return isPopular;
    }

    /**
     * Tests propertyId against the MC, wedding photo and wedding shooting categories in that order
     * and returns the label of the first match; any other property falls through to the last
     * label.
     */
    public String getPopularText(){
        if(BaseProperty.isMc(getPropertyId())){
            return "人气主持人";
        }else if(BaseProperty.isWeddingPhoto(getPropertyId())){
            return "人气摄影师";
        }else if(BaseProperty.isWeddingShooting(getPropertyId())){
            return "人气摄像师";
        }
        return "人气跟妆师";
    }

    public int getCaseCount() {
        return caseCount;
    }

    public ChannelProps getWeddingPlanProps() {
        return weddingPlanProps;
    }

    public PunishInfo getPunishInfo() {
        return punishInfo;
    }

    public MerchantInfo() {
    }


    /**
     * Booleans are written as single bytes, 1 or 0. writeParcelable records the concrete class of
     * each nested object so the reader can rebuild it with the class loader it passes in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.isCollected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.fansCount);
        dest.writeByte(this.isTripShoot ? (byte) 1 : (byte) 0);
        dest.writeByte(this.userCommented ? (byte) 1 : (byte) 0);
        // A null list is written as length -1 and comes back as null from createTypedArrayList.
        dest.writeTypedList(this.coupons);
        dest.writeParcelable(this.notice, flags);
        dest.writeParcelable(this.privilege, flags);
        dest.writeParcelable(this.share, flags);
        dest.writeParcelable(this.merchantAchievement, flags);
        dest.writeByte(this.isGetShopGift ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.merchantTags);
        dest.writeString(this.advancedCoverPath);
        dest.writeParcelable(this.topWeddingPoster, flags);
        dest.writeInt(this.workingSeniority);
        dest.writeDouble(this.minPrice);
        dest.writeInt(this.position);
        dest.writeByte(this.showVTag ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.realPhotos);
        dest.writeParcelable(this.group, flags);
        dest.writeParcelable(this.groupData, flags);
        dest.writeInt(this.realPhotosCount);
        dest.writeByte(this.shareSwitch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPopular ? (byte) 1 : (byte) 0);
        dest.writeInt(this.caseCount);
        dest.writeParcelable(this.weddingPlanProps, flags);
        dest.writeParcelable(this.punishInfo, flags);
    }


    /**
     * Must read in exactly the order writeToParcel writes; one mismatch shifts every later value.
     * Each byte becomes a boolean by comparing it with zero.
     */
    protected MerchantInfo(Parcel in) {
        super(in);
        this.isCollected = in.readByte() != 0;
        this.fansCount = in.readInt();
        this.isTripShoot = in.readByte() != 0;
        this.userCommented = in.readByte() != 0;
        this.coupons = in.createTypedArrayList(MerchantCoupon.CREATOR);
        this.notice = in.readParcelable(MerchantNotice.class.getClassLoader());
        this.privilege = in.readParcelable(MerchantPrivilege.class.getClassLoader());
        this.share = in.readParcelable(ShareInfo.class.getClassLoader());
        this.merchantAchievement = in.readParcelable(Poster.class.getClassLoader());
        this.isGetShopGift = in.readByte() != 0;
        this.merchantTags = in.createTypedArrayList(BaseMark.CREATOR);
        this.advancedCoverPath = in.readString();
        this.topWeddingPoster = in.readParcelable(Poster.class.getClassLoader());
        this.workingSeniority = in.readInt();
        this.minPrice = in.readDouble();
        this.position = in.readInt();
        this.showVTag = in.readByte() != 0;
        this.realPhotos = in.createTypedArrayList(Photo.CREATOR);
        this.group = in.readParcelable(McTeamMerchant.class.getClassLoader());
        this.groupData = in.readParcelable(FinderMerchant.DataBean.class.getClassLoader());
        this.realPhotosCount = in.readInt();
        this.shareSwitch = in.readByte() != 0;
        this.isPopular = in.readByte() != 0;
        this.caseCount = in.readInt();
        this.weddingPlanProps = in.readParcelable(ChannelProps.class.getClassLoader());
        this.punishInfo = in.readParcelable(PunishInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this to rebuild instances and arrays; the protected Parcel constructor does
     * the reading.
     */
    public static final Creator<MerchantInfo> CREATOR = new Creator<MerchantInfo>() {
        @Override
        public MerchantInfo createFromParcel(Parcel source) {
            return new MerchantInfo(source);
        }

        @Override
        public MerchantInfo[] newArray(int size) {
            return new MerchantInfo[size];
        }
    };
}
