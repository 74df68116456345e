/*
 * Names nine places a search input can sit, each tied to a fixed integer code from 1 to 9 in
 * declaration order, read through getType.
 */
package com.dratenia.hljcommonlibrary.models.search;

public enum SearchInputType {
    TYPE_HOME_PAGE(1),
    TYPE_FINDER(2),
    TYPE_SOCIAL_HOME(3),
    TYPE_PRODUCT_HOME(4),
    TYPE_MARRIAGE(5),
    TYPE_FIND_MERCHANT(6),
    TYPE_WEDDING_PHOTO(7),
    TYPE_WEDDING_PLAN(8),
    TYPE_WEDDING_DRESS(9);
    private int type;

    public int getType() {
        return type;
    }

    private SearchInputType(int type) {
        this.type = type;
    }
}
