/*
 * Describes one tracking event: page names, event type, timing, user, and the tag and position of
 * the element involved. It also carries optional ElementDataModel payloads for that element and
 * its page. Gson fills it from snake_case JSON, and it crosses component boundaries as a
 * Parcelable whose write and read sides must list fields in matching order. Most fields have only
 * getters, so they come from JSON or a parcel; duration, tag, timeStamp and userId can also be set
 * in code.
 */
package com.dratenia.hljcommonlibrary.models.Tracker;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 追踪V3model
 */
public class TrackerV3Model implements Parcelable{
    @SerializedName(value = "page_name")
    String pageName;
    @SerializedName(value = "last_page_name")
    String lastPageName;
    @SerializedName(value = "event_type")
    String eventType;
    String duration;
    String tag;
    @SerializedName(value = "element_parent_tag")
    String parentElementTag;
    @SerializedName(value = "time_stamp")
    String timeStamp;
    @SerializedName(value = "user_city")
    String userCity;
    @SerializedName(value = "user_id")
    String userId;
    @SerializedName(value = "element_tag_position")
    String elementTagPosition;
    @SerializedName(value = "element_tag")
    String elementTag;
    /**
     * Both nested payloads share the ElementDataModel shape and stay null when the JSON omits
     * them.
     */
    @SerializedName(value = "element_data")
    ElementDataModel elementData;
    @SerializedName(value = "page_data")
    ElementDataModel pageData;

    public String getPageName() {
        return pageName;
    }

    public String getLastPageName() {
        return lastPageName;
    }

    public String getEventType() {
        return eventType;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getParentElementTag() {
        return parentElementTag;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getUserCity() {
        return userCity;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getElementTagPosition() {
        return elementTagPosition;
    }

    public String getElementTag() {
        return elementTag;
    }

    public ElementDataModel getElementData() {
        return elementData;
    }

    public ElementDataModel getPageData() {
        return pageData;
    }

    @Override
    public int describeContents(){
        return 0;
    }

    /**
     * The eleven strings come first, then the two nested models, and the Parcel constructor reads
     * them in this exact order. Both sides must change together.
     */
    @Override public void writeToParcel(Parcel dest, int flags){
        dest.writeString(this.pageName);
        dest.writeString(this.lastPageName);
        dest.writeString(this.eventType);
        dest.writeString(this.duration);
        dest.writeString(this.tag);
        dest.writeString(this.parentElementTag);
        dest.writeString(this.timeStamp);
        dest.writeString(this.userCity);
        dest.writeString(this.userId);
        dest.writeString(this.elementTagPosition);
        dest.writeString(this.elementTag);
        // writeParcelable records the object's class along with its contents and accepts null. A
        // missing elementData or pageData therefore comes back as null.
        dest.writeParcelable(this.elementData, flags);
        dest.writeParcelable(this.pageData, flags);
    }

    public TrackerV3Model() {
    }

    protected TrackerV3Model(Parcel in){
        this.pageName = in.readString();
        this.lastPageName = in.readString();
        this.eventType = in.readString();
        this.duration = in.readString();
        this.tag = in.readString();
        this.parentElementTag = in.readString();
        this.timeStamp = in.readString();
        this.userCity = in.readString();
        this.userId = in.readString();
        this.elementTagPosition = in.readString();
        this.elementTag = in.readString();
        // ElementDataModel's class loader is passed so the class recorded by writeParcelable can
        // be resolved when the parcel is read.
        this.elementData = in.readParcelable(ElementDataModel.class.getClassLoader());
        this.pageData = in.readParcelable(ElementDataModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<TrackerV3Model> CREATOR = new Parcelable
            .Creator<TrackerV3Model>(){
        @Override
        public TrackerV3Model createFromParcel(Parcel source){
            return new TrackerV3Model(source);
        }

        @Override
        public TrackerV3Model[] newArray(int size){
            return new TrackerV3Model[size];
        }
    };
}
