/*
 * HljHttpData subtype that also carries the merchant parsed from the JSON key "merchant".
 */
package com.dratenia.hljhttplibrary.entities;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.Merchant;

public class HljHttpMerchantData<T> extends HljHttpData<T> {
    @SerializedName("merchant")
    Merchant merchant;

    public Merchant getMerchant() {
        // Creates an empty Merchant on first access when none was parsed and keeps it, so the
        // getter never returns null.
        if (merchant == null) {
            merchant = new Merchant();
        }
        return merchant;
    }
}
