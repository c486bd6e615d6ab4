// Stand-in for Firebase Cloud Firestore's FieldValue: arrayUnion, resolved by the in-memory store against the stored array.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class FieldValue {

    FieldValue() {
    }

    public static FieldValue arrayUnion(Object... elements) {
        return new ArrayUnion(Arrays.asList(elements));
    }

    /** The value the field gets when this is applied over {@code current} (null when absent). */
    abstract Object apply(Object current);

    static final class ArrayUnion extends FieldValue {
        private final List<Object> elements;

        ArrayUnion(List<Object> elements) {
            this.elements = elements;
        }

        @Override
        Object apply(Object current) {
            // A field that is not an array is replaced by the new elements.
            List<Object> result = current instanceof List ? new ArrayList<>((List<?>) current) : new ArrayList<>();
            for (Object element : elements) {
                Object value = Mapper.toStore(element);
                if (!result.contains(value)) {
                    result.add(value);
                }
            }
            return result;
        }
    }
}
