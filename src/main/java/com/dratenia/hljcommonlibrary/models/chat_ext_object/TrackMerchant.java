/*
 * Carries the merchant that a chat track points to: its id, owning user id, name, logo path and an
 * integer kind. Gson fills it from JSON under either snake case or camel case keys. WSTrack builds
 * one from a BaseServerMerchant with kind set to 0, and it travels between components as a
 * Parcelable.
 */
package com.dratenia.hljcommonlibrary.models.chat_ext_object;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public class TrackMerchant implements Parcelable {
    private long id;
    @SerializedName(value = "user_id", alternate = "userId")
    private long userId;
    private String name;
    @SerializedName(value = "logo_path", alternate = "logoPath")
    private String logoPath;
    /**
     * No meaning for the kind values is defined in this code, and the factory methods in WSTrack
     * always pass 0.
     */
    private int kind;

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public int getKind() {
        return kind;
    }

    public TrackMerchant() {
    }

    public TrackMerchant(long id, long userId, String name, String logoPath, int kind) {
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.logoPath = logoPath;
        this.kind = kind;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as long, long, string, string, int, and the Parcel constructor reads them back
        // in that order, so a new field must be added at the same position on both sides.
        dest.writeLong(this.id);
        dest.writeLong(this.userId);
        dest.writeString(this.name);
        dest.writeString(this.logoPath);
        dest.writeInt(this.kind);
    }

    protected TrackMerchant(Parcel in) {
        this.id = in.readLong();
        this.userId = in.readLong();
        this.name = in.readString();
        this.logoPath = in.readString();
        this.kind = in.readInt();
    }

    public static final Creator<TrackMerchant> CREATOR = new Creator<TrackMerchant>() {
        @Override
        public TrackMerchant createFromParcel(Parcel source) {
            return new TrackMerchant(source);
        }

        @Override
        public TrackMerchant[] newArray(int size) {
            return new TrackMerchant[size];
        }
    };
}
