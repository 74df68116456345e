/*
 * Holds an article block's name, description, route and background, a list of merchants and a
 * position pair, and passes it between Android components as a Parcelable. The string getters and
 * getMerchant hand back empty values in place of null, while the stored fields keep null. Two
 * nested Parcelables, ArticleMerchantBean and PositionBean, are written inside the parent through
 * writeTypedList and writeParcelable, and each class reads its values in the order it writes them.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HotelArticleBean implements Parcelable {

    /**
     * name : 城市简介
     * description : 根据中共中央、国务院颁发《关于促进人口合理流动的若干意见》，陆续在全国范围内开始自由调动改为吴江市。在沪杭、苏嘉
     * position : {"article":2,"baike":1}
     */

    private String name;
    private String description;
    private String route;
    private String background;
    private PositionBean position;

    /**
     * Returns an empty string for a null name; the parcel still carries null.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRoute() {
        return route == null ? "" : route;
    }

    public void setRoute(String route) {
        this.route = route;
    }


    public String getBackground() {
        return background == null ? "" : background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    private List<ArticleMerchantBean> merchant;

    public List<ArticleMerchantBean> getMerchant() {
        // When merchant is null, this returns a new empty list on each call, so items added to it
        // are not kept in the bean.
        return merchant == null ? new ArrayList<>() : merchant;
    }

    public void setMerchant(List<ArticleMerchantBean> merchant) {
        this.merchant = merchant;
    }

    /**
     * May return null; unlike the other getters it supplies no default.
     */
    public PositionBean getPosition() {
        return position;
    }

    public void setPosition(PositionBean position) {
        this.position = position;
    }

    /**
     * One merchant entry with an id, a name and a logo path; the two string getters return empty
     * text for null.
     */
    public static class ArticleMerchantBean implements Parcelable {
        private long id;
        private String name;
        /**
         * Maps the JSON key logo_path onto this field.
         */
        @SerializedName(value = "logo_path")
        private String logoPath;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogoPath() {
            return logoPath == null ? "" : logoPath;
        }

        public void setLogoPath(String logoPath) {
            this.logoPath = logoPath;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as long, string, string; the Parcel constructor reads them back in that
            // exact order.
            dest.writeLong(this.id);
            dest.writeString(this.name);
            dest.writeString(this.logoPath);
        }

        public ArticleMerchantBean() {
        }

        protected ArticleMerchantBean(Parcel in) {
            this.id = in.readLong();
            this.name = in.readString();
            this.logoPath = in.readString();
        }

        public static final Parcelable.Creator<ArticleMerchantBean> CREATOR = new Parcelable
                .Creator<ArticleMerchantBean>() {
            @Override
            public ArticleMerchantBean createFromParcel(Parcel source) {
                return new ArticleMerchantBean(source);
            }

            @Override
            public ArticleMerchantBean[] newArray(int size) {
                return new ArticleMerchantBean[size];
            }
        };
    }

    /**
     * Holds two int values read from the article and baike keys; each stays 0 when its key is
     * missing.
     */
    public static class PositionBean implements Parcelable {
        /**
         * article : 2
         * baike : 1
         */

        private int article;
        private int baike;

        public int getArticle() {
            return article;
        }

        public void setArticle(int article) {
            this.article = article;
        }

        public int getBaike() {
            return baike;
        }

        public void setBaike(int baike) {
            this.baike = baike;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is article then baike, matched by the Parcel constructor.
            dest.writeInt(this.article);
            dest.writeInt(this.baike);
        }

        public PositionBean() {
        }

        protected PositionBean(Parcel in) {
            this.article = in.readInt();
            this.baike = in.readInt();
        }

        public static final Parcelable.Creator<PositionBean> CREATOR = new Parcelable
                .Creator<PositionBean>() {
            @Override
            public PositionBean createFromParcel(Parcel source) {
                return new PositionBean(source);
            }

            @Override
            public PositionBean[] newArray(int size) {
                return new PositionBean[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Six values in a fixed order; the Parcel constructor must read them the same way.
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.route);
        dest.writeString(this.background);
        // A null merchant list is written as length -1 and read back as null, which getMerchant
        // then turns into an empty list.
        dest.writeTypedList(this.merchant);
        // A null position is allowed and comes back as null.
        dest.writeParcelable(this.position, flags);
    }

    public HotelArticleBean() {
    }

    protected HotelArticleBean(Parcel in) {
        this.name = in.readString();
        this.description = in.readString();
        this.route = in.readString();
        this.background = in.readString();
        // createTypedArrayList builds a new ArrayList and uses ArticleMerchantBean.CREATOR for
        // each entry.
        this.merchant = in.createTypedArrayList(ArticleMerchantBean.CREATOR);
        // The class loader lets readParcelable locate PositionBean from the class name stored in
        // the parcel.
        this.position = in.readParcelable(PositionBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<HotelArticleBean> CREATOR = new Parcelable
            .Creator<HotelArticleBean>() {
        @Override
        public HotelArticleBean createFromParcel(Parcel source) {
            return new HotelArticleBean(source);
        }

        @Override
        public HotelArticleBean[] newArray(int size) {
            return new HotelArticleBean[size];
        }
    };
}
