/*
 * Extends BaseMerchant with a merchant's business category, shop type, location, ratings, contact
 * data and display flags, filled by Gson from snake_case or camelCase JSON keys. Fields without
 * @SerializedName are matched by their Java field name. The getters for commentStatistics,
 * property and contactPhones never return null: each creates an empty value on first read and
 * keeps it. getPropertyId falls back to the nested property's id and stores it. Parcelling writes
 * the superclass fields first, then this class's fields in a fixed order that the Parcel
 * constructor reads back identically.
 */
package com.dratenia.hljcommonlibrary.base_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.CommentStatistics;
import com.dratenia.hljcommonlibrary.models.Poster;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class BaseServerMerchant extends BaseMerchant implements Parcelable {

    /**
     * Category ids compared with getPropertyId(); isTopWeddingAndTopPhoto checks
     * PROPERTY_WEDDING_PLAN and PROPERTY_WEDDING_DRESS_PHOTO. Being static, they are never
     * serialized or parcelled.
     */
    public final static transient int PROPERTY_ALL = 1;
    public final static transient int PROPERTY_WEDDING_PLAN = 2;
    public final static transient int PROPERTY_WEDDING_DRESS_PHOTO = 6;
    public final static transient int PROPERTY_WEDDING_PHOTO = 7;
    public final static transient int PROPERTY_WEDDING_SHOOTING = 8;
    public final static transient int PROPERTY_WEDDING_MAKEUP = 9;
    public final static transient int PROPERTY_WEDDING_COMPERE = 11;
    public final static transient int PROPERTY_WEDDING_DRESS = 12;
    public final static transient int PROPERTY_WEEDING_HOTEL = 13;
    public final static transient int PROPERTY_JEWELRY = 14;
    public final static transient int PROPERTY_FLORAL_DESSERT = 15;
    public final static transient int PROPERTY_CAR = 997;
    public final static transient int PROPERTY_LV_PAI_AROUND = 998;
    public final static transient int PROPERTY_LV_PAI_GLOBAL = 999;
    /**
     * Values of shopType; SHOP_TYPE_MAIN is the one isServiceParentAccount tests for.
     */
    public final static transient int SHOP_TYPE_SERVICE = 0;
    public final static transient int SHOP_TYPE_PRODUCT = 1;
    public final static transient int SHOP_TYPE_CAR = 2;
    public final static transient int SHOP_TYPE_HOTEL = 3;
    public final static transient int SHOP_TYPE_MAIN = 5;

    public final static transient int MERCHANT_ULTIMATE = 2;
    public final static transient int MERCHANT_PRIVILEGE = 4;

    public final static transient int TYPE_MESSAGE = 1;
    public final static transient int TYPE_EM = 2;

    @SerializedName(value = "updated_at", alternate = "updatedAt")
    private DateTime updatedAt;
    private boolean isAppointment;
    private boolean isShowHot;
    private boolean isHotMerchant;
    @SerializedName(value = "property_id", alternate = "propertyId")
    private long propertyId;
    @SerializedName(value = "shop_type", alternate = "shopType")
    int shopType;
    int grade;
    double latitude;
    double longitude;
    String address;
    String des;
    String area;
    private String cityName;
    private boolean deleted;
    @SerializedName(value = "contact_phones", alternate = "contactPhones")
    private List<String> contactPhones;
    //点评数
    @SerializedName(value = "merchant_comment", alternate = "merchantComment")
    CommentStatistics commentStatistics;
    @SerializedName(value = "user_chat_platform", alternate = "userChatPlatform")
    int userChatPlatform;
    /**
     * Nested category object; getPropertyId uses its id when propertyId itself is 0.
     */
    BaseProperty property;
    @SerializedName(value = "merchant_label", alternate = "merchantLabel")
    String merchantLabel;
    //是否限免纱
    @SerializedName(value = "free_trial_yarn", alternate = "freeTrialYarn")
    boolean freeTrialYarn;
    /**
     * Kept as an int; isTopWedding treats any positive value as true, so 0 and negatives both mean
     * false.
     */
    @SerializedName(value = "top_wedding", alternate = "topWedding")
    private int topWedding;
    //入驻板块名称
    @SerializedName(value = "merchant_circle_name", alternate = "merchantCircleName")
    String merchantCircleName;
    //起始价格
    @SerializedName(value = "price_start", alternate = "priceStart")
    private double priceStart;
    //是否保证金入住
    @SerializedName(value = "is_bond", alternate = "isBond")
    boolean bondSign;
    //加盟（连锁）商家
    @SerializedName(value = "is_franchisee", alternate = "isFranchisee")
    boolean isFranchisee;
    @SerializedName(value = "comments_count", alternate = "commentsCount")
    private int commentsCount;
    @SerializedName(value = "best_business_award", alternate = "bestBusinessAward")
    private Poster bestBusinessAward;

    public boolean isAppointment() {
        return isAppointment;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isShowHot() {
        return isShowHot;
    }

    public boolean isHotMerchant() {
        return isHotMerchant;
    }

    public String getCityName() {
        return cityName;
    }

    public void setShowHot(boolean showHot) {
        isShowHot = showHot;
    }

    public long getPropertyId() {
        // When propertyId is 0 but a nested property exists, its id is copied into the field, so
        // later direct reads of propertyId see it. The property field is read directly, so no
        // empty property is created here as getProperty would.
        if (propertyId == 0 && property != null) {
            this.propertyId = property.getId();
        }
        return propertyId;
    }

    public String getMerchantLabel() {
        return merchantLabel;
    }

    public int getShopType() {
        return shopType;
    }

    public String getAddress() {
        return address;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getGrade() {
        return grade;
    }

    public static int getPropertyWeddingPlan() {
        return PROPERTY_WEDDING_PLAN;
    }

    public CommentStatistics getCommentStatistics() {
        // Created empty on first call and stored, so callers can chain on the result without a
        // null check; setCommentStatistics(null) brings back this lazy default.
        if (commentStatistics == null) {
            commentStatistics = new CommentStatistics();
        }
        return commentStatistics;
    }

    public int getUserChatPlatform() {
        return userChatPlatform;
    }

    public boolean isFreeTrialYarn() {
        return freeTrialYarn;
    }

    public boolean isTopWedding() {
        return topWedding > 0;
    }

    public void setTopWedding(int topWedding) {
        this.topWedding = topWedding;
    }

    public boolean isTopWeddingAndTopPhoto() {
        // True only for category 6 or 2 with a positive topWedding: propertyId 2 with topWedding 1
        // gives true, propertyId 7 with topWedding 1 gives false. Calling getPropertyId also fills
        // in the fallback id.
        return (getPropertyId() == PROPERTY_WEDDING_DRESS_PHOTO || getPropertyId() == PROPERTY_WEDDING_PLAN) && isTopWedding();
    }

    public boolean isUserChatPlatform() {
        // Only the value 1 counts; 0 and any other number give false.
        return userChatPlatform == 1;
    }

    public BaseProperty getProperty() {
        // Creates and stores an empty BaseProperty when none is set, so this never returns null;
        // that stored object is also what gets parcelled afterwards.
        if (property == null) {
            property = new BaseProperty();
        }
        return property;
    }

    public void setPropertyId(long propertyId) {
        this.propertyId = propertyId;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setCommentStatistics(CommentStatistics commentStatistics) {
        this.commentStatistics = commentStatistics;
    }

    public void setUserChatPlatform(int userChatPlatform) {
        this.userChatPlatform = userChatPlatform;
    }

    public void setFreeTrialYarn(boolean freeTrialYarn) {
        this.freeTrialYarn = freeTrialYarn;
    }

    public void setProperty(BaseProperty property) {
        this.property = property;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getArea() {
        return area;
    }

    public boolean isBondSign() {
        return bondSign;
    }

    public String getMerchantCircleName() {
        return merchantCircleName;
    }

    public double getPriceStart() {
        return priceStart;
    }

    public boolean isFranchisee() {
        return isFranchisee;
    }

    public void setFranchisee(boolean franchisee) {
        isFranchisee = franchisee;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public List<String> getContactPhones() {
        // A list absent from JSON or the parcel becomes an empty ArrayList that is kept, so items
        // added to the returned list stay on this merchant.
        if (contactPhones == null) {
            contactPhones = new ArrayList<>();
        }
        return contactPhones;
    }

    public boolean isFourRoleGroup() {
        // Reads the propertyId field rather than getPropertyId(), so a fallback from the nested
        // property only counts here once getPropertyId has run; both a SHOP_TYPE_MAIN shop type
        // and BaseProperty.isFourRole must hold.
        return isServiceParentAccount() && BaseProperty.isFourRole(propertyId);
    }

    public boolean isServiceParentAccount() {
        return shopType == BaseServerMerchant.SHOP_TYPE_MAIN;
    }

    public DateTime getUpdatedAt() {
        return updatedAt;
    }

    public Poster getBestBusinessAward() {
        return bestBusinessAward;
    }

    public BaseServerMerchant() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first because the Parcel constructor calls super(in) before reading
        // anything here; the rest must match the constructor's read order field for field.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.propertyId);
        dest.writeInt(this.shopType);
        dest.writeString(this.address);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeInt(this.grade);
        // Nullable objects go through writeParcelable, which records null so readParcelable can
        // hand null back.
        dest.writeParcelable(this.commentStatistics, flags);
        dest.writeInt(this.userChatPlatform);
        dest.writeByte(this.freeTrialYarn ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.property, flags);
        dest.writeString(this.des);
        dest.writeString(this.area);
        dest.writeString(this.merchantCircleName);
        dest.writeByte(this.bondSign ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.priceStart);
        dest.writeByte(this.isFranchisee ? (byte) 1 : (byte) 0);
        dest.writeInt(this.commentsCount);
        // A null contactPhones list is written as null and read back as null by
        // createStringArrayList; getContactPhones then swaps in an empty list.
        dest.writeStringList(this.contactPhones);
        dest.writeInt(this.topWedding);
        dest.writeByte(this.isShowHot ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHotMerchant ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.bestBusinessAward, flags);
    }

    protected BaseServerMerchant(Parcel in) {
        // Must stay first so this class starts reading where the superclass stopped.
        super(in);
        this.propertyId = in.readLong();
        this.shopType = in.readInt();
        this.address = in.readString();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.grade = in.readInt();
        this.commentStatistics = in.readParcelable(CommentStatistics.class.getClassLoader());
        this.userChatPlatform = in.readInt();
        // Booleans were written as single bytes; any nonzero byte reads as true.
        this.freeTrialYarn = in.readByte() != 0;
        property = in.readParcelable(BaseProperty.class.getClassLoader());
        this.des = in.readString();
        this.area = in.readString();
        this.merchantCircleName = in.readString();
        this.bondSign = in.readByte() != 0;
        this.priceStart = in.readDouble();
        this.isFranchisee = in.readByte() != 0;
        this.commentsCount = in.readInt();
        this.contactPhones = in.createStringArrayList();
        this.topWedding = in.readInt();
        this.isShowHot = in.readByte() != 0;
        this.isHotMerchant = in.readByte() != 0;
        this.bestBusinessAward = in.readParcelable(Poster.class.getClassLoader());
    }

    /**
     * Used by the Android framework to rebuild instances, and arrays of them, from a parcel.
     */
    public static final Parcelable.Creator<BaseServerMerchant> CREATOR = new Parcelable
            .Creator<BaseServerMerchant>() {
        @Override
        public BaseServerMerchant createFromParcel(Parcel source) {
            return new BaseServerMerchant(source);
        }

        @Override
        public BaseServerMerchant[] newArray(int size) {
            return new BaseServerMerchant[size];
        }
    };
}
