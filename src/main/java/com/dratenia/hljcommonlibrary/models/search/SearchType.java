/*
 * Search categories, each pairing a string type key with a display name, plus shared sort-order
 * keys. getAllTabs and getShowTabs join chosen type keys with commas to form tab lists.
 */
package com.dratenia.hljcommonlibrary.models.search;

public enum SearchType {
    SEARCH_TYPE_MERCHANT("merchant", "商家"),   //商家
    SEARCH_TYPE_WORK("package", "套餐"),     //套餐
    SEARCH_TYPE_CASE("example", "案例"),       //案例
    SEARCH_TYPE_PRODUCT("shop_product", "婚品"),//婚品
    SEARCH_TYPE_HOTEL("hotel", "酒店"),//酒店
    SEARCH_TYPE_THREAD("community", "社区"),   //社区
    SEARCH_TYPE_SOCIAL("community_topic", "新娘圈"), //新娘圈
    SEARCH_TYPE_QA("community_qa", "问答"), //问答
    ;

    /**
     * Sort keys are kept as plain strings, separate from the enum constants and their type keys.
     */
    public static final String SORT_DEFAULT = "default";
    public static final String SORT_PRICE_ASC = "price_asc";
    public static final String SORT_PRICE_DESC = "price_desc";
    public static final String SORT_HOT = "hot";
    public static final String SORT_NEWEST = "newest";
    public static final String SORT_SOLD_DESC = "sold_desc";

    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    private SearchType(String type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * Yields "merchant,package,example,shop_product,hotel,community,car". The trailing car key has
     * no constant here, and SOCIAL and QA are left out.
     */
    public static String getAllTabs() {
        return SEARCH_TYPE_MERCHANT.getType() + "," +
                SEARCH_TYPE_WORK.getType() + "," +
                SEARCH_TYPE_CASE.getType() + "," +
                SEARCH_TYPE_PRODUCT.getType() + "," +
                SEARCH_TYPE_HOTEL.getType() + "," +
                SEARCH_TYPE_THREAD.getType() + "," +
                "car";
    }

    /**
     * Yields "merchant,package,example,community", a subset of getAllTabs in the same order.
     */
    public static String getShowTabs() {
        return SEARCH_TYPE_MERCHANT.getType() + "," +
                SEARCH_TYPE_WORK.getType() + "," +
                SEARCH_TYPE_CASE.getType() + "," +
                SEARCH_TYPE_THREAD.getType();
    }
}
