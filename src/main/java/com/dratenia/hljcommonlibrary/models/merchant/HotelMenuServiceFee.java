/*
 * Holds one surcharge line of a hotel menu. Gson fills it from either snake_case or camelCase JSON
 * keys, and Android components pass it around as a Parcelable. getValue formats the stored float
 * through NumberFormatUtil and scales it by 100 first when type is 2. The Parcel constructor reads
 * showValue, type and value in the same order that writeToParcel writes them.
 */
package com.dratenia.hljcommonlibrary.models.merchant;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;

/**
 * 酒店菜单附加费用
 */

public class HotelMenuServiceFee implements Parcelable {

    @SerializedName(value = "show_value", alternate = "showValue")
    private String showValue;
    /**
     * Defaults to 0 when the JSON has no type. Only the value 2 changes how getValue formats.
     */
    private int type = 0;

    private float value;

    public int getType() {
        return type;
    }

    public String getValue() {
        // A ratio fee is stored as a fraction and shown as a percentage number. For example, a
        // value of 0.06 is multiplied to about 6 before formatting.
        if (type == 2) {
            // 比例
            return NumberFormatUtil.formatDouble2String(value * 100);
        }
        return NumberFormatUtil.formatDouble2String(value);
    }

    public String getShowValue() {
        return showValue;
    }

    public HotelMenuServiceFee() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.showValue);
        dest.writeInt(this.type);
        dest.writeFloat(this.value);
    }

    /**
     * The fields must be read in exactly the order writeToParcel writes them. Reordering either
     * side shifts every later field.
     */
    protected HotelMenuServiceFee(Parcel in) {
        this.showValue = in.readString();
        this.type = in.readInt();
        this.value = in.readFloat();
    }


    public static final Creator<HotelMenuServiceFee> CREATOR = new Creator<HotelMenuServiceFee>() {
        @Override
        public HotelMenuServiceFee createFromParcel(Parcel source) {
            return new HotelMenuServiceFee(source);
        }

        @Override
        public HotelMenuServiceFee[] newArray(int size) {
            return new HotelMenuServiceFee[size];
        }
    };
}
