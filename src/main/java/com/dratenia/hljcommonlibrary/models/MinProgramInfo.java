/*
 * Parcelable holder for a user name, a path and an int mini program type, read-only from outside
 * since it has no setters.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MinProgramInfo implements Parcelable {

    private String userName;
    private String path;
    private int miniProgramType;

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }

    public int getMiniProgramType() {
        return miniProgramType;
    }

    /**
     * The only constructor reads from a Parcel, in the same order writeToParcel writes: user name,
     * path, then type.
     */
    protected MinProgramInfo(Parcel in) {
        userName = in.readString();
        path = in.readString();
        miniProgramType = in.readInt();
    }

    /**
     * This order must match the Parcel constructor exactly, or the type int would be read from
     * string data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeString(path);
        dest.writeInt(miniProgramType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MinProgramInfo> CREATOR = new Creator<MinProgramInfo>() {
        @Override
        public MinProgramInfo createFromParcel(Parcel in) {
            return new MinProgramInfo(in);
        }

        @Override
        public MinProgramInfo[] newArray(int size) {
            return new MinProgramInfo[size];
        }
    };
}
