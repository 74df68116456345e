/*
 * Extends Comment with a tag and a merchant, which Gson reads from "merchant_info" or "merchant".
 * It adds both fields to the Parcel after the base fields.
 */
package com.dratenia.hljcommonlibrary.models.merchant;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.Comment;
import com.dratenia.hljcommonlibrary.models.Merchant;

public class PhotoComment extends Comment implements Parcelable {

    private String tag;
    //商家个人相册需要用merchant字段
    @SerializedName(value = "merchant_info", alternate = {"merchant"})
    private Merchant merchant;

    public String getTag() {
        return tag;
    }

    @Override
    public Merchant getMerchant() {
        // Replaces a missing merchant with an empty Merchant and stores it, so callers get a
        // non-null value. A later writeToParcel then writes that empty object instead of null.
        if(merchant==null){
            merchant=new Merchant();
        }
        return merchant;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first. The Parcel constructor calls super(in) and then reads tag and
        // merchant in this same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.tag);
        dest.writeParcelable(this.merchant, flags);
    }

    public PhotoComment() {
    }

    protected PhotoComment(Parcel in) {
        super(in);
        this.tag = in.readString();
        this.merchant = in.readParcelable(Merchant.class.getClassLoader());
    }

    public static final Parcelable.Creator<PhotoComment> CREATOR = new Parcelable
            .Creator<PhotoComment>() {
        @Override
        public PhotoComment createFromParcel(Parcel source) {
            return new PhotoComment(source);
        }

        @Override
        public PhotoComment[] newArray(int size) {
            return new PhotoComment[size];
        }
    };
}
