// Stand-in for Firebase Cloud Storage, not the real service: an in-memory map of object path -> bytes,
// empty unless a test puts objects with putObjectForTests, so downloads normally fail with "object not found".
package com.google.firebase.storage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();
    final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    /** Stores an object at a path such as "final_images/pic3.jpg". */
    public static void putObjectForTests(String path, byte[] bytes) {
        INSTANCE.objects.put(path, bytes.clone());
    }

    public static void clearForTests() {
        INSTANCE.objects.clear();
    }
}
