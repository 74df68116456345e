/*
 * Parses span settings from JSON, and the three int constants are the codes that type can be
 * compared with.
 */
package com.dratenia.hljdynamiclibrary.models;

import org.json.JSONObject;

public class DynamicActionSpan {
    public final static int PRICE_SPAN=0;
    public final static int DRAWABLE_SPAN=1;
    public final static int MIPMAP_SPAN=2;

    private int type;
    private int spanSize;
    private String resId;
    private int imageSize;

    public DynamicActionSpan(JSONObject jObj) {
        if (jObj != null) {
            type = jObj.optInt("type");
            spanSize = jObj.optInt("span_size");
            resId = jObj.optString("res_id");
            imageSize=jObj.optInt("image_size");
        }
    }

    public int getType() {
        return type;
    }

    public int getSpanSize() {
        // Zero or negative sizes fall back to 11, including a missing span_size, which is read as
        // 0. For example, span_size -3 returns 11 and 14 returns 14.
        return spanSize<=0?11:spanSize;
    }

    public String getResId() {
        return resId;
    }

    public int getImageSize() {
        return imageSize;
    }
}
