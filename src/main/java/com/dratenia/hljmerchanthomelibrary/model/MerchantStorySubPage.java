/*
 * Describes one sub-page entry with its title, list image, URL, watch count, category and other
 * text. Gson parses it from JSON, and it travels between components as a Parcelable. writeToParcel
 * and the Parcel constructor handle the ten fields in one fixed order: the long id first, then
 * strings, with watchCount as an int between url and version. The two methods must keep that order
 * matched. Fields without @SerializedName take their JSON key from the field name itself.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MerchantStorySubPage implements Parcelable {
    long id;
    String title;
    /**
     * The annotation still applies to imgTitle despite the blank line after it, so Gson maps the
     * key "img_title" to that field.
     */
    @SerializedName("img_title")

    String imgTitle;
    @SerializedName("list_img")
    String listImg;
    String url;
    @SerializedName("watch_count")
    int watchCount;
    String version;
    String content;
    @SerializedName("category_name")
    String categoryName;
    @SerializedName("good_title")
    String goodTitle;


    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getListImg() {
        return listImg;
    }

    public String getUrl() {
        return url;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public String getImgTitle() {
        return imgTitle;
    }

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getGoodTitle() {
        return goodTitle;
    }

    /**
     * Gson can build instances through this no-argument constructor, so fields whose keys are
     * absent keep the Java defaults of 0 and null.
     */
    public MerchantStorySubPage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        // writeString accepts null and readString returns it as null, so missing text survives the
        // round trip unchanged.
        dest.writeString(this.title);
        dest.writeString(this.imgTitle);
        dest.writeString(this.listImg);
        dest.writeString(this.url);
        dest.writeInt(this.watchCount);
        dest.writeString(this.version);
        dest.writeString(this.content);
        dest.writeString(this.categoryName);
        dest.writeString(this.goodTitle);
    }

    /**
     * CREATOR calls this constructor; each read must match the type and position of the
     * corresponding write.
     */
    protected MerchantStorySubPage(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.imgTitle = in.readString();
        this.listImg = in.readString();
        this.url = in.readString();
        this.watchCount = in.readInt();
        this.version = in.readString();
        this.content = in.readString();
        this.categoryName = in.readString();
        this.goodTitle = in.readString();
    }

    /**
     * Android finds this static CREATOR field by name to rebuild entries, for example inside the
     * typed lists of MerchantStoryMerchant.
     */
    public static final Parcelable.Creator<MerchantStorySubPage> CREATOR = new Parcelable
            .Creator<MerchantStorySubPage>() {
        @Override
        public MerchantStorySubPage createFromParcel(Parcel source) {
            return new MerchantStorySubPage(source);
        }

        @Override
        public MerchantStorySubPage[] newArray(int size) {
            return new MerchantStorySubPage[size];
        }
    };
}
