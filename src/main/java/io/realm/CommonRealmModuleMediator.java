/*
 * Routes Realm's schema, table, instantiation and copy requests for eight model classes to their
 * matching generated proxy classes. Every dispatch method compares the incoming class against the
 * same fixed list with equals and forwards to that one proxy's static method, so adding a model
 * means adding a branch to each method and an entry to both the set and the schema map. A class
 * outside the list ends in the exception from getMissingProxyClassException. newInstance also
 * shares state through BaseRealm.objectContext, filling it before constructing a proxy and
 * emptying it afterwards.
 */
package io.realm;

import com.dratenia.hljcommonlibrary.models.realm.ChatDraft;
import com.dratenia.hljcommonlibrary.models.realm.CrashInfo;
import com.dratenia.hljcommonlibrary.models.realm.HttpLogBlock;
import com.dratenia.hljcommonlibrary.models.realm.Notification;
import com.dratenia.hljcommonlibrary.models.realm.PostAnswerBody;
import com.dratenia.hljcommonlibrary.models.realm.RecentBrowse;
import com.dratenia.hljcommonlibrary.models.realm.Tracker;
import com.dratenia.hljcommonlibrary.models.realm.XiaoxiInfo;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RealmModule
class CommonRealmModuleMediator extends RealmProxyMediator {

