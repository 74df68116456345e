/*
 * Extends the shared media model with an id, a description and a title for one item of a case, and
 * marks text rows with type 3. Parcelling writes the base media fields first through the
 * superclass and then these three fields. The Parcel constructor reads them back in that same
 * order, so both sides must change together.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratenia.hljcommonlibrary.base_models.BaseMedia;

public class CaseMedia extends BaseMedia implements Parcelable {

    private long id;
    private String desc;
    private String title;

    public CaseMedia() {
    }

    @Override
    public long getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A text row of a case (a title and a paragraph, no picture).
     */
    public boolean isText() {
        return getType() == TYPE_TEXT;
    }

    /**
     * Type code of a text row; CaseInfo.getContentMediasNoText drops it because it keeps only
     * types 1 and 2.
     */
    public static final transient int TYPE_TEXT = 3;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data must come first because CaseMedia(Parcel) calls super(in) before reading
        // id, desc and title.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.id);
        dest.writeString(this.desc);
        dest.writeString(this.title);
    }

    protected CaseMedia(Parcel in) {
        super(in);
        this.id = in.readLong();
        this.desc = in.readString();
        this.title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CaseMedia> CREATOR = new Creator<CaseMedia>() {
        @Override
        public CaseMedia createFromParcel(Parcel source) {
            return new CaseMedia(source);
        }

        @Override
        public CaseMedia[] newArray(int size) {
            return new CaseMedia[size];
        }
    };
}
