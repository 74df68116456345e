/*
 * Holds a movie preview and its payment options, and carries them between Android components
 * through the Parcelable protocol. The outer bean owns a ScheduleBean with progress data and a
 * list of MealsBean options. Each MealsBean can own a PreviewCouponBean, which holds lists of
 * TeamsBean and OrdersBean, and a UserScoreBean. Every type writes its fields in writeToParcel and
 * reads them back in its protected Parcel constructor in the same order, and nested beans are
 * rebuilt through their own CREATOR or class loader. Some string getters turn null into an empty
 * string; the others return null unchanged.
 */
package com.ixtefen.hljmvlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain mutable bean: setters store values as given with no validation, and nothing synchronizes
 * access, so a shared instance must be kept to one thread or guarded by the caller.
 */
public class MvPreviewBean implements Parcelable {
    private String lowUrl;
    private int payStatus; //0未支付 1已支付 2未处理-用于判断进入制作页面筛选模板
    private ScheduleBean schedule;
    private String url;//当状态是未处理时此处的值为空
    private int residualCount;
    private int assistCount;
    private List<MealsBean> meals;
    private String muPath;
    private String muLowPath;
    private boolean reductioned; //是否支持吾等降，默认不支持
    private int layoutType; //1为以前的页面，2为协商后的页面
    /**
     * Read and written through isFeed and setFeed, whose names do not match the field; parceled as
     * a single byte.
     */
    private boolean free;
    private String downloadPath;//影片下载完成后的保存路径
    private long coverSecond;
    private long mouldId;
    private boolean isWallpaper;
    private long movieId;
    private int assistTotalCount;
    private int couponCount;

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public int getAssistTotalCount() {
        return assistTotalCount;
    }

    public void setAssistTotalCount(int assistTotalCount) {
        this.assistTotalCount = assistTotalCount;
    }

    public long getMovieId() {
        return movieId;
    }

    public void setMovieId(long movieId) {
        this.movieId = movieId;
    }

    public boolean isWallpaper() {
        return isWallpaper;
    }

    public void setWallpaper(boolean wallpaper) {
        isWallpaper = wallpaper;
    }

    public long getMouldId() {
        return mouldId;
    }

    public void setMouldId(long mouldId) {
        this.mouldId = mouldId;
    }

    public long getCoverSecond() {
        return coverSecond;
    }

    public void setCoverSecond(long coverSecond) {
        this.coverSecond = coverSecond;
    }

