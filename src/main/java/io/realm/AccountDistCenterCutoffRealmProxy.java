/*
 * Maps AccountDistCenterCutoff objects onto rows of a Realm table that has an integer primary key
 * "id", two nullable strings and one link to AccountDistCenter. The accessors read and write that
 * row through proxyState and columnInfo. realm$injectObjectContext fills both from the thread's
 * BaseRealm.objectContext, so proxies here are built in three steps: set that context, call the
 * constructor, then clear it. copyOrUpdate, copy and update turn an unmanaged object into a
 * managed proxy through OsObjectBuilder. insert and insertOrUpdate write straight through native
 * Table calls and return only object keys. A cache map passed down every recursive call makes a
 * linked AccountDistCenter reachable twice resolve to one row and lets cycles end.
 * createDetachedCopy goes the other way, building unmanaged copies down to a depth limit.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.AccountDistCenter;
import com.bridabex.subtemp.realm.pojos.AccountDistCenterCutoff;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Row;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Subclass of the model that overrides each realmGet$/realmSet$ accessor so field access goes to
 * the database row instead of plain Java fields.
 */
public class AccountDistCenterCutoffRealmProxy extends AccountDistCenterCutoff
        implements RealmObjectProxy {

    /**
     * Column keys for the four persisted properties, looked up by property name in the schema of
     * the open Realm. One instance is shared by every proxy of this class in that Realm.
     */
    static final class AccountDistCenterCutoffColumnInfo extends ColumnInfo {
        long idIndex;
        long dayOfWeekIndex;
        long hhMMIndex;
        long distCenterIndex;

        AccountDistCenterCutoffColumnInfo(OsSchemaInfo schemaInfo) {
            // Reserves room for exactly four column entries, one for each addColumnDetails call
            // below.
            super(4);
            // This lookup name must equal the class name given to OsObjectSchemaInfo.Builder in
            // createExpectedObjectSchemaInfo, or no schema info is found for the class.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AccountDistCenterCutoff");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.dayOfWeekIndex = addColumnDetails("dayOfWeek", "dayOfWeek", objectSchemaInfo);
            this.hhMMIndex = addColumnDetails("hhMM", "hhMM", objectSchemaInfo);
            this.distCenterIndex = addColumnDetails("distCenter", "distCenter", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AccountDistCenterCutoffColumnInfo src = (AccountDistCenterCutoffColumnInfo) rawSrc;
            final AccountDistCenterCutoffColumnInfo dst = (AccountDistCenterCutoffColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.dayOfWeekIndex = src.dayOfWeekIndex;
            dst.hhMMIndex = src.hhMMIndex;
            dst.distCenterIndex = src.distCenterIndex;
        }
    }

    /**
     * Built once when the class loads. Every call to getExpectedObjectSchemaInfo returns this same
     * instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs. After that, every accessor
     * dereferences them.
     */
    private AccountDistCenterCutoffColumnInfo columnInfo;
    private ProxyState<AccountDistCenterCutoff> proxyState;

    AccountDistCenterCutoffRealmProxy() {
        // proxyState must already have been set through realm$injectObjectContext before this body
        // runs, or this line throws NullPointerException. Callers therefore fill
        // BaseRealm.objectContext before calling new AccountDistCenterCutoffRealmProxy().
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Early return makes a second call keep the first realm, row and flags instead of picking
        // up a different context.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (AccountDistCenterCutoffColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<AccountDistCenterCutoff>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // newProxyInstance and copyOrUpdate both pass false here. With false, setter calls made
        // while the proxy is still under construction write nothing.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a long and is narrowed to int. Values written through this class come
        // from realmGet$id() of a model, which is an int, so they fit.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$dayOfWeek() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.dayOfWeekIndex);
    }

    @Override
    public void realmSet$dayOfWeek(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dayOfWeekIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.dayOfWeekIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dayOfWeekIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.dayOfWeekIndex, value);
    }

    @Override
    public String realmGet$hhMM() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.hhMMIndex);
    }

    @Override
    public void realmSet$hhMM(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.hhMMIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.hhMMIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hhMMIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.hhMMIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public com.bridabex.subtemp.realm.pojos.AccountDistCenter realmGet$distCenter() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.distCenterIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(com.bridabex.subtemp.realm.pojos.AccountDistCenter.class, proxyState.getRow$realm().getLink(columnInfo.distCenterIndex), false, Collections.<String> emptyList());
    }

    @Override
    public void realmSet$distCenter(com.bridabex.subtemp.realm.pojos.AccountDistCenter value) {
        // The cast to Realm is needed because copyToRealmOrUpdate below is called on Realm, not on
        // BaseRealm.
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field listed in the exclude set is left untouched during construction.
            if (proxyState.getExcludeFields$realm().contains("distCenter")) {
                return;
            }
            // During construction an unmanaged value is first copied into the Realm, and updated
            // if its key already exists, so that it has an object key to link to.
            if (value != null && !RealmObject.isManaged(value)) {
                value = (com.bridabex.subtemp.realm.pojos.AccountDistCenter) realm.copyToRealmOrUpdate(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.distCenterIndex);
            } else {
                // checkValidObject is applied to the value before it is cast to RealmObjectProxy
                // and its key is read.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.distCenterIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.distCenterIndex);
            return;
        }
        // This path is taken by copy below, which passes either a cached proxy or the result of
        // AccountDistCenterRealmProxy.copyOrUpdate.
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.distCenterIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 4 is the number of persisted properties (0 computed). It must agree with super(4) in
        // AccountDistCenterCutoffColumnInfo and with the four properties added below. The name must match the one looked up in
        // AccountDistCenterCutoffColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "AccountDistCenterCutoff", false, 4, 0);
        // The three flags mark id as the primary key and as required. The string properties that
        // follow clear all three, so they can hold null, which matches the null handling in their
        // setters.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty("", "dayOfWeek", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "hhMM", RealmFieldType.STRING, false, false, false);
        // An OBJECT link property that points at the class named AccountDistCenter.
        builder.addPersistedLinkProperty("", "distCenter", RealmFieldType.OBJECT, "AccountDistCenter");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new ColumnInfo from the given schema each time it is called. Callers in this class
     * fetch the shared instance through realm.getSchema().getColumnInfo instead.
     */
    public static AccountDistCenterCutoffColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AccountDistCenterCutoffColumnInfo(schemaInfo);
    }

    /**
     * Wraps an existing row in a new proxy. The context is cleared right after the constructor
     * runs, so a later construction on the same thread cannot pick up this row.
     */
    static AccountDistCenterCutoffRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(AccountDistCenterCutoff.class), false, Collections.<String>emptyList());
        AccountDistCenterCutoffRealmProxy obj = new AccountDistCenterCutoffRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed object equal to the given one. If update is true and a row with the same
     * id exists, that row is overwritten through update; otherwise copy creates a new row.
     * Example: with update true and id 7 present, update overwrites row 7. With id 7 absent,
     * canUpdate turns false and copy runs, but the original update value is still passed on, so
     * linked AccountDistCenter objects are still updated by key.
     */
    public static AccountDistCenterCutoff copyOrUpdate(Realm realm, AccountDistCenterCutoffColumnInfo columnInfo, AccountDistCenterCutoff object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A frozen object skips this shortcut and goes on to be copied like an unmanaged one.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object already managed by a Realm at the same path is returned unchanged. A
                // managed object from a Realm at another path on the same thread falls through and
                // is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // A cache hit means this object was already converted earlier in the same call tree, so
        // its proxy is reused instead of writing a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AccountDistCenterCutoff) cachedRealmObject;
        }

        AccountDistCenterCutoff realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(AccountDistCenterCutoff.class);
            long rowIndex = table.findFirstLong(columnInfo.idIndex, object.realmGet$id());
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The finally block clears the thread-local context even if proxy construction
                // throws.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new AccountDistCenterCutoffRealmProxy();
                    // Caching before update runs lets a link that leads back to this object find
                    // the existing proxy instead of recursing forever.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from the object's scalar fields, wraps the row in a proxy, and only then
     * sets the link. The row is created by OsObjectBuilder with the given flags.
     */
    public static AccountDistCenterCutoff copy(Realm realm, AccountDistCenterCutoffColumnInfo columnInfo, AccountDistCenterCutoff newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AccountDistCenterCutoff) cachedRealmObject;
        }

        Table table = realm.getTable(AccountDistCenterCutoff.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idIndex, newObject.realmGet$id());
        builder.addString(columnInfo.dayOfWeekIndex, newObject.realmGet$dayOfWeek());
        builder.addString(columnInfo.hhMMIndex, newObject.realmGet$hhMM());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // newProxyInstance returns a proxy whose construction has finished, so the
        // realmSet$distCenter calls below take the path for managed objects.
        AccountDistCenterCutoffRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add any object fields that should be setup to point to existing objects.
        com.bridabex.subtemp.realm.pojos.AccountDistCenter distCenterObj = newObject.realmGet$distCenter();
        if (distCenterObj == null) {
            realmObjectCopy.realmSet$distCenter(null);
        } else {
            // Cache values are proxies, and proxies subclass the model, so this cast holds for an
            // AccountDistCenter entry.
            AccountDistCenter cachedaccountDistCenter = (AccountDistCenter) cache.get(distCenterObj);
            if (cachedaccountDistCenter != null) {
                realmObjectCopy.realmSet$distCenter(cachedaccountDistCenter);
            } else {
                // The linked object is converted with the same cache and update flag, so a cycle
                // that leads back to newObject reuses realmObjectCopy.
                realmObjectCopy.realmSet$distCenter(AccountDistCenterRealmProxy.copyOrUpdate(realm, (AccountDistCenterRealmProxy.AccountDistCenterColumnInfo) realm.getSchema().getColumnInfo(AccountDistCenter.class), distCenterObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes every field of newObject, the id included, into an OsObjectBuilder and applies it to
     * the existing object with updateExistingTopLevelObject. A null link is written as null. The
     * proxy that copyOrUpdate built for that row is returned.
     */
    static AccountDistCenterCutoff update(Realm realm, AccountDistCenterCutoffColumnInfo columnInfo, AccountDistCenterCutoff realmObject, AccountDistCenterCutoff newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(AccountDistCenterCutoff.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.idIndex, newObject.realmGet$id());
        builder.addString(columnInfo.dayOfWeekIndex, newObject.realmGet$dayOfWeek());
        builder.addString(columnInfo.hhMMIndex, newObject.realmGet$hhMM());

        com.bridabex.subtemp.realm.pojos.AccountDistCenter distCenterObj = newObject.realmGet$distCenter();
        if (distCenterObj == null) {
            builder.addNull(columnInfo.distCenterIndex);
        } else {
            AccountDistCenter cachedaccountDistCenter = (AccountDistCenter) cache.get(distCenterObj);
            if (cachedaccountDistCenter != null) {
                builder.addObject(columnInfo.distCenterIndex, cachedaccountDistCenter);
            } else {
                // A linked object that is not cached is copied with update forced to true, so it
                // also overwrites any existing AccountDistCenter that has the same key.
                builder.addObject(columnInfo.distCenterIndex, AccountDistCenterRealmProxy.copyOrUpdate(realm, (AccountDistCenterRealmProxy.AccountDistCenterColumnInfo) realm.getSchema().getColumnInfo(AccountDistCenter.class), distCenterObj, true, cache, flags));
            }
        }

        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Writes one object without creating a proxy and returns the new object key. An object already
     * managed by a Realm at the same path is not written; its key is returned. An id that already
     * exists throws through throwDuplicatePrimaryKeyException. Example: inserting id 3 when row 3
     * exists fails instead of overwriting.
     */
    public static long insert(Realm realm, AccountDistCenterCutoff object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(AccountDistCenterCutoff.class);
        long tableNativePtr = table.getNativePtr();
        AccountDistCenterCutoffColumnInfo columnInfo = (AccountDistCenterCutoffColumnInfo) realm.getSchema().getColumnInfo(AccountDistCenterCutoff.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // The row is created with its primary key already set. Because this is a new row, null
            // strings below are simply skipped.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the link is written, so recursion through AccountDistCenter
        // that leads back here reuses this row.
        cache.put(object, rowIndex);
        String realmGet$dayOfWeek = object.realmGet$dayOfWeek();
        if (realmGet$dayOfWeek != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dayOfWeekIndex, rowIndex, realmGet$dayOfWeek, false);
        }
        String realmGet$hhMM = object.realmGet$hhMM();
        if (realmGet$hhMM != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hhMMIndex, rowIndex, realmGet$hhMM, false);
        }

        com.bridabex.subtemp.realm.pojos.AccountDistCenter distCenterObj = object.realmGet$distCenter();
        if (distCenterObj != null) {
            Long cachedaccountDistCenter = cache.get(distCenterObj);
            if (cachedaccountDistCenter == null) {
                // The key of a linked object not yet cached comes from AccountDistCenterRealmProxy.insert with the same
                // cache.
                cachedaccountDistCenter = AccountDistCenterRealmProxy.insert(realm, distCenterObj, cache);
            }
            // The final false passes false as the default-value flag, so the link is written as an
            // ordinary value.
            Table.nativeSetLink(tableNativePtr, columnInfo.distCenterIndex, rowIndex, cachedaccountDistCenter, false);
        }

        return rowIndex;
    }

    /**
     * Batch form of insert. Objects already in the cache are skipped, so an object that appears
     * twice in the iterator, or was reached earlier through a link, is written only once. Managed
     * objects from a Realm at the same path just have their existing key recorded.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(AccountDistCenterCutoff.class);
        long tableNativePtr = table.getNativePtr();
        AccountDistCenterCutoffColumnInfo columnInfo = (AccountDistCenterCutoffColumnInfo) realm.getSchema().getColumnInfo(AccountDistCenterCutoff.class);
        long pkColumnIndex = columnInfo.idIndex;
        AccountDistCenterCutoff object = null;
        while (objects.hasNext()) {
            object = (AccountDistCenterCutoff) objects.next();
            if(!cache.containsKey(object)) {
                // Same-path managed objects are cached but not rewritten.
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = object.realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
                } else {
                    // A duplicate id throws partway through the loop. Rows created before this
                    // point stay as written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$dayOfWeek = object.realmGet$dayOfWeek();
                if (realmGet$dayOfWeek != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dayOfWeekIndex, rowIndex, realmGet$dayOfWeek, false);
                }
                String realmGet$hhMM = object.realmGet$hhMM();
                if (realmGet$hhMM != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hhMMIndex, rowIndex, realmGet$hhMM, false);
                }

                com.bridabex.subtemp.realm.pojos.AccountDistCenter distCenterObj = object.realmGet$distCenter();
                if (distCenterObj != null) {
                    Long cachedaccountDistCenter = cache.get(distCenterObj);
                    if (cachedaccountDistCenter == null) {
                        cachedaccountDistCenter = AccountDistCenterRealmProxy.insert(realm, distCenterObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.distCenterIndex, rowIndex, cachedaccountDistCenter, false);
                }

            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused instead of rejected, and every
     * column is overwritten. Nulls are written explicitly, so a string stored earlier is cleared
     * when the new value is null, and a null distCenter removes an old link. The returned key is
     * the reused or newly created row.
     */
    public static long insertOrUpdate(Realm realm, AccountDistCenterCutoff object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(AccountDistCenterCutoff.class);
        long tableNativePtr = table.getNativePtr();
        AccountDistCenterCutoffColumnInfo columnInfo = (AccountDistCenterCutoffColumnInfo) realm.getSchema().getColumnInfo(AccountDistCenterCutoff.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // Only an id that is not found yet creates a row. A found row keeps its key, and its
            // other columns are overwritten below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        cache.put(object, rowIndex);
        String realmGet$dayOfWeek = object.realmGet$dayOfWeek();
        if (realmGet$dayOfWeek != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dayOfWeekIndex, rowIndex, realmGet$dayOfWeek, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dayOfWeekIndex, rowIndex, false);
        }
        String realmGet$hhMM = object.realmGet$hhMM();
        if (realmGet$hhMM != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hhMMIndex, rowIndex, realmGet$hhMM, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hhMMIndex, rowIndex, false);
        }

        com.bridabex.subtemp.realm.pojos.AccountDistCenter distCenterObj = object.realmGet$distCenter();
        if (distCenterObj != null) {
            Long cachedaccountDistCenter = cache.get(distCenterObj);
            if (cachedaccountDistCenter == null) {
                // The linked object goes through insertOrUpdate as well, so an existing
                // AccountDistCenter with the same key is updated rather than rejected.
                cachedaccountDistCenter = AccountDistCenterRealmProxy.insertOrUpdate(realm, distCenterObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.distCenterIndex, rowIndex, cachedaccountDistCenter, false);
        } else {
            // A null link clears any link left from an earlier write to this row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.distCenterIndex, rowIndex);
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache skip and same-path shortcut as the batch
     * insert. It never throws for an existing id.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(AccountDistCenterCutoff.class);
        long tableNativePtr = table.getNativePtr();
        AccountDistCenterCutoffColumnInfo columnInfo = (AccountDistCenterCutoffColumnInfo) realm.getSchema().getColumnInfo(AccountDistCenterCutoff.class);
        long pkColumnIndex = columnInfo.idIndex;
        AccountDistCenterCutoff object = null;
        while (objects.hasNext()) {
            object = (AccountDistCenterCutoff) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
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
                String realmGet$dayOfWeek = object.realmGet$dayOfWeek();
                if (realmGet$dayOfWeek != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dayOfWeekIndex, rowIndex, realmGet$dayOfWeek, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dayOfWeekIndex, rowIndex, false);
                }
                String realmGet$hhMM = object.realmGet$hhMM();
                if (realmGet$hhMM != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hhMMIndex, rowIndex, realmGet$hhMM, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hhMMIndex, rowIndex, false);
                }

                com.bridabex.subtemp.realm.pojos.AccountDistCenter distCenterObj = object.realmGet$distCenter();
                if (distCenterObj != null) {
                    Long cachedaccountDistCenter = cache.get(distCenterObj);
                    if (cachedaccountDistCenter == null) {
                        cachedaccountDistCenter = AccountDistCenterRealmProxy.insertOrUpdate(realm, distCenterObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.distCenterIndex, rowIndex, cachedaccountDistCenter, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.distCenterIndex, rowIndex);
                }

            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object. The link is followed at currentDepth + 1, so
     * maxDepth bounds how far links are copied. Returns null once the depth passes maxDepth or the
     * input is null.
     */
    public static AccountDistCenterCutoff createDetachedCopy(AccountDistCenterCutoff realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AccountDistCenterCutoff unmanagedObject;
        // The cache records each object with the shallowest depth at which it was copied.
        if (cachedObject == null) {
            unmanagedObject = new AccountDistCenterCutoff();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (AccountDistCenterCutoff)cachedObject.object;
            }
            unmanagedObject = (AccountDistCenterCutoff)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        @SuppressWarnings("cast")
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of id
        unmanagedObject.realmSet$id(realmObject.realmGet$id());

        // Deep copy of dayOfWeek
        unmanagedObject.realmSet$dayOfWeek(realmObject.realmGet$dayOfWeek());

        // Deep copy of hhMM
        unmanagedObject.realmSet$hhMM(realmObject.realmGet$hhMM());

        // Deep copy of distCenter
        unmanagedObject.realmSet$distCenter(AccountDistCenterRealmProxy.createDetachedCopy(realmObject.realmGet$distCenter(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AccountDistCenterCutoff = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dayOfWeek:");
        stringBuilder.append(realmGet$dayOfWeek() != null ? realmGet$dayOfWeek() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hhMM:");
        stringBuilder.append(realmGet$hhMM() != null ? realmGet$hhMM() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{distCenter:");
        stringBuilder.append(realmGet$distCenter() != null ? "AccountDistCenter" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

}
