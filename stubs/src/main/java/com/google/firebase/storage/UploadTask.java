// Stand-in for the Firebase Storage library: an upload, which copies a file into the storage
// folder.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    UploadTask(Task<TaskSnapshot> task) {
        super(task);
    }

    public class TaskSnapshot {
        private final StorageReference storage;
        private final Uri downloadUrl;
        private final long bytes;

        TaskSnapshot(StorageReference storage, Uri downloadUrl, long bytes) {
            this.storage = storage;
            this.downloadUrl = downloadUrl;
            this.bytes = bytes;
        }

        /** A file: URI of the stored copy. */
        public Uri getDownloadUrl() {
            return downloadUrl;
        }

        public long getBytesTransferred() {
            return bytes;
        }

        public long getTotalByteCount() {
            return bytes;
        }

        public StorageReference getStorage() {
            return storage;
        }

        public UploadTask getTask() {
            return UploadTask.this;
        }
    }
}
