/*
 * Stand-in for the proxy class that Realm's annotation processor generates for RecentBrowse. With the
 * in-memory Realm stand-in the stored object is the model itself, so the proxy only keeps the
 * members that CommonRealmModuleMediator calls.
 */
package io.realm;

import com.dratenia.hljcommonlibrary.models.realm.RecentBrowse;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;

import java.util.Map;

public class RecentBrowseRealmProxy extends RecentBrowse implements RealmObjectProxy {

    RecentBrowseRealmProxy() {
    }

    @Override
    public void realm$injectObjectContext() {
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("RecentBrowse");
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        return new ColumnInfo();
    }

    public static String getTableName() {
        return "class_RecentBrowse";
    }

    public static RecentBrowse copyOrUpdate(Realm realm, RecentBrowse object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyToRealm(object);
    }

    public static RecentBrowse createDetachedCopy(RecentBrowse realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return realmObject;
    }
}
