/*
 * Holds one region row: a CountryCode plus the display data the view holder needs, such as whether
 * its divider line is shown.
 */
package com.dratenia.hljloginlibrary.model;

public class CountryCodeWrapper {

    /**
     * key and collectionPosition are kept for callers; the view holder reads only countryCode and
     * showLine.
     */
    String key;
    CountryCode countryCode;
    int collectionPosition;
    boolean showLine;

    public CountryCodeWrapper(String key, CountryCode countryCode, int collectionPosition, boolean showLine) {
        this.key = key;
        this.countryCode = countryCode;
        this.collectionPosition = collectionPosition;
        this.showLine = showLine;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public int getCollectionPosition() {
        return collectionPosition;
    }

    public CountryCode getCountryCode() {
        return countryCode;
    }

    public String getKey() {
        return key;
    }
}
