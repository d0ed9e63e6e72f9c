// Stand-in for Realm (io.realm, realm-android-library): the part shared by Realm and DynamicRealm,
// working on the in-memory store of its configuration. The members marked "proxy API" exist for the
// generated proxies in src/main/java/io/realm, which this in-memory Realm does not route through.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.List;

public abstract class BaseRealm implements java.io.Closeable {
    final RealmConfiguration configuration;
    final InMemoryStore store;
    private int openCount = 1;

    /** proxy API: the thread the instance was opened on. */
    final long threadId;
    /** proxy API: the shared-realm handle (version checks). */
    public final OsSharedRealm sharedRealm = new OsSharedRealm();

    /** proxy API: object context handed to proxy constructors. */
    public static final ThreadLocalRealmObjectContext objectContext = new ThreadLocalRealmObjectContext();

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = InMemoryStore.open(configuration);
        this.threadId = Thread.currentThread().getId();
    }

    void retain() {
        openCount++;
    }

    int openCount() {
        return openCount;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public String getPath() {
        return configuration.getPath();
    }

    public long getVersion() {
        return store.schemaVersion;
    }

    public boolean isClosed() {
        return openCount <= 0;
    }

    public boolean isFrozen() {
        return false;
    }

    public boolean isEmpty() {
        checkIfValid();
        return store.isEmpty();
    }

    public void checkIfValid() {
        if (isClosed()) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public void beginTransaction() {
        checkIfValid();
        store.begin();
    }

    public void commitTransaction() {
        checkIfValid();
        store.commit();
    }

    public void cancelTransaction() {
        checkIfValid();
        store.cancel();
    }

    public boolean isInTransaction() {
        return !isClosed() && store.inTransaction();
    }

    /** Changes of other threads are seen at once by the in-memory store; nothing to refresh. */
    public void refresh() {
        checkIfValid();
    }

    public void deleteAll() {
        checkIfValid();
        store.checkInTransaction();
        for (Class<?> c : store.classes()) {
            store.deleteAll(c);
        }
    }

    /** Writes a plain-text dump of the stored objects (class, then one line per object's fields). */
    public void writeCopyTo(File destination) {
        checkIfValid();
        if (destination.exists()) {
            throw new IllegalArgumentException("The destination file must not exist: " + destination);
        }
        try (Writer w = new FileWriter(destination)) {
            for (Class<?> c : store.classes()) {
                w.write(c.getSimpleName() + "\n");
                ModelInfo info = ModelInfo.of(c);
                for (Object o : store.snapshot(c)) {
                    StringBuilder sb = new StringBuilder("  ");
                    for (Field f : info.fields.values()) {
                        Object v = ModelInfo.read(f, o);
                        sb.append(f.getName()).append('=').append(v instanceof RealmModel ? v.getClass().getSimpleName() : v).append("; ");
                    }
                    w.write(sb.append('\n').toString());
                }
            }
        } catch (IOException e) {
            throw new io.realm.exceptions.RealmException("Could not write " + destination, e);
        }
    }

    public abstract RealmSchema getSchema();

    public void close() {
        if (isClosed()) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        openCount--;
        if (openCount == 0) {
            if (store.inTransaction()) {
                store.cancel();
            }
            onClosed();
        }
    }

    void onClosed() {
    }

    // ---------------------------------------------------------------- proxy API

    private static UnsupportedOperationException noRows() {
        return new UnsupportedOperationException("The in-memory Realm keeps model objects, not native rows");
    }

    /** proxy API: the managed object of a row. */
    public <E extends RealmModel> E get(Class<E> clazz, long rowKey, boolean acceptDefaultValue, List<String> excludeFields) {
        throw noRows();
    }

    /** proxy API: the table of a model class. */
    public Table getTable(Class<? extends RealmModel> clazz) {
        throw noRows();
    }

    /** proxy API: what a proxy constructor reads to bind itself to a row. */
    public static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        public BaseRealm getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public List<String> getExcludeFields() {
            return excludeFields;
        }

        public void clear() {
            realm = null;
            row = null;
            columnInfo = null;
            acceptDefaultValue = false;
            excludeFields = null;
        }
    }

    public static final class ThreadLocalRealmObjectContext extends ThreadLocal<RealmObjectContext> {
        @Override
        protected RealmObjectContext initialValue() {
            return new RealmObjectContext();
        }
    }
}
