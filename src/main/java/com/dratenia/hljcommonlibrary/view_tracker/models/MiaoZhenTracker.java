/*
 * Holds a single URL, set once in the constructor and read back through getUrl.
 */
package com.dratenia.hljcommonlibrary.view_tracker.models;

/**
 * 链接跟踪
 */
public class MiaoZhenTracker{

    private String url;

    public MiaoZhenTracker(String url) {
        this.url=url;
    }

    public String getUrl() {
        return url;
    }
}
