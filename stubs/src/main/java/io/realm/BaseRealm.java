// Stand-in for the Realm Java library: what Realm and DynamicRealm share: the store they open,
// write transactions and closing.
package io.realm;

import android.os.Looper;

import java.io.Closeable;

public abstract class BaseRealm implements Closeable {
    final Store store;
    final RealmConfiguration configuration;
    private boolean closed;
    private boolean autoRefresh;

    BaseRealm(Store store, RealmConfiguration configuration) {
        this.store = store;
        this.configuration = configuration;
        this.autoRefresh = Looper.myLooper() != null;
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /** Results are read from the store on each access, so they always show the latest data. */
    public void setAutoRefresh(boolean autoRefresh) {
        checkOpen();
        if (autoRefresh && Looper.myLooper() == null) {
            throw new IllegalStateException("Cannot set auto-refresh in a Thread without a Looper");
        }
        this.autoRefresh = autoRefresh;
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    public boolean isInTransaction() {
        checkOpen();
        return store.inTransaction();
    }

    public void beginTransaction() {
        checkOpen();
        store.begin();
    }

    public void commitTransaction() {
        checkOpen();
        store.commit();
    }

    public void cancelTransaction() {
        checkOpen();
        store.cancel();
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public String getPath() {
        return configuration.getRealmFileName();
    }

    public long getVersion() {
        return store.version;
    }

    public boolean isClosed() {
        return closed;
    }

    /** A transaction still open on this thread is cancelled. */
    @Override
    public void close() {
        if (closed) return;
        if (store.inTransaction()) store.cancel();
        closed = true;
    }
}
