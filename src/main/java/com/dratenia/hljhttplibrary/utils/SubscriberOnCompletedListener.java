/*
 * Callback for a completion event, which carries no value.
 */
package com.dratenia.hljhttplibrary.utils;

public interface SubscriberOnCompletedListener {
    void onCompleted();
}
