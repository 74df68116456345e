/*
 * Describes a card theme: listing data (name, type, preview link, thumbnail, gif, and a price kept
 * as a string), five flags, help-lock data, its page templates, and the users in userList.
 * writeToParcel and the Parcel constructor move every field in one fixed order, nesting
 * HelpLockedInfo, Template and ThirdUser through their own parcel code. Unlike Template, the list
 * getters return the stored lists as they are, so they may be null. downloadThemeFilesObb checks
 * each page for null before collecting fonts from it.
 */
package com.dratenia.hljcardlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratenia.hljcommonlibrary.models.ThirdUser;

import java.util.List;

/**
 * A card template ("theme"). Type 2 is a video card theme. A member theme needs the membership; a
 * help-locked one can also be unlocked by friends' help (helpLockedInfo, userList: the helpers).
 * frontPage, contentPage and speechPage are its page templates.
 */
public class Theme implements Parcelable {
    private long id;
    private String name;
    private int type;
    private String previewLink;
    private String thumbPath;
    private String mvGif;
    /**
     * Price is a String, so anything that compares or adds prices must parse it first.
     */
    private String price;
    private boolean isFavorite;
    private boolean isMember;
    private boolean isNew;
    private boolean isSupportVideo;
    private boolean isHelpLocked;
    private HelpLockedInfo helpLockedInfo;
    private Template frontPage;
    private List<Template> contentPage;
    private Template speechPage;
    private List<ThirdUser> userList;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getPreviewLink() {
        return previewLink;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public String getMvGif() {
        return mvGif;
    }

    public String getPrice() {
        return price;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isMember() {
        return isMember;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isSupportVideo() {
        return isSupportVideo;
    }

    public boolean isHelpLocked() {
        return isHelpLocked;
    }

    public HelpLockedInfo getHelpLockedInfo() {
        return helpLockedInfo;
    }

    public Template getFrontPage() {
        return frontPage;
    }

    /**
     * Returns the stored list, which may be null rather than empty. Callers must check it, as
     * downloadThemeFilesObb does.
     */
    public List<Template> getContentPage() {
        return contentPage;
    }

    public Template getSpeechPage() {
        return speechPage;
    }

    /**
     * May be null, like getContentPage. No empty list is substituted.
     */
    public List<ThirdUser> getUserList() {
        return userList;
    }

    public Theme() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeString(this.previewLink);
        dest.writeString(this.thumbPath);
        dest.writeString(this.mvGif);
        dest.writeString(this.price);
        // Each of the five flags goes out as one byte, 1 or 0, in this order. The constructor
        // reads them back in the same order and treats any nonzero byte as true.
        dest.writeByte(this.isFavorite ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMember ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNew ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSupportVideo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHelpLocked ? (byte) 1 : (byte) 0);
        // A nested object is written with its class name followed by its own writeToParcel data. A
        // null one is written as null and read back as null.
        dest.writeParcelable(this.helpLockedInfo, flags);
        dest.writeParcelable(this.frontPage, flags);
        // A null content-page list survives the round trip as null, because createTypedArrayList
        // returns null for the marker written here.
        dest.writeTypedList(this.contentPage);
        dest.writeParcelable(this.speechPage, flags);
        dest.writeTypedList(this.userList);
    }

    protected Theme(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.type = in.readInt();
        this.previewLink = in.readString();
        this.thumbPath = in.readString();
        this.mvGif = in.readString();
        this.price = in.readString();
        this.isFavorite = in.readByte() != 0;
        this.isMember = in.readByte() != 0;
        this.isNew = in.readByte() != 0;
        this.isSupportVideo = in.readByte() != 0;
        this.isHelpLocked = in.readByte() != 0;
        // Each nested read uses the class loader of the expected type. Reading these in a
        // different order from the writes would make every later field come out wrong.
        this.helpLockedInfo = in.readParcelable(HelpLockedInfo.class.getClassLoader());
        this.frontPage = in.readParcelable(Template.class.getClassLoader());
        this.contentPage = in.createTypedArrayList(Template.CREATOR);
        this.speechPage = in.readParcelable(Template.class.getClassLoader());
        // ThirdUser.CREATOR rebuilds each user in the list. A list written as null comes back
        // null.
        this.userList = in.createTypedArrayList(ThirdUser.CREATOR);
    }

    public static final Creator<Theme> CREATOR = new Creator<Theme>() {
        @Override
        public Theme createFromParcel(Parcel source) {
            return new Theme(source);
        }

        @Override
        public Theme[] newArray(int size) {
            return new Theme[size];
        }
    };
}
