/*
 * Merchant model that extends the shared server merchant with city, tags, one work, labels, a
 * follow flag and a cover path. It supports both Gson parsing and Parcel transfer. On the Parcel
 * side, the base class writes and reads its own data first, then this class handles its six fields
 * in a fixed shared order.
 */
package com.dratenia.hljmerchanthomelibrary.model.topwedding;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.base_models.BaseWork;

import java.util.List;

public class TopWeddingMerchant extends BaseServerMerchant {

    /**
     * city has no annotation, so its JSON key follows the field naming of the Gson instance in
     * use.
     */
    String city;
    @SerializedName("merchantTags")
    List<String> merchantTags;
    /**
     * The works key maps to a single BaseWork, not to a list.
     */
    @SerializedName("works")
    BaseWork work;
    @SerializedName("topLabel")
    List<String> labels;
    @SerializedName(value = "is_follow",alternate = "isFollow")
    private  boolean isFollow;
    @SerializedName(value = "coverPath",alternate = "cover_path")
    private  String coverPath;

    public String getCity() {
        return city;
    }

    public BaseWork getWork() {
        return work;
    }

    public List<String> getLabels() {
        return labels;
    }

    public List<String> getMerchantTags() {
        return merchantTags;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public String getCoverPath() {
        return coverPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The super call must come first, because the Parcel constructor calls super(in) before
        // reading the fields added here.
        super.writeToParcel(dest, flags);
        dest.writeString(this.city);
        dest.writeStringList(this.merchantTags);
        dest.writeParcelable(this.work, flags);
        dest.writeStringList(this.labels);
        // The boolean is stored as one byte, 1 or 0. Reading treats any nonzero byte as true.
        dest.writeByte(this.isFollow ? (byte) 1 : (byte) 0);
        dest.writeString(this.coverPath);
    }

    public TopWeddingMerchant() {
    }

    protected TopWeddingMerchant(Parcel in) {
        // The base class reads its part first; only then come city, merchantTags, work, labels,
        // isFollow and coverPath, in the order they were written.
        super(in);
        this.city = in.readString();
        this.merchantTags = in.createStringArrayList();
        this.work = in.readParcelable(BaseWork.class.getClassLoader());
        this.labels = in.createStringArrayList();
        this.isFollow = in.readByte() != 0;
        this.coverPath = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TopWeddingMerchant> CREATOR = new Parcelable
            .Creator<TopWeddingMerchant>() {
        @Override
        public TopWeddingMerchant createFromParcel(Parcel source) {
            return new TopWeddingMerchant(source);
        }

        @Override
        public TopWeddingMerchant[] newArray(int size) {
            return new TopWeddingMerchant[size];
        }
    };
}
