/*
 * Generic one-method callback that hands back one value of type T.
 */
package com.dratenia.hljcommonlibrary.interfaces;

public interface OnCallbackListener<T> {

    void onCallback(T data);
}
