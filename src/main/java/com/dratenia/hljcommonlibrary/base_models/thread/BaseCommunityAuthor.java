package com.dratenia.hljcommonlibrary.base_models.thread;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseAuthor;

/**
 * Community author adding the wedding status as a raw string.
 */
public class BaseCommunityAuthor extends BaseAuthor {
    /**
     * Both snake_case and camelCase keys fill this field.
     */
    @SerializedName(value = "wedding_status",alternate = "weddingStatus")
    String weddingStatus;

    public BaseCommunityAuthor() {
    }

    public String getWeddingStatus() {
        return weddingStatus;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.weddingStatus);
    }

    protected BaseCommunityAuthor(Parcel in) {
        super(in);
        this.weddingStatus = in.readString();
    }
}
