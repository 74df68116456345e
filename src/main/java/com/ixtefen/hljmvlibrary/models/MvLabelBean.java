/*
 * Parcelable container for a list of MvLabelType entries, an optional MvCoupon, a help URL string
 * and a test flag. MvCoupon is a nested Parcelable holding a count, a description and a free flag.
 * Each class writes its fields in writeToParcel in exactly the order its Parcel constructor reads
 * them, with booleans sent as single bytes.
 */
package com.ixtefen.hljmvlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MvLabelBean implements Parcelable {

    private List<MvLabelType> list;
    private MvCoupon coupon;
    private String helpUrl;
    private boolean isTest;

    /**
     * When the field is null, this returns a new empty list that is not stored in the bean, so
     * items added to that result are not kept.
     */
    public List<MvLabelType> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<MvLabelType> list) {
        this.list = list;
    }

    /**
     * Can return null, for example when no coupon was set or a null coupon was parcelled.
     */
    public MvCoupon getCoupon() {
        return coupon;
    }

    public void setCoupon(MvCoupon coupon) {
        this.coupon = coupon;
    }

    public String getHelpUrl() {
        return helpUrl == null ? "" : helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public boolean isTest() {
        return isTest;
    }

    public void setTest(boolean test) {
        isTest = test;
    }

    public MvLabelBean() {
    }

    /**
     * Nested coupon data, parcelled as an int, then a string, then one byte for the boolean.
     */
    public static class MvCoupon implements Parcelable {

        private int count;
        private String des;
        private boolean isFree;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getDes() {
            return des == null ? "" : des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public boolean isFree() {
            return isFree;
        }

        public void setFree(boolean free) {
            isFree = free;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.count);
            dest.writeString(this.des);
            dest.writeByte(this.isFree ? (byte) 1 : (byte) 0);
        }

        public MvCoupon() {
        }

        /**
         * Reads count, des and isFree in the same order MvCoupon.writeToParcel wrote them; any
         * non-zero byte becomes true.
         */
        protected MvCoupon(Parcel in) {
            this.count = in.readInt();
            this.des = in.readString();
            this.isFree = in.readByte() != 0;
        }

        public static final Parcelable.Creator<MvCoupon> CREATOR = new Parcelable.Creator<MvCoupon>() {
            @Override
            public MvCoupon createFromParcel(Parcel source) {
                return new MvCoupon(source);
            }

            @Override
            public MvCoupon[] newArray(int size) {
                return new MvCoupon[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker and comes back as null through createTypedArrayList
        // with MvLabelType.CREATOR.
        dest.writeTypedList(this.list);
        // writeParcelable records the class name of the coupon before its fields; a null coupon is
        // written as a null marker and read back as null.
        dest.writeParcelable(this.coupon, flags);
        dest.writeString(this.helpUrl);
        dest.writeByte(this.isTest ? (byte) 1 : (byte) 0);
    }

    protected MvLabelBean(Parcel in) {
        this.list = in.createTypedArrayList(MvLabelType.CREATOR);
        // The class loader is used to look up the recorded class name and find its CREATOR when
        // the coupon is rebuilt.
        this.coupon = in.readParcelable(MvCoupon.class.getClassLoader());
        this.helpUrl = in.readString();
        this.isTest = in.readByte() != 0;
    }

    /**
     * The platform calls createFromParcel to rebuild a label bean and newArray to size arrays of
     * it.
     */
    public static final Creator<MvLabelBean> CREATOR = new Creator<MvLabelBean>() {
        @Override
        public MvLabelBean createFromParcel(Parcel source) {
            return new MvLabelBean(source);
        }

        @Override
        public MvLabelBean[] newArray(int size) {
            return new MvLabelBean[size];
        }
    };
}
