/*
 * Pairs a long time value with a string flag. Both are set only in the constructor and exposed
 * through getters.
 */
package com.dratenia.hljcommonlibrary.models;

public class CommunityLoadEvent {

    private long time;
    private String flag;

    public long getTime() {
        return time;
    }

    public String getFlag() {
        return flag;
    }

    public CommunityLoadEvent(long time, String flag) {
        this.time = time;
        this.flag = flag;
    }
}
