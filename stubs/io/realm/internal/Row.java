/*
 * Stand-in for Realm (io.realm), which needs its native library: objects are kept in memory.
 */
package io.realm.internal;

/**
 * Native storage handle of Realm; the in-memory stand-in has no native storage, so it holds nothing.
 */
public class Row {
}
