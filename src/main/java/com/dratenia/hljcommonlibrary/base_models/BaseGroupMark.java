/*
 * Models a named group of BaseMark children parsed by Gson, where the name may come from a "title"
 * key instead.
 */
package com.dratenia.hljcommonlibrary.base_models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/*
  标签分组
 */

public class BaseGroupMark{

    @SerializedName("id")
    private long    id;
    @SerializedName(value = "name", alternate = "title")
    private String  name;
    @SerializedName("children")
    private List<BaseMark> children;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Replaces a null list with an empty one and stores it, so callers never get null and later
     * additions stay on the object.
     */
    public List<BaseMark> getChildren() {
        if (children == null) {
            children = new ArrayList<>();
        }
        return children;
    }
}
