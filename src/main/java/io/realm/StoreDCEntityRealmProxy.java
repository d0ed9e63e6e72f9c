/*
 * Maps the StoreDCEntity model onto one row of a Realm table. Each realmGet$/realmSet$ accessor
 * reads or writes one column of the row held in proxyState, using column keys that
 * StoreDCEntityColumnInfo resolves from the schema. Static helpers bring unmanaged objects in:
 * copyOrUpdate finds the row by the int primary key id and then either copies through an
 * OsObjectBuilder or updates that row, while insert and insertOrUpdate write columns with native
 * table calls and return the row key. A cache map is passed through each call tree so the linked
 * Store, and any object reached twice, is written only once. A proxy works only after
 * realm$injectObjectContext has taken the realm, row and column info from the shared object
 * context, which newProxyInstance and copyOrUpdate fill just before construction.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.Store;
import com.bridabex.subtemp.realm.pojos.StoreDCEntity;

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
 * Subclasses the model so code holding a StoreDCEntity gets row-backed behaviour; it overrides the
 * getter and setter of all eleven persisted properties and also exposes its ProxyState.
 */
public class StoreDCEntityRealmProxy extends StoreDCEntity
        implements RealmObjectProxy {

    /**
     * Holds the eleven column keys of the StoreDCEntity table, resolved once per schema so that
     * each accessor reads a stored long instead of looking a column up by name.
     */
    static final class StoreDCEntityColumnInfo extends ColumnInfo {
        long idColKey;
        long directOrderSubmissionSupportedColKey;
        long isPrimaryColKey;
        long customerIdColKey;
        long customerNameColKey;
        long serverCustomerIdColKey;
        long serverCustomerNameColKey;
        long keyColKey;
        long nameColKey;
        long store_idColKey;
        long storeColKey;

        StoreDCEntityColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity 11 matches the eleven addColumnDetails calls below; a new property
            // needs another call here, another line in copy, and a raised count in
            // buildObjectSchemaInfo.
            super(11);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("StoreDCEntity");
            // Each call maps the Java field name to the stored column name, which are identical
            // for every property here, and returns that column's key.
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.directOrderSubmissionSupportedColKey = addColumnDetails("directOrderSubmissionSupported", "directOrderSubmissionSupported", objectSchemaInfo);
            this.isPrimaryColKey = addColumnDetails("isPrimary", "isPrimary", objectSchemaInfo);
            this.customerIdColKey = addColumnDetails("customerId", "customerId", objectSchemaInfo);
            this.customerNameColKey = addColumnDetails("customerName", "customerName", objectSchemaInfo);
            this.serverCustomerIdColKey = addColumnDetails("serverCustomerId", "serverCustomerId", objectSchemaInfo);
            this.serverCustomerNameColKey = addColumnDetails("serverCustomerName", "serverCustomerName", objectSchemaInfo);
            this.keyColKey = addColumnDetails("key", "key", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.store_idColKey = addColumnDetails("store_id", "store_id", objectSchemaInfo);
            this.storeColKey = addColumnDetails("store", "store", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final StoreDCEntityColumnInfo src = (StoreDCEntityColumnInfo) rawSrc;
            final StoreDCEntityColumnInfo dst = (StoreDCEntityColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.directOrderSubmissionSupportedColKey = src.directOrderSubmissionSupportedColKey;
            dst.isPrimaryColKey = src.isPrimaryColKey;
            dst.customerIdColKey = src.customerIdColKey;
            dst.customerNameColKey = src.customerNameColKey;
            dst.serverCustomerIdColKey = src.serverCustomerIdColKey;
            dst.serverCustomerNameColKey = src.serverCustomerNameColKey;
            dst.keyColKey = src.keyColKey;
            dst.nameColKey = src.nameColKey;
            dst.store_idColKey = src.store_idColKey;
            dst.storeColKey = src.storeColKey;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo, so
     * every caller sees the same description of the table this proxy expects.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = buildObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext; every accessor reads its column keys from here.
     */
    private StoreDCEntityColumnInfo columnInfo;
    /**
     * Deliberately has no initializer: Java runs field initializers after the superclass
     * constructor, so an initializer would wipe a state injected while that constructor ran.
     */
    private ProxyState<StoreDCEntity> proxyState;

    StoreDCEntityRealmProxy() {
        // proxyState is assigned only in realm$injectObjectContext, so this line needs that method
        // to have run during superclass construction, which Java completes before this body; after
        // this call the setters leave construction mode.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection happen at most once: a second call keeps the realm and row chosen first.
        if (this.proxyState != null) {
            return;
        }
        // Reads the values a caller placed in the context just before calling new
        // StoreDCEntityRealmProxy(); this is the only route by which a proxy learns its row.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (StoreDCEntityColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<StoreDCEntity>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag and the excluded-field list only matter while the proxy is under construction,
        // where the setters consult them.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public int realmGet$id() {
        // Every getter checks the realm first, so a read on a realm that can no longer be used
        // throws instead of touching the row.
        proxyState.getRealm$realm().checkIfValid();
        // The column is an INTEGER column read as a long; the cast narrows it back to the int type
        // of the model field.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    @Override
    public void realmSet$id(int value) {
        // During construction the row already carries its primary key, so a value assigned while
        // the model initializes is dropped rather than written.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Once construction is finished, any assignment throws, even one that passes the current
        // id, because the primary key is fixed for the life of the row.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public boolean realmGet$directOrderSubmissionSupported() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.directOrderSubmissionSupportedColKey);
    }

    @Override
    public void realmSet$directOrderSubmissionSupported(boolean value) {
        // Setter calls during construction come from the model's own initialization; they are
        // written only when the context accepts default values and are otherwise ignored.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Writes through the Table with the final flag true, which marks the value as a
            // default rather than an ordinary assignment.
            row.getTable().setBoolean(columnInfo.directOrderSubmissionSupportedColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction the write goes straight to the row, following the realm validity
        // check above.
        proxyState.getRow$realm().setBoolean(columnInfo.directOrderSubmissionSupportedColKey, value);
    }

    @Override
    public boolean realmGet$isPrimary() {
        proxyState.getRealm$realm().checkIfValid();
        // Same read pattern as directOrderSubmissionSupported, against the isPrimary column key.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isPrimaryColKey);
    }

    @Override
    public void realmSet$isPrimary(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Same default-value write as in realmSet$directOrderSubmissionSupported, using the
            // isPrimary column key.
            row.getTable().setBoolean(columnInfo.isPrimaryColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isPrimaryColKey, value);
    }

    @Override
    public String realmGet$customerId() {
        proxyState.getRealm$realm().checkIfValid();
        // String columns are nullable in the schema, so this can return null.
        return proxyState.getRow$realm().getString(columnInfo.customerIdColKey);
    }

    @Override
    public void realmSet$customerId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Null takes a separate branch because null is stored with setNull, not setString;
            // this is allowed because the customerId column is declared not required.
            if (value == null) {
                row.getTable().setNull(columnInfo.customerIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.customerIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Outside construction the same null and non-null split is applied directly on the
            // row.
            proxyState.getRow$realm().setNull(columnInfo.customerIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.customerIdColKey, value);
        }
    }

    @Override
    public String realmGet$customerName() {
        proxyState.getRealm$realm().checkIfValid();
        // Same nullable string read as customerId, against the customerName column.
        return proxyState.getRow$realm().getString(columnInfo.customerNameColKey);
    }

    @Override
    public void realmSet$customerName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // Same null handling as realmSet$customerId, applied to customerName.
                row.getTable().setNull(columnInfo.customerNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.customerNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.customerNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.customerNameColKey, value);
        }
    }

    @Override
    public String realmGet$serverCustomerId() {
        proxyState.getRealm$realm().checkIfValid();
        // Same nullable string read as customerId, against the serverCustomerId column.
        return proxyState.getRow$realm().getString(columnInfo.serverCustomerIdColKey);
    }

    @Override
    public void realmSet$serverCustomerId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // Same null handling as realmSet$customerId, applied to serverCustomerId.
                row.getTable().setNull(columnInfo.serverCustomerIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.serverCustomerIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.serverCustomerIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.serverCustomerIdColKey, value);
        }
    }

    @Override
    public String realmGet$serverCustomerName() {
        proxyState.getRealm$realm().checkIfValid();
        // Same nullable string read as customerId, against the serverCustomerName column.
        return proxyState.getRow$realm().getString(columnInfo.serverCustomerNameColKey);
    }

    @Override
    public void realmSet$serverCustomerName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // Same null handling as realmSet$customerId, applied to serverCustomerName.
                row.getTable().setNull(columnInfo.serverCustomerNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.serverCustomerNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.serverCustomerNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.serverCustomerNameColKey, value);
        }
    }

    @Override
    public String realmGet$key() {
        proxyState.getRealm$realm().checkIfValid();
        // Same nullable string read as customerId, against the key column.
        return proxyState.getRow$realm().getString(columnInfo.keyColKey);
    }

    @Override
    public void realmSet$key(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // Same null handling as realmSet$customerId, applied to the key column.
                row.getTable().setNull(columnInfo.keyColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.keyColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.keyColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.keyColKey, value);
        }
    }

    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        // Same nullable string read as customerId, against the name column.
        return proxyState.getRow$realm().getString(columnInfo.nameColKey);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // Same null handling as realmSet$customerId, applied to the name column.
                row.getTable().setNull(columnInfo.nameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.nameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameColKey, value);
        }
    }

    @Override
    public int realmGet$store_id() {
        proxyState.getRealm$realm().checkIfValid();
        // Like id, store_id is read from an INTEGER column as a long and narrowed to int; unlike
        // id it is an ordinary, changeable column.
        return (int) proxyState.getRow$realm().getLong(columnInfo.store_idColKey);
    }

    @Override
    public void realmSet$store_id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Written as a long with the default flag, in the same way the boolean setters handle
            // construction.
            row.getTable().setLong(columnInfo.store_idColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.store_idColKey, value);
    }

    @Override
    public Store realmGet$store() {
        proxyState.getRealm$realm().checkIfValid();
        // An empty link yields null; otherwise realm.get builds a Store proxy for the linked
        // object key, with default values off and no excluded fields.
        if (proxyState.getRow$realm().isNullLink(columnInfo.storeColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Store.class, proxyState.getRow$realm().getLink(columnInfo.storeColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$store(Store value) {
        // The cast requires the owning realm to be a Realm, because copyToRealmOrUpdate below is
        // called on it; any other BaseRealm would raise ClassCastException here.
        Realm realm = (Realm) proxyState.getRealm$realm();

        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field named in the context's exclusion list is skipped entirely while the object
            // is being constructed.
            if (proxyState.getExcludeFields$realm().contains("store")) {
                return;
            }
            // An unmanaged Store has no row to point at, so it is first copied into this realm, or
            // merged by primary key, and the managed result is linked instead.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.storeColKey);
            } else {
                // The target is validated before its row's object key is read and stored as the
                // link.
                proxyState.checkValidObject(value);
                Table table = row.getTable();
                long columnNative = columnInfo.storeColKey;
                long targetObjKey = ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey();
                long ownerObjKey = row.getObjectKey();
                // The link stores the target's object key in the owner row; the final true marks
                // it as a default-value write, as in the other construction branches.
                table.setLink(columnNative, ownerObjKey, targetObjKey, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Clearing the link leaves the Store row itself untouched.
            proxyState.getRow$realm().nullifyLink(columnInfo.storeColKey);
            return;
        }
        proxyState.checkValidObject(value);
        // Outside construction, the value must already be a managed object; unlike the
        // construction branch, no copy is made first.
        proxyState.getRow$realm().setLink(columnInfo.storeColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo buildObjectSchemaInfo() {
        // Describes the "StoreDCEntity" class with room for eleven persisted properties and no
        // computed ones, the same count used by StoreDCEntityColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "StoreDCEntity", false, 11, 0);

        // The three flags are primary key, indexed and required: id is the required primary key,
        // and the next two lines are required non-key columns.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty("", "directOrderSubmissionSupported", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "isPrimary", RealmFieldType.BOOLEAN, false, false, true);
        // The six string columns are declared not required, which is what lets the setters store
        // null in them.
        builder.addPersistedProperty("", "customerId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "customerName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "serverCustomerId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "serverCustomerName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "key", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
        // store_id is a required integer but not a key, so it can change freely after creation.
        builder.addPersistedProperty("", "store_id", RealmFieldType.INTEGER, false, false, true);
        // An object link to the "Store" class; the setters and insertOrUpdate may clear it, so it
        // may be empty.
        builder.addPersistedLinkProperty("", "store", RealmFieldType.OBJECT, "Store");

        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Called for a given schema to resolve this class's column keys against it.
     */
    public static StoreDCEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new StoreDCEntityColumnInfo(schemaInfo);
    }

    // Wraps an existing row in a new proxy instance.
    static StoreDCEntityRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // The context must be filled before the constructor runs, because injection reads it
        // during construction; it is cleared afterwards so a later construction cannot pick up
        // this row.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(StoreDCEntity.class), false, Collections.<String>emptyList());
        StoreDCEntityRealmProxy obj = new StoreDCEntityRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static StoreDCEntity copyOrUpdate(Realm realm, StoreDCEntityColumnInfo columnInfo, StoreDCEntity object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only a live, unfrozen proxy can already belong to a realm; frozen objects and plain
        // model objects fall through and are copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // An object from a realm on another thread cannot be used here, so the call throws
                // instead of copying it.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A managed object from a realm at the same path is already stored, so it is
                // returned as it is, with no copy and no update.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A cache hit means this source object was already copied or matched in the current
        // operation, for example when two entities share one source; the earlier result is reused.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (StoreDCEntity) cachedRealmObject;
        }

        StoreDCEntity realmObject = null;
        boolean canUpdate = update;
        // With update requested, the row is looked up by id; for example, an object with id 7
        // updates the existing row 7 if there is one, or is copied as a new row if there is not.
        if (canUpdate) {
            Table table = realm.getTable(StoreDCEntity.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = table.findFirstLong(pkColumnKey, object.realmGet$id());
            // No row with this id exists, so the call falls back to copy and creates one.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The proxy is built on the found row and cached before update writes
                    // anything, so a link cycle that comes back to this object resolves to this
                    // proxy.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new StoreDCEntityRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // The finally block clears the context even if construction throws, so no
                    // stale row leaks into later constructions.
                    objectContext.clear();
                }
            }
        }

        // update fills the existing row through the proxy already cached; copy creates a new row.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static StoreDCEntity copy(Realm realm, StoreDCEntityColumnInfo columnInfo, StoreDCEntity newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Repeats the cache check because copy is also reached directly, not only through
        // copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (StoreDCEntity) cachedRealmObject;
        }

        Table table = realm.getTable(StoreDCEntity.class);
        // The builder collects every column value and creates the row in one step; id must be
        // among them because the new row is created with its primary key.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // The order of adds does not matter; each value is tied to its column key.
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        builder.addBoolean(columnInfo.directOrderSubmissionSupportedColKey, newObject.realmGet$directOrderSubmissionSupported());
        builder.addBoolean(columnInfo.isPrimaryColKey, newObject.realmGet$isPrimary());
        builder.addString(columnInfo.customerIdColKey, newObject.realmGet$customerId());
        builder.addString(columnInfo.customerNameColKey, newObject.realmGet$customerName());
        builder.addString(columnInfo.serverCustomerIdColKey, newObject.realmGet$serverCustomerId());
        builder.addString(columnInfo.serverCustomerNameColKey, newObject.realmGet$serverCustomerName());
        builder.addString(columnInfo.keyColKey, newObject.realmGet$key());
        builder.addString(columnInfo.nameColKey, newObject.realmGet$name());
        builder.addInteger(columnInfo.store_idColKey, newObject.realmGet$store_id());

        // The new object is cached before its link is set, so a cycle back to it resolves from the cache.
        StoreDCEntityRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        // Cached right after the row exists so that the recursive Store copy below can find this
        // entity if it links back.
        cache.put(newObject, realmObject);

        Store storeObj = newObject.realmGet$store();
        if (storeObj == null) {
            // A null source link leaves the new row's link empty.
            realmObject.realmSet$store(null);
        } else {
            // A Store already copied during this operation is reused, so two entities sharing one
            // Store end up linked to a single row.
            Store cachestore = (Store) cache.get(storeObj);
            if (cachestore != null) {
                realmObject.realmSet$store(cachestore);
            } else {
                // Copies or merges the Store recursively, passing along the same update flag,
                // cache and import flags.
                realmObject.realmSet$store(StoreRealmProxy.copyOrUpdate(realm, (StoreRealmProxy.StoreColumnInfo) realm.getSchema().getColumnInfo(Store.class), storeObj, update, cache, flags));
            }
        }

        return realmObject;
    }

    public static long insert(Realm realm, StoreDCEntity object, Map<RealmModel,Long> cache) {
        // An object already managed in this realm is not written again; its existing object key is
        // returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(StoreDCEntity.class);
        long tableNativePtr = table.getNativePtr();
        // Column keys come from the realm's schema here, not from a parameter as in copyOrUpdate.
        StoreDCEntityColumnInfo columnInfo = (StoreDCEntityColumnInfo) realm.getSchema().getColumnInfo(StoreDCEntity.class);
        long pkColumnKey = columnInfo.idColKey;
        Object primaryKeyValue = object.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (!(primaryKeyValue == null)) {
            // Searches the id column for this entity's id before deciding whether to create a row.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        } else {
            // insert never overwrites: if a row with this id exists, the duplicate-key exception
            // is thrown, so inserting id 7 twice fails on the second call.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row key is cached before the Store is inserted, so a Store that leads back to this
        // entity reuses this row instead of inserting it again.
        cache.put(object, rowIndex);
        // The final false means an ordinary write rather than a default value.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.directOrderSubmissionSupportedColKey, rowIndex, object.realmGet$directOrderSubmissionSupported(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isPrimaryColKey, rowIndex, object.realmGet$isPrimary(), false);
        String realmGet$customerId = object.realmGet$customerId();
        // A null string is skipped, since the row was just created and has no older value to
        // clear.
        if (realmGet$customerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customerIdColKey, rowIndex, realmGet$customerId, false);
        }
        String realmGet$customerName = object.realmGet$customerName();
        if (realmGet$customerName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customerNameColKey, rowIndex, realmGet$customerName, false);
        }
        String realmGet$serverCustomerId = object.realmGet$serverCustomerId();
        if (realmGet$serverCustomerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serverCustomerIdColKey, rowIndex, realmGet$serverCustomerId, false);
        }
        String realmGet$serverCustomerName = object.realmGet$serverCustomerName();
        if (realmGet$serverCustomerName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serverCustomerNameColKey, rowIndex, realmGet$serverCustomerName, false);
        }
        String realmGet$key = object.realmGet$key();
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyColKey, rowIndex, realmGet$key, false);
        }
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        }
        // store_id is always written, even when its value is 0.
        Table.nativeSetLong(tableNativePtr, columnInfo.store_idColKey, rowIndex, object.realmGet$store_id(), false);

        Store storeObj = object.realmGet$store();
        if (storeObj != null) {
            // A Store already inserted during this operation reuses its row key; otherwise it is
            // inserted recursively with the same cache.
            Long cachestore = cache.get(storeObj);
            if (cachestore == null) {
                cachestore = StoreRealmProxy.insert(realm, storeObj, cache);
            }
            // Links the owner row to the Store's row key; a null Store leaves the new row's link
            // empty.
            Table.nativeSetLink(tableNativePtr, columnInfo.storeColKey, rowIndex, cachestore, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, its native pointer and the column keys are fetched once and
     * shared by every object in the iterator.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(StoreDCEntity.class);
        long tableNativePtr = table.getNativePtr();
        StoreDCEntityColumnInfo columnInfo = (StoreDCEntityColumnInfo) realm.getSchema().getColumnInfo(StoreDCEntity.class);
        long pkColumnKey = columnInfo.idColKey;
        StoreDCEntity object = null;
        while (objects.hasNext()) {
            object = (StoreDCEntity) objects.next();
            // An object already in the cache, such as a repeat in the iterator, is skipped
            // entirely, so each source object is written at most once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A managed object from this realm only records its existing key, then
                        // moves on to the next object.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                Object primaryKeyValue = object.realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (!(primaryKeyValue == null)) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
                } else {
                    // As in the single-object insert, an existing id throws rather than being
                    // overwritten.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.directOrderSubmissionSupportedColKey, rowIndex, object.realmGet$directOrderSubmissionSupported(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isPrimaryColKey, rowIndex, object.realmGet$isPrimary(), false);
                String realmGet$customerId = object.realmGet$customerId();
                if (realmGet$customerId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.customerIdColKey, rowIndex, realmGet$customerId, false);
                }
                String realmGet$customerName = object.realmGet$customerName();
                if (realmGet$customerName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.customerNameColKey, rowIndex, realmGet$customerName, false);
                }
                String realmGet$serverCustomerId = object.realmGet$serverCustomerId();
                if (realmGet$serverCustomerId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serverCustomerIdColKey, rowIndex, realmGet$serverCustomerId, false);
                }
                String realmGet$serverCustomerName = object.realmGet$serverCustomerName();
                if (realmGet$serverCustomerName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serverCustomerNameColKey, rowIndex, realmGet$serverCustomerName, false);
                }
                String realmGet$key = object.realmGet$key();
                if (realmGet$key != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.keyColKey, rowIndex, realmGet$key, false);
                }
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.store_idColKey, rowIndex, object.realmGet$store_id(), false);

                Store storeObj = object.realmGet$store();
                if (storeObj != null) {
                    Long cachestore = cache.get(storeObj);
                    if (cachestore == null) {
                        // Recursive insert of the linked Store, sharing the batch's cache so a
                        // Store linked from several entities is inserted once.
                        cachestore = StoreRealmProxy.insert(realm, storeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.storeColKey, rowIndex, cachestore, false);
                }
            }
        }
    }

    /**
     * Like insert, except that a row with the same id is reused and overwritten instead of raising
     * a duplicate-key error.
     */
    public static long insertOrUpdate(Realm realm, StoreDCEntity object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(StoreDCEntity.class);
        long tableNativePtr = table.getNativePtr();
        StoreDCEntityColumnInfo columnInfo = (StoreDCEntityColumnInfo) realm.getSchema().getColumnInfo(StoreDCEntity.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // A new row is created only when no row has this id; otherwise the found row is
            // overwritten below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        }
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.directOrderSubmissionSupportedColKey, rowIndex, object.realmGet$directOrderSubmissionSupported(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isPrimaryColKey, rowIndex, object.realmGet$isPrimary(), false);
        String realmGet$customerId = object.realmGet$customerId();
        if (realmGet$customerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customerIdColKey, rowIndex, realmGet$customerId, false);
        } else {
            // Null is written explicitly because the row may already exist: a stored name "A" with
            // a null new value becomes null, whereas insert would leave it untouched.
            Table.nativeSetNull(tableNativePtr, columnInfo.customerIdColKey, rowIndex, false);
        }
        String realmGet$customerName = object.realmGet$customerName();
        if (realmGet$customerName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customerNameColKey, rowIndex, realmGet$customerName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.customerNameColKey, rowIndex, false);
        }
        String realmGet$serverCustomerId = object.realmGet$serverCustomerId();
        if (realmGet$serverCustomerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serverCustomerIdColKey, rowIndex, realmGet$serverCustomerId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.serverCustomerIdColKey, rowIndex, false);
        }
        String realmGet$serverCustomerName = object.realmGet$serverCustomerName();
        if (realmGet$serverCustomerName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serverCustomerNameColKey, rowIndex, realmGet$serverCustomerName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.serverCustomerNameColKey, rowIndex, false);
        }
        String realmGet$key = object.realmGet$key();
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyColKey, rowIndex, realmGet$key, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.keyColKey, rowIndex, false);
        }
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
        }
        // Overwrites store_id on an existing row just as it sets it on a new one.
        Table.nativeSetLong(tableNativePtr, columnInfo.store_idColKey, rowIndex, object.realmGet$store_id(), false);

        Store storeObj = object.realmGet$store();
        if (storeObj != null) {
            Long cachestore = cache.get(storeObj);
            if (cachestore == null) {
                // A Store not yet written in this operation goes through insertOrUpdate too, so an
                // existing Store row is updated rather than rejected.
                cachestore = StoreRealmProxy.insertOrUpdate(realm, storeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.storeColKey, rowIndex, cachestore, false);
        } else {
            // A null Store clears any link the existing row already had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.storeColKey, rowIndex);
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same once-only setup as the batch insert and the same
     * overwrite rules as the single-object version.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(StoreDCEntity.class);
        long tableNativePtr = table.getNativePtr();
        StoreDCEntityColumnInfo columnInfo = (StoreDCEntityColumnInfo) realm.getSchema().getColumnInfo(StoreDCEntity.class);
        long pkColumnKey = columnInfo.idColKey;
        StoreDCEntity object = null;
        while (objects.hasNext()) {
            object = (StoreDCEntity) objects.next();
            // Objects already written in this batch are skipped, so a repeat in the iterator is
            // not written twice.
            if(!cache.containsKey(object)) {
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
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    // No row with this id exists, so a fresh row is created before its columns are
                    // written.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
                }
                cache.put(object, rowIndex);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.directOrderSubmissionSupportedColKey, rowIndex, object.realmGet$directOrderSubmissionSupported(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isPrimaryColKey, rowIndex, object.realmGet$isPrimary(), false);
                String realmGet$customerId = object.realmGet$customerId();
                if (realmGet$customerId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.customerIdColKey, rowIndex, realmGet$customerId, false);
                } else {
                    // As in the single-object version, null values and empty links are written
                    // explicitly to clear older data.
                    Table.nativeSetNull(tableNativePtr, columnInfo.customerIdColKey, rowIndex, false);
                }
                String realmGet$customerName = object.realmGet$customerName();
                if (realmGet$customerName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.customerNameColKey, rowIndex, realmGet$customerName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.customerNameColKey, rowIndex, false);
                }
                String realmGet$serverCustomerId = object.realmGet$serverCustomerId();
                if (realmGet$serverCustomerId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serverCustomerIdColKey, rowIndex, realmGet$serverCustomerId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.serverCustomerIdColKey, rowIndex, false);
                }
                String realmGet$serverCustomerName = object.realmGet$serverCustomerName();
                if (realmGet$serverCustomerName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serverCustomerNameColKey, rowIndex, realmGet$serverCustomerName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.serverCustomerNameColKey, rowIndex, false);
                }
                String realmGet$key = object.realmGet$key();
                if (realmGet$key != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.keyColKey, rowIndex, realmGet$key, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.keyColKey, rowIndex, false);
                }
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.store_idColKey, rowIndex, object.realmGet$store_id(), false);

                Store storeObj = object.realmGet$store();
                if (storeObj != null) {
                    Long cachestore = cache.get(storeObj);
                    if (cachestore == null) {
                        cachestore = StoreRealmProxy.insertOrUpdate(realm, storeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.storeColKey, rowIndex, cachestore, false);
                } else {
                    // Clears the link on a reused row whose new Store is null.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.storeColKey, rowIndex);
                }
            }
        }
    }

    public static StoreDCEntity createDetachedCopy(StoreDCEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null past the depth limit or for a null input; with maxDepth 0, the entity
        // itself is copied at depth 0 but its Store, at depth 1, becomes null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache holds the unmanaged copy together with the smallest depth at which it was
        // filled, so one managed object yields one copy.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        StoreDCEntity unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new StoreDCEntity();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth is reused as it is; reaching the object
            // at a shallower depth refills the existing copy so its links can go deeper.
            if (currentDepth >= cachedObject.minDepth) {
                return (StoreDCEntity) cachedObject.object;
            } else {
                unmanagedObject = (StoreDCEntity) cachedObject.object;
                // For example, with maxDepth 2, an object first met at depth 2 got a null Store;
                // met again at depth 1, minDepth becomes 1 and its Store is copied at depth 2.
                cachedObject.minDepth = currentDepth;
            }
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // The target is a plain StoreDCEntity, so these setters work on the unmanaged object
        // rather than on a row.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$directOrderSubmissionSupported(realmObject.realmGet$directOrderSubmissionSupported());
        unmanagedObject.realmSet$isPrimary(realmObject.realmGet$isPrimary());
        unmanagedObject.realmSet$customerId(realmObject.realmGet$customerId());
        unmanagedObject.realmSet$customerName(realmObject.realmGet$customerName());
        unmanagedObject.realmSet$serverCustomerId(realmObject.realmGet$serverCustomerId());
        unmanagedObject.realmSet$serverCustomerName(realmObject.realmGet$serverCustomerName());
        unmanagedObject.realmSet$key(realmObject.realmGet$key());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$store_id(realmObject.realmGet$store_id());

        // Deep copy of store
        unmanagedObject.realmSet$store(StoreRealmProxy.createDetachedCopy(realmObject.realmGet$store(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Rewrites every column of the existing row that matches newObject's id; the id is added so
     * the builder can locate that row.
     */
    static StoreDCEntity update(Realm realm, StoreDCEntityColumnInfo columnInfo, StoreDCEntity realmObject, StoreDCEntity newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(StoreDCEntity.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        builder.addBoolean(columnInfo.directOrderSubmissionSupportedColKey, newObject.realmGet$directOrderSubmissionSupported());
        builder.addBoolean(columnInfo.isPrimaryColKey, newObject.realmGet$isPrimary());
        builder.addString(columnInfo.customerIdColKey, newObject.realmGet$customerId());
        builder.addString(columnInfo.customerNameColKey, newObject.realmGet$customerName());
        builder.addString(columnInfo.serverCustomerIdColKey, newObject.realmGet$serverCustomerId());
        builder.addString(columnInfo.serverCustomerNameColKey, newObject.realmGet$serverCustomerName());
        builder.addString(columnInfo.keyColKey, newObject.realmGet$key());
        builder.addString(columnInfo.nameColKey, newObject.realmGet$name());
        builder.addInteger(columnInfo.store_idColKey, newObject.realmGet$store_id());

        Store storeObj = newObject.realmGet$store();
        if (storeObj == null) {
            // addNull clears the link, so an update with a null Store drops the stored link.
            builder.addNull(columnInfo.storeColKey);
        } else {
            Store cachestore = (Store) cache.get(storeObj);
            if (cachestore != null) {
                // A Store already handled in this operation is linked directly, without another
                // copy.
                builder.addObject(columnInfo.storeColKey, cachestore);
            } else {
                // The nested copy always passes update true, whatever the caller chose, because
                // this path is reached only when updating.
                builder.addObject(columnInfo.storeColKey, StoreRealmProxy.copyOrUpdate(realm, (StoreRealmProxy.StoreColumnInfo) realm.getSchema().getColumnInfo(Store.class), storeObj, true, cache, flags));
            }
        }

        // Writes all the collected values into the matching row in one step; realmObject already
        // wraps that row, so it is returned without being rebuilt.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object would make the getters below throw, so a fixed text is returned
        // instead.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Builds text such as "StoreDCEntity =
        // proxy[{id:3},{directOrderSubmissionSupported:true},...]", with each property in its own
        // braces.
        StringBuilder stringBuilder = new StringBuilder("StoreDCEntity = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{directOrderSubmissionSupported:");
        stringBuilder.append(realmGet$directOrderSubmissionSupported());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPrimary:");
        stringBuilder.append(realmGet$isPrimary());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customerId:");
        // Null strings are printed as the word null.
        stringBuilder.append(realmGet$customerId() != null ? realmGet$customerId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customerName:");
        stringBuilder.append(realmGet$customerName() != null ? realmGet$customerName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serverCustomerId:");
        stringBuilder.append(realmGet$serverCustomerId() != null ? realmGet$serverCustomerId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serverCustomerName:");
        stringBuilder.append(realmGet$serverCustomerName() != null ? realmGet$serverCustomerName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{key:");
        stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{store_id:");
        stringBuilder.append(realmGet$store_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{store:");
        // The linked object prints only as "Store" or "null", so the output stays bounded even if
        // the Store links back to this entity.
        stringBuilder.append(realmGet$store() != null ? "Store" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Returns null until realm$injectObjectContext has run.
        return proxyState;
    }
}
