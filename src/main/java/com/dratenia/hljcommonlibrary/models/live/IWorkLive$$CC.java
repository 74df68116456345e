/*
 * Returns 0 for any IWorkLive, which is the body of that interface's default getPropertyId.
 */
package com.dratenia.hljcommonlibrary.models.live;

public abstract class IWorkLive$$CC {

    public static long getPropertyId(IWorkLive iWorkLive) {
        return 0;
    }
}
