/*
 * Adds to the comments page a client-side index, not read from JSON because the field is
 * transient, which stays -1 until set.
 */
package com.dratenia.hljmerchanthomelibrary.models;

import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljhttplibrary.entities.HljHttpData;

import java.util.List;

public class HljHttpCommentsData extends HljHttpData<List<ServiceComment>> {

    private transient int firstSixMonthAgoIndex = -1;

    public int getFirstSixMonthAgoIndex() {
        return firstSixMonthAgoIndex;
    }

    public void setFirstSixMonthAgoIndex(int firstSixMonthAgoIndex) {
        this.firstSixMonthAgoIndex = firstSixMonthAgoIndex;
    }
}
