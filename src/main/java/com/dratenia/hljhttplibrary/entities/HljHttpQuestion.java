/*
 * HljHttpData subtype that also holds a Merchant, and the getter returns null when none is set.
 */
package com.dratenia.hljhttplibrary.entities;

import com.dratenia.hljcommonlibrary.models.Merchant;

public class HljHttpQuestion<T> extends HljHttpData<T>{
    private Merchant merchant;

    public Merchant getMerchant() {
        return merchant;
    }
}
