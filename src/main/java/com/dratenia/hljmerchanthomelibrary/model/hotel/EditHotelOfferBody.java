/*
 * Fields have package access and no accessors, so only code in this package fills them.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel;

import java.util.List;
import java.util.Map;

public class EditHotelOfferBody {
    Map<String, Object> custom;
    Map<Long, String> explain;
    List<Long> normal;
    int status;
}
