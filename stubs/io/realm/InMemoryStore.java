// Stand-in for Realm (io.realm, realm-android-library): the in-memory database behind one Realm
// configuration. Managed objects are instances of the app's model classes kept in per-class lists;
// every Realm instance opened with the same configuration shares them.
package io.realm;

import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Keeps one store per configuration path in a static map, so the data outlives every Realm
 * instance until drop removes it. A write transaction is a thread-held ReentrantLock plus a
 * journal of per-class object lists copied at begin; commit discards the journal and cancel puts
 * it back. Which store manages an object, and whether it was deleted, live in static
 * identity-keyed maps rather than in the objects. The version counter rises on each add, delete,
 * commit and cancel so that results can tell they must re-read.
 */
final class InMemoryStore {
    private static final Map<String, InMemoryStore> STORES = new HashMap<>();
    /** Managed object -> the store holding it. */
    private static final Map<Object, InMemoryStore> OWNER = Collections.synchronizedMap(new IdentityHashMap<>());
    /** Objects deleted from a store (no longer valid). */
    private static final Set<Object> DELETED = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    final String path;
    long schemaVersion;
    /** Bumped on every change of the stored object set and on every commit; results re-read on change. */
    volatile long version;
    final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    private final Map<Class<?>, Map<Object, Object>> keys = new HashMap<>();
    /** Object sets at the start of the open write transaction, restored by cancel. */
    private Map<Class<?>, List<Object>> journal;
    /** Schemas made by migrations for classes the app has no model class for. */
    final Map<String, RealmObjectSchema> dynamicSchemas = new LinkedHashMap<>();

    private InMemoryStore(String path, long schemaVersion) {
        this.path = path;
        this.schemaVersion = schemaVersion;
    }

    static synchronized InMemoryStore open(RealmConfiguration configuration) {
        InMemoryStore store = STORES.get(configuration.getPath());
        if (store == null) {
            store = new InMemoryStore(configuration.getPath(), configuration.getSchemaVersion());
            STORES.put(configuration.getPath(), store);
        }
        return store;
    }

    static synchronized InMemoryStore existing(RealmConfiguration configuration) {
        return STORES.get(configuration.getPath());
    }

    static synchronized void drop(RealmConfiguration configuration) {
        InMemoryStore store = STORES.remove(configuration.getPath());
        if (store != null) {
            synchronized (store) {
                for (List<Object> t : store.tables.values()) {
                    for (Object o : t) {
                        OWNER.remove(o);
                        DELETED.add(o);
                    }
                }
                store.tables.clear();
                store.keys.clear();
            }
        }
    }

    static InMemoryStore ownerOf(Object object) {
        return object == null ? null : OWNER.get(object);
    }

    static boolean isDeleted(Object object) {
        return DELETED.contains(object);
    }

    // ---------------------------------------------------------------- transactions

    boolean inTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void begin() {
        if (inTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + path);
        }
        writeLock.lock();
        synchronized (this) {
            journal = new HashMap<>();
            for (Map.Entry<Class<?>, List<Object>> e : tables.entrySet()) {
                journal.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
        }
    }

    void commit() {
        checkInTransaction();
        synchronized (this) {
            journal = null;
            version++;
        }
        writeLock.unlock();
    }

    /** Undoes the objects added and deleted since begin (field edits of kept objects stay). */
    void cancel() {
        // Unlike Realm, whose cancelTransaction rolls back every change of the transaction, only
        // the membership of each class list is restored here; objects created and then cancelled
        // lose their owner but are not marked deleted.
        checkInTransaction();
        synchronized (this) {
            for (Map.Entry<Class<?>, List<Object>> e : tables.entrySet()) {
                List<Object> before = journal.get(e.getKey());
                Set<Object> kept = Collections.newSetFromMap(new IdentityHashMap<>());
                if (before != null) kept.addAll(before);
                for (Object o : e.getValue()) {
                    if (!kept.contains(o)) OWNER.remove(o);
                }
                e.getValue().clear();
                if (before != null) {
                    for (Object o : before) {
                        OWNER.put(o, this);
                        DELETED.remove(o);
                    }
                    e.getValue().addAll(before);
                }
                reindex(e.getKey());
            }
            journal = null;
            version++;
        }
        writeLock.unlock();
    }

