/*
 * Declares a Realm module with no class list or options given.
 */
package com.dratenia.hljcommonlibrary.models.realm;

import io.realm.annotations.RealmModule;

@RealmModule
public class TrackerRealmModule {
}
