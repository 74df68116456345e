/*
 * Event carrying the path of a chosen music track, posted on the RxBus when a selection is
 * confirmed. It also implements Parcelable, so it can be written to a Parcel and rebuilt through
 * CREATOR.
 */
package com.ixtefen.hljmvlibrary.event;

import android.os.Parcel;
import android.os.Parcelable;

public class RxMvMusicEvent implements Parcelable {
    private String currentMusicPath;


    public RxMvMusicEvent(String currentMusicPath) {
        this.currentMusicPath = currentMusicPath;
    }

    public String getCurrentMusicPath() {
        // A null path, e.g. from the no-arg constructor or a confirm with nothing played, reads as
        // an empty string.
        return currentMusicPath == null ? "" : currentMusicPath;
    }

    public void setCurrentMusicPath(String currentMusicPath) {
        this.currentMusicPath = currentMusicPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the single field; the Parcel constructor reads it back, so the two must stay in
        // the same order.
        dest.writeString(this.currentMusicPath);
    }

    public RxMvMusicEvent() {
    }

    protected RxMvMusicEvent(Parcel in) {
        this.currentMusicPath = in.readString();
    }

    public static final Parcelable.Creator<RxMvMusicEvent> CREATOR =
            new Parcelable.Creator<RxMvMusicEvent>() {
                @Override
                public RxMvMusicEvent createFromParcel(Parcel source) {
                    return new RxMvMusicEvent(source);
                }

                @Override
                public RxMvMusicEvent[] newArray(int size) {
                    return new RxMvMusicEvent[size];
                }
            };
}
