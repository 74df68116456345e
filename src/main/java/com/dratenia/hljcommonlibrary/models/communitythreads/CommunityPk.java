/*
 * Describes an agree-versus-oppose poll: button and card texts for each side, a title, the user's
 * chosen side, and a CommunityPkNum holding the vote counts. Gson fills it using the snake_case
 * names, while id and title map by their field names. getNum never returns null, because it
 * creates an empty counts object on first use. The whole object crosses components as a
 * Parcelable, written and read in one fixed field order.
 */
package com.dratenia.hljcommonlibrary.models.communitythreads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CommunityPk implements Parcelable {
    /**
     * A new CommunityPk has userSelected at 0, the same value as UN_SELECTED.
     */
    public static final int UN_SELECTED = 0;
    public static final int SELECTED_AGREE = 1;
    public static final int SELECTED_OPPOSE = 2;

    long id;

    @SerializedName("agree_button_text")
    String agreeButtonText;

    @SerializedName("oppose_button_text")
    String opposeButtonText;

    @SerializedName("agree_card_describe")
    String agreeCardDescribe;

    @SerializedName("oppose_card_describe")
    String opposeCardDescribe;

    @SerializedName("num")
    CommunityPkNum num;

    /**
     * Holds user_select_status as a plain int; setUserSelected stores any int it is given.
     */
    @SerializedName("user_select_status")
    int userSelected;
    String title;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAgreeButtonText() {
        return agreeButtonText;
    }

    public void setAgreeButtonText(String agreeButtonText) {
        this.agreeButtonText = agreeButtonText;
    }

    public String getOpposeButtonText() {
        return opposeButtonText;
    }

    public void setOpposeButtonText(String opposeButtonText) {
        this.opposeButtonText = opposeButtonText;
    }

    public String getAgreeCardDescribe() {
        return agreeCardDescribe;
    }

    public void setAgreeCardDescribe(String agreeCardDescribe) {
        this.agreeCardDescribe = agreeCardDescribe;
    }

    public String getOpposeCardDescribe() {
        return opposeCardDescribe;
    }

    public void setOpposeCardDescribe(String opposeCardDescribe) {
        this.opposeCardDescribe = opposeCardDescribe;
    }

    /**
     * Lazily creates a CommunityPkNum with all counts at 0 when none was parsed or parcelled, so
     * callers can read or update counts without a null check; the new object stays attached, and
     * later calls return the same one.
     */
    public CommunityPkNum getNum() {
        if (num == null) {
            num = new CommunityPkNum();
        }
        return num;
    }

    public void setNum(CommunityPkNum num) {
        this.num = num;
    }

    public int getUserSelected() {
        return userSelected;
    }

    public void setUserSelected(int userSelected) {
        this.userSelected = userSelected;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CommunityPk() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.agreeButtonText);
        dest.writeString(this.opposeButtonText);
        dest.writeString(this.agreeCardDescribe);
        dest.writeString(this.opposeCardDescribe);
        // A null num is written as a null marker and read back as null, and getNum then fills it
        // in on the first call.
        dest.writeParcelable(this.num, flags);
        dest.writeInt(this.userSelected);
        dest.writeString(this.title);
    }

    /**
     * Reads back in the order writeToParcel used: id, the four texts, num, userSelected, then
     * title.
     */
    protected CommunityPk(Parcel in) {
        this.id = in.readLong();
        this.agreeButtonText = in.readString();
        this.opposeButtonText = in.readString();
        this.agreeCardDescribe = in.readString();
        this.opposeCardDescribe = in.readString();
        this.num = in.readParcelable(CommunityPkNum.class.getClassLoader());
        this.userSelected = in.readInt();
        this.title = in.readString();
    }

    public static final Creator<CommunityPk> CREATOR = new Creator<CommunityPk>() {
        @Override
        public CommunityPk createFromParcel(Parcel source) {
            return new CommunityPk(source);
        }

        @Override
        public CommunityPk[] newArray(int size) {
            return new CommunityPk[size];
        }
    };
}
