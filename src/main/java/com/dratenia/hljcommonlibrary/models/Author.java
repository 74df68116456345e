/*
 * Extends BaseAuthor with the author's kind and merchant and following flags read from JSON. Its
 * Parcel layout adds these fields after those of the base class. isFollowing is the only field
 * changed after parsing, through setFollowing.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.dratenia.hljcommonlibrary.base_models.BaseAuthor;
import com.google.gson.annotations.SerializedName;

/**
 * The author of a post, comment or reply; kind 1 and isMerchant mark a merchant.
 */
public class Author extends BaseAuthor {

    @SerializedName("kind")
    private int kind;
    @SerializedName(value = "is_merchant", alternate = {"isMerchant"})
    private boolean isMerchant;
    @SerializedName(value = "is_following", alternate = {"isFollowing"})
    private boolean isFollowing;

    public Author() {
    }

    public int getKind() {
        return kind;
    }

    public boolean isMerchant() {
        return isMerchant;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public void setFollowing(boolean following) {
        isFollowing = following;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first and the Parcel constructor calls super(in) first, so the
        // three fields here always follow the base data; reordering either side breaks the read.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.kind);
        // Booleans travel as single bytes, 1 or 0, and any nonzero byte is read back as true.
        dest.writeByte(this.isMerchant ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFollowing ? (byte) 1 : (byte) 0);
    }

    protected Author(Parcel in) {
        super(in);
        this.kind = in.readInt();
        this.isMerchant = in.readByte() != 0;
        this.isFollowing = in.readByte() != 0;
    }

    public static final Creator<Author> CREATOR = new Creator<Author>() {
        @Override
        public Author createFromParcel(Parcel source) {
            return new Author(source);
        }

        @Override
        public Author[] newArray(int size) {
            return new Author[size];
        }
    };
}
