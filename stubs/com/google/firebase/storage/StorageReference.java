// Stand-in for Firebase Cloud Storage's StorageReference: a path in the in-memory object map.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(storage, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** Writes the object into the file, or fails when no object is stored at this path. */
    public FileDownloadTask getFile(File destination) {
        byte[] bytes = storage.objects.get(path);
        Task<FileDownloadTask.TaskSnapshot> task;
        if (bytes == null) {
            task = Tasks.forException(new FileNotFoundException("Object does not exist at location: " + path));
        } else {
            try (FileOutputStream out = new FileOutputStream(destination)) {
                out.write(bytes);
                task = Tasks.forResult(new FileDownloadTask.TaskSnapshot());
            } catch (IOException e) {
                task = Tasks.forException(e);
            }
        }
        return new FileDownloadTask(task);
    }
}
