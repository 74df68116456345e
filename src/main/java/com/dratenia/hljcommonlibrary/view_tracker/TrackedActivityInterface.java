/*
 * Declares tracking hooks for an activity: ignore flag, page data, previous page name and data.
 */
package com.dratenia.hljcommonlibrary.view_tracker;

public interface TrackedActivityInterface {

    boolean isIgnore();

    VTMetaData pageTrackData();

    String getLastPageName();

    VTMetaData getLastPageData();
}
