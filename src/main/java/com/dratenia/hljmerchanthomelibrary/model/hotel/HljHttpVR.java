/*
 * HTTP data wrapper whose payload is a list of HotelVR entries, plus a merchant object.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel;

import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljhttplibrary.entities.HljHttpData;

import java.util.List;

public class HljHttpVR extends HljHttpData<List<HotelVR>> {

    BaseServerMerchant merchant;

    public BaseServerMerchant getMerchant() {
        return merchant;
    }
}
