/*
 * Button settings for a community event (a label, an event type and a message text) plus the
 * related merchant, parsed by Gson and passed between Android components as a Parcelable. Both
 * writeToParcel and the Parcel constructor use the order name, type, message, merchant, so the two
 * must change together.
 */
package com.dratenia.hljcommonlibrary.models.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseMerchant;

public class CommunityEventLvPaiContent implements Parcelable {

    /**
     * buttonEventType is a plain int, so it keeps whatever number the JSON gives, not only these
     * two values.
     */
    public static final int TYPE_APPOINT = 1;
    public static final int TYPE_SMS     = 2;

    /**
     * On reading, Gson accepts either the snake_case or the camelCase key, so JSON in both styles
     * fills the same field.
     */
    @SerializedName(value = "button_name",alternate = "buttonName")
    String buttonName;
    @SerializedName(value = "button_event_type",alternate = "buttonEventType")
    int    buttonEventType;
    @SerializedName(value = "msg_content",alternate = "msgContent")
    String msgContent;

    BaseMerchant merchant;

    public String getButtonName() {
        return buttonName;
    }

    public int getButtonEventType() {
        return buttonEventType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public BaseMerchant getMerchant() {
        return merchant;
    }

    public CommunityEventLvPaiContent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.buttonName);
        dest.writeInt(this.buttonEventType);
        dest.writeString(this.msgContent);
        dest.writeParcelable(this.merchant, flags);
    }

    protected CommunityEventLvPaiContent(Parcel in) {
        this.buttonName = in.readString();
        this.buttonEventType = in.readInt();
        this.msgContent = in.readString();
        // BaseMerchant's class loader is needed to rebuild the nested merchant; a null merchant
        // reads back as null.
        this.merchant = in.readParcelable(BaseMerchant.class.getClassLoader());
    }

    public static final Creator<CommunityEventLvPaiContent> CREATOR = new Creator<CommunityEventLvPaiContent>() {
        @Override
        public CommunityEventLvPaiContent createFromParcel(Parcel source) {
            return new CommunityEventLvPaiContent(source);
        }

        @Override
        public CommunityEventLvPaiContent[] newArray(int size) {
            return new CommunityEventLvPaiContent[size];
        }
    };
}
