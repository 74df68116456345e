/*
 * Wraps a social search result whose raw JSON entity is parsed lazily into a thread, a question or
 * a diary, chosen by entity type. Callers check getEntityType, then cast the result of
 * getEntityObj to SearchCommunityThread, SearchQuestion or SearchDiaryDetail.
 */
package com.dratenia.hljcommonlibrary.models.search;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.dratenia.hljsearchlibrary.model.SearchQuestion;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;

public class SearchSocialFeed {

    public static final String COMMUNITY_THREAD = "community_thread";
    public static final String QA = "qa";
    public static final String DIARY = "diary";

    @SerializedName("entity_type")
    private String entityType;

    private JsonElement entity;

    private Object entityObject;

    public String getEntityType() {
        return entityType;
    }

    /**
     * Cached after the first successful parse. A null result means an unknown type or a failed
     * parse, and it triggers another attempt on the next call.
     */
    public Object getEntityObj() {
        if (entityObject == null) {
            parseEntityObj();
        }
        return entityObject;
    }

    /**
     * Public, so it can be called directly; the inner null check makes repeat calls do nothing
     * once a parse has succeeded. A null entity type throws in the string switch, and the catch
     * prints that exception and leaves null.
     */
    public synchronized void parseEntityObj() {
        if (entityObject == null) {
                    try{
                    switch (entityType) {
                        case COMMUNITY_THREAD:
                            entityObject = GsonUtil.getGsonInstance()
                                    .fromJson(entity, SearchCommunityThread.class);
                            break;
                        case QA:
                            entityObject = GsonUtil.getGsonInstance()
                                    .fromJson(entity, SearchQuestion.class);
                            break;
                        case DIARY:
                            entityObject = GsonUtil.getGsonInstance()
                                    .fromJson(entity, SearchDiaryDetail.class);
                            break;
                        default:
                            entityObject = null;
                            break;
                    }}catch(Exception e){
                e.printStackTrace();
            }
        }
    }
}
