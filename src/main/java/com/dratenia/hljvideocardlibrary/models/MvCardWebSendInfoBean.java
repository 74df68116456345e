/*
 * Carries the data for sending a card: the couple's names, venue place and coordinates, time,
 * link, background and map images, music, two flags and a share-info object. It passes between
 * Android components as a Parcelable. Fields are filled through plain setters and read back
 * through getters. Only getMusic turns a null into an empty string. writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same order, because Parcel reads are
 * positional, and CREATOR hands each incoming Parcel to that constructor.
 */
package com.dratenia.hljvideocardlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratenia.hljcommonlibrary.models.MinProgramShareInfo;

public class MvCardWebSendInfoBean implements Parcelable {
    private String backImg;
    private String brideName;
    private long cardId;
    private String groomName;
    private double latitude;
    private double longitude;
    private String place;
    private String time;
    private String url;
    private String mapImage;
    private boolean isGift;
    private String music;
    private MinProgramShareInfo share;
    private boolean isGold;

    public MinProgramShareInfo getShareInfo() {
        return share;
    }

    public void setShareInfo(MinProgramShareInfo share) {
        this.share = share;
    }

    /**
     * Returns "" rather than null so callers can use the value directly; the field itself stays
     * null, and writeToParcel writes the raw field, so a null survives a parcel round trip.
     */
    public String getMusic() {
        return music == null ? "" : music;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public String getBackImg() {
        return backImg;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public String getBrideName() {
        return brideName;
    }

    public void setBrideName(String brideName) {
        this.brideName = brideName;
    }

    public long getCardId() {
        return cardId;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public String getGroomName() {
        return groomName;
    }

    public void setGroomName(String groomName) {
        this.groomName = groomName;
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

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMapImage() {
        return mapImage;
    }

    public void setMapImage(String mapImage) {
        this.mapImage = mapImage;
    }

    public boolean isIsGift() {
        return isGift;
    }

    public void setIsGift(boolean isGift) {
        this.isGift = isGift;
    }

    public boolean isIsGold() {
        return isGold;
    }

    public void setIsGold(boolean isGold) {
        this.isGold = isGold;
    }

    /**
     * Leaves every field at its Java default: null strings and share, 0 for cardId and both
     * coordinates, false for both flags.
     */
    public MvCardWebSendInfoBean() {
    }


    @Override
    public int describeContents() {
        // 0 declares that the flattened form holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format; the constructor below must read in the
        // same order, or every later value lands in the wrong field.
        dest.writeString(this.backImg);
        dest.writeString(this.brideName);
        dest.writeLong(this.cardId);
        dest.writeString(this.groomName);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.place);
        dest.writeString(this.time);
        dest.writeString(this.url);
        dest.writeString(this.mapImage);
        // Each boolean is stored as a single byte, 1 or 0, and is read back as true for any
        // non-zero byte.
        dest.writeByte(this.isGift ? (byte) 1 : (byte) 0);
        // isGold is written before music even though it is declared after it; this sequence, not
        // the declaration order, is what the reader must follow.
        dest.writeByte(this.isGold ? (byte) 1 : (byte) 0);
        dest.writeString(this.music);
        // writeParcelable records the object's class along with its contents so it can be
        // recreated, and passes flags on to the object's own writeToParcel.
        dest.writeParcelable(this.share, flags);
    }

    /**
     * Mirrors writeToParcel read for read, so any new field must be added at the same position in
     * both methods.
     */
    protected MvCardWebSendInfoBean(Parcel in) {
        this.backImg = in.readString();
        this.brideName = in.readString();
        this.cardId = in.readLong();
        this.groomName = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.place = in.readString();
        this.time = in.readString();
        this.url = in.readString();
        this.mapImage = in.readString();
        this.isGift = in.readByte() != 0;
        this.isGold = in.readByte() != 0;
        this.music = in.readString();
        // The class loader of MinProgramShareInfo is used to resolve the class name recorded by
        // writeParcelable.
        this.share = in.readParcelable(MinProgramShareInfo.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR when unparcelling; newArray returns an array of nulls
     * for the framework to fill.
     */
    public static final Creator<MvCardWebSendInfoBean> CREATOR = new Creator<MvCardWebSendInfoBean>() {
        @Override
        public MvCardWebSendInfoBean createFromParcel(Parcel source) {return new MvCardWebSendInfoBean(source);}

        @Override
        public MvCardWebSendInfoBean[] newArray(int size) {return new MvCardWebSendInfoBean[size];}
    };
}