    void checkInTransaction() {
        if (!inTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    // ---------------------------------------------------------------- tables

    synchronized List<Object> table(Class<?> cls) {
        Class<?> model = ModelInfo.modelClass(cls);
        List<Object> t = tables.get(model);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(model, t);
        }
        return t;
    }

    /** A copy of the objects of a class (and of its model subclasses). */
    @SuppressWarnings("unchecked")
    synchronized <E> List<E> snapshot(Class<E> cls) {
        // Subclass lists are merged in through isAssignableFrom, which Realm never needs because
        // its model classes cannot extend one another.
        table(cls);
        List<E> out = new ArrayList<>();
        for (Map.Entry<Class<?>, List<Object>> e : tables.entrySet()) {
            if (cls.isAssignableFrom(e.getKey())) {
                out.addAll((List<E>) e.getValue());
            }
        }
        return out;
    }

    synchronized Set<Class<?>> classes() {
        return new java.util.LinkedHashSet<>(tables.keySet());
    }

    synchronized boolean isEmpty() {
        for (List<Object> t : tables.values()) {
            if (!t.isEmpty()) return false;
        }
        return true;
    }

    synchronized Object findByPrimaryKey(Class<?> cls, Object value) {
        ModelInfo info = ModelInfo.of(cls);
        if (info.primaryKey == null) return null;
        Map<Object, Object> index = keys.get(info.cls);
        if (index == null) return null;
        Object key = ModelInfo.key(value);
        Object found = index.get(key);
        // The index can go stale because a primary-key field is a plain Java field that may be
        // reassigned and deleted objects may linger in it, so a hit that is deleted or no longer
        // holds the key rebuilds this class's index before answering.
        if (found != null && (DELETED.contains(found) || !java.util.Objects.equals(key, ModelInfo.key(ModelInfo.read(info.primaryKey, found))))) {
            reindex(info.cls);
            found = keys.get(info.cls).get(key);
        }
        return found;
    }

    private void reindex(Class<?> cls) {
        ModelInfo info = ModelInfo.of(cls);
        Map<Object, Object> index = new HashMap<>();
        keys.put(info.cls, index);
        if (info.primaryKey == null) return;
        List<Object> t = tables.get(info.cls);
        if (t == null) return;
        for (Object o : t) {
            index.put(ModelInfo.key(ModelInfo.read(info.primaryKey, o)), o);
        }
    }

    /** Adds a new managed object; a taken primary key is refused. */
    synchronized void add(Object object) {
        ModelInfo info = ModelInfo.of(object.getClass());
        if (info.primaryKey != null) {
            Object value = ModelInfo.read(info.primaryKey, object);
            if (findByPrimaryKey(info.cls, value) != null) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + value + " .");
            }
            Map<Object, Object> index = keys.get(info.cls);
            if (index == null) {
                index = new HashMap<>();
                keys.put(info.cls, index);
            }
            index.put(ModelInfo.key(value), object);
        }
        table(info.cls).add(object);
        OWNER.put(object, this);
        version++;
        attachBacklinks(object, info);
    }

    /** Fills the @LinkingObjects fields of a managed object with live backlink results. */
    private void attachBacklinks(final Object owner, ModelInfo info) {
        for (Field f : info.backlinks) {
            final Class<?> source = ModelInfo.elementType(f);
            final String sourceField = f.getAnnotation(io.realm.annotations.LinkingObjects.class).value();
            if (source == null) continue;
            ModelInfo.write(f, owner, RealmResults.backlinks(this, source, sourceField, owner));
        }
    }

    /** Objects of source whose field links to target (directly or through a list). */
    synchronized List<Object> linking(Class<?> source, String field, Object target) {
        List<Object> out = new ArrayList<>();
        ModelInfo info = ModelInfo.of(source);
        Field f = info.field(field);
        for (Object o : snapshot(source)) {
            Object v = ModelInfo.read(f, o);
            if (v == target || v instanceof Collection && containsIdentity((Collection<?>) v, target)) {
                out.add(o);
            }
        }
        return out;
    }

    private static boolean containsIdentity(Collection<?> c, Object target) {
        for (Object o : c) {
            if (o == target) return true;
        }
        return false;
    }

    /** Deletes managed objects; links to them are cleared and they are taken out of lists. */
    void delete(Collection<?> objects) {
        checkInTransaction();
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        synchronized (this) {
            for (Object o : objects) {
                if (o == null || OWNER.get(o) != this) continue;
                ModelInfo info = ModelInfo.of(o.getClass());
                List<Object> t = tables.get(info.cls);
                if (t != null) {
                    for (int i = 0; i < t.size(); i++) {
                        if (t.get(i) == o) {
                            t.remove(i);
                            break;
                        }
                    }
                }
                OWNER.remove(o);
                DELETED.add(o);
                gone.add(o);
                if (info.primaryKey != null && keys.containsKey(info.cls)) {
                    keys.get(info.cls).remove(ModelInfo.key(ModelInfo.read(info.primaryKey, o)));
                }
            }
            if (gone.isEmpty()) return;
            for (List<Object> t : tables.values()) {
                for (Object o : t) {
                    for (Field f : ModelInfo.of(o.getClass()).fields.values()) {
                        if (RealmModel.class.isAssignableFrom(f.getType()) || f.getType() == Object.class) {
                            if (gone.contains(ModelInfo.read(f, o))) ModelInfo.write(f, o, null);
                        } else if (List.class.isAssignableFrom(f.getType())) {
                            Object v = ModelInfo.read(f, o);
                            if (v instanceof RealmList) ((RealmList<?>) v).removeDeleted(gone);
                        }
                    }
                }
            }
            version++;
        }
    }

    synchronized void deleteAll(Class<?> cls) {
        delete(snapshot(cls));
    }

    // ---------------------------------------------------------------- copies in and out

    /**
     * Copies an unmanaged object graph into the store. update=false refuses a taken primary key,
     * update=true overwrites the object holding it. Objects already managed here are kept.
     */
    @SuppressWarnings("unchecked")
    <E> E copyIn(E object, boolean update, Map<Object, Object> cache) {
        if (object == null) return null;
        if (OWNER.get(object) == this) return object;
        Object cached = cache.get(object);
        if (cached != null) return (E) cached;
        checkInTransaction();
        ModelInfo info = ModelInfo.of(object.getClass());
        Object target = null;
        if (info.primaryKey != null) {
            Object value = ModelInfo.read(info.primaryKey, object);
            target = findByPrimaryKey(info.cls, value);
            if (target != null && !update) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + value + " .");
            }
        }
        boolean created = target == null;
        if (created) target = info.newInstance();
        cache.put(object, target);
        for (Field f : info.fields.values()) {
            Object v = ModelInfo.read(f, object);
            if (v instanceof RealmModel) {
                v = copyIn(v, update, cache);
            } else if (v instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object e : (RealmList<Object>) v) {
                    list.items.add(e instanceof RealmModel ? copyIn(e, update, cache) : e);
                }
                list.store = this;
                v = list;
            } else if (v == null && RealmList.class.isAssignableFrom(f.getType())) {
                RealmList<Object> list = new RealmList<>();
                list.store = this;
                v = list;
            }
            if (!f.getType().isPrimitive() || v != null) {
                ModelInfo.write(f, target, v);
            }
        }
        if (created) {
            add(target);
        } else {
            synchronized (this) {
                version++;
            }
        }
        return (E) target;
    }

    /** A managed object of cls holding primaryKey (null for classes without one). */
    <E> E create(Class<E> cls, Object primaryKey, boolean withKey) {
        checkInTransaction();
        ModelInfo info = ModelInfo.of(cls);
        if (withKey && info.primaryKey == null) {
            throw new io.realm.exceptions.RealmException("'" + cls.getSimpleName() + "' does not have a primary key defined");
        }
        if (!withKey && info.primaryKey != null) {
            throw new io.realm.exceptions.RealmException("'" + cls.getSimpleName() + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        E object = info.newInstance();
        for (Field f : info.fields.values()) {
            if (RealmList.class.isAssignableFrom(f.getType())) {
                RealmList<Object> list = (RealmList<Object>) ModelInfo.read(f, object);
                if (list == null) list = new RealmList<>();
                list.store = this;
                ModelInfo.write(f, object, list);
            }
        }
        if (withKey) ModelInfo.write(info.primaryKey, object, primaryKey);
        add(object);
        return object;
    }

    /** An unmanaged deep copy of a managed object, following links to maxDepth. */
    @SuppressWarnings("unchecked")
    static <E> E copyOut(E object, int depth, int maxDepth, Map<Object, Object> cache) {
        if (object == null || depth > maxDepth) return null;
        Object cached = cache.get(object);
        if (cached != null) return (E) cached;
        ModelInfo info = ModelInfo.of(object.getClass());
        Object copy = info.newInstance();
        cache.put(object, copy);
        for (Field f : info.fields.values()) {
            Object v = ModelInfo.read(f, object);
            if (v instanceof RealmModel) {
                v = copyOut(v, depth + 1, maxDepth, cache);
            } else if (v instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                if (depth < maxDepth) {
                    for (Object e : (RealmList<Object>) v) {
                        list.items.add(e instanceof RealmModel ? copyOut(e, depth + 1, maxDepth, cache) : e);
                    }
                }
                v = list;
            }
            if (!f.getType().isPrimitive() || v != null) {
                ModelInfo.write(f, copy, v);
            }
        }
        return (E) copy;
    }
}
