/*
 * Holds a product's try-on settings: an int flag read from is_show_try and the template id read
 * from template_id. Both have setters and are parceled as an int followed by a long.
 */
package com.dratenia.hljcommonlibrary.models.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 试穿模板
 */
public class TryDress implements Parcelable {

    /**
     * Stored as an int, not a boolean, so callers compare the raw value; this class gives no
     * meaning to any particular number.
     */
    @SerializedName("is_show_try")
    private int isShowTry;
    @SerializedName("template_id")
    private long templateId;

    public int getIsShowTry() {
        return isShowTry;
    }

    public void setIsShowTry(int isShowTry) {
        this.isShowTry = isShowTry;
    }

    public long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the int first and the long second, so these two writes must
        // keep this order.
        dest.writeInt(this.isShowTry);
        dest.writeLong(this.templateId);
    }

    public TryDress() {
    }

    protected TryDress(Parcel in) {
        this.isShowTry = in.readInt();
        this.templateId = in.readLong();
    }

    public static final Parcelable.Creator<TryDress> CREATOR = new Parcelable.Creator<TryDress>() {
        @Override
        public TryDress createFromParcel(Parcel source) {
            return new TryDress(source);
        }

        @Override
        public TryDress[] newArray(int size) {
            return new TryDress[size];
        }
    };
}
