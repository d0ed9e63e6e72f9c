/*
 * Maps each StoreDistCenter property to a column of the "StoreDistCenter" table and reads and
 * writes it through a row held in ProxyState. Column keys are looked up once per schema into
 * StoreDistCenterColumnInfo and then handed to the accessors and to the static copy and insert
 * routines. A managed proxy gets its realm, row and column info from BaseRealm.objectContext,
 * which newProxyInstance and copyOrUpdate fill in just before constructing and clear right after.
 * copyOrUpdate, copy and update turn an unmanaged object graph into managed rows,
 * createDetachedCopy turns managed rows back into plain objects down to a depth limit, and insert
 * and insertOrUpdate write straight to the native table without building proxies. Each routine
 * takes an identity cache so that a source object reached twice, such as a Store shared by many
 * links, is written only once.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.DistCenter;
import com.bridabex.subtemp.realm.pojos.Store;
import com.bridabex.subtemp.realm.pojos.StoreDistCenter;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Every accessor calls checkIfValid on the realm before touching the row, so a proxy used after
 * its realm is closed or invalid fails there instead of reading a stale row.
 */
public class StoreDistCenterRealmProxy extends StoreDistCenter
        implements RealmObjectProxy {

    /**
     * Built once when the class loads and returned by getExpectedObjectSchemaInfo, so every caller
     * sees the same seven-property description of the table.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs, and every accessor dereferences
     * them, so a proxy is usable only after that injection.
     */
    private StoreDistCenterColumnInfo columnInfo;
    private ProxyState<StoreDistCenter> proxyState;

    /**
     * Holds the column key of each of the seven properties, read by name from the
     * "StoreDistCenter" object schema. The accessors and the static routines index rows only
     * through these keys.
     */
    static final class StoreDistCenterColumnInfo extends ColumnInfo {
        long idColumn;
        long storeIdColumn;
        long distCenterIdColumn;
        long isDCPrimaryColumn;
        long storeColumn;
        long distCenterColumn;
        long distCenterNameColumn;

        StoreDistCenterColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 7 matches the seven addColumnDetails calls below, one per persisted
            // property.
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("StoreDistCenter");
            this.idColumn = this.addColumnDetails("id", "id", objectSchemaInfo);
            this.storeIdColumn = this.addColumnDetails("store_id", "store_id", objectSchemaInfo);
            this.distCenterIdColumn = this.addColumnDetails("distCenter_id", "distCenter_id", objectSchemaInfo);
            this.isDCPrimaryColumn = this.addColumnDetails("isDCPrimary", "isDCPrimary", objectSchemaInfo);
            this.storeColumn = this.addColumnDetails("store", "store", objectSchemaInfo);
            this.distCenterColumn = this.addColumnDetails("distCenter", "distCenter", objectSchemaInfo);
            this.distCenterNameColumn = this.addColumnDetails("distCenterName", "distCenterName", objectSchemaInfo);
        }

        /**
         * Copies every key from src to dst so an existing ColumnInfo can be refreshed in place.
         * Both arguments are cast to StoreDistCenterColumnInfo, so passing any other ColumnInfo
         * type throws ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final StoreDistCenterColumnInfo src = (StoreDistCenterColumnInfo) rawSrc;
            final StoreDistCenterColumnInfo dst = (StoreDistCenterColumnInfo) rawDst;
            dst.idColumn = src.idColumn;
            dst.storeIdColumn = src.storeIdColumn;
            dst.distCenterIdColumn = src.distCenterIdColumn;
            dst.isDCPrimaryColumn = src.isDCPrimaryColumn;
            dst.storeColumn = src.storeColumn;
            dst.distCenterColumn = src.distCenterColumn;
            dst.distCenterNameColumn = src.distCenterNameColumn;
        }
    }

    /**
     * proxyState must already be non-null when this body runs, or the call throws
     * NullPointerException. The field is assigned only in realm$injectObjectContext, which takes
     * its values from the object context that callers set just before constructing.
     */
    StoreDistCenterRealmProxy() {
        this.proxyState.setConstructionFinished();
    }

    @SuppressWarnings("cast")
    @Override
    public void realm$injectObjectContext() {
        // Returning early makes the injection run at most once, so a later call cannot rebind the
        // proxy to whatever row the context holds at that moment.
        if (this.proxyState != null) {
            return;
        }

        // The context carries the realm, row, column info, default-value flag and excluded field
        // names that the caller stored with objectContext.set, and these become this proxy's fixed
        // binding.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (StoreDistCenterColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<StoreDistCenter>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // When this flag is false, setters called while the object is under construction return
        // without writing, so field initialisers in the model cannot overwrite data already in the
        // row. newProxyInstance and copyOrUpdate both pass false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a long, and the cast keeps only its low 32 bits to fit the int
        // property.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColumn);
    }

    @Override
    public void realmSet$id(int value) {
        // While under construction, a setter call from a field initialiser is ignored so the row
        // keeps the key it was created with. After construction every call throws, even when the
        // value equals the stored id.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is a primary key field. Once the primary key value has been set, it cannot be changed
        // in the life cycle of its RealmObject.
        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public int realmGet$store_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.storeIdColumn);
    }

    @Override
    public void realmSet$store_id(int value) {
        // With acceptDefaultValue true, the value goes through Table.setLong with its last
        // argument true, which marks the write as a default value. With the flag false the setter
        // returns and leaves the row as it is.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.storeIdColumn, row.getObjectKey(), value, true);
            return;
        }

        // Outside construction the write goes to the row directly, after the realm validity check.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.storeIdColumn, value);
    }

    @Override
    public int realmGet$distCenter_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.distCenterIdColumn);
    }

    @Override
    public void realmSet$distCenter_id(int value) {
        if (proxyState.isUnderConstruction()) {
            // Follows the same construction rules as store_id: the value is dropped unless
            // defaults are accepted, and if they are it is written as a default.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.distCenterIdColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.distCenterIdColumn, value);
    }

    @Override
    public boolean realmGet$isDCPrimary() {
        proxyState.getRealm$realm().checkIfValid();
        // Boolean column read straight from the row. The column is marked required, so the row
        // never holds null here.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isDCPrimaryColumn);
    }

    @Override
    public void realmSet$isDCPrimary(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // As with the integer setters, a construction-time value is written as a default only
            // when acceptDefaultValue is true.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isDCPrimaryColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isDCPrimaryColumn, value);
    }

    @Override
    public Store realmGet$store() {
        proxyState.getRealm$realm().checkIfValid();
        // An empty link returns null without asking the realm for a Store object.
        if (proxyState.getRow$realm().isNullLink(columnInfo.storeColumn)) {
            return null;
        }
        // Each call wraps the linked object key in a new Store instance from the realm, with
        // default values refused and no excluded fields, so two calls do not return the same Java
        // object.
        return proxyState.getRealm$realm().get(Store.class, proxyState.getRow$realm().getLink(columnInfo.storeColumn), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$store(Store value) {
        // The cast requires this proxy's realm to be a Realm, because copyToRealmOrUpdate below is
        // called on it.
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A caller can list "store" in the excluded fields to leave this link unset while the
            // object is being built.
            if (proxyState.getExcludeFields$realm().contains("store")) {
                return;
            }
            // An unmanaged Store is first copied into the realm with copyToRealmOrUpdate, because
            // a link can only point at a row that already exists.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) realm).copyToRealmOrUpdate(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.storeColumn);
            } else {
                // Checks the value against this proxy's state before its object key is taken for
                // the link. Past this point the value is cast to RealmObjectProxy.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.storeColumn, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Outside construction an unmanaged Store is not copied first, so it goes straight to
        // checkValidObject. That is why copy() below makes linked objects managed before calling
        // this setter.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.storeColumn);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.storeColumn, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    @Override
    public DistCenter realmGet$distCenter() {
        proxyState.getRealm$realm().checkIfValid();
        // An empty link returns null. Otherwise a fresh DistCenter wrapper is built around the
        // linked key, as with store.
        if (proxyState.getRow$realm().isNullLink(columnInfo.distCenterColumn)) {
            return null;
        }
        return proxyState.getRealm$realm().get(DistCenter.class, proxyState.getRow$realm().getLink(columnInfo.distCenterColumn), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$distCenter(DistCenter value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        // Follows the same steps as realmSet$store: construction writes honour acceptDefaultValue
        // and the "distCenter" exclusion, and unmanaged values are copied in before linking.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("distCenter")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) realm).copyToRealmOrUpdate(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.distCenterColumn);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.distCenterColumn, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        // After construction the DistCenter must already be managed, because no copy is made on
        // this path.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.distCenterColumn);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.distCenterColumn, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    @Override
    public String realmGet$distCenterName() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is nullable (see the schema below), so this can return null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.distCenterNameColumn);
    }

    @Override
    public void realmSet$distCenterName(String value) {
        // Null is stored with setNull rather than as a string, which the nullable column allows.
        // In both branches the write during construction is flagged as a default value.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.distCenterNameColumn, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.distCenterNameColumn, row.getObjectKey(), value, true);
            }
            return;
        }

        // Outside construction null clears the column and any other string replaces it.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.distCenterNameColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.distCenterNameColumn, value);
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Arguments are the class name, not embedded, 7 persisted properties and 0 computed ones. For
     * each property the three flags are primary key, indexed and required: id is the required
     * primary key, the other scalars are required, and distCenterName is indexed and nullable.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "StoreDistCenter", false, 7, 0);
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty("", "store_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "distCenter_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "isDCPrimary", RealmFieldType.BOOLEAN, false, false, true);
        // Both link properties are single-object links to the Store and DistCenter tables, and
        // they may be empty.
        builder.addPersistedLinkProperty("", "store", RealmFieldType.OBJECT, "Store");
        builder.addPersistedLinkProperty("", "distCenter", RealmFieldType.OBJECT, "DistCenter");
        builder.addPersistedProperty("", "distCenterName", RealmFieldType.STRING, false, true, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * A new StoreDistCenterColumnInfo is built on each call, reading the column keys from the
     * given schema.
     */
    public static StoreDistCenterColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new StoreDistCenterColumnInfo(schemaInfo);
    }

    static StoreDistCenterRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Only the current realm, the row and the schema's column info are stored. Default values
        // are refused, so the constructor's initialisers cannot create linked objects or change
        // the row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(StoreDistCenter.class), false, Collections.<String>emptyList());
        StoreDistCenterRealmProxy obj = new StoreDistCenterRealmProxy();
        // Cleared right away so a later construction on the same thread does not bind to this row.
        // There is no try/finally here, so the context stays set if the constructor throws.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns an object managed by realm for the given source. A non-frozen proxy already in a
     * realm at the same path is returned unchanged. One from a realm on another thread raises
     * IllegalArgumentException. Anything else is matched by id when update is true, or copied.
     */
    public static StoreDistCenter copyOrUpdate(Realm realm, StoreDistCenterColumnInfo columnInfo, StoreDistCenter object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Equal paths mean the object already lives in this realm file. A proxy from a
                // different file falls through and is copied like an unmanaged object.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already made during this call tree, so shared
        // and cyclic references resolve to one managed row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (StoreDistCenter) cachedRealmObject;
        }

        StoreDistCenter realmObject = null;
        boolean canUpdate = update;
        // Example: with update true and a source id of 42 that already exists, the existing row is
        // wrapped in a proxy and cached, and then update() overwrites it. If 42 is missing,
        // canUpdate turns false and copy() creates a new row instead.
        if (canUpdate) {
            Table table = realm.getTable(StoreDistCenter.class);
            long pkColumnIndex = columnInfo.idColumn;
            long rowIndex = table.findFirstLong(pkColumnIndex, object.realmGet$id());
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // The proxy goes into the cache before update() runs, so a link cycle that
                    // leads back to object finds this row instead of recursing again.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.StoreDistCenterRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // The finally clears the object context even when construction fails, so the
                    // thread does not keep a stale row binding.
                    objectContext.clear();
                }
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            // The original update flag is passed on so that linked Store and DistCenter objects
            // are still matched by primary key when the caller asked for updates.
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * All scalar columns, the id included, are gathered in an OsObjectBuilder and written as one
     * new row. Links are set afterwards through the proxy, because they may first need their own
     * rows created.
     */
    public static StoreDistCenter copy(Realm realm, StoreDistCenterColumnInfo columnInfo, StoreDistCenter newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (StoreDistCenter) cachedRealmObject;
        }

        Table table = realm.getTable(StoreDistCenter.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addInteger(columnInfo.idColumn, newObject.realmGet$id());
        builder.addInteger(columnInfo.storeIdColumn, newObject.realmGet$store_id());
        builder.addInteger(columnInfo.distCenterIdColumn, newObject.realmGet$distCenter_id());
        builder.addBoolean(columnInfo.isDCPrimaryColumn, newObject.realmGet$isDCPrimary());
        builder.addString(columnInfo.distCenterNameColumn, newObject.realmGet$distCenterName());
        UncheckedRow row = builder.createNewObject();
        io.realm.StoreDistCenterRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Caching the new proxy before following links means a Store or DistCenter graph that
        // points back to newObject gets this copy instead of a second one.
        cache.put(newObject, realmObjectCopy);

        Store storeObj = newObject.realmGet$store();
        if (storeObj == null) {
            // The proxy is already constructed, so realmSet$store takes the non-construction path,
            // which requires a managed value. That is why an uncached Store is first passed
            // through copyOrUpdate.
            realmObjectCopy.realmSet$store(null);
        } else {
            Store cachestore = (Store) cache.get(storeObj);
            if (cachestore != null) {
                realmObjectCopy.realmSet$store(cachestore);
            } else {
                realmObjectCopy.realmSet$store(StoreRealmProxy.copyOrUpdate(realm, (StoreRealmProxy.StoreColumnInfo) realm.getSchema().getColumnInfo(Store.class), storeObj, update, cache, flags));
            }
        }

        DistCenter distCenterObj = newObject.realmGet$distCenter();
        if (distCenterObj == null) {
            realmObjectCopy.realmSet$distCenter(null);
        } else {
            // A DistCenter reached earlier in this operation reuses its managed copy, so one
            // DistCenter shared by several StoreDistCenter sources becomes one row.
            DistCenter cachedistCenter = (DistCenter) cache.get(distCenterObj);
            if (cachedistCenter != null) {
                realmObjectCopy.realmSet$distCenter(cachedistCenter);
            } else {
                realmObjectCopy.realmSet$distCenter(DistCenterRealmProxy.copyOrUpdate(realm, (DistCenterRealmProxy.DistCenterColumnInfo) realm.getSchema().getColumnInfo(DistCenter.class), distCenterObj, update, cache, flags));
            }
        }
        return realmObjectCopy;
    }

    /**
     * Builds a plain StoreDistCenter from a managed one, following links up to maxDepth. Example:
     * with maxDepth 0 the object itself is copied, but store and distCenter are requested at depth
     * 1, which is greater than 0, so both links come back null.
     */
    public static StoreDistCenter createDetachedCopy(StoreDistCenter realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache records the depth at which each object was copied. An object seen again at the
        // same or a greater depth is reused as it is.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        StoreDistCenter unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new StoreDistCenter();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (StoreDistCenter)cachedObject.object;
            }
            // An object first reached deeper than now is filled in again at the shallower depth,
            // so its links can be followed further than before. The same instance is kept, so
            // earlier references to it stay valid.
            unmanagedObject = (StoreDistCenter)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$store_id(realmObject.realmGet$store_id());
        unmanagedObject.realmSet$distCenter_id(realmObject.realmGet$distCenter_id());
        unmanagedObject.realmSet$isDCPrimary(realmObject.realmGet$isDCPrimary());

        // Deep copy of store
        unmanagedObject.realmSet$store(StoreRealmProxy.createDetachedCopy(realmObject.realmGet$store(), currentDepth + 1, maxDepth, cache));

        // Deep copy of distCenter
        unmanagedObject.realmSet$distCenter(DistCenterRealmProxy.createDetachedCopy(realmObject.realmGet$distCenter(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$distCenterName(realmObject.realmGet$distCenterName());

        return unmanagedObject;
    }

    /**
     * Overwrites the existing row that matches newObject's id, using the proxy made in
     * copyOrUpdate. Every column is written, so a null link in newObject clears the stored link
     * instead of keeping it.
     */
    static StoreDistCenter update(Realm realm, StoreDistCenterColumnInfo columnInfo, StoreDistCenter realmObject, StoreDistCenter newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(StoreDistCenter.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The id column is written with the same value that located the row, so the primary key
        // does not change.
        builder.addInteger(columnInfo.idColumn, newObject.realmGet$id());
        builder.addInteger(columnInfo.storeIdColumn, newObject.realmGet$store_id());
        builder.addInteger(columnInfo.distCenterIdColumn, newObject.realmGet$distCenter_id());
        builder.addBoolean(columnInfo.isDCPrimaryColumn, newObject.realmGet$isDCPrimary());

        Store storeObj = newObject.realmGet$store();
        if (storeObj == null) {
            builder.addNull(columnInfo.storeColumn);
        } else {
            Store cachestore = (Store) cache.get(storeObj);
            if (cachestore != null) {
                builder.addObject(columnInfo.storeColumn, cachestore);
            } else {
                // Uncached linked objects are resolved with update forced to true, so a Store with
                // an existing id is updated instead of duplicated.
                builder.addObject(columnInfo.storeColumn, StoreRealmProxy.copyOrUpdate(realm, (StoreRealmProxy.StoreColumnInfo) realm.getSchema().getColumnInfo(Store.class), storeObj, true, cache, flags));
            }
        }

        DistCenter distCenterObj = newObject.realmGet$distCenter();
        if (distCenterObj == null) {
            builder.addNull(columnInfo.distCenterColumn);
        } else {
            DistCenter cachedistCenter = (DistCenter) cache.get(distCenterObj);
            if (cachedistCenter != null) {
                builder.addObject(columnInfo.distCenterColumn, cachedistCenter);
            } else {
                builder.addObject(columnInfo.distCenterColumn, DistCenterRealmProxy.copyOrUpdate(realm, (DistCenterRealmProxy.DistCenterColumnInfo) realm.getSchema().getColumnInfo(DistCenter.class), distCenterObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.distCenterNameColumn, newObject.realmGet$distCenterName());

        // All gathered values are applied to the row in one write, and the proxy created earlier
        // is returned for it.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid or deleted object prints "Invalid object" instead of reading columns, which
        // would fail the validity check.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("StoreDistCenter = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("id");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("store_id");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$store_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("distCenter_id");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$distCenter_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("isDCPrimary");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$isDCPrimary());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        // Links print only their type name or "null", so the output never walks into linked
        // objects. Example: "StoreDistCenter =
        // proxy[{id:1},{store_id:2},{distCenter_id:3},{isDCPrimary:true},{store:Store},{distCenter:null},{distCenterName:null}]".
        stringBuilder.append("store");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$store() != null ? "Store" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("distCenter");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$distCenter() != null ? "DistCenter" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("distCenterName");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$distCenterName() != null ? realmGet$distCenterName() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Writes an object straight to the native table and returns its object key. A non-frozen proxy
     * already in a realm at this path returns its own key with no write. An id that already exists
     * makes throwDuplicatePrimaryKeyException raise an error instead of overwriting.
     */
    public static long insert(Realm realm, StoreDistCenter object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy)object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(StoreDistCenter.class);
        long tableNativePtr = table.getNativePtr();
        StoreDistCenterColumnInfo columnInfo = (StoreDistCenterColumnInfo) realm.getSchema().getColumnInfo(StoreDistCenter.class);
        long pkColumnIndex = columnInfo.idColumn;
        long rowIndex = Table.NO_MATCH;
        // The int id is boxed here, so the null check below always passes and the lookup always
        // runs.
        Integer primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before links are followed, so a link chain that comes back to this
        // object reuses the key instead of inserting it again.
        cache.put(object, Long.valueOf(rowIndex));

        // The final false marks these as ordinary writes, not default values.
        Table.nativeSetLong(tableNativePtr, columnInfo.storeIdColumn, rowIndex, object.realmGet$store_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.distCenterIdColumn, rowIndex, object.realmGet$distCenter_id(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDCPrimaryColumn, rowIndex, object.realmGet$isDCPrimary(), false);

        Store storeObj = object.realmGet$store();
        // A null Store is simply skipped, because the link of a row created just above starts
        // empty.
        if (storeObj != null) {
            // A Store already inserted in this batch reuses its cached key. Otherwise
            // StoreRealmProxy.insert writes it, which also raises the duplicate-key error if its
            // id already exists.
            Long cachestore = cache.get(storeObj);
            if (cachestore == null) {
                cachestore = StoreRealmProxy.insert(realm, storeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.storeColumn, rowIndex, cachestore, false);
        }

        DistCenter distCenterObj = object.realmGet$distCenter();
        if (distCenterObj != null) {
            Long cachedistCenter = cache.get(distCenterObj);
            if (cachedistCenter == null) {
                cachedistCenter = DistCenterRealmProxy.insert(realm, distCenterObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.distCenterColumn, rowIndex, cachedistCenter, false);
        }

        String realmGet$distCenterName = object.realmGet$distCenterName();
        // A null name is not written, which leaves the freshly created row's column at its initial
        // value.
        if (realmGet$distCenterName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.distCenterNameColumn, rowIndex, realmGet$distCenterName, false);
        }
        return rowIndex;
    }

    /**
     * Bulk insert that looks up the table, native pointer and column keys once for the whole
     * iterator. Every element is cast to StoreDistCenter, so any other model type throws
     * ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(StoreDistCenter.class);
        long tableNativePtr = table.getNativePtr();
        StoreDistCenterColumnInfo columnInfo = (StoreDistCenterColumnInfo) realm.getSchema().getColumnInfo(StoreDistCenter.class);
        long pkColumnIndex = columnInfo.idColumn;
        StoreDistCenter object = null;
        while (objects.hasNext()) {
            object = (StoreDistCenter) objects.next();
            // Objects already in the cache, from earlier in this iterator or from link recursion,
            // are skipped, so repeats are written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objProxy = (RealmObjectProxy)object;
                if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from this realm records its existing key for later links
                    // and is not written again.
                    cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
                Integer primaryKeyValue = object.realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
                } else {
                    // An id that already exists stops the batch with the duplicate-key error. Rows
                    // written before it in this batch remain.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, Long.valueOf(rowIndex));
                Table.nativeSetLong(tableNativePtr, columnInfo.storeIdColumn, rowIndex, object.realmGet$store_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.distCenterIdColumn, rowIndex, object.realmGet$distCenter_id(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isDCPrimaryColumn, rowIndex, object.realmGet$isDCPrimary(), false);

                Store storeObj = object.realmGet$store();
                if (storeObj != null) {
                    Long cachestore = cache.get(storeObj);
                    if (cachestore == null) {
                        cachestore = StoreRealmProxy.insert(realm, storeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.storeColumn, rowIndex, cachestore, false);
                }

                DistCenter distCenterObj = object.realmGet$distCenter();
                if (distCenterObj != null) {
                    Long cachedistCenter = cache.get(distCenterObj);
                    if (cachedistCenter == null) {
                        cachedistCenter = DistCenterRealmProxy.insert(realm, distCenterObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.distCenterColumn, rowIndex, cachedistCenter, false);
                }

                String realmGet$distCenterName = object.realmGet$distCenterName();
                if (realmGet$distCenterName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.distCenterNameColumn, rowIndex, realmGet$distCenterName, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing id reuses its row instead of failing, and every column is
     * rewritten. Example: row 7 links a Store and the incoming object with id 7 has store null, so
     * nativeNullifyLink clears that link.
     */
    public static long insertOrUpdate(Realm realm, StoreDistCenter object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy)object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(StoreDistCenter.class);
        long tableNativePtr =  table.getNativePtr();
        StoreDistCenterColumnInfo columnInfo = (StoreDistCenterColumnInfo) realm.getSchema().getColumnInfo(StoreDistCenter.class);
        long pkColumnIndex = columnInfo.idColumn;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        // Only an id that is not found creates a new row. A found row is overwritten in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        cache.put(object, Long.valueOf(rowIndex));

        Table.nativeSetLong(tableNativePtr, columnInfo.storeIdColumn, rowIndex, object.realmGet$store_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.distCenterIdColumn, rowIndex, object.realmGet$distCenter_id(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDCPrimaryColumn, rowIndex, object.realmGet$isDCPrimary(), false);

        Store storeObj = object.realmGet$store();
        if (storeObj != null) {
            Long cachestore = cache.get(storeObj);
            if (cachestore == null) {
                // Linked objects are also upserted, so a Store whose id already exists updates
                // that row instead of raising a duplicate-key error.
                cachestore = StoreRealmProxy.insertOrUpdate(realm, storeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.storeColumn, rowIndex, cachestore, false);
        } else {
            // Unlike insert, an existing row may already hold a link, so a null Store must clear
            // it explicitly.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.storeColumn, rowIndex);
        }

        DistCenter distCenterObj = object.realmGet$distCenter();
        if (distCenterObj != null) {
            Long cachedistCenter = cache.get(distCenterObj);
            if (cachedistCenter == null) {
                cachedistCenter = DistCenterRealmProxy.insertOrUpdate(realm, distCenterObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.distCenterColumn, rowIndex, cachedistCenter, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.distCenterColumn, rowIndex);
        }

        String realmGet$distCenterName = object.realmGet$distCenterName();
        if (realmGet$distCenterName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.distCenterNameColumn, rowIndex, realmGet$distCenterName, false);
        } else {
            // A null name is written as null so an old value in a reused row does not survive.
            Table.nativeSetNull(tableNativePtr, columnInfo.distCenterNameColumn, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk upsert that resolves the table and column keys once. It skips cached objects and
     * managed objects from this realm, and sends every other element through the same
     * find-or-create and full-overwrite steps as the single-object insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(StoreDistCenter.class);
        long tableNativePtr = table.getNativePtr();
        StoreDistCenterColumnInfo columnInfo = (StoreDistCenterColumnInfo) realm.getSchema().getColumnInfo(StoreDistCenter.class);
        long pkColumnIndex = columnInfo.idColumn;
        StoreDistCenter object = null;
        while (objects.hasNext()) {
            object = (StoreDistCenter) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objProxy = (RealmObjectProxy)object;
                if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = object.realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
                }
                // A missing id creates its row, while an existing one is reused with no exception,
                // so repeated ids across batches update the same row.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
                }
                cache.put(object, Long.valueOf(rowIndex));
                Table.nativeSetLong(tableNativePtr, columnInfo.storeIdColumn, rowIndex, object.realmGet$store_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.distCenterIdColumn, rowIndex, object.realmGet$distCenter_id(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isDCPrimaryColumn, rowIndex, object.realmGet$isDCPrimary(), false);

                Store storeObj = object.realmGet$store();
                if (storeObj != null) {
                    Long cachestore = cache.get(storeObj);
                    if (cachestore == null) {
                        cachestore = StoreRealmProxy.insertOrUpdate(realm, storeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.storeColumn, rowIndex, cachestore, false);
                } else {
                    // The link is cleared when the source has no Store, so the stored row matches
                    // the object exactly.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.storeColumn, rowIndex);
                }

                DistCenter distCenterObj = object.realmGet$distCenter();
                if (distCenterObj != null) {
                    Long cachedistCenter = cache.get(distCenterObj);
                    if (cachedistCenter == null) {
                        cachedistCenter = DistCenterRealmProxy.insertOrUpdate(realm, distCenterObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.distCenterColumn, rowIndex, cachedistCenter, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.distCenterColumn, rowIndex);
                }

                String realmGet$distCenterName = object.realmGet$distCenterName();
                if (realmGet$distCenterName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.distCenterNameColumn, rowIndex, realmGet$distCenterName, false);
                } else {
                    // Explicitly storing null keeps an earlier name in a reused row from surviving
                    // the update.
                    Table.nativeSetNull(tableNativePtr, columnInfo.distCenterNameColumn, rowIndex, false);
                }
            }
        }
    }
}
