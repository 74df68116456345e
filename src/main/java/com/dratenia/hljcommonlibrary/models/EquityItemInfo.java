/*
 * Read-only record of one points change with an id, a title, a creation time, a score and a type
 * code that the field comment gives as 1 for added and 2 for subtracted.
 */
package com.dratenia.hljcommonlibrary.models;

import org.joda.time.DateTime;

public class EquityItemInfo {
    private long id;
    private String title;
    private DateTime createdAt;  //时间
    private int type;   //1增加 2减少
    private int score;  //积分

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public DateTime getCreateAt() {
        return createdAt;
    }

    public int getType() {
        return type;
    }

    public int getScore() {
        return score;
    }
}
