// Stand-in for Firebase Cloud Firestore's Query: filters, orders and limits the documents of one collection
// of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Query {

    static final Object MISSING = new Object();

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Object[]> filters; // {field, "==" or ">", stored value}
    private final String orderField;
    private final Object startAt;
    private final long limit;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, new ArrayList<>(), null, MISSING, -1);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<Object[]> filters,
                  String orderField, Object startAt, long limit) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orderField = orderField;
        this.startAt = startAt;
        this.limit = limit;
    }

    public Query whereEqualTo(String field, Object value) {
        return filter(field, "==", value);
    }

    public Query whereGreaterThan(String field, Object value) {
        return filter(field, ">", value);
    }

    private Query filter(String field, String op, Object value) {
        List<Object[]> more = new ArrayList<>(filters);
        more.add(new Object[]{field, op, Mapper.toStore(value)});
        return new Query(firestore, collectionPath, more, orderField, startAt, limit);
    }

    public Query orderBy(String field) {
        return new Query(firestore, collectionPath, filters, field, startAt, limit);
    }

    public Query startAt(Object... fieldValues) {
        // The Firestore SDK matches each value to an orderBy field in turn, but this stub keeps
        // only the first value and ignores the rest.
        return new Query(firestore, collectionPath, filters, orderField, Mapper.toStore(fieldValues[0]), limit);
    }

    public Query limit(long limit) {
        // Any limit is accepted here, and a negative one means no limit, whereas the Firestore SDK
        // rejects a limit that is not positive.
        return new Query(firestore, collectionPath, filters, orderField, startAt, limit);
    }

    public Task<QuerySnapshot> get() {
        // The task is already complete when it is returned, whereas the SDK's task completes only
        // after the query has run.
        return Tasks.forResult(firestore.run(this));
    }

    public Task<QuerySnapshot> get(Source source) {
        return get();
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.listen(null, this, listener);
    }

    // ---- evaluation ----

    static Object valueAt(Map<String, Object> data, String fieldPath) {
        Object value = data;
        for (String segment : fieldPath.split("\\.")) {
            if (!(value instanceof Map) || !((Map<?, ?>) value).containsKey(segment)) {
                return MISSING;
            }
            value = ((Map<?, ?>) value).get(segment);
        }
        return value;
    }

    /** Equality matches values of any type that compare equal; ">" only values of the same kind. */
    boolean matches(Map<String, Object> data) {
        for (Object[] filter : filters) {
            Object value = valueAt(data, (String) filter[0]);
            if (value == MISSING) return false;
            int c = Mapper.compare(value, filter[2]);
            if ("==".equals(filter[1]) ? c != 0 : c <= 0 || Mapper.typeRank(value) != Mapper.typeRank(filter[2])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Orders by the orderBy field, or else by the field of an inequality filter, leaving out documents
     * without it; applies startAt and limit. Documents come in id order otherwise.
     */
    List<QueryDocumentSnapshot> arrange(List<QueryDocumentSnapshot> documents) {
        String field = orderField;
        for (Object[] filter : filters) {
            if (field == null && ">".equals(filter[1])) field = (String) filter[0];
        }
        List<QueryDocumentSnapshot> result = new ArrayList<>(documents);
        if (field != null) {
            String by = field;
            result.removeIf(d -> valueAt(d.data, by) == MISSING);
            result.sort((a, b) -> Mapper.compare(valueAt(a.data, by), valueAt(b.data, by)));
            if (startAt != MISSING) {
                result.removeIf(d -> Mapper.compare(valueAt(d.data, by), startAt) < 0);
            }
        }
        if (limit >= 0 && result.size() > limit) {
            result = new ArrayList<>(result.subList(0, (int) limit));
        }
        return result;
    }
}
