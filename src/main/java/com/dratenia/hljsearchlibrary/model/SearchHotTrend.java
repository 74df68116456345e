/*
 * One hot trend with an id, title and background photo, plus its second-level properties as
 * SearchTrendProperty entries; the list getter may return null.
 */
package com.dratenia.hljsearchlibrary.model;

import java.util.List;

public class SearchHotTrend {
    long propertyId;
    String title;
    String backPhoto;
    List<SearchTrendProperty> secondPropertyList;

    public long getPropertyId() {
        return propertyId;
    }

    public String getTitle() {
        return title;
    }

    public String getBackPhoto() {
        return backPhoto;
    }

    public List<SearchTrendProperty> getSecondPropertyList() {
        return secondPropertyList;
    }
}
