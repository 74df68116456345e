/*
 * A mutable data holder for one card's payment and usage figures: price, pay status, remaining and
 * total counts, theme, three flags, an optional coupon and an optional user score. Callers fill it
 * through setters and read it through getters. To pass it between Android components it is
 * flattened into a Parcel. writeToParcel and the protected Parcel constructor must handle the
 * fields in the same order. The nested UserScoreBean uses the same pattern and is stored inside
 * the outer parcel with writeParcelable.
 */
package com.dratenia.hljvideocardlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtefen.hljmvlibrary.models.MvPreviewBean;

public class MvCardComBean implements Parcelable{

    private long    cardId;
    private double  price;
    private int     payStatus;
    private int     residualCount;
    private int     allCount;
    private long    themeId;
    private boolean isFastPay;
    private boolean isFree;
    private boolean isUseCoupon;
    /**
     * Must be Parcelable, because writeToParcel hands it to writeParcelable; it may be null.
     */
    private MvPreviewBean.PreviewCouponBean coupon;
    private UserScoreBean userScore;

    public UserScoreBean getUserScore() {
        return userScore;
    }

    public void setUserScore(UserScoreBean userScore) {
        this.userScore = userScore;
    }

    public MvPreviewBean.PreviewCouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(MvPreviewBean.PreviewCouponBean coupon) {
        this.coupon = coupon;
    }

    public boolean isUseCoupon() {
        return isUseCoupon;
    }

    public void setUseCoupon(boolean useCoupon) {
        isUseCoupon = useCoupon;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public boolean isFastPay() {
        return isFastPay;
    }

    public void setFastPay(boolean fastPay) {
        isFastPay = fastPay;
    }

    public long getCardId() {
        return cardId;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getResidualCount() {
        return residualCount;
    }

    public void setResidualCount(int residualCount) {
        this.residualCount = residualCount;
    }

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public long getThemeId() {
        return themeId;
    }

    public void setThemeId(long themeId) {
        this.themeId = themeId;
    }

    /**
     * Leaves every field at its Java default: 0 for the ids and counts, 0.0 for price, false for
     * the flags, and null for coupon and userScore.
     */
    public MvCardComBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format: cardId, themeId, price, payStatus, residualCount,
        // allCount, isFastPay, isFree, coupon, isUseCoupon, userScore. themeId is written second
        // even though it is declared later, and the reader follows this order, not declaration
        // order.
        dest.writeLong(this.cardId);
        dest.writeLong(this.themeId);
        dest.writeDouble(this.price);
        dest.writeInt(this.payStatus);
        dest.writeInt(this.residualCount);
        dest.writeInt(this.allCount);
        // A Parcel has no boolean primitive here, so each flag goes out as one byte, 1 for true
        // and 0 for false.
        dest.writeByte(this.isFastPay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFree ? (byte) 1 : (byte) 0);
        // writeParcelable stores the concrete class name before the object's own data, and a null
        // coupon is written as null and read back as null.
        dest.writeParcelable(this.coupon,flags);
        dest.writeByte(this.isUseCoupon ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.userScore,flags);
    }

    /**
     * Reads must mirror writeToParcel exactly. If, for example, price were read before themeId,
     * the eight bytes of the long would be decoded as a double and every later field would shift.
     */
    protected MvCardComBean(Parcel in) {
        this.cardId = in.readLong();
        this.themeId = in.readLong();
        this.price = in.readDouble();
        this.payStatus = in.readInt();
        this.residualCount = in.readInt();
        this.allCount = in.readInt();
        // Any nonzero byte is read as true, so only 0 gives false.
        this.isFastPay = in.readByte() != 0;
        this.isFree = in.readByte() != 0;
        // The class loader of the coupon type lets readParcelable resolve the class name that
        // writeParcelable recorded.
        this.coupon = in.readParcelable(MvPreviewBean.PreviewCouponBean.class.getClassLoader());
        this.isUseCoupon = in.readByte() != 0;
        this.userScore = in.readParcelable(UserScoreBean.class.getClassLoader());
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild instances. newArray only
     * allocates, so its slots start as null.
     */
    public static final Creator<MvCardComBean> CREATOR = new Creator<MvCardComBean>() {
        @Override
        public MvCardComBean createFromParcel(Parcel source) {
            return new MvCardComBean(source);
        }

        @Override
        public MvCardComBean[] newArray(int size) {
            return new MvCardComBean[size];
        }
    };

    /**
     * Holds an int score and a double money, written to the parcel in that order and read back in
     * that same order.
     */
    public static class UserScoreBean implements Parcelable{

        private int    score;
        private double money;

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.score);
            dest.writeDouble(this.money);
        }

        public UserScoreBean() {
        }

        protected UserScoreBean(Parcel in) {
            this.score = in.readInt();
            this.money = in.readDouble();
        }

        public static final Creator<UserScoreBean> CREATOR = new Creator<UserScoreBean>() {
            @Override
            public UserScoreBean createFromParcel(Parcel source) {
                return new UserScoreBean(source);
            }

            @Override
            public UserScoreBean[] newArray(int size) {
                return new UserScoreBean[size];
            }
        };
    }
}
