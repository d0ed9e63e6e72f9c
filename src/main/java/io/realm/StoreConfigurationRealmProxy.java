/*
 * Maps the StoreConfiguration model onto a Realm table that has an int primary key `id`, two int
 * columns and two object links, to Store and ConfigurationEntity. A thread-local object context
 * hands the realm, row and column indexes to each new proxy. Getters and setters then read and
 * write that row directly, and setters act differently while the object is still under
 * construction. Static methods copy unmanaged objects in (copyOrUpdate picks copy or update by
 * looking up the primary key), make unmanaged deep copies down to a depth limit, and write rows in
 * bulk through native table calls. Each path shares an identity cache keyed by source object, so a
 * shared or cyclic link is written once and then reused.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.ConfigurationEntity;
import com.bridabex.subtemp.realm.pojos.Store;
import com.bridabex.subtemp.realm.pojos.StoreConfiguration;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Row;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Subclass of the model whose realm$ accessors go to a database row instead of fields; columnInfo
 * and proxyState tie an instance to that row.
 */
public class StoreConfigurationRealmProxy extends StoreConfiguration
        implements RealmObjectProxy {

    /**
     * Holds the column index of each of the five persisted properties. The indexes are looked up
     * by name in the open schema, so accessors never depend on column positions fixed at build
     * time.
     */
    static final class StoreConfigurationColumnInfo extends ColumnInfo {
        long idIndex;
        long store_idIndex;
        long configuration_idIndex;
        long storeIndex;
        long configurationIndex;

        StoreConfigurationColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of five matches the five addColumnDetails calls below and the five
            // properties declared in buildExpectedObjectSchemaInfo.
            super(5);
            // The class name looked up here must match the name given to the schema builder, or
            // the column lookups below cannot find their properties.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("StoreConfiguration");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.store_idIndex = addColumnDetails("store_id", "store_id", objectSchemaInfo);
            this.configuration_idIndex = addColumnDetails("configuration_id", "configuration_id", objectSchemaInfo);
            this.storeIndex = addColumnDetails("store", "store", objectSchemaInfo);
            this.configurationIndex = addColumnDetails("configuration", "configuration", objectSchemaInfo);
        }

        /**
         * Copies every index from one info object to another. A column added to this class must
         * also be copied here, or the destination keeps its old index.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final StoreConfigurationColumnInfo src = (StoreConfigurationColumnInfo) rawSrc;
            final StoreConfigurationColumnInfo dst = (StoreConfigurationColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.store_idIndex = src.store_idIndex;
            dst.configuration_idIndex = src.configuration_idIndex;
            dst.storeIndex = src.storeIndex;
            dst.configurationIndex = src.configurationIndex;
        }
    }

    /**
     * Both fields are filled only by realm$injectObjectContext and stay null until it has run.
     */
    private StoreConfigurationColumnInfo columnInfo;
    private ProxyState<StoreConfiguration> proxyState;


    /**
     * Marks construction as finished. From then on the setters write through to the row instead of
     * taking the under-construction branch that applies or skips default values.
     */
    StoreConfigurationRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Pulls realm, row, column info and construction flags from the thread-local context. It
     * returns early once proxyState exists, so a second call cannot rebind the proxy to another
     * row. The context must be set when this runs, as newProxyInstance and copyOrUpdate do around
     * the constructor.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (StoreConfigurationColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<StoreConfiguration>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks that the realm is still usable, then reads the 64-bit column and narrows it to int.
     * Values written by the int setters and insert paths always fit.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * The primary key can never be changed through this setter. During construction the call is a
     * silent no-op, and afterwards it fails with a RealmException once the realm is validated,
     * even if the value equals the current id.
     */
    @Override
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary Key
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException(
                "Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$store_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.store_idIndex);
    }

    /**
     * During construction a value is written only when the context allows default values. It then
     * goes through the table-level setLong with the default flag set. After construction the realm
     * is validated and the row is written directly.
     */
    @Override
    public void realmSet$store_id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.store_idIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.store_idIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$configuration_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.configuration_idIndex);
    }

    /**
     * Same two-branch logic as realmSet$store_id, applied to the configuration_id column.
     */
    @Override
    public void realmSet$configuration_id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.configuration_idIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.configuration_idIndex, value);
        }
    }

    /**
     * An empty link gives null. Otherwise the realm builds a managed Store proxy for the linked
     * row key, with defaults off and no excluded fields.
     */
    @Override
    public Store realmGet$store() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.storeIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Store.class, proxyState.getRow$realm().getLink(columnInfo.storeIndex), false, Collections.<String>emptyList());
    }

    /**
     * Sets or clears the link to a Store. During construction the value is ignored unless defaults
     * are accepted and "store" is not an excluded field. A non-null value must end up as a managed
     * object so its row key can be stored.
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
            if (value != null) {
                boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    // An unmanaged Store cannot be linked directly, so it is copied in first. The
                    // copy that comes back is the one whose key is written.
                    value = realm.copyToRealmOrUpdate(value);
                }
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.storeIndex);
            } else {
                proxyState.checkValidObject(value);
                // Writes the link through the table with the default flag, using the object key
                // taken from the linked proxy's own row.
                row.getTable().setLink(columnInfo.storeIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            // After construction nothing is copied in. checkValidObject has to accept the value
            // before its key is read, so an unmanaged Store is refused here rather than copied as
            // in the branch above.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.storeIndex);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.storeIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Same lookup as realmGet$store, resolving the link to a managed ConfigurationEntity proxy or
     * null.
     */
    @Override
    public ConfigurationEntity realmGet$configuration() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.configurationIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ConfigurationEntity.class, proxyState.getRow$realm().getLink(columnInfo.configurationIndex), false, Collections.<String>emptyList());
    }

    /**
     * Mirrors realmSet$store for the configuration link, including the "configuration" exclusion
     * check and the copy-in of unmanaged values during construction.
     */
    @Override
    public void realmSet$configuration(ConfigurationEntity value) {
        Realm realm = (Realm) proxyState.getRealm$realm();

        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("configuration")) {
                return;
            }
            if (value != null) {
                boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = realm.copyToRealmOrUpdate(value);
                }
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.configurationIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.configurationIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.configurationIndex);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.configurationIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Exposes this proxy's state so that other code can read its realm and row key, as the link
     * setters above do for linked objects.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Describes the schema this class expects: five persisted properties and no computed ones. The
     * flags mark `id` as the primary key and the three integers as required, while the two links
     * point to the Store and ConfigurationEntity classes.
     */
    private static OsObjectSchemaInfo buildExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "StoreConfiguration", false, 5, 0);
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty("", "store_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "configuration_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("", "store", RealmFieldType.OBJECT, "Store");
        builder.addPersistedLinkProperty("", "configuration", RealmFieldType.OBJECT, "ConfigurationEntity");
        return builder.build();
    }
    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = buildExpectedObjectSchemaInfo();

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static StoreConfigurationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new StoreConfigurationColumnInfo(schemaInfo);
    }

    // Creates a proxy bound to the given row.
    static StoreConfigurationRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Loads the thread-local context so the constructor below binds the new proxy to `row`.
        // With accept-default false, setter calls made during construction write nothing. The
        // context is cleared afterwards so a later construction cannot pick up this row.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(StoreConfiguration.class), false, Collections.<String>emptyList());
        StoreConfigurationRealmProxy obj = new StoreConfigurationRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a live, non-frozen proxy unchanged when it belongs to a realm on the same thread
     * with the same file path. A proxy from another thread causes an IllegalArgumentException.
     * Frozen objects, and objects from another file on the same thread, fall through and are
     * copied. A source already in the cache returns its earlier result.
     */
    public static StoreConfiguration copyOrUpdate(Realm realm, StoreConfigurationColumnInfo columnInfo, StoreConfiguration object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            if (!RealmObject.isFrozen(object)) {
                RealmObjectProxy existingVal = (RealmObjectProxy) object;
                if (existingVal.realmGet$proxyState().getRealm$realm() != null) {
                    BaseRealm otherRealm = existingVal.realmGet$proxyState().getRealm$realm();
                    if (otherRealm.threadId == realm.threadId) {
                        if (otherRealm.getPath().equals(realm.getPath())) {
                            return object;
                        }
                    } else {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (StoreConfiguration) cachedRealmObject;
        }

        StoreConfiguration realmObject = null;
        boolean canUpdate = update;
        // With update requested, looks for a row with the same id. For example, with update true
        // and id 7 present, the row is bound and overwritten by update. With id 7 absent,
        // canUpdate turns false and copy creates a new row.
        if (canUpdate) {
            Table table = realm.getTable(StoreConfiguration.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.StoreConfigurationRealmProxy();
                    // The proxy is cached before update runs, so a link cycle that leads back to
                    // this source resolves to the same proxy instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Clearing in finally keeps a failed construction from leaving this row in the
                    // thread-local context.
                    objectContext.clear();
                }
            }
        }

        // The original update flag, not canUpdate, goes to copy, so linked objects are still
        // copied or updated as the caller asked.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from the scalar columns first, including the primary key. It then binds a
     * proxy to that row and fills the links through the proxy's setters, which now take the
     * after-construction path.
     */
    public static StoreConfiguration copy(Realm realm, StoreConfigurationColumnInfo columnInfo, StoreConfiguration newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (StoreConfiguration) cachedRealmObject;
        }

        Table table = realm.getTable(StoreConfiguration.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addInteger(columnInfo.idIndex, newObject.realmGet$id());
        builder.addInteger(columnInfo.store_idIndex, newObject.realmGet$store_id());
        builder.addInteger(columnInfo.configuration_idIndex, newObject.realmGet$configuration_id());

        StoreConfigurationRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        // Cached before the links are followed, so a cycle through Store or ConfigurationEntity
        // back to this object reuses this proxy.
        cache.put(newObject, realmObject);

        Store storeObj = newObject.realmGet$store();
        if (storeObj == null) {
            // A null source link is written explicitly as an empty link.
            realmObject.realmSet$store(null);
        } else {
            Store cachestore = (Store) cache.get(storeObj);
            if (cachestore != null) {
                realmObject.realmSet$store(cachestore);
            } else {
                // An uncached Store is copied or updated recursively with the same update flag and
                // cache, and the managed result is linked.
                realmObject.realmSet$store(StoreRealmProxy.copyOrUpdate(realm, (StoreRealmProxy.StoreColumnInfo) realm.getSchema().getColumnInfo(Store.class), storeObj, update, cache, flags));
            }
        }

        ConfigurationEntity configurationObj = newObject.realmGet$configuration();
        if (configurationObj == null) {
            realmObject.realmSet$configuration(null);
        } else {
            ConfigurationEntity cacheconfiguration = (ConfigurationEntity) cache.get(configurationObj);
            if (cacheconfiguration != null) {
                realmObject.realmSet$configuration(cacheconfiguration);
            } else {
                realmObject.realmSet$configuration(ConfigurationEntityRealmProxy.copyOrUpdate(realm, (ConfigurationEntityRealmProxy.ConfigurationEntityColumnInfo) realm.getSchema().getColumnInfo(ConfigurationEntity.class), configurationObj, update, cache, flags));
            }
        }
        return realmObject;
    }

    /**
     * Overwrites every column of the already-bound row with the values of newObject in one builder
     * pass. A null link in newObject clears the stored link. It returns the managed proxy, not
     * newObject.
     */
    static StoreConfiguration update(Realm realm, StoreConfigurationColumnInfo columnInfo, StoreConfiguration realmObject, StoreConfiguration newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(StoreConfiguration.class), flags);

        // Add all non-"object reference" fields

        builder.addInteger(columnInfo.idIndex, newObject.realmGet$id());
        builder.addInteger(columnInfo.store_idIndex, newObject.realmGet$store_id());
        builder.addInteger(columnInfo.configuration_idIndex, newObject.realmGet$configuration_id());

        // Add "object reference" fields
        Store storeObj = newObject.realmGet$store();
        if (storeObj == null) {
            builder.addNull(columnInfo.storeIndex);
        } else {
            Store cachestore = (Store) cache.get(storeObj);
            if (cachestore != null) {
                builder.addObject(columnInfo.storeIndex, cachestore);
            } else {
                // Linked objects met during an update are always copied with update set to true,
                // regardless of the flag given to copyOrUpdate.
                builder.addObject(columnInfo.storeIndex, StoreRealmProxy.copyOrUpdate(realm, (StoreRealmProxy.StoreColumnInfo) realm.getSchema().getColumnInfo(Store.class), storeObj, true, cache, flags));
            }
        }

        ConfigurationEntity configurationObj = newObject.realmGet$configuration();
        if (configurationObj == null) {
            builder.addNull(columnInfo.configurationIndex);
        } else {
            ConfigurationEntity cacheconfiguration = (ConfigurationEntity) cache.get(configurationObj);
            if (cacheconfiguration != null) {
                builder.addObject(columnInfo.configurationIndex, cacheconfiguration);
            } else {
                builder.addObject(columnInfo.configurationIndex, ConfigurationEntityRealmProxy.copyOrUpdate(realm, (ConfigurationEntityRealmProxy.ConfigurationEntityColumnInfo) realm.getSchema().getColumnInfo(ConfigurationEntity.class), configurationObj, true, cache, flags));
            }
        }

        // Applies all collected values to the row found by the primary key written above.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Returns null past maxDepth or for a null input. For example, with maxDepth 1 this object is
     * copied at depth 0 and its Store at depth 1, while the Store's own links at depth 2 become
     * null. The cache maps each managed object to its unmanaged copy and the shallowest depth it
     * was filled at.
     */
    public static StoreConfiguration createDetachedCopy(StoreConfiguration realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        StoreConfiguration unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new StoreConfiguration();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (StoreConfiguration) cachedObject.object;
            }
            unmanagedObject = (StoreConfiguration) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$store_id(realmObject.realmGet$store_id());
        unmanagedObject.realmSet$configuration_id(realmObject.realmGet$configuration_id());

        // Deep copy of store
        unmanagedObject.realmSet$store(StoreRealmProxy.createDetachedCopy(realmObject.realmGet$store(), currentDepth + 1, maxDepth, cache));

        // Deep copy of configuration
        unmanagedObject.realmSet$configuration(ConfigurationEntityRealmProxy.createDetachedCopy(realmObject.realmGet$configuration(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Gives "Invalid object" for a deleted or closed object. Links appear only as their type name
     * or null, so printing never recurses into linked objects. Example: StoreConfiguration =
     * proxy[{id:1},{store_id:2},{configuration_id:3},{store:Store},{configuration:null}].
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("StoreConfiguration = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{store_id:");
        stringBuilder.append(realmGet$store_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{configuration_id:");
        stringBuilder.append(realmGet$configuration_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{store:");
        stringBuilder.append(realmGet$store() != null ? "Store" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{configuration:");
        stringBuilder.append(realmGet$configuration() != null ? "ConfigurationEntity" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * A non-frozen proxy whose realm has the same path is not written again, and its existing key
     * is returned. Otherwise a new row is created for the id. A row that already has this id makes
     * throwDuplicatePrimaryKeyException fail the insert.
     */
    public static long insert(Realm realm, StoreConfiguration object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = ((RealmObjectProxy) object);
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(StoreConfiguration.class);
        long tableNativePtr = table.getNativePtr();
        StoreConfigurationColumnInfo columnInfo = (StoreConfigurationColumnInfo) realm.getSchema().getColumnInfo(StoreConfiguration.class);
        long pkColumnIndex = columnInfo.idIndex;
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
        // The key is cached before links are followed, so a cycle back to this object reuses the
        // key instead of inserting twice.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.store_idIndex, rowIndex, object.realmGet$store_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.configuration_idIndex, rowIndex, object.realmGet$configuration_id(), false);

        Store storeObj = object.realmGet$store();
        // A null link is not written, which leaves the new row's link unset. A non-null one reuses
        // a cached key or inserts the Store recursively.
        if (storeObj != null) {
            Long cachestore = cache.get(storeObj);
            if (cachestore == null) {
                cachestore = StoreRealmProxy.insert(realm, storeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, rowIndex, cachestore, false);
        }

        ConfigurationEntity configurationObj = object.realmGet$configuration();
        if (configurationObj != null) {
            Long cacheconfiguration = cache.get(configurationObj);
            if (cacheconfiguration == null) {
                cacheconfiguration = ConfigurationEntityRealmProxy.insert(realm, configurationObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.configurationIndex, rowIndex, cacheconfiguration, false);
        }
        return rowIndex;
    }

    /**
     * Resolves table and column info once for the whole batch. An object already in the cache is
     * skipped, so duplicates in the iterator or objects reached earlier through links are written
     * once. Otherwise each object follows the same steps as the single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(StoreConfiguration.class);
        long tableNativePtr = table.getNativePtr();
        StoreConfigurationColumnInfo columnInfo = (StoreConfigurationColumnInfo) realm.getSchema().getColumnInfo(StoreConfiguration.class);
        long pkColumnIndex = columnInfo.idIndex;
        StoreConfiguration object = null;
        while (objects.hasNext()) {
            object = (StoreConfiguration) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = ((RealmObjectProxy) object);
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // An object already managed in this realm is only recorded with its
                        // existing key, so later links to it resolve without a write.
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
                Table.nativeSetLong(tableNativePtr, columnInfo.store_idIndex, rowIndex, object.realmGet$store_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.configuration_idIndex, rowIndex, object.realmGet$configuration_id(), false);

                Store storeObj = object.realmGet$store();
                if (storeObj != null) {
                    Long cachestore = cache.get(storeObj);
                    if (cachestore == null) {
                        cachestore = StoreRealmProxy.insert(realm, storeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, rowIndex, cachestore, false);
                }

                ConfigurationEntity configurationObj = object.realmGet$configuration();
                if (configurationObj != null) {
                    Long cacheconfiguration = cache.get(configurationObj);
                    if (cacheconfiguration == null) {
                        cacheconfiguration = ConfigurationEntityRealmProxy.insert(realm, configurationObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.configurationIndex, rowIndex, cacheconfiguration, false);
                }
            }
        }
    }

    /**
     * Like insert, except that an existing row with the same id is reused and overwritten instead
     * of raising a duplicate-key error.
     */
    public static long insertOrUpdate(Realm realm, StoreConfiguration object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = ((RealmObjectProxy) object);
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(StoreConfiguration.class);
        long tableNativePtr = table.getNativePtr();
        StoreConfigurationColumnInfo columnInfo = (StoreConfigurationColumnInfo) realm.getSchema().getColumnInfo(StoreConfiguration.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        cache.put(object, rowIndex);
        // Both integer columns are always written, replacing any values in an existing row.
        Table.nativeSetLong(tableNativePtr, columnInfo.store_idIndex, rowIndex, object.realmGet$store_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.configuration_idIndex, rowIndex, object.realmGet$configuration_id(), false);

        Store storeObj = object.realmGet$store();
        if (storeObj != null) {
            Long cachestore = cache.get(storeObj);
            if (cachestore == null) {
                cachestore = StoreRealmProxy.insertOrUpdate(realm, storeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, rowIndex, cachestore, false);
        } else {
            // A null link is cleared explicitly because the row may be an existing one. For
            // example, if row id 5 linked a Store and the new object has none, the link is
            // removed.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.storeIndex, rowIndex);
        }

        ConfigurationEntity configurationObj = object.realmGet$configuration();
        if (configurationObj != null) {
            Long cacheconfiguration = cache.get(configurationObj);
            if (cacheconfiguration == null) {
                cacheconfiguration = ConfigurationEntityRealmProxy.insertOrUpdate(realm, configurationObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.configurationIndex, rowIndex, cacheconfiguration, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.configurationIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. It skips cached objects, records objects already managed in
     * this realm, and otherwise reuses or creates the row for each id before overwriting its
     * columns and links.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(StoreConfiguration.class);
        long tableNativePtr = table.getNativePtr();
        StoreConfigurationColumnInfo columnInfo = (StoreConfigurationColumnInfo) realm.getSchema().getColumnInfo(StoreConfiguration.class);
        long pkColumnIndex = columnInfo.idIndex;
        StoreConfiguration object = null;
        while (objects.hasNext()) {
            object = (StoreConfiguration) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = ((RealmObjectProxy) object);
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
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.store_idIndex, rowIndex, object.realmGet$store_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.configuration_idIndex, rowIndex, object.realmGet$configuration_id(), false);

                Store storeObj = object.realmGet$store();
                if (storeObj != null) {
                    Long cachestore = cache.get(storeObj);
                    if (cachestore == null) {
                        cachestore = StoreRealmProxy.insertOrUpdate(realm, storeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, rowIndex, cachestore, false);
                } else {
                    // The link is cleared explicitly here as well, since a reused row may still
                    // hold an old link.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.storeIndex, rowIndex);
                }

                ConfigurationEntity configurationObj = object.realmGet$configuration();
                if (configurationObj != null) {
                    Long cacheconfiguration = cache.get(configurationObj);
                    if (cacheconfiguration == null) {
                        cacheconfiguration = ConfigurationEntityRealmProxy.insertOrUpdate(realm, configurationObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.configurationIndex, rowIndex, cacheconfiguration, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.configurationIndex, rowIndex);
                }
            }
        }
    }
}
