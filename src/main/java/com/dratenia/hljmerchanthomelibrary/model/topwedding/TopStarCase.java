/*
 * Star case wrapper that keeps the entity JSON unparsed together with its type string. It turns
 * the entity into a typed object on demand through getEntityObj.
 */
package com.dratenia.hljmerchanthomelibrary.model.topwedding;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;

public class TopStarCase {
    public static final String TOP_HOTEL    = "hotel";
    public static final String TOP_CASE     = "case";
    public static final String TOP_MERCHANT = "merchant";
    public static final String TOP_HALL     = "hall";

    /**
     * Only the four type constants below produce an object; any other value makes getEntityObj
     * return null.
     */
    @SerializedName(value = "entity_type", alternate = {"entityType"})
    private String      entityType;
    @SerializedName("entity")
    private JsonElement entity;
    /**
     * These cache fields are transient, so Gson neither fills nor writes them; they hold the
     * parsed entity after the first call.
     */
    private transient TopWeddingMerchant merchant;
    private transient TopWeddingMerchant hotel;
    private transient TopWeddingStarCase starCase;
    private transient TopHotelHall       hotelHall;

    public String getEntityType() {
        return entityType;
    }

    public JsonElement getEntity() {
        return entity;
    }

    @SuppressWarnings("unchecked")
    public <T> T getEntityObj() {
        // A missing type or entity skips parsing and returns null.
        if (entityType != null && entity != null) {
            Gson gson = GsonUtil.getGsonInstance();
            switch (entityType) {
                // "merchant" and "hotel" both parse into TopWeddingMerchant, but each is cached in
                // its own field.
                case TOP_MERCHANT:
                    if (merchant == null) {
                        merchant = gson.fromJson(entity, TopWeddingMerchant.class);
                    }
                    // The cast is unchecked, so a caller that assigns the result to the wrong type
                    // gets a ClassCastException at the assignment.
                    return (T) merchant;
                case TOP_HOTEL:
                    if (hotel == null) {
                        hotel = gson.fromJson(entity, TopWeddingMerchant.class);
                    }
                    return (T) hotel;
                case TOP_CASE:
                    if (starCase == null) {
                        starCase = gson.fromJson(entity, TopWeddingStarCase.class);
                    }
                    return (T) starCase;
                case TOP_HALL:
                    if (hotelHall == null) {
                        hotelHall = gson.fromJson(entity, TopHotelHall.class);
                    }
                    return (T) hotelHall;
            }
        }
        return null;
    }
}
