/*
 * Extends the base server merchant with a creation level, its icon, a level name and an area name.
 * Gson reads them from either key spelling, and Android Parcel carries them after the base fields.
 * The added fields have only getters, so after construction they change only through Gson or
 * parceling.
 */
package com.dratenia.hljcommonlibrary.models.community;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;

public class VideoMerchant extends BaseServerMerchant {
    @SerializedName(value = "createLevel", alternate = {"create_level"})
    private int createLevel;
    @SerializedName(value = "createLevelIcon", alternate = {"createLevel_icon"})
    private String createLevelIcon;
    @SerializedName(value = "levelName", alternate = {"level_name"})
    private String levelName;
    /**
     * Unlike its neighbours, this field takes the snake_case key area_name as primary and areaName
     * as the alternate; both spellings still parse.
     */
    @SerializedName(value = "area_name", alternate = {"areaName"})
    String areaName;

    public String getCreateLevelIcon() {
        return createLevelIcon;
    }

    public int getCreateLevel() {
        return createLevel;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getAreaName() {
        return areaName;
    }

    /**
     * createLevel, createLevelIcon, levelName and areaName are added after the base fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(createLevel);
        dest.writeString(createLevelIcon);
        dest.writeString(levelName);
        dest.writeString(areaName);
    }

    /**
     * No-argument constructor for Gson and callers; it leaves the four added fields at 0 or null.
     */
    public VideoMerchant() {}

    /**
     * This must read in the same order writeToParcel writes: base fields first, then createLevel,
     * createLevelIcon, levelName and areaName.
     */
    protected VideoMerchant(Parcel in) {
        super(in);
        createLevel = in.readInt();
        createLevelIcon = in.readString();
        levelName = in.readString();
        areaName = in.readString();
    }

    /**
     * Android finds this field by name when unparceling; it hands each parcel to the protected
     * constructor, so the read order there applies.
     */
    public static final Creator<VideoMerchant> CREATOR = new Creator<VideoMerchant>() {
        @Override
        public VideoMerchant createFromParcel(Parcel in) {return new VideoMerchant(in);}

        @Override
        public VideoMerchant[] newArray(int size) {return new VideoMerchant[size];}
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
