/*
 * Callback that receives an error value of type T.
 */
package com.dratenia.hljhttplibrary.utils;

public interface SubscriberOnErrorListener<T> {
    void onError(T t);
}
