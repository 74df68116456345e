/*
 * Describes one item attached to a diary. Gson delivers its payload as raw JSON in entity, and
 * entityType decides whether that payload becomes a Merchant, a ShopProduct or stays as JSON.
 * getEntity does this conversion lazily and caches the result in transient fields that neither
 * Gson nor the Parcel carries. After unparcelling, the cache is therefore rebuilt from the JSON on
 * first access. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.dratenia.hljcommonlibrary.models.community.diary;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljcommonlibrary.models.product.ShopProduct;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;

import org.joda.time.DateTime;

public class DiaryEntity implements Parcelable {
    /**
     * getEntity matches these values against entityType exactly and case-sensitively; any other
     * type makes it return null.
     */
    public static final String TYPE_MERCHANT = "Merchant";
    public static final String TYPE_SHOP_PRODUCT = "ShopProduct";
    public static final String TYPE_FLEX_MERCHANT = "FlexMerchant";
    @SerializedName(value = "created_at", alternate = "createdAt")
    DateTime createdAt;
    boolean deleted;
    @SerializedName(value = "diary_id", alternate = "diaryId")
    long diaryId;
    /**
     * Raw JSON payload whose shape depends on entityType. It is parcelled as its JSON text.
     */
    JsonElement entity;
    @SerializedName(value = "entity_id", alternate = "entityId")
    long entityId;
    @SerializedName(value = "entity_type", alternate = "entityType")
    String entityType;
    long id;
    @SerializedName(value = "updated_at", alternate = "updatedAt")
    DateTime updatedAt;
    @SerializedName(value = "dynamic_style", alternate = "dynamicStyle")
    String dynamicStyle;
    @SerializedName(value = "dynamic_action", alternate = "dynamicAction")
    String dynamicAction;

    /**
     * Caches used by getEntity. setMerchant and setProduct can fill them in advance so that no
     * parsing happens.
     */
    transient Merchant merchant;
    transient ShopProduct product;
    transient JsonElement flexMerchant;

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public long getDiaryId() {
        return diaryId;
    }

    public String getDynamicStyle() {
        return dynamicStyle;
    }

    public String getDynamicAction() {
        return dynamicAction;
    }

    /**
     * Returns null when entityType is empty or unknown. Otherwise the first call parses entity
     * with the shared Gson instance into the matching class and stores the result, and later calls
     * return the stored object. Example: with entityType Merchant, the first call parses a
     * Merchant and the second returns that same instance.
     */
    public Object getEntity() {
        if (CommonUtil.isEmpty(entityType)) {
            return null;
        }
        Gson gson = GsonUtil.getGsonInstance();
        if (entityType.equals(TYPE_MERCHANT)) {
            if (merchant == null) {
                merchant = gson.fromJson(entity.toString(), Merchant.class);
            }
            return merchant;
        } else if (entityType.equals(TYPE_SHOP_PRODUCT)) {
            if (product == null) {
                product = gson.fromJson(entity.toString(), ShopProduct.class);
            }
            return product;
        } else if (entityType.equals(TYPE_FLEX_MERCHANT)) {
            // A FlexMerchant payload is returned as the raw JsonElement itself, with no
            // conversion.
            if (flexMerchant == null) {
                flexMerchant = entity;
            }
            return flexMerchant;
        }
        return null;
    }

    public long getEntityId() {
        return entityId;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityId(long entityId) {
        this.entityId = entityId;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public long getId() {
        return id;
    }

    public DateTime getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Fills in advance the cache that getEntity reads for the Merchant type, so that branch
     * returns this object instead of parsing entity.
     */
    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    public void setProduct(ShopProduct product) {
        this.product = product;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Dates are written through HljTimeUtils here, so the constructor must read them with the
        // matching HljTimeUtils reader at the same position.
        HljTimeUtils.writeDateTimeToParcel(dest, this.createdAt);
        dest.writeByte(this.deleted ? (byte) 1 : (byte) 0);
        dest.writeLong(this.diaryId);
        // A null entity is written as a null string, and the constructor turns that back into null
        // without parsing.
        dest.writeString(this.entity == null ? null : this.entity.toString());
        dest.writeLong(this.entityId);
        dest.writeString(this.entityType);
        dest.writeLong(this.id);
        HljTimeUtils.writeDateTimeToParcel(dest, this.updatedAt);
        dest.writeString(this.dynamicStyle);
        dest.writeString(this.dynamicAction);
    }

    public DiaryEntity() {
    }

    /**
     * Mirrors writeToParcel field by field. The transient caches are not read, so getEntity
     * rebuilds them from entity the first time it is called.
     */
    protected DiaryEntity(Parcel in) {
        this.createdAt = HljTimeUtils.readDateTimeToParcel(in);
        this.deleted = in.readByte() != 0;
        this.diaryId = in.readLong();
        String entityJson = in.readString();
        // JsonParser rebuilds the JSON tree from the text that writeToParcel wrote.
        this.entity = entityJson == null ? null : new JsonParser().parse(entityJson);
        this.entityId = in.readLong();
        this.entityType = in.readString();
        this.id = in.readLong();
        this.updatedAt = HljTimeUtils.readDateTimeToParcel(in);
        this.dynamicStyle = in.readString();
        this.dynamicAction = in.readString();
    }

    public static final Creator<DiaryEntity> CREATOR = new Creator<DiaryEntity>() {
        @Override
        public DiaryEntity createFromParcel(Parcel source) {
            return new DiaryEntity(source);
        }

        @Override
        public DiaryEntity[] newArray(int size) {
            return new DiaryEntity[size];
        }
    };
}
