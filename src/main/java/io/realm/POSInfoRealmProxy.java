/*
 * Maps the POSInfo model onto a Realm table that has an integer primary key "id" and a nullable
 * link "store" to a Store row. A proxy is bound to its row through a thread-local object context,
 * which realm$injectObjectContext reads. After that, the getters and setters read and write the
 * row through cached column indices. Static helpers copy unmanaged objects into a Realm, with
 * copyOrUpdate choosing between update and copy. Others build detached copies down to a depth
 * limit or bulk-insert through native table calls. Each helper threads a shared identity cache, so
 * an object reached twice maps to one row, and Store links recurse through StoreRealmProxy.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.POSInfo;
import com.bridabex.subtemp.realm.pojos.Store;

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

public class POSInfoRealmProxy extends POSInfo
    implements RealmObjectProxy {

    /**
     * Holds the column indices of the two POSInfo properties. They are resolved by name from the
     * schema, so the accessors can address cells without string lookups.
     */
    static final class POSInfoColumnInfo extends ColumnInfo {
        long idColumnIndex;
        long storeColumnIndex;

        POSInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 2 matches the two columns registered below.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("POSInfo");
            this.idColumnIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.storeColumnIndex = addColumnDetails("store", "store", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final POSInfoColumnInfo src = (POSInfoColumnInfo) rawSrc;
            final POSInfoColumnInfo dst = (POSInfoColumnInfo) rawDst;
            dst.idColumnIndex = src.idColumnIndex;
            dst.storeColumnIndex = src.storeColumnIndex;
        }
    }

    /**
     * Built once when the class loads and shared by every instance, so it describes the expected
     * table layout rather than any one realm's actual schema.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchema();

    /**
     * Stays null until realm$injectObjectContext runs; every accessor below dereferences it
     * without a check.
     */
    private POSInfoColumnInfo columnInfo;
    /**
     * Carries the realm, row and default-value options this proxy was bound to.
     */
    private ProxyState<POSInfo> proxyState;

    /**
     * Callers set the thread-local object context before constructing, as newProxyInstance and
     * copyOrUpdate do. Marking construction finished then makes later setter calls write through
     * instead of being treated as defaults.
     */
    POSInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection idempotent: a second call keeps the first binding rather than rebinding
        // to whatever the context now holds.
        if (this.proxyState != null) {
            return;
        }

        // The context must already be filled by the caller, because realm, row, column info and
        // default handling are all taken from it here.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (POSInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<POSInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        // Fails fast if the owning realm is no longer valid, before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a 64-bit integer and the cast narrows it to int, so a stored value
        // outside int range would wrap.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColumnIndex);
    }

    @Override
    public void realmSet$id(int value) {
        // The key is fixed when the row is created, through createRowWithPrimaryKey or the object
        // builder, so assignments made while constructing the proxy are dropped.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field is ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction, every assignment is rejected, even one that equals the current
        // value.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public Store realmGet$store() {
        proxyState.getRealm$realm().checkIfValid();
        // A null link yields a null Store rather than a proxy over a missing row.
        if (proxyState.getRow$realm().isNullLink(columnInfo.storeColumnIndex)) {
            return null;
        }
        // Wraps the linked row key in a Store proxy from the same realm. The false and the empty
        // list mean defaults are not accepted and no fields are excluded.
        return proxyState.getRealm$realm().get(Store.class, proxyState.getRow$realm().getLink(columnInfo.storeColumnIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$store(Store value) {
        // The cast assumes a typed Realm, which is needed for copyToRealmOrUpdate in the
        // construction branch.
        Realm realm = (Realm) proxyState.getRealm$realm();

        // While constructing, the value counts as a default. It is written only if the context
        // accepts defaults and "store" is not among the excluded fields.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("store")) {
                return;
            }
            // An unmanaged Store is first copied or merged into this realm, so that it has a row
            // key to link to.
            if (value != null && !RealmObject.isManaged(value)) {
                value = (Store) realm.copyToRealmOrUpdate(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.storeColumnIndex);
            } else {
                proxyState.checkValidObject(value);
                // The link is set through the table with the final flag true, which marks the
                // write as a default value.
                row.getTable().setLink(columnInfo.storeColumnIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.storeColumnIndex);
        } else {
            // Rejects a Store that is not a valid managed object before its row key is read.
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.storeColumnIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Declares 2 persisted and 0 computed properties for a non-embedded class. "id" is the integer
     * primary key, and "store" is an object link whose target class is Store.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchema() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "POSInfo", false, 2, 0);
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedLinkProperty("", "store", RealmFieldType.OBJECT, "Store");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static POSInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new POSInfoColumnInfo(schemaInfo);
    }

    /**
     * Walks links only down to maxDepth. The cache maps each managed object to its copy and the
     * shallowest depth it was filled at. Example: with maxDepth 1, the POSInfo is copied at depth
     * 0 and its Store at depth 1, and any links of that Store at depth 2 become null.
     */
    public static POSInfo createDetachedCopy(POSInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past the limit, or with null input, the result is null, which the parent copy stores as
        // a null link.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        POSInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new POSInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        } else {
            // A copy already filled at this depth or a shallower one is reused as is. Example: an
            // object cached with minDepth 2 and reached again at depth 1 gets minDepth 1 and has
            // its fields copied again, so links cut off earlier can now reach one level deeper.
            if (currentDepth >= cachedObject.minDepth) {
                return (POSInfo) cachedObject.object;
            }
            unmanagedObject = (POSInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        POSInfo realmObjectSource = (POSInfo) realmObject;
        Realm realm$realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // The id is a plain value and is copied directly onto the unmanaged object.
        unmanagedObject.realmSet$id(realmObjectSource.realmGet$id());

        // Deep copy of store
        unmanagedObject.realmSet$store(StoreRealmProxy.createDetachedCopy(realmObjectSource.realmGet$store(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Writes all of newObject's fields onto the existing row whose id matches. It returns the
     * proxy passed in, which is already bound to that row.
     */
    static POSInfo update(Realm realm, POSInfoColumnInfo columnInfo, POSInfo realmObject, POSInfo newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(POSInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.idColumnIndex, newObject.realmGet$id());

        Store storeObj = newObject.realmGet$store();
        if (storeObj == null) {
            builder.addNull(columnInfo.storeColumnIndex);
        } else {
            // Reuses a Store already copied in this operation, so one Store object maps to one
            // row.
            Store cachestore = (Store) cache.get(storeObj);
            if (cachestore != null) {
                builder.addObject(columnInfo.storeColumnIndex, cachestore);
            } else {
                // Otherwise the Store is copied or merged with update forced to true, whatever the
                // caller asked for.
                builder.addObject(columnInfo.storeColumnIndex, StoreRealmProxy.copyOrUpdate(realm, (StoreRealmProxy.StoreColumnInfo) realm.getSchema().getColumnInfo(Store.class), storeObj, true, cache, flags));
            }
        }

        // Applies the collected values to the existing row located by the id column.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted object, or one whose realm is closed, prints fixed text instead of reading its
        // cells.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("POSInfo = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{store:");
        // Reports only whether a link exists and does not print the Store's own fields, so cycles
        // between objects cannot recurse here.
        stringBuilder.append(realmGet$store() != null ? "Store" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Inserts a new row holding the id, then fills in links. Returns an earlier copy if this
     * object was already handled in the same operation.
     */
    public static POSInfo copy(Realm realm, POSInfoColumnInfo columnInfo, POSInfo newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (POSInfo) cachedRealmObject;
        }

        Table table = realm.getTable(POSInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.idColumnIndex, newObject.realmGet$id());

        // createNewObject inserts the row. The proxy is bound to that row with defaults ignored.
        POSInfoRealmProxy realmObjectCopy = (POSInfoRealmProxy) newProxyInstance(realm, builder.createNewObject());
        // Cached before the links are followed, so a Store that leads back to this object resolves
        // to this proxy instead of recursing without end.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects
        Store storeObj = newObject.realmGet$store();
        if (storeObj == null) {
            // Construction is finished at this point, so the setters take their direct-write
            // branch.
            realmObjectCopy.realmSet$store(null);
        } else {
            Store cachestore = (Store) cache.get(storeObj);
            if (cachestore != null) {
                realmObjectCopy.realmSet$store(cachestore);
            } else {
                realmObjectCopy.realmSet$store(StoreRealmProxy.copyOrUpdate(realm, (StoreRealmProxy.StoreColumnInfo) realm.getSchema().getColumnInfo(Store.class), storeObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    public static POSInfo copyOrUpdate(Realm realm, POSInfoColumnInfo columnInfo, POSInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // For an object already managed by a live, non-frozen realm, a different thread raises an
        // exception and the same file path returns the object unchanged without copying.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already copied in this operation returns that earlier result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (POSInfo) cachedRealmObject;
        }

        POSInfo realmObject = null;
        boolean canUpdate = update;
        // With update requested, look up the id first; if there is no match, fall back to a plain
        // copy.
        if (canUpdate) {
            Table table = realm.getTable(POSInfo.class);
            long pkColumnIndex = columnInfo.idColumnIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Binds the next proxy to the found row. The finally block clears the context
                    // even if construction throws, so later constructions on this thread do not
                    // pick it up.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new POSInfoRealmProxy();
                    // Cached before update runs, so links that lead back to this object resolve to
                    // the same proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Example: with update true and an existing row for id 7, update overwrites that row. With
        // update false, or when no row has id 7, copy inserts a new row.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Binds a new proxy to the given row with defaults ignored, then clears the context for the
     * next construction on this thread.
     */
    static POSInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(POSInfo.class), false, Collections.<String>emptyList());
        POSInfoRealmProxy obj = new POSInfoRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Writes one object through native calls and returns its row key. An object already managed by
     * this realm just returns its existing key.
     */
    public static long insert(Realm realm, POSInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(POSInfo.class);
        long tableNativePtr = table.getNativePtr();
        POSInfoColumnInfo columnInfo = (POSInfoColumnInfo) realm.getSchema().getColumnInfo(POSInfo.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$id();
        // Boxing an int never yields null, so the lookup always runs.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        // When a row with this id already exists, insert reports it as a duplicate key instead of
        // overwriting it.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before following the store link, so a Store insert that refers back to this
        // object finds this row key.
        cache.put(object, rowIndex);

        Store storeObj = object.realmGet$store();
        if (storeObj != null) {
            Long cachestore = cache.get(storeObj);
            if (cachestore == null) {
                cachestore = StoreRealmProxy.insert(realm, storeObj, cache);
            }
            // A null store writes nothing here, whereas insertOrUpdate explicitly clears the link.
            Table.nativeSetLink(tableNativePtr, columnInfo.storeColumnIndex, rowIndex, cachestore, false);
        }
        return rowIndex;
    }

    /**
     * Works like insert, except that an existing row with the same id is reused and its store link
     * is overwritten.
     */
    public static long insertOrUpdate(Realm realm, POSInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(POSInfo.class);
        long tableNativePtr = table.getNativePtr();
        POSInfoColumnInfo columnInfo = (POSInfoColumnInfo) realm.getSchema().getColumnInfo(POSInfo.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        long rowIndex = Table.NO_MATCH;
        if (Integer.valueOf(object.realmGet$id()) != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        // A row found with the same id is kept, so only its link is rewritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        cache.put(object, rowIndex);

        Store storeObj = object.realmGet$store();
        if (storeObj != null) {
            Long cachestore = cache.get(storeObj);
            if (cachestore == null) {
                cachestore = StoreRealmProxy.insertOrUpdate(realm, storeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.storeColumnIndex, rowIndex, cachestore, false);
        } else {
            // Clears the link, so a reused row does not keep a Store that the new object no longer
            // has.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.storeColumnIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. The native pointer and column info are fetched once, and each object
     * then follows the single-object steps.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(POSInfo.class);
        long tableNativePtr = table.getNativePtr();
        POSInfoColumnInfo columnInfo = (POSInfoColumnInfo) realm.getSchema().getColumnInfo(POSInfo.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        POSInfo object = null;
        while (objects.hasNext()) {
            // The cast assumes the iterator yields only POSInfo objects.
            object = (POSInfo) objects.next();
            // Objects already written in this batch, or by a linked insert, are skipped, so
            // duplicates in the iterator produce no second row.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this realm only has its key recorded, so later links can
                    // point to it.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Store storeObj = object.realmGet$store();
            if (storeObj != null) {
                Long cachestore = cache.get(storeObj);
                if (cachestore == null) {
                    cachestore = StoreRealmProxy.insert(realm, storeObj, cache);
                }
                // The link uses the Store's row key, which comes either from the cache or from the
                // recursive insert just above.
                Table.nativeSetLink(tableNativePtr, columnInfo.storeColumnIndex, rowIndex, cachestore, false);
            }
        }
    }

    /**
     * Batch form of insertOrUpdate, which shares one native pointer and one column lookup across
     * all objects.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(POSInfo.class);
        long tableNativePtr = table.getNativePtr();
        POSInfoColumnInfo columnInfo = (POSInfoColumnInfo) realm.getSchema().getColumnInfo(POSInfo.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        POSInfo object = null;
        while (objects.hasNext()) {
            object = (POSInfo) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            // The boxed Integer is never null, so every object's id is looked up.
            if (Integer.valueOf(object.realmGet$id()) != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
            }
            cache.put(object, rowIndex);
            Store storeObj = object.realmGet$store();
            if (storeObj != null) {
                Long cachestore = cache.get(storeObj);
                if (cachestore == null) {
                    cachestore = StoreRealmProxy.insertOrUpdate(realm, storeObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.storeColumnIndex, rowIndex, cachestore, false);
            } else {
                // A null store clears any link the reused row had before.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.storeColumnIndex, rowIndex);
            }
        }
    }
}
