/*
 * Maps the POSDistributor model onto a Realm table: an int primary key id, ints distId and typeId,
 * a nullable string name and a link to one POSInfo. An instance is a managed proxy whose accessors
 * read and write its bound row through the state in b, using column keys from a. The static
 * methods bring unmanaged objects in: copyOrUpdate picks copy for a new row or c to overwrite the
 * row found by id, insert and insertOrUpdate write rows directly, and createDetachedCopy reads one
 * back out. A cache map shared with POSInfo calls maps an object reached twice to one row or copy.
 */
package io.realm;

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

public class POSDistributorRealmProxy extends com.bridabex.subtemp.realm.pojos.POSDistributor
    implements RealmObjectProxy {

    /**
     * Holds the native column keys for the five persisted fields, looked up by name in the schema:
     * e for id, f for distId, g for name, h for typeId and i for posInfo.
     */
    static final class POSDistributorColumnInfo extends ColumnInfo {
        long e;
        long f;
        long g;
        long h;
        long i;

        POSDistributorColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for the five columns registered below; each addColumnDetails call returns the
            // key stored in the matching field.
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("POSDistributor");
            this.e = addColumnDetails("id", "id", objectSchemaInfo);
            this.f = addColumnDetails("distId", "distId", objectSchemaInfo);
            this.g = addColumnDetails("name", "name", objectSchemaInfo);
            this.h = addColumnDetails("typeId", "typeId", objectSchemaInfo);
            this.i = addColumnDetails("posInfo", "posInfo", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final POSDistributorColumnInfo src1 = (POSDistributorColumnInfo) src;
            final POSDistributorColumnInfo dst1 = (POSDistributorColumnInfo) dst;
            dst1.e = src1.e;
            dst1.f = src1.f;
            dst1.g = src1.g;
            dst1.h = src1.h;
            dst1.i = src1.i;
        }
    }

    /**
     * Expected schema for this model, built once at class load by a() and handed out by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo c = a();

    /**
     * Column keys of the Realm this proxy belongs to, taken from the thread's object context in
     * realm$injectObjectContext.
     */
    private POSDistributorColumnInfo a;
    /**
     * Per-proxy state holding the owning Realm, the bound row and the construction flags; it stays
     * null until realm$injectObjectContext runs.
     */
    private ProxyState<com.bridabex.subtemp.realm.pojos.POSDistributor> b;

    /**
     * b must already be set when this body runs, so the thread's object context has to be filled
     * first, as b(BaseRealm, Row) and copyOrUpdate do; ending construction here switches the
     * setters from the default-value path to normal row writes.
     */
    POSDistributorRealmProxy() {
        b.setConstructionFinished();
    }

    /**
     * Binds the proxy to the realm, row, column info and flags the caller placed in the
     * thread-local object context; the early return keeps the first binding when the call is
     * repeated.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.b != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.a = (POSDistributorColumnInfo) context.getColumnInfo();
        this.b = new ProxyState<com.bridabex.subtemp.realm.pojos.POSDistributor>(this);
        b.setRealm$realm(context.getRealm());
        b.setRow$realm(context.getRow());
        b.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        b.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public int realmGet$id() {
        // checkIfValid runs before every read so a closed or invalid Realm fails before the row is
        // touched; the stored long is narrowed to int, matching the int values the setters write.
        b.getRealm$realm().checkIfValid();
        return (int) b.getRow$realm().getLong(a.e);
    }

    /**
     * The primary key is written only when the row is created, so during construction the call
     * does nothing, and once construction has finished any call throws RealmException, even with
     * the current value.
     */
    @Override
    public void realmSet$id(int value) {
        if (!b.isUnderConstruction()) {
            b.getRealm$realm().checkIfValid();
            throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public int realmGet$distId() {
        b.getRealm$realm().checkIfValid();
        return (int) b.getRow$realm().getLong(a.f);
    }

    /**
     * Two paths: under construction the value is written only when default values are accepted,
     * and then with the default-value flag set; afterwards it is a plain row write after checking
     * the Realm. The name and typeId setters follow the same pattern.
     */
    @Override
    public void realmSet$distId(int value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = b.getRow$realm();
            row$realm.getTable().setLong(a.f, row$realm.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        b.getRow$realm().setLong(a.f, value);
    }

    @Override
    public String realmGet$name() {
        b.getRealm$realm().checkIfValid();
        return b.getRow$realm().getString(a.g);
    }

    @Override
    public void realmSet$name(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = b.getRow$realm();
            // During construction a null name becomes a null cell; name is the only scalar column
            // the schema leaves nullable.
            if (value == null) {
                row$realm.getTable().setNull(a.g, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(a.g, row$realm.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.g);
            return;
        }
        b.getRow$realm().setString(a.g, value);
    }

    @Override
    public int realmGet$typeId() {
        b.getRealm$realm().checkIfValid();
        return (int) b.getRow$realm().getLong(a.h);
    }

    @Override
    public void realmSet$typeId(int value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = b.getRow$realm();
            row$realm.getTable().setLong(a.h, row$realm.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        b.getRow$realm().setLong(a.h, value);
    }

    @Override
    public com.bridabex.subtemp.realm.pojos.POSInfo realmGet$posInfo() {
        b.getRealm$realm().checkIfValid();
        // A null link gives null; otherwise the linked row is wrapped in a POSInfo proxy of the
        // same Realm with no excluded fields.
        if (b.getRow$realm().isNullLink(a.i)) {
            return null;
        }
        return b.getRealm$realm().get(com.bridabex.subtemp.realm.pojos.POSInfo.class, b.getRow$realm().getLink(a.i), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$posInfo(com.bridabex.subtemp.realm.pojos.POSInfo value) {
        final Realm realm = (Realm) b.getRealm$realm();
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            // Fields listed as excluded in the object context are left untouched during
            // construction.
            if (b.getExcludeFields$realm().contains("posInfo")) {
                return;
            }
            // An unmanaged POSInfo is first copied into this Realm, inserting or updating by its
            // own key, so the link can point at a stored row.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }

            final Row row$realm = b.getRow$realm();
            if (value == null) {
                row$realm.nullifyLink(a.i);
                return;
            }
            // checkValidObject validates the target before its row's object key is stored in the
            // link column.
            b.checkValidObject(value);
            row$realm.getTable().setLink(a.i, row$realm.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().nullifyLink(a.i);
            return;
        }
        // Same check on the normal path, after which the link is set to the target row's object
        // key.
        b.checkValidObject(value);
        b.getRow$realm().setLink(a.i, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Declares five persisted properties and no computed ones; id is flagged as primary key, id,
     * distId and typeId are required, name is optional and posInfo links to the POSInfo class.
     */
    private static OsObjectSchemaInfo a() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "POSDistributor", false, 5, 0);
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty("", "distId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "typeId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("", "posInfo", RealmFieldType.OBJECT, "POSInfo");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return c;
    }

    public static POSDistributorColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new POSDistributorColumnInfo(schemaInfo);
    }

    // Creates a managed proxy for the given row using a temporary object context.
    static POSDistributorRealmProxy b(BaseRealm realm, Row row) {
        // The thread-local context is filled before the constructor runs so the new proxy binds to
        // row when realm$injectObjectContext reads it; acceptDefaultValue is false, so setters
        // called during construction are ignored.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.bridabex.subtemp.realm.pojos.POSDistributor.class), false, Collections.<String>emptyList());
        POSDistributorRealmProxy obj = new POSDistributorRealmProxy();
        // Cleared right after construction so a later proxy built on this thread does not pick up
        // this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed POSDistributor for object: the object itself when it already lives in this
     * Realm, a cached proxy when it was handled earlier in the same call tree, the existing row
     * overwritten by c when update is true and the id is found, or else a new row from copy.
     * Example: update true and id 7 stored at object key 42 gives a proxy on row 42 filled by c;
     * with id 7 absent, findFirstLong returns -1 and copy runs.
     */
    public static com.bridabex.subtemp.realm.pojos.POSDistributor copyOrUpdate(Realm realm, POSDistributorColumnInfo columnInfo, com.bridabex.subtemp.realm.pojos.POSDistributor object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are copied like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                // A live object from a Realm on another thread is rejected before anything is
                // written.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object already lives in this Realm, so it is returned
                // unchanged; a different path on the same thread falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.bridabex.subtemp.realm.pojos.POSDistributor) cachedRealmObject;
        }

        POSDistributorRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.bridabex.subtemp.realm.pojos.POSDistributor.class);
            long objKey = table.findFirstLong(columnInfo.e, object.realmGet$id());
            // No row has this id, so the call falls back to copy, which creates one.
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                // The proxy goes into the cache before c runs so nested POSInfo copies that come
                // back to this object reuse it; finally clears the thread-local context even if
                // construction throws.
                try {
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new POSDistributorRealmProxy();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? c(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row with all scalar fields set in one step through OsObjectBuilder, then sets
     * the posInfo link through the managed setter on the new proxy.
     */
    public static com.bridabex.subtemp.realm.pojos.POSDistributor copy(Realm realm, POSDistributorColumnInfo columnInfo, com.bridabex.subtemp.realm.pojos.POSDistributor newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.bridabex.subtemp.realm.pojos.POSDistributor) cachedRealmObject;
        }

        Table table = realm.getTable(com.bridabex.subtemp.realm.pojos.POSDistributor.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addInteger(columnInfo.e, newObject.realmGet$id());
        builder.addInteger(columnInfo.f, newObject.realmGet$distId());
        builder.addString(columnInfo.g, newObject.realmGet$name());
        builder.addInteger(columnInfo.h, newObject.realmGet$typeId());

        // The cache entry is added before posInfo is followed, so a POSInfo graph that points back
        // to this object resolves to managedCopy instead of copying it again.
        POSDistributorRealmProxy managedCopy = b(realm, builder.createNewObject());
        cache.put(newObject, managedCopy);

        com.bridabex.subtemp.realm.pojos.POSInfo posInfoObj = newObject.realmGet$posInfo();
        if (posInfoObj == null) {
            managedCopy.realmSet$posInfo(null);
        } else {
            // A POSInfo already copied in this call is reused; otherwise it is copied or updated
            // through its own proxy, passing update through.
            com.bridabex.subtemp.realm.pojos.POSInfo cachePosInfo = (com.bridabex.subtemp.realm.pojos.POSInfo) cache.get(posInfoObj);
            if (cachePosInfo != null) {
                managedCopy.realmSet$posInfo(cachePosInfo);
            } else {
                managedCopy.realmSet$posInfo(POSInfoRealmProxy.copyOrUpdate(realm, (POSInfoRealmProxy.POSInfoColumnInfo) realm.getSchema().getColumnInfo(com.bridabex.subtemp.realm.pojos.POSInfo.class), posInfoObj, update, cache, flags));
            }
        }

        return managedCopy;
    }

    // Writes the values of newObject over the existing row of realmObject.
    static com.bridabex.subtemp.realm.pojos.POSDistributor c(Realm realm, POSDistributorColumnInfo columnInfo, com.bridabex.subtemp.realm.pojos.POSDistributor realmObject, com.bridabex.subtemp.realm.pojos.POSDistributor newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(com.bridabex.subtemp.realm.pojos.POSDistributor.class);
        // All five fields, including id and the link, are collected into one builder and written
        // in a single update of the existing row matched by primary key.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.e, newObject.realmGet$id());
        builder.addInteger(columnInfo.f, newObject.realmGet$distId());
        builder.addString(columnInfo.g, newObject.realmGet$name());
        builder.addInteger(columnInfo.h, newObject.realmGet$typeId());
        com.bridabex.subtemp.realm.pojos.POSInfo posInfoObj = newObject.realmGet$posInfo();
        if (posInfoObj == null) {
            builder.addNull(columnInfo.i);
        } else {
            com.bridabex.subtemp.realm.pojos.POSInfo cachePosInfo = (com.bridabex.subtemp.realm.pojos.POSInfo) cache.get(posInfoObj);
            if (cachePosInfo != null) {
                builder.addObject(columnInfo.i, cachePosInfo);
            } else {
                // A nested POSInfo is copied with update true here, whatever update value led to
                // this method.
                builder.addObject(columnInfo.i, POSInfoRealmProxy.copyOrUpdate(realm, (POSInfoRealmProxy.POSInfoColumnInfo) realm.getSchema().getColumnInfo(com.bridabex.subtemp.realm.pojos.POSInfo.class), posInfoObj, true, cache, flags));
            }
        }

        builder.updateExistingTopLevelObject();
        // The proxy passed in is returned as is, since it already views the row just updated.
        return realmObject;
    }

    /**
     * Builds an unmanaged copy, following links while currentDepth does not exceed maxDepth; past
     * that, or for null input, it returns null. Example: maxDepth 0 at currentDepth 0 copies this
     * object and requests posInfo at depth 1, and a call at depth 1 with maxDepth 0 returns null
     * here.
     */
    public static com.bridabex.subtemp.realm.pojos.POSDistributor createDetachedCopy(com.bridabex.subtemp.realm.pojos.POSDistributor realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.bridabex.subtemp.realm.pojos.POSDistributor unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.bridabex.subtemp.realm.pojos.POSDistributor();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.bridabex.subtemp.realm.pojos.POSDistributor) cachedObject.object;
            }
            // Seen before only at a deeper level, for example first at depth 3 and now at depth 1:
            // the same unmanaged object is refilled and minDepth lowered so its links are followed
            // further.
            unmanagedObject = (com.bridabex.subtemp.realm.pojos.POSDistributor) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$distId(realmObject.realmGet$distId());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$typeId(realmObject.realmGet$typeId());
        // currentDepth + 1 marks the link as one level deeper, and passing the same cache lets a
        // POSInfo reached twice map to one unmanaged copy.
        unmanagedObject.realmSet$posInfo(POSInfoRealmProxy.createDetachedCopy(realmObject.realmGet$posInfo(), currentDepth + 1, maxDepth, cache));
        return unmanagedObject;
    }

    /**
     * Writes object as a new row through native setters without creating proxies and returns its
     * object key; a non-frozen object already managed by this Realm just returns its existing key.
     * An id already present throws, so inserting two objects with id 5 fails on the second.
     */
    public static long insert(Realm realm, com.bridabex.subtemp.realm.pojos.POSDistributor object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy)object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.bridabex.subtemp.realm.pojos.POSDistributor.class);
        long tableNativePtr = table.getNativePtr();
        POSDistributorColumnInfo columnInfo = (POSDistributorColumnInfo) realm.getSchema().getColumnInfo(com.bridabex.subtemp.realm.pojos.POSDistributor.class);
        long pkColumnIndex = columnInfo.e;
        Object primaryKeyValue = object.realmGet$id();
        // nativeFindFirstInt returns -1 when no row holds this id, and only that case creates a
        // row.
        long objKey = ((primaryKeyValue != null) ? Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id()) : -1L);
        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is recorded before the link is followed so cache lookups during the POSInfo step
        // can find this row.
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, object.realmGet$distId(), false);
        String realmGet$name = object.realmGet$name();
        // A null name is skipped, leaving the new row's cell at its default.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, realmGet$name, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.h, objKey, object.realmGet$typeId(), false);

        com.bridabex.subtemp.realm.pojos.POSInfo posInfoObj = object.realmGet$posInfo();
        // A null posInfo leaves the link unset; otherwise the POSInfo row key comes from the cache
        // or from inserting it now.
        if (posInfoObj != null) {
            Long cachePosInfo = cache.get(posInfoObj);
            if (cachePosInfo == null) {
                cachePosInfo = POSInfoRealmProxy.insert(realm, posInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.i, objKey, cachePosInfo, false);
        }
        return objKey;
    }

    /**
     * Like insert, but a row that already has the same id is reused and overwritten instead of
     * causing an exception; returns that row's object key.
     */
    public static long insertOrUpdate(Realm realm, com.bridabex.subtemp.realm.pojos.POSDistributor object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy)object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.bridabex.subtemp.realm.pojos.POSDistributor.class);
        long tableNativePtr = table.getNativePtr();
        POSDistributorColumnInfo columnInfo = (POSDistributorColumnInfo) realm.getSchema().getColumnInfo(com.bridabex.subtemp.realm.pojos.POSDistributor.class);
        long pkColumnIndex = columnInfo.e;
        long objKey = ((Integer.valueOf(object.realmGet$id()) != null) ? Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id()) : -1L);
        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, object.realmGet$distId(), false);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, realmGet$name, false);
        } else {
            // The row may already exist, so a null name is cleared explicitly instead of skipped
            // as in insert.
            Table.nativeSetNull(tableNativePtr, columnInfo.g, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.h, objKey, object.realmGet$typeId(), false);

        com.bridabex.subtemp.realm.pojos.POSInfo posInfoObj = object.realmGet$posInfo();
        if (posInfoObj != null) {
            Long cachePosInfo = cache.get(posInfoObj);
            if (cachePosInfo == null) {
                cachePosInfo = POSInfoRealmProxy.insertOrUpdate(realm, posInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.i, objKey, cachePosInfo, false);
        } else {
            // Likewise a link already stored on an existing row is cleared when posInfo is null.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.i, objKey);
        }
        return objKey;
    }

    /**
     * Inserts every POSDistributor from the iterator with the same row rules as single insert,
     * fetching table and column info once for the batch; an id already stored, including one
     * repeated by a different object within the batch, throws.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.bridabex.subtemp.realm.pojos.POSDistributor.class);
        long tableNativePtr = table.getNativePtr();
        POSDistributorColumnInfo columnInfo = (POSDistributorColumnInfo) realm.getSchema().getColumnInfo(com.bridabex.subtemp.realm.pojos.POSDistributor.class);
        long pkColumnIndex = columnInfo.e;
        com.bridabex.subtemp.realm.pojos.POSDistributor object = null;
        while (objects.hasNext()) {
            object = (com.bridabex.subtemp.realm.pojos.POSDistributor) objects.next();
            // Objects already in the cache, whether from this batch or from nested calls, are
            // skipped so each is written once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy)object;
                // An object managed by this Realm only records its existing key.
                if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            Object primaryKeyValue = object.realmGet$id();
            long objKey = ((primaryKeyValue != null) ? Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id()) : -1L);
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, object.realmGet$distId(), false);
            String realmGet$name = object.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, realmGet$name, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.h, objKey, object.realmGet$typeId(), false);

            com.bridabex.subtemp.realm.pojos.POSInfo posInfoObj = object.realmGet$posInfo();
            if (posInfoObj != null) {
                Long cachePosInfo = cache.get(posInfoObj);
                if (cachePosInfo == null) {
                    cachePosInfo = POSInfoRealmProxy.insert(realm, posInfoObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.i, objKey, cachePosInfo, false);
            }
        }
    }

    /**
     * Batch form of insertOrUpdate: rows with a matching id are overwritten, others are created,
     * and a null name or posInfo clears the stored value.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.bridabex.subtemp.realm.pojos.POSDistributor.class);
        long tableNativePtr = table.getNativePtr();
        POSDistributorColumnInfo columnInfo = (POSDistributorColumnInfo) realm.getSchema().getColumnInfo(com.bridabex.subtemp.realm.pojos.POSDistributor.class);
        long pkColumnIndex = columnInfo.e;
        com.bridabex.subtemp.realm.pojos.POSDistributor object = null;
        while (objects.hasNext()) {
            object = (com.bridabex.subtemp.realm.pojos.POSDistributor) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy)object;
                if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long objKey = ((Integer.valueOf(object.realmGet$id()) != null) ? Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id()) : -1L);
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
            }
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, object.realmGet$distId(), false);
            String realmGet$name = object.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.h, objKey, object.realmGet$typeId(), false);

            com.bridabex.subtemp.realm.pojos.POSInfo posInfoObj = object.realmGet$posInfo();
            if (posInfoObj != null) {
                Long cachePosInfo = cache.get(posInfoObj);
                if (cachePosInfo == null) {
                    cachePosInfo = POSInfoRealmProxy.insertOrUpdate(realm, posInfoObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.i, objKey, cachePosInfo, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.i, objKey);
            }
        }
    }

    /**
     * Formats the five fields as {field:value} pairs inside POSDistributor = proxy[...]; posInfo
     * shows only as POSInfo or null, so linked objects are not expanded, and an invalid object
     * gives Invalid object without reading its row.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("POSDistributor = proxy[");
        stringBuilder.append("{").append("id").append(":");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("distId").append(":");
        stringBuilder.append(realmGet$distId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("name").append(":");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("typeId").append(":");
        stringBuilder.append(realmGet$typeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("posInfo").append(":");
        stringBuilder.append(realmGet$posInfo() != null ? "POSInfo" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes b so other proxies and the copy and insert paths can reach this object's Realm and
     * row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return b;
    }

}
