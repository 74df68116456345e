/*
 * Carries the content of a share, either parsed from JSON or built locally through the five-string
 * constructor. isMinProgramShare tells the two share kinds apart solely by whether the nested
 * MinProgramInfo is present. Parcel support writes the seven strings and then the nested
 * Parcelable, and the Parcel constructor reads them back in that same order.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * What a share sends: title, texts, icon and link, and for a WeChat mini program share its program.
 */
public class ShareInfo implements Parcelable {

    @SerializedName("title")
    private String title;
    @SerializedName("desc")
    private String desc;
    @SerializedName("desc2")
    private String desc2;
    @SerializedName("icon")
    private String icon;
    @SerializedName("url")
    private String url;
    @SerializedName("score")
    private String score;
    @SerializedName(value = "program_code", alternate = {"programCode"})
    private String programCode;
    /**
     * A nested object under one of three key names. It is null when the JSON has none of them.
     */
    @SerializedName(value = "min_program", alternate = {"minProgramInfo", "mini_program"})
    private MinProgramInfo minProgramInfo;

    public ShareInfo() {
    }

    /**
     * For shares built without server data. score, programCode and minProgramInfo stay null here,
     * so isMinProgramShare returns false for such an instance.
     */
    public ShareInfo(String title, String desc, String desc2, String icon, String url) {
        this.title = title;
        this.desc = desc;
        this.desc2 = desc2;
        this.icon = icon;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getDesc2() {
        return desc2;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public String getScore() {
        return score;
    }

    public String getProgramCode() {
        return programCode;
    }

    public MinProgramInfo getMinProgramInfo() {
        return minProgramInfo;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Only minProgramInfo counts: a non-null programCode alone does not make this true.
     */
    public boolean isMinProgramShare() {
        return minProgramInfo != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.desc2);
        dest.writeString(this.icon);
        dest.writeString(this.url);
        dest.writeString(this.score);
        dest.writeString(this.programCode);
        // writeParcelable also writes the class name, and it writes a null marker when the value
        // is null, so a missing MinProgramInfo comes back as null.
        dest.writeParcelable(this.minProgramInfo, flags);
    }

    protected ShareInfo(Parcel in) {
        this.title = in.readString();
        this.desc = in.readString();
        this.desc2 = in.readString();
        this.icon = in.readString();
        this.url = in.readString();
        this.score = in.readString();
        this.programCode = in.readString();
        // The class loader of MinProgramInfo is passed so readParcelable can resolve the class
        // name it finds in the parcel.
        this.minProgramInfo = in.readParcelable(MinProgramInfo.class.getClassLoader());
    }

    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel source) {
            return new ShareInfo(source);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };
}
