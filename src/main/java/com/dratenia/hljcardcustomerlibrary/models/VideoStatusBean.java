package com.dratenia.hljcardcustomerlibrary.models;

/**
 * Export status of the couple's video cards: how many are still being made and the path of the
 * finished poster video.
 */
public class VideoStatusBean {
    private int count;
    private String mvPath;

    public int getCount() {
        return count;
    }

    public String getMvPath() {
        return mvPath;
    }
}
