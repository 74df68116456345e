/*
 * Holds one IconSign that Gson reads from bond_sign or bondSign. It copies the sign through a
 * Parcel by handing it to IconSign's own parcelling, and the wrapper adds no logic of its own.
 */
package com.dratenia.hljcommonlibrary.models.modelwrappers;

import android.os.Parcel;
import android.os.Parcelable;
import com.dratenia.hljcommonlibrary.models.IconSign;
import com.google.gson.annotations.SerializedName;

public class BondSignWrapper implements Parcelable {
    @SerializedName(value = "bond_sign", alternate = "bondSign")
    private IconSign bondSign;

    public IconSign getBondSign() {
        return bondSign;
    }

    public BondSignWrapper() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records IconSign's class name before its data, so the constructor passes
        // IconSign's class loader to find it again; a null sign reads back as null.
        dest.writeParcelable(this.bondSign, flags);
    }

    protected BondSignWrapper(Parcel in) {
        this.bondSign = in.readParcelable(IconSign.class.getClassLoader());
    }

    public static final Creator<BondSignWrapper> CREATOR = new Creator<BondSignWrapper>() {
        @Override
        public BondSignWrapper createFromParcel(Parcel source) {
            return new BondSignWrapper(source);
        }

        @Override
        public BondSignWrapper[] newArray(int size) {
            return new BondSignWrapper[size];
        }
    };
}
