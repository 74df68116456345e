/*
 * Holds tracking data in one JSONObject: data_id and data_type at the top level, extras under ext
 * and child extras under child_ext. The two nested objects are created on first use. Every setter
 * goes through putSafe and returns this for chaining.
 */
package com.dratenia.hljcommonlibrary.view_tracker;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Tracking data of a page or a view: its data id and type plus free extras (under "ext") and
 * child extras (under "child_ext"). toJson gives the form the tracker records.
 */
public class VTMetaData {

    private JSONObject json;

    public VTMetaData() {
        json = new JSONObject();
    }

    public VTMetaData(JSONObject json) {
        // The given object is used as is, so it and this data change together.
        this.json = json == null ? new JSONObject() : json;
    }

    public VTMetaData(Long dataId, String dataType) {
        this(dataId, dataType, null);
    }

    public VTMetaData(Long dataId, String dataType, Map<String, Object> extra) {
        this();
        setDataId(dataId);
        setDataType(dataType);
        if (extra != null) {
            for (Map.Entry<String, Object> entry : extra.entrySet()) {
                addExtraData(entry.getKey(), entry.getValue());
            }
        }
    }

    public VTMetaData setDataId(Object dataId) {
        return putSafe(json, "data_id", dataId);
    }

    public VTMetaData setDataType(String dataType) {
        return putSafe(json, "data_type", dataType);
    }

    public VTMetaData addExtraData(String key, Object value) {
        return putSafe(child("ext"), key, value);
    }

    public VTMetaData addChildExtraData(String key, Object value) {
        return putSafe(child("child_ext"), key, value);
    }

    public JSONObject toJson() {
        return json;
    }

    private JSONObject child(String name) {
        // If the key holds a non-object, optJSONObject returns null and a fresh object replaces
        // it.
        JSONObject child = json.optJSONObject(name);
        if (child == null) {
            child = new JSONObject();
            putSafe(json, name, child);
        }
        return child;
    }

    private VTMetaData putSafe(JSONObject target, String key, Object value) {
        // Null keys and null values are skipped, so setting null never clears an earlier value.
        // Gson elements are stored as their JSON text.
        if (key == null || value == null) {
            return this;
        }
        try {
            target.put(key, value instanceof com.google.gson.JsonElement ? value.toString() :
                    value);
        } catch (JSONException e) {
            // put throws for a NaN or infinite number; that value is then dropped and the error
            // printed.
            e.printStackTrace();
        }
        return this;
    }
}
