// Stand-in for Realm (io.realm, realm-android-library): an in-memory Realm. Instances are cached per
// thread and configuration and counted (getInstance/close); all instances of a configuration share
// one InMemoryStore, so what is written through one is read back through any other.
package io.realm;

import android.content.Context;

import io.realm.exceptions.RealmException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Realm extends BaseRealm {
    public static final String DEFAULT_REALM_NAME = RealmConfiguration.DEFAULT_REALM_NAME;

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final ThreadLocal<Map<String, Realm>> THREAD_INSTANCES = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<>();
        }
    };
    private static final Map<String, Integer> GLOBAL_COUNTS = new HashMap<>();

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    private Realm(RealmConfiguration configuration) {
        super(configuration);
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A new application (each of Robolectric's tests has its own) gets its own files folder.
        if (applicationContext != app) {
            applicationContext = app;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    static synchronized Context getApplicationContext() {
        return applicationContext;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static synchronized void removeDefaultConfiguration() {
        defaultConfiguration = null;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            if (applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            }
            throw new IllegalStateException("Set default configuration by using `RealmConfiguration.setDefaultConfiguration(RealmConfiguration)`.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Map<String, Realm> instances = THREAD_INSTANCES.get();
        Realm realm = instances.get(configuration.getPath());
        if (realm != null && !realm.isClosed()) {
            realm.retain();
        } else {
            migrateIfNeeded(configuration);
            realm = new Realm(configuration);
            instances.put(configuration.getPath(), realm);
        }
        synchronized (GLOBAL_COUNTS) {
            Integer n = GLOBAL_COUNTS.get(configuration.getPath());
            GLOBAL_COUNTS.put(configuration.getPath(), n == null ? 1 : n + 1);
        }
        return realm;
    }

    /** Runs the configuration's migration when the stored schema version is older than the configured one. */
    private static void migrateIfNeeded(RealmConfiguration configuration) {
        InMemoryStore existing = InMemoryStore.existing(configuration);
        // Only the stored version number decides here: a stored version higher than the configured
        // one passes without error, and a changed schema at an unchanged version needs no
        // migration, whereas Realm rejects both with an exception.
        if (existing == null || existing.schemaVersion >= configuration.getSchemaVersion()) {
            return;
        }
        if (configuration.shouldDeleteRealmIfMigrationNeeded() || configuration.getMigration() == null) {
            if (configuration.getMigration() == null && !configuration.shouldDeleteRealmIfMigrationNeeded()) {
                throw new io.realm.exceptions.RealmMigrationNeededException("Migration is required due to schema version " + existing.schemaVersion + " -> " + configuration.getSchemaVersion());
            }
            InMemoryStore.drop(configuration);
            return;
        }
        DynamicRealm dynamicRealm = DynamicRealm.getInstance(configuration);
        dynamicRealm.beginTransaction();
        try {
            configuration.getMigration().migrate(dynamicRealm, existing.schemaVersion, configuration.getSchemaVersion());
            existing.schemaVersion = configuration.getSchemaVersion();
            dynamicRealm.commitTransaction();
        } catch (RuntimeException e) {
            dynamicRealm.cancelTransaction();
            throw e;
        } finally {
            dynamicRealm.close();
        }
    }

    public static int getGlobalInstanceCount(RealmConfiguration configuration) {
        synchronized (GLOBAL_COUNTS) {
            Integer n = GLOBAL_COUNTS.get(configuration.getPath());
            return n == null ? 0 : n;
        }
    }

    public static int getLocalInstanceCount(RealmConfiguration configuration) {
        Realm realm = THREAD_INSTANCES.get().get(configuration.getPath());
        return realm == null || realm.isClosed() ? 0 : realm.openCount();
    }

    /** Nothing to compact in memory; refused while instances are open, like a file Realm. */
    public static boolean compactRealm(RealmConfiguration configuration) {
        return getGlobalInstanceCount(configuration) == 0;
    }

    /**
     * Only the in-memory store is dropped and no file is touched in this stub, unlike Realm, which
     * deletes the database file and its auxiliary files.
     */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        if (getGlobalInstanceCount(configuration) > 0) {
            throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. Remember to close() all the instances of the Realm before deleting its file: " + configuration.getPath());
        }
        boolean existed = InMemoryStore.existing(configuration) != null;
        InMemoryStore.drop(configuration);
        return existed;
    }

    @Override
    public void close() {
        super.close();
        synchronized (GLOBAL_COUNTS) {
            Integer n = GLOBAL_COUNTS.get(getPath());
            if (n != null) GLOBAL_COUNTS.put(getPath(), Math.max(0, n - 1));
        }
    }

    @Override
    void onClosed() {
        Map<String, Realm> instances = THREAD_INSTANCES.get();
        if (instances.get(getPath()) == this) {
            instances.remove(getPath());
        }
    }

    @Override
    public RealmSchema getSchema() {
        return new RealmSchema(store, false);
    }

    // ---------------------------------------------------------------- transactions

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            if (e instanceof RuntimeException) throw (RuntimeException) e;
            if (e instanceof Error) throw (Error) e;
            throw new RealmException("Error during transaction.", e);
        }
    }

    /** Runs the transaction at once on the calling thread, then reports success or the error. */
    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        // Called inside an open transaction, the work joins that transaction here and commits or
        // rolls back with it, unlike Realm, which writes from a separate background instance.
        try {
            if (isInTransaction()) {
                transaction.execute(this);
            } else {
                executeTransaction(transaction);
            }
        } catch (Throwable e) {
            if (onError == null) {
                throw new RealmException("Async transaction failed", e);
            }
            onError.onError(e);
            return DONE;
        }
        if (onSuccess != null) onSuccess.onSuccess();
        return DONE;
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return executeTransactionAsync(transaction, null, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        return executeTransactionAsync(transaction, onSuccess, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnError onError) {
        return executeTransactionAsync(transaction, null, onError);
    }

    /**
     * Cancelling this handle does nothing and it never reports itself cancelled, because the work
     * has already finished, unlike Realm's handle, which can stop a pending transaction.
     */
    private static final RealmAsyncTask DONE = new RealmAsyncTask() {
        @Override
        public void cancel() {
        }

        @Override
        public boolean isCancelled() {
            return false;
        }
    };

    // ---------------------------------------------------------------- objects

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return RealmQuery.of(this, clazz);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkIfValid();
        return store.create(clazz, null, false);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfValid();
        return store.create(clazz, primaryKeyValue, true);
    }

    /**
     * The import flags are ignored in this stub, unlike Realm, which uses them, for example to
     * skip setting values that have not changed.
     */
    public <E extends RealmModel> E copyToRealm(E object, ImportFlag... flags) {
        checkNotNull(object);
        return store.copyIn(object, false, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects, ImportFlag... flags) {
        List<E> out = new ArrayList<>();
        if (objects == null) return out;
        Map<Object, Object> cache = new IdentityHashMap<>();
        for (E o : objects) {
            checkNotNull(o);
            out.add(store.copyIn(o, false, cache));
        }
        return out;
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        checkNotNull(object);
        checkHasPrimaryKey(object.getClass());
        return store.copyIn(object, true, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects, ImportFlag... flags) {
        List<E> out = new ArrayList<>();
        if (objects == null) return out;
        Map<Object, Object> cache = new IdentityHashMap<>();
        for (E o : objects) {
            checkNotNull(o);
            checkHasPrimaryKey(o.getClass());
            out.add(store.copyIn(o, true, cache));
        }
        return out;
    }

    public void insert(RealmModel object) {
        checkNotNull(object);
        store.copyIn(object, false, new IdentityHashMap<>());
    }

    public void insert(Collection<? extends RealmModel> objects) {
        Map<Object, Object> cache = new IdentityHashMap<>();
        for (RealmModel o : objects) {
            checkNotNull(o);
            store.copyIn(o, false, cache);
        }
    }

    public void insertOrUpdate(RealmModel object) {
        checkNotNull(object);
        store.copyIn(object, true, new IdentityHashMap<>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        Map<Object, Object> cache = new IdentityHashMap<>();
        for (RealmModel o : objects) {
            checkNotNull(o);
            store.copyIn(o, true, cache);
        }
    }

    public <E extends RealmModel> E copyFromRealm(E object) {
        return copyFromRealm(object, Integer.MAX_VALUE);
    }

    public <E extends RealmModel> E copyFromRealm(E object, int maxDepth) {
        checkValidManaged(object);
        return InMemoryStore.copyOut(object, 0, maxDepth, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        return copyFromRealm(objects, Integer.MAX_VALUE);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects, int maxDepth) {
        List<E> out = new ArrayList<>();
        if (objects == null) return out;
        Map<Object, Object> cache = new IdentityHashMap<>();
        for (Iterator<E> it = objects.iterator(); it.hasNext(); ) {
            E o = it.next();
            checkValidManaged(o);
            out.add(InMemoryStore.copyOut(o, 0, maxDepth, cache));
        }
        return out;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkIfValid();
        store.checkInTransaction();
        store.deleteAll(clazz);
    }

    private void checkNotNull(Object object) {
        checkIfValid();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    private static void checkHasPrimaryKey(Class<?> clazz) {
        if (ModelInfo.of(clazz).primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
    }

    private static void checkValidManaged(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        if (InMemoryStore.ownerOf(object) == null) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }
}