    /**
     * Fixed set of model classes this module serves, built once in the static block and wrapped
     * unmodifiable so the same instance returned by getModelClasses can be shared without callers
     * altering it; HashSet gives no defined iteration order.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>();
        modelClasses.add(PostAnswerBody.class);
        modelClasses.add(RecentBrowse.class);
        modelClasses.add(ChatDraft.class);
        modelClasses.add(HttpLogBlock.class);
        modelClasses.add(Tracker.class);
        modelClasses.add(XiaoxiInfo.class);
        modelClasses.add(Notification.class);
        modelClasses.add(CrashInfo.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on each call, with the same eight keys as MODEL_CLASSES, each paired with
     * the schema its proxy expects; callers may change the returned map without affecting later
     * calls.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>();
        infoMap.put(PostAnswerBody.class, PostAnswerBodyRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RecentBrowse.class, RecentBrowseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ChatDraft.class, ChatDraftRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(HttpLogBlock.class, HttpLogBlockRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Tracker.class, TrackerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(XiaoxiInfo.class, XiaoxiInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Notification.class, NotificationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CrashInfo.class, CrashInfoRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Returns the column info from the matching proxy's validateTable, passing sharedRealm and
     * allowExtraColumns through unchanged; branch order has no effect because a class matches at
     * most one equals test.
     */
    @Override
    public ColumnInfo validateTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm, boolean allowExtraColumns) {
        checkClass(clazz);

        if (clazz.equals(PostAnswerBody.class)) {
            return PostAnswerBodyRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RecentBrowse.class)) {
            return RecentBrowseRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ChatDraft.class)) {
            return ChatDraftRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(HttpLogBlock.class)) {
            return HttpLogBlockRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Tracker.class)) {
            return TrackerRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(XiaoxiInfo.class)) {
            return XiaoxiInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Notification.class)) {
            return NotificationRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(CrashInfo.class)) {
            return CrashInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else {
            // Any class that equals none of the eight, such as a proxy class rather than its model
            // class, falls through to here unless checkClass rejected it earlier.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Same dispatch as validateTable, returning the table name the matching proxy defines for its
     * model.
     */
    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(PostAnswerBody.class)) {
            return PostAnswerBodyRealmProxy.getTableName();
        } else if (clazz.equals(RecentBrowse.class)) {
            return RecentBrowseRealmProxy.getTableName();
        } else if (clazz.equals(ChatDraft.class)) {
            return ChatDraftRealmProxy.getTableName();
        } else if (clazz.equals(HttpLogBlock.class)) {
            return HttpLogBlockRealmProxy.getTableName();
        } else if (clazz.equals(Tracker.class)) {
            return TrackerRealmProxy.getTableName();
        } else if (clazz.equals(XiaoxiInfo.class)) {
            return XiaoxiInfoRealmProxy.getTableName();
        } else if (clazz.equals(Notification.class)) {
            return NotificationRealmProxy.getTableName();
        } else if (clazz.equals(CrashInfo.class)) {
            return CrashInfoRealmProxy.getTableName();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * The proxy constructors take no arguments; the realm, row, column info, default-value flag
     * and excluded fields are placed in the shared object context just before construction
     * instead.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // Set before checkClass so the context is already filled when any branch constructs a
            // proxy; baseRealm is cast to BaseRealm, so a non-null object of another type throws
            // ClassCastException here.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(PostAnswerBody.class)) {
                return clazz.cast(new PostAnswerBodyRealmProxy());
            } else if (clazz.equals(RecentBrowse.class)) {
                return clazz.cast(new RecentBrowseRealmProxy());
            } else if (clazz.equals(ChatDraft.class)) {
                return clazz.cast(new ChatDraftRealmProxy());
            } else if (clazz.equals(HttpLogBlock.class)) {
                return clazz.cast(new HttpLogBlockRealmProxy());
            } else if (clazz.equals(Tracker.class)) {
                return clazz.cast(new TrackerRealmProxy());
            } else if (clazz.equals(XiaoxiInfo.class)) {
                return clazz.cast(new XiaoxiInfoRealmProxy());
            } else if (clazz.equals(Notification.class)) {
                return clazz.cast(new NotificationRealmProxy());
            } else if (clazz.equals(CrashInfo.class)) {
                return clazz.cast(new CrashInfoRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Cleared in finally so the context never carries this row into a later call, whether
            // a proxy was returned or checkClass or the missing-proxy branch threw.
            objectContext.clear();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies obj into realm, or updates an existing row when update is true, through the matching
     * proxy's copyOrUpdate, with cache passed through unchanged; unlike the methods above, it does
     * not call checkClass.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Example: a ChatDraftRealmProxy instance resolves to ChatDraft.class through
        // getSuperclass, while a plain ChatDraft resolves to itself, and both reach the ChatDraft
        // branch.
        if (clazz.equals(PostAnswerBody.class)) {
            return clazz.cast(PostAnswerBodyRealmProxy.copyOrUpdate(realm, (PostAnswerBody) obj, update, cache));
        } else if (clazz.equals(RecentBrowse.class)) {
            return clazz.cast(RecentBrowseRealmProxy.copyOrUpdate(realm, (RecentBrowse) obj, update, cache));
        } else if (clazz.equals(ChatDraft.class)) {
            return clazz.cast(ChatDraftRealmProxy.copyOrUpdate(realm, (ChatDraft) obj, update, cache));
        } else if (clazz.equals(HttpLogBlock.class)) {
            return clazz.cast(HttpLogBlockRealmProxy.copyOrUpdate(realm, (HttpLogBlock) obj, update, cache));
        } else if (clazz.equals(Tracker.class)) {
            return clazz.cast(TrackerRealmProxy.copyOrUpdate(realm, (Tracker) obj, update, cache));
        } else if (clazz.equals(XiaoxiInfo.class)) {
            return clazz.cast(XiaoxiInfoRealmProxy.copyOrUpdate(realm, (XiaoxiInfo) obj, update, cache));
        } else if (clazz.equals(Notification.class)) {
            return clazz.cast(NotificationRealmProxy.copyOrUpdate(realm, (Notification) obj, update, cache));
        } else if (clazz.equals(CrashInfo.class)) {
            return clazz.cast(CrashInfoRealmProxy.copyOrUpdate(realm, (CrashInfo) obj, update, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Dispatches to the matching proxy's createDetachedCopy, passing maxDepth and the cache along
     * unchanged.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // realmObject is expected to be a generated RealmProxy,
        // so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(PostAnswerBody.class)) {
            // The literal 0 is given as the current depth for this top-level call, with maxDepth
            // as the limit.
            return clazz.cast(PostAnswerBodyRealmProxy.createDetachedCopy((PostAnswerBody) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RecentBrowse.class)) {
            return clazz.cast(RecentBrowseRealmProxy.createDetachedCopy((RecentBrowse) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ChatDraft.class)) {
            return clazz.cast(ChatDraftRealmProxy.createDetachedCopy((ChatDraft) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(HttpLogBlock.class)) {
            return clazz.cast(HttpLogBlockRealmProxy.createDetachedCopy((HttpLogBlock) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Tracker.class)) {
            return clazz.cast(TrackerRealmProxy.createDetachedCopy((Tracker) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(XiaoxiInfo.class)) {
            return clazz.cast(XiaoxiInfoRealmProxy.createDetachedCopy((XiaoxiInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Notification.class)) {
            return clazz.cast(NotificationRealmProxy.createDetachedCopy((Notification) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CrashInfo.class)) {
            return clazz.cast(CrashInfoRealmProxy.createDetachedCopy((CrashInfo) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns a constant true regardless of the model classes.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
