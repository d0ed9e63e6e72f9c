// Stand-in for Realm (io.realm, realm-android-library): the schema of an in-memory Realm. A stored
// model class is described from its fields; classes made by migrations are kept by name.
package io.realm;

import io.realm.internal.ColumnInfo;

import java.util.LinkedHashSet;
import java.util.Set;

public class RealmSchema {
    final InMemoryStore store;
    private final boolean mutable;

    RealmSchema(InMemoryStore store, boolean mutable) {
        this.store = store;
        this.mutable = mutable;
    }

    public RealmObjectSchema get(String className) {
        synchronized (store) {
            RealmObjectSchema schema = store.dynamicSchemas.get(className);
            if (schema == null) {
                for (Class<?> c : store.classes()) {
                    if (c.getSimpleName().equals(className)) {
                        schema = RealmObjectSchema.of(store, c);
                        store.dynamicSchemas.put(className, schema);
                        break;
                    }
                }
            }
            return schema;
        }
    }

    public Set<RealmObjectSchema> getAll() {
        Set<RealmObjectSchema> out = new LinkedHashSet<>();
        for (Class<?> c : store.classes()) {
            out.add(get(c.getSimpleName()));
        }
        synchronized (store) {
            out.addAll(store.dynamicSchemas.values());
        }
        return out;
    }

    public boolean contains(String className) {
        return get(className) != null;
    }

    public RealmObjectSchema create(String className) {
        checkMutable();
        synchronized (store) {
            if (get(className) != null) {
                throw new IllegalArgumentException("Class already exists: " + className);
            }
            RealmObjectSchema schema = new RealmObjectSchema(store, className, null);
            store.dynamicSchemas.put(className, schema);
            return schema;
        }
    }

    public void remove(String className) {
        checkMutable();
        synchronized (store) {
            if (get(className) == null) {
                throw new IllegalArgumentException("Cannot remove class because it is not in this Realm: " + className);
            }
            // Only the cached schema entry is dropped, so a class the store still lists is rebuilt
            // by the next get and contains stays true, unlike Realm, where remove deletes the
            // class's table.
            store.dynamicSchemas.remove(className);
        }
    }

    private void checkMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException("This 'RealmSchema' is immutable. Please use 'DynamicRealm.getSchema() instead.");
        }
    }

    /** proxy API: column indices of a class's table. */
    public ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        // This stub always throws, whereas Realm returns the class's column indices.
        throw new UnsupportedOperationException("The in-memory Realm keeps model objects, not native columns");
    }
}
