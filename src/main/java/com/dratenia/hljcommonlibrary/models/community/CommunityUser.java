/*
 * Holds a community user's profile on top of BaseUser. Gson fills it from JSON keys spelled in
 * either snake_case or camelCase, and it travels between Android components as a Parcelable.
 * Parceling first delegates to BaseUser, then appends only the follow flag, the video count and
 * the merchant.
 */
package com.dratenia.hljcommonlibrary.models.community;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseMerchant;
import com.dratenia.hljcommonlibrary.base_models.BaseUser;

public class CommunityUser extends BaseUser implements Parcelable {


    @SerializedName(alternate = {"isFollowing"}, value = "is_following")
    private boolean isFollowing;
    @SerializedName(alternate = {"videoCount"}, value = "video_count")
    private int videoCount;
    @SerializedName(value = "description")
    private String description;
    @SerializedName(value = "specialty")
    private String specialty;
    private BaseMerchant merchant;

    public String getDescription() {
        return description;
    }

    public boolean isFollowing() {
        return isFollowing;
    }


    public void setFollowing(boolean following) {
        isFollowing = following;
    }

    public CommunityUser() {
    }

    public BaseMerchant getMerchant() {
        return merchant;
    }

    public int getVideoCount() {
        return videoCount;
    }

    /**
     * Reads the BaseUser state first, then the three fields in the exact order writeToParcel wrote
     * them. description and specialty are not in the parcel, so a restored copy has them null.
     */
    protected CommunityUser(Parcel in) {
        super(in);
        this.isFollowing = in.readByte() != 0;
        this.videoCount = in.readInt();
        this.merchant = in.readParcelable(BaseMerchant.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Booleans travel as one byte, 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte(this.isFollowing ? (byte) 1 : (byte) 0);
        dest.writeInt(this.videoCount);
        dest.writeParcelable(merchant, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommunityUser> CREATOR = new Creator<CommunityUser>() {
        @Override
        public CommunityUser createFromParcel(Parcel source) {return new CommunityUser(source);}

        @Override
        public CommunityUser[] newArray(int size) {return new CommunityUser[size];}
    };
}
