/*
 * Models one search advertisement: a numeric template type, the merchant behind it, and a raw
 * template config that becomes a typed template only when first asked for. Type 1 yields
 * TextTemplate, 2 yields MulitImageTemplate and 3 yields VideoAdTemplate; any other value gives
 * null. Statistics report the ad as a Merchant using the merchant's id.
 */
package com.dratenia.hljcommonlibrary.models.search;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.dratenia.hljsearchlibrary.model.MulitImageTemplate;
import com.dratenia.hljsearchlibrary.model.SearchAdMerchant;
import com.dratenia.hljsearchlibrary.model.TextTemplate;
import com.dratenia.hljsearchlibrary.model.VideoAdTemplate;
import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class SearchAdResult implements StatisticModelInterface {


    public static final int TYPE_TEXT = 1;
    public static final int TYPE_MULIT_IMAGE = 2;
    public static final int TYPE_VIDEO = 3;

    @SerializedName("template_config")
    private JsonElement templateConfig;
    private int type;
    private SearchAdMerchant merchant;
    private Object entityObject;

    public int getType() {
        return type;
    }

    /**
     * Never returns null: a missing merchant is replaced by an empty one and stored. This lets
     * statisticData read its id without a check.
     */
    public SearchAdMerchant getMerchant() {
        if (merchant == null) {
            merchant = new SearchAdMerchant();
        }
        return merchant;
    }

    /**
     * Lazy and cached. A null result, from an unknown type or a failed parse, is tried again on
     * every call.
     */
    public Object getEntityObj() {
        if (entityObject == null) {
            parseEntityObj();
        }
        return entityObject;
    }

    /**
     * Double-checked under the instance lock, so a second caller that waited reuses the first
     * result. Parse errors are printed and leave the object null.
     */
    private synchronized void parseEntityObj() {
        if (entityObject == null) {
            try {
                switch (type) {
                    case TYPE_TEXT:
                        entityObject = GsonUtil.getGsonInstance()
                                .fromJson(templateConfig, TextTemplate.class);
                        break;
                    case TYPE_MULIT_IMAGE:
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
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public Map<String, Object> statisticData() {
        Map<String, Object> statisticData = new HashMap<>();
        statisticData.put("data_id", getMerchant().getMerchantId());
        statisticData.put("data_type", "Merchant");
        return statisticData;
    }
}
