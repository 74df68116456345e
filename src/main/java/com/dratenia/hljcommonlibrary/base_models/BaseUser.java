/*
 * Holds a user's public profile fields. Gson fills them from JSON, and the class passes between
 * Android components as a Parcelable. There are no setters, so values come only from
 * deserialization or from a Parcel.
 */
package com.dratenia.hljcommonlibrary.base_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BaseUser implements Parcelable {
    /**
     * The id, nick and avatar fields carry no annotation, so Gson maps them by their field names.
     */
    private long id;
    private String nick;
    private String avatar;
    @SerializedName(value = "default_avatar", alternate = {"defaultAvatar"})
    private String defaultAvatar;
    /**
     * Gson reads either the primary name or the alternate. For these level fields the camelCase
     * key is primary and the underscore form is the alternate, which is the reverse of
     * defaultAvatar.
     */
    @SerializedName(value = "createLevelIcon", alternate = {"createLevel_icon"})
    private String createLevelIcon;
    @SerializedName(value = "createLevel", alternate = {"create_level"})
    private int createLevel;
    @SerializedName(value = "verifiedLevel", alternate = {"verified_level"})
    private int verifiedLevel;
    @SerializedName(value = "levelName", alternate = {"level_name"})
    private String levelName;
    @SerializedName(value = "verifiedTitle", alternate = {"verified_title"})
    private String verifiedTitle;

    public String getCreateLevelIcon() {
        return createLevelIcon;
    }

    public int getCreateLevel() {
        return createLevel;
    }

    public int getVerifiedLevel() {
        return verifiedLevel;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getVerifiedTitle() {
        return verifiedTitle;
    }

    public BaseUser() {
    }

    public long getId() {
        return id;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDefaultAvatar() {
        return defaultAvatar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reading one value out of this order shifts every later read, so the Parcel constructor
        // must follow the same sequence.
        dest.writeLong(this.id);
        dest.writeString(this.nick);
        dest.writeString(this.avatar);
        dest.writeString(this.defaultAvatar);
        dest.writeString(this.createLevelIcon);
        dest.writeInt(this.createLevel);
        dest.writeInt(this.verifiedLevel);
        dest.writeString(this.levelName);
        dest.writeString(this.verifiedTitle);
    }

    /**
     * Reads in the sequence writeToParcel writes: the long id, four strings, two ints, then two
     * strings.
     */
    protected BaseUser(Parcel in) {
        this.id = in.readLong();
        this.nick = in.readString();
        this.avatar = in.readString();
        this.defaultAvatar = in.readString();
        this.createLevelIcon = in.readString();
        this.createLevel = in.readInt();
        this.verifiedLevel = in.readInt();
        this.levelName = in.readString();
        this.verifiedTitle = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild a BaseUser from a Parcel and to create
     * arrays of it.
     */
    public static final Creator<BaseUser> CREATOR = new Creator<BaseUser>() {
        @Override
        public BaseUser createFromParcel(Parcel source) {
            return new BaseUser(source);
        }

        @Override
        public BaseUser[] newArray(int size) {
            return new BaseUser[size];
        }
    };
}
