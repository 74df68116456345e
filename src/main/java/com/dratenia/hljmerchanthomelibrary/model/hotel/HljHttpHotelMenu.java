/*
 * Generic HTTP data wrapper adding one extra string, moreOrderDis, to a payload of any type.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel;

import com.dratenia.hljhttplibrary.entities.HljHttpData;

public class HljHttpHotelMenu<T> extends HljHttpData<T> {

    String moreOrderDis;
    public String getMoreOrderDis() {
        return moreOrderDis;
    }
}
