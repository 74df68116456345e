/*
 * Stand-in for the proxy class that Realm's annotation processor generates for Tracker. With the
 * in-memory Realm stand-in the stored object is the model itself, so the proxy only keeps the
 * members that CommonRealmModuleMediator calls.
 */
package io.realm;

import com.dratenia.hljcommonlibrary.models.realm.Tracker;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;

import java.util.Map;

public class TrackerRealmProxy extends Tracker implements RealmObjectProxy {

    TrackerRealmProxy() {
    }

    @Override
    public void realm$injectObjectContext() {
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("Tracker");
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        return new ColumnInfo();
    }

    public static String getTableName() {
        return "class_Tracker";
    }

    public static Tracker copyOrUpdate(Realm realm, Tracker object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyToRealm(object);
    }

    public static Tracker createDetachedCopy(Tracker realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return realmObject;
    }
}
