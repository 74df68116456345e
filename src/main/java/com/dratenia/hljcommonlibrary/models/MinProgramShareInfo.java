/*
 * Adds a share text to ShareInfo, which Gson reads from "share_text" or "shareText" and the parcel
 * appends after the ShareInfo fields.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * Share content for a WeChat mini program, with the text shown on the share picture.
 */
public class MinProgramShareInfo extends ShareInfo {

    @SerializedName(value = "share_text", alternate = {"shareText"})
    private String shareText;

    public MinProgramShareInfo() {
    }

    public String getShareText() {
        return shareText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ShareInfo's fields go first to match super(in) in the Parcel constructor, so shareText
        // must stay after them.
        super.writeToParcel(dest, flags);
        dest.writeString(this.shareText);
    }

    protected MinProgramShareInfo(Parcel in) {
        super(in);
        this.shareText = in.readString();
    }

    /**
     * With its own CREATOR, an unparcelled object comes back as MinProgramShareInfo with its share
     * text.
     */
    public static final Creator<MinProgramShareInfo> CREATOR = new Creator<MinProgramShareInfo>() {
        @Override
        public MinProgramShareInfo createFromParcel(Parcel source) {
            return new MinProgramShareInfo(source);
        }

        @Override
        public MinProgramShareInfo[] newArray(int size) {
            return new MinProgramShareInfo[size];
        }
    };
}
