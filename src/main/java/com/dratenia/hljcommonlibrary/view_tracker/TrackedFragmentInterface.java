/*
 * Declares tracking hooks for a fragment, adding whether it counts as a tracked page.
 */
package com.dratenia.hljcommonlibrary.view_tracker;

public interface TrackedFragmentInterface {
    boolean isIgnore();

    boolean isTrackedPage();

    VTMetaData getPageTrackData();

    String getLastPageName();

    VTMetaData getLastPageData();
}
