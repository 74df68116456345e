/*
 * Holds one community feed entry. Its JSON body is kept raw and parsed on first access into an
 * object chosen by entityType.
 */
package com.dratenia.hljcommonlibrary.models.community;

import com.dratenia.hljcommonlibrary.models.questionanswer.Question;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class CommunityFeed {
    @SerializedName(value = "entity_type", alternate = "entityType")
    private String entityType;
    private JsonElement entity;
    @SerializedName(value = "entity_object", alternate = "entityObject")
    private transient Object entityObject;

    private static final String BAIKE = "Baike";

    /**
     * The entity read by its type: a BaiKe for "Baike", a Question otherwise; null when it can't be
     * read.
     */
    public Object getEntity() {
        // Parsing happens once per instance, but a failed parse leaves the cache null, so the next
        // call tries again. The type match is exact and case-sensitive, and a null entityType
        // selects Question.
        if (entityObject == null && entity != null) {
            try {
                entityObject = GsonUtil.getGsonInstance()
                        .fromJson(entity, BAIKE.equals(entityType) ? BaiKe.class : Question.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return entityObject;
    }

    public String getEntityType() {
        return entityType;
    }
}
