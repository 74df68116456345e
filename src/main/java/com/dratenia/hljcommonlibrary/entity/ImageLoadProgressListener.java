/*
 * Callback that reports an integer progress value together with its URL.
 */
package com.dratenia.hljcommonlibrary.entity;

public interface ImageLoadProgressListener {

    void transferred(int progress, String url);
}
