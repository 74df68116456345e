/*
 * Wraps one search suggestion whose JSON body stays raw until it is asked for, then becomes a
 * typed object chosen by its entity type. Callers read getEntityType first and then cast the
 * result of getEntityObj to MerchantTip, HotelTip, RouteTip or IntentTip.
 */
package com.dratenia.hljcommonlibrary.models.search;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.dratenia.hljsearchlibrary.model.MerchantTip;
import com.dratenia.hljsearchlibrary.model.RouteTip;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;

public class NewSearchTip {

    public static final String MERCHANT = "merchant";
    public static final String HOTEL = "hotel";
    public static final String ROUTER = "router";
    public static final String INTENT = "intent";

    @SerializedName("entity_type")
    private String entityType;
    private JsonElement entity;
    private Object entityObject;

    public String getEntityType() {
        return entityType;
    }

    /**
     * Unlocked fast path: once a parse has stored a result, later calls skip the lock. An unknown
     * type or a failed parse leaves the field null, so each later call tries again.
     */
    public Object getEntityObj() {
        if (entityObject == null) {
            parseEntityObj();
        }
        return entityObject;
    }

    /**
     * Checks for null again inside the lock, so a caller that waited reuses the first result. A
     * null entity type makes the string switch throw, and the catch prints that exception and
     * leaves the object null.
     */
    private synchronized void parseEntityObj() {
        if (entityObject == null) {
            try {
                switch (entityType) {
                    case MERCHANT:
                        entityObject = GsonUtil.getGsonInstance()
                                .fromJson(entity, MerchantTip.class);
                        break;
                    case HOTEL:
                        entityObject = GsonUtil.getGsonInstance()
                                .fromJson(entity, HotelTip.class);
                        break;
                    case ROUTER:
                        entityObject = GsonUtil.getGsonInstance()
                                .fromJson(entity, RouteTip.class);
                        break;
                    case INTENT:
                        entityObject = GsonUtil.getGsonInstance()
                                .fromJson(entity, IntentTip.class);
                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
