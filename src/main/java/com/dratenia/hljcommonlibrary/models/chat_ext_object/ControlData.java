/*
 * Holds a merchant support object and an expired flag that only Gson fills, since both fields have
 * getters and no setters.
 */
package com.dratenia.hljcommonlibrary.models.chat_ext_object;

import com.dratenia.hljcommonlibrary.models.merchant.MerchantSupport;

public class ControlData {
    private MerchantSupport support;
    private boolean expired;

    public MerchantSupport getSupport() {
        return support;
    }

    public boolean isExpired() {
        return expired;
    }
}
