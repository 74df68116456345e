/*
 * A merchant home page adds two Mark lists and totalAll to the inherited items and counts, each
 * read from its snake_case or camelCase key.
 */
package com.dratenia.hljhttplibrary.entities;

import com.dratenia.hljcommonlibrary.models.Mark;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of a merchant home's list with its filter marks and the count over all filters.
 */
public class HljHttpMerchantHome<T> extends HljHttpData<T> {

    /**
     * Null when the JSON has no "marks" key.
     */
    @SerializedName("marks")
    private List<Mark> marks;
    @SerializedName(value = "total_all", alternate = {"totalAll"})
    private int totalAll;
    @SerializedName(value = "property_list", alternate = {"propertyList"})
    private List<Mark> propertyList;

    public List<Mark> getMarks() {
        return marks;
    }

    public int getTotalAll() {
        return totalAll;
    }

    public List<Mark> getPropertyList() {
        return propertyList;
    }

    public void setMarks(List<Mark> marks) {
        this.marks = marks;
    }

    public void setTotalAll(int totalAll) {
        this.totalAll = totalAll;
    }
}
