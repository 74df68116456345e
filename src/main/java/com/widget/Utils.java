/*
 * Deep-copies a list with Java object serialization: it writes the list to an in-memory byte
 * array, then reads it back. The list and all of its elements must be Serializable, or writeObject
 * throws an IOException.
 */
package com.widget;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

final class Utils {
    @SuppressWarnings("unchecked")
    //Warnings suppressed - java generics cannot cast an object to a generic type
    static <T> List<T> deepCopy(List<T> list) throws IOException, ClassNotFoundException {
        // Serialize
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        final ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(list);
        // Deserialize
        final ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        final ObjectInputStream ois = new ObjectInputStream(bais);
        // Deserialization rebuilds the same runtime list class as the input.
        return (List<T>) ois.readObject();
    }
}
