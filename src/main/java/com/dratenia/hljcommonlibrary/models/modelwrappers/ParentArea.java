/*
 * Links an area name to its parent, forming a chain. Gson reads the parent from parent_area,
 * parentArea or parent, and a null parentArea ends the chain.
 */
package com.dratenia.hljcommonlibrary.models.modelwrappers;

import com.google.gson.annotations.SerializedName;

public class ParentArea {
    private String name;
    @SerializedName(value = "parent_area", alternate = {"parentArea", "parent"})
    private ParentArea parentArea;

    public String getName() {
        return name;
    }

    public ParentArea getParentArea() {
        return parentArea;
    }
}
