/*
 * Callback that receives each emitted value of type T.
 */
package com.dratenia.hljhttplibrary.utils;

public interface SubscriberOnNextListener<T> {
    void onNext(T t);
}
