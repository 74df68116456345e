/*
 * A feed item whose entity arrives as raw JSON and is turned into a merchant or a poster object on
 * first access, chosen by the entity type string.
 */
package com.dratenia.hljmerchanthomelibrary.models.hotel;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HotelFeed {

    @SerializedName(value = "entity_type", alternate = {"entityType"})
    private String entityType;
    /**
     * Transient so Gson neither fills nor writes it; it caches the object parsed from entity.
     */
    private transient Object entityObj;
    @SerializedName("entity")
    private JsonElement entity;

    @Nullable
    public String getEntityType() {
        return entityType;
    }

    /**
     * Once a value is cached it is returned as is. Otherwise the type picks the target class:
     * "Hotel" parses a FinderMerchant and "Poster" a Poster. A null or unknown type yields null
     * and caches nothing, so each later call runs the switch again.
     */
    public Object getEntityObj() {
        if (entityObj != null) {
            return entityObj;
        }
        Gson gson = GsonUtil.getGsonInstance();
        switch (entityType == null ? "" : entityType) {
            case EntityType.HOTEL:
                entityObj = gson.fromJson(entity, FinderMerchant.class);
                break;
            case EntityType.POSTER:
                entityObj = gson.fromJson(entity, Poster.class);
                break;
        }

        return entityObj;
    }

    /**
     * getEntityObj then returns this value without parsing; changing the type afterwards does not
     * clear it.
     */
    public void setEntityObj(Object entityObj) {
        this.entityObj = entityObj;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public boolean isHotel() {
        return TextUtils.equals(entityType, EntityType.HOTEL);
    }

    public boolean isPoster() {
        return TextUtils.equals(entityType, EntityType.POSTER);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EntityType {
        String HOTEL = "Hotel";
        String POSTER = "Poster";
    }
}
