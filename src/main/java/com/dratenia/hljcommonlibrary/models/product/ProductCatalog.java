/*
 * Models a catalog entry read from JSON through its SerializedName keys, with counters, share and
 * collect flags and the owning Author, and makes it Parcelable. writeToParcel and the Parcel
 * constructor must stay in step field by field. redPacketSumPrice is transient, so callers set it
 * through its setter instead of it being read from JSON.
 */
package com.dratenia.hljcommonlibrary.models.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.Author;

public class ProductCatalog implements Parcelable {
    @SerializedName("id")
    private long id;
    @SerializedName("title")
    private String title;
    @SerializedName("cover_photo_url")
    private String coverPath;
    @SerializedName("is_in_user_collectlist")
    private boolean isCollected;
    @SerializedName("is_allow_to_share")
    private boolean isAllowToShare;
    @SerializedName("new_user")
    private boolean isNewUser;
    @SerializedName("click_times")
    private int clickTimes;
    @SerializedName("like_times")
    private int likeTimes;
    @SerializedName("all_category_id_num")
    private int allCategoryIdNum;
    @SerializedName("already_bought_num")
    private int alreadyBoughtNum;
    @SerializedName("user")
    private Author user;
    /**
     * transient keeps Gson from reading or writing this value, and writeToParcel leaves it out
     * too, so a copy rebuilt from a parcel holds 0.
     */
    private transient double redPacketSumPrice;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public boolean isAllowToShare() {
        return isAllowToShare;
    }

    public void setAllowToShare(boolean allowToShare) {
        isAllowToShare = allowToShare;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public int getClickTimes() {
        return clickTimes;
    }

    public int getLikeTimes() {
        return likeTimes;
    }

    public int getAllCategoryIdNum() {
        return allCategoryIdNum;
    }

    public int getAlreadyBoughtNum() {
        return alreadyBoughtNum;
    }

    public double getRedPacketSumPrice() {
        return redPacketSumPrice;
    }

    public void setRedPacketSumPrice(double redPacketSumPrice) {
        this.redPacketSumPrice = redPacketSumPrice;
    }

    /**
     * Creates and stores an empty Author on the first call when none was set, so callers never get
     * null, but the call changes this object and a later writeToParcel includes that empty Author.
     */
    public Author getUser() {
        if(user==null){
            user=new Author();
        }
        return user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is a contract with the Parcel constructor: one long, two strings, two
        // booleans as bytes (1 true, 0 false), four ints, then the user Parcelable.
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.coverPath);
        dest.writeByte(this.isCollected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAllowToShare ? (byte) 1 : (byte) 0);
        dest.writeInt(this.clickTimes);
        dest.writeInt(this.likeTimes);
        dest.writeInt(this.allCategoryIdNum);
        dest.writeInt(this.alreadyBoughtNum);
        dest.writeParcelable(this.user, flags);
    }

    /**
     * Public no-argument constructor, which Gson uses before filling the annotated fields.
     */
    public ProductCatalog() {
    }

    protected ProductCatalog(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.coverPath = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written by writeToParcel.
        this.isCollected = in.readByte() != 0;
        this.isAllowToShare = in.readByte() != 0;
        this.clickTimes = in.readInt();
        this.likeTimes = in.readInt();
        this.allCategoryIdNum = in.readInt();
        this.alreadyBoughtNum = in.readInt();
        // Author's class loader lets readParcelable resolve the nested type; a null user written
        // out reads back as null.
        this.user = in.readParcelable(Author.class.getClassLoader());
    }

    public static final Creator<ProductCatalog> CREATOR = new Creator<ProductCatalog>() {
        @Override
        public ProductCatalog createFromParcel(Parcel source) {
            return new ProductCatalog(source);
        }

        @Override
        public ProductCatalog[] newArray(int size) {
            return new ProductCatalog[size];
        }
    };
}
