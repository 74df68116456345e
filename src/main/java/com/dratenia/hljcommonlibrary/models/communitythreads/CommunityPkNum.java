/*
 * Holds three vote counts, agree, oppose and num, which Gson fills by field name and which parcel
 * as three ints in that order.
 */
package com.dratenia.hljcommonlibrary.models.communitythreads;

import android.os.Parcel;
import android.os.Parcelable;

public class CommunityPkNum implements Parcelable {
    int agree;
    int oppose;
    /**
     * Each setter stores only its own value, so num is never recomputed from agree and oppose; a
     * new instance starts with all three at 0.
     */
    int num;

    public int getAgree() {
        return agree;
    }

    public void setAgree(int agree) {
        this.agree = agree;
    }

    public int getOppose() {
        return oppose;
    }

    public void setOppose(int oppose) {
        this.oppose = oppose;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public CommunityPkNum() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.agree);
        dest.writeInt(this.oppose);
        dest.writeInt(this.num);
    }

    /**
     * Must read the ints in the order agree, oppose, num to match writeToParcel; reading them in
     * any other order swaps the counts.
     */
    protected CommunityPkNum(Parcel in) {
        this.agree = in.readInt();
        this.oppose = in.readInt();
        this.num = in.readInt();
    }

    public static final Creator<CommunityPkNum> CREATOR = new Creator<CommunityPkNum>() {
        @Override
        public CommunityPkNum createFromParcel(Parcel source) {
            return new CommunityPkNum(source);
        }

        @Override
        public CommunityPkNum[] newArray(int size) {
            return new CommunityPkNum[size];
        }
    };
}
