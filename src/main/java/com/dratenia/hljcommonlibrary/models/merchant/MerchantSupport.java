/*
 * Carries a single nick string that Gson fills from a nick key. The string crosses a Parcel as its
 * only written and read value.
 */
package com.dratenia.hljcommonlibrary.models.merchant;

import android.os.Parcel;
import android.os.Parcelable;

public class MerchantSupport implements Parcelable {
    private String nick;

    public String getNick() {
        return nick;
    }

    public MerchantSupport() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString and readString both handle null, so a missing nick comes back as null after
        // the round trip.
        dest.writeString(this.nick);
    }

    protected MerchantSupport(Parcel in) {
        this.nick = in.readString();
    }

    public static final Creator<MerchantSupport> CREATOR = new Creator<MerchantSupport>() {
        @Override
        public MerchantSupport createFromParcel(Parcel source) {
            return new MerchantSupport(source);
        }

        @Override
        public MerchantSupport[] newArray(int size) {
            return new MerchantSupport[size];
        }
    };
}
