/*
 * Carries a font name and sample text for a logo font request. The getters turn null into "", and
 * the two strings go through a Parcel in a fixed order.
 */
package com.dratenia.hljcommonlibrary.models.logo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 字体request
 */

public class LogoFontRequest implements Parcelable {

    /**
     * Read and written through getName and setName.
     */
    private String fontname;
    private String text;

    public LogoFontRequest() {
    }

    /**
     * Gives "" when unset. The Parcel still carries the null, because writeToParcel writes the
     * field itself.
     */
    public String getName() {
        return fontname == null ? "" : fontname;
    }

    public void setName(String fontname) {
        this.fontname = fontname;
    }

    public String getText() {
        return text == null ? "" : text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fontname);
        dest.writeString(this.text);
    }

    /**
     * Must read fontname and then text, the order writeToParcel writes them.
     */
    protected LogoFontRequest(Parcel in) {
        this.fontname = in.readString();
        this.text = in.readString();
    }

    public static final Creator<LogoFontRequest> CREATOR = new Creator<LogoFontRequest>() {
        @Override
        public LogoFontRequest createFromParcel(Parcel source) {
            return new LogoFontRequest(source);
        }

        @Override
        public LogoFontRequest[] newArray(int size) {
            return new LogoFontRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
