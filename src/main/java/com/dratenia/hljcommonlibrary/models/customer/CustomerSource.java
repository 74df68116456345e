/*
 * A named source with raw JSON parameters, parsed by Gson, plus a local selection flag.
 */
package com.dratenia.hljcommonlibrary.models.customer;

import com.google.gson.JsonElement;

import java.util.Map;

public class CustomerSource {

    private String name;
    private Map<String, JsonElement> params;
    /**
     * transient makes Gson skip this flag, so it is false after parsing until setSelected changes
     * it.
     */
    private transient boolean isSelected;

    public String getName() {
        return name;
    }

    public Map<String, JsonElement> getParams() {
        return params;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
