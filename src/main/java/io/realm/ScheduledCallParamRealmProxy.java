/*
 * Backs a ScheduledCallParam with a row in the ScheduledCallParam table, which holds a nullable
 * string key, a nullable string value and a required integer type. Column keys are resolved per
 * schema into ScheduledCallParamColumnInfo. realm$injectObjectContext binds a proxy to the realm,
 * row and column info found in BaseRealm.objectContext, so b() sets that context before it
 * constructs a proxy and clears it afterwards. Accessors check the realm first and then read or
 * write the row, while setter calls made during construction take a separate default-value path.
 * copyOrUpdate, copy, insert and insertOrUpdate move objects into a realm, using caches keyed by
 * the source object so a repeated object is written once; createDetachedCopy goes the other way,
 * into unmanaged objects.
 */
package io.realm;

import com.bridabex.subtemp.services.scheduled.ScheduledCallParam;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ScheduledCallParamRealmProxy extends ScheduledCallParam
    implements RealmObjectProxy {

    /**
     * Holds the native column keys of the three persisted fields, looked up once by name from the
     * ScheduledCallParam object schema so the accessors can address cells directly.
     */
    static final class ScheduledCallParamColumnInfo extends ColumnInfo {
        // column keys of "key", "value" and "type"
        long e;
        long f;
        long g;

        ScheduledCallParamColumnInfo(OsSchemaInfo schemaInfo) {
            // The 3 matches the three columns registered below, and each addColumnDetails call
            // returns the key kept in e, f or g.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ScheduledCallParam");
            this.e = this.addColumnDetails("key", "key", objectSchemaInfo);
            this.f = this.addColumnDetails("value", "value", objectSchemaInfo);
            this.g = this.addColumnDetails("type", "type", objectSchemaInfo);
        }

        /**
         * Both arguments must be ScheduledCallParamColumnInfo instances, or the casts throw ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ScheduledCallParamColumnInfo src = (ScheduledCallParamColumnInfo) rawSrc;
            final ScheduledCallParamColumnInfo dst = (ScheduledCallParamColumnInfo) rawDst;
            // Each key is copied field by field, so any column added to this class must also be
            // copied here, or the destination keeps a stale key.
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
        }
    }

    // expected schema of the ScheduledCallParam table
    private static final OsObjectSchemaInfo c = a();

    // column info and proxy state of this managed object
    private ScheduledCallParamColumnInfo a;
    /**
     * Stays null until realm$injectObjectContext runs, and that null check is what limits the
     * setup to a single run.
     */
    private ProxyState<ScheduledCallParam> b;

    /**
     * Relies on b having been set before this body runs, since calling setConstructionFinished on
     * a null b throws NullPointerException. After this call, setters take the live-row path.
     */
    ScheduledCallParamRealmProxy() {
        b.setConstructionFinished();
    }

    /**
     * Builds the proxy state from the realm, row, column info, default-value flag and excluded
     * fields currently set on BaseRealm.objectContext. The early return keeps a second call from
     * replacing the state of a proxy that is already bound.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.b != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast holds only when the context was set with ScheduledCallParam column info, as b()
        // does.
        this.a = (ScheduledCallParamColumnInfo) context.getColumnInfo();
        this.b = new ProxyState<ScheduledCallParam>(this);
        b.setRealm$realm(context.getRealm());
        b.setRow$realm(context.getRow());
        b.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        b.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public String realmGet$key() {
        // checkIfValid runs before every read, so an unusable realm fails before the row is
        // touched.
        b.getRealm$realm().checkIfValid();
        return b.getRow$realm().getString(a.e);
    }

    @Override
    public void realmSet$key(String value) {
        // Setter calls made before setConstructionFinished land here. If the context does not
        // accept defaults, the value is dropped. Otherwise it is written through the table by
        // object key, with the trailing true flagging it as a default value.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.e, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(a.e, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        // Null becomes a null cell, which the schema in a() allows because key is not marked
        // required.
        if (value == null) {
            b.getRow$realm().setNull(a.e);
            return;
        }
        b.getRow$realm().setString(a.e, value);
    }

    @Override
    public String realmGet$value() {
        b.getRealm$realm().checkIfValid();
        return b.getRow$realm().getString(a.f);
    }

    /**
     * Follows the same construction, default and null handling as realmSet$key, but against column
     * f.
     */
    @Override
    public void realmSet$value(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.f, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(a.f, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.f);
            return;
        }
        b.getRow$realm().setString(a.f, value);
    }

    @Override
    public int realmGet$type() {
        b.getRealm$realm().checkIfValid();
        // The cell holds a 64-bit long and the cast keeps only its low 32 bits, so a stored
        // 4294967297 reads back as 1.
        return (int) b.getRow$realm().getLong(a.g);
    }

    /**
     * The int widens to long without loss. There is no null branch because type is the one
     * required column.
     */
    @Override
    public void realmSet$type(int value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.getTable().setLong(a.g, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        b.getRow$realm().setLong(a.g, value);
    }

    /**
     * Builds the expected schema with room for three persisted properties and no computed ones.
     * The last flag of each property is its required flag: false for key and value, so they are
     * nullable strings, and true for the integer type.
     */
    private static OsObjectSchemaInfo a() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ScheduledCallParam", false, 3, 0);
        builder.addPersistedProperty("", "key", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "value", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "type", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the schema built once when the class is initialised, so every caller shares the same
     * instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return c;
    }

    /**
     * Looks the three columns up afresh in the given schema.
     */
    public static ScheduledCallParamColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ScheduledCallParamColumnInfo(schemaInfo);
    }

    /**
     * Returns null until realm$injectObjectContext has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return b;
    }

    /**
     * Proxies are equal only when they are the same class, their realms share path, frozen state
     * and version, and their rows share table name and object key. So a frozen and a live proxy of
     * one row are unequal, and so are two proxies read at different versions.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ScheduledCallParamRealmProxy aScheduledCallParam = (ScheduledCallParamRealmProxy)o;

        BaseRealm realm = b.getRealm$realm();
        BaseRealm otherRealm = aScheduledCallParam.b.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = b.getRow$realm().getTable().getName();
        String otherTableName = aScheduledCallParam.b.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (b.getRow$realm().getObjectKey() != aScheduledCallParam.b.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Combines the realm path, table name and object key with the 17/31 scheme, folding the key to
     * 32 bits by XOR of its halves: key 0x100000001 gives 0x100000001 ^ 1 = 0x100000000, which
     * truncates to 0. Version and frozen state are left out, so objects that equals accepts still
     * hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = b.getRealm$realm().getPath();
        String tableName = b.getRow$realm().getTable().getName();
        long objectKey = b.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objectKey ^ (objectKey >>> 32));
        return result;
    }

    /**
     * An invalid object prints a fixed text instead of having its fields read. Otherwise null
     * strings print as null, so key "a", value null and type 2 give ScheduledCallParam =
     * proxy[{key:a},{value:null},{type:2}].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ScheduledCallParam = proxy[");
        stringBuilder.append("{key:");
        stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{value:");
        stringBuilder.append(realmGet$value() != null ? realmGet$value() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the object itself when it is a live proxy in a realm at the same path. Otherwise it
     * returns the copy already cached for this import, or a new copy. Frozen proxies skip the
     * first check and are copied, and a proxy whose realm is null also falls through to the cache
     * and copy.
     */
    public static ScheduledCallParam copyOrUpdate(Realm realm, ScheduledCallParamColumnInfo columnInfo, ScheduledCallParam object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // The thread check comes before the path comparison, so an object from another
                // thread throws even when both realms use the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ScheduledCallParam) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Writes the three fields into a new row through OsObjectBuilder and wraps that row in a proxy
     * via b(). The proxy is cached under the source object, so a second reference to the same
     * source in one import reuses it instead of creating another row.
     */
    public static ScheduledCallParam copy(Realm realm, ScheduledCallParamColumnInfo columnInfo, ScheduledCallParam newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ScheduledCallParam) cachedRealmObject;
        }

        final Table table = realm.getTable(ScheduledCallParam.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Add all non-"object reference" fields
        builder.addString(columnInfo.e, newObject.realmGet$key());
        builder.addString(columnInfo.f, newObject.realmGet$value());
        builder.addInteger(columnInfo.g, newObject.realmGet$type());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        ScheduledCallParamRealmProxy realmObjectCopy = b(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object with native setters, without building a proxy, and returns its object key.
     * A live proxy already in a realm at this path just returns its existing key. The cache is
     * written but not read here, and null strings are not written, so those cells stay as the new
     * row created them.
     */
    public static long insert(Realm realm, ScheduledCallParam object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ScheduledCallParam.class);
        long tableNativePtr = table.getNativePtr();
        ScheduledCallParamColumnInfo columnInfo = (ScheduledCallParamColumnInfo) realm.getSchema().getColumnInfo(ScheduledCallParam.class);
        long objKey = OsObject.createRow(table);
        // The source object is mapped to its new key before any field is set.
        cache.put(object, objKey);
        String realmGet$key = object.realmGet$key();
        if (realmGet$key != null) {
            // The trailing false marks these as ordinary writes, not defaults.
            Table.nativeSetString(tableNativePtr, columnInfo.e, objKey, realmGet$key, false);
        }
        String realmGet$value = object.realmGet$value();
        if (realmGet$value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$value, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, object.realmGet$type(), false);
        return objKey;
    }

    /**
     * Looks up the table and column info once, then handles each object. It skips objects the
     * cache already holds, records the existing key for a live proxy from a realm at this path,
     * and otherwise creates and fills a new row. An empty iterator writes nothing, and an element
     * that is not a ScheduledCallParam makes the cast throw ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ScheduledCallParam.class);
        long tableNativePtr = table.getNativePtr();
        ScheduledCallParamColumnInfo columnInfo = (ScheduledCallParamColumnInfo) realm.getSchema().getColumnInfo(ScheduledCallParam.class);
        ScheduledCallParam object = null;
        while (objects.hasNext()) {
            object = (ScheduledCallParam) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                String realmGet$key = object.realmGet$key();
                if (realmGet$key != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.e, objKey, realmGet$key, false);
                }
                String realmGet$value = object.realmGet$value();
                if (realmGet$value != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$value, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, object.realmGet$type(), false);
            }
        }
    }

    /**
     * Works like the single-object insert, except that a null key or value is written as an
     * explicit null cell. An object not already managed at this path always gets a new row,
     * because no existing row is searched for.
     */
    public static long insertOrUpdate(Realm realm, ScheduledCallParam object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ScheduledCallParam.class);
        long tableNativePtr = table.getNativePtr();
        ScheduledCallParamColumnInfo columnInfo = (ScheduledCallParamColumnInfo) realm.getSchema().getColumnInfo(ScheduledCallParam.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$key = object.realmGet$key();
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, objKey, realmGet$key, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.e, objKey, false);
        }
        String realmGet$value = object.realmGet$value();
        if (realmGet$value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$value, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, object.realmGet$type(), false);
        return objKey;
    }

    /**
     * Applies the bulk insert's per-object cache and proxy checks, but with the explicit null
     * writes of insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ScheduledCallParam.class);
        long tableNativePtr = table.getNativePtr();
        ScheduledCallParamColumnInfo columnInfo = (ScheduledCallParamColumnInfo) realm.getSchema().getColumnInfo(ScheduledCallParam.class);
        ScheduledCallParam object = null;
        while (objects.hasNext()) {
            object = (ScheduledCallParam) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                String realmGet$key = object.realmGet$key();
                if (realmGet$key != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.e, objKey, realmGet$key, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.e, objKey, false);
                }
                String realmGet$value = object.realmGet$value();
                if (realmGet$value != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$value, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, object.realmGet$type(), false);
            }
        }
    }

    /**
     * Copies a managed object into a new unmanaged ScheduledCallParam, returning null for null
     * input or when currentDepth exceeds maxDepth. The cache keeps each copy with the shallowest
     * depth it was reached at. A visit at the same or a greater depth returns that copy, while a
     * shallower one refills it and lowers minDepth: an object reached first at depth 2 and then at
     * depth 1 is refilled, and minDepth becomes 1.
     */
    public static ScheduledCallParam createDetachedCopy(ScheduledCallParam realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        ScheduledCallParam unmanagedObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            unmanagedObject = new ScheduledCallParam();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (ScheduledCallParam) cachedObject.object;
            } else {
                unmanagedObject = (ScheduledCallParam) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        final Realm origin = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of key
        unmanagedObject.realmSet$key(realmObject.realmGet$key());

        // Deep copy of value
        unmanagedObject.realmSet$value(realmObject.realmGet$value());

        // Deep copy of type
        unmanagedObject.realmSet$type(realmObject.realmGet$type());

        // None of the three fields links to another object, so no further recursion is needed, and
        // depth matters only through the cache check.
        return unmanagedObject;
    }

    /**
     * Sets the object context to this realm, row and ScheduledCallParam column info so
     * realm$injectObjectContext can bind the new proxy to them, then clears it so a later
     * construction cannot pick up this row. The false turns off accepting defaults, so setter
     * calls during construction return without writing, as realmSet$key shows.
     */
    static ScheduledCallParamRealmProxy b(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        context.set(realm, row, realm.getSchema().getColumnInfo(ScheduledCallParam.class), false, Collections.<String>emptyList());
        ScheduledCallParamRealmProxy obj = new ScheduledCallParamRealmProxy();
        context.clear();
        return obj;
    }
}
