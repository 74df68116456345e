/*
 * Holds a title and a next time and exposes them only through getters.
 */
package com.dratenia.hljcommonlibrary.models.event;

import org.joda.time.DateTime;

public class TaoPassword {
    String   title;
    DateTime nextTime;

    public String getTitle() {
        return title;
    }

    public DateTime getNextTime() {
        return nextTime;
    }
}
