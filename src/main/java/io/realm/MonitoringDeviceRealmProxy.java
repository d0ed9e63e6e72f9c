/*
 * Maps the MonitoringDevice model onto a Realm database table with six columns: a string primary
 * key macAddress, links to a Container and a Store, an optional date and two required strings. A
 * managed instance holds a ProxyState with the Realm and Row it reads through, and the column keys
 * it uses come from the nested ColumnInfo, which is built from the schema and checked against
 * getExpectedObjectSchemaInfo. copyOrUpdate, copy and update turn plain objects into managed rows
 * through OsObjectBuilder. insert and insertOrUpdate write rows straight through native Table
 * calls without returning proxies, and createDetachedCopy goes the other way, to plain objects. A
 * per-call cache map is threaded through every recursive call so that an object reached twice maps
 * to one row or copy.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.Container;
import com.bridabex.subtemp.realm.pojos.MonitoringDevice;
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
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("all")
public class MonitoringDeviceRealmProxy extends MonitoringDevice
    implements RealmObjectProxy {

    /**
     * Holds the column key of each of the six persisted fields, looked up once by name in the
     * "MonitoringDevice" object schema; every getter, setter and native write in this class
     * addresses cells through these keys.
     */
    static final class MonitoringDeviceColumnInfo extends ColumnInfo {
        long macAddressIndex;
        long containerIndex;
        long configurationDateIndex;
        long storeIndex;
        long monitoringDeviceTypeStringIndex;
        long locationIndex;

        /**
         * The super(6) capacity matches the six addColumnDetails calls below; each call passes the
         * same name twice because the Java field name and the stored column name are identical
         * here.
         */
        MonitoringDeviceColumnInfo(OsSchemaInfo schemaInfo) {
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MonitoringDevice");
            this.macAddressIndex = addColumnDetails("macAddress", "macAddress", objectSchemaInfo);
            this.containerIndex = addColumnDetails("container", "container", objectSchemaInfo);
            this.configurationDateIndex = addColumnDetails("configurationDate", "configurationDate", objectSchemaInfo);
            this.storeIndex = addColumnDetails("store", "store", objectSchemaInfo);
            this.monitoringDeviceTypeStringIndex = addColumnDetails("monitoringDeviceTypeString", "monitoringDeviceTypeString", objectSchemaInfo);
            this.locationIndex = addColumnDetails("location", "location", objectSchemaInfo);
        }

        /**
         * Overwrites every key in dst with the one in src, so a reused ColumnInfo instance picks
         * up fresh column keys; a new field added to this class must also be added here or it
         * keeps its old key.
         */
        @SuppressWarnings("unused")
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
          final MonitoringDeviceRealmProxy.MonitoringDeviceColumnInfo src = (MonitoringDeviceRealmProxy.MonitoringDeviceColumnInfo) rawSrc;
          final MonitoringDeviceRealmProxy.MonitoringDeviceColumnInfo dst = (MonitoringDeviceRealmProxy.MonitoringDeviceColumnInfo) rawDst;
          dst.macAddressIndex = src.macAddressIndex;
          dst.containerIndex = src.containerIndex;
          dst.configurationDateIndex = src.configurationDateIndex;
          dst.storeIndex = src.storeIndex;
          dst.monitoringDeviceTypeStringIndex = src.monitoringDeviceTypeStringIndex;
          dst.locationIndex = src.locationIndex;
        }
    }

    /**
     * Set only by realm$injectObjectContext; null on an unmanaged MonitoringDevice.
     */
    private MonitoringDeviceRealmProxy.MonitoringDeviceColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; after that, it holds the Realm, the Row and the
     * construction flags that every accessor below reads.
     */
    private ProxyState<MonitoringDevice> proxyState;

    /**
     * Every caller in this class fills the thread's object context before calling new and clears
     * it afterwards; proxyState must already be non-null when this body runs, or this line throws
     * a NullPointerException. Marking construction finished switches the setters from their
     * default-value branch to their normal write branch.
     */
    MonitoringDeviceRealmProxy() {
      proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, row, column info, default-value flag and excluded field names out of the
     * thread-local context that newProxyInstance or copyOrUpdate set just before construction.
     */
    @Override
    public void realm$injectObjectContext() {
        // Running twice would replace a live ProxyState, so a second call does nothing.
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (MonitoringDeviceRealmProxy.MonitoringDeviceColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<MonitoringDevice>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public String realmGet$macAddress() {
        // checkIfValid throws when the Realm is closed or used from the wrong thread, so every
        // getter fails before it touches the row.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.macAddressIndex);
    }

    /**
     * During construction the call is ignored, so an initializer in MonitoringDevice cannot
     * overwrite the key the row was created with; after construction, any call at all throws, even
     * with the same value.
     */
    @Override
    public void realmSet$macAddress(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Primary key field 'macAddress' cannot be changed after object was created.
        throw new RealmException("Primary key field 'macAddress' cannot be changed after object was created.");
    }

    @Override
    public Container realmGet$container() {
        proxyState.getRealm$realm().checkIfValid();
        // An empty link is reported as null rather than as a row, so the Realm lookup below only
        // runs for a real link.
        if (proxyState.getRow$realm().isNullLink(columnInfo.containerIndex)) {
            return null;
        }
        // Wraps the linked row in a Container proxy from the same Realm; a new proxy object is
        // built on each call.
        return proxyState.getRealm$realm().get(Container.class, proxyState.getRow$realm().getLink(columnInfo.containerIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$container(Container value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            // When the context does not accept default values, assignments made while the object
            // is still being built are dropped, so field initializers in MonitoringDevice never
            // reach the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field named in the exclude set keeps whatever the row already holds while the
            // object is being built.
            if (proxyState.getExcludeFields$realm().contains("container")) {
                return;
            }
            // A link can only point at a managed row, so an unmanaged Container is first copied
            // into this Realm, or merged with the row that has its key.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.containerIndex);
            } else {
                proxyState.checkValidObject(value);
                // The final true marks the write as a default value, unlike the plain setLink used
                // after construction.
                row.getTable().setLink(columnInfo.containerIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        // After construction the value must already be managed: checkValidObject runs on it, and
        // it is not copied into the Realm here.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.containerIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.containerIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    @Override
    public Date realmGet$configurationDate() {
        proxyState.getRealm$realm().checkIfValid();
        // A null cell is mapped to a null Date instead of calling getDate on it.
        if (proxyState.getRow$realm().isNull(columnInfo.configurationDateIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.configurationDateIndex);
    }

    @Override
    public void realmSet$configurationDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Unlike the link setters, this branch has no exclude-field check, so a date default
            // is written whenever defaults are accepted.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.configurationDateIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.configurationDateIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.configurationDateIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.configurationDateIndex, value);
        }
    }

    @Override
    public Store realmGet$store() {
        // Same null-link check as realmGet$container, here for the Store column.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.storeIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Store.class, proxyState.getRow$realm().getLink(columnInfo.storeIndex), false, Collections.<String>emptyList());
    }

    /**
     * Follows the same rules as realmSet$container, applied to the Store link and the "store"
     * exclude entry.
     */
    @Override
    public void realmSet$store(Store value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("store")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.storeIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.storeIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.storeIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.storeIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    @Override
    public String realmGet$monitoringDeviceTypeString() {
        proxyState.getRealm$realm().checkIfValid();
        // Read without a null check: the schema marks this column as required.
        return proxyState.getRow$realm().getString(columnInfo.monitoringDeviceTypeStringIndex);
    }

    /**
     * The column is required, so null is refused with IllegalArgumentException both while the
     * object is being built and afterwards.
     */
    @Override
    public void realmSet$monitoringDeviceTypeString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The null check runs only after defaults are accepted; while defaults are being
            // ignored, a null value is dropped without error.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'monitoringDeviceTypeString' to null.");
            }
            row.getTable().setString(columnInfo.monitoringDeviceTypeStringIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'monitoringDeviceTypeString' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.monitoringDeviceTypeStringIndex, value);
    }

    @Override
    public String realmGet$location() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.locationIndex);
    }

    /**
     * Same null rules as realmSet$monitoringDeviceTypeString, applied to the required location
     * column.
     */
    @Override
    public void realmSet$location(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'location' to null.");
            }
            row.getTable().setString(columnInfo.locationIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'location' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.locationIndex, value);
    }

    /**
     * Built once when the class loads. Must agree with the MonitoringDevice fields and with the
     * names in MonitoringDeviceColumnInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = buildExpectedObjectSchemaInfo();

    /**
     * Describes the table this class expects: six persisted properties and no computed ones, in
     * the same order as the ColumnInfo fields.
     */
    private static OsObjectSchemaInfo buildExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "MonitoringDevice", false, 6, 0);
        // The three flags mark macAddress as the primary key, not separately indexed, and
        // required.
        builder.addPersistedProperty("", "macAddress", RealmFieldType.STRING, true, false, true);
        builder.addPersistedLinkProperty("", "container", RealmFieldType.OBJECT, "Container");
        // configurationDate is the only scalar column with required set to false, which is why its
        // getter and setters handle null while the two strings refuse it.
        builder.addPersistedProperty("", "configurationDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedLinkProperty("", "store", RealmFieldType.OBJECT, "Store");
        builder.addPersistedProperty("", "monitoringDeviceTypeString", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "location", RealmFieldType.STRING, false, false, true);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load; callers get the same object each time.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Reads the column keys from the schema it is given, so the result is only valid for the Realm
     * file that schema came from.
     */
    public static MonitoringDeviceRealmProxy.MonitoringDeviceColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MonitoringDeviceRealmProxy.MonitoringDeviceColumnInfo(schemaInfo);
    }

    @Override
    @SuppressWarnings("cast")
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Binds a new proxy to an existing row. The context holds the row and column info while the
     * constructor runs; defaults are turned off so no initializer writes reach the row.
     */
    static MonitoringDeviceRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(MonitoringDevice.class), false, Collections.<String>emptyList());
        MonitoringDeviceRealmProxy obj = new MonitoringDeviceRealmProxy();
        // Cleared right away so a later construction on this thread cannot pick up this row by
        // mistake.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed MonitoringDevice for object. A live proxy from another thread is refused;
     * a live proxy already in this Realm file is returned as is. With update true and an existing
     * row for the same macAddress, that row is overwritten through update; otherwise copy makes a
     * new row. A frozen proxy always goes down the copy path.
     */
    public static MonitoringDevice copyOrUpdate(Realm realm, MonitoringDeviceRealmProxy.MonitoringDeviceColumnInfo columnInfo, MonitoringDevice object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            ProxyState<?> proxyState = proxy.realmGet$proxyState();
            if (proxyState.getRealm$realm() != null) {
                BaseRealm otherRealm = proxyState.getRealm$realm();
                // Objects from a Realm instance on another thread cannot be read here, so the copy
                // is refused with IllegalArgumentException.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Comparing file paths tells whether the object already lives in this Realm; if
                // so, no copy is needed.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache ties each source object to the managed result already produced in this call,
        // so an object met twice, or through a cycle of links, gives one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MonitoringDevice) cachedRealmObject;
        }

        MonitoringDevice realmObject = null;
        boolean canUpdate = update;
        // canUpdate starts as the caller's choice and drops to false when no row holds this key,
        // which sends the call to copy.
        if (canUpdate) {
            Table table = realm.getTable(MonitoringDevice.class);
            long pkColumnIndex = columnInfo.macAddressIndex;
            // Looks up the row by primary key; NO_MATCH means the key is new to the table.
            long rowIndex = table.findFirstString(pkColumnIndex, object.realmGet$macAddress());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new MonitoringDeviceRealmProxy();
                    // The proxy is cached before update runs, so a link that leads back to this
                    // object during the update resolves to this same row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // The finally block clears the context even when construction throws, so the
                    // thread is not left holding this row.
                    objectContext.clear();
                }
            }
        }

        // Example: with update true and a row already holding macAddress "X", update overwrites
        // that row; with update false, copy makes a new row, and if "X" is already taken the
        // builder is left to refuse the duplicate key.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject's scalar values first, then sets the two links through the
     * proxy's own setters, each resolved from the cache or copied recursively with the same update
     * flag.
     */
    public static MonitoringDevice copy(Realm realm, MonitoringDeviceRealmProxy.MonitoringDeviceColumnInfo columnInfo, MonitoringDevice newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again here because copy can also be called directly, without going through
        // copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MonitoringDevice) cachedRealmObject;
        }

        // The builder gathers the scalar values and writes them in one step at createNewObject;
        // the links are left out because they need managed targets.
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(MonitoringDevice.class), flags);
        builder.addString(columnInfo.macAddressIndex, newObject.realmGet$macAddress());
        builder.addDate(columnInfo.configurationDateIndex, newObject.realmGet$configurationDate());
        builder.addString(columnInfo.monitoringDeviceTypeStringIndex, newObject.realmGet$monitoringDeviceTypeString());
        builder.addString(columnInfo.locationIndex, newObject.realmGet$location());

        // createNewObject creates the row with the primary key and the gathered values, and
        // newProxyInstance wraps it.
        MonitoringDeviceRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        // Cached before the links are followed, so a Container or Store that links back to this
        // device finds this row instead of making a second one.
        cache.put(newObject, realmObject);

        // The proxy is past construction here, so realmSet$container needs a managed value; it
        // comes from the cache or from ContainerRealmProxy.copyOrUpdate.
        Container containerObj = newObject.realmGet$container();
        if (containerObj == null) {
            realmObject.realmSet$container(null);
        } else {
            Container cachecontainer = (Container) cache.get(containerObj);
            if (cachecontainer != null) {
                realmObject.realmSet$container(cachecontainer);
            } else {
                realmObject.realmSet$container(ContainerRealmProxy.copyOrUpdate(realm, (ContainerRealmProxy.ContainerColumnInfo) realm.getSchema().getColumnInfo(Container.class), containerObj, update, cache, flags));
            }
        }

        // Same three-way choice as the container above: null clears the link, a cached target is
        // reused, and anything else is copied or updated first.
        Store storeObj = newObject.realmGet$store();
        if (storeObj == null) {
            realmObject.realmSet$store(null);
        } else {
            Store cachestore = (Store) cache.get(storeObj);
            if (cachestore != null) {
                realmObject.realmSet$store(cachestore);
            } else {
                realmObject.realmSet$store(StoreRealmProxy.copyOrUpdate(realm, (StoreRealmProxy.StoreColumnInfo) realm.getSchema().getColumnInfo(Store.class), storeObj, update, cache, flags));
            }
        }
        return realmObject;
    }

    /**
     * Writes object into a new row through native Table calls and returns its object key without
     * building a proxy. A live proxy already in this Realm file just returns its own key. An
     * existing row with the same macAddress raises the duplicate-key exception instead of being
     * overwritten.
     */
    public static long insert(Realm realm, MonitoringDevice object, Map<RealmModel,Long> cache) {
        // A frozen proxy is not short-cut, even when it comes from the same file, and is written
        // as a new row.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            ProxyState<?> proxyState = proxy.realmGet$proxyState();
            if (proxyState.getRealm$realm() != null && proxyState.getRealm$realm().getPath().equals(realm.getPath())) {
                return proxyState.getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(MonitoringDevice.class);
        long tableNativePtr = table.getNativePtr();
        MonitoringDeviceRealmProxy.MonitoringDeviceColumnInfo columnInfo = (MonitoringDeviceRealmProxy.MonitoringDeviceColumnInfo) realm.getSchema().getColumnInfo(MonitoringDevice.class);
        long pkColumnIndex = columnInfo.macAddressIndex;
        String primaryKeyValue = object.realmGet$macAddress();
        // With a null macAddress the lookup is skipped and a row is created with a null key.
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // insert never reuses a row; a key already present ends the call here, before
            // cache.put.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row key is cached before the links are followed, so a linked object that leads back
        // to this device reuses this row.
        cache.put(object, rowIndex);
        Container containerObj = object.realmGet$container();
        if (containerObj != null) {
            // The cache maps source objects to row keys; a Container not yet written is inserted
            // first so the link has a target key.
            Long cacheAccountingUnit = cache.get(containerObj);
            if (cacheAccountingUnit == null) {
                cacheAccountingUnit = ContainerRealmProxy.insert(realm, containerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.containerIndex, rowIndex, cacheAccountingUnit, false);
        }
        Date realmGet$configurationDate = object.realmGet$configurationDate();
        // Null values are skipped rather than written, so a new row keeps the column's initial
        // value; insertOrUpdate writes null explicitly instead.
        if (realmGet$configurationDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.configurationDateIndex, rowIndex, realmGet$configurationDate.getTime(), false);
        }
        Store storeObj = object.realmGet$store();
        if (storeObj != null) {
            Long cacheAccountingUnit = cache.get(storeObj);
            if (cacheAccountingUnit == null) {
                cacheAccountingUnit = StoreRealmProxy.insert(realm, storeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, rowIndex, cacheAccountingUnit, false);
        }
        String realmGet$monitoringDeviceTypeString = object.realmGet$monitoringDeviceTypeString();
        if (realmGet$monitoringDeviceTypeString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.monitoringDeviceTypeStringIndex, rowIndex, realmGet$monitoringDeviceTypeString, false);
        }
        String realmGet$location = object.realmGet$location();
        if (realmGet$location != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, rowIndex, realmGet$location, false);
        }
        return rowIndex;
    }

    /**
     * Runs the same steps as the single-object insert for each element, but looks up the table,
     * native pointer and column info once for the whole batch.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MonitoringDevice.class);
        long tableNativePtr = table.getNativePtr();
        MonitoringDeviceRealmProxy.MonitoringDeviceColumnInfo columnInfo = (MonitoringDeviceRealmProxy.MonitoringDeviceColumnInfo) realm.getSchema().getColumnInfo(MonitoringDevice.class);
        long pkColumnIndex = columnInfo.macAddressIndex;
        MonitoringDevice object = null;
        while (objects.hasNext()) {
            object = (MonitoringDevice) objects.next();
            // Objects already in the cache were written earlier in this call, possibly as a link
            // target of another element, and are skipped rather than rejected as duplicates.
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    ProxyState<?> proxyState = proxy.realmGet$proxyState();
                    // A live proxy from this file is recorded under its own key and not written
                    // again.
                    if (proxyState.getRealm$realm() != null && proxyState.getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxyState.getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = object.realmGet$macAddress();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Container containerObj = object.realmGet$container();
                if (containerObj != null) {
                    Long cacheAccountingUnit = cache.get(containerObj);
                    if (cacheAccountingUnit == null) {
                        cacheAccountingUnit = ContainerRealmProxy.insert(realm, containerObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.containerIndex, rowIndex, cacheAccountingUnit, false);
                }
                Date realmGet$configurationDate = object.realmGet$configurationDate();
                if (realmGet$configurationDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.configurationDateIndex, rowIndex, realmGet$configurationDate.getTime(), false);
                }
                Store storeObj = object.realmGet$store();
                if (storeObj != null) {
                    Long cacheAccountingUnit = cache.get(storeObj);
                    if (cacheAccountingUnit == null) {
                        cacheAccountingUnit = StoreRealmProxy.insert(realm, storeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, rowIndex, cacheAccountingUnit, false);
                }
                String realmGet$monitoringDeviceTypeString = object.realmGet$monitoringDeviceTypeString();
                if (realmGet$monitoringDeviceTypeString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.monitoringDeviceTypeStringIndex, rowIndex, realmGet$monitoringDeviceTypeString, false);
                }
                String realmGet$location = object.realmGet$location();
                if (realmGet$location != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, rowIndex, realmGet$location, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same macAddress is reused and overwritten instead of being
     * reported as a duplicate, and linked objects go through insertOrUpdate as well.
     */
    public static long insertOrUpdate(Realm realm, MonitoringDevice object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            ProxyState<?> proxyState = proxy.realmGet$proxyState();
            if (proxyState.getRealm$realm() != null && proxyState.getRealm$realm().getPath().equals(realm.getPath())) {
                return proxyState.getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(MonitoringDevice.class);
        long tableNativePtr = table.getNativePtr();
        MonitoringDeviceRealmProxy.MonitoringDeviceColumnInfo columnInfo = (MonitoringDeviceRealmProxy.MonitoringDeviceColumnInfo) realm.getSchema().getColumnInfo(MonitoringDevice.class);
        long pkColumnIndex = columnInfo.macAddressIndex;
        String primaryKeyValue = object.realmGet$macAddress();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key makes a new row; an existing row keeps its key and gets every other
        // column rewritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Container containerObj = object.realmGet$container();
        if (containerObj != null) {
            Long cacheAccountingUnit = cache.get(containerObj);
            if (cacheAccountingUnit == null) {
                cacheAccountingUnit = ContainerRealmProxy.insertOrUpdate(realm, containerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.containerIndex, rowIndex, cacheAccountingUnit, false);
        } else {
            // Clearing the link when the source has none removes a link left on a reused row from
            // an earlier write.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.containerIndex, rowIndex);
        }
        Date realmGet$configurationDate = object.realmGet$configurationDate();
        if (realmGet$configurationDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.configurationDateIndex, rowIndex, realmGet$configurationDate.getTime(), false);
        } else {
            // Writing null here, rather than skipping, clears a date that a reused row may already
            // hold.
            Table.nativeSetNull(tableNativePtr, columnInfo.configurationDateIndex, rowIndex, false);
        }
        Store storeObj = object.realmGet$store();
        if (storeObj != null) {
            Long cacheAccountingUnit = cache.get(storeObj);
            if (cacheAccountingUnit == null) {
                cacheAccountingUnit = StoreRealmProxy.insertOrUpdate(realm, storeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, rowIndex, cacheAccountingUnit, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.storeIndex, rowIndex);
        }
        String realmGet$monitoringDeviceTypeString = object.realmGet$monitoringDeviceTypeString();
        if (realmGet$monitoringDeviceTypeString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.monitoringDeviceTypeStringIndex, rowIndex, realmGet$monitoringDeviceTypeString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.monitoringDeviceTypeStringIndex, rowIndex, false);
        }
        String realmGet$location = object.realmGet$location();
        if (realmGet$location != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, rowIndex, realmGet$location, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: elements already in the cache are skipped, live proxies from
     * this file are cached under their own key, and every other element has its row found or
     * created and then fully rewritten.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MonitoringDevice.class);
        long tableNativePtr = table.getNativePtr();
        MonitoringDeviceRealmProxy.MonitoringDeviceColumnInfo columnInfo = (MonitoringDeviceRealmProxy.MonitoringDeviceColumnInfo) realm.getSchema().getColumnInfo(MonitoringDevice.class);
        long pkColumnIndex = columnInfo.macAddressIndex;
        MonitoringDevice object = null;
        while (objects.hasNext()) {
            object = (MonitoringDevice) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    ProxyState<?> proxyState = proxy.realmGet$proxyState();
                    if (proxyState.getRealm$realm() != null && proxyState.getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxyState.getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = object.realmGet$macAddress();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Container containerObj = object.realmGet$container();
                if (containerObj != null) {
                    Long cacheAccountingUnit = cache.get(containerObj);
                    if (cacheAccountingUnit == null) {
                        cacheAccountingUnit = ContainerRealmProxy.insertOrUpdate(realm, containerObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.containerIndex, rowIndex, cacheAccountingUnit, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.containerIndex, rowIndex);
                }
                Date realmGet$configurationDate = object.realmGet$configurationDate();
                if (realmGet$configurationDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.configurationDateIndex, rowIndex, realmGet$configurationDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.configurationDateIndex, rowIndex, false);
                }
                Store storeObj = object.realmGet$store();
                if (storeObj != null) {
                    Long cacheAccountingUnit = cache.get(storeObj);
                    if (cacheAccountingUnit == null) {
                        cacheAccountingUnit = StoreRealmProxy.insertOrUpdate(realm, storeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, rowIndex, cacheAccountingUnit, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.storeIndex, rowIndex);
                }
                String realmGet$monitoringDeviceTypeString = object.realmGet$monitoringDeviceTypeString();
                if (realmGet$monitoringDeviceTypeString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.monitoringDeviceTypeStringIndex, rowIndex, realmGet$monitoringDeviceTypeString, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.monitoringDeviceTypeStringIndex, rowIndex, false);
                }
                String realmGet$location = object.realmGet$location();
                if (realmGet$location != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, rowIndex, realmGet$location, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.locationIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds unmanaged copies, following links only up to maxDepth. Example with maxDepth 1: the
     * device at depth 0 is copied, its Container and Store at depth 1 are copied, and links from
     * those at depth 2 come back as null.
     */
    public static MonitoringDevice createDetachedCopy(MonitoringDevice realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth beyond the limit or a null source both give null, which is how a cut-off link ends
        // up empty in the copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MonitoringDevice unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new MonitoringDevice();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // An object already copied at this depth or shallower is returned as is; reached again
            // at a smaller depth, its fields are filled again below so more of its links fit
            // within maxDepth.
            if (currentDepth >= cachedObject.minDepth) {
                return (MonitoringDevice) cachedObject.object;
            }
            // minDepth is lowered before the links are copied, so a cycle back to this object at a
            // deeper level stops at the check above.
            unmanagedObject = (MonitoringDevice) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // The Realm of the source object is looked up here but not used in the rest of the method.
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // The copy is an unmanaged MonitoringDevice, so this plain setter accepts the key, unlike
        // the proxy's realmSet$macAddress.
        unmanagedObject.realmSet$macAddress(realmObject.realmGet$macAddress());

        // Deep copy of container
        unmanagedObject.realmSet$container(ContainerRealmProxy.createDetachedCopy(realmObject.realmGet$container(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$configurationDate(realmObject.realmGet$configurationDate());

        // Deep copy of store
        unmanagedObject.realmSet$store(StoreRealmProxy.createDetachedCopy(realmObject.realmGet$store(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$monitoringDeviceTypeString(realmObject.realmGet$monitoringDeviceTypeString());
        unmanagedObject.realmSet$location(realmObject.realmGet$location());

        return unmanagedObject;
    }

    /**
     * Overwrites every column of the row behind realmObject with newObject's values in a single
     * builder write, then returns the same realmObject proxy, which now reads the new values.
     */
    static MonitoringDevice update(Realm realm, MonitoringDeviceRealmProxy.MonitoringDeviceColumnInfo columnInfo, MonitoringDevice realmObject, MonitoringDevice newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {

        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(MonitoringDevice.class), flags);
        // The key is passed again with the same value, so the builder can address the existing
        // row.
        builder.addString(columnInfo.macAddressIndex, newObject.realmGet$macAddress());

        Container containerObj = newObject.realmGet$container();
        if (containerObj == null) {
            // addNull clears the link, so a source with no Container removes the existing link.
            builder.addNull(columnInfo.containerIndex);
        } else {
            Container cachecontainer = (Container) cache.get(containerObj);
            if (cachecontainer != null) {
                builder.addObject(columnInfo.containerIndex, cachecontainer);
            } else {
                // Linked objects that are not cached are always copied with update true, so a
                // Container whose key is already stored is merged into that row.
                builder.addObject(columnInfo.containerIndex, ContainerRealmProxy.copyOrUpdate(realm, (ContainerRealmProxy.ContainerColumnInfo) realm.getSchema().getColumnInfo(Container.class), containerObj, true, cache, flags));
            }
        }
        builder.addDate(columnInfo.configurationDateIndex, newObject.realmGet$configurationDate());

        Store storeObj = newObject.realmGet$store();
        if (storeObj == null) {
            builder.addNull(columnInfo.storeIndex);
        } else {
            Store cachestore = (Store) cache.get(storeObj);
            if (cachestore != null) {
                builder.addObject(columnInfo.storeIndex, cachestore);
            } else {
                builder.addObject(columnInfo.storeIndex, StoreRealmProxy.copyOrUpdate(realm, (StoreRealmProxy.StoreColumnInfo) realm.getSchema().getColumnInfo(Store.class), storeObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.monitoringDeviceTypeStringIndex, newObject.realmGet$monitoringDeviceTypeString());
        builder.addString(columnInfo.locationIndex, newObject.realmGet$location());

        // Writes all gathered values into the existing row with the same primary key rather than
        // creating a new row.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Prints each field in declaration order; the two links show only their type name or null.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An object that is deleted or whose Realm is closed is not read, and prints a fixed text
        // instead.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MonitoringDevice = proxy[");
        stringBuilder.append("{macAddress:");
        stringBuilder.append(realmGet$macAddress());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{container:");
        // Only "Container" or "null" is printed, so the output never walks into linked objects or
        // cycles between them.
        stringBuilder.append(realmGet$container() != null ? "Container" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{configurationDate:");
        stringBuilder.append(realmGet$configurationDate() != null ? realmGet$configurationDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{store:");
        stringBuilder.append(realmGet$store() != null ? "Store" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{monitoringDeviceTypeString:");
        stringBuilder.append(realmGet$monitoringDeviceTypeString());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{location:");
        stringBuilder.append(realmGet$location());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the Realm file path, table name and row object key, the same values equals
     * compares, so proxies that are equal give the same hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key to 32 bits: for key 5 the result is 5, while for 2^32 + 1 the high
        // word 1 and low word 1 cancel out to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they come from the same file, share the same frozen state
     * and snapshot version, and point to the same table and object key.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared rather than instanceof, so a plain MonitoringDevice is never equal
        // to a proxy, even with the same values.
        if (o == null || getClass() != o.getClass()) return false;
        MonitoringDeviceRealmProxy aMonitoringDevice = (MonitoringDeviceRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMonitoringDevice.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        // A frozen copy and a live proxy on the same row are not equal, even at the same version.
        if (proxyState.getRealm$realm().isFrozen() != aMonitoringDevice.proxyState.getRealm$realm().isFrozen()) return false;
        // Proxies read from different snapshot versions of the same row are treated as different
        // objects.
        if (!proxyState.getRealm$realm().sharedRealm.getVersionID().equals(aMonitoringDevice.proxyState.getRealm$realm().sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMonitoringDevice.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row object keys decide the match once the file, version and table are the same.
        if (proxyState.getRow$realm().getObjectKey() != aMonitoringDevice.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
