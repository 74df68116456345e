/*
 * Bundles a type id, an app number and a free-form extra string to pass as a Parcelable. The
 * parcel order is appId, extra, typeId, which is not the declaration order. The Parcel constructor
 * reads in that same order.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

public class WeddingSiteMvParams implements Parcelable {
    private long typeId;//主键id
    /**
     * The default of 1 holds for the no-argument constructor; the Parcel constructor overwrites it
     * with the value that was written.
     */
    private int appId=1;//当前app标识，默认1
    private String extra;//可间断字段
                         //店家app：传shop_card_id
                         //云店 云店营销方案ID

    public WeddingSiteMvParams() {
    }

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    /**
     * A null field is reported as an empty string, but writeToParcel writes the raw field, so a
     * null extra is still null after a round trip.
     */
    public String getExtra() {
        return extra==null?"":extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.appId);
        dest.writeString(this.extra);
        dest.writeLong(this.typeId);

    }

    protected WeddingSiteMvParams(Parcel in) {
        this.appId = in.readInt();
        this.extra = in.readString();
        this.typeId = in.readLong();
    }

    public static final Parcelable.Creator<WeddingSiteMvParams> CREATOR =
            new Parcelable.Creator<WeddingSiteMvParams>() {
        @Override
        public WeddingSiteMvParams createFromParcel(Parcel source) {
            return new WeddingSiteMvParams(source);
        }

        @Override
        public WeddingSiteMvParams[] newArray(int size) {
            return new WeddingSiteMvParams[size];
        }
    };
}
