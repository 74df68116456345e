/*
 * Stand-in for Realm (io.realm), which needs its native library: objects are kept in memory.
 * Every instance reads and writes the same default store, which lives as long as the process.
 */
package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm extends BaseRealm {

    private static final Map<Class<?>, List<RealmModel>> STORE = new HashMap<>();

    private Realm() {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Stores the object; a stored object is returned as it is.
     */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkIfInTransaction();
        synchronized (STORE) {
            List<RealmModel> objects = STORE.get(modelClass(object));
            if (objects == null) {
                objects = new ArrayList<>();
                STORE.put(modelClass(object), objects);
            }
            if (!objects.contains(object)) {
                objects.add(object);
            }
        }
        return object;
    }

    public void deleteAll() {
        checkIfInTransaction();
        synchronized (STORE) {
            STORE.clear();
        }
    }

    /**
     * The stored objects of a class and of its subclasses (the proxies).
     */
    @SuppressWarnings("unchecked")
    <E extends RealmModel> List<E> objectsOf(Class<E> clazz) {
        List<E> result = new ArrayList<>();
        synchronized (STORE) {
            for (Map.Entry<Class<?>, List<RealmModel>> entry : STORE.entrySet()) {
                if (clazz.isAssignableFrom(entry.getKey())) {
                    for (RealmModel object : entry.getValue()) {
                        result.add((E) object);
                    }
                }
            }
        }
        return result;
    }

    private static Class<?> modelClass(RealmModel object) {
        Class<?> clazz = object.getClass();
        return object instanceof io.realm.internal.RealmObjectProxy ? clazz.getSuperclass() : clazz;
    }
}
