/*
 * Holds an anchor's id, name and avatar string and carries them in a Parcel in the order id, name,
 * avatar.
 */
package com.dratenia.hljcommonlibrary.models.live;

import android.os.Parcel;
import android.os.Parcelable;

public class Anchor implements Parcelable {
    private long id;
    private String name;
    private String avatar;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public Anchor() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
    }

    /**
     * Reads the fields back in the same id, name, avatar order; a null name or avatar written by
     * writeString comes back as null.
     */
    protected Anchor(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.avatar = in.readString();
    }

    /**
     * This is the creator that LiveChannel's constructor reaches when it reads its nested anchor
     * through readParcelable.
     */
    public static final Creator<Anchor> CREATOR = new Creator<Anchor>() {
        @Override
        public Anchor createFromParcel(Parcel source) {
            return new Anchor(source);
        }

        @Override
        public Anchor[] newArray(int size) {
            return new Anchor[size];
        }
    };
}
