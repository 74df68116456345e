/*
 * Carries a name and content pair, built directly or rebuilt from a Parcel. writeToParcel writes
 * the name and then the content, and the Parcel constructor reads them back in that order.
 */
package com.dratenia.hljcommonlibrary.models.live;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveWelfare implements Parcelable {
    private String name;
    private String content;

    public LiveWelfare(String name, String content) {
        this.name = name;
        this.content = content;
    }

    /**
     * The read order must match writeToParcel, or the name and content would trade places.
     */
    protected LiveWelfare(Parcel in) {
        name = in.readString();
        content = in.readString();
    }

    public static final Creator<LiveWelfare> CREATOR = new Creator<LiveWelfare>() {
        @Override
        public LiveWelfare createFromParcel(Parcel in) {
            return new LiveWelfare(in);
        }

        @Override
        public LiveWelfare[] newArray(int size) {
            return new LiveWelfare[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed here and are read back as null.
        dest.writeString(name);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
