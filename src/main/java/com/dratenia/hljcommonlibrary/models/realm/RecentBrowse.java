/*
 * Records one browsing event as a Realm object: an entity id, an integer entity type and the
 * millisecond time of the visit. The two-argument constructor stamps the time, and the accessors
 * route through realmGet$/realmSet$ so managed proxies read and write the database. equals and
 * hashCode use all three values, so the same entity browsed at two different moments gives two
 * unequal records.
 */
package com.dratenia.hljcommonlibrary.models.realm;

import io.realm.RealmObject;
import io.realm.RecentBrowseRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RecentBrowse extends RealmObject implements RecentBrowseRealmProxyInterface {
    private long entityId;
    private int entityType;
    private long time;

    public RecentBrowse(long entityId, int entityType) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$entityId(entityId);
        realmSet$entityType(entityType);
        // Time comes from the wall clock at construction, in epoch milliseconds; the no-argument
        // constructor leaves it 0.
        realmSet$time(System.currentTimeMillis());
    }

    public RecentBrowse() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getEntityId() {
        return realmGet$entityId();
    }

    public void setEntityId(long entityId) {
        realmSet$entityId(entityId);
    }

    public int getEntityType() {
        return realmGet$entityType();
    }

    public void setEntityType(int entityType) {
        realmSet$entityType(entityType);
    }

    public long getTime() {
        return realmGet$time();
    }

    public void setTime(long time) {
        realmSet$time(time);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass comparison, a managed proxy, being a subclass, never equals a
        // plain RecentBrowse with the same values.
        if (o == null || getClass() != o.getClass()) return false;

        RecentBrowse that = (RecentBrowse) o;

        if (realmGet$entityId() != that.realmGet$entityId()) {
            return false;
        }
        if (realmGet$entityType() != that.realmGet$entityType()) {
            return false;
        }
        return realmGet$time() == that.realmGet$time();
    }

    @Override
    public int hashCode() {
        // Each long is folded into an int by XORing its high and low halves, then combined by
        // multiplying by 31; for entityId 1, type 2 and time 0 this gives 1, then 31*1+2=33, then
        // 31*33+0=1023.
        int result = (int) (realmGet$entityId() ^ (realmGet$entityId() >>> 32));
        result = 31 * result + realmGet$entityType();
        result = 31 * result + (int) (realmGet$time() ^ (realmGet$time() >>> 32));
        return result;
    }

    @Override
    public long realmGet$entityId() {
        return entityId;
    }

    @Override
    public int realmGet$entityType() {
        return entityType;
    }

    @Override
    public long realmGet$time() {
        return time;
    }

    @Override
    public void realmSet$entityId(long entityId) {
        this.entityId = entityId;
    }

    @Override
    public void realmSet$entityType(int entityType) {
        this.entityType = entityType;
    }

    @Override
    public void realmSet$time(long time) {
        this.time = time;
    }
}
