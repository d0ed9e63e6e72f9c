/*
 * Binds the DeletedEntry model to a Realm table holding five columns: id, date, entityId,
 * entityType and dayLogId. A proxy reaches its row through the ProxyState in field b and through
 * the column keys in field a, and both are filled from the thread-local object context. Because of
 * that, every construction path first sets the context, then calls the constructor, then clears
 * the context. The static methods copy unmanaged objects into a Realm (copyOrUpdate, copy, insert,
 * insertOrUpdate) or copy managed objects back out (createDetachedCopy). These methods match rows
 * by the id string in column e.
 */
package io.realm;

import com.bridabex.subtemp.realm.DeletedEntry;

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
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Each getter and setter reads or writes the bound row by column key and does not use the
 * superclass fields, so every call depends on field a and field b having been injected.
 */
public class DeletedEntryRealmProxy extends DeletedEntry
    implements RealmObjectProxy {

    @Override
    public String realmGet$dayLogId() {
        // Validity is checked before touching the row, so a closed Realm or a deleted object fails
        // here instead of reading stale native data.
        b.getRealm$realm().checkIfValid();
        return b.getRow$realm().getString(a.i);
    }

    @Override
    public void realmSet$dayLogId(String value) {
        // During construction the write goes through the table with the row's object key, because
        // the normal row setter path is used only once construction is finished.
        if (b.isUnderConstruction()) {
            // When the context was set with acceptDefaultValue false, as in b(...) and
            // copyOrUpdate, values assigned while the object is being built are dropped.
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            // The column is declared required in a(), so null is rejected in both the construction
            // branch and the normal branch.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dayLogId' to null.");
            }
            row.getTable().setString(a.i, row.getObjectKey(), value, true);
            return;
        }
        // Outside construction the Realm must still be valid before the write.
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'dayLogId' to null.");
        }
        b.getRow$realm().setString(a.i, value);
    }

    /**
     * Built once when the class loads, by calling a(), and handed out unchanged by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo c = a();

    /**
     * Column keys for this proxy, taken from the object context in realm$injectObjectContext;
     * every accessor indexes the row with one of its five fields.
     */
    private DeletedEntryColumnInfo a;
    /**
     * Holds the Realm, the row, the default-value flag and the excluded fields; null until
     * realm$injectObjectContext runs.
     */
    private ProxyState<DeletedEntry> b;

    @SuppressWarnings("unused")
    static final class DeletedEntryColumnInfo extends ColumnInfo {
        long e;
        long f;
        long g;
        long h;
        long i;

        DeletedEntryColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity 5 matches the five addColumnDetails calls below.
            super(5);
            // Each key is looked up by name in the "DeletedEntry" object schema, so a property
            // renamed in a() must also be renamed here.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DeletedEntry");
            this.e = addColumnDetails("id", "id", objectSchemaInfo);
            this.f = addColumnDetails("date", "date", objectSchemaInfo);
            this.g = addColumnDetails("entityId", "entityId", objectSchemaInfo);
            this.h = addColumnDetails("entityType", "entityType", objectSchemaInfo);
            this.i = addColumnDetails("dayLogId", "dayLogId", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final DeletedEntryColumnInfo srcInfo = (DeletedEntryColumnInfo) src;
            final DeletedEntryColumnInfo dstInfo = (DeletedEntryColumnInfo) dst;
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
        }
    }

    /**
     * The body dereferences b directly, so realm$injectObjectContext must have filled it before
     * this point; otherwise construction throws NullPointerException.
     */
    DeletedEntryRealmProxy() {
        // Ends the construction phase, after which the setters take their normal, validity-checked
        // branch.
        b.setConstructionFinished();
    }

    @Override
    public String realmGet$id() {
        b.getRealm$realm().checkIfValid();
        return b.getRow$realm().getString(a.e);
    }

    @Override
    public void realmSet$id(String value) {
        if (b.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Outside construction any attempt to change id fails, but the validity check runs first,
        // so a closed Realm reports that error instead of the primary key error.
        b.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public Date realmGet$date() {
        b.getRealm$realm().checkIfValid();
        return b.getRow$realm().getDate(a.f);
    }

    /**
     * Follows the same two-phase pattern as the string setters; a non-null Date is written as a
     * timestamp.
     */
    @Override
    public void realmSet$date(Date value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'date' to null.");
            }
            row.getTable().setDate(a.f, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'date' to null.");
        }
        b.getRow$realm().setDate(a.f, value);
    }

    @Override
    public String realmGet$entityId() {
        b.getRealm$realm().checkIfValid();
        return b.getRow$realm().getString(a.g);
    }

    @Override
    public void realmSet$entityId(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'entityId' to null.");
            }
            row.getTable().setString(a.g, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'entityId' to null.");
        }
        b.getRow$realm().setString(a.g, value);
    }

    @Override
    public String realmGet$entityType() {
        b.getRealm$realm().checkIfValid();
        return b.getRow$realm().getString(a.h);
    }

    @Override
    public void realmSet$entityType(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'entityType' to null.");
            }
            row.getTable().setString(a.h, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'entityType' to null.");
        }
        b.getRow$realm().setString(a.h, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public ProxyState<?> realmGet$proxyState() {
        // Returns the state object that other code uses to find this proxy's Realm and row, as
        // copyOrUpdate and insert do for objects passed in.
        return b;
    }

    @Override
    public void realm$injectObjectContext() {
        // Repeated calls are no-ops, so state already injected is never replaced by whatever
        // context happens to be current later.
        if (this.b != null) {
            return;
        }
        // The context is thread-local and holds values only between objectContext.set and
        // objectContext.clear, which is why b(...) and copyOrUpdate wrap the constructor call with
        // those two calls.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.a = (DeletedEntryColumnInfo) context.getColumnInfo();
        this.b = new ProxyState<DeletedEntry>(this);
        b.setRealm$realm(context.getRealm());
        b.setRow$realm(context.getRow());
        b.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        b.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Describes the expected table layout; the property order and names must agree with
     * DeletedEntryColumnInfo, which looks the columns up by these same names.
     */
    private static OsObjectSchemaInfo a() {
        // The 5 here equals the number of addPersistedProperty calls that follow.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DeletedEntry", false, 5, 0);
        // id is the only property with the first boolean flag set, and the rest of this class uses
        // its column, e, as the primary key for lookups and row creation.
        builder.addPersistedProperty("", "id", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("", "date", RealmFieldType.DATE, false, false, true);
        builder.addPersistedProperty("", "entityId", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "entityType", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "dayLogId", RealmFieldType.STRING, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return c;
    }

    /**
     * Creates a fresh key set that resolves each column name against the given schema, as its
     * constructor does.
     */
    public static DeletedEntryColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DeletedEntryColumnInfo(schemaInfo);
    }

    // Builds a proxy bound to the given row using the schema's column info.
    static DeletedEntryRealmProxy b(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DeletedEntry.class), false, Collections.<String>emptyList());
        DeletedEntryRealmProxy obj = new DeletedEntryRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static DeletedEntry copyOrUpdate(Realm realm, DeletedEntryColumnInfo columnInfo, DeletedEntry object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A frozen proxy is not returned as-is; it falls through and is copied like an unmanaged
        // object.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // An object managed on another thread is rejected outright instead of being read
                // across threads.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object already managed by a Realm at the same path needs no copy, so the
                // original is returned.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed counterparts, so an object met twice in
        // one call yields the same managed result.
        RealmModel cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DeletedEntry) cachedRealmObject;
        }

        DeletedEntry realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DeletedEntry.class);
            long pkColumnKey = columnInfo.e;
            String value = object.realmGet$id();
            // Example: with update true and id "x", a row whose id is "x" is found here and
            // becomes the update target; if none exists, the code falls through to copy.
            long rowKey = table.findFirstString(pkColumnKey, value);
            if (rowKey != Table.NO_MATCH) {
                try {
                    // The context is cleared in finally, so a failing constructor cannot leave a
                    // stale row in the thread-local context.
                    objectContext.set(realm, table.getUncheckedRow(rowKey), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new DeletedEntryRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // With no matching row there is nothing to update, so the object is inserted
                // through copy instead.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            // Here realmObject is the proxy bound to the matched row, and c overwrites that row's
            // fields from object.
            return c(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static DeletedEntry copy(Realm realm, DeletedEntryColumnInfo columnInfo, DeletedEntry newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A cache hit returns the copy made earlier in the same operation, so no second row is
        // created.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DeletedEntry) cachedRealmObject;
        }

        // The builder collects all five values and writes them in a single createNewObject call,
        // so no row exists with only some fields set.
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(DeletedEntry.class), flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.e, newObject.realmGet$id());
        builder.addDate(columnInfo.f, newObject.realmGet$date());
        builder.addString(columnInfo.g, newObject.realmGet$entityId());
        builder.addString(columnInfo.h, newObject.realmGet$entityType());
        builder.addString(columnInfo.i, newObject.realmGet$dayLogId());

        // After the row exists, b wraps it in a proxy with acceptDefaultValue false, so default
        // assignments made during construction do not overwrite the values just written.
        Row row = builder.createNewObject();
        DeletedEntryRealmProxy realmObjectCopy = b(realm, row);
        // The source object is cached before returning, so later references to it within the same
        // operation resolve to this copy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Returns the native object key of the row that holds object's data; it adds no proxy to the
     * cache, only the key.
     */
    public static long insert(Realm realm, DeletedEntry object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // An object already managed at this path is not reinserted; its existing key is
            // returned.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DeletedEntry.class);
        long tableNativePtr = table.getNativePtr();
        DeletedEntryColumnInfo columnInfo = (DeletedEntryColumnInfo) realm.getSchema().getColumnInfo(DeletedEntry.class);
        long pkColumnKey = columnInfo.e;
        long rowKey = Table.NO_MATCH;
        String primaryKeyValue = object.realmGet$id();
        // A null id skips the lookup, so rowKey stays NO_MATCH and the row is created with a null
        // key value.
        if (primaryKeyValue != null) {
            rowKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowKey == Table.NO_MATCH) {
            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // Plain insert never overwrites: a row that already has this id is reported as a
            // duplicate through this call.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the fields are written, mapping the source object to its new
        // row.
        cache.put(object, rowKey);
        // Each remaining field is written only when non-null, so null fields are left at whatever
        // value the new row was created with.
        Date realmGet$date = object.realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.f, rowKey, realmGet$date.getTime(), false);
        }
        String realmGet$entityId = object.realmGet$entityId();
        if (realmGet$entityId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowKey, realmGet$entityId, false);
        }
        String realmGet$entityType = object.realmGet$entityType();
        if (realmGet$entityType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowKey, realmGet$entityType, false);
        }
        String realmGet$dayLogId = object.realmGet$dayLogId();
        if (realmGet$dayLogId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowKey, realmGet$dayLogId, false);
        }
        return rowKey;
    }

    /**
     * Batch form of insert, looking up the table, its native pointer and its column keys once for
     * all objects.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DeletedEntry.class);
        long tableNativePtr = table.getNativePtr();
        DeletedEntryColumnInfo columnInfo = (DeletedEntryColumnInfo) realm.getSchema().getColumnInfo(DeletedEntry.class);
        long pkColumnKey = columnInfo.e;
        DeletedEntry object = null;
        while (objects.hasNext()) {
            object = (DeletedEntry) objects.next();
            // Objects already in the cache are skipped, so an object that appears twice in the
            // iterator produces one row and no duplicate-key error.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    // Managed objects from the same Realm path just record their existing key and
                    // move on.
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowKey = Table.NO_MATCH;
                String primaryKeyValue = object.realmGet$id();
                if (primaryKeyValue != null) {
                    rowKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowKey == Table.NO_MATCH) {
                    rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowKey);
                Date realmGet$date = object.realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.f, rowKey, realmGet$date.getTime(), false);
                }
                String realmGet$entityId = object.realmGet$entityId();
                if (realmGet$entityId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowKey, realmGet$entityId, false);
                }
                String realmGet$entityType = object.realmGet$entityType();
                if (realmGet$entityType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowKey, realmGet$entityType, false);
                }
                String realmGet$dayLogId = object.realmGet$dayLogId();
                if (realmGet$dayLogId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowKey, realmGet$dayLogId, false);
                }
            }
        }
    }

    /**
     * Unlike insert, a row that already has this id is reused and every column is rewritten from
     * object.
     */
    public static long insertOrUpdate(Realm realm, DeletedEntry object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DeletedEntry.class);
        long tableNativePtr = table.getNativePtr();
        DeletedEntryColumnInfo columnInfo = (DeletedEntryColumnInfo) realm.getSchema().getColumnInfo(DeletedEntry.class);
        long pkColumnKey = columnInfo.e;
        long rowKey = Table.NO_MATCH;
        String primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only a missing row is created; a found row is kept and its fields are overwritten below,
        // with no duplicate-key exception.
        if (rowKey == Table.NO_MATCH) {
            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowKey);
        Date realmGet$date = object.realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.f, rowKey, realmGet$date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowKey, false);
        }
        String realmGet$entityId = object.realmGet$entityId();
        if (realmGet$entityId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowKey, realmGet$entityId, false);
        } else {
            // Example: an existing row with entityId "a" and an object whose entityId is null gets
            // the column set to null here.
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowKey, false);
        }
        String realmGet$entityType = object.realmGet$entityType();
        if (realmGet$entityType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowKey, realmGet$entityType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowKey, false);
        }
        String realmGet$dayLogId = object.realmGet$dayLogId();
        if (realmGet$dayLogId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowKey, realmGet$dayLogId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowKey, false);
        }
        return rowKey;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache skip and the same reuse of managed
     * same-path objects as the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DeletedEntry.class);
        long tableNativePtr = table.getNativePtr();
        DeletedEntryColumnInfo columnInfo = (DeletedEntryColumnInfo) realm.getSchema().getColumnInfo(DeletedEntry.class);
        long pkColumnKey = columnInfo.e;
        DeletedEntry object = null;
        while (objects.hasNext()) {
            object = (DeletedEntry) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowKey = Table.NO_MATCH;
                String primaryKeyValue = object.realmGet$id();
                if (primaryKeyValue != null) {
                    rowKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                // As in the single insertOrUpdate, a matched row is kept and fully overwritten
                // instead of raising a duplicate error.
                if (rowKey == Table.NO_MATCH) {
                    rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowKey);
                Date realmGet$date = object.realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.f, rowKey, realmGet$date.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, rowKey, false);
                }
                String realmGet$entityId = object.realmGet$entityId();
                if (realmGet$entityId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowKey, realmGet$entityId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, rowKey, false);
                }
                String realmGet$entityType = object.realmGet$entityType();
                if (realmGet$entityType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowKey, realmGet$entityType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.h, rowKey, false);
                }
                String realmGet$dayLogId = object.realmGet$dayLogId();
                if (realmGet$dayLogId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowKey, realmGet$dayLogId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.i, rowKey, false);
                }
            }
        }
    }

    /**
     * Copies a managed DeletedEntry into a plain DeletedEntry; the depth arguments and the cache
     * let callers bound how deep the copy goes and share copies among references.
     */
    public static DeletedEntry createDetachedCopy(DeletedEntry realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0, a call at depth 0 copies the object and a call at depth 1
        // returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DeletedEntry unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DeletedEntry();
            // The cache entry records the depth at which this copy was made, which later calls
            // compare against.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy already made at the same or a shallower depth is reused as is; for example,
            // one cached at depth 1 is returned unchanged to a call at depth 2.
            if (currentDepth >= cachedObject.minDepth) return (DeletedEntry) cachedObject.object;
            // Reuse the cached unmanaged object at the lower depth.
            unmanagedObject = (DeletedEntry) cachedObject.object;
            // The entry now records the shallower depth, so a later call at this depth or deeper
            // reuses the copy without refilling it.
            cachedObject.minDepth = currentDepth;
        }
        // Copy basic fields.

        final Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Every field is read through the managed getters, which check validity first, so copying
        // from a closed Realm fails on the first read.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());

        // Set unmanaged values
        unmanagedObject.realmSet$date(realmObject.realmGet$date());
        unmanagedObject.realmSet$entityId(realmObject.realmGet$entityId());
        unmanagedObject.realmSet$entityType(realmObject.realmGet$entityType());
        unmanagedObject.realmSet$dayLogId(realmObject.realmGet$dayLogId());

        return unmanagedObject;
    }

    /**
     * Writes every field of newObject onto the row that realmObject is already bound to and
     * returns that same proxy; copyOrUpdate calls it only after a row with the matching id was
     * found.
     */
    static DeletedEntry c(Realm realm, DeletedEntryColumnInfo columnInfo, DeletedEntry realmObject, DeletedEntry newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(DeletedEntry.class), flags);
        // The id value is passed along with the other four columns, so the builder holds a full
        // set of values for the existing row.
        builder.addString(columnInfo.e, newObject.realmGet$id());
        builder.addDate(columnInfo.f, newObject.realmGet$date());
        builder.addString(columnInfo.g, newObject.realmGet$entityId());
        builder.addString(columnInfo.h, newObject.realmGet$entityType());
        builder.addString(columnInfo.i, newObject.realmGet$dayLogId());
        // This call updates the existing object in place rather than creating a new row, so
        // realmObject stays bound to a row that now holds the new values.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object yields a fixed string, so no getter is called on a deleted or closed
        // row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output format example: DeletedEntry =
        // proxy[{id:x},{date:...},{entityId:y},{entityType:z},{dayLogId:w}].
        StringBuilder stringBuilder = new StringBuilder("DeletedEntry = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        stringBuilder.append(realmGet$date());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{entityId:");
        stringBuilder.append(realmGet$entityId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{entityType:");
        stringBuilder.append(realmGet$entityType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dayLogId:");
        stringBuilder.append(realmGet$dayLogId());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash uses the Realm path, the table name and the object key, the same values equals
        // compares, so equal proxies always hash alike.
        String realmName = b.getRealm$realm().getPath();
        String tableName = b.getRow$realm().getTable().getName();
        long rowIndex = b.getRow$realm().getObjectKey();

        // The 17-and-31 scheme mixes the three parts so that proxies differing in any one part
        // usually differ in hash.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XORing its high half into its low half; for example,
        // key 5 gives 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another proxy of exactly this class can be equal; a plain unmanaged DeletedEntry
        // never is.
        if (o == null || getClass() != o.getClass()) return false;

        DeletedEntryRealmProxy aDeletedEntry = (DeletedEntryRealmProxy)o;

        BaseRealm realm = b.getRealm$realm();
        BaseRealm otherRealm = aDeletedEntry.b.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // The paths are compared null-safely, so two null paths count as a match here.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen proxy and a live proxy of the same row are treated as different objects.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Both Realms must be at the same version, so proxies of one row seen at different
        // versions are not equal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = b.getRow$realm().getTable().getName();
        String otherTableName = aDeletedEntry.b.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // After the Realm and table checks, equality comes down to both proxies pointing at the
        // same object key.
        return b.getRow$realm().getObjectKey() == aDeletedEntry.b.getRow$realm().getObjectKey();
    }
}
