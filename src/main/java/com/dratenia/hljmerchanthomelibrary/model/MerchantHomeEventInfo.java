/*
 * Describes a merchant activity shown on the home page: title, cover, link, start and end dates,
 * follower count, and review status with a rejection reason. Gson fills the fields from snake_case
 * keys or their camelCase alternates. Parcelable lets the object pass between Android components,
 * with the dates handled by HljTimeUtils. statisticData gives the id and a fixed type tag to the
 * StatisticModelInterface reporting.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

//商户活动
public class MerchantHomeEventInfo implements Parcelable, StatisticModelInterface {

    /**
     * status, reason and link have getters but no setters. They are set only by deserialization or
     * by reading a Parcel.
     */
    private int status;
    private String reason;  //审核失败原因

    private long id; //Id
    private String title;
    /**
     * value gives the primary JSON key and alternate gives the accepted fallback. Either spelling
     * fills the field.
     */
    @SerializedName(value = "cover_path", alternate = "coverPath")
    private String coverPath;
    private String link;
    @SerializedName(value = "start_date", alternate = "startDate")
    private DateTime startDate;
    @SerializedName(value = "end_date", alternate = "endDate")
    private DateTime endDate;
    @SerializedName(value = "concerns_count", alternate = "concernsCount")
    private int concernsCount;

    public MerchantHomeEventInfo() {
    }

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    public int getConcernsCount() {
        return concernsCount;
    }

    public void setConcernsCount(int concernsCount) {
        this.concernsCount = concernsCount;
    }

    public String getLink() {
        return link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.coverPath);
        dest.writeString(this.link);
        // The DateTime fields go through the paired HljTimeUtils helpers. The matching read
        // helpers are used in the same positions in the constructor.
        HljTimeUtils.writeDateTimeToParcel(dest, this.startDate);
        HljTimeUtils.writeDateTimeToParcel(dest, this.endDate);
        dest.writeInt(this.concernsCount);
        dest.writeInt(this.status);
        dest.writeString(this.reason);
    }

    protected MerchantHomeEventInfo(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.coverPath = in.readString();
        this.link = in.readString();
        this.startDate = HljTimeUtils.readDateTimeToParcel(in);
        this.endDate = HljTimeUtils.readDateTimeToParcel(in);
        this.concernsCount = in.readInt();
        this.status = in.readInt();
        this.reason = in.readString();
    }

    public static final Creator<MerchantHomeEventInfo> CREATOR = new Creator<MerchantHomeEventInfo>() {
        @Override
        public MerchantHomeEventInfo createFromParcel(Parcel source) {
            return new MerchantHomeEventInfo(source);
        }

        @Override
        public MerchantHomeEventInfo[] newArray(int size) {
            return new MerchantHomeEventInfo[size];
        }
    };

    @Override
    public Map<String, Object> statisticData() {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data_id", this.id);
        dataMap.put("data_type", "Diy_Activity");
        return dataMap;
    }
}
