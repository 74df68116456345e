/*
 * Gson model for a find-merchant entry: a title plus an action string read from dynamic_action or
 * dynamicAction.
 */
package com.dratenia.hljdynamiclibrary.models;

import com.google.gson.annotations.SerializedName;

public class DynamicFindMerchant {
    String title;
    @SerializedName(value = "dynamic_action", alternate = "dynamicAction")
    String dynamicAction;


    public String getTitle() {
        return title;
    }


    public String getDynamicAction() {
        return dynamicAction;
    }

}
