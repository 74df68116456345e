/*
 * Download progress callback taking current and total byte counts plus a completion flag.
 */
package com.dratenia.hljhttplibrary.download;

public interface HljDownloadListener {
    void onProgress(long currentBytes, long totalBytes, boolean done);

}
