/*
 * Holds an author profile read from JSON by Gson, where several fields accept either a camelCase
 * or an underscore key, and carries it between Android components as a Parcelable. getName prefers
 * the trimmed nickname and falls back to the trimmed name or an empty string. writeToParcel and
 * the Parcel constructor must move all thirteen fields in exactly the same order.
 */
package com.dratenia.hljcommonlibrary.base_models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.Member;

public class BaseAuthor implements Parcelable {
    long id;
    String name;
    String nick;
    /**
     * Filled from either the "avatar" key or the "img" key.
     */
    @SerializedName(value = "avatar", alternate = "img")
    String avatar;
    @SerializedName("specialty")
    String specialty;
    @SerializedName("phone")
    String phone;
    @SerializedName(value = "member")
    Member member;
    @SerializedName(value = "gender")
    public int gender;
    /**
     * Both key spellings map to the same field; these level fields have getters only, so only Gson
     * or the Parcel constructor fills them.
     */
    @SerializedName(value = "createLevelIcon", alternate = "createLevel_icon")
    private String createLevelIcon;
    @SerializedName(value = "createLevel", alternate = "create_level")
    private int createLevel;
    @SerializedName(value = "verifiedLevel", alternate = "verified_level")
    private int verifiedLevel;
    @SerializedName(value = "levelName", alternate = "level_name")
    private String levelName;
    @SerializedName(value = "verifiedTitle", alternate = "verified_title")
    private String verifiedTitle;

    public long getId() {
        return id;
    }

    /**
     * The nickname wins whenever it has any characters: nick " Ann " returns "Ann" even when name
     * is set, and a nick of only spaces still wins and trims to "".
     */
    public String getName() {
        if(!TextUtils.isEmpty(nick)){
            return nick.trim();
        }
        // Never returns null: a null or empty name becomes "".
        return TextUtils.isEmpty(name) ? "" : name.trim();
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSpecialty() {
        return specialty;
    }

    public String getPhone() {
        return phone;
    }

    public Member getMember() {
        return member;
    }

    public int getGender() {
        return gender;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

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

    /**
     * No-argument constructor for building instances directly; Gson can also create instances
     * through it.
     */
    public BaseAuthor() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.nick);
        dest.writeString(this.avatar);
        dest.writeString(this.specialty);
        dest.writeString(this.phone);
        // Member goes in as a nested Parcelable tagged with its class name, so the reader must
        // pass Member's class loader.
        dest.writeParcelable(this.member, flags);
        dest.writeInt(this.gender);
        dest.writeString(this.createLevelIcon);
        dest.writeInt(this.createLevel);
        dest.writeInt(this.verifiedLevel);
        dest.writeString(this.levelName);
        dest.writeString(this.verifiedTitle);
    }

    /**
     * Reads in the same order writeToParcel wrote; changing one side without the other shifts
     * every later value.
     */
    protected BaseAuthor(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.nick = in.readString();
        this.avatar = in.readString();
        this.specialty = in.readString();
        this.phone = in.readString();
        this.member = in.readParcelable(Member.class.getClassLoader());
        this.gender = in.readInt();
        this.createLevelIcon = in.readString();
        this.createLevel = in.readInt();
        this.verifiedLevel = in.readInt();
        this.levelName = in.readString();
        this.verifiedTitle = in.readString();
    }

    /**
     * Used by the Android framework to rebuild instances from a Parcel and to allocate typed
     * arrays.
     */
    public static final Parcelable.Creator<BaseAuthor> CREATOR = new Parcelable.Creator<BaseAuthor>() {
        @Override
        public BaseAuthor createFromParcel(Parcel source) {return new BaseAuthor(source);}

        @Override
        public BaseAuthor[] newArray(int size) {return new BaseAuthor[size];}
    };
}
