package io.realm;

/**
 * Accessor pairs for the stored tracker string and version.
 */
public interface TrackerRealmProxyInterface {

    public String realmGet$trackerString();
    public void realmSet$trackerString(String value);
    public int realmGet$version();
    public void realmSet$version(int value);
}
