/*
 * Holds the data attached to a tracked element or page. Gson fills it from snake_case JSON keys,
 * and it is passed between Android components as a Parcelable. The parcel carries no field names,
 * so writeToParcel and the Parcel constructor must handle the same fields in the same order, and
 * the CREATOR hands each parcel to that constructor. The free-form ext JSON crosses the parcel as
 * text and is parsed back on read.
 */
package com.dratenia.hljcommonlibrary.models.Tracker;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

public class ElementDataModel implements Parcelable{
    @SerializedName(value = "data_id")
    String dataId;
    @SerializedName(value = "data_type")
    String dataType;
    @SerializedName(value = "property_id")
    String propertyId;
    @SerializedName(value = "feed_property_id")
    String feedPropertyId;
    @SerializedName(value = "cpm_flag")
    String cpmFlag;
    @SerializedName(value = "cpm_source")
    String cpmSource;
    String mid;
    @SerializedName(value = "dt_extend")
    String dtExtend;
    String keyword;
    /**
     * Kept as an untyped JsonElement so any JSON shape under ext survives, whether object, array
     * or primitive.
     */
    JsonElement ext;

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public String getFeedPropertyId() {
        return feedPropertyId;
    }

    public void setFeedPropertyId(String feedPropertyId) {
        this.feedPropertyId = feedPropertyId;
    }

    public String getCpmFlag() {
        return cpmFlag;
    }

    public void setCpmFlag(String cpmFlag) {
        this.cpmFlag = cpmFlag;
    }

    public String getCpmSource() {
        return cpmSource;
    }

    public void setCpmSource(String cpmSource) {
        this.cpmSource = cpmSource;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getDtExtend() {
        return dtExtend;
    }

    public void setDtExtend(String dtExtend) {
        this.dtExtend = dtExtend;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public JsonElement getExt() {
        return ext;
    }

    public void setExt(JsonElement ext) {
        this.ext = ext;
    }

    public ElementDataModel() {
    }

    @Override
    public int describeContents(){
        return 0;
    }

    /**
     * Writes the nine strings first and ext last. A new field must go at the same position here
     * and in the Parcel constructor, or every later read shifts onto the wrong value.
     */
    @Override public void writeToParcel(Parcel dest, int flags){
        dest.writeString(this.dataId);
        dest.writeString(this.dataType);
        dest.writeString(this.propertyId);
        dest.writeString(this.feedPropertyId);
        dest.writeString(this.cpmFlag);
        dest.writeString(this.cpmSource);
        dest.writeString(this.mid);
        dest.writeString(this.dtExtend);
        dest.writeString(this.keyword);
        // A null ext is written as a null string, so the reader restores null instead of trying to
        // parse it.
        dest.writeString(ext == null ? null : ext.toString());
    }

    protected ElementDataModel(Parcel in){
        this.dataId = in.readString();
        this.dataType = in.readString();
        this.propertyId = in.readString();
        this.feedPropertyId = in.readString();
        this.cpmFlag = in.readString();
        this.cpmSource = in.readString();
        this.mid = in.readString();
        this.dtExtend = in.readString();
        this.keyword = in.readString();
        String extString = in.readString();
        // Parses the text back into a JsonElement. For example, an ext of {"a":1} goes out as the
        // string {"a":1} and comes back as an equal JsonObject.
        this.ext = extString == null ? null : new JsonParser().parse(extString);
    }

    public static final Parcelable.Creator<ElementDataModel> CREATOR =
            new Parcelable.Creator<ElementDataModel>(){
                @Override
                public ElementDataModel createFromParcel(Parcel source){
                    return new ElementDataModel(source);
                }

                @Override
                public ElementDataModel[] newArray(int size){
                    return new ElementDataModel[size];
                }
            };
}
