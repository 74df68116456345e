/*
 * Holds one current service comment and a list of other comments; both are returned as parsed and
 * may be null.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel;

import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;

import java.util.List;

public class HotelCommentDetail {

    ServiceComment current;
    List<ServiceComment> others;

    public ServiceComment getCurrent() {
        return current;
    }



    public List<ServiceComment> getOthers() {
        return others;
    }


}
