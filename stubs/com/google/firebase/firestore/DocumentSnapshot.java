// Stand-in for Firebase Cloud Firestore's DocumentSnapshot: a copy of one document of the in-memory store.
package com.google.firebase.firestore;

import androidx.annotation.Nullable;

import java.util.Map;

public class DocumentSnapshot {

    private final DocumentReference reference;
    /** The fields, or null when the document does not exist. */
    final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return reference.getId();
    }

    /** A copy of the fields, or null when the document does not exist. */
    @Nullable
    public Map<String, Object> getData() {
        return data == null ? null : Mapper.copyMap(data);
    }

    public boolean contains(String field) {
        return data != null && Query.valueAt(data, field) != Query.MISSING;
    }

    /** The field's value (dotted paths reach into maps), or null when absent. */
    @Nullable
    public Object get(String field) {
        Object value = data == null ? null : Query.valueAt(data, field);
        return value == Query.MISSING ? null : value;
    }

    @Nullable
    public String getString(String field) {
        return typed(field, String.class);
    }

    @Nullable
    public Long getLong(String field) {
        Number value = typed(field, Number.class);
        return value == null ? null : value.longValue();
    }

    @Nullable
    public Boolean getBoolean(String field) {
        return typed(field, Boolean.class);
    }

    /** The document as a POJO (public fields and setters), or null when it does not exist. */
    @Nullable
    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : Mapper.toObject(data, valueType);
    }

    private <T> T typed(String field, Class<T> type) {
        Object value = get(field);
        if (value != null && !type.isInstance(value)) {
            throw new RuntimeException("Field '" + field + "' is not a " + type.getName());
        }
        return type.cast(value);
    }
}
