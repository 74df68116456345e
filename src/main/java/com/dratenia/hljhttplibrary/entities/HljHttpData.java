/*
 * Gson fills a page from either the snake_case or the camelCase key of each field. Subclasses add
 * extra counts, and isEmpty answers the HljRZData check on the items.
 */
package com.dratenia.hljhttplibrary.entities;

import com.dratenia.hljcommonlibrary.interfaces.HljRZData;
import com.google.gson.annotations.SerializedName;

import java.util.Collection;

/**
 * A page of a list: the items and the paging counts.
 */
public class HljHttpData<T> implements HljRZData {

    @SerializedName(value = "list", alternate = {"data"})
    T data;
    @SerializedName(value = "page_count", alternate = {"pageCount"})
    int pageCount;
    @SerializedName(value = "total_count", alternate = {"totalCount"})
    int totalCount;
    /**
     * From "has_next" or "hasNext"; false when neither key is present.
     */
    @SerializedName(value = "has_next", alternate = {"hasNext"})
    boolean hasNext;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    @Override
    public boolean isEmpty() {
        // Null data is empty and a Collection is empty when it has no elements; any other T, an
        // array included, counts as not empty.
        if (data == null) {
            return true;
        }
        if (data instanceof Collection) {
            return ((Collection) data).isEmpty();
        }
        return false;
    }
}
