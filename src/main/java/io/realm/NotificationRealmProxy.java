/*
 * Stand-in for the proxy class that Realm's annotation processor generates for Notification. With the
 * in-memory Realm stand-in the stored object is the model itself, so the proxy only keeps the
 * members that CommonRealmModuleMediator calls.
 */
package io.realm;

import com.dratenia.hljcommonlibrary.models.realm.Notification;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;

import java.util.Map;

public class NotificationRealmProxy extends Notification implements RealmObjectProxy {

    NotificationRealmProxy() {
    }

    @Override
    public void realm$injectObjectContext() {
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("Notification");
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        return new ColumnInfo();
    }

    public static String getTableName() {
        return "class_Notification";
    }

    public static Notification copyOrUpdate(Realm realm, Notification object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyToRealm(object);
    }

    public static Notification createDetachedCopy(Notification realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return realmObject;
    }
}
