/*
 * Holds one feed item whose raw JSON entity is turned, on first request, into a Work or a
 * LiveChannel chosen by entityType. getEntityObj checks for a cached result without locking and
 * only then calls the synchronized parser. The parser checks again, so concurrent first calls
 * parse only once.
 */
package com.dratenia.hljcommonlibrary.models.channel;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.models.live.LiveChannel;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;

public class WorkFeed {
    public static final String WORK = "SetMeal";
    public static final String LIVE = "Live";

    @SerializedName(value="entity_type",alternate = "entityType")
    private String entityType;
    private JsonElement entity;

    private Object entityObject;

    public String getEntityType() {
        return entityType;
    }

    public Object getEntityObj() {
        if (entityObject == null) {
            parseEntityObj();
        }
        return entityObject;
    }

    /**
     * A null entityType makes the String switch throw, and that exception is printed and
     * swallowed, as is a Gson failure. An unknown type matches no case. In each of these cases
     * entityObject stays null, so the next getEntityObj call tries again.
     */
    private synchronized void parseEntityObj(){
        if(entityObject!=null){
            return;
        }
        try {
            switch (entityType) {
                case WORK:
                    this.entityObject = GsonUtil.getGsonInstance()
                            .fromJson(entity, Work.class);
                    break;
                case LIVE:
                    this.entityObject = GsonUtil.getGsonInstance()
                            .fromJson(entity, LiveChannel.class);
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
