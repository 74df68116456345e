/*
 * Carries a guide text plus the label and route of a button, read by Gson from snake_case or
 * camelCase keys and passed through a Parcel as three strings in a fixed order.
 */
package com.dratenia.hljcommonlibrary.models.community;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ChangeContent implements Parcelable {
    /**
     * Gson accepts either the value key or the alternate key, so both naming styles of the same
     * field fill it.
     */
    @SerializedName(value = "guide_text", alternate = "guideText")
    private String guideText;
    @SerializedName(value = "but_text", alternate = "butText")
    private String butText;
    @SerializedName(value = "but_route", alternate = "butRoute")
    private String butRoute;

    public String getGuideText() {
        return guideText;
    }

    public String getButText() {
        return butText;
    }

    public String getButRoute() {
        return butRoute;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.guideText);
        dest.writeString(this.butText);
        dest.writeString(this.butRoute);
    }

    public ChangeContent() {
    }

    /**
     * Reads the three strings in the order writeToParcel writes them; since all are strings, a
     * reordering would silently swap the texts instead of failing.
     */
    protected ChangeContent(Parcel in) {
        this.guideText = in.readString();
        this.butText = in.readString();
        this.butRoute = in.readString();
    }

    public static final Parcelable.Creator<ChangeContent> CREATOR = new Parcelable
            .Creator<ChangeContent>() {
        @Override
        public ChangeContent createFromParcel(Parcel source) {
            return new ChangeContent(source);
        }

        @Override
        public ChangeContent[] newArray(int size) {
            return new ChangeContent[size];
        }
    };
}
