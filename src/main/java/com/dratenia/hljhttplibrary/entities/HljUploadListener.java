/*
 * Upload callback with two hooks, one taking the total content length and one a transferred count.
 */
package com.dratenia.hljhttplibrary.entities;

public interface HljUploadListener {
    void transferred(long num);

    void setContentLength(long len);
}
