/*
 * Stand-in for Realm (io.realm), which needs its native library: objects are kept in memory.
 */
package io.realm.internal;

import io.realm.RealmModel;

/**
 * Implemented by the proxy subclasses of the models.
 */
public interface RealmObjectProxy {

    void realm$injectObjectContext();

    /**
     * An object copied at some depth of a detached copy.
     */
    class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
