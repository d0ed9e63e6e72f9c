/*
 * Maps Platen objects onto rows of a Realm table with three columns: id (a string primary key),
 * storeId (an integer) and platenName (a string). PlatenColumnInfo resolves the column keys once
 * per schema; field a holds them and field b holds the ProxyState that ties a proxy to its realm
 * and row. A managed proxy is built only while the object context is set: b(...) and copyOrUpdate
 * set it, construct, then clear it, and realm$injectObjectContext copies realm, row and column
 * info out of it. copyOrUpdate and copy write rows through OsObjectBuilder, while insert and
 * insertOrUpdate write cells through native Table calls and record object keys in the caller's
 * cache.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.Platen;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Every accessor checks the realm before touching the row, and every write to a managed object
 * goes through the row held in b.
 */
public class PlatenRealmProxy extends Platen
    implements RealmObjectProxy {

    /**
     * Holds the column keys, looked up by property name in the "Platen" object schema: e for id, f
     * for storeId and g for platenName; super(3) sizes it for those three columns.
     */
    static final class PlatenColumnInfo extends ColumnInfo {
        long e;
        long f;
        long g;

        PlatenColumnInfo(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Platen");
            this.e = addColumnDetails("id", "id", objectSchemaInfo);
            this.f = addColumnDetails("storeId", "storeId", objectSchemaInfo);
            this.g = addColumnDetails("platenName", "platenName", objectSchemaInfo);
        }

        /**
         * Both arguments must be PlatenColumnInfo, or the casts throw ClassCastException; all
         * three keys are copied so dst then resolves the same columns as src.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final PlatenColumnInfo src = (PlatenColumnInfo) rawSrc;
            final PlatenColumnInfo dst = (PlatenColumnInfo) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
        }
    }

    /**
     * Built once, when the class loads, and handed out by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo c = a();
    /**
     * Column keys taken from the object context in realm$injectObjectContext; accessors pass them
     * to the row.
     */
    private PlatenColumnInfo a;
    /**
     * Stays null until realm$injectObjectContext runs, and that null check makes the injection
     * happen only once per proxy.
     */
    private ProxyState<Platen> b;

    /**
     * b must already be set from the object context before this line runs; ending construction
     * here switches the setters from construction handling to normal row writes.
     */
    PlatenRealmProxy() {
        b.setConstructionFinished();
    }

    /**
     * Declares the table as the code expects it: three persisted properties and no computed ones,
     * with id as a required string primary key and storeId and platenName required. The names must
     * match those in PlatenColumnInfo.
     */
    private static OsObjectSchemaInfo a() {
        // The counts 3 and 0 must match the persisted and computed properties added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Platen", false, 3, 0);
        // arguments: primary key, indexed, required
        builder.addPersistedProperty("", "id", RealmFieldType.STRING, true, false, true);
        // storeId is neither a primary key nor indexed, but it is required, so the column never
        // holds null, which fits the int getter.
        builder.addPersistedProperty("", "storeId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "platenName", RealmFieldType.STRING, false, false, true);
        return builder.build();
    }

    @SuppressWarnings("cast")
    @Override
    public void realm$injectObjectContext() {
        // A second call returns here, so the proxy keeps its first realm and row.
        if (this.b != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was filled with PlatenColumnInfo, as b(...) and
        // copyOrUpdate do.
        this.a = (PlatenColumnInfo) context.getColumnInfo();
        this.b = new ProxyState<Platen>(this);
        b.setRealm$realm(context.getRealm());
        b.setRow$realm(context.getRow());
        // This flag decides whether setters called during construction write their values or drop
        // them.
        b.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        b.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$id() {
        b.getRealm$realm().checkIfValid();
        // Reads the id cell through column key e of the bound row.
        return (java.lang.String) b.getRow$realm().getString(a.e);
    }

    @Override
    public void realmSet$id(String value) {
        // The primary key is fixed when the row is created, so any value assigned during
        // construction is dropped.
        if (b.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed after they have been set.
        if (!b.isUnderConstruction()) {
            // Once construction is over, every call throws, even one that passes the current
            // value.
            b.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$storeId() {
        b.getRealm$realm().checkIfValid();
        // The cell is stored as a long and narrowed to int here, so 4294967297 would read back as
        // 1.
        return (int) b.getRow$realm().getLong(a.f);
    }

    @Override
    public void realmSet$storeId(int value) {
        if (b.isUnderConstruction()) {
            // Values assigned during construction are dropped unless the context accepts default
            // values.
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            // Writes the value by object key through the row's table.
            row.getTable().setLong(a.f, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        b.getRow$realm().setLong(a.f, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$platenName() {
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.g);
    }

    @Override
    public void realmSet$platenName(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            // The column is required, so null is rejected even during construction.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'platenName' to null.");
            }
            row.getTable().setString(a.g, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        // A null is rejected before the write, so the row is left unchanged.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'platenName' to null.");
        }
        b.getRow$realm().setString(a.g, value);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return c;
    }

    /**
     * Each call resolves the column keys afresh against the given schema.
     */
    public static PlatenColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PlatenColumnInfo(schemaInfo);
    }

    // Creates a proxy bound to the given row.
    static PlatenRealmProxy b(BaseRealm realm, Row row) {
        // The context must be set before the constructor runs because realm$injectObjectContext
        // reads realm, row and column info from it; clearing it afterwards keeps later
        // constructions from picking up this row.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Platen.class), false, Collections.<String> emptyList());
        PlatenRealmProxy obj = new PlatenRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the object itself when it is an unfrozen proxy already managed by a realm with the
     * same path. It throws when that realm is on another thread, and returns the earlier copy on a
     * cache hit. Otherwise, with update on and a matching id, it binds a proxy to the existing row
     * and overwrites it through c; in every other case copy creates a new row.
     */
    public static Platen copyOrUpdate(Realm realm, PlatenColumnInfo columnInfo, Platen object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Threads are compared before paths, so a managed object from another thread
                // throws even when the path is the same.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by the source object, so one source maps to one managed copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Platen) cachedRealmObject;
        } else {
            Platen realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(Platen.class);
                long pkColumnIndex = columnInfo.e;
                String value = object.realmGet$id();
                // Looks up the row by id in primary key column e; NO_MATCH turns the update into a
                // plain copy.
                long rowIndex = table.findFirstString(pkColumnIndex, value);
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // The finally block clears the context even if construction throws.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new PlatenRealmProxy();
                        // Caching before c runs lets later lookups of the same source reuse this
                        // proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // canUpdate is true only when update was requested and a row with this id exists.
            return (canUpdate) ? c(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * On a cache miss, adds all three values to a builder, creates the row, wraps it through
     * b(...) and caches the result under the source object.
     */
    public static Platen copy(Realm realm, PlatenColumnInfo columnInfo, Platen newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Platen) cachedRealmObject;
        } else {
            Table table = realm.getTable(Platen.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.addString(columnInfo.e, newObject.realmGet$id());
            builder.addInteger(columnInfo.f, newObject.realmGet$storeId());
            builder.addString(columnInfo.g, newObject.realmGet$platenName());

            PlatenRealmProxy realmObject = b(realm, builder.createNewObject());
            cache.put(newObject, realmObject);
            return realmObject;
        }
    }

    // Overwrites the existing row of realmObject with the values of newObject.
    static Platen c(Realm realm, PlatenColumnInfo columnInfo, Platen realmObject, Platen newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The builder carries id along with the other two values; realmObject already points at
        // the row being overwritten, so it is returned as is.
        Table table = realm.getTable(Platen.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.e, newObject.realmGet$id());
        builder.addInteger(columnInfo.f, newObject.realmGet$storeId());
        builder.addString(columnInfo.g, newObject.realmGet$platenName());
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Returns null past maxDepth or for a null input. The cache maps each managed object to its
     * copy and the shallowest depth seen: for example, a copy first made at depth 2 and met again
     * at depth 1 is refilled and its minDepth becomes 1, while meeting it again at depth 3 returns
     * it untouched.
     */
    public static Platen createDetachedCopy(Platen realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Platen unmanagedObject;
        if (cachedObject == null) {
            // The new copy is cached before its fields are filled.
            unmanagedObject = new Platen();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached copy unless it was made at a deeper level.
            if (currentDepth >= cachedObject.minDepth) {
                return (Platen) cachedObject.object;
            }
            unmanagedObject = (Platen) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Values are read from the managed row and set on the plain Platen copy.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$storeId(realmObject.realmGet$storeId());
        unmanagedObject.realmSet$platenName(realmObject.realmGet$platenName());
        return unmanagedObject;
    }

    /**
     * Returns the existing key for an unfrozen proxy already managed by a realm with the same
     * path. Otherwise it creates a row keyed by id, writes storeId and, when it is not null,
     * platenName, and returns the new object key.
     */
    public static long insert(Realm realm, Platen object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null
                && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Platen.class);
        long tableNativePtr = table.getNativePtr();
        PlatenColumnInfo columnInfo = (PlatenColumnInfo) realm.getSchema().getColumnInfo(Platen.class);
        long pkColumnKey = columnInfo.e;
        String primaryKeyValue = object.realmGet$id();
        long objKey;
        // A null id skips the lookup and goes straight to row creation.
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        } else {
            objKey = Table.NO_MATCH;
        }
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // A row that already has this id is reported through throwDuplicatePrimaryKeyException
            // and is not overwritten.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the cells are written.
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, object.realmGet$storeId(), false);
        String platenName = object.realmGet$platenName();
        if (platenName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, platenName, false);
        }
        return objKey;
    }

    /**
     * The table, native pointer and column info are fetched once for the whole batch. Objects
     * already in the cache are skipped, so an object that appears twice in the iterator is written
     * once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Platen.class);
        long tableNativePtr = table.getNativePtr();
        PlatenColumnInfo columnInfo = (PlatenColumnInfo) realm.getSchema().getColumnInfo(Platen.class);
        long pkColumnKey = columnInfo.e;
        while (objects.hasNext()) {
            Platen object = (Platen) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null
                    && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // An object already managed by a realm with this path only has its existing
                    // key recorded.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = object.realmGet$id();
            long objKey;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            } else {
                objKey = Table.NO_MATCH;
            }
            if (objKey == Table.NO_MATCH) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, object.realmGet$storeId(), false);
            String platenName = object.realmGet$platenName();
            if (platenName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, platenName, false);
            }
        }
    }

    /**
     * Works like insert, except that a row with the same id is reused and overwritten rather than
     * reported as a duplicate.
     */
    public static long insertOrUpdate(Realm realm, Platen object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null
                && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Platen.class);
        long tableNativePtr = table.getNativePtr();
        PlatenColumnInfo columnInfo = (PlatenColumnInfo) realm.getSchema().getColumnInfo(Platen.class);
        long pkColumnKey = columnInfo.e;
        String primaryKeyValue = object.realmGet$id();
        long objKey;
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        } else {
            objKey = Table.NO_MATCH;
        }
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, object.realmGet$storeId(), false);
        String platenName = object.realmGet$platenName();
        if (platenName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, platenName, false);
        } else {
            // A null platenName is written as an explicit null, clearing any earlier value in a
            // reused row.
            Table.nativeSetNull(tableNativePtr, columnInfo.g, objKey, false);
        }
        return objKey;
    }

    /**
     * The batch form of insertOrUpdate: it skips cached objects and reuses existing rows by id, as
     * the single-object form does.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Platen.class);
        long tableNativePtr = table.getNativePtr();
        PlatenColumnInfo columnInfo = (PlatenColumnInfo) realm.getSchema().getColumnInfo(Platen.class);
        long pkColumnKey = columnInfo.e;
        while (objects.hasNext()) {
            Platen object = (Platen) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null
                    && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = object.realmGet$id();
            long objKey;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            } else {
                objKey = Table.NO_MATCH;
            }
            if (objKey == Table.NO_MATCH) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, object.realmGet$storeId(), false);
            String platenName = object.realmGet$platenName();
            if (platenName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, platenName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, objKey, false);
            }
        }
    }

    /**
     * An invalid object prints "Invalid object"; a valid one prints, for example, Platen =
     * proxy[{id:a1},{storeId:7},{platenName:Left}].
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Platen = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{storeId:");
        stringBuilder.append(realmGet$storeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{platenName:");
        stringBuilder.append(realmGet$platenName());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return b;
    }

    /**
     * Combines realm path, table name and object key as 17 then 31 * result + part; the key's high
     * and low halves are folded by XOR, so key 5 adds 5. Objects that are equal share all three
     * parts and so hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = b.getRealm$realm().getPath();
        String tableName = b.getRow$realm().getTable().getName();
        long rowIndex = b.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they have the same class, realm path, frozen state, realm
     * version, table name and object key, so proxies for one row read at different versions are
     * unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PlatenRealmProxy aPlaten = (PlatenRealmProxy)o;

        BaseRealm otherRealm = aPlaten.b.getRealm$realm();
        BaseRealm thisRealm = b.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        Row otherRow = aPlaten.b.getRow$realm();
        Row thisRow = b.getRow$realm();

        String tableName1 = thisRow.getTable().getName();
        String tableName2 = otherRow.getTable().getName();
        if (tableName1 == null ? tableName2 != null : !tableName1.equals(tableName2)) return false;

        if (thisRow.getObjectKey() != otherRow.getObjectKey()) return false;

        return true;
    }
}
