/*
 * Maps search categories to page kinds and each page kind to a tracker label; every kind carries a
 * fixed integer code. getPageType folds a SearchType into the five constants, and
 * getTrackerPageType turns a constant into its label.
 */
package com.dratenia.hljcommonlibrary.models.search;

public enum PageType {

    TYPE_MERCHANT(1),          //商家
    TYPE_PRODUCT(2),          //婚品
    TYPE_SOCIAL(3),          //社区
    TYPE_HOTEL(4),          //酒店
    TYPE_INDEX(5);

    private int type;

    public int getType() {
        return type;
    }

    private PageType(int type) {
        this.type = type;
    }


    /**
     * Merchant, product, thread and hotel searches get their own page. Every other SearchType,
     * including WORK, CASE, SOCIAL, QA and null, falls through to TYPE_INDEX.
     */
    public static PageType getPageType(SearchType type) {
        if (type == SearchType.SEARCH_TYPE_MERCHANT) {
            return PageType.TYPE_MERCHANT;
        }
        else if (type == SearchType.SEARCH_TYPE_PRODUCT) {
            return PageType.TYPE_PRODUCT;
        }
        else if (type == SearchType.SEARCH_TYPE_THREAD) {
            return PageType.TYPE_SOCIAL;
        }
        else if (type == SearchType.SEARCH_TYPE_HOTEL) {
            return PageType.TYPE_HOTEL;
        }
        else {
            return PageType.TYPE_INDEX;
        }
    }

    public static String getTrackerPageType(PageType type) {
        // A switch on a null argument throws NullPointerException.
        switch (type) {
            case TYPE_MERCHANT:
                return "local_entrance";
            case TYPE_PRODUCT:
                return "marriage_entrance";
            case TYPE_SOCIAL:
                return "community_entrance";
            case TYPE_HOTEL:
                return "hotel_entrance";
            case TYPE_INDEX:
                return "home_entrance";
        }
        // Reached only for a constant that has no case; every current constant returns inside the
        // switch.
        return "";
    }


}
