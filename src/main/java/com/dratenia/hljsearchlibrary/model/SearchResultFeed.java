/*
 * One search result of mixed type. entityType names the kind, matching one of the string
 * constants, and the entity stays raw JSON until parseEntityObj converts it to a class the caller
 * picks. setEntity injects an already built object, which then skips parsing.
 */
package com.dratenia.hljsearchlibrary.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;

public class SearchResultFeed {
    public static final String WORK = "package";
    public static final String HOTEL = "hotel";
    public static final String MERCHANT = "merchant";
    public static final String CASE = "case";
    public static final String ACTIVITY = "activity";
    public static final String DIARY = "diary";
    public static final String COMMUNITY_THREAD = "community_thread";
    public static final String COMMUNITY_TOPIC = "topic";
    public static final String QA = "qa";
    public static final String PRODUCT = "shopProduct";
    public static final String LIVE = "Live";
    public static final String POSTER = "poster";


    @SerializedName(value = "entity_type", alternate = "entityType")
    private String entityType;
    @SerializedName(value = "entity_data", alternate = {"entityData", "entity"})
    private JsonElement entity;

    private Object cache;

    public String getEntityType() {
        return entityType;
    }

    /**
     * Once cache is set, it is returned for any class argument through an unchecked cast, so
     * asking for a different class shows up only as a ClassCastException at the caller. A Gson
     * failure is printed and gives null.
     */
    public <T extends Object> T parseEntityObj(Class<T> clazz) {
        if (cache != null) {
            return (T) cache;
        }
        try {
            cache = GsonUtil.getGsonInstance()
                    .fromJson(entity, clazz);
            return (T) cache;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setEntity(String type, Object entity) {
        entityType = type;
        cache = entity;
    }

}
