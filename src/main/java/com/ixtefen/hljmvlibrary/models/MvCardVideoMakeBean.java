/*
 * Parcelable model describing video-making data for a card: card and theme ids, a music string, a
 * layout type, a list of scenes, music and pay flags, latitude and longitude, a progress value, a
 * map image, a status, and a theme image and path. ScenesBean holds one scene's images, completion
 * counts, elements, split-image list and name. Each class writes its fields in writeToParcel and
 * reads them in its Parcel constructor in the same order. isPreview, userUploadPicUrl and isCheck
 * are left out of that exchange, so a rebuilt copy carries only their defaults. Several String
 * getters substitute "" for null.
 */
package com.ixtefen.hljmvlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratenia.hljcommonlibrary.models.ElementsBean;

import java.util.ArrayList;
import java.util.List;

public class MvCardVideoMakeBean implements Parcelable {

    private long cardId;
    private long themeId;
    private String music;
    private int layoutType;
    private List<ScenesBean> scenes;
    private boolean musicSwitch;
    /**
     * Held as a boolean and parcelled as a single byte: 1 for true, 0 for false.
     */
    private boolean isPay;//0未支付1支付
    private double latitude;//纬度
    private double longitude;//经度
    private double limProgress;//lbs进度
    private String mapImage;//参考地址
    private int status;
    private String themeImg;
    private String themeMvPath;
    /**
     * Boxed, starts as true and is never parcelled. Field initializers run in every constructor,
     * including the Parcel one, so a rebuilt copy reads true whatever the sender held. After
     * setPreview(null), getPreview returns null, and unboxing that value throws.
     */
    private transient Boolean isPreview=true;

    @Override
    public int describeContents() {
        return 0;
    }

    public Boolean getPreview() {
        return isPreview;
    }

    public void setPreview(Boolean preview) {
        isPreview = preview;
    }

    /**
     * Like getThemeMvPath, getMapImage and getMusic, this getter maps a null field to "" so
     * callers can use the result without a null check.
     */
    public String getThemeImg() {
        return themeImg == null ? "" : themeImg;
    }

    public void setThemeImg(String themeImg) {
        this.themeImg = themeImg;
    }

    public String getThemeMvPath() {
        return themeMvPath == null ? "" : themeMvPath;
    }

