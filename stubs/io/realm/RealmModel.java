/*
 * Stand-in for Realm (io.realm), which needs its native library: objects are kept in memory.
 */
package io.realm;

/**
 * Marks a class whose objects a Realm stores.
 */
public interface RealmModel {
}
