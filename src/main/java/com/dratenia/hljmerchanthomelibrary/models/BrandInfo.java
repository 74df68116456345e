/*
 * Carries a brand's name, id, banner, slogan, intro and atlas images plus two flags, and moves
 * them between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order; CREATOR calls that constructor.
 */
package com.dratenia.hljmerchanthomelibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.dratenia.hljcommonlibrary.base_models.BaseImage;

import java.util.List;

public class BrandInfo implements Parcelable {
    public static final Parcelable.Creator<BrandInfo> CREATOR = new Parcelable.Creator<BrandInfo>() {
        public BrandInfo createFromParcel(Parcel source) {
            return new BrandInfo(source);
        }

        public BrandInfo[] newArray(int size) {
            return new BrandInfo[size];
        }
    };
    private String name;
    private long id;
    private boolean isDetail;
    private BaseImage banner;
    private String slogan;
    private boolean isAtlas;
    private String intro;
    private List<BaseImage> atlas;

    @Keep
    @Override
    public String toString() {
        return name;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isDetail() {
        return isDetail;
    }

    public void setIsDetail(boolean detail) {
        isDetail = detail;
    }

    public BaseImage getBanner() {
        return banner;
    }

    public void setBanner(BaseImage banner) {
        this.banner = banner;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public boolean isAtlas() {
        return isAtlas;
    }

    /**
     * setAtlas is overloaded: this boolean form sets the flag, the List form below sets the
     * images.
     */
    public void setAtlas(boolean atlas) {
        isAtlas = atlas;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public List<BaseImage> getAtlas() {
        return atlas;
    }

    public void setAtlas(List<BaseImage> atlas) {
        this.atlas = atlas;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeLong(this.id);
        // Booleans travel as one byte each, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isDetail ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.banner, flags);
        dest.writeString(this.slogan);
        dest.writeByte(this.isAtlas ? (byte) 1 : (byte) 0);
        dest.writeString(this.intro);
        // Written as a typed list and read back with BaseImage.CREATOR, so elements must be
        // BaseImage; a null list comes back as null.
        dest.writeTypedList(this.atlas);
    }

    public BrandInfo() {
    }

    protected BrandInfo(Parcel in) {
        this.name = in.readString();
        this.id = in.readLong();
        this.isDetail = in.readByte() != 0;
        // Uses BaseImage's class loader so the nested banner can be unmarshalled.
        this.banner = in.readParcelable(BaseImage.class.getClassLoader());
        this.slogan = in.readString();
        this.isAtlas = in.readByte() != 0;
        this.intro = in.readString();
        this.atlas = in.createTypedArrayList(BaseImage.CREATOR);
    }
}
