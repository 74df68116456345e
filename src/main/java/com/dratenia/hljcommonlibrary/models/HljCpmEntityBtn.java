/*
 * Pairs a button title with a Poster and passes both between Android components as a Parcelable,
 * reading and writing them in the same order.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HljCpmEntityBtn implements Parcelable {

    /**
     * button_title : 立即获取
     * poster : {"obj_id":42237,"obj_type":"post","button_title":"立即获取","title":"dfdfdfd"}
     */

    @SerializedName("button_title")
    private String buttonTitle;
    private Poster poster;

    /**
     * The only constructor; it reads buttonTitle and then poster, matching writeToParcel.
     */
    protected HljCpmEntityBtn(Parcel in) {
        buttonTitle = in.readString();
        poster = in.readParcelable(Poster.class.getClassLoader());
    }


    public String getButtonTitle() {
        return buttonTitle == null ? "" : buttonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    /**
     * Each call pushes buttonTitle into the poster through setTitle, null included, so the
     * returned poster carries the button's title. This changes the stored poster itself, not a
     * copy.
     */
    public Poster getPoster() {
        if (poster != null) {
            poster.setTitle(buttonTitle);
        }
        return poster;
    }

    public void setPoster(Poster poster) {
        this.poster = poster;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(buttonTitle);
        dest.writeParcelable(poster, flags);
    }

    public static final Creator<HljCpmEntityBtn> CREATOR = new Creator<HljCpmEntityBtn>() {
        @Override
        public HljCpmEntityBtn createFromParcel(Parcel in) {
            return new HljCpmEntityBtn(in);
        }

        @Override
        public HljCpmEntityBtn[] newArray(int size) {
            return new HljCpmEntityBtn[size];
        }
    };
}