    /**
     * Null is mapped to an empty string, so callers can test isEmpty without a null check; the
     * field itself stays null and is parceled as null.
     */
    public String getDownloadPath() {
        return downloadPath == null ? "" : downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    /**
     * Returns the free field, and setFeed below writes the same field, so both method names refer
     * to one flag.
     */
    public boolean isFeed() {
        return free;
    }

    public void setFeed(boolean feed) {
        free = feed;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public boolean isReductioned() {
        return reductioned;
    }

    public void setReductioned(boolean reductioned) {
        this.reductioned = reductioned;
    }

    /**
     * Uses the same null-to-empty mapping as getMuLowPath and getDownloadPath. getLowUrl and
     * getUrl below do no such mapping, so their callers must check for null.
     */
    public String getMuPath() {
        return muPath == null ? "" : muPath;
    }

    public void setMuPath(String muPath) {
        this.muPath = muPath;
    }

    public String getMuLowPath() {
        return muLowPath == null ? "" : muLowPath;
    }

    public void setMuLowPath(String muLowPath) {
        this.muLowPath = muLowPath;
    }

    public String getLowUrl() {
        return lowUrl;
    }

    public void setLowUrl(String lowUrl) {
        this.lowUrl = lowUrl;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public ScheduleBean getSchedule() {
        return schedule;
    }

    public void setSchedule(ScheduleBean schedule) {
        this.schedule = schedule;
    }

    /**
     * Returns the field exactly as stored, possibly null, with no empty-string substitute.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getResidualCount() {
        return residualCount;
    }

    public void setResidualCount(int residualCount) {
        this.residualCount = residualCount;
    }

    public int getAssistCount() {
        return assistCount;
    }

    public void setAssistCount(int assistCount) {
        this.assistCount = assistCount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this bean.
     * After unparceling it is the list built by createTypedArrayList, or null if null was written.
     */
    public List<MealsBean> getMeals() {
        return meals;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show here
     * and go into the next writeToParcel.
     */
    public void setMeals(List<MealsBean> meals) {
        this.meals = meals;
    }

    /**
     * Groups a count with two option lists. Both lists are parceled with writeList, which records
     * each element's class so that readList can rebuild it with the supplied class loader.
     */
    public static class PreviewCouponBean implements Parcelable {
        private int count;
        private List<TeamsBean> teams;
        private List<OrdersBean> orders;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<TeamsBean> getTeams() {
            return teams;
        }

        public void setTeams(List<TeamsBean> teams) {
            this.teams = teams;
        }

        public List<OrdersBean> getOrders() {
            return orders;
        }

        public void setOrders(List<OrdersBean> orders) {
            this.orders = orders;
        }

        /**
         * Besides the documented fields, it carries countDes as an int (OrdersBean uses a String
         * countDes), plus a selected flag, an orderString, saveMoney and isSim, all of which are
         * parceled.
         */
        public static class TeamsBean implements Parcelable {
            /**
             * "id": 闹单id",
             * "title": "标题",
             * "des": "详情",
             * "price": "闹单价格",
             * "costPrice": "原价"
             */
            private long id;
            private String title;
            private int countDes;
            private String des;
            private double price;
            private double costPrice;
            private boolean selected;
            private String orderString;
            private double saveMoney;
            private boolean isSim; //是否已经开团

            public boolean isSim() {
                return isSim;
            }

            public void setSim(boolean sim) {
                isSim = sim;
            }

            public double getSaveMoney() {
                return saveMoney;
            }

            public void setSaveMoney(double saveMoney) {
                this.saveMoney = saveMoney;
            }

            public String getOrderString() {
                return orderString;
            }

            public void setOrderString(String orderString) {
                this.orderString = orderString;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getCountDes() {
                return countDes;
            }

            public void setCountDes(int countDes) {
                this.countDes = countDes;
            }

            public String getDes() {
                return des;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getCostPrice() {
                return costPrice;
            }

            public void setCostPrice(double costPrice) {
                this.costPrice = costPrice;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes ten values in a fixed order: long id, title, int countDes, des, price,
             * costPrice, selected byte, orderString, saveMoney, isSim byte. The Parcel constructor
             * must read the same types in the same order, or every later field is read from the
             * wrong offset.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(this.id);
                dest.writeString(this.title);
                dest.writeInt(this.countDes);
                dest.writeString(this.des);
                dest.writeDouble(this.price);
                dest.writeDouble(this.costPrice);
                // A boolean goes out as a single byte, 1 for true and 0 for false; the reader
                // treats any nonzero byte as true.
                dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
                dest.writeString(this.orderString);
                dest.writeDouble(this.saveMoney);
                dest.writeByte(this.isSim ? (byte) 1 : (byte) 0);
            }

            public TeamsBean() {
            }

            /**
             * Reads fields in exactly the order writeToParcel wrote them. A new field must be
             * added at the same position in both methods.
             */
            protected TeamsBean(Parcel in) {
                this.id = in.readLong();
                this.title = in.readString();
                this.countDes = in.readInt();
                this.des = in.readString();
                this.price = in.readDouble();
                this.costPrice = in.readDouble();
                this.selected = in.readByte() != 0;
                this.orderString = in.readString();
                this.saveMoney = in.readDouble();
                this.isSim = in.readByte() != 0;
            }

            /**
             * Android finds this public static field by the name CREATOR when unmarshalling a
             * TeamsBean, so it must keep that name. newArray returns an array of nulls for the
             * framework to fill.
             */
            public static final Creator<TeamsBean> CREATOR = new Creator<TeamsBean>() {
                @Override
                public TeamsBean createFromParcel(Parcel source) {
                    return new TeamsBean(source);
                }

                @Override
                public TeamsBean[] newArray(int size) {
                    return new TeamsBean[size];
                }
            };
        }

        /**
         * The documented fields are joined by three flags, select, canUse and isMember, each
         * parceled as one byte after the strings.
         */
        public static class OrdersBean implements Parcelable {
            /**
             * "id": 优惠券id",
             * "title": ""标题",
             * "countDes": "券有效天数",
             * "des": "优惠券价格-使用规则"
             */
            private long id;
            private String title;
            private String countDes;
            private String des;
            private boolean select;
            private boolean canUse;
            private boolean isMember;

            public boolean isMember() {
                return isMember;
            }

            public void setMember(boolean member) {
                isMember = member;
            }

            public boolean isCanUse() {
                return canUse;
            }

            public void setCanUse(boolean canUse) {
                this.canUse = canUse;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCountDes() {
                return countDes;
            }

            public void setCountDes(String countDes) {
                this.countDes = countDes;
            }

            public String getDes() {
                return des;
            }

            public void setDes(String des) {
                this.des = des;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Wire order is long id, then title, countDes and des as strings, then the select,
             * canUse and isMember bytes; the constructor below mirrors it.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(this.id);
                dest.writeString(this.title);
                dest.writeString(this.countDes);
                dest.writeString(this.des);
                dest.writeByte(this.select ? (byte) 1 : (byte) 0);
                dest.writeByte(this.canUse ? (byte) 1 : (byte) 0);
                dest.writeByte(this.isMember ? (byte) 1 : (byte) 0);
            }

            public OrdersBean() {
            }

            protected OrdersBean(Parcel in) {
                this.id = in.readLong();
                this.title = in.readString();
                this.countDes = in.readString();
                this.des = in.readString();
                this.select = in.readByte() != 0;
                this.canUse = in.readByte() != 0;
                this.isMember = in.readByte() != 0;
            }

            public static final Creator<OrdersBean> CREATOR = new Creator<OrdersBean>() {
                @Override
                public OrdersBean createFromParcel(Parcel source) {
                    return new OrdersBean(source);
                }

                @Override
                public OrdersBean[] newArray(int size) {
                    return new OrdersBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes teams, then orders, then count, which differs from the field declaration order.
         * Only the written order matters, and the Parcel constructor reads in that same sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(this.teams);
            dest.writeList(this.orders);
            dest.writeInt(this.count);
        }

        public PreviewCouponBean() {
        }

        /**
         * Fresh ArrayLists are created before readList because readList appends into an existing
         * list. An unparceled coupon therefore has non-null teams and orders, and each element is
         * rebuilt through the class loader of its own bean type.
         */
        protected PreviewCouponBean(Parcel in) {
            this.teams = new ArrayList<TeamsBean>();
            in.readList(this.teams, TeamsBean.class.getClassLoader());
            this.orders = new ArrayList<OrdersBean>();
            in.readList(this.orders, OrdersBean.class.getClassLoader());
            this.count = in.readInt();
        }

        public static final Parcelable.Creator<PreviewCouponBean> CREATOR = new Parcelable.Creator<PreviewCouponBean>() {
            @Override
            public PreviewCouponBean createFromParcel(Parcel source) {
                return new PreviewCouponBean(source);
            }

            @Override
            public PreviewCouponBean[] newArray(int size) {
                return new PreviewCouponBean[size];
            }
        };
    }

    /**
     * One priced option with display strings, a payMode flag, description lines in desc, and an
     * optional coupon and userScore, which are parceled as nested Parcelables.
     */
    public static class MealsBean implements Parcelable {
        /**
         * price : 199
         * reductionPrice : 10
         * title : 标准版
         * size : 8M
         * effect : 清晰度低、无合成声音
         * occasion : 朋友圈分享
         */
        private double price;
        private double reductionPrice;
        private String title;
        private String size;
        private String effect;
        private String occasion;
        private int payMode; //1需问吾等降，2不需要问吾等降
        private List<String> desc;
        private PreviewCouponBean coupon;
        private UserScoreBean userScore;

        public UserScoreBean getUserScore() {
            return userScore;
        }

        public void setUserScore(UserScoreBean userScore) {
            this.userScore = userScore;
        }

        public PreviewCouponBean getCoupon() {
            return coupon;
        }

        public void setCoupon(PreviewCouponBean coupon) {
            this.coupon = coupon;
        }

        /**
         * When desc is null, each call returns a new empty list that is not stored, so items added
         * to that list are lost; use setDesc to attach a list.
         */
        public List<String> getDesc() {
            return desc == null ? new ArrayList<>() : desc;
        }

        public void setDesc(List<String> desc) {
            this.desc = desc;
        }

        public int getPayMode() {
            return payMode;
        }

        public void setPayMode(int payMode) {
            this.payMode = payMode;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getReductionPrice() {
            return reductionPrice;
        }

        public void setReductionPrice(double reductionPrice) {
            this.reductionPrice = reductionPrice;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getEffect() {
            return effect;
        }

        public void setEffect(String effect) {
            this.effect = effect;
        }

        public String getOccasion() {
            return occasion;
        }

        public void setOccasion(String occasion) {
            this.occasion = occasion;
        }

        /**
         * Holds an integer score and a money amount, parceled as an int followed by a double.
         */
        public static class UserScoreBean implements Parcelable {
            /**
             * score : 可抵扣的福分
             * money : 可抵扣金钱
             */

            private int score;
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

            public static final Parcelable.Creator<UserScoreBean> CREATOR = new Parcelable.Creator<UserScoreBean>() {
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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * desc is written with writeStringList. coupon and userScore are written with
         * writeParcelable, which also records the class name and handles null. flags is passed on
         * so nested beans get the same write flags.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(this.price);
            dest.writeDouble(this.reductionPrice);
            dest.writeString(this.title);
            dest.writeString(this.size);
            dest.writeString(this.effect);
            dest.writeString(this.occasion);
            dest.writeInt(this.payMode);
            dest.writeStringList(this.desc);
            dest.writeParcelable(this.coupon, flags);
            dest.writeParcelable(this.userScore, flags);
        }

        public MealsBean() {
        }

        protected MealsBean(Parcel in) {
            this.price = in.readDouble();
            this.reductionPrice = in.readDouble();
            this.title = in.readString();
            this.size = in.readString();
            this.effect = in.readString();
            this.occasion = in.readString();
            this.payMode = in.readInt();
            // createStringArrayList returns null when null was written, so desc keeps its null
            // state across a round trip and getDesc still guards it.
            this.desc = in.createStringArrayList();
            // Each nested bean is read with its own class's loader so readParcelable can resolve
            // the recorded class name. A null written on the other side comes back as null.
            this.coupon = in.readParcelable(PreviewCouponBean.class.getClassLoader());
            this.userScore = in.readParcelable(UserScoreBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<MealsBean> CREATOR = new Parcelable.Creator<MealsBean>() {
            @Override
            public MealsBean createFromParcel(Parcel source) {
                return new MealsBean(source);
            }

            @Override
            public MealsBean[] newArray(int size) {
                return new MealsBean[size];
            }
        };
    }

    /**
     * Generation progress data, parceled as three strings around one double.
     */
    public static class ScheduleBean implements Parcelable {
        private String estimatedTime; //估计时间
        private String movieUrl;//视频链接
        private double progress;//生成影片进度
        private String image;//封面地址

        public String getEstimatedTime() {
            return estimatedTime;
        }

        public void setEstimatedTime(String estimatedTime) {
            this.estimatedTime = estimatedTime;
        }

        public String getMovieUrl() {
            return movieUrl;
        }

        public void setMovieUrl(String movieUrl) {
            this.movieUrl = movieUrl;
        }

        public double getProgress() {
            return progress;
        }

        /**
         * Takes an int while the field and getProgress use double, so a value set here is widened:
         * 42 is stored and returned as 42.0. Fractional progress is kept only when it reaches the
         * field another way, such as through the Parcel constructor.
         */
        public void setProgress(int progress) {
            this.progress = progress;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes estimatedTime, movieUrl, progress as a double, then image. The double matches the
         * field type, not the int parameter of setProgress.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.estimatedTime);
            dest.writeString(this.movieUrl);
            dest.writeDouble(this.progress);
            dest.writeString(this.image);
        }

        public ScheduleBean() {
        }

        protected ScheduleBean(Parcel in) {
            this.estimatedTime = in.readString();
            this.movieUrl = in.readString();
            this.progress = in.readDouble();
            this.image = in.readString();
        }

        public static final Parcelable.Creator<ScheduleBean> CREATOR = new Parcelable.Creator<ScheduleBean>() {
            @Override
            public ScheduleBean createFromParcel(Parcel source) {
                return new ScheduleBean(source);
            }

            @Override
            public ScheduleBean[] newArray(int size) {
                return new ScheduleBean[size];
            }
        };
    }

    /**
     * Leaves every field at its Java default: null for strings, lists and nested beans, 0 for
     * numbers and false for flags. The null-mapping getters then return empty strings.
     */
    public MvPreviewBean() {
    }

    /**
     * Returns 0 because no file descriptors are written; the same holds for every bean in this
     * file.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nineteen values, and the protected constructor below reads them back in the same
     * order. Any new field must be added at the matching position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lowUrl);
        dest.writeInt(this.payStatus);
        // writeParcelable records the ScheduleBean class name before its fields, or a null marker
        // when schedule is null, so the reader can return null.
        dest.writeParcelable(this.schedule, flags);
        dest.writeString(this.url);
        dest.writeInt(this.residualCount);
        dest.writeInt(this.assistCount);
        // writeTypedList writes the size and then each MealsBean without a class name, so the
        // reader must supply MealsBean.CREATOR; a null list is written as a length of -1.
        dest.writeTypedList(this.meals);
        dest.writeString(this.muPath);
        dest.writeString(this.muLowPath);
        dest.writeByte(this.reductioned ? (byte) 1 : (byte) 0);
        dest.writeInt(this.layoutType);
        dest.writeByte(this.free ? (byte) 1 : (byte) 0);
        dest.writeString(this.downloadPath);
        dest.writeLong(this.coverSecond);
        dest.writeLong(this.mouldId);
        dest.writeByte(this.isWallpaper ? (byte) 1 : (byte) 0);
        dest.writeLong(this.movieId);
        dest.writeInt(this.assistTotalCount);
        dest.writeInt(this.couponCount);
    }

    /**
     * Mirror of writeToParcel: each read takes the same type at the same position. A mismatch,
     * such as reading an int where a long was written, shifts every later field.
     */
    protected MvPreviewBean(Parcel in) {
        this.lowUrl = in.readString();
        this.payStatus = in.readInt();
        this.schedule = in.readParcelable(ScheduleBean.class.getClassLoader());
        this.url = in.readString();
        this.residualCount = in.readInt();
        this.assistCount = in.readInt();
        // createTypedArrayList builds each MealsBean through its CREATOR and returns null when a
        // null list was written, so meals may be null after unparceling.
        this.meals = in.createTypedArrayList(MealsBean.CREATOR);
        this.muPath = in.readString();
        this.muLowPath = in.readString();
        this.reductioned = in.readByte() != 0;
        this.layoutType = in.readInt();
        this.free = in.readByte() != 0;
        this.downloadPath = in.readString();
        this.coverSecond = in.readLong();
        this.mouldId = in.readLong();
        this.isWallpaper = in.readByte() != 0;
        this.movieId = in.readLong();
        this.assistTotalCount = in.readInt();
        this.couponCount = in.readInt();
    }

    /**
     * The Android framework looks up this field by the name CREATOR to rebuild an MvPreviewBean
     * from a Parcel, for example when it travels inside an Intent or Bundle. newArray serves
     * Parcel array reads.
     */
    public static final Parcelable.Creator<MvPreviewBean> CREATOR = new Parcelable.Creator<MvPreviewBean>() {
        @Override
        public MvPreviewBean createFromParcel(Parcel source) {
            return new MvPreviewBean(source);
        }

        @Override
        public MvPreviewBean[] newArray(int size) {
            return new MvPreviewBean[size];
        }
    };
}
