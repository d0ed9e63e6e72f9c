/*
 * Binds the DynamicMeasureInfo model to a Realm database row. Getters and setters read and write
 * the row held in proxyState, using column keys that DynamicMeasureInfoColumnInfo looks up once by
 * name. The static helpers move objects into the database in two ways: copyOrUpdate, copy and
 * update go through OsObjectBuilder and return proxies, while insert and insertOrUpdate write
 * straight into the native table and return row keys. Every path shares a per-call cache keyed by
 * source object, so a ProductMeasure reached twice is written once. createDetachedCopy goes the
 * other way and builds unmanaged objects down to a depth limit. A proxy relies on the thread-local
 * BaseRealm.objectContext being filled just before it is constructed and cleared afterwards.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.DynamicMeasureInfo;
import com.bridabex.subtemp.realm.pojos.ProductMeasure;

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

public class DynamicMeasureInfoRealmProxy extends DynamicMeasureInfo
    implements RealmObjectProxy {

    /**
     * Holds one column key for each of the nine persisted properties, looked up by name in the
     * DynamicMeasureInfo object schema. Every accessor and static writer indexes rows through
     * these keys, so a property added to the schema needs a field here, a lookup in the
     * constructor and a line in copy.
     */
    static final class DynamicMeasureInfoColumnInfo extends ColumnInfo {
        long idColumnIndex;
        long sourceMeasureCountColumnIndex;
        long sourceMeasureNameColumnIndex;
        long targetMeasureCountColumnIndex;
        long targetMeasureNameColumnIndex;
        long productMeasureIdColumnIndex;
        long customProductMeasureIdColumnIndex;
        long productMeasureColumnIndex;
        long customProductMeasureColumnIndex;

        DynamicMeasureInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // The 9 matches the number of addColumnDetails calls below and the persisted-property
            // count passed to the schema builder in createExpectedObjectSchemaInfo.
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DynamicMeasureInfo");
            // Each call passes the Java field name and then the column name. They are identical
            // here, so renaming a property means changing both strings together with the matching
            // name in createExpectedObjectSchemaInfo.
            this.idColumnIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.sourceMeasureCountColumnIndex = addColumnDetails("sourceMeasureCount", "sourceMeasureCount", objectSchemaInfo);
            this.sourceMeasureNameColumnIndex = addColumnDetails("sourceMeasureName", "sourceMeasureName", objectSchemaInfo);
            this.targetMeasureCountColumnIndex = addColumnDetails("targetMeasureCount", "targetMeasureCount", objectSchemaInfo);
            this.targetMeasureNameColumnIndex = addColumnDetails("targetMeasureName", "targetMeasureName", objectSchemaInfo);
            this.productMeasureIdColumnIndex = addColumnDetails("productMeasure_id", "productMeasure_id", objectSchemaInfo);
            this.customProductMeasureIdColumnIndex = addColumnDetails("customProductMeasure_id", "customProductMeasure_id", objectSchemaInfo);
            this.productMeasureColumnIndex = addColumnDetails("productMeasure", "productMeasure", objectSchemaInfo);
            this.customProductMeasureColumnIndex = addColumnDetails("customProductMeasure", "customProductMeasure", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DynamicMeasureInfoColumnInfo src = (DynamicMeasureInfoColumnInfo) rawSrc;
            final DynamicMeasureInfoColumnInfo dst = (DynamicMeasureInfoColumnInfo) rawDst;
            dst.idColumnIndex = src.idColumnIndex;
            dst.sourceMeasureCountColumnIndex = src.sourceMeasureCountColumnIndex;
            dst.sourceMeasureNameColumnIndex = src.sourceMeasureNameColumnIndex;
            dst.targetMeasureCountColumnIndex = src.targetMeasureCountColumnIndex;
            dst.targetMeasureNameColumnIndex = src.targetMeasureNameColumnIndex;
            dst.productMeasureIdColumnIndex = src.productMeasureIdColumnIndex;
            dst.customProductMeasureIdColumnIndex = src.customProductMeasureIdColumnIndex;
            dst.productMeasureColumnIndex = src.productMeasureColumnIndex;
            dst.customProductMeasureColumnIndex = src.customProductMeasureColumnIndex;
        }
    }

    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo; it
     * describes the table layout these accessors assume.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs. Every accessor dereferences them
     * without a check.
     */
    private DynamicMeasureInfoColumnInfo columnInfo;
    private ProxyState<DynamicMeasureInfo> proxyState;

    /**
     * proxyState must already be set when this line runs. newProxyInstance and copyOrUpdate fill
     * the thread-local object context before calling new, and realm$injectObjectContext copies it
     * into this object. Setter calls made before setConstructionFinished take the
     * under-construction branches.
     */
    DynamicMeasureInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Wraps an existing row in a proxy. The context gets the realm, the row and this class's
     * column info, with acceptDefaultValue false and no excluded fields. Construction picks these
     * up, and clearing afterwards stops a later construction on this thread from reusing this row.
     */
    static DynamicMeasureInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DynamicMeasureInfo.class), false, Collections.<String>emptyList());
        DynamicMeasureInfoRealmProxy obj = new DynamicMeasureInfoRealmProxy();
        objectContext.clear();
        return obj;
    }

    @Override
    public void realm$injectObjectContext() {
        // Injection happens at most once; a second call keeps the realm and row from the first.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes whoever set the context passed DynamicMeasureInfoColumnInfo, as both
        // callers in this class do.
        this.columnInfo = (DynamicMeasureInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DynamicMeasureInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether setter calls made during construction reach the row.
        // Both callers here pass false, so such calls are dropped and the stored values stay as
        // they are.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public int realmGet$id() {
        // checkIfValid runs before every row access and throws if this Realm instance can no
        // longer be used from here.
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a long; the int cast keeps only the low 32 bits, so a stored 4294967301
        // (2^32 + 5) reads back as 5.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColumnIndex);
    }

    @Override
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // After construction any write to the primary key throws, even one equal to the current
        // id. The validity check runs first, so a closed Realm is reported as such rather than as
        // a key change.
        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public double realmGet$sourceMeasureCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.sourceMeasureCountColumnIndex);
    }

    @Override
    public void realmSet$sourceMeasureCount(double value) {
        // During construction a value is written only when default values are accepted. The
        // trailing true on the table write marks it as a default-value write, unlike the plain row
        // write used once construction is finished.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.sourceMeasureCountColumnIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.sourceMeasureCountColumnIndex, value);
    }

    @Override
    public String realmGet$sourceMeasureName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sourceMeasureNameColumnIndex);
    }

    @Override
    public void realmSet$sourceMeasureName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The name column is optional in the schema, so null is stored as a real null instead
            // of being rejected; the same holds after construction below.
            if (value == null) {
                row.getTable().setNull(columnInfo.sourceMeasureNameColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.sourceMeasureNameColumnIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sourceMeasureNameColumnIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sourceMeasureNameColumnIndex, value);
        }
    }

    @Override
    public double realmGet$targetMeasureCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.targetMeasureCountColumnIndex);
    }

    @Override
    public void realmSet$targetMeasureCount(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.targetMeasureCountColumnIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.targetMeasureCountColumnIndex, value);
    }

    @Override
    public String realmGet$targetMeasureName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.targetMeasureNameColumnIndex);
    }

    @Override
    public void realmSet$targetMeasureName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.targetMeasureNameColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.targetMeasureNameColumnIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.targetMeasureNameColumnIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.targetMeasureNameColumnIndex, value);
        }
    }

    @Override
    public int realmGet$productMeasure_id() {
        proxyState.getRealm$realm().checkIfValid();
        // productMeasure_id is a plain integer column. Nothing here ties it to the productMeasure
        // link, so changing one leaves the other untouched.
        return (int) proxyState.getRow$realm().getLong(columnInfo.productMeasureIdColumnIndex);
    }

    @Override
    public void realmSet$productMeasure_id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.productMeasureIdColumnIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.productMeasureIdColumnIndex, value);
    }

    @Override
    public int realmGet$customProductMeasure_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.customProductMeasureIdColumnIndex);
    }

    @Override
    public void realmSet$customProductMeasure_id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.customProductMeasureIdColumnIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.customProductMeasureIdColumnIndex, value);
    }

    @Override
    public ProductMeasure realmGet$productMeasure() {
        proxyState.getRealm$realm().checkIfValid();
        // An empty link yields null. Otherwise the linked row key is turned into a managed
        // ProductMeasure through realm.get, with no excluded fields, so each call returns a fresh
        // accessor for the same row.
        if (proxyState.getRow$realm().isNullLink(columnInfo.productMeasureColumnIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ProductMeasure.class, proxyState.getRow$realm().getLink(columnInfo.productMeasureColumnIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$productMeasure(ProductMeasure value) {
        // The cast to Realm throws if the proxy belongs to another BaseRealm subtype. The instance
        // is used only for copyToRealmOrUpdate in the construction branch.
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Names in the excluded-fields list make construction skip this link entirely, leaving
            // whatever the row already holds.
            if (proxyState.getExcludeFields$realm().contains("productMeasure")) {
                return;
            }
            // A link can only point at a stored row, so an unmanaged value is first copied or
            // updated by primary key into this Realm, and the managed result replaces value.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.productMeasureColumnIndex);
            } else {
                // checkValidObject rejects a value that is not a managed object usable from this
                // proxy's Realm. Only then is its row key read through its own proxyState.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.productMeasureColumnIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Passing null clears the link; the linked ProductMeasure row itself is not deleted.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.productMeasureColumnIndex);
        } else {
            // Unlike the construction branch, an unmanaged value is not copied in here and goes
            // straight to checkValidObject, so callers must pass a managed ProductMeasure.
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.productMeasureColumnIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    @Override
    public ProductMeasure realmGet$customProductMeasure() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.customProductMeasureColumnIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ProductMeasure.class, proxyState.getRow$realm().getLink(columnInfo.customProductMeasureColumnIndex), false, Collections.<String>emptyList());
    }

    /**
     * Mirrors realmSet$productMeasure for the second link, with its own column key and its own
     * name in the excluded-fields check.
     */
    @Override
    public void realmSet$customProductMeasure(ProductMeasure value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("customProductMeasure")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.customProductMeasureColumnIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.customProductMeasureColumnIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.customProductMeasureColumnIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.customProductMeasureColumnIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 9 and 0 are the counts of persisted and computed properties that follow.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DynamicMeasureInfo", false, 9, 0);
        // flags: isPrimaryKey, isIndexed, isRequired
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        // Doubles and integers are required, so they can never hold null. Both strings are
        // optional. No column is indexed, and only id carries the primary-key flag.
        builder.addPersistedProperty("", "sourceMeasureCount", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "sourceMeasureName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "targetMeasureCount", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "targetMeasureName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "productMeasure_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "customProductMeasure_id", RealmFieldType.INTEGER, false, false, true);
        // Both links target the same ProductMeasure class and are single-object references, so
        // each holds at most one row key.
        builder.addPersistedLinkProperty("", "productMeasure", RealmFieldType.OBJECT, "ProductMeasure");
        builder.addPersistedLinkProperty("", "customProductMeasure", RealmFieldType.OBJECT, "ProductMeasure");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against the schema of the opened Realm. The result is what the static
     * writers here later read back through realm.getSchema().getColumnInfo.
     */
    public static DynamicMeasureInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DynamicMeasureInfoColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed DynamicMeasureInfo for object. A live proxy already in this same Realm
     * file comes back unchanged, and a proxy owned by another thread's Realm throws. Frozen
     * proxies fall through and are copied. With update true, a row with the same id is overwritten
     * through update; otherwise, or when no such row exists, copy creates a new one.
     */
    public static DynamicMeasureInfo copyOrUpdate(Realm realm, DynamicMeasureInfoColumnInfo columnInfo, DynamicMeasureInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same path means the object already lives in this file, so there is nothing
                // to copy. A proxy from a different file falls through and is copied by value.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies made earlier in this same operation. A hit
        // returns that proxy, so an object reached twice, or through a cycle, is written once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DynamicMeasureInfo) cachedRealmObject;
        }

        DynamicMeasureInfo realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DynamicMeasureInfo.class);
            long pkColumnIndex = columnInfo.idColumnIndex;
            // Looks up an existing row by the source object's id; NO_MATCH means no row has that
            // key yet.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.realmGet$id());
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // acceptDefaultValue false keeps setter calls during construction from
                    // touching the found row. The finally clears the context even if construction
                    // throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new DynamicMeasureInfoRealmProxy();
                    // The proxy is cached before update runs, so links that lead back to object
                    // resolve to it instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row has this id, so the object is created instead. update is still passed
                // through to copy, so linked ProductMeasures are still matched by their own keys.
                // For example, id 7 absent with update true gives a new row 7, while its links can
                // update existing rows.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static DynamicMeasureInfo copy(Realm realm, DynamicMeasureInfoColumnInfo columnInfo, DynamicMeasureInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again because copy is also called directly, not only from copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DynamicMeasureInfo) cachedRealmObject;
        }

        // The builder collects the scalar values first; flags are passed through to it unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(DynamicMeasureInfo.class), flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColumnIndex, newObject.realmGet$id());
        builder.addDouble(columnInfo.sourceMeasureCountColumnIndex, newObject.realmGet$sourceMeasureCount());
        builder.addString(columnInfo.sourceMeasureNameColumnIndex, newObject.realmGet$sourceMeasureName());
        builder.addDouble(columnInfo.targetMeasureCountColumnIndex, newObject.realmGet$targetMeasureCount());
        builder.addString(columnInfo.targetMeasureNameColumnIndex, newObject.realmGet$targetMeasureName());
        builder.addInteger(columnInfo.productMeasureIdColumnIndex, newObject.realmGet$productMeasure_id());
        builder.addInteger(columnInfo.customProductMeasureIdColumnIndex, newObject.realmGet$customProductMeasure_id());

        // Create the underlying object and cache it before setting any object references
        DynamicMeasureInfo realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Keyed by the source object, so a later reference to newObject within this call gets
        // realmObjectCopy back.
        cache.put(newObject, (RealmObjectProxy) realmObjectCopy);

        // Finally add all fields that reference other Realm objects
        ProductMeasure productMeasureObj = newObject.realmGet$productMeasure();
        // realmObjectCopy has finished construction, so these setter calls take the managed path,
        // which needs a managed value. Each link is therefore resolved through the cache or
        // copyOrUpdate before it is set.
        if (productMeasureObj == null) {
            realmObjectCopy.realmSet$productMeasure(null);
        } else {
            ProductMeasure cacheproductMeasure = (ProductMeasure) cache.get(productMeasureObj);
            if (cacheproductMeasure != null) {
                realmObjectCopy.realmSet$productMeasure(cacheproductMeasure);
            } else {
                // A ProductMeasure not seen yet in this call is copied or updated with the same
                // update flag, cache and flags, so its own links follow the same rules.
                realmObjectCopy.realmSet$productMeasure(ProductMeasureProxy.copyOrUpdate(realm, (ProductMeasureProxy.ProductMeasureColumnInfo) realm.getSchema().getColumnInfo(ProductMeasure.class), productMeasureObj, update, cache, flags));
            }
        }
        ProductMeasure customProductMeasureObj = newObject.realmGet$customProductMeasure();
        if (customProductMeasureObj == null) {
            realmObjectCopy.realmSet$customProductMeasure(null);
        } else {
            ProductMeasure cachecustomProductMeasure = (ProductMeasure) cache.get(customProductMeasureObj);
            if (cachecustomProductMeasure != null) {
                realmObjectCopy.realmSet$customProductMeasure(cachecustomProductMeasure);
            } else {
                realmObjectCopy.realmSet$customProductMeasure(ProductMeasureProxy.copyOrUpdate(realm, (ProductMeasureProxy.ProductMeasureColumnInfo) realm.getSchema().getColumnInfo(ProductMeasure.class), customProductMeasureObj, update, cache, flags));
            }
        }
        return realmObjectCopy;
    }

    /**
     * Writes object straight into the native table without building proxies and returns its row
     * key. A proxy already in this Realm file returns its existing key. Otherwise a new row is
     * created from the id, and an existing row with that id makes the call throw. The new row key
     * is cached before the links are written.
     */
    public static long insert(Realm realm, DynamicMeasureInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DynamicMeasureInfo.class);
        long tableNativePtr = table.getNativePtr();
        DynamicMeasureInfoColumnInfo columnInfo = (DynamicMeasureInfoColumnInfo) realm.getSchema().getColumnInfo(DynamicMeasureInfo.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        } else {
            // insert never overwrites. Inserting id 3 when a row with id 3 exists throws a
            // duplicate primary key exception, and nothing of this object is written.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Caching before the links lets a linked object that leads back here reuse this row key
        // instead of inserting a second row.
        cache.put(object, rowIndex);
        // The trailing false marks these as ordinary writes, not default-value writes.
        Table.nativeSetDouble(tableNativePtr, columnInfo.sourceMeasureCountColumnIndex, rowIndex, object.realmGet$sourceMeasureCount(), false);
        String realmGet$sourceMeasureName = object.realmGet$sourceMeasureName();
        // A null name is skipped rather than written, so the new row's string column keeps its
        // starting value.
        if (realmGet$sourceMeasureName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceMeasureNameColumnIndex, rowIndex, realmGet$sourceMeasureName, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.targetMeasureCountColumnIndex, rowIndex, object.realmGet$targetMeasureCount(), false);
        String realmGet$targetMeasureName = object.realmGet$targetMeasureName();
        if (realmGet$targetMeasureName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetMeasureNameColumnIndex, rowIndex, realmGet$targetMeasureName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.productMeasureIdColumnIndex, rowIndex, object.realmGet$productMeasure_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.customProductMeasureIdColumnIndex, rowIndex, object.realmGet$customProductMeasure_id(), false);

        ProductMeasure productMeasureObj = object.realmGet$productMeasure();
        if (productMeasureObj != null) {
            // The cache maps source objects to row keys. A hit reuses the key, so a ProductMeasure
            // held by both links, or by several objects, is inserted once.
            Long cacheproductMeasure = cache.get(productMeasureObj);
            if (cacheproductMeasure == null) {
                cacheproductMeasure = ProductMeasureProxy.insert(realm, productMeasureObj, cache);
            }
            // When the link is null, nothing is written, and the new row's link column keeps its
            // starting value.
            Table.nativeSetLink(tableNativePtr, columnInfo.productMeasureColumnIndex, rowIndex, cacheproductMeasure, false);
        }

        ProductMeasure customProductMeasureObj = object.realmGet$customProductMeasure();
        if (customProductMeasureObj != null) {
            Long cachecustomProductMeasure = cache.get(customProductMeasureObj);
            if (cachecustomProductMeasure == null) {
                cachecustomProductMeasure = ProductMeasureProxy.insert(realm, customProductMeasureObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.customProductMeasureColumnIndex, rowIndex, cachecustomProductMeasure, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, its pointer and the column info are fetched once for the
     * whole iterator. Each item is cast to DynamicMeasureInfo, so any other model type in the
     * iterator throws ClassCastException. A duplicate id throws partway through and leaves earlier
     * items written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DynamicMeasureInfo.class);
        long tableNativePtr = table.getNativePtr();
        DynamicMeasureInfoColumnInfo columnInfo = (DynamicMeasureInfoColumnInfo) realm.getSchema().getColumnInfo(DynamicMeasureInfo.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        DynamicMeasureInfo object = null;
        while (objects.hasNext()) {
            object = (DynamicMeasureInfo) objects.next();
            // Skips items already written in this batch, including ones reached earlier as links
            // of other objects.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A proxy already in this Realm file only has its existing row key recorded,
                    // so later links to it resolve without writing.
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
                // As in the single-object insert, an id already present in the table throws
                // instead of overwriting.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetDouble(tableNativePtr, columnInfo.sourceMeasureCountColumnIndex, rowIndex, object.realmGet$sourceMeasureCount(), false);
            String realmGet$sourceMeasureName = object.realmGet$sourceMeasureName();
            if (realmGet$sourceMeasureName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sourceMeasureNameColumnIndex, rowIndex, realmGet$sourceMeasureName, false);
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.targetMeasureCountColumnIndex, rowIndex, object.realmGet$targetMeasureCount(), false);
            String realmGet$targetMeasureName = object.realmGet$targetMeasureName();
            if (realmGet$targetMeasureName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.targetMeasureNameColumnIndex, rowIndex, realmGet$targetMeasureName, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.productMeasureIdColumnIndex, rowIndex, object.realmGet$productMeasure_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.customProductMeasureIdColumnIndex, rowIndex, object.realmGet$customProductMeasure_id(), false);

            ProductMeasure productMeasureObj = object.realmGet$productMeasure();
            if (productMeasureObj != null) {
                Long cacheproductMeasure = cache.get(productMeasureObj);
                if (cacheproductMeasure == null) {
                    cacheproductMeasure = ProductMeasureProxy.insert(realm, productMeasureObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.productMeasureColumnIndex, rowIndex, cacheproductMeasure, false);
            }

            ProductMeasure customProductMeasureObj = object.realmGet$customProductMeasure();
            if (customProductMeasureObj != null) {
                Long cachecustomProductMeasure = cache.get(customProductMeasureObj);
                if (cachecustomProductMeasure == null) {
                    cachecustomProductMeasure = ProductMeasureProxy.insert(realm, customProductMeasureObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.customProductMeasureColumnIndex, rowIndex, cachecustomProductMeasure, false);
            }
        }
    }

    /**
     * Like insert, but a row that already has this id is reused and overwritten rather than
     * rejected. Null strings and null links are written explicitly, so old values are cleared. For
     * example, if row 4 holds a sourceMeasureName and the source object's name is null, the column
     * becomes null.
     */
    public static long insertOrUpdate(Realm realm, DynamicMeasureInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DynamicMeasureInfo.class);
        long tableNativePtr = table.getNativePtr();
        DynamicMeasureInfoColumnInfo columnInfo = (DynamicMeasureInfoColumnInfo) realm.getSchema().getColumnInfo(DynamicMeasureInfo.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        // A row found by id is kept and every column is rewritten below; only a missing id creates
        // a new row.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        cache.put(object, rowIndex);
        Table.nativeSetDouble(tableNativePtr, columnInfo.sourceMeasureCountColumnIndex, rowIndex, object.realmGet$sourceMeasureCount(), false);
        String realmGet$sourceMeasureName = object.realmGet$sourceMeasureName();
        if (realmGet$sourceMeasureName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceMeasureNameColumnIndex, rowIndex, realmGet$sourceMeasureName, false);
        } else {
            // Without this explicit null, an overwritten row would keep its previous name.
            Table.nativeSetNull(tableNativePtr, columnInfo.sourceMeasureNameColumnIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.targetMeasureCountColumnIndex, rowIndex, object.realmGet$targetMeasureCount(), false);
        String realmGet$targetMeasureName = object.realmGet$targetMeasureName();
        if (realmGet$targetMeasureName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetMeasureNameColumnIndex, rowIndex, realmGet$targetMeasureName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.targetMeasureNameColumnIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.productMeasureIdColumnIndex, rowIndex, object.realmGet$productMeasure_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.customProductMeasureIdColumnIndex, rowIndex, object.realmGet$customProductMeasure_id(), false);

        ProductMeasure productMeasureObj = object.realmGet$productMeasure();
        if (productMeasureObj != null) {
            Long cacheproductMeasure = cache.get(productMeasureObj);
            if (cacheproductMeasure == null) {
                // Linked ProductMeasures are also inserted or updated by key instead of being
                // rejected as duplicates.
                cacheproductMeasure = ProductMeasureProxy.insertOrUpdate(realm, productMeasureObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.productMeasureColumnIndex, rowIndex, cacheproductMeasure, false);
        } else {
            // A null link on the source clears any link the existing row held.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.productMeasureColumnIndex, rowIndex);
        }

        ProductMeasure customProductMeasureObj = object.realmGet$customProductMeasure();
        if (customProductMeasureObj != null) {
            Long cachecustomProductMeasure = cache.get(customProductMeasureObj);
            if (cachecustomProductMeasure == null) {
                cachecustomProductMeasure = ProductMeasureProxy.insertOrUpdate(realm, customProductMeasureObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.customProductMeasureColumnIndex, rowIndex, cachecustomProductMeasure, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.customProductMeasureColumnIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same skip rules as the batch insert: cached items and
     * proxies already in this file are not rewritten. A row already holding an item's id is
     * overwritten instead of raising an error.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DynamicMeasureInfo.class);
        long tableNativePtr = table.getNativePtr();
        DynamicMeasureInfoColumnInfo columnInfo = (DynamicMeasureInfoColumnInfo) realm.getSchema().getColumnInfo(DynamicMeasureInfo.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        DynamicMeasureInfo object = null;
        while (objects.hasNext()) {
            object = (DynamicMeasureInfo) objects.next();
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
            Object primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                // A new row is created only when the id is not found; otherwise the matched row
                // has all its columns replaced.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
            }
            cache.put(object, rowIndex);
            Table.nativeSetDouble(tableNativePtr, columnInfo.sourceMeasureCountColumnIndex, rowIndex, object.realmGet$sourceMeasureCount(), false);
            String realmGet$sourceMeasureName = object.realmGet$sourceMeasureName();
            if (realmGet$sourceMeasureName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sourceMeasureNameColumnIndex, rowIndex, realmGet$sourceMeasureName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sourceMeasureNameColumnIndex, rowIndex, false);
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.targetMeasureCountColumnIndex, rowIndex, object.realmGet$targetMeasureCount(), false);
            String realmGet$targetMeasureName = object.realmGet$targetMeasureName();
            if (realmGet$targetMeasureName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.targetMeasureNameColumnIndex, rowIndex, realmGet$targetMeasureName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.targetMeasureNameColumnIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.productMeasureIdColumnIndex, rowIndex, object.realmGet$productMeasure_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.customProductMeasureIdColumnIndex, rowIndex, object.realmGet$customProductMeasure_id(), false);

            ProductMeasure productMeasureObj = object.realmGet$productMeasure();
            if (productMeasureObj != null) {
                Long cacheproductMeasure = cache.get(productMeasureObj);
                if (cacheproductMeasure == null) {
                    cacheproductMeasure = ProductMeasureProxy.insertOrUpdate(realm, productMeasureObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.productMeasureColumnIndex, rowIndex, cacheproductMeasure, false);
            } else {
                // Clearing here matters for reused rows, which may hold a link from an earlier
                // write.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.productMeasureColumnIndex, rowIndex);
            }

            ProductMeasure customProductMeasureObj = object.realmGet$customProductMeasure();
            if (customProductMeasureObj != null) {
                Long cachecustomProductMeasure = cache.get(customProductMeasureObj);
                if (cachecustomProductMeasure == null) {
                    cachecustomProductMeasure = ProductMeasureProxy.insertOrUpdate(realm, customProductMeasureObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.customProductMeasureColumnIndex, rowIndex, cachecustomProductMeasure, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.customProductMeasureColumnIndex, rowIndex);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links until currentDepth passes
     * maxDepth. Null input or too great a depth yields null. With maxDepth 0, this object is
     * copied but each linked ProductMeasure is requested at depth 1, which is above 0, so both
     * links come back null.
     */
    public static DynamicMeasureInfo createDetachedCopy(DynamicMeasureInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DynamicMeasureInfo unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (DynamicMeasureInfo) cachedObject.object;
            }
            // The object was cached from a deeper visit, so its links may have been cut off early.
            // The same instance is refilled from this shallower depth, and minDepth is lowered so
            // its links can be copied further.
            unmanagedObject = (DynamicMeasureInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new DynamicMeasureInfo();
            // The cache entry is made before the fields are filled, so a cycle leading back to
            // realmObject gets this instance instead of recursing forever.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // unmanagedObject is a plain DynamicMeasureInfo, so these calls run the model class's
        // setters, not this proxy's setter for id, which throws.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$sourceMeasureCount(realmObject.realmGet$sourceMeasureCount());
        unmanagedObject.realmSet$sourceMeasureName(realmObject.realmGet$sourceMeasureName());
        unmanagedObject.realmSet$targetMeasureCount(realmObject.realmGet$targetMeasureCount());
        unmanagedObject.realmSet$targetMeasureName(realmObject.realmGet$targetMeasureName());
        unmanagedObject.realmSet$productMeasure_id(realmObject.realmGet$productMeasure_id());
        unmanagedObject.realmSet$customProductMeasure_id(realmObject.realmGet$customProductMeasure_id());

        // Deep copy of productMeasure
        unmanagedObject.realmSet$productMeasure(ProductMeasureProxy.createDetachedCopy(realmObject.realmGet$productMeasure(), currentDepth + 1, maxDepth, cache));

        // Deep copy of customProductMeasure
        unmanagedObject.realmSet$customProductMeasure(ProductMeasureProxy.createDetachedCopy(realmObject.realmGet$customProductMeasure(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Overwrites the row already wrapped by realmObject with every value of newObject, links
     * included, and returns realmObject. A null link on newObject is written as null, so any link
     * the row held is cleared.
     */
    static DynamicMeasureInfo update(Realm realm, DynamicMeasureInfoColumnInfo columnInfo, DynamicMeasureInfo realmObject, DynamicMeasureInfo newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(DynamicMeasureInfo.class), flags);
        builder.addInteger(columnInfo.idColumnIndex, newObject.realmGet$id());
        builder.addDouble(columnInfo.sourceMeasureCountColumnIndex, newObject.realmGet$sourceMeasureCount());
        builder.addString(columnInfo.sourceMeasureNameColumnIndex, newObject.realmGet$sourceMeasureName());
        builder.addDouble(columnInfo.targetMeasureCountColumnIndex, newObject.realmGet$targetMeasureCount());
        builder.addString(columnInfo.targetMeasureNameColumnIndex, newObject.realmGet$targetMeasureName());
        builder.addInteger(columnInfo.productMeasureIdColumnIndex, newObject.realmGet$productMeasure_id());
        builder.addInteger(columnInfo.customProductMeasureIdColumnIndex, newObject.realmGet$customProductMeasure_id());

        ProductMeasure productMeasureObj = newObject.realmGet$productMeasure();
        if (productMeasureObj == null) {
            builder.addNull(columnInfo.productMeasureColumnIndex);
        } else {
            ProductMeasure cacheproductMeasure = (ProductMeasure) cache.get(productMeasureObj);
            if (cacheproductMeasure != null) {
                builder.addObject(columnInfo.productMeasureColumnIndex, cacheproductMeasure);
            } else {
                // Linked objects not yet seen are always copied with update true here, whatever
                // flag the original copyOrUpdate call had.
                builder.addObject(columnInfo.productMeasureColumnIndex, ProductMeasureProxy.copyOrUpdate(realm, (ProductMeasureProxy.ProductMeasureColumnInfo) realm.getSchema().getColumnInfo(ProductMeasure.class), productMeasureObj, true, cache, flags));
            }
        }

        ProductMeasure customProductMeasureObj = newObject.realmGet$customProductMeasure();
        if (customProductMeasureObj == null) {
            builder.addNull(columnInfo.customProductMeasureColumnIndex);
        } else {
            ProductMeasure cachecustomProductMeasure = (ProductMeasure) cache.get(customProductMeasureObj);
            if (cachecustomProductMeasure != null) {
                builder.addObject(columnInfo.customProductMeasureColumnIndex, cachecustomProductMeasure);
            } else {
                builder.addObject(columnInfo.customProductMeasureColumnIndex, ProductMeasureProxy.copyOrUpdate(realm, (ProductMeasureProxy.ProductMeasureColumnInfo) realm.getSchema().getColumnInfo(ProductMeasure.class), customProductMeasureObj, true, cache, flags));
            }
        }

        // Applies the collected values to the existing row matched by the primary key instead of
        // creating a new one. realmObject already wraps that row, so it reflects the new values.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public String toString() {
        // Checked first because the getters below would throw on an object that is deleted or
        // whose Realm is closed.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Gives text such as DynamicMeasureInfo = proxy[{id:1},{sourceMeasureCount:2.5},...], with
        // each property in braces.
        StringBuilder stringBuilder = new StringBuilder("DynamicMeasureInfo = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sourceMeasureCount:");
        stringBuilder.append(realmGet$sourceMeasureCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sourceMeasureName:");
        stringBuilder.append(realmGet$sourceMeasureName() != null ? realmGet$sourceMeasureName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{targetMeasureCount:");
        stringBuilder.append(realmGet$targetMeasureCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{targetMeasureName:");
        stringBuilder.append(realmGet$targetMeasureName() != null ? realmGet$targetMeasureName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productMeasure_id:");
        stringBuilder.append(realmGet$productMeasure_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customProductMeasure_id:");
        stringBuilder.append(realmGet$customProductMeasure_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productMeasure:");
        // Links print only the class name or "null", so linked objects are not walked and cycles
        // cannot recurse.
        stringBuilder.append(realmGet$productMeasure() != null ? "ProductMeasure" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customProductMeasure:");
        stringBuilder.append(realmGet$customProductMeasure() != null ? "ProductMeasure" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }
}
