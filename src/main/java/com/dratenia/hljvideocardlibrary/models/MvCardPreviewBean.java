/*
 * A mutable data holder for one card's preview: low and normal URLs, pay status, a nested
 * schedule, counts, flags, layout type, a list of meal options, two paths under mu, a cover
 * second, a download path and the theme and card ids. Getters and setters fill and read it.
 * Several string getters turn null into "". It is passed between Android components as a Parcel.
 * writeToParcel and the Parcel constructor walk the fields in the same order. The nested
 * ScheduleBean is written with writeParcelable, and the MealsBean list is written with
 * writeTypedList and rebuilt directly through MealsBean.CREATOR.
 */
package com.dratenia.hljvideocardlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MvCardPreviewBean implements Parcelable {

    private String lowUrl;
    private int payStatus;
    private ScheduleBean schedule;
    private String url;
    private int residualCount;
    private int assistCount;
    /**
     * Exposed only through isFeed and setFeed, and parcelled as a single byte.
     */
    private boolean free;
    private int layoutType;
    private boolean reductioned;
    /**
     * May be null. That case is carried through the parcel by writeTypedList and
     * createTypedArrayList.
     */
    private List<MealsBean> meals;
    private String muPath;
    private String muLowPath;
    private long coverSecond;
    private String downloadPath;

    private long themeId;
    private boolean isWallpaper;
    private long cardId;

    public long getCardId() {
        return cardId;
    }

    public long getThemeId() {
        return themeId;
    }

    public void setThemeId(long themeId) {
        this.themeId = themeId;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public boolean isWallpaper() {
        return isWallpaper;
    }

    public void setWallpaper(boolean wallpaper) {
        isWallpaper = wallpaper;
    }

    public long getCoverSecond() {
        return coverSecond;
    }

    public void setCoverSecond(long coverSecond) {
        this.coverSecond = coverSecond;
    }

    /**
     * Returns "" when no download path has been set. getUrl and getLowUrl return the raw value,
     * which may be null.
     */
    public String getDownloadPath() {
        return downloadPath == null ? "" : downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    /**
     * Returns the free field.
     */
    public boolean isFeed() {
        return free;
    }

    public void setFeed(boolean free) {
        this.free = free;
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
     * Both paths under mu are turned from null into "", so a preview that has no mu path gives
     * empty strings.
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
     * Returns the stored list itself, not a copy. It can be null, and any change made through it
     * changes this bean.
     */
    public List<MealsBean> getMeals() {
        return meals;
    }

    public void setMeals(List<MealsBean> meals) {
        this.meals = meals;
    }

    /**
     * All fields keep their defaults: 0 counts and ids, false flags, and null for the strings, the
     * schedule and the meals list.
     */
    public MvCardPreviewBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The wire order is lowUrl, payStatus, schedule, url, residualCount, assistCount, meals,
        // muPath, muLowPath, reductioned, layoutType, free, downloadPath, coverSecond, themeId,
        // isWallpaper, cardId. It differs from declaration order, and the reader follows this one.
        dest.writeString(this.lowUrl);
        dest.writeInt(this.payStatus);
        dest.writeParcelable(this.schedule, flags);
        dest.writeString(this.url);
        dest.writeInt(this.residualCount);
        dest.writeInt(this.assistCount);
        // writeTypedList writes the element count and then each meal's own writeToParcel output,
        // with no class names. A null list is written as a -1 count.
        dest.writeTypedList(this.meals);
        dest.writeString(this.muPath);
        dest.writeString(this.muLowPath);
        // Each boolean goes out as one byte, 1 or 0. It is read back as true when the byte is
        // nonzero.
        dest.writeByte(this.reductioned ? (byte) 1 : (byte) 0);
        dest.writeInt(this.layoutType);
        dest.writeByte(this.free ? (byte) 1 : (byte) 0);
        dest.writeString(this.downloadPath);
        dest.writeLong(this.coverSecond);
        // themeId, isWallpaper and cardId are the last three values. The constructor reads them
        // last, in the same order.
        dest.writeLong(this.themeId);
        dest.writeByte(this.isWallpaper ? (byte) 1 : (byte) 0);
        dest.writeLong(this.cardId);
    }

    /**
     * Reads each value at the same position writeToParcel gave it. If one read drifts, every later
     * field is decoded from the wrong bytes.
     */
    protected MvCardPreviewBean(Parcel in) {
        this.lowUrl = in.readString();
        this.payStatus = in.readInt();
        this.schedule = in.readParcelable(ScheduleBean.class.getClassLoader());
        this.url = in.readString();
        this.residualCount = in.readInt();
        this.assistCount = in.readInt();
        // Uses MealsBean.CREATOR directly, which matches the class-name-free format of
        // writeTypedList. A -1 count gives null rather than an empty list.
        this.meals = in.createTypedArrayList(MealsBean.CREATOR);
        this.muPath = in.readString();
        this.muLowPath = in.readString();
        this.reductioned = in.readByte() != 0;
        this.layoutType = in.readInt();
        this.free = in.readByte() != 0;
        this.downloadPath = in.readString();
        this.coverSecond = in.readLong();
        this.themeId = in.readLong();
        this.isWallpaper = in.readByte() != 0;
        this.cardId = in.readLong();
    }

    /**
     * Android looks up this public static CREATOR to rebuild the preview. newArray returns an
     * array of nulls.
     */
    public static final Creator<MvCardPreviewBean> CREATOR = new Creator<MvCardPreviewBean>() {
        @Override
        public MvCardPreviewBean createFromParcel(Parcel source) {
            return new MvCardPreviewBean(source);
        }

        @Override
        public MvCardPreviewBean[] newArray(int size) {
            return new MvCardPreviewBean[size];
        }
    };

    /**
     * Holds estimatedTime, movieUrl, progress and image. They are parcelled in that order, with
     * progress as a double between the two strings and image.
     */
    public static class ScheduleBean implements Parcelable {

        private String estimatedTime;
        private String movieUrl;
        private double progress;
        private String image;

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
         * The int argument widens to double, so 42 is stored as 42.0. A value read by the Parcel
         * constructor is taken as a full double.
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

        public ScheduleBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.estimatedTime);
            dest.writeString(this.movieUrl);
            // Written as a double, so the Parcel constructor reads it with readDouble at this same
            // position.
            dest.writeDouble(this.progress);
            dest.writeString(this.image);
        }

        protected ScheduleBean(Parcel in) {
            this.estimatedTime = in.readString();
            this.movieUrl = in.readString();
            this.progress = in.readDouble();
            this.image = in.readString();
        }

        public static final Creator<ScheduleBean> CREATOR = new Creator<ScheduleBean>() {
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
     * One meal option: price, reductionPrice, title, size, effect, occasion, payMode and a list of
     * description strings. It is parcelled in that order and rebuilt through CREATOR when the
     * outer list is read.
     */
    public static class MealsBean implements Parcelable {

        private double price;
        private double reductionPrice;
        private String title;
        private String size;
        private String effect;
        private String occasion;
        private int payMode;
        private List<String> desc;

        /**
         * When desc is null, this returns a new empty list on each call and never stores it. For
         * example, getDesc().add("x") followed by getDesc() still gives an empty list, so use
         * setDesc to attach a list.
         */
        public List<String> getDesc() {
            return desc == null ? new ArrayList<String>() : desc;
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(this.price);
            dest.writeDouble(this.reductionPrice);
            dest.writeString(this.title);
            dest.writeString(this.size);
            dest.writeString(this.effect);
            dest.writeString(this.occasion);
            dest.writeInt(this.payMode);
            // writeStringList writes the count and then each string. A null desc is written as -1,
            // and createStringArrayList turns that back into null, not an empty list.
            dest.writeStringList(this.desc);
        }

        public MealsBean() {
        }

        /**
         * Reads price, reductionPrice, the four strings, payMode and desc in the same order
         * writeToParcel wrote them.
         */
        protected MealsBean(Parcel in) {
            this.price = in.readDouble();
            this.reductionPrice = in.readDouble();
            this.title = in.readString();
            this.size = in.readString();
            this.effect = in.readString();
            this.occasion = in.readString();
            this.payMode = in.readInt();
            this.desc = in.createStringArrayList();
        }

        /**
         * The outer Parcel constructor hands this CREATOR to createTypedArrayList, which uses it
         * to build each meal in the list.
         */
        public static final Creator<MealsBean> CREATOR = new Creator<MealsBean>() {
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


}
