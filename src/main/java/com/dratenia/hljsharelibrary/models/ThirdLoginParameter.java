package com.dratenia.hljsharelibrary.models;

import com.google.gson.annotations.SerializedName;

/**
 * What a third-party sign-in answered: the account type and the authorisation code to bind.
 */
public class ThirdLoginParameter {

    @SerializedName("type")
    private String type;
    @SerializedName("code")
    private String code;

    public ThirdLoginParameter(String type, String code) {
        this.type = type;
        this.code = code;
    }
}
