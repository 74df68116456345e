/*
 * Pairs an id with whether it is followed. Both fields are transient, so serializers that honour
 * transient, such as Gson by default, leave them out.
 */
package com.dratenia.hljcommonlibrary.rxbus;

public class RxFollowResult {
    private transient long id;
    private transient boolean isFollowed;

    public long getId() {
        return id;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public RxFollowResult() {
    }

    public RxFollowResult(long id, boolean followed) {
        this.id = id;
        isFollowed = followed;
    }
}
