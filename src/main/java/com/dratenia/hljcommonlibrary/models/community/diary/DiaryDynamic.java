/*
 * Holds a diary's top-data block as Gson parses it: two pairs of style and action strings, plus an
 * untyped data element kept as a JsonElement. It does not implement Parcelable, so DiaryDetail
 * passes it through a Parcel as JSON text.
 */
package com.dratenia.hljcommonlibrary.models.community.diary;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class DiaryDynamic {
    @SerializedName(value = "fixed_dynamic_style", alternate = "fixedDynamicStyle")
    String fixedDynamicStyle;
    @SerializedName(value = "fixed_dynamic_action", alternate = "fixedDynamicAction")
    String fixedDynamicAction;

    @SerializedName(value = "dynamic_style", alternate = "dynamicStyle")
    String dynamicStyle;
    @SerializedName(value = "dynamic_action", alternate = "dynamicAction")
    String dynamicAction;

    @SerializedName(value = "data")
    JsonElement jsonElement;

    public String getFixedDynamicStyle() {
        return fixedDynamicStyle;
    }

    public String getFixedDynamicAction() {
        return fixedDynamicAction;
    }

    public String getDynamicStyle() {
        return dynamicStyle;
    }

    public String getDynamicAction() {
        return dynamicAction;
    }

    public JsonElement getJsonElement() {
        return jsonElement;
    }
}
