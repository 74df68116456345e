/*
 * Adds a city and a collected flag to McPersonalMerchant. It extends the parent's Parcel format by
 * appending only the city after the parent's own fields.
 */
package com.dratenia.hljcommonlibrary.models.note;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.mc.McPersonalMerchant;

public class NoteDetailMerchant extends McPersonalMerchant implements Parcelable {
    String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes its fields first, and the constructor calls super(in) first, so city
        // is the last value in both directions.
        super.writeToParcel(dest, flags);
        dest.writeString(city);
    }

    /**
     * This class's Parcel constructor does not restore this flag, and writeToParcel does not write
     * it.
     */
    @SerializedName(value = "is_collected",alternate = "isCollected")
    public boolean isCollected;

    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public NoteDetailMerchant() {
    }

    protected NoteDetailMerchant(Parcel in) {
        super(in);
        city=in.readString();
    }

    public static final Parcelable.Creator<NoteDetailMerchant> CREATOR = new Creator<NoteDetailMerchant>() {
        @Override
        public NoteDetailMerchant createFromParcel(Parcel parcel) {
            return new NoteDetailMerchant(parcel);
        }

        @Override
        public NoteDetailMerchant[] newArray(int i) {
            return new NoteDetailMerchant[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
