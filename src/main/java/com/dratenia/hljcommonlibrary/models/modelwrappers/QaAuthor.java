/*
 * Describes an author record: id, name, avatar, two int codes, a merchant id and optional nested
 * Member, Merchant and CommunityGrowth objects. Gson sets the fields from JSON, accepting
 * camelCase alternates for verified_level and merchant_id, and the class exposes only getters.
 * writeToParcel and the Parcel constructor mirror each other field by field. The three nested
 * objects are written with their class names and rebuilt through their own class loaders, so each
 * of them may be null.
 */
package com.dratenia.hljcommonlibrary.models.modelwrappers;

import android.os.Parcel;
import android.os.Parcelable;
import com.dratenia.hljcommonlibrary.models.Member;
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljcommonlibrary.models.communitythreads.CommunityGrowth;
import com.google.gson.annotations.SerializedName;

public class QaAuthor implements Parcelable {
    private long id;
    private String name;
    private String avatar;
    private int kind;
    @SerializedName(value = "verified_level", alternate = "verifiedLevel")
    private int verifiedLevel;
    /**
     * member, merchant and growth carry no annotation, so Gson matches them only by these exact
     * key names.
     */
    private Member member;
    @SerializedName(value = "merchant_id", alternate = "merchantId")
    private long merchantId;
    private Merchant merchant;
    private CommunityGrowth growth;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getKind() {
        return kind;
    }

    public int getVerifiedLevel() {
        return verifiedLevel;
    }

    public Member getMember() {
        return member;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public CommunityGrowth getGrowth() {
        return growth;
    }

    public QaAuthor() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Primitives and nested objects alternate here, so the reader must follow this exact
        // sequence: id, name, avatar, kind, verifiedLevel, member, merchantId, merchant, growth.
        // Moving merchantId past merchant in only one method would misalign every read after it.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeInt(this.kind);
        dest.writeInt(this.verifiedLevel);
        dest.writeParcelable(this.member, flags);
        dest.writeLong(this.merchantId);
        dest.writeParcelable(this.merchant, flags);
        dest.writeParcelable(this.growth, flags);
    }

    protected QaAuthor(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.avatar = in.readString();
        this.kind = in.readInt();
        this.verifiedLevel = in.readInt();
        // The class loader lets readParcelable find the type whose name writeParcelable stored,
        // and a null written here reads back as null.
        this.member = in.readParcelable(Member.class.getClassLoader());
        this.merchantId = in.readLong();
        this.merchant = in.readParcelable(Merchant.class.getClassLoader());
        this.growth = in.readParcelable(CommunityGrowth.class.getClassLoader());
    }

    /**
     * Parcel uses this CREATOR to rebuild single authors and to allocate arrays of them.
     */
    public static final Creator<QaAuthor> CREATOR = new Creator<QaAuthor>() {
        @Override
        public QaAuthor createFromParcel(Parcel source) {
            return new QaAuthor(source);
        }

        @Override
        public QaAuthor[] newArray(int size) {
            return new QaAuthor[size];
        }
    };
}
