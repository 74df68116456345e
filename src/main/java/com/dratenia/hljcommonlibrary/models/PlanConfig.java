/*
 * Parcelable configuration with an id, a content title and subtitle, a button title and int button
 * type, and chat text. Gson maps each snake_case JSON key onto the package-private fields, which
 * have getters but no setters.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PlanConfig implements Parcelable {
    /**
     * id has no SerializedName, so under default naming Gson reads it from the JSON key id.
     */
    long                id;
    @SerializedName("content_title")
    String              contentTitle;
    @SerializedName("content_sub_title")
    String              contentSubTitle;
    @SerializedName("button_title")
    String              buttonTitle;
    @SerializedName("button_type")
    int                 buttonType;
    @SerializedName("chat_text")
    String              chatText;

    public long getId() {
        return id;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentSubTitle() {
        return contentSubTitle;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public int getButtonType() {
        return buttonType;
    }

    public String getChatText() {
        return chatText;
    }

    public static final Creator<PlanConfig> CREATOR = new Creator<PlanConfig>() {
        @Override
        public PlanConfig createFromParcel(Parcel in) {
            return new PlanConfig(in);
        }

        @Override
        public PlanConfig[] newArray(int size) {
            return new PlanConfig[size];
        }
    };

    /**
     * Writes the id, the titles, the button type and the chat text in a fixed order that the
     * Parcel constructor must read back identically.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.contentTitle);
        dest.writeString(this.contentSubTitle);
        dest.writeString(this.buttonTitle);
        dest.writeInt(this.buttonType);
        dest.writeString(this.chatText);
    }

    public PlanConfig() {
    }

    /**
     * Any change of order here shifts every later value; for example, buttonTitle's string slot
     * would be read as the int buttonType.
     */
    protected PlanConfig(Parcel in) {
        this.id = in.readLong();
        this.contentTitle = in.readString();
        this.contentSubTitle = in.readString();
        this.buttonTitle = in.readString();
        this.buttonType = in.readInt();
        this.chatText = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
