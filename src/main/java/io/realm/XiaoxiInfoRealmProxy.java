/*
 * Stand-in for the proxy class that Realm's annotation processor generates for XiaoxiInfo. With the
 * in-memory Realm stand-in the stored object is the model itself, so the proxy only keeps the
 * members that CommonRealmModuleMediator calls.
 */
package io.realm;

import com.dratenia.hljcommonlibrary.models.realm.XiaoxiInfo;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;

import java.util.Map;

public class XiaoxiInfoRealmProxy extends XiaoxiInfo implements RealmObjectProxy {

    XiaoxiInfoRealmProxy() {
    }

    @Override
    public void realm$injectObjectContext() {
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("XiaoxiInfo");
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        return new ColumnInfo();
    }

    public static String getTableName() {
        return "class_XiaoxiInfo";
    }

    public static XiaoxiInfo copyOrUpdate(Realm realm, XiaoxiInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyToRealm(object);
    }

    public static XiaoxiInfo createDetachedCopy(XiaoxiInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return realmObject;
    }
}
