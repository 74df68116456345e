/*
 * Stand-in for Realm (io.realm), which needs its native library: objects are kept in memory.
 */
package io.realm;

/**
 * Base class of the stored models.
 */
public abstract class RealmObject implements RealmModel {
}
