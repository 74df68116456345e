/*
 * A BaseServerMerchant extended with answer and like counts. It is parcelled by writing the
 * superclass state first and then the two ints.
 */
package com.dratenia.hljquestionanswer.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;

public class ThinkTankMerchant extends BaseServerMerchant {

    @SerializedName(value = "answersNum")
    private int answersNum;
    @SerializedName(value = "likesNum")
    private int likesNum;

    public int getAnswersNum() {
        return answersNum;
    }

    public int getLikesNum() {
        return likesNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass state must be written first, because the Parcel constructor calls
        // super(in) before reading answersNum and likesNum. Reordering either side would misalign
        // every read.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.answersNum);
        dest.writeInt(this.likesNum);
    }

    public ThinkTankMerchant() {
    }

    protected ThinkTankMerchant(Parcel in) {
        super(in);
        this.answersNum = in.readInt();
        this.likesNum = in.readInt();
    }

    /**
     * ThinkTank passes this CREATOR to createTypedArrayList, so its active merchants are rebuilt
     * as ThinkTankMerchant with both counts.
     */
    public static final Parcelable.Creator<ThinkTankMerchant> CREATOR = new Parcelable.Creator<ThinkTankMerchant>() {
        @Override
        public ThinkTankMerchant createFromParcel(Parcel source) {
            return new ThinkTankMerchant(source);
        }

        @Override
        public ThinkTankMerchant[] newArray(int size) {
            return new ThinkTankMerchant[size];
        }
    };
}
