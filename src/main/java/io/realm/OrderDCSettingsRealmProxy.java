/*
 * Maps OrderDCSettings objects onto rows of a Realm table of the same name. Each of its eight
 * persisted properties is tied to a column key held in OrderDCSettingsColumnInfo: an integer id
 * primary key, four optional strings, two required integers and a link to OrderSettings. A proxy
 * gets its Realm, row and column keys from the thread-local object context in
 * realm$injectObjectContext, so b() and copyOrUpdate fill that context just before constructing
 * and clear it afterward. Accessors read and write the row directly, with a separate path while
 * the object is still under construction. The static copy, insert and insertOrUpdate methods move
 * unmanaged objects into a Realm, recursing into the linked OrderSettings through its own proxy
 * with a shared cache so an object met twice is written once. createDetachedCopy goes the other
 * way and builds unmanaged copies up to a depth limit.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.OrderDCSettings;
import com.bridabex.subtemp.realm.pojos.OrderSettings;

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
 * Subclass through which OrderDCSettings fields are read and written against a database row rather
 * than Java fields; the accessors rely on a and b having been set by realm$injectObjectContext.
 */
public class OrderDCSettingsRealmProxy extends OrderDCSettings
        implements RealmObjectProxy {

    /**
     * The schema is built once, when the class loads. Its eight property names and types must stay
     * in step with the eight columns that OrderDCSettingsColumnInfo looks up by name and with the fields of
     * OrderDCSettings.
     */
    private static final OsObjectSchemaInfo c = a();

    /**
     * Column keys for this class in the open Realm, taken from the object context; the accessors
     * pass its fields e through l to the row to address each property.
     */
    private OrderDCSettingsColumnInfo a;
    /**
     * Per-instance state: owning Realm, backing row and the construction-time flags; it stays null
     * until realm$injectObjectContext runs, and that null check is also what makes the method bind
     * only once.
     */
    private ProxyState<OrderDCSettings> b;

    /**
     * Marks construction as done, after which setters take the checked, non-default path; b must
     * already be set from the object context by the time this runs.
     */
    OrderDCSettingsRealmProxy() {
        b.setConstructionFinished();
    }

    /**
     * Describes the expected table: the class name, then each persisted property with its type and
     * flags.
     */
    private static OsObjectSchemaInfo a() {
        // The 8 matches the eight persisted properties added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "OrderDCSettings", false, 8, 0);
        // The three booleans read as primary key, indexed and required: id is the required primary
        // key, so it never holds null.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        // The strings are optional (last flag false), so null is a legal stored value, and the
        // setters below write it with setNull.
        builder.addPersistedProperty("", "distCenterKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "orderDays", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "deliveryDays", RealmFieldType.STRING, false, false, false);
        // order_id and orderSettings_id are required integers, so their setters have no null
        // branch.
        builder.addPersistedProperty("", "order_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "orderSettings_id", RealmFieldType.INTEGER, false, false, true);
        // Link column to the OrderSettings table; an empty link is reported as null by
        // realmGet$orderSettings.
        builder.addPersistedLinkProperty("", "orderSettings", RealmFieldType.OBJECT, "OrderSettings");
        builder.addPersistedProperty("", "orderDeliveryDays", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Binds this proxy to the Realm, row and column keys named by the current object context.
     */
    @Override
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // Already bound: running again would replace the state with whatever the context holds
        // now, so the call is skipped.
        if (this.b != null) {
            return;
        }

        // The context is filled by b() or copyOrUpdate just before the constructor runs and
        // cleared right after, so this must run inside that window.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.a = (OrderDCSettingsColumnInfo) context.getColumnInfo();
        this.b = new ProxyState<OrderDCSettings>(this);
        b.setRealm$realm(context.getRealm());
        b.setRow$realm(context.getRow());
        // These last two values only matter during construction: they decide whether setter writes
        // are stored as defaults and which link fields those writes skip.
        b.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        b.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * The id is stored as a 64-bit integer and narrowed to int on read; values written through
     * this class come from int, so they fit.
     */
    @SuppressWarnings("cast")
    public int realmGet$id() {
        b.getRealm$realm().checkIfValid();
        return (int) b.getRow$realm().getLong(a.e);
    }

    public void realmSet$id(int value) {
        // During construction the object already sits on a row created with its id, so any value
        // assigned here is dropped.
        if (b.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Once built, every call throws after the validity check, even when value equals the
        // current id.
        b.getRealm$realm().checkIfValid();
        // This is a primary key, and it has already been set
        throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$distCenterKey() {
        // A null cell reads back as null, which matches the optional column.
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.f);
    }

    public void realmSet$distCenterKey(String value) {
        // Construction path: writes go straight to the table with the trailing true, which marks
        // them as default values, and they skip the validity check.
        if (b.isUnderConstruction()) {
            // When the context did not accept defaults (b() and copyOrUpdate both pass false),
            // values set during construction are discarded, so the row keeps what copy or c wrote.
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.f, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(a.f, row.getObjectKey(), value, true);
            return;
        }

        // Normal path: the Realm is checked before writing, and null is routed to setNull because
        // the column is optional.
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.f);
            return;
        }
        b.getRow$realm().setString(a.f, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$orderDays() {
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.g);
    }

    /**
     * Same construction and normal split as realmSet$distCenterKey, writing column g.
     */
    public void realmSet$orderDays(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.g, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(a.g, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.g);
            return;
        }
        b.getRow$realm().setString(a.g, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$deliveryDays() {
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.h);
    }

    /**
     * Same pattern again, for column h.
     */
    public void realmSet$deliveryDays(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.h, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(a.h, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.h);
            return;
        }
        b.getRow$realm().setString(a.h, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$order_id() {
        b.getRealm$realm().checkIfValid();
        return (int) b.getRow$realm().getLong(a.i);
    }

    /**
     * Required int column: there is no null case, so the construction path writes setLong directly
     * with the default flag.
     */
    public void realmSet$order_id(int value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = b.getRow$realm();
            row.getTable().setLong(a.i, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        b.getRow$realm().setLong(a.i, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$orderSettings_id() {
        b.getRealm$realm().checkIfValid();
        return (int) b.getRow$realm().getLong(a.j);
    }

    public void realmSet$orderSettings_id(int value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = b.getRow$realm();
            row.getTable().setLong(a.j, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        b.getRow$realm().setLong(a.j, value);
    }

    @SuppressWarnings("cast")
    public OrderSettings realmGet$orderSettings() {
        b.getRealm$realm().checkIfValid();
        // An empty link reads as null rather than as an object.
        if (b.getRow$realm().isNullLink(a.k)) {
            return null;
        }
        // Otherwise the Realm turns the linked row's object key into a managed OrderSettings; the
        // false and the empty list mean no default values and no excluded fields for that object.
        return b.getRealm$realm().get(OrderSettings.class, b.getRow$realm().getLink(a.k), false, Collections.emptyList());
    }

    public void realmSet$orderSettings(OrderSettings value) {
        // The cast is needed because copyToRealmOrUpdate, used below, is called on Realm.
        Realm realm = (Realm) b.getRealm$realm();

        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            // Fields listed as excluded in the context are left alone even when defaults are
            // accepted.
            if (b.getExcludeFields$realm().contains("orderSettings")) {
                return;
            }
            // A link can only point at a stored row, so an unmanaged OrderSettings is first copied
            // in with copyToRealmOrUpdate before its object key is read.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) realm).copyToRealmOrUpdate(value);
            }
            final io.realm.internal.Row row = b.getRow$realm();
            if (value == null) {
                row.nullifyLink(a.k);
                return;
            }
            b.checkValidObject(value);
            // The link stores the target's object key, taken from the row behind the target's
            // proxy.
            row.getTable().setLink(a.k, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        // After construction no copying happens: null clears the link, and any other value goes
        // through checkValidObject before its key is stored.
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().nullifyLink(a.k);
            return;
        }
        b.checkValidObject(value);
        b.getRow$realm().setLink(a.k, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @SuppressWarnings("cast")
    public String realmGet$orderDeliveryDays() {
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.l);
    }

    /**
     * Same pattern as the other optional strings, for column l.
     */
    public void realmSet$orderDeliveryDays(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.l, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(a.l, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.l);
            return;
        }
        b.getRow$realm().setString(a.l, value);
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted or closed object prints a fixed marker instead of reading the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces, for example, OrderDCSettings =
        // proxy[{id:5},{distCenterKey:null},{orderDays:...},{deliveryDays:...},{order_id:2},{orderSettings_id:4},{orderSettings:OrderSettings},{orderDeliveryDays:null}].
        StringBuilder stringBuilder = new StringBuilder("OrderDCSettings = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{distCenterKey:");
        stringBuilder.append(realmGet$distCenterKey() != null ? realmGet$distCenterKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderDays:");
        stringBuilder.append(realmGet$orderDays() != null ? realmGet$orderDays() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deliveryDays:");
        stringBuilder.append(realmGet$deliveryDays() != null ? realmGet$deliveryDays() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{order_id:");
        stringBuilder.append(realmGet$order_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderSettings_id:");
        stringBuilder.append(realmGet$orderSettings_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderSettings:");
        // The linked object is shown only by its class name, so printing never recurses into
        // OrderSettings.
        stringBuilder.append(realmGet$orderSettings() != null ? "OrderSettings" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderDeliveryDays:");
        stringBuilder.append(realmGet$orderDeliveryDays() != null ? realmGet$orderDeliveryDays() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Lets Realm code and the static helpers here reach the Realm and row behind any proxy.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return b;
    }

    /**
     * Entry point for copying into a Realm. It returns the object itself when it already lives in
     * this Realm, or a cached copy when the same source was handled earlier in this operation.
     * When update is set and the id matches a row, it returns that row updated; otherwise it
     * returns a fresh row from copy.
     */
    public static OrderDCSettings copyOrUpdate(Realm realm, OrderDCSettingsColumnInfo columnInfo, OrderDCSettings object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only live, non-frozen managed objects get the shortcut; frozen or unmanaged ones are
        // always copied as data.
        if (object instanceof RealmObjectProxy
            && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Managed objects cannot cross threads, so a proxy from another thread is rejected
            // before any of its fields are read.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // The same file path means the same Realm, so no copy is needed; an object from a
            // different Realm file falls through and is copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cache maps source objects to the proxies already made for them in this call tree,
        // which stops a cycle through the OrderSettings link from copying an object twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (OrderDCSettings) cachedRealmObject;
        }

        OrderDCSettings realmObject = null;
        // canUpdate starts as the caller's update flag and drops to false when no row has this id,
        // which sends the object to copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(OrderDCSettings.class);
            long pkColumnKey = columnInfo.e;
            // Example: for an object with id 7 and an existing row whose id is 7, that row is
            // wrapped and overwritten by c; with no such row, copy inserts a new one.
            long rowIndex = table.findFirstLong(pkColumnKey, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The context must be set before the constructor because
                    // realm$injectObjectContext reads it; defaults are not accepted, so
                    // construction-time setters change nothing on the wrapped row.
                    context.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new OrderDCSettingsRealmProxy();
                    // Cached before c runs, so a link back to this source object during the
                    // recursion resolves to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Cleared in finally, so a failure in the constructor does not leave this
                    // thread's context pointing at the row.
                    context.clear();
                }
            }
        }

        return (canUpdate) ? c(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Inserts newObject as a new row: scalar columns go in through one builder, then the link is
     * set through the proxy so that the linked object can be copied or found first.
     */
    public static OrderDCSettings copy(Realm realm, OrderDCSettingsColumnInfo columnInfo, OrderDCSettings newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns the earlier copy when this source object was already copied during the same
        // operation.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (OrderDCSettings) cachedRealmObject;
        }

        Table table = realm.getTable(OrderDCSettings.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.e, newObject.realmGet$id());
        builder.addString(columnInfo.f, newObject.realmGet$distCenterKey());
        builder.addString(columnInfo.g, newObject.realmGet$orderDays());
        builder.addString(columnInfo.h, newObject.realmGet$deliveryDays());
        builder.addInteger(columnInfo.i, newObject.realmGet$order_id());
        builder.addInteger(columnInfo.j, newObject.realmGet$orderSettings_id());
        // Column k is not added here, because the link needs a stored target row that may itself
        // need copying first.
        builder.addString(columnInfo.l, newObject.realmGet$orderDeliveryDays());

        // Create the underlying object and cache it before setting the object reference
        Row row = builder.createNewObject();
        // b() wraps the new row in a proxy whose construction is finished, so the setter calls
        // below take the normal, checked path.
        OrderDCSettingsRealmProxy realmObjectCopy = b(realm, row);
        // Caching before the link is resolved means that if the OrderSettings graph refers back to
        // newObject, the recursion reuses this copy instead of creating a second row.
        cache.put(newObject, realmObjectCopy);

        // Finally set the field that references another Realm object
        OrderSettings orderSettingsObj = newObject.realmGet$orderSettings();
        if (orderSettingsObj == null) {
            realmObjectCopy.realmSet$orderSettings(null);
        } else {
            // A linked object already copied in this operation is reused; otherwise
            // OrderSettingsRealmProxy.copyOrUpdate handles it with the same update flag, cache and
            // flags.
            OrderSettings cacheorderSettings = (OrderSettings) cache.get(orderSettingsObj);
            if (cacheorderSettings != null) {
                realmObjectCopy.realmSet$orderSettings(cacheorderSettings);
            } else {
                realmObjectCopy.realmSet$orderSettings(OrderSettingsRealmProxy.copyOrUpdate(realm, (OrderSettingsRealmProxy.OrderSettingsColumnInfo) realm.getSchema().getColumnInfo(OrderSettings.class), orderSettingsObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes the object through native table calls and returns its row's object key rather than a
     * proxy; unlike copyOrUpdate, it fails instead of updating when a row with this id already
     * exists.
     */
    public static long insert(Realm realm, OrderDCSettings object, Map<RealmModel, Long> cache) {
        // An object already managed by this Realm is not inserted again; its existing key is
        // returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(OrderDCSettings.class);
        long tableNativePtr = table.getNativePtr();
        OrderDCSettingsColumnInfo columnInfo = (OrderDCSettingsColumnInfo) realm.getSchema().getColumnInfo(OrderDCSettings.class);
        long pkColumnKey = columnInfo.e;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        }
        // With no row for this id, a new one keyed by id is created; otherwise
        // throwDuplicatePrimaryKeyException raises the duplicate-key error.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the link is followed, so a cycle back through OrderSettings
        // finds this row instead of inserting the object again.
        cache.put(object, rowIndex);
        String realmGet$distCenterKey = object.realmGet$distCenterKey();
        // On a freshly created row, null strings are left unwritten rather than set explicitly.
        if (realmGet$distCenterKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$distCenterKey, false);
        }
        String realmGet$orderDays = object.realmGet$orderDays();
        if (realmGet$orderDays != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$orderDays, false);
        }
        String realmGet$deliveryDays = object.realmGet$deliveryDays();
        if (realmGet$deliveryDays != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$deliveryDays, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$order_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$orderSettings_id(), false);

        OrderSettings orderSettingsObj = object.realmGet$orderSettings();
        if (orderSettingsObj != null) {
            // The linked object is inserted first if this call tree has not already done so, then
            // its key is stored in column k; a null link is left unset.
            Long cacheorderSettings = cache.get(orderSettingsObj);
            if (cacheorderSettings == null) {
                cacheorderSettings = OrderSettingsRealmProxy.insert(realm, orderSettingsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.k, rowIndex, cacheorderSettings, false);
        }

        String realmGet$orderDeliveryDays = object.realmGet$orderDeliveryDays();
        if (realmGet$orderDeliveryDays != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$orderDeliveryDays, false);
        }
        return rowIndex;
    }

    /**
     * Iterator form of insert: the same per-object steps, with the table, native pointer and
     * column keys looked up once for the whole loop.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(OrderDCSettings.class);
        long tableNativePtr = table.getNativePtr();
        OrderDCSettingsColumnInfo columnInfo = (OrderDCSettingsColumnInfo) realm.getSchema().getColumnInfo(OrderDCSettings.class);
        long pkColumnKey = columnInfo.e;
        OrderDCSettings object = null;
        while (objects.hasNext()) {
            object = (OrderDCSettings) objects.next();
            // Objects already handled, earlier in this loop or by a recursive insert, are skipped.
            if(cache.containsKey(object)) {
                continue;
            }
            // Managed objects of this Realm are only recorded in the cache with their existing
            // key, so links to them resolve without a new row.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Integer primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
            } else {
                // An object whose id is already in the table aborts the loop; rows written for
                // earlier objects are not undone here.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$distCenterKey = object.realmGet$distCenterKey();
            if (realmGet$distCenterKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$distCenterKey, false);
            }
            String realmGet$orderDays = object.realmGet$orderDays();
            if (realmGet$orderDays != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$orderDays, false);
            }
            String realmGet$deliveryDays = object.realmGet$deliveryDays();
            if (realmGet$deliveryDays != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$deliveryDays, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$order_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$orderSettings_id(), false);

            OrderSettings orderSettingsObj = object.realmGet$orderSettings();
            if (orderSettingsObj != null) {
                Long cacheorderSettings = cache.get(orderSettingsObj);
                if (cacheorderSettings == null) {
                    cacheorderSettings = OrderSettingsRealmProxy.insert(realm, orderSettingsObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.k, rowIndex, cacheorderSettings, false);
            }

            String realmGet$orderDeliveryDays = object.realmGet$orderDeliveryDays();
            if (realmGet$orderDeliveryDays != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$orderDeliveryDays, false);
            }
        }
    }

    /**
     * Insert or overwrite by id: reuses the row with a matching id or creates one, then writes
     * every column.
     */
    public static long insertOrUpdate(Realm realm, OrderDCSettings object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(OrderDCSettings.class);
        long tableNativePtr = table.getNativePtr();
        OrderDCSettingsColumnInfo columnInfo = (OrderDCSettingsColumnInfo) realm.getSchema().getColumnInfo(OrderDCSettings.class);
        long pkColumnKey = columnInfo.e;
        long rowIndex = Table.NO_MATCH;
        // Example: if id 3 is present, rowIndex is that row and all its fields are overwritten; if
        // id 3 is absent, a new row keyed 3 is created.
        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        }
        cache.put(object, rowIndex);
        String realmGet$distCenterKey = object.realmGet$distCenterKey();
        if (realmGet$distCenterKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$distCenterKey, false);
        } else {
            // Unlike insert, nulls are written explicitly, because the row may be an existing one
            // whose old value must be cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        String realmGet$orderDays = object.realmGet$orderDays();
        if (realmGet$orderDays != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$orderDays, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String realmGet$deliveryDays = object.realmGet$deliveryDays();
        if (realmGet$deliveryDays != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$deliveryDays, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$order_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$orderSettings_id(), false);

        OrderSettings orderSettingsObj = object.realmGet$orderSettings();
        if (orderSettingsObj != null) {
            Long cacheorderSettings = cache.get(orderSettingsObj);
            if (cacheorderSettings == null) {
                // The linked OrderSettings is also inserted or updated, not only inserted.
                cacheorderSettings = OrderSettingsRealmProxy.insertOrUpdate(realm, orderSettingsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.k, rowIndex, cacheorderSettings, false);
        } else {
            // A null link clears any link the existing row had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.k, rowIndex);
        }

        String realmGet$orderDeliveryDays = object.realmGet$orderDeliveryDays();
        if (realmGet$orderDeliveryDays != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$orderDeliveryDays, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Iterator form of insertOrUpdate with one table lookup for the whole loop; a repeated id
     * overwrites the earlier row instead of failing.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(OrderDCSettings.class);
        long tableNativePtr = table.getNativePtr();
        OrderDCSettingsColumnInfo columnInfo = (OrderDCSettingsColumnInfo) realm.getSchema().getColumnInfo(OrderDCSettings.class);
        long pkColumnKey = columnInfo.e;
        OrderDCSettings object = null;
        while (objects.hasNext()) {
            object = (OrderDCSettings) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Integer primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
            }
            // Caching before the link keeps a cycle from writing the same source object twice.
            cache.put(object, rowIndex);
            String realmGet$distCenterKey = object.realmGet$distCenterKey();
            if (realmGet$distCenterKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$distCenterKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
            }
            String realmGet$orderDays = object.realmGet$orderDays();
            if (realmGet$orderDays != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$orderDays, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
            }
            String realmGet$deliveryDays = object.realmGet$deliveryDays();
            if (realmGet$deliveryDays != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$deliveryDays, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$order_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$orderSettings_id(), false);

            OrderSettings orderSettingsObj = object.realmGet$orderSettings();
            if (orderSettingsObj != null) {
                Long cacheorderSettings = cache.get(orderSettingsObj);
                if (cacheorderSettings == null) {
                    cacheorderSettings = OrderSettingsRealmProxy.insertOrUpdate(realm, orderSettingsObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.k, rowIndex, cacheorderSettings, false);
            } else {
                // As in the single-object form, a null link clears whatever the reused row pointed
                // at.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.k, rowIndex);
            }

            String realmGet$orderDeliveryDays = object.realmGet$orderDeliveryDays();
            if (realmGet$orderDeliveryDays != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$orderDeliveryDays, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following the OrderSettings link one level
     * deeper per step until maxDepth; the cache records, for each source, its copy and the
     * shallowest depth at which that copy was filled.
     */
    public static OrderDCSettings createDetachedCopy(OrderDCSettings realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null source, the caller gets null, so a link beyond
        // maxDepth stays empty in the copy. Example: with maxDepth 0 this object's fields are
        // copied, but orderSettings becomes null because the nested call runs at depth 1.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        OrderDCSettings unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new OrderDCSettings();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy filled at the same or a shallower depth already followed links at least as
            // far, so it is returned unchanged.
            if (currentDepth >= cachedObject.minDepth) {
                return (OrderDCSettings) cachedObject.object;
            }
            unmanagedObject = (OrderDCSettings) cachedObject.object;
            // Reached again at a smaller depth, the same copy is refilled and its recorded depth
            // lowered, so links cut before can now be followed. Example: first met at depth 2 with
            // maxDepth 2, its link was cut; met later at depth 1, it is refilled and the link is
            // copied at depth 2.
            cachedObject.minDepth = currentDepth;
        }
        final io.realm.Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Deep copy of id
        unmanagedObject.realmSet$id(realmObject.realmGet$id());

        // Deep copy of distCenterKey
        unmanagedObject.realmSet$distCenterKey(realmObject.realmGet$distCenterKey());

        // Deep copy of orderDays
        unmanagedObject.realmSet$orderDays(realmObject.realmGet$orderDays());

        // Deep copy of deliveryDays
        unmanagedObject.realmSet$deliveryDays(realmObject.realmGet$deliveryDays());

        // Deep copy of order_id
        unmanagedObject.realmSet$order_id(realmObject.realmGet$order_id());

        // Deep copy of orderSettings_id
        unmanagedObject.realmSet$orderSettings_id(realmObject.realmGet$orderSettings_id());

        // Deep copy of orderSettings
        unmanagedObject.realmSet$orderSettings(OrderSettingsRealmProxy.createDetachedCopy(realmObject.realmGet$orderSettings(), currentDepth + 1, maxDepth, cache));

        // Deep copy of orderDeliveryDays
        unmanagedObject.realmSet$orderDeliveryDays(realmObject.realmGet$orderDeliveryDays());

        return unmanagedObject;
    }

    /**
     * Update path for copyOrUpdate: gathers every column of newObject, link included, into a
     * builder and writes them over the row that realmObject already wraps.
     */
    static OrderDCSettings c(Realm realm, OrderDCSettingsColumnInfo columnInfo, OrderDCSettings realmObject, OrderDCSettings newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(OrderDCSettings.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addInteger(columnInfo.e, newObject.realmGet$id());
        builder.addString(columnInfo.f, newObject.realmGet$distCenterKey());
        builder.addString(columnInfo.g, newObject.realmGet$orderDays());
        builder.addString(columnInfo.h, newObject.realmGet$deliveryDays());
        builder.addInteger(columnInfo.i, newObject.realmGet$order_id());
        builder.addInteger(columnInfo.j, newObject.realmGet$orderSettings_id());

        OrderSettings orderSettingsObj = newObject.realmGet$orderSettings();
        if (orderSettingsObj == null) {
            // A null link is written as empty, which clears any previous target.
            builder.addNull(columnInfo.k);
        } else {
            OrderSettings cacheorderSettings = (OrderSettings) cache.get(orderSettingsObj);
            if (cacheorderSettings != null) {
                builder.addObject(columnInfo.k, cacheorderSettings);
            } else {
                // Unlike in copy, the link goes straight into the builder; the linked object is
                // copied with update true, matching the update mode that led here.
                builder.addObject(columnInfo.k, OrderSettingsRealmProxy.copyOrUpdate(realm, (OrderSettingsRealmProxy.OrderSettingsColumnInfo) realm.getSchema().getColumnInfo(OrderSettings.class), orderSettingsObj, true, cache, flags));
            }
        }

        builder.addString(columnInfo.l, newObject.realmGet$orderDeliveryDays());

        // Overwrite the existing row with the collected values
        builder.updateExistingTopLevelObject();
        // Returns the proxy made in copyOrUpdate, which now reflects the new values.
        return realmObject;
    }

    /**
     * Called with the Realm's schema to resolve the column keys for this class.
     */
    public static OrderDCSettingsColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new OrderDCSettingsColumnInfo(osSchemaInfo);
    }

    /**
     * Returns the schema built once in a(), shared by all callers.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return c;
    }

    /**
     * Wraps an existing row in a new proxy; the thread-local context is set so the constructor's
     * realm$injectObjectContext can read it, then cleared.
     */
    static OrderDCSettingsRealmProxy b(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Defaults are not accepted and no fields are excluded, so construction leaves the row
        // unchanged.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(OrderDCSettings.class), false, Collections.<String>emptyList());
        OrderDCSettingsRealmProxy obj = new OrderDCSettingsRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Holds the column key of each property, looked up once, so the accessors address columns
     * without looking up names.
     */
    static final class OrderDCSettingsColumnInfo extends ColumnInfo {
        /**
         * From the constructor below: e is id, f distCenterKey, g orderDays, h deliveryDays, i
         * order_id, j orderSettings_id, k the orderSettings link and l orderDeliveryDays.
         */
        long e;
        long f;
        long g;
        long h;
        long i;
        long j;
        long k;
        long l;

        OrderDCSettingsColumnInfo(OsSchemaInfo schemaInfo) {
            // The 8 matches the number of columns registered below.
            super(8);
            // Keys are looked up by property name in this class's schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("OrderDCSettings");
            this.e = addColumnDetails("id", "id", objectSchemaInfo);
            this.f = addColumnDetails("distCenterKey", "distCenterKey", objectSchemaInfo);
            this.g = addColumnDetails("orderDays", "orderDays", objectSchemaInfo);
            this.h = addColumnDetails("deliveryDays", "deliveryDays", objectSchemaInfo);
            this.i = addColumnDetails("order_id", "order_id", objectSchemaInfo);
            this.j = addColumnDetails("orderSettings_id", "orderSettings_id", objectSchemaInfo);
            this.k = addColumnDetails("orderSettings", "orderSettings", objectSchemaInfo);
            this.l = addColumnDetails("orderDeliveryDays", "orderDeliveryDays", objectSchemaInfo);
        }

        @SuppressWarnings("ArrayToString")
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final OrderDCSettingsColumnInfo srcInfo = (OrderDCSettingsColumnInfo) src;
            final OrderDCSettingsColumnInfo dstInfo = (OrderDCSettingsColumnInfo) dst;
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
            dstInfo.j = srcInfo.j;
            dstInfo.k = srcInfo.k;
            dstInfo.l = srcInfo.l;
        }
    }
}
