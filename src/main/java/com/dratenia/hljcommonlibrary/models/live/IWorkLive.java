/*
 * Describes a live item for display: its id, names, media paths, status, watch count text, mark
 * and collection state. getPropertyId gives 0 through IWorkLive$$CC unless an implementation
 * overrides it.
 */
package com.dratenia.hljcommonlibrary.models.live;

public interface IWorkLive {
    long getId();
    default long getPropertyId() {
        return IWorkLive$$CC.getPropertyId(this);
    }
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
