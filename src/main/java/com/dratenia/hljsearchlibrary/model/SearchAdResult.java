/*
 * Models a search ad whose content template depends on its numeric type. Gson fills type, merchant
 * and the raw template_config JSON. getEntityObj converts that JSON on first use into
 * TextTemplate, MulitImageTemplate or VideoAdTemplate for type 1, 2 or 3. statisticData reports
 * the merchant id and relies on getMerchant never returning null.
 */
package com.dratenia.hljsearchlibrary.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class SearchAdResult implements StatisticModelInterface {

    public final static int TYPE_TEXT = 1;
    public final static int TYPE_MULTI_IMAGE = 2;  //多图
    public final static int TYPE_VIDEO = 3;

    private int type;
    private SearchAdMerchant merchant;
    private Object entityObject;

    /**
     * Kept as raw JSON because its shape depends on type; only parseEntityObj reads it.
     */
    @SerializedName(value = "template_config", alternate = "templateConfig")
    private JsonElement templateConfig;

    public int getType() {
        return type;
    }

    /**
     * Creates and stores an empty merchant when none was parsed, so statisticData and other
     * callers need no null check.
     */
    public SearchAdMerchant getMerchant() {
        if (merchant == null) {
            merchant = new SearchAdMerchant();
        }
        return merchant;
    }

    public Object getEntityObj() {
        if (entityObject == null) {
            parseEntityObj();
        }
        return entityObject;
    }

    /**
     * Synchronized, with a recheck of entityObject, so concurrent first calls parse only once. An
     * unknown type, or a Gson failure (caught and printed), leaves entityObject null, so the next
     * getEntityObj call parses again.
     */
    private synchronized void parseEntityObj() {
        if (entityObject != null) {
            return;
        }
        try {
            switch (type) {
                case TYPE_TEXT:
                    entityObject = GsonUtil.getGsonInstance()
                            .fromJson(templateConfig, TextTemplate.class);
                    break;
                case TYPE_MULTI_IMAGE:
                    entityObject = GsonUtil.getGsonInstance()
                            .fromJson(templateConfig, MulitImageTemplate.class);
                    break;
                case TYPE_VIDEO:
                    entityObject = GsonUtil.getGsonInstance()
                            .fromJson(templateConfig, VideoAdTemplate.class);
                    break;
                default:
                    entityObject = null;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Map<String, Object> statisticData() {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("data_id", getMerchant().getMerchantId());
        objectMap.put("data_type", "Merchant");
        return objectMap;
    }
}