    public void setThemeMvPath(String themeMvPath) {
        this.themeMvPath = themeMvPath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCardId() {
        return cardId;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLimProgress() {
        return limProgress;
    }

    public void setLimProgress(double limProgress) {
        this.limProgress = limProgress;
    }

    public String getMapImage() {
        return mapImage == null ? "" : mapImage;
    }

    public void setMapImage(String mapImage) {
        this.mapImage = mapImage;
    }


    public boolean isPay() {
        return isPay;
    }

    public void setPay(boolean pay) {
        isPay = pay;
    }

    public boolean isMusicSwitch() {
        return musicSwitch;
    }

    public void setMusicSwitch(boolean musicSwitch) {
        this.musicSwitch = musicSwitch;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public long getThemeId() {
        return themeId;
    }

    public void setThemeId(long themeId) {
        this.themeId = themeId;
    }

    public String getMusic() {
        return music == null ? "" : music;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    /**
     * Can return null, for example on a bean built with the no-arg constructor or read from a
     * Parcel where the list was written as null.
     */
    public List<ScenesBean> getScenes() {
        return scenes;
    }

    public void setScenes(List<ScenesBean> scenes) {
        this.scenes = scenes;
    }

    public MvCardVideoMakeBean() {
    }

    /**
     * One scene of the card. Only gifImage, sceneId, image, the two counts, elements,
     * breakUpImages and name travel through the Parcel. The two transient fields stay on the local
     * copy only.
     */
    public static class ScenesBean implements Parcelable {

        private String gifImage;
        private long sceneId;
        private String image;
        private int completionCount;
        private int allCount;
        private List<ElementsBean> elements;
        /**
         * Left out of writeToParcel, so after a round trip it is null and getUserUploadPicUrl
         * returns "".
         */
        private transient String userUploadPicUrl;
        private List<String> breakUpImages;
        private String name;
        /**
         * Also left out of the Parcel, so a rebuilt scene always starts unchecked (false).
         */
        private transient boolean isCheck;

        /**
         * When the field is null, this returns a new empty list that is not stored in the bean.
         * Items added to that returned list are lost; call setBreakUpImages to keep them.
         */
        public List<String> getBreakUpImages() {
            return breakUpImages == null ? new ArrayList<>() : breakUpImages;
        }

        public void setBreakUpImages(List<String> breakUpImages) {
            this.breakUpImages = breakUpImages;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUserUploadPicUrl() {
            return userUploadPicUrl == null ? "" : userUploadPicUrl;
        }

        public void setUserUploadPicUrl(String userUploadPicUrl) {
            this.userUploadPicUrl = userUploadPicUrl;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public String getImage() {
            return this.image == null ? "" : this.image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getCompletionCount() {
            return completionCount;
        }

        public void setCompletionCount(int completionCount) {
            this.completionCount = completionCount;
        }

        public int getAllCount() {
            return allCount;
        }

        public void setAllCount(int allCount) {
            this.allCount = allCount;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        /**
         * Unlike getImage and getName, this getter returns the raw field, so the result may be
         * null.
         */
        public String getGifImage() {
            return gifImage;
        }

        public void setGifImage(String gifImage) {
            this.gifImage = gifImage;
        }

        public long getSceneId() {
            return sceneId;
        }

        public void setSceneId(long sceneId) {
            this.sceneId = sceneId;
        }

        public List<ElementsBean> getElements() {
            return elements;
        }

        public void setElements(List<ElementsBean> elements) {
            this.elements = elements;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.gifImage);
            dest.writeLong(this.sceneId);
            dest.writeString(this.image);
            dest.writeInt(this.completionCount);
            dest.writeInt(this.allCount);
            // Each ElementsBean is written by its own writeToParcel, and the read side rebuilds
            // the elements with ElementsBean.CREATOR; a null list reads back as null.
            dest.writeTypedList(this.elements);
            // Pairs with createStringArrayList in the constructor; a null list is written as a
            // marker and read back as null, not as an empty list.
            dest.writeStringList(this.breakUpImages);
            dest.writeString(this.name);
        }

        public ScenesBean() {
        }

        protected ScenesBean(Parcel in) {
            this.gifImage = in.readString();
            this.sceneId = in.readLong();
            this.image = in.readString();
            this.completionCount = in.readInt();
            this.allCount = in.readInt();
            this.elements = in.createTypedArrayList(ElementsBean.CREATOR);
            this.breakUpImages = in.createStringArrayList();
            this.name = in.readString();
        }

        public static final Creator<ScenesBean> CREATOR = new Creator<ScenesBean>() {
            @Override
            public ScenesBean createFromParcel(Parcel source) {
                return new ScenesBean(source);
            }

            @Override
            public ScenesBean[] newArray(int size) {
                return new ScenesBean[size];
            }
        };

    }

    /**
     * This order must match the MvCardVideoMakeBean(Parcel) constructor field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.cardId);
        dest.writeLong(this.themeId);
        dest.writeString(this.music);
        dest.writeInt(this.layoutType);
        // Each ScenesBean writes itself in the order its Parcel constructor reads it, so changes
        // to ScenesBean fields must keep that inner order as well.
        dest.writeTypedList(this.scenes);
        // The two booleans take one byte each; the reader treats any non-zero byte as true.
        dest.writeByte(this.musicSwitch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPay ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.limProgress);
        dest.writeString(this.mapImage);
        dest.writeInt(this.status);
        dest.writeString(this.themeImg);
        dest.writeString(this.themeMvPath);
    }

    /**
     * Reads the same sequence writeToParcel wrote. isPreview is not read and keeps its initializer
     * value, true.
     */
    protected MvCardVideoMakeBean(Parcel in) {
        this.cardId = in.readLong();
        this.themeId = in.readLong();
        this.music = in.readString();
        this.layoutType = in.readInt();
        this.scenes = in.createTypedArrayList(ScenesBean.CREATOR);
        this.musicSwitch = in.readByte() != 0;
        this.isPay = in.readByte() != 0;
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.limProgress = in.readDouble();
        this.mapImage = in.readString();
        this.status = in.readInt();
        this.themeImg = in.readString();
        this.themeMvPath = in.readString();
    }

    /**
     * The platform calls createFromParcel to rebuild a bean and newArray to size arrays of it.
     */
    public static final Creator<MvCardVideoMakeBean> CREATOR = new Creator<MvCardVideoMakeBean>() {
        @Override
        public MvCardVideoMakeBean createFromParcel(Parcel source) {
            return new MvCardVideoMakeBean(source);
        }

        @Override
        public MvCardVideoMakeBean[] newArray(int size) {
            return new MvCardVideoMakeBean[size];
        }
    };
}
