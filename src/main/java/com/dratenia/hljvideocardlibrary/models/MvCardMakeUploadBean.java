/*
 * A mutable data holder for the settings of a card being made: feature flags, music, map position
 * and image, place, the two names with a rule on whether they may change, a claim phone,
 * mini-program share info and a Joda DateTime. Getters and setters fill and read it. It travels
 * between Android components as a Parcel. The Parcel constructor reads every value in the exact
 * order writeToParcel wrote it, including the DateTime, which goes through a helper pair in
 * HljTimeUtils. The nested MusicBean is written inside the outer parcel with writeParcelable.
 */
package com.dratenia.hljvideocardlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratenia.hljcommonlibrary.models.MinProgramShareInfo;
import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;

import org.joda.time.DateTime;

public class MvCardMakeUploadBean implements Parcelable {
    private boolean               danmu;
    private int                   cardId;
    private boolean               wish;
    private boolean               gift;
    private boolean               gold;
    private MusicBean             music;
    private double                latitude;
    private double                longitude;
    private String                mapImage;
    private String                place;
    private boolean               canModifyName;
    private String                groomName;
    private String                brideName;
    private String                claimPhone;
    private MinProgramShareInfo   shareInfo;
    /**
     * DateTime is not Parcelable here, so it is written and read through HljTimeUtils rather than
     * writeParcelable.
     */
    private DateTime              time;

    public DateTime getTime() {
        return time;
    }

    public MinProgramShareInfo getShareInfo() {
        return shareInfo;
    }

    public boolean isDanmu() {
        return danmu;
    }

    /**
     * Reads the claimPhone field. If no phone was ever set, it returns "" rather than null, so
     * callers can call string methods on the result without a null check.
     */
    public String getPhone() {
        return claimPhone ==null ? "" : claimPhone;
    }

    public void setPhone(String claimPhone) {
        this.claimPhone = claimPhone;
    }

    public void setShareInfo(MinProgramShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * Turns a null name into "". The brideName getter below does the same, but getPlace and
     * getMapImage can still return null.
     */
    public String getGroomName() {
        return groomName == null ? "" : groomName;
    }

    public void setGroomName(String groomName) {
        this.groomName = groomName;
    }

    public String getBrideName() {
        return brideName == null ? "" : brideName;
    }

    public void setBrideName(String brideName) {
        this.brideName = brideName;
    }

    public boolean isCanModifyName() {
        return canModifyName;
    }

    public void setCanModifyName(boolean canModifyName) {
        this.canModifyName = canModifyName;
    }

    public boolean isWish() {
        return wish;
    }

    public void setWish(boolean wish) {
        this.wish = wish;
    }

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public void setDanmu(boolean danmu) {
        this.danmu = danmu;
    }

    public boolean isGift() {
        return gift;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public boolean isGold() {
        return gold;
    }

    public void setGold(boolean gold) {
        this.gold = gold;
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

    public String getMapImage() {
        return mapImage;
    }

    public void setMapImage(String mapImage) {
        this.mapImage = mapImage;
    }

    public MusicBean getMusic() {
        return music;
    }

    public void setMusic(MusicBean music) {
        this.music = music;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }


    /**
     * Leaves all fields at their defaults: false flags, cardId 0, coordinates 0.0, and null for
     * the strings, music, shareInfo and time.
     */
    public MvCardMakeUploadBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The wire order is cardId, the four flags danmu, gift, gold and wish, latitude,
        // longitude, mapImage, music, place, canModifyName, groomName, brideName, shareInfo, time
        // and claimPhone. The constructor below must stay in step with it.
        dest.writeInt(this.cardId);
        dest.writeByte(this.danmu ? (byte) 1 : (byte) 0);
        dest.writeByte(this.gift ? (byte) 1 : (byte) 0);
        dest.writeByte(this.gold ? (byte) 1 : (byte) 0);
        dest.writeByte(this.wish ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.mapImage);
        // A null music is written as null by writeParcelable and comes back as null.
        dest.writeParcelable(this.music, flags);
        dest.writeString(this.place);
        dest.writeByte(canModifyName ? (byte) 1 : (byte) 0);
        dest.writeString(groomName);
        dest.writeString(brideName);
        dest.writeParcelable(shareInfo, flags);
        // The exact bytes written depend on HljTimeUtils. The only rule seen here is that
        // readDateTimeToParcel must be called at the same position when reading.
        HljTimeUtils.writeDateTimeToParcel(dest, time);
        // claimPhone is the last value written. Anything added to the format must be placed in the
        // same relative spot in both methods.
        dest.writeString(claimPhone);
    }

    /**
     * Mirrors writeToParcel one value at a time. Each boolean byte is true when it is nonzero.
     */
    protected MvCardMakeUploadBean(Parcel in) {
        this.cardId = in.readInt();
        this.danmu = in.readByte() != 0;
        this.gift = in.readByte() != 0;
        this.gold = in.readByte() != 0;
        this.wish = in.readByte() != 0;
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.mapImage = in.readString();
        // MusicBean's class loader resolves the class name that writeParcelable recorded for
        // music.
        this.music = in.readParcelable(MusicBean.class.getClassLoader());
        this.place = in.readString();
        canModifyName = in.readByte() != 0;
        groomName = in.readString();
        brideName = in.readString();
        shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
        // Reads the DateTime at the same spot where writeDateTimeToParcel wrote it, between
        // shareInfo and claimPhone.
        time = HljTimeUtils.readDateTimeToParcel(in);
        claimPhone = in.readString();

    }

    /**
     * Android looks up this public static CREATOR to rebuild the bean. newArray returns an array
     * of nulls.
     */
    public static final Creator<MvCardMakeUploadBean> CREATOR = new Creator<MvCardMakeUploadBean>() {
        @Override
        public MvCardMakeUploadBean createFromParcel(Parcel source) {
            return new MvCardMakeUploadBean(source);
        }

        @Override
        public MvCardMakeUploadBean[] newArray(int size) {
            return new MvCardMakeUploadBean[size];
        }
    };

    /**
     * Holds a long id, a name and an audio path. They are parcelled in that order and read back in
     * the same order.
     */
    public static class MusicBean implements Parcelable {

        private long    id;
        private String  name;
        private String  audioPath;

        /**
         * Turns a null path into "". getName does not, so it can still return null.
         */
        public String getAudioPath() {
            return audioPath == null ? "" : audioPath;
        }

        public void setAudioPath(String audioPath) {
            this.audioPath = audioPath;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public MusicBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeString(this.name);
            dest.writeString(this.audioPath);
        }

        /**
         * Reads id, name and audioPath in the same order writeToParcel wrote them.
         */
        protected MusicBean(Parcel in) {
            this.id = in.readLong();
            this.name = in.readString();
            this.audioPath = in.readString();
        }

        public static final Creator<MusicBean> CREATOR = new Creator<MusicBean>() {
            @Override
            public MusicBean createFromParcel(Parcel source) {
                return new MusicBean(source);
            }

            @Override
            public MusicBean[] newArray(int size) {
                return new MusicBean[size];
            }
        };
    }
}
