/*
 * Merchant record layered on BaseMerchant, with store flags, follower and sales figures, rating,
 * city, a bond sign and an optional privilege background image. Gson fills the fields from JSON,
 * and several accept either a snake_case or a camelCase key. The class is Parcelable so it can be
 * passed between Android components. writeToParcel and the Parcel constructor write and read the
 * subclass fields in one fixed sequence after BaseMerchant's own data, so both must change
 * together. The nested PrivilegeBean and BackgroundImgBean are Parcelable in the same way and
 * travel inside the merchant's Parcel.
 */
package com.dratenia.hljcommonlibrary.models.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseMerchant;
import com.dratenia.hljcommonlibrary.models.IconSign;
import com.dratenia.hljcommonlibrary.models.modelwrappers.BondSignWrapper;

public class ProductMerchant extends BaseMerchant {

    /**
     * Gson writes "is_self" and also reads "isSelf"; the same value and alternate pattern on city,
     * saleCount, goodRatingPercent and cityCode lets one class parse both key styles.
     */
    @SerializedName(alternate = "isSelf", value = "is_self")
    private boolean isSelf;
    /**
     * Stored as int codes rather than booleans, in JSON and in the Parcel; this class gives the
     * values no meaning and checks no range.
     */
    @SerializedName("new_product_show")
    private int newProductShow;
    @SerializedName("activity_product_show")
    private int activityProductShow;
    @SerializedName("cover_path")
    private String coverPath;
    @SerializedName("fans_count")
    private long fansCount;
    /**
     * isBond is an int flag from JSON, and its getter returns the raw number.
     */
    @SerializedName("is_bond")
    private int isBond;
    @SerializedName("privilege")
    private PrivilegeBean privilege;
    @SerializedName(alternate = "cityName", value = "city")
    private String city;
    @SerializedName("is_collected")
    private boolean isCollected;
    /**
     * Filled from the JSON "sign" object and read through getBondSign rather than directly.
     */
    @SerializedName("sign")
    private BondSignWrapper bondSignWrapper;
    @SerializedName(alternate = "saleCount", value = "sale_count")
    private int saleCount;
    @SerializedName(alternate = "goodRatingPercent", value = "good_rating_percent")
    private double goodRatingPercent;
    @SerializedName(alternate = "cityCode", value = "city_code")
    private long cityCode;

    /**
     * Reads the field that Gson fills from "city" or "cityName".
     */
    public String getCityName() {
        return city;
    }

