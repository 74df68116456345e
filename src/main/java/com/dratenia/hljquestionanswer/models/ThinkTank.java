/*
 * A think-tank record parsed by Gson, carried between components as a Parcelable, and reported to
 * statistics through statisticData. It holds a name, totals, capacity tags, images, an
 * introduction, active merchants, an invite-button state and a background. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them.
 */
package com.dratenia.hljquestionanswer.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThinkTank implements Parcelable, StatisticModelInterface {


    /**
     * id : 1
     * thinkTankName : 婚庆大咖秀
     * answersTotal : 0
     * likesTotal : 212
     * introductions : 婚庆行业40位大咖，为你传授专业婚礼知识
     * activeMerchants : []
     */

    public static final int ALREADY_INVITED = 1;
    /**
     * These are values for inviteButton. Nothing here checks that the field holds one of them.
     * Because 0 is also an int field's default, a missing JSON key reads as NO_INVITATION.
     */
    public static final int INVITATION = 2;
    public static final int INVITATION_NO_CLICK = 3;
    public static final int NO_INVITATION = 0;

    /**
     * Each key equals its field name, so the annotations keep the JSON keys fixed if a field is
     * renamed.
     */
    @SerializedName(value = "id")
    private long id;
    @SerializedName(value = "thinkTankName")
    private String thinkTankName;
    @SerializedName(value = "answersTotal")
    private int answersTotal;
    @SerializedName(value = "likesTotal")
    private int likesTotal;
    @SerializedName(value = "capacityTagList")
    private List<String> capacityTagList;
    @SerializedName(value = "headDetailPic")
    private String headDetailPic;
    @SerializedName(value = "enterPic")
    private String enterPic;
    @SerializedName(value = "introductions")
    private String introductions;
    @SerializedName(value = "activeMerchants")
    private List<ThinkTankMerchant> activeMerchants;
    @SerializedName(value = "inviteButton")
    private int inviteButton;
    @SerializedName(value = "background")
    private String background;

    public long getId() {
        return id;
    }

    public int getInviteButton() {
        return inviteButton;
    }

    /**
     * This is the only setter, so the invite state is the one field that can change after parsing.
     */
    public void setInviteButton(int inviteButton) {
        this.inviteButton = inviteButton;
    }

    public String getThinkTankName() {
        return thinkTankName;
    }

    public int getAnswersTotal() {
        return answersTotal;
    }

    public int getLikesTotal() {
        return likesTotal;
    }

    public List<String> getCapacityTagList() {
        return capacityTagList;
    }

    public String getHeadDetailPic() {
        return headDetailPic;
    }

    public String getIntroductions() {
        return introductions;
    }

    public List<ThinkTankMerchant> getActiveMerchants() {
        return activeMerchants;
    }

    public String getEnterPic() {
        return enterPic;
    }

    public String getBackground() {
        return background;
    }

    public ThinkTank() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.thinkTankName);
        dest.writeInt(this.answersTotal);
        dest.writeInt(this.likesTotal);
        // writeStringList pairs with createStringArrayList, and writeTypedList with
        // createTypedArrayList. In both pairs, a null list is written as a marker and read back as
        // null.
        dest.writeStringList(this.capacityTagList);
        dest.writeString(this.headDetailPic);
        dest.writeString(this.enterPic);
        dest.writeString(this.introductions);
        // Each merchant writes itself through its own writeToParcel, so ThinkTankMerchant's field
        // order affects this stream too.
        dest.writeTypedList(this.activeMerchants);
        dest.writeInt(this.inviteButton);
        dest.writeString(this.background);
    }

    protected ThinkTank(Parcel in) {
        this.id = in.readLong();
        this.thinkTankName = in.readString();
        this.answersTotal = in.readInt();
        this.likesTotal = in.readInt();
        this.capacityTagList = in.createStringArrayList();
        this.headDetailPic = in.readString();
        this.enterPic = in.readString();
        this.introductions = in.readString();
        // ThinkTankMerchant.CREATOR rebuilds each entry, so the elements come back as that
        // subclass.
        this.activeMerchants = in.createTypedArrayList(ThinkTankMerchant.CREATOR);
        this.inviteButton = in.readInt();
        this.background = in.readString();
    }

    public static final Creator<ThinkTank> CREATOR = new Creator<ThinkTank>() {
        @Override
        public ThinkTank createFromParcel(Parcel source) {
            return new ThinkTank(source);
        }

        @Override
        public ThinkTank[] newArray(int size) {
            return new ThinkTank[size];
        }
    };

    /**
     * Builds a new map on each call. It holds the id, boxed as a Long, under data_id and the fixed
     * type Expert_Group under data_type.
     */
    @Override
    public Map<String, Object> statisticData() {
        Map<String, Object> data = new HashMap<>();
        data.put("data_id", id);
        data.put("data_type", "Expert_Group");
        return data;
    }
}
