/*
 * Gson-mapped rule that turns a bound object into one tracking value. The value is read through an
 * object path, falls back to the default string, and is then optionally translated through a
 * string lookup map.
 */
package com.dratenia.hljcommonlibrary.view_tracker.models;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class TrackerValue {

    @SerializedName(value = "object_path")
    private TracerObjectPath objectPath;
    @SerializedName(value = "default")
    private String defaultValue;
    @SerializedName(value = "map")
    private Map<String, String> map;

    public Object getValue(Object bindObject) {
        Object value = objectPath != null ? objectPath.getObject(bindObject) : null;
        if (value == null) {
            value = defaultValue;
        }
        // The map is keyed by the value's toString, and a value with no entry becomes null. For
        // example, a found value 2 with map {"1":"a"} returns null, not 2.
        if (map != null && value != null) {
            value = map.get(value.toString());
        }
        return value;
    }

}
