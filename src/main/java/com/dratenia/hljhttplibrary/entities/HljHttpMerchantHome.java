package com.dratenia.hljhttplibrary.entities;

import com.dratenia.hljcommonlibrary.models.Mark;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of a merchant home's list with its filter marks and the count over all filters.
 */
public class HljHttpMerchantHome<T> extends HljHttpData<T> {

    @SerializedName("marks")
    private List<Mark> marks;
    @SerializedName(value = "total_all", alternate = {"totalAll"})
    private int totalAll;

    public List<Mark> getMarks() {
        return marks;
    }

    public int getTotalAll() {
        return totalAll;
    }
}