    public long getCityCode() {
        return cityCode;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public double getGoodRatingPercent() {
        return goodRatingPercent;
    }

    /**
     * Returns null when no wrapper was parsed or unparcelled, so callers need a null check before
     * using the IconSign.
     */
    public IconSign getBondSign() {
        return bondSignWrapper == null ? null : bondSignWrapper.getBondSign();
    }

    public boolean isSelf() {
        return isSelf;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public int getNewProductShow() {
        return newProductShow;
    }

    public void setNewProductShow(int newProductShow) {
        this.newProductShow = newProductShow;
    }

    public int getActivityProductShow() {
        return activityProductShow;
    }

    public void setActivityProductShow(int activityProductShow) {
        this.activityProductShow = activityProductShow;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public long getFansCount() {
        return fansCount;
    }

    public void setFansCount(long fansCount) {
        this.fansCount = fansCount;
    }

    public int getIsBond() {
        return isBond;
    }

    public void setIsBond(int isBond) {
        this.isBond = isBond;
    }

    public PrivilegeBean getPrivilege() {
        return privilege;
    }

    public void setPrivilege(PrivilegeBean privilege) {
        this.privilege = privilege;
    }

    public ProductMerchant() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Booleans are stored as a single byte, 1 or 0.
        dest.writeByte(this.isSelf ? (byte) 1 : (byte) 0);
        dest.writeInt(this.newProductShow);
        dest.writeInt(this.activityProductShow);
        dest.writeString(this.coverPath);
        dest.writeLong(this.fansCount);
        dest.writeInt(this.isBond);
        // writeParcelable records the object's class along with its data and also accepts null, so
        // a merchant without privilege data round-trips with privilege still null.
        dest.writeParcelable(this.privilege, flags);
        dest.writeByte(this.isCollected ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.bondSignWrapper, flags);
        dest.writeInt(this.saleCount);
        dest.writeDouble(this.goodRatingPercent);
        dest.writeLong(this.cityCode);
    }

    protected ProductMerchant(Parcel in) {
        // This must run first to consume BaseMerchant's part of the Parcel before the subclass
        // fields.
        super(in);
        this.isSelf = in.readByte() != 0;
        this.newProductShow = in.readInt();
        this.activityProductShow = in.readInt();
        this.coverPath = in.readString();
        this.fansCount = in.readLong();
        this.isBond = in.readInt();
        // The class loader lets the Parcel resolve the app's PrivilegeBean class when it rebuilds
        // the nested object.
        this.privilege = in.readParcelable(PrivilegeBean.class.getClassLoader());
        // Any nonzero byte restores true.
        this.isCollected = in.readByte() != 0;
        this.bondSignWrapper = in.readParcelable(BondSignWrapper.class.getClassLoader());
        this.saleCount = in.readInt();
        this.goodRatingPercent = in.readDouble();
        this.cityCode = in.readLong();
    }

    public static final Parcelable.Creator<ProductMerchant> CREATOR = new Parcelable
            .Creator<ProductMerchant>() {
        @Override
        public ProductMerchant createFromParcel(Parcel source) {return new ProductMerchant(source);}

        @Override
        public ProductMerchant[] newArray(int size) {return new ProductMerchant[size];}
    };

    /**
     * Wrapper for the JSON "background_img" object; only that one field is stored or parcelled.
     */
    public static class PrivilegeBean implements Parcelable {

        @SerializedName("background_img")
        private BackgroundImgBean backgroundImg;

        public BackgroundImgBean getBackgroundImg() {
            return backgroundImg;
        }

        public void setBackgroundImg(BackgroundImgBean backgroundImg) {
            this.backgroundImg = backgroundImg;
        }

        public PrivilegeBean() {
        }

        /**
         * Image string with integer width and height, parsed from the keys img, width and height.
         */
        public static class BackgroundImgBean implements Parcelable {

            @SerializedName("img")
            private String img;
            @SerializedName("width")
            private int width;
            @SerializedName("height")
            private int height;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public BackgroundImgBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.img);
                dest.writeInt(this.width);
                dest.writeInt(this.height);
            }

            protected BackgroundImgBean(Parcel in) {
                this.img = in.readString();
                this.width = in.readInt();
                this.height = in.readInt();
            }

            public static final Parcelable.Creator<BackgroundImgBean> CREATOR = new Parcelable
                    .Creator<BackgroundImgBean>() {
                @Override
                public BackgroundImgBean createFromParcel(Parcel source) {
                    return new BackgroundImgBean(source);
                }

                @Override
                public BackgroundImgBean[] newArray(int size) {
                    return new BackgroundImgBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The whole Parcel content of a PrivilegeBean is this one nested Parcelable, which may
            // be null.
            dest.writeParcelable(this.backgroundImg, flags);
        }

        protected PrivilegeBean(Parcel in) {
            // Uses BackgroundImgBean's class loader for the same reason as the merchant's nested
            // reads.
            this.backgroundImg = in.readParcelable(BackgroundImgBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<PrivilegeBean> CREATOR = new Parcelable
                .Creator<PrivilegeBean>() {
            @Override
            public PrivilegeBean createFromParcel(Parcel source) {return new
                    PrivilegeBean(source);}

            @Override
            public PrivilegeBean[] newArray(int size) {return new PrivilegeBean[size];}
        };
    }
}
