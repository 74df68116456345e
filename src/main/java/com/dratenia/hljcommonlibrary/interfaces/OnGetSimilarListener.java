/*
 * Callback that delivers a single integer photo count.
 */
package com.dratenia.hljcommonlibrary.interfaces;

public interface OnGetSimilarListener {

    void onGetSimilar(int photoCount);
}
