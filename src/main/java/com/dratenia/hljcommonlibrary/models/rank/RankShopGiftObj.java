/*
 * Holds the title, received flag and count of a shop gift, parsed by Gson and passed across
 * Android components as a Parcelable. The parcel constructor reads the title, the flag byte and
 * the count in the same order writeToParcel writes them, and CREATOR calls that constructor.
 * setReceive lets the received state change after parsing.
 */
package com.dratenia.hljcommonlibrary.models.rank;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class RankShopGiftObj implements Parcelable {
    private String title;
    @SerializedName("is_receive")
    private boolean isReceive;
    @SerializedName("shop_gift_count")
    private int shopGiftCount;

    public String getTitle() {
        return title;
    }

    public boolean isReceive() {
        return isReceive;
    }

    public void setReceive(boolean receive) {
        isReceive = receive;
    }

    public int getShopGiftCount() {
        return shopGiftCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // The boolean goes in as one byte, 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isReceive ? (byte) 1 : (byte) 0);
        // Written last and read last. Adding a field before it on only one side would shift this
        // int read.
        dest.writeInt(this.shopGiftCount);
    }

    public RankShopGiftObj() {
    }

    protected RankShopGiftObj(Parcel in) {
        this.title = in.readString();
        this.isReceive = in.readByte() != 0;
        this.shopGiftCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RankShopGiftObj> CREATOR = new Creator<RankShopGiftObj>() {
        @Override
        public RankShopGiftObj createFromParcel(Parcel source) {
            return new RankShopGiftObj(source);
        }

        @Override
        public RankShopGiftObj[] newArray(int size) {
            return new RankShopGiftObj[size];
        }
    };
}
