/*
 * Backs an ActionNodeReportConfig with a row in a Realm table, so reads and writes of its two int
 * fields go to the row's columns instead of to plain Java fields. ActionNodeReportConfigColumnInfo
 * resolves the column keys against a schema, realm$injectObjectContext pulls the realm, row and
 * those keys from a shared object context, and every accessor goes through them. copyOrUpdate,
 * copy and the insert methods write unmanaged objects into the table, keyed through caller-owned
 * caches so a source object is written once per operation, while createDetachedCopy goes the other
 * way. equals and hashCode compare by realm path, table and object key, not by field values.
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

public class ActionNodeReportConfigRealmProxy extends com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig
    implements RealmObjectProxy {

    /**
     * Holds the two column keys of the ActionNodeReportConfig table as looked up in one schema; e
     * is the reportSection column and f the reportSubsection column.
     */
    static final class ActionNodeReportConfigColumnInfo extends ColumnInfo {
        long e;
        long f;

        ActionNodeReportConfigColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for the two columns registered below; adding a field means raising this count
            // along with a new addColumnDetails call.
            super(2);
            // The lookup name must equal the class name given to the builder in a(), and the
            // property names must equal those added there.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ActionNodeReportConfig");
            this.e = addColumnDetails("reportSection", "reportSection", objectSchemaInfo);
            this.f = addColumnDetails("reportSubsection", "reportSubsection", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be ActionNodeReportConfigColumnInfo; any other ColumnInfo throws ClassCastException.
            final ActionNodeReportConfigColumnInfo src = (ActionNodeReportConfigColumnInfo) rawSrc;
            final ActionNodeReportConfigColumnInfo dst = (ActionNodeReportConfigColumnInfo) rawDst;
            // Only the keys are copied, so dst ends up resolving the same columns as src.
            dst.e = src.e;
            dst.f = src.f;
        }
    }

    // Expected schema of the ActionNodeReportConfig table
    private static final OsObjectSchemaInfo c = a();
    // Column keys of the backing table
    private ActionNodeReportConfigColumnInfo a;
    // Realm, row and construction state backing this proxy
    private ProxyState<com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig> b;

    ActionNodeReportConfigRealmProxy() {
        // Marks construction done, after which the setters take the checkIfValid and direct row
        // write path instead of the construction path.
        b.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early when the state already exists, so a second call cannot rebind the proxy to
        // another realm or row.
        if (this.b != null) {
            return;
        }
        // The context is filled by b(BaseRealm, Row) just before it constructs the proxy, so the
        // keys, realm and row read here are the ones it set.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.a = (ActionNodeReportConfigColumnInfo) context.getColumnInfo();
        this.b = new ProxyState<com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig>(this);
        b.setRealm$realm(context.getRealm());
        b.setRow$realm(context.getRow());
        // This flag decides whether setters called while the object is under construction store
        // their value or drop it.
        b.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        b.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$reportSection() {
        // Throws if the owning realm is no longer usable, before the row is read.
        b.getRealm$realm().checkIfValid();
        // The column stores a long and the cast keeps only the low 32 bits; for example a stored
        // 4294967297 reads back as 1.
        return (int) b.getRow$realm().getLong(a.e);
    }

    @Override
    public void realmSet$reportSection(int value) {
        // During construction the value is written only when defaults are accepted; otherwise the
        // call returns without touching the row.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            // The final true writes the value as a default value, going through the table by
            // object key rather than through the row accessor.
            row.getTable().setLong(a.e, row.getObjectKey(), value, true);
            return;
        }
        // Outside construction the realm is checked first, then the row is written directly.
        b.getRealm$realm().checkIfValid();
        b.getRow$realm().setLong(a.e, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$reportSubsection() {
        b.getRealm$realm().checkIfValid();
        // Same long-to-int narrowing as realmGet$reportSection.
        return (int) b.getRow$realm().getLong(a.f);
    }

    @Override
    public void realmSet$reportSubsection(int value) {
        // Same construction handling as realmSet$reportSection, applied to column f.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.getTable().setLong(a.f, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        b.getRow$realm().setLong(a.f, value);
    }

    private static OsObjectSchemaInfo a() {
        // This builds the expected schema: two persisted properties and no computed ones. The
        // names must match those used in ActionNodeReportConfigColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ActionNodeReportConfig", false, 2, 0);
        // The last true marks the column required, so it cannot hold null, which matches the
        // primitive int accessors.
        builder.addPersistedProperty("", "reportSection", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "reportSubsection", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the schema built once by a() during class initialisation; every caller gets the same
     * instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return c;
    }

    /**
     * Column keys depend on the schema they are resolved against, so each schema needs its own
     * instance.
     */
    public static ActionNodeReportConfigColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ActionNodeReportConfigColumnInfo(schemaInfo);
    }

    // Wraps the given row in a new proxy through the shared object context
    static ActionNodeReportConfigRealmProxy b(BaseRealm realm, Row row) {
        // The context is set before the constructor runs and cleared right after, so this row and
        // realm stay in it only for this one construction.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // false makes construction-time setters ignore their values, and the empty list excludes
        // no fields.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig.class), false, Collections.emptyList());
        ActionNodeReportConfigRealmProxy obj = new ActionNodeReportConfigRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig copyOrUpdate(Realm realm, ActionNodeReportConfigColumnInfo columnInfo, com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
            // A non-frozen object managed by a realm on another thread is rejected, and one
            // managed by a realm with the same path is returned as is with no new row; frozen
            // objects skip these checks and are copied.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
        final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
        final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
        if (otherRealm != null) {
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
    }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // A source already copied in this operation maps to its earlier copy, so an object reached
    // twice still yields one row.
    RealmObjectProxy cachedRealmObject = cache.get(object);
        return (cachedRealmObject != null)
            ? (com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig) cachedRealmObject
            : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig copy(Realm realm, ActionNodeReportConfigColumnInfo columnInfo, com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig realmObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The cache is checked again because copy is public and can be entered directly, not only
        // through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(realmObject);
        if (cachedRealmObject != null) {
            return (com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig) cachedRealmObject;
        }

        Table table = realm.getTable(com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig.class);
        // The builder gathers the values and writes them into a new row in one step, applying the
        // given import flags.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.e, realmObject.realmGet$reportSection());
        builder.addInteger(columnInfo.f, realmObject.realmGet$reportSubsection());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // The new row is wrapped in a fresh proxy, so the returned object reads and writes that
        // row.
        ActionNodeReportConfigRealmProxy realmObjectCopy = b(realm, row);
        // Keyed by the unmanaged source, so a later copy or copyOrUpdate of the same source within
        // this cache returns this proxy.
        cache.put(realmObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig object, Map<RealmModel,Long> cache) {
            // An object already managed by a realm with this path is not inserted again; its
            // existing object key is returned.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig.class);
        long tableNativePtr = table.getNativePtr();
        ActionNodeReportConfigColumnInfo columnInfo = (ActionNodeReportConfigColumnInfo) realm.getSchema().getColumnInfo(com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig.class);
        // The key is cached before the fields are set, so the object maps to its row as soon as
        // the row exists.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        // false writes the value as a normal value, not a default one.
        Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, object.realmGet$reportSection(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$reportSubsection(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert that resolves the table, its native pointer and the column keys once
     * for the whole iterator; an empty iterator writes nothing.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig.class);
        long tableNativePtr = table.getNativePtr();
        ActionNodeReportConfigColumnInfo columnInfo = (ActionNodeReportConfigColumnInfo) realm.getSchema().getColumnInfo(com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig.class);
        com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig object = null;
        while (objects.hasNext()) {
            // Each element is cast to ActionNodeReportConfig, so an element of another model type
            // throws ClassCastException.
            object = (com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig) objects.next();
            // Objects already in the cache are skipped, so an object that appears twice in the
            // iterator produces one row.
            if(!cache.containsKey(object)) {
                    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A non-frozen object managed by a realm with this path is recorded under
                        // its existing key and gets no new row.
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, object.realmGet$reportSection(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$reportSubsection(), false);
            }
        }
    }

    /**
     * Takes the same steps as the single-object insert: an object already in this realm returns
     * its key, and any other object gets a new row.
     */
    public static long insertOrUpdate(Realm realm, com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig object, Map<RealmModel,Long> cache) {
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig.class);
        long tableNativePtr = table.getNativePtr();
        ActionNodeReportConfigColumnInfo columnInfo = (ActionNodeReportConfigColumnInfo) realm.getSchema().getColumnInfo(com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, object.realmGet$reportSection(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$reportSubsection(), false);
        return rowIndex;
    }

    /**
     * Same per-element steps as the batch insert, with one table and column-key lookup for the
     * whole iterator.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig.class);
        long tableNativePtr = table.getNativePtr();
        ActionNodeReportConfigColumnInfo columnInfo = (ActionNodeReportConfigColumnInfo) realm.getSchema().getColumnInfo(com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig.class);
        com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig object = null;
        while (objects.hasNext()) {
            object = (com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig) objects.next();
            if(!cache.containsKey(object)) {
                    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, object.realmGet$reportSection(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$reportSubsection(), false);
            }
        }
    }

    public static com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig createDetachedCopy(com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // For example, with maxDepth 0 only a call at depth 0 copies, and a call at depth 1
        // returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy already made at the same or a shallower depth is reused as is; one made
            // deeper is refilled and its depth lowered, so a copy cached at depth 2 and reached
            // again at depth 1 ends with minDepth 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig) cachedObject.object;
            }
            unmanagedObject = (com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // The input must be a proxy; any other implementation throws ClassCastException at this
        // cast.
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedObject.realmSet$reportSection(realmObject.realmGet$reportSection());
        unmanagedObject.realmSet$reportSubsection(realmObject.realmGet$reportSubsection());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An object that is no longer valid yields this fixed text instead of reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For reportSection 3 and reportSubsection 1 the result is ActionNodeReportConfig =
        // proxy[{reportSection:3},{reportSubsection:1}].
        StringBuilder stringBuilder = new StringBuilder("ActionNodeReportConfig = proxy[");
        stringBuilder.append("{reportSection:");
        stringBuilder.append(realmGet$reportSection());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reportSubsection:");
        stringBuilder.append(realmGet$reportSubsection());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return b;
    }

    @Override
    public int hashCode() {
        // Hashes by realm path, table name and object key, never by field values, so changing a
        // field leaves the hash unchanged and two proxies of one row hash alike.
        String realmName = b.getRealm$realm().getPath();
        String tableName = b.getRow$realm().getTable().getName();
        long rowIndex = b.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XOR of its halves; key 1 adds 1, and key 4294967296
        // also adds 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only objects of exactly this proxy class can be equal, so a plain ActionNodeReportConfig
        // never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        ActionNodeReportConfigRealmProxy aActionNodeReportConfig = (ActionNodeReportConfigRealmProxy)o;

        BaseRealm realm = b.getRealm$realm();
        BaseRealm otherRealm = aActionNodeReportConfig.b.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Proxies of the same row differ if one realm is frozen and the other is not, or if the
        // realms are at different versions.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = b.getRow$realm().getTable().getName();
        String otherTableName = aActionNodeReportConfig.b.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last, the rows must share the same object key.
        if (b.getRow$realm().getObjectKey() != aActionNodeReportConfig.b.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
