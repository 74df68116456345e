/*
 * Wraps one autocomplete suggestion whose entity Gson keeps as raw JSON beside an entity_type
 * string; getEntityObj turns that JSON into a typed tip on first use. The type string picks the
 * class, so merchant yields a MerchantTip, hotel a HotelTip and topic a SearchCommunity, and the
 * result is cached so that later calls skip parsing.
 */
package com.dratenia.hljsearchlibrary.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;

public class NewSearchTip {

    public static final String SPECIAL_WORD="specialWord";//特殊搜索关键词
    public static final String HOT_WORDS="hotWords";//热门关键词
    public static final String INTENT="intent";//意图
    public static final String ROUTER="router";//路由
    public static final String MERCHANT="merchant";//商家
    public static final String HOTEL="hotel";//酒店
    public static final String COMMUNITY_TOPIC="topic";//社区话题

    @SerializedName(alternate = "entityType", value = "entity_type")
    private String entityType;

    private JsonElement entity;
    /**
     * Cache for the typed entity, null until getEntityObj parses it.
     */
    private Object entityObject;

    public String getEntityType() {
        return entityType;
    }

    /**
     * An unsynchronized null check runs first, then the synchronized parse checks again, so
     * concurrent first calls parse a successful entity only once; an unknown type or a failed
     * parse leaves the cache null, and each later call retries and returns null.
     */
    public Object getEntityObj() {
        if (entityObject == null) {
            parseEntityObj();
        }
        return entityObject;
    }

    private synchronized void parseEntityObj() {
        if (entityObject != null) {
            return;
        }
        try {
            switch (entityType){
                // specialWord and hotWords both map to HotTip.
                case SPECIAL_WORD:
                    entityObject = GsonUtil.getGsonInstance().fromJson(entity,HotTip.class);
                    break;
                case HOT_WORDS:
                    entityObject = GsonUtil.getGsonInstance().fromJson(entity,HotTip.class);
                    break;
                case INTENT:
                    entityObject = GsonUtil.getGsonInstance().fromJson(entity,IntentTip.class);
                    break;
                case ROUTER:
                    entityObject = GsonUtil.getGsonInstance().fromJson(entity,RouteTip.class);
                    break;
                case MERCHANT:
                    entityObject = GsonUtil.getGsonInstance().fromJson(entity,MerchantTip.class);
                    break;
                case HOTEL:
                    entityObject = GsonUtil.getGsonInstance().fromJson(entity,HotelTip.class);
                    break;
                case COMMUNITY_TOPIC:
                    entityObject = GsonUtil.getGsonInstance().fromJson(entity,SearchCommunity.class);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
