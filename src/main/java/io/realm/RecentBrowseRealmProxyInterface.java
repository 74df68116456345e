package io.realm;

/**
 * Accessor pairs for the stored entity id, entity type and time.
 */
public interface RecentBrowseRealmProxyInterface {

    public long realmGet$entityId();
    public void realmSet$entityId(long value);
    public int realmGet$entityType();
    public void realmSet$entityType(int value);
    public long realmGet$time();
    public void realmSet$time(long value);
}
