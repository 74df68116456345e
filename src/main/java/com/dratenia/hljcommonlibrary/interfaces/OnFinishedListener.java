/*
 * Completion callback that receives any number of untyped arguments.
 */
package com.dratenia.hljcommonlibrary.interfaces;

public interface OnFinishedListener {

    void onFinished(Object... args);
}
