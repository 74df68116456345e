/*
 * Parcelable member entry with an id, name and logo, plus an optional extension whose schedule
 * flag decides visibility; workId is the only field with a setter.
 */
package com.dratenia.hljmerchanthomelibrary.models.emcee;

import android.os.Parcel;
import android.os.Parcelable;

public class EmceeSelectMember implements Parcelable {
    private long id;
    private String name;
    private String logoPath;
    private long workId;
    private EmceeMerchantExtends merchantExtends;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogoPath() {
        return logoPath;
    }

    /**
     * A member without the extension counts as hidden.
     */
    public boolean isShow() {
        return merchantExtends != null && merchantExtends.isShow();
    }

    public void setWorkId(long workId) {
        this.workId = workId;
    }

    public long getWorkId() {
        return workId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, name, logo path, then the extension, and the Parcel constructor must
        // read them in that same order or values land in the wrong fields.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.logoPath);
        dest.writeParcelable(this.merchantExtends, flags);
    }

    public EmceeSelectMember() {
    }

    protected EmceeSelectMember(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.logoPath = in.readString();
        // The class loader lets the nested extension be rebuilt through its CREATOR; an extension
        // written as null reads back as null.
        this.merchantExtends = in.readParcelable(EmceeMerchantExtends.class.getClassLoader());
    }

    public static final Parcelable.Creator<EmceeSelectMember> CREATOR = new Parcelable.Creator<EmceeSelectMember>() {
        @Override
        public EmceeSelectMember createFromParcel(Parcel source) {
            return new EmceeSelectMember(source);
        }

        @Override
        public EmceeSelectMember[] newArray(int size) {
            return new EmceeSelectMember[size];
        }
    };
}
