/*
 * Parcelable slot description with an id, a site type, a name and one nested Poster, filled by
 * Gson, which maps the key site_type to siteType.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PosterHole implements Parcelable {
    private long id;
    @SerializedName("site_type")
    private int siteType;
    private String name;
    private Poster posters;

    public PosterHole() {
    }

    /**
     * Reads id, name, siteType, then posters, matching writeToParcel rather than the order the
     * fields are declared in.
     */
    protected PosterHole(Parcel in) {
        id = in.readLong();
        name = in.readString();
        siteType = in.readInt();
        // Poster is read with its own class loader; a null poster written by writeParcelable comes
        // back as null.
        posters = in.readParcelable(Poster.class.getClassLoader());
    }

    public static final Creator<PosterHole> CREATOR = new Creator<PosterHole>() {
        @Override
        public PosterHole createFromParcel(Parcel in) {
            return new PosterHole(in);
        }

        @Override
        public PosterHole[] newArray(int size) {
            return new PosterHole[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSiteType() {
        return siteType;
    }

    public Poster getPosters() {
        return posters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor when adding fields.
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(siteType);
        dest.writeParcelable(posters, flags);
    }
}
