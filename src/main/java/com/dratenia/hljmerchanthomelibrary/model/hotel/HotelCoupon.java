/*
 * Parcelable coupon with an id, title, used flag, value, usage scope code and moneySill; setUsed
 * can change the used flag after parsing.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel;

import android.os.Parcel;
import android.os.Parcelable;

public class HotelCoupon implements Parcelable {

    long id;
    String title;
    boolean used;
    double value;
    int useCase; //1:菜单，2：场地，3：订单，4：试菜
    double moneySill;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isUsed() {
        return used;
    }

    public double getValue() {
        return value;
    }

    /**
     * Returns a label only for codes 1 to 4. Any other value, including 0 when the field was
     * absent, gives null, so callers must check before display.
     */
    public String getScopeStr() {

        switch (useCase) {
            case 1:
                return "菜单";
            case 2:
                return "场地";
            case 3:
                return "订单";
            case 4:
                return "试菜";
            default:
                return null;
        }
    }

    public int getUseCase() {
        return useCase;
    }

    public double getMoneySill() {
        return moneySill;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        // The boolean is stored as a byte, and the constructor reads any nonzero byte back as
        // true.
        dest.writeByte(this.used ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.value);
        dest.writeInt(this.useCase);
        dest.writeDouble(this.moneySill);
        // Title is written last, not in field order, and the Parcel constructor must read it last
        // too; any reordering has to change both methods together.
        dest.writeString(this.title);
    }

    public HotelCoupon() {
    }

    protected HotelCoupon(Parcel in) {
        this.id = in.readLong();
        this.used = in.readByte() != 0;
        this.value = in.readDouble();
        this.useCase = in.readInt();
        this.moneySill = in.readDouble();
        this.title = in.readString();
    }

    public static final Creator<HotelCoupon> CREATOR = new Creator<HotelCoupon>() {
        @Override
        public HotelCoupon createFromParcel(Parcel source) {
            return new HotelCoupon(source);
        }

        @Override
        public HotelCoupon[] newArray(int size) {
            return new HotelCoupon[size];
        }
    };
}
