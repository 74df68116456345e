/*
 * Stores a tracker string and an integer version as a Realm object, with getters and setters
 * routed through the realmGet$/realmSet$ accessors so a managed Realm proxy reads and writes the
 * database instead of the fields.
 */
package com.dratenia.hljcommonlibrary.models.realm;

import io.realm.RealmObject;
import io.realm.TrackerRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Tracker extends RealmObject implements TrackerRealmProxyInterface {
    private String trackerString;
    private int version;

    /**
     * Both values are set through the accessors; the no-argument constructor leaves the string
     * null and the version 0.
     */
    public Tracker(String trackerString, int version) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$trackerString(trackerString);
        realmSet$version(version);
    }

    public Tracker() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getTrackerString() {
        return realmGet$trackerString();
    }

    public void setTrackerString(String trackerString) {
        realmSet$trackerString(trackerString);
    }

    public void setVersion(int version) {
        realmSet$version(version);
    }

    public int getVersion() {
        return realmGet$version();
    }

    @Override
    public String realmGet$trackerString() {
        return trackerString;
    }

    @Override
    public int realmGet$version() {
        return version;
    }

    @Override
    public void realmSet$trackerString(String trackerString) {
        this.trackerString = trackerString;
    }

    @Override
    public void realmSet$version(int version) {
        this.version = version;
    }
}
