/*
 * Two activity lifecycle stages, created and resumed, carried by RxActivityPojo.
 */
package com.dratenia.hljcommonlibrary.models.rxbus;

public enum RxActivityLife {
    CREATED, RESUMED,
}
