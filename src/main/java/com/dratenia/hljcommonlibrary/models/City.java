/*
 * Holds a city's id, name and area id from JSON, plus a city string and a second set of origin
 * values that live only in memory. The origin fields are transient, so Gson neither reads nor
 * writes them, and writeToParcel leaves them out too. They are 0 or null after parsing or
 * unparceling and hold only what the setters put there.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A city: its id (cid), name and area id.
 */
public class City implements Parcelable {

    /**
     * The key may be cid or id on reading; Gson writes it as cid.
     */
    @SerializedName(value = "cid", alternate = {"id"})
    private long cid;
    @SerializedName("name")
    private String name;
    @SerializedName(value = "area_id", alternate = {"areaId"})
    private long areaId;
    /**
     * Has no SerializedName, so Gson maps it to the key city; it is parceled along with the three
     * annotated fields.
     */
    private String city;
    private transient long originCid;
    private transient long originAreaId;
    private transient String originName;
    private transient String originCity;

    public City() {
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public long getOriginCid() {
        return originCid;
    }

    public void setOriginCid(long originCid) {
        this.originCid = originCid;
    }

    public long getOriginAreaId() {
        return originAreaId;
    }

    public void setOriginAreaId(long originAreaId) {
        this.originAreaId = originAreaId;
    }

    public String getOriginName() {
        return originName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public String getOriginCity() {
        return originCity;
    }

    public void setOriginCity(String originCity) {
        this.originCity = originCity;
    }

    public long getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public long getAreaId() {
        return areaId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four fields go out in the order cid, name, areaId, city, and the Parcel constructor must
        // read them the same way. Example: a City whose origin name was set comes back from a
        // Parcel with that name null.
        dest.writeLong(this.cid);
        dest.writeString(this.name);
        dest.writeLong(this.areaId);
        dest.writeString(this.city);
    }

    protected City(Parcel in) {
        this.cid = in.readLong();
        this.name = in.readString();
        this.areaId = in.readLong();
        this.city = in.readString();
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel source) {
            return new City(source);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
