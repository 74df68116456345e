/*
 * Parcelable price option for opening a membership, mapped by Gson, with a pay_money amount held
 * as a string, a type and a level. getLevelRes maps the level to a drawable resource. Parcel order
 * is payMoney, type, level on both sides.
 */
package com.dratenia.hljcardlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcardlibrary.R;

public class OpenMemberPrice implements Parcelable {
    public static final Creator<OpenMemberPrice> CREATOR = new Creator<OpenMemberPrice>() {
        @Override
        public OpenMemberPrice createFromParcel(Parcel in) {
            return new OpenMemberPrice(in);
        }

        @Override
        public OpenMemberPrice[] newArray(int size) {
            return new OpenMemberPrice[size];
        }
    };
    /**
     * Kept as the String from JSON pay_money, so no numeric parsing or rounding happens here; the
     * getter turns null into an empty string.
     */
    @SerializedName(value = "pay_money")
    private String payMoney;
    private int type;
    private int level;

    public String getPayMoney() {
        return payMoney == null ? "" : payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public int getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Levels 2 through 6 each map to their own icon; any other value, including 1, 0 and
     * negatives, returns 0, which is not a valid resource id, so callers must treat it as no icon.
     * For example, level 4 gives icon_card_member_level4 and level 7 gives 0.
     */
    public int getLevelRes() {
        switch (level) {
            case 2:
                return R.drawable.icon_card_member_level2;
            case 3:
                return R.drawable.icon_card_member_level3;
            case 4:
                return R.drawable.icon_card_member_level4;
            case 5:
                return R.drawable.icon_card_member_level5;
            case 6:
                return R.drawable.icon_card_member_level6;
            default:
                return 0;
        }
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setType(int type) {
        this.type = type;
    }

    public OpenMemberPrice() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.payMoney);
        dest.writeInt(this.type);
        dest.writeInt(this.level);
    }

    protected OpenMemberPrice(Parcel in) {
        this.payMoney = in.readString();
        this.type = in.readInt();
        this.level = in.readInt();
    }
}
