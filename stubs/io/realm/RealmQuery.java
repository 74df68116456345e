/*
 * Stand-in for Realm (io.realm), which needs its native library: objects are kept in memory.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Conditions on the fields of the stored objects of one class, matched by field name.
 */
public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return add(fieldName, value, false);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return add(fieldName, value, false);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return add(fieldName, value, false);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return add(fieldName, value, false);
    }

    /**
     * This stub tests the stored objects once, at this call. Realm's own findAll gives live
     * results that follow later writes.
     */
    public RealmResults<E> findAll() {
        realm.checkIfValid();
        List<E> matches = new ArrayList<>();
        for (E object : realm.objectsOf(clazz)) {
            boolean match = true;
            for (Condition condition : conditions) {
                if (!condition.matches(object)) {
                    match = false;
                    break;
                }
            }
            if (match) {
                matches.add(object);
            }
        }
        return new RealmResults<>(matches);
    }

    private RealmQuery<E> add(String fieldName, Object value, boolean equal) {
        conditions.add(new Condition(field(fieldName), value, equal));
        return this;
    }

    private Field field(String fieldName) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in " + clazz.getSimpleName());
    }

    private static final class Condition {
        private final Field field;
        private final Object value;
        private final boolean equal;

        Condition(Field field, Object value, boolean equal) {
            this.field = field;
            this.value = value;
            this.equal = equal;
        }

        boolean matches(Object object) {
            Object fieldValue;
            try {
                fieldValue = field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return same(fieldValue, value) == equal;
        }

        /**
         * This stub treats any two numbers as equal when their long values agree, so an Integer
         * value matches a Long field. Realm itself checks the value against the field's type and
         * throws on a mismatch.
         */
        private static boolean same(Object a, Object b) {
            if (a instanceof Number && b instanceof Number) {
                return ((Number) a).longValue() == ((Number) b).longValue();
            }
            return a == null ? b == null : a.equals(b);
        }
    }
}
