/*
 * Maps the Settings model onto a row of the Realm table "Settings", which has columns id, key and
 * currentStore_id and a link currentStore to a Store row. Each accessor works through proxyState,
 * which holds the realm and row, and through columnInfo, which holds the column keys.
 * realm$injectObjectContext fills both from a thread-local context, so callers set that context
 * before calling the constructor and clear it after. The static copy, insert and insertOrUpdate
 * routines write unmanaged objects as rows keyed by id and share a cache with StoreRealmProxy.
 * createDetachedCopy goes the other way, limited by depth.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.Settings;
import com.bridabex.subtemp.realm.pojos.Store;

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

public class SettingsRealmProxy extends Settings implements RealmObjectProxy {
    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Holds the keys of the four Settings columns, looked up by name in the live schema, and every
     * accessor indexes its column by one of these longs.
     */
    static final class SettingsColumnInfo extends io.realm.internal.ColumnInfo {
        long idIndex;
        long keyIndex;
        long currentStore_idIndex;
        long currentStoreIndex;

        SettingsColumnInfo(OsSchemaInfo columnInfo) {
            // The capacity of 4 matches the four addColumnDetails calls below, so a new persisted
            // field needs another call here and another line in copy.
            super( 4);
            OsObjectSchemaInfo objectSchemaInfo = columnInfo.getObjectSchemaInfo( "Settings");
            this.idIndex = this.addColumnDetails( "id", "id", objectSchemaInfo);
            this.keyIndex = this.addColumnDetails( "key", "key", objectSchemaInfo);
            this.currentStore_idIndex = this.addColumnDetails( "currentStore_id", "currentStore_id", objectSchemaInfo);
            this.currentStoreIndex = this.addColumnDetails( "currentStore", "currentStore", objectSchemaInfo);
        }

        /**
         * Overwrites every key in dst with the one in src, and both must be SettingsColumnInfo or
         * the casts throw ClassCastException.
         */
        @Override
        protected final void copy( io.realm.internal.ColumnInfo rawSrc, io.realm.internal.ColumnInfo rawDst) {
            final SettingsRealmProxy.SettingsColumnInfo src = ( SettingsRealmProxy.SettingsColumnInfo) rawSrc;
            final SettingsRealmProxy.SettingsColumnInfo dst = ( SettingsRealmProxy.SettingsColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.keyIndex = src.keyIndex;
            dst.currentStore_idIndex = src.currentStore_idIndex;
            dst.currentStoreIndex = src.currentStoreIndex;
        }
    }

    /**
     * Null until realm$injectObjectContext runs, after which it ties this proxy to one realm and
     * one row and carries the construction flags the setters read.
     */
    private ProxyState<Settings> proxyState;
    /**
     * proxyState is dereferenced at once, so realm$injectObjectContext must already have run
     * during superclass construction or this line throws NullPointerException. Marking
     * construction finished moves the setters from their default-value branches to their normal
     * write branches.
     */
    SettingsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early on repeat calls, so a proxy already bound to a row is never rebound.
        if (this.proxyState != null) {
            return;
        }
        // Reads the realm, row, column info and flags that createNewObject or copyOrUpdate stored
        // in the thread-local context just before constructing this proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SettingsRealmProxy.SettingsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Settings>( this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Column keys for this proxy's table, set together with proxyState in
     * realm$injectObjectContext.
     */
    private SettingsColumnInfo columnInfo;

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    @Override
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a long, and the cast narrows it to int.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id( int value) {
        // Writes to id during construction are dropped, because the row was already created with
        // its primary key set.
        if( proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored
            return;
        }
        // Primary Key
        proxyState.getRealm$realm().checkIfValid();
        // After construction every call ends here, so id stays fixed for the life of the row.
        throw new io.realm.exceptions.RealmException( "Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$key() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.keyIndex);
    }

    @Override
    public void realmSet$key( String value) {
        if( proxyState.isUnderConstruction()) {
            // During construction a value is written only when the context accepts default values;
            // otherwise the field keeps what the row already holds.
            if( !proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if( value == null) {
                row.getTable().setNull( columnInfo.keyIndex, row.getObjectKey(), true);
                return;
            }
            // The trailing true marks this as a default-value write, and it is used only on the
            // construction path.
            row.getTable().setString( columnInfo.keyIndex, row.getObjectKey(), value, true);
            return;
        }
        // On the normal path the realm is validated first, and a null argument clears the column
        // instead of storing a string.
        proxyState.getRealm$realm().checkIfValid();
        if( value == null) {
            proxyState.getRow$realm().setNull( columnInfo.keyIndex);
            return;
        }
        proxyState.getRow$realm().setString( columnInfo.keyIndex, value);
    }

    @Override
    public int realmGet$currentStore_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.currentStore_idIndex);
    }

    @Override
    public void realmSet$currentStore_id( int value) {
        if( proxyState.isUnderConstruction()) {
            if( !proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            // Follows the same default-value rule as key, and an int cannot be null, so there is
            // no null branch.
            row.getTable().setLong( columnInfo.currentStore_idIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong( columnInfo.currentStore_idIndex, value);
    }

    @Override
    public Store realmGet$currentStore() {
        proxyState.getRealm$realm().checkIfValid();
        // An unset link reads as null; otherwise the Store proxy is fetched by the linked object
        // key with no excluded fields.
        if( proxyState.getRow$realm().isNullLink(columnInfo.currentStoreIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get( Store.class, proxyState.getRow$realm().getLink(columnInfo.currentStoreIndex), false, Collections.<String> emptyList());
    }

    @Override
    public void realmSet$currentStore( Store value) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        if( proxyState.isUnderConstruction()) {
            if( !proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Fields named as excluded in the construction context are left untouched.
            if( proxyState.getExcludeFields$realm().contains( "currentStore")) {
                return;
            }
            // An unmanaged Store is first copied or upserted into this realm so the link can point
            // at a real row, while a managed one is linked as it is.
            if( value != null && !RealmObject.isManaged( value)) {
                value = realm.copyToRealmOrUpdate( value);
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if( value == null) {
                row.nullifyLink(columnInfo.currentStoreIndex);
                return;
            }
            // The value is validated before its object key is read, because the link stores only
            // that key.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.currentStoreIndex, row.getObjectKey(),
                    ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(),
                    true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if( value == null) {
            proxyState.getRow$realm().nullifyLink( columnInfo.currentStoreIndex);
            return;
        }
        // After construction no copy into the realm is made, so the value must already be managed,
        // and checkValidObject decides whether it can be linked.
        proxyState.checkValidObject( value);
        proxyState.getRow$realm().setLink( columnInfo.currentStoreIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @Override
    public String toString() {
        // An invalid proxy prints a fixed string instead of reading its row.
        if(!RealmObject.isValid(this)){
            return "Invalid object";
        }
        // Example: id 3, key null, currentStore_id 5 and a linked store give Settings =
        // proxy[{id:3},{key:null},{currentStore_id:5},{currentStore:Store}].
        StringBuilder stringBuilder = new StringBuilder( "Settings");
        stringBuilder.append( " = proxy[");
        stringBuilder.append( "{id:")
        .append( realmGet$id())
        .append( "}");
        stringBuilder.append( ",");
        stringBuilder.append( "{key:")
        .append( realmGet$key() != null ? realmGet$key() : "null")
        .append( "}");
        stringBuilder.append( ",");
        stringBuilder.append( "{currentStore_id:")
        .append( realmGet$currentStore_id())
        .append( "}");
        stringBuilder.append( ",");
        // Shows only whether the link is set, as the word Store or null, so printing never
        // recurses into the linked object.
        stringBuilder.append( "{currentStore:")
        .append( realmGet$currentStore() != null ? "Store" : "null")
        .append( "}");
        stringBuilder.append( "]");
        return stringBuilder.toString();
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Schema named Settings with 4 persisted and 0 computed properties, counts that must match
        // the add calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder( "", "Settings", false, 4, 0);

        // The flags after the type are primary key, indexed and required: id is a required primary
        // key, key may be null and currentStore_id is required.
        builder.addPersistedProperty( "", "id", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty( "", "key", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty( "", "currentStore_id", RealmFieldType.INTEGER, false, false, true);
        // Link column to the Store table; an unset link is what realmGet$currentStore returns as
        // null.
        builder.addPersistedLinkProperty( "", "currentStore", RealmFieldType.OBJECT, "Store");

        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static SettingsColumnInfo createColumnInfo( OsSchemaInfo schemaInfo) {
        return new SettingsColumnInfo( schemaInfo);
    }

    // Wraps an existing row in a new proxy through the thread-local object context.
    static SettingsRealmProxy createNewObject( BaseRealm realm, Row row) {
        // The constructor reads this context through realm$injectObjectContext, so it is set
        // before new and cleared after to keep the next construction on this thread from reusing
        // this row.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set( realm, row, realm.getSchema().getColumnInfo( Settings.class), false, Collections.<String> emptyList());
        SettingsRealmProxy obj = new SettingsRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed Settings: the object itself if it already lives in this realm's file, a
     * cached copy if this call tree handled it before, the matching row updated when update is set
     * and the id exists, or otherwise a new row from copy.
     */
    public static Settings copyOrUpdate(Realm realm, SettingsColumnInfo columnInfo, Settings object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            // Frozen objects and unmanaged ones skip this shortcut and are copied.
            if (!RealmObject.isFrozen(object) && realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // A live object from a realm on another thread is rejected rather than read across
                // threads.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException( "Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
                }
                // The same file path means the object already lives here, so it is returned
                // without writing.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed copies within one call tree, so shared or
        // cyclic references resolve to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Settings) cachedRealmObject;
        }
        Settings realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            final Table table = realm.getTable( Settings.class);
            long pkColumnIndex = columnInfo.idIndex;
            // Example: with update true and a row with id 7 present, that row is wrapped and
            // updated; with no such row canUpdate turns false and a new row is created.
            long rowIndex = table.findFirstLong( pkColumnIndex, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Wraps the found row using the same thread-local handshake as
                    // createNewObject, and the finally block clears the context even if
                    // construction throws.
                    objectContext.set(realm, table.getUncheckedRow( rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new SettingsRealmProxy();
                    // Cached before update runs, so nested copies that reach the same source
                    // object reuse this proxy.
                    cache.put( object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // copy still receives the original update flag, so a linked Store is upserted even when
        // this row is new.
        return (canUpdate) ? update( realm, columnInfo, realmObject, object, cache, flags) : copy( realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a row from the scalar fields, wraps it in a proxy, then sets the Store link; a
     * second call with the same source returns the first copy.
     */
    public static Settings copy(Realm realm, SettingsColumnInfo columnInfo, Settings newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Settings) cachedRealmObject;
        }
        final Table table = realm.getTable( Settings.class);
        // The builder gathers the column values and creates the row with them in one step.
        final OsObjectBuilder builder = new OsObjectBuilder( table, flags);

        // Add all non-"object reference" fields
        builder.addInteger( columnInfo.idIndex, newObject.realmGet$id());
        builder.addString( columnInfo.keyIndex, newObject.realmGet$key());
        builder.addInteger( columnInfo.currentStore_idIndex, newObject.realmGet$currentStore_id());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This is necessary for cyclic references to work.
        SettingsRealmProxy realmObjectCopy = (SettingsRealmProxy) createNewObject( realm, builder.createNewObject());
        cache.put( newObject, realmObjectCopy);

        // Finally set cyclic reference
        Store currentStoreObj = newObject.realmGet$currentStore();
        if (currentStoreObj == null) {
            // Setting null on the new proxy clears the link explicitly.
            realmObjectCopy.realmSet$currentStore(null);
        } else {
            // A Store already copied in this operation is reused; otherwise it is copied or
            // updated recursively with the same cache and update flag.
            Store cachecurrentStore = (Store) cache.get(currentStoreObj);
            if (cachecurrentStore != null) {
                realmObjectCopy.realmSet$currentStore(cachecurrentStore);
            } else {
                realmObjectCopy.realmSet$currentStore(StoreRealmProxy.copyOrUpdate(realm, (StoreRealmProxy.StoreColumnInfo) realm.getSchema().getColumnInfo(Store.class), currentStoreObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes the object as a new row through native table calls without creating proxies and
     * returns its row key; an object already managed in this realm's file returns its existing
     * key.
     */
    public static long insert( Realm realm, Settings object, Map<RealmModel,Long> cache) {
        if( object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        final Table table = realm.getTable( Settings.class);
        long tableNativePtr = table.getNativePtr();
        SettingsRealmProxy.SettingsColumnInfo columnInfo = (SettingsRealmProxy.SettingsColumnInfo) realm.getSchema().getColumnInfo( Settings.class);
        long pkColumnIndex = columnInfo.idIndex;
        Object primaryKeyValue = object.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if( primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt( tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        // Insert never overwrites, so an existing row with this id raises a duplicate primary key
        // exception. Example: inserting id 4 twice fails on the second call.
        if( rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey( table, pkColumnIndex, object.realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException( primaryKeyValue);
        }
        // Cached before the Store link is written, so a cycle back to this object finds its row
        // key instead of inserting again.
        cache.put( object, rowIndex);
        String realmGet$key = object.realmGet$key();
        // A null key is not written and leaves the new row's default.
        if( realmGet$key != null) {
            Table.nativeSetString( tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
        }
        Table.nativeSetLong( tableNativePtr, columnInfo.currentStore_idIndex, rowIndex, object.realmGet$currentStore_id(), false);

        Store currentStoreObj = object.realmGet$currentStore();
        if( currentStoreObj != null) {
            // A Store already written in this call is linked by its cached key; otherwise it is
            // inserted first.
            Long cachecurrentStore = cache.get( currentStoreObj);
            if( cachecurrentStore == null) {
                cachecurrentStore = StoreRealmProxy.insert( realm, currentStoreObj, cache);
            }
            Table.nativeSetLink( tableNativePtr, columnInfo.currentStoreIndex, rowIndex, cachecurrentStore, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert with one table and column lookup for all objects; objects already in
     * cache, including ones written as links of earlier items, are skipped.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        final Table table = realm.getTable( Settings.class);
        long tableNativePtr = table.getNativePtr();
        SettingsRealmProxy.SettingsColumnInfo columnInfo = (SettingsRealmProxy.SettingsColumnInfo) realm.getSchema().getColumnInfo( Settings.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex;
        while( objects.hasNext()) {
            Settings object = ( Settings) objects.next();
            if(!cache.containsKey(object)) {
                // An object already managed in this realm's file is not copied, and its key is
                // recorded so later links to it resolve.
                if( object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                Object primaryKeyValue = object.realmGet$id();
                rowIndex = Table.NO_MATCH;
                if( primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt( tableNativePtr, pkColumnIndex, object.realmGet$id());
                }
                if( rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey( table, pkColumnIndex, object.realmGet$id());
                } else {
                    Table.throwDuplicatePrimaryKeyException( primaryKeyValue);
                }
                cache.put( object, rowIndex);
                String realmGet$key = object.realmGet$key();
                if( realmGet$key != null) {
                    Table.nativeSetString( tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
                }
                Table.nativeSetLong( tableNativePtr, columnInfo.currentStore_idIndex, rowIndex, object.realmGet$currentStore_id(), false);

                Store currentStoreObj = object.realmGet$currentStore();
                if( currentStoreObj != null) {
                    Long cachecurrentStore = cache.get( currentStoreObj);
                    if( cachecurrentStore == null) {
                        cachecurrentStore = StoreRealmProxy.insert( realm, currentStoreObj, cache);
                    }
                    Table.nativeSetLink( tableNativePtr, columnInfo.currentStoreIndex, rowIndex, cachecurrentStore, false);
                }
            }
        }
    }

    /**
     * Upsert form of insert: a row with the same id is reused instead of raising an error, and
     * every column is rewritten, so stale values in an old row do not survive.
     */
    public static long insertOrUpdate( Realm realm, Settings object, Map<RealmModel,Long> cache) {
        if( object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        final Table table = realm.getTable( Settings.class);
        long tableNativePtr = table.getNativePtr();
        SettingsRealmProxy.SettingsColumnInfo columnInfo = (SettingsRealmProxy.SettingsColumnInfo) realm.getSchema().getColumnInfo( Settings.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$id();
        if( primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt( tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        // Only a missing id creates a row, and a match is updated in place.
        if( rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey( table, pkColumnIndex, object.realmGet$id());
        }
        cache.put( object, rowIndex);

        String realmGet$key = object.realmGet$key();
        if( realmGet$key != null) {
            Table.nativeSetString( tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
        } else {
            // Unlike insert, null is written explicitly because the row may be an existing one
            // that still holds an old key.
            Table.nativeSetNull( tableNativePtr, columnInfo.keyIndex, rowIndex, false);
        }
        Table.nativeSetLong( tableNativePtr, columnInfo.currentStore_idIndex, rowIndex, object.realmGet$currentStore_id(), false);

        Store currentStoreObj = object.realmGet$currentStore();
        if( currentStoreObj != null) {
            Long cachecurrentStore = cache.get( currentStoreObj);
            if( cachecurrentStore == null) {
                cachecurrentStore = StoreRealmProxy.insertOrUpdate( realm, currentStoreObj, cache);
            }
            Table.nativeSetLink( tableNativePtr, columnInfo.currentStoreIndex, rowIndex, cachecurrentStore, false);
        } else {
            // For the same reason, an existing row's old link is removed when the new object has
            // no Store.
            Table.nativeNullifyLink( tableNativePtr, columnInfo.currentStoreIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same skip rules as the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        final Table table = realm.getTable( Settings.class);
        long tableNativePtr = table.getNativePtr();
        SettingsRealmProxy.SettingsColumnInfo columnInfo = (SettingsRealmProxy.SettingsColumnInfo) realm.getSchema().getColumnInfo( Settings.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex;
        while( objects.hasNext()) {
            Settings object = ( Settings) objects.next();
            if(!cache.containsKey(object)) {
                if( object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = object.realmGet$id();
                if( primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt( tableNativePtr, pkColumnIndex, object.realmGet$id());
                }
                if( rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey( table, pkColumnIndex, object.realmGet$id());
                }
                cache.put( object, rowIndex);
                String realmGet$key = object.realmGet$key();
                if( realmGet$key != null) {
                    Table.nativeSetString( tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
                } else {
                    Table.nativeSetNull( tableNativePtr, columnInfo.keyIndex, rowIndex, false);
                }
                Table.nativeSetLong( tableNativePtr, columnInfo.currentStore_idIndex, rowIndex, object.realmGet$currentStore_id(), false);

                Store currentStoreObj = object.realmGet$currentStore();
                if( currentStoreObj != null) {
                    Long cachecurrentStore = cache.get( currentStoreObj);
                    if( cachecurrentStore == null) {
                        cachecurrentStore = StoreRealmProxy.insertOrUpdate( realm, currentStoreObj, cache);
                    }
                    Table.nativeSetLink( tableNativePtr, columnInfo.currentStoreIndex, rowIndex, cachecurrentStore, false);
                } else {
                    Table.nativeNullifyLink( tableNativePtr, columnInfo.currentStoreIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged Settings from a managed one and follows the Store link down to maxDepth;
     * the cache maps each source object to one copy.
     */
    public static Settings createDetachedCopy(Settings realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the depth limit the result is null, which the caller stores as the link value.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        final RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        final Settings unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Settings();
            // Insert unmanaged object into cache before we start mapping
            // as we might reference this object in our mapping
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recursively copy object
            if (currentDepth < cachedObject.minDepth) {
                // Reached now at a shallower depth, so minDepth drops and the same copy is
                // refilled to let its links go deeper. Example: with maxDepth 1, an object first
                // met at depth 1 has its Store requested at depth 2, giving null; met again at
                // depth 0, it is refilled and its Store is requested at depth 1.
                cachedObject.minDepth = currentDepth;
                unmanagedObject = (Settings) cachedObject.object;
            } else {
                // Already copied at the same or a shallower depth, so the cached copy is returned
                // as it is.
                return (Settings) cachedObject.object;
            }
        }

        final Realm currentRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Copy object
        unmanagedObject.realmSet$id( realmObject.realmGet$id());
        unmanagedObject.realmSet$key( realmObject.realmGet$key());
        unmanagedObject.realmSet$currentStore_id( realmObject.realmGet$currentStore_id());
        int nextDepth = currentDepth + 1;
        unmanagedObject.realmSet$currentStore( StoreRealmProxy.createDetachedCopy( realmObject.realmGet$currentStore(), nextDepth, maxDepth, cache));
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with newObject's values, links included, and
     * returns realmObject itself.
     */
    static Settings update( Realm realm, SettingsColumnInfo columnInfo, Settings realmObject, Settings newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final Table table = realm.getTable( Settings.class);
        final OsObjectBuilder builder = new OsObjectBuilder( table, flags);

        // Add all non-"object reference" fields
        builder.addInteger( columnInfo.idIndex, newObject.realmGet$id());
        builder.addString( columnInfo.keyIndex, newObject.realmGet$key());
        builder.addInteger( columnInfo.currentStore_idIndex, newObject.realmGet$currentStore_id());

        // Add object reference fields

        Store currentStoreObj = newObject.realmGet$currentStore();
        if( currentStoreObj == null) {
            // A null link in newObject clears the link on the existing row.
            builder.addNull( columnInfo.currentStoreIndex);
        } else {
            Store cachecurrentStore = (Store) cache.get( currentStoreObj);
            if( cachecurrentStore != null) {
                builder.addObject( columnInfo.currentStoreIndex, cachecurrentStore);
            } else {
                // A linked Store is always upserted here, because update is passed as true.
                builder.addObject( columnInfo.currentStoreIndex, StoreRealmProxy.copyOrUpdate( realm, ( StoreRealmProxy.StoreColumnInfo) realm.getSchema().getColumnInfo( Store.class), currentStoreObj, true, cache, flags));
            }
        }

        // Writes the gathered values into the existing row that matches the id added above instead
        // of creating a row.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }
}
