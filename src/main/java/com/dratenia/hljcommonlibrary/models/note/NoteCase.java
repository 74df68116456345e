/*
 * Holds one note case card, mapped from JSON with snake_case or camelCase keys and parcelled field
 * by field so it can be passed through a Parcel. The cover to show is chosen when read: a vertical
 * image wins over the regular cover path whenever one is present.
 */
package com.dratenia.hljcommonlibrary.models.note;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

public class NoteCase implements Parcelable{

    /**
     "id": 13,
     "title": "合院风",
     "cover_path": "xxxx",
     "collectors_count": 11111,
     */

    long id;
    String title;
    @SerializedName(value = "cover_path",alternate = "coverPath")
    String coverPath;

    @SerializedName(value = "vertical_image",alternate = "verticalImage")
    String verticalImage;
    @SerializedName(value = "collectors_count",alternate = "collectorsCount")
    int collectorsCount;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns verticalImage unless CommonUtil.isEmpty reports it empty. For example, verticalImage
     * v.jpg with coverPath c.jpg gives v.jpg, while a missing verticalImage falls back to c.jpg.
     */
    public String getCoverPath() {
        if(!CommonUtil.isEmpty(verticalImage)){
            return verticalImage;
        }
        return coverPath;
    }

    public int getCollectorsCount() {
        return collectorsCount;
    }

    public NoteCase() {
    }

    @Override
    
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, title, coverPath, verticalImage, collectorsCount, and it must
        // match the Parcel constructor exactly; adding a field means changing both methods.
        dest.writeLong(id);
        dest.writeString( title);
        dest.writeString( coverPath);
        dest.writeString( verticalImage);
        dest.writeInt( collectorsCount);
    }

    protected NoteCase(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.coverPath=in.readString();
        this.verticalImage=in.readString();
        this.collectorsCount=in.readInt();
    }

    public static final Parcelable.Creator<NoteCase> CREATOR = new Parcelable.Creator<NoteCase>() {
        @Override
        public NoteCase createFromParcel(Parcel source) {
            return new NoteCase(source);
        }

        @Override
        public NoteCase[] newArray(int size) {
            return new NoteCase[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
