/*
 * Parcelable model, mapped by Gson, of a locked item with an id, a detail URL, a numeric status
 * and share data. Gson fills the fields through their @SerializedName keys, and detail_url is also
 * accepted as detailUrl. isUnLock compares status against the Status constants, and getShareInfo
 * creates an empty ShareInfo on demand so callers never receive null.
 */
package com.dratenia.hljcardlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.ShareInfo;

public class HelpLockedInfo implements Parcelable {
    public static final Creator<HelpLockedInfo> CREATOR = new Creator<HelpLockedInfo>() {
        @Override
        public HelpLockedInfo createFromParcel(Parcel source) {
            return new HelpLockedInfo(source);
        }

        @Override
        public HelpLockedInfo[] newArray(int size) {
            return new HelpLockedInfo[size];
        }
    };
    @SerializedName(value = "id")
    private long id;
    @SerializedName(value = "detail_url", alternate = "detailUrl")
    private String detailUrl;
    @SerializedName(value = "status")
    private int status;
    @SerializedName(value = "share")
    private ShareInfo shareInfo;

    public long getId() {
        return id;
    }

    /**
     * Unlike most getters in these models, this returns null as-is.
     */
    public String getDetailUrl() {
        return detailUrl;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Only status 2 counts as unlocked; a status of 0 from a missing JSON key, or 1 (LOCKED), both
     * give false.
     */
    public boolean isUnLock() {
        return status == Status.UNLOCK;
    }

    public ShareInfo getShareInfo() {
        // The new instance is stored in the field, so a later writeToParcel sends it rather than
        // null.
        if(shareInfo == null){
            shareInfo = new ShareInfo();
        }
        return shareInfo;
    }

    public static class Status {
        //未解锁
        public static final int LOCKED = 1;
        //已解锁
        public static final int UNLOCK = 2;
    }

    public HelpLockedInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.detailUrl);
        dest.writeInt(this.status);
        // writeParcelable accepts null, and readParcelable rebuilds the object with ShareInfo's
        // class loader.
        dest.writeParcelable(this.shareInfo, flags);
    }

    protected HelpLockedInfo(Parcel in) {
        this.id = in.readLong();
        this.detailUrl = in.readString();
        this.status = in.readInt();
        this.shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
    }
}
