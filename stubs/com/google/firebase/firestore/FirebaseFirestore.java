// Stand-in for Firebase Cloud Firestore: one process-wide in-memory document store, not the real service.
// It keeps collections, documents and sub-collections, applies set/merge/update/delete/add and batches
// atomically, answers queries, and tells snapshot listeners of each change on the main thread. Results come
// back as already-completed gms Tasks, whose listeners the Tasks library runs on the main thread.
// Tests start from an empty store with FirebaseFirestore.clearForTests().
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

/**
 * Keeps every document in one path-sorted map, so a query scans only the keys that follow its
 * collection prefix. Writes are applied synchronously before an already-completed Task is
 * returned, whereas Firebase's client returns Tasks that finish later. No security rules are
 * checked: a Task fails only when an update targets a missing document, and a bad path or bad data
 * throws at once instead.
 */
public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /** Document path ("users/ana/exercises/completedEx") -> fields. */
    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private final Random random = new Random();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    /** Empties the store and drops every snapshot listener. */
    public static void clearForTests() {
        synchronized (INSTANCE) {
            INSTANCE.documents.clear();
            for (Registration registration : INSTANCE.registrations) {
                registration.removed = true;
            }
            INSTANCE.registrations.clear();
        }
    }

    /**
     * Settings are ignored here, while Firebase's class applies them and throws
     * IllegalStateException once the instance is already in use.
     */
    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, path(null, collectionPath, false));
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    // ---- paths ----

    static String path(String base, String relative, boolean document) {
        Objects.requireNonNull(relative, "Provided path must not be null.");
        String full = base == null ? relative : base + "/" + relative;
        String[] segments = full.split("/", -1);
        for (String segment : segments) {
            if (segment.isEmpty()) {
                throw new IllegalArgumentException("Invalid path (" + full + "): empty segment");
            }
        }
        if ((segments.length % 2 == 0) != document) {
            throw new IllegalArgumentException("Invalid " + (document ? "document" : "collection")
                    + " reference (" + full + "): wrong number of segments");
        }
        return full;
    }

    synchronized String newId() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            id.append(ID_CHARS.charAt(random.nextInt(ID_CHARS.length())));
        }
        return id.toString();
    }

    // ---- reads ----

    synchronized DocumentSnapshot read(DocumentReference reference) {
        Map<String, Object> data = documents.get(reference.path);
        return new DocumentSnapshot(reference, data == null ? null : Mapper.copyMap(data));
    }

    synchronized QuerySnapshot run(Query query) {
        List<QueryDocumentSnapshot> matches = new ArrayList<>();
        String prefix = query.collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> entry : documents.tailMap(prefix).entrySet()) {
            if (!entry.getKey().startsWith(prefix)) break;
            if (entry.getKey().indexOf('/', prefix.length()) >= 0) continue;
            if (query.matches(entry.getValue())) {
                matches.add(new QueryDocumentSnapshot(new DocumentReference(this, entry.getKey()),
                        Mapper.copyMap(entry.getValue())));
            }
        }
        return new QuerySnapshot(query.arrange(matches));
    }

    // ---- writes ----

    /** One change to one document; the data is already converted to stored values. */
    static final class Write {
        enum Kind { SET, MERGE, UPDATE, DELETE }

        final Kind kind;
        final String path;
        final Map<String, Object> data;

        Write(Kind kind, String path, Map<String, Object> data) {
            this.kind = kind;
            this.path = path;
            this.data = data;
        }

        static Write set(String path, Object object, boolean merge) {
            Object data = Mapper.toStore(Objects.requireNonNull(object, "Provided data must not be null."));
            if (!(data instanceof Map)) {
                throw new IllegalArgumentException("Document data must be a map or an object with properties");
            }
            return new Write(merge ? Kind.MERGE : Kind.SET, path, (Map<String, Object>) data);
        }

        static Write update(String path, String field, Object value, Object[] more) {
            if (more.length % 2 != 0) {
                throw new IllegalArgumentException("Field paths and values must come in pairs");
            }
            Map<String, Object> fields = new LinkedHashMap<>();
            fields.put(field, Mapper.toStore(value));
            for (int i = 0; i < more.length; i += 2) {
                fields.put((String) more[i], Mapper.toStore(more[i + 1]));
            }
            return new Write(Kind.UPDATE, path, fields);
        }

        static Write update(String path, Map<String, Object> fields) {
            Map<String, Object> converted = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : fields.entrySet()) {
                converted.put(entry.getKey(), Mapper.toStore(entry.getValue()));
            }
            return new Write(Kind.UPDATE, path, converted);
        }

        /** The document after this write (null = deleted). */
        Map<String, Object> apply(Map<String, Object> current) throws FirebaseFirestoreException {
            switch (kind) {
                case DELETE:
                    return null;
                case SET:
                    return mergeInto(new HashMap<>(), data);
                case MERGE:
                    return mergeInto(current == null ? new HashMap<>() : Mapper.copyMap(current), data);
                default:
                    if (current == null) {
                        throw new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path);
                    }
                    Map<String, Object> result = Mapper.copyMap(current);
                    for (Map.Entry<String, Object> entry : data.entrySet()) {
                        String[] segments = entry.getKey().split("\\.");
                        Map<String, Object> parent = result;
                        for (int i = 0; i < segments.length - 1; i++) {
                            Object child = parent.get(segments[i]);
                            if (!(child instanceof Map)) {
                                child = new HashMap<String, Object>();
                                parent.put(segments[i], child);
                            }
                            parent = (Map<String, Object>) child;
                        }
                        put(parent, segments[segments.length - 1], entry.getValue());
                    }
                    return result;
            }
        }

        private static Map<String, Object> mergeInto(Map<String, Object> target, Map<String, Object> source) {
            for (Map.Entry<String, Object> entry : source.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof Map) {
                    Object current = target.get(entry.getKey());
                    Map<String, Object> child = current instanceof Map ? (Map<String, Object>) current : new HashMap<>();
                    target.put(entry.getKey(), mergeInto(child, (Map<String, Object>) value));
                } else {
                    put(target, entry.getKey(), value);
                }
            }
            return target;
        }

        private static void put(Map<String, Object> target, String key, Object value) {
            target.put(key, value instanceof FieldValue ? ((FieldValue) value).apply(target.get(key)) : Mapper.copy(value));
        }
    }

    /** Applies all writes or, if one fails, none. */
    Task<Void> commit(List<Write> writes) {
        Set<String> changed = new HashSet<>();
        synchronized (this) {
            Map<String, Map<String, Object>> staged = new HashMap<>();
            try {
                for (Write write : writes) {
                    Map<String, Object> current = staged.containsKey(write.path) ? staged.get(write.path) : documents.get(write.path);
                    staged.put(write.path, write.apply(current));
                }
            } catch (FirebaseFirestoreException e) {
                return Tasks.forException(e);
            }
            for (Map.Entry<String, Map<String, Object>> entry : staged.entrySet()) {
                if (entry.getValue() == null) {
                    documents.remove(entry.getKey());
                } else {
                    documents.put(entry.getKey(), entry.getValue());
                }
                changed.add(entry.getKey());
            }
            for (Registration registration : new ArrayList<>(registrations)) {
                registration.changed(changed);
            }
        }
        return Tasks.forResult(null);
    }

    // ---- snapshot listeners ----

    ListenerRegistration listen(DocumentReference document, Query query, EventListener<?> listener) {
        Registration registration = new Registration(document, query, listener);
        synchronized (this) {
            registrations.add(registration);
            registration.deliver();
        }
        return registration;
    }

    private final class Registration implements ListenerRegistration {
        private final DocumentReference document;
        private final Query query;
        private final EventListener<Object> listener;
        /** What was delivered last (document fields, or ids and fields of a query); nothing yet at first. */
        private Object lastState = new Object();
        volatile boolean removed;

        Registration(DocumentReference document, Query query, EventListener<?> listener) {
            this.document = document;
            this.query = query;
            this.listener = (EventListener<Object>) listener;
        }

        void changed(Set<String> paths) {
            for (String path : paths) {
                if (document != null ? path.equals(document.path)
                        : path.startsWith(query.collectionPath + "/") && path.indexOf('/', query.collectionPath.length() + 1) < 0) {
                    deliver();
                    return;
                }
            }
        }

        /** Posts the current snapshot to the main thread unless it equals the one delivered last. */
        void deliver() {
            Object snapshot;
            Object state;
            if (document != null) {
                DocumentSnapshot documentSnapshot = read(document);
                snapshot = documentSnapshot;
                state = documentSnapshot.getData();
            } else {
                QuerySnapshot querySnapshot = run(query);
                Map<String, Object> ids = new LinkedHashMap<>();
                for (QueryDocumentSnapshot each : querySnapshot) {
                    ids.put(each.getId(), each.getData());
                }
                snapshot = querySnapshot;
                state = ids;
            }
            if (Objects.equals(lastState, state)) {
                return;
            }
            lastState = state;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!removed) {
                    // The error argument is always null here, while Firebase's listeners can
                    // receive a FirebaseFirestoreException such as PERMISSION_DENIED.
                    listener.onEvent(snapshot, null);
                }
            });
        }

        @Override
        public void remove() {
            removed = true;
            synchronized (FirebaseFirestore.this) {
                registrations.remove(this);
            }
        }
    }
}
