/*
 * Holds one privilege option: id, title, detail, image path and a mutable status. It is built from
 * a JSONObject by hand or from a Parcel. The @SerializedName annotations also let Gson map the key
 * "main" to title and "image_path" to imagePath. It satisfies Identifiable through getId, and the
 * Parcel constructor reads the five fields in the order writeToParcel writes them.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import org.json.JSONObject;

public class PrivilegeOption implements Parcelable, Identifiable {
    private long id;

    @SerializedName("main")
    private String title;
    private String detail;
    @SerializedName("image_path")
    private String imagePath;
    private int status;

    public PrivilegeOption(JSONObject jsonObject) {
        // A null jsonObject leaves every field at its default of 0 or null. optLong and optInt
        // return 0 for a missing or non-numeric key.
        if (jsonObject != null) {
            id = jsonObject.optLong("id");
            title = CommonUtil.getString(jsonObject, "main");
            detail = CommonUtil.getString(jsonObject, "detail");
            imagePath = CommonUtil.getString(jsonObject, "image_path");
            status = jsonObject.optInt("status");
        }
    }

    /**
     * The primitive id is autoboxed on each call, so the result is never null, and an unset id
     * gives 0.
     */
    @Override
    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Status is the only field that can change after construction.
     */
    public void setStatus(int status) {
        this.status= status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, title, detail, imagePath, status must match the reads in the Parcel
        // constructor.
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.detail);
        dest.writeString(this.imagePath);
        dest.writeInt(this.status);
    }

    protected PrivilegeOption(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.detail = in.readString();
        this.imagePath = in.readString();
        this.status = in.readInt();
    }

    public static final Creator<PrivilegeOption> CREATOR = new Creator<PrivilegeOption>() {
        @Override
        public PrivilegeOption createFromParcel(Parcel source) {
            return new PrivilegeOption(source);
        }

        @Override
        public PrivilegeOption[] newArray(int size) {
            return new PrivilegeOption[size];
        }
    };
}
