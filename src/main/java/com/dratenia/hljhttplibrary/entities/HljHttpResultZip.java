/*
 * Base for result holders whose fields carry HljRZField. Subclasses declare those fields, and this
 * class finds them by reflection to decide whether the whole result holds any data.
 */
package com.dratenia.hljhttplibrary.entities;

import com.dratenia.hljcommonlibrary.interfaces.HljRZData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HljHttpResultZip {

    public List<Field> getFields() {
        // getDeclaredFields sees only fields declared by the runtime subclass itself, so annotated
        // fields in an intermediate superclass are skipped.
        Field[] declaredFields = getClass().getDeclaredFields();
        List<Field> fields = new ArrayList<>();
        for (Field field : declaredFields) {
            HljRZField annotation = field.getAnnotation(HljRZField.class);
            if (annotation != null) {
                // Makes private fields readable so that isDataEmpty can call field.get.
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    public boolean isDataEmpty() {
        List<Field> fields = getFields();
        // A subclass with no annotated fields always counts as empty.
        if (fields == null || fields.isEmpty()) {
            return true;
        }
        try {
            for (Field field : fields) {
                Object o = field.get(this);
                // Null fields count as empty. An HljRZData or a Collection counts as data only
                // when its own isEmpty is false, and any other non-null value counts as data at
                // once.
                if (o == null) {
                    continue;
                }
                if (o instanceof HljRZData) {
                    if (!((HljRZData) o).isEmpty()) {
                        return false;
                    }
                } else if (o instanceof Collection) {
                    if (!((Collection) o).isEmpty()) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }
}
