package com.dratenia.hljcommonlibrary.models.live;

/**
 * Common view of a live item, so screens can show it without knowing the concrete source.
 */
public interface IWorkLive {
    long getId();
    long getPropertyId();
    String getName();
    String getLogo();
    String getTitle();
    String getCoverPath();
    String getVideoPath();
    int getStatus();
    String getWatchCount();
    String getLiveMark();
    boolean isCollect();
}
