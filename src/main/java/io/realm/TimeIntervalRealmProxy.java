/*
 * Maps the TimeInterval model onto a Realm table row: a proxy subclass whose getters and setters
 * read and write the row through stored column keys instead of Java fields. Column keys come from
 * the nested column-info type, which resolves them against the schema that the static builder
 * declares. Each proxy takes its realm, row and keys from the thread's object context, which must
 * be set just before the constructor runs and cleared right after. Static helpers move unmanaged
 * objects into a Realm, keyed by the uuid primary key: copyOrUpdate, copy and the update helper go
 * through an object builder, while insert and insertOrUpdate write table cells directly.
 * createDetachedCopy goes the other way, from a managed object back to a plain one.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.TimeInterval;
import com.bridabex.subtemp.realm.pojos.TimeSchedule;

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

/**
 * Subclasses the model so a managed instance can stand wherever a TimeInterval is expected;
 * equality and hashing go by realm path, table and object key, never by field values.
 */
public class TimeIntervalRealmProxy extends TimeInterval
    implements RealmObjectProxy {

    // Column keys, in order: timeScheduleUuid, uuid, key, startTime, endTime,
    // title, firstNotificationTime, enabled, order.
    static final class TimeIntervalColumnInfo extends ColumnInfo {
        /**
         * Each key is set once by the constructor from the live schema and afterwards changes only
         * through copy.
         */
        long e;
        long f;
        long g;
        long h;
        long i;
        long j;
        long k;
        long l;
        long m;

        TimeIntervalColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of nine matches the nine addColumnDetails calls below.
            super(9);
            // Looks the table up by the same class name that the schema builder registers, so both
            // must stay identical.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TimeInterval");
            this.e = this.addColumnDetails("timeScheduleUuid", "timeScheduleUuid", objectSchemaInfo);
            this.f = this.addColumnDetails("uuid", "uuid", objectSchemaInfo);
            this.g = this.addColumnDetails("key", "key", objectSchemaInfo);
            this.h = this.addColumnDetails("startTime", "startTime", objectSchemaInfo);
            this.i = this.addColumnDetails("endTime", "endTime", objectSchemaInfo);
            this.j = this.addColumnDetails("title", "title", objectSchemaInfo);
            this.k = this.addColumnDetails("firstNotificationTime", "firstNotificationTime", objectSchemaInfo);
            this.l = this.addColumnDetails("enabled", "enabled", objectSchemaInfo);
            this.m = this.addColumnDetails("order", "order", objectSchemaInfo);
            // timeSchedules has no column of its own; it is computed from TimeSchedule objects
            // whose timeIntervals list holds this object.
            this.addBacklinkDetails(schemaInfo, "timeSchedules", "TimeSchedule", "timeIntervals");
        }

        /**
         * Casts both arguments, so passing any other ColumnInfo subtype fails with
         * ClassCastException; afterwards dst resolves exactly the same nine columns as src.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final TimeIntervalColumnInfo src = (TimeIntervalColumnInfo) rawSrc;
            final TimeIntervalColumnInfo dst = (TimeIntervalColumnInfo) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.k = src.k;
            dst.l = src.l;
            dst.m = src.m;
        }
    }

    // expected schema of the TimeInterval table
    private static final OsObjectSchemaInfo d = a();

    // column keys, proxy state and cached backlinks of this object
    private TimeIntervalColumnInfo a;
    /**
     * Null until realm$injectObjectContext runs; almost every instance method dereferences it, so
     * none of them may be called before that.
     */
    private ProxyState<TimeInterval> b;
    /**
     * Stays null until realmGet$timeSchedules is first called on this instance.
     */
    private RealmResults<TimeSchedule> c;

    TimeIntervalRealmProxy() {
        // Requires the proxy state to exist already, so realm$injectObjectContext must have run
        // earlier in construction; once this line runs, setters leave the construction branch and
        // check the Realm before each write.
        b.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call returns here, so the state built by the first call is never replaced.
        if (this.b != null) {
            return;
        }
        // The context is filled by the creating code just before new TimeIntervalRealmProxy() and cleared right
        // after. The column keys, realm and row all come from it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was filled with this class's column info; any other
        // ColumnInfo type fails here with ClassCastException.
        this.a = (TimeIntervalColumnInfo) context.getColumnInfo();
        this.b = new ProxyState<TimeInterval>(this);
        b.setRealm$realm(context.getRealm());
        b.setRow$realm(context.getRow());
        // This flag decides whether setter calls made during construction reach the row or are
        // dropped.
        b.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        b.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public String realmGet$timeScheduleUuid() {
        b.getRealm$realm().checkIfValid();
        // Reads the cell at column key e of the bound row each time it is called; no value is
        // cached in the proxy.
        return b.getRow$realm().getString(a.e);
    }

    @Override
    public void realmSet$timeScheduleUuid(String value) {
        // While the object is still being constructed, a value is written only if the context
        // allowed default values; otherwise the call returns and the row keeps what it already
        // holds.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                // During construction the write goes through the table by object key, and no
                // validity check is made first.
                row.getTable().setNull(a.e, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(a.e, row.getObjectKey(), value, true);
            return;
        }
        // After construction every write first checks the Realm and then goes to the row; a null
        // value clears the cell rather than storing text.
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.e);
            return;
        }
        b.getRow$realm().setString(a.e, value);
    }

    @Override
    public String realmGet$uuid() {
        b.getRealm$realm().checkIfValid();
        return b.getRow$realm().getString(a.f);
    }

    @Override
    public void realmSet$uuid(String value) {
        // the primary key is only accepted while the object is being created
        if (!b.isUnderConstruction()) {
            b.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'uuid' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$key() {
        b.getRealm$realm().checkIfValid();
        return b.getRow$realm().getString(a.g);
    }

    @Override
    public void realmSet$key(String value) {
        // Follows the same construction and null handling as the other nullable string setters,
        // but uses column key g.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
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

    @Override
    public Date realmGet$startTime() {
        b.getRealm$realm().checkIfValid();
        // A null cell returns null here instead of asking the row for a Date.
        if (b.getRow$realm().isNull(a.h)) {
            return null;
        }
        return b.getRow$realm().getDate(a.h);
    }

    @Override
    public void realmSet$startTime(Date value) {
        // Dates follow the same construction rule; a null Date clears the cell instead of storing
        // a timestamp.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.h, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(a.h, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.h);
            return;
        }
        b.getRow$realm().setDate(a.h, value);
    }

    @Override
    public Date realmGet$endTime() {
        b.getRealm$realm().checkIfValid();
        if (b.getRow$realm().isNull(a.i)) {
            return null;
        }
        return b.getRow$realm().getDate(a.i);
    }

    @Override
    public void realmSet$endTime(Date value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.i, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(a.i, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.i);
            return;
        }
        b.getRow$realm().setDate(a.i, value);
    }

    @Override
    public String realmGet$title() {
        b.getRealm$realm().checkIfValid();
        return b.getRow$realm().getString(a.j);
    }

    @Override
    public void realmSet$title(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.j, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(a.j, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.j);
            return;
        }
        b.getRow$realm().setString(a.j, value);
    }

    @Override
    public String realmGet$firstNotificationTime() {
        b.getRealm$realm().checkIfValid();
        return b.getRow$realm().getString(a.k);
    }

    @Override
    public void realmSet$firstNotificationTime(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.k, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(a.k, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.k);
            return;
        }
        b.getRow$realm().setString(a.k, value);
    }

    @Override
    public boolean realmGet$enabled() {
        b.getRealm$realm().checkIfValid();
        // enabled is a required column, so its value is read directly with no null check.
        return b.getRow$realm().getBoolean(a.l);
    }

    @Override
    public void realmSet$enabled(boolean value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            // A primitive cannot be null, so unlike the string and date setters there is no null
            // branch.
            row.getTable().setBoolean(a.l, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        b.getRow$realm().setBoolean(a.l, value);
    }

    @Override
    public int realmGet$order() {
        b.getRealm$realm().checkIfValid();
        // The stored long is narrowed to int, so a value outside int range wraps; for example
        // 4294967297 (2^32 + 1) comes back as 1.
        return (int) b.getRow$realm().getLong(a.m);
    }

    @Override
    public void realmSet$order(int value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            // The int widens to long on the way in, so every value set here reads back unchanged.
            row.getTable().setLong(a.m, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().checkIfValid();
        b.getRow$realm().setLong(a.m, value);
    }

    @Override
    public RealmResults<TimeSchedule> realmGet$timeSchedules() {
        BaseRealm realm = b.getRealm$realm();
        realm.checkIfValid();
        // Backlinks need a row still attached to its table, so a deleted object fails here before
        // any results are built.
        b.getRow$realm().checkIfAttached();
        // the backlink results are created once and then reused
        if (c == null) {
            // Later calls return the same live results object, which keeps tracking TimeSchedule
            // objects that link to this row.
            c = RealmResults.createBacklinkResults(realm, b.getRow$realm(), TimeSchedule.class, "timeIntervals");
        }
        return c;
    }

    private static OsObjectSchemaInfo a() {
        // Sized for the nine persisted properties and the one computed backlink added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "TimeInterval", false, 9, 1);
        builder.addPersistedProperty("", "timeScheduleUuid", RealmFieldType.STRING, false, false, false);
        // uuid is the only property flagged as primary key; copyOrUpdate, insert and
        // insertOrUpdate all look rows up by it.
        builder.addPersistedProperty("", "uuid", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "key", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "startTime", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("", "endTime", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("", "title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "firstNotificationTime", RealmFieldType.STRING, false, false, false);
        // enabled and order are the only required properties, matching their primitive types; all
        // the string and date columns may hold null.
        builder.addPersistedProperty("", "enabled", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "order", RealmFieldType.INTEGER, false, false, true);
        // Declares the backlink that the column info registers through addBacklinkDetails.
        builder.addComputedLinkProperty("timeSchedules", "TimeSchedule", "timeIntervals");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the one schema built when the class was loaded; every call gets the same
        // instance.
        return d;
    }

    public static TimeIntervalColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Builds a fresh column-key set on each call, resolved against the given schema.
        return new TimeIntervalColumnInfo(schemaInfo);
    }

    // Wraps the given row in a new proxy, using the realm's column keys for TimeInterval.
    static TimeIntervalRealmProxy b(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Passing false for default values means setter calls made during construction are
        // dropped, so the wrapped row keeps its stored values.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(TimeInterval.class), false, Collections.<String> emptyList());
        TimeIntervalRealmProxy obj = new TimeIntervalRealmProxy();
        // Clears the context right after construction so the next proxy built on this thread
        // cannot pick up this row.
        objectContext.clear();
        return obj;
    }

    public static TimeInterval copyOrUpdate(Realm realm, TimeIntervalColumnInfo columnInfo, TimeInterval object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
      // Only unfrozen proxies can be returned as they are; a frozen or unmanaged object falls
      // through and is copied or updated.
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
          RealmObjectProxy proxy = (RealmObjectProxy) object;
          if (proxy.realmGet$proxyState().getRealm$realm() != null) {
              final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
              // Objects from a Realm opened on another thread are rejected outright rather than
              // copied.
              if (otherRealm.threadId != realm.threadId) {
                  throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
              }
              // A proxy from the same Realm file is already stored there and is returned
              // unchanged; one from a different file falls through to be copied.
              if (otherRealm.getPath().equals(realm.getPath())) {
                  return object;
              }
          }
      }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to the proxy already made for it in this operation, so
        // an object reached twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (TimeInterval) cachedRealmObject;
        }

        TimeInterval realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(TimeInterval.class);
            long pkColumnIndex = columnInfo.f;
            String value = object.realmGet$uuid();
            long rowIndex = Table.NO_MATCH;
            // A null uuid is looked up as the row whose primary key is null.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // The try/finally clears the context even if the constructor throws, so no row
                    // is left set for later proxies on this thread.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new TimeIntervalRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row holds this uuid, so the update turns into a plain copy that creates a new
                // row.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            // An existing row was found: it is overwritten in place and the proxy made above is
            // returned.
            return c(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static TimeInterval copy(Realm realm, TimeIntervalColumnInfo columnInfo, TimeInterval newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns the proxy already made for this source object instead of creating a second row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TimeInterval) cachedRealmObject;
        }

        TimeInterval realmObjectSource = newObject;
        Table table = realm.getTable(TimeInterval.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addString(columnInfo.e, realmObjectSource.realmGet$timeScheduleUuid());
        // The uuid goes into the builder together with the other fields, so the new row is created
        // with its primary key already set.
        builder.addString(columnInfo.f, realmObjectSource.realmGet$uuid());
        builder.addString(columnInfo.g, realmObjectSource.realmGet$key());
        builder.addDate(columnInfo.h, realmObjectSource.realmGet$startTime());
        builder.addDate(columnInfo.i, realmObjectSource.realmGet$endTime());
        builder.addString(columnInfo.j, realmObjectSource.realmGet$title());
        builder.addString(columnInfo.k, realmObjectSource.realmGet$firstNotificationTime());
        builder.addBoolean(columnInfo.l, realmObjectSource.realmGet$enabled());
        builder.addInteger(columnInfo.m, realmObjectSource.realmGet$order());

        // Creates the row in one step from all nine values, then wraps it in a proxy through b.
        Row row = builder.createNewObject();
        TimeIntervalRealmProxy realmObjectCopy = b(realm, row);
        // Recorded so later references to the same source object in this operation reuse this
        // proxy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Exposes the realm, row and construction state to the static helpers, which read it
        // through the RealmObjectProxy interface.
        return b;
    }

    @Override
    public int hashCode() {
        // The hash combines realm path, table name and object key, so two proxies of the same row
        // hash alike even if their field values are read at different times.
        String realmName = b.getRealm$realm().getPath();
        String tableName = b.getRow$realm().getTable().getName();
        long rowIndex = b.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits; for key 4294967298 (2^32 + 2), shifting gives 1, XOR
        // gives 2^32 + 3, and the cast leaves 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a plain unmanaged TimeInterval never equals a proxy, even
        // with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        TimeIntervalRealmProxy aTimeInterval = (TimeIntervalRealmProxy)o;

        BaseRealm otherRealm = aTimeInterval.b.getRealm$realm();
        BaseRealm thisRealm = b.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        // Proxies from a frozen and a live Realm, or from Realms at different versions, are
        // unequal even when they point at the same row.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = b.getRow$realm().getTable().getName();
        String otherTableName = aTimeInterval.b.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file, same version, same table and same object key is treated as the same object.
        if (b.getRow$realm().getObjectKey() != aTimeInterval.b.getRow$realm().getObjectKey()) return false;

        return true;
    }

    @Override
    public String toString() {
        // A deleted or closed object prints a fixed marker instead of reading its cells, which
        // would otherwise throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TimeInterval = proxy[");
        stringBuilder.append("{timeScheduleUuid:");
        stringBuilder.append(realmGet$timeScheduleUuid() != null ? realmGet$timeScheduleUuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uuid:");
        stringBuilder.append(realmGet$uuid() != null ? realmGet$uuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{key:");
        stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startTime:");
        // Dates are appended using Date.toString, in the default time zone of the JVM.
        stringBuilder.append(realmGet$startTime() != null ? realmGet$startTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endTime:");
        stringBuilder.append(realmGet$endTime() != null ? realmGet$endTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{firstNotificationTime:");
        stringBuilder.append(realmGet$firstNotificationTime() != null ? realmGet$firstNotificationTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{enabled:");
        // The primitive fields are appended as they are, since they cannot be null.
        stringBuilder.append(realmGet$enabled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{order:");
        stringBuilder.append(realmGet$order());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    public static TimeInterval createDetachedCopy(TimeInterval realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Depth limits how far copying goes; with maxDepth 0, the starting object at depth 0 is
        // copied, while anything reached at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        TimeInterval unmanagedObject;
        // The first visit records the depth at which this object was reached, together with the
        // new unmanaged instance.
        if (cachedObject == null) {
            unmanagedObject = new TimeInterval();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A repeat visit at the same or a deeper level reuses the earlier copy; for example,
            // an object first seen at depth 2 and now reached at depth 1 is filled again and its
            // recorded depth drops to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (TimeInterval) cachedObject.object;
            }
            unmanagedObject = (TimeInterval) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        TimeInterval unmanagedCopy = unmanagedObject;
        TimeInterval realmSource = realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Each of the nine persisted fields is read from the managed source and set on the plain
        // copy; the timeSchedules backlink is not copied.
        unmanagedCopy.realmSet$timeScheduleUuid(realmSource.realmGet$timeScheduleUuid());

        unmanagedCopy.realmSet$uuid(realmSource.realmGet$uuid());

        unmanagedCopy.realmSet$key(realmSource.realmGet$key());

        unmanagedCopy.realmSet$startTime(realmSource.realmGet$startTime());

        unmanagedCopy.realmSet$endTime(realmSource.realmGet$endTime());

        unmanagedCopy.realmSet$title(realmSource.realmGet$title());

        unmanagedCopy.realmSet$firstNotificationTime(realmSource.realmGet$firstNotificationTime());

        unmanagedCopy.realmSet$enabled(realmSource.realmGet$enabled());

        unmanagedCopy.realmSet$order(realmSource.realmGet$order());

        // Returns the cached instance itself, so every caller that reached this object in one
        // detach gets the same copy.
        return unmanagedObject;
    }

    // Overwrites the stored row of realmObject with the field values of newObject.
    static TimeInterval c(Realm realm, TimeIntervalColumnInfo columnInfo, TimeInterval realmObject, TimeInterval newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The builder writes all nine values, including the uuid, over the existing row; fields
        // that are null in newObject become null in the row.
        TimeInterval realmObjectSource = newObject;
        Table table = realm.getTable(TimeInterval.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.e, realmObjectSource.realmGet$timeScheduleUuid());
        builder.addString(columnInfo.f, realmObjectSource.realmGet$uuid());
        builder.addString(columnInfo.g, realmObjectSource.realmGet$key());
        builder.addDate(columnInfo.h, realmObjectSource.realmGet$startTime());
        builder.addDate(columnInfo.i, realmObjectSource.realmGet$endTime());
        builder.addString(columnInfo.j, realmObjectSource.realmGet$title());
        builder.addString(columnInfo.k, realmObjectSource.realmGet$firstNotificationTime());
        builder.addBoolean(columnInfo.l, realmObjectSource.realmGet$enabled());
        builder.addInteger(columnInfo.m, realmObjectSource.realmGet$order());
        builder.updateExistingTopLevelObject();
        // Returns the proxy passed in, which now reads the new values from the overwritten row.
        return realmObject;
    }

    public static long insert(Realm realm, TimeInterval object, Map<RealmModel,Long> cache) {
        // A live proxy already stored in this Realm file is not written again; its existing object
        // key is returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(TimeInterval.class);
        long tableNativePtr = table.getNativePtr();
        TimeIntervalColumnInfo columnInfo = (TimeIntervalColumnInfo) realm.getSchema().getColumnInfo(TimeInterval.class);
        long pkColumnIndex = columnInfo.f;
        Object primaryKeyValue;
        // The row is found by primary key first, using the table's native pointer instead of the
        // Table wrapper.
        long objKey = Table.NO_MATCH;
        primaryKeyValue = object.realmGet$uuid();
        if (primaryKeyValue == null) {
            objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // insert never overwrites: a missing uuid gets a new row, while an existing one raises a
        // duplicate-primary-key exception and nothing more is written.
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
          Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the other fields are written, so later references to this
        // object within the same insert reuse the row.
        cache.put(object, objKey);
        String realmGet$timeScheduleUuid = object.realmGet$timeScheduleUuid();
        // Null fields are skipped, leaving the cell as row creation set it, since the row is
        // always new here.
        if (realmGet$timeScheduleUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, objKey, realmGet$timeScheduleUuid, false);
        }
        String realmGet$key = object.realmGet$key();
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, realmGet$key, false);
        }
        java.util.Date realmGet$startTime = object.realmGet$startTime();
        if (realmGet$startTime != null) {
            // Dates are stored as their millisecond timestamps from getTime.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.h, objKey, realmGet$startTime.getTime(), false);
        }
        java.util.Date realmGet$endTime = object.realmGet$endTime();
        if (realmGet$endTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.i, objKey, realmGet$endTime.getTime(), false);
        }
        String realmGet$title = object.realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, objKey, realmGet$title, false);
        }
        String realmGet$firstNotificationTime = object.realmGet$firstNotificationTime();
        if (realmGet$firstNotificationTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, objKey, realmGet$firstNotificationTime, false);
        }
        // The primitive fields are always written, since they have no null case.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.l, objKey, object.realmGet$enabled(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.m, objKey, object.realmGet$order(), false);
        return objKey;
    }

    /**
     * The table, native pointer and column keys are looked up once and then shared by every object
     * in the loop.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(TimeInterval.class);
        long tableNativePtr = table.getNativePtr();
        TimeIntervalColumnInfo columnInfo = (TimeIntervalColumnInfo) realm.getSchema().getColumnInfo(TimeInterval.class);
        long pkColumnIndex = columnInfo.f;
        TimeInterval object = null;
        while (objects.hasNext()) {
            object = (TimeInterval) objects.next();
            // Objects already in the cache, written earlier in this batch or by the caller, are
            // skipped, so duplicates in the iterator cause no exception.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A proxy from the same file only records its existing key and moves on
                        // without writing.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long objKey = Table.NO_MATCH;
                Object primaryKeyValue;
                primaryKeyValue = object.realmGet$uuid();
                if (primaryKeyValue == null) {
                    objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
                }
                if (objKey == Table.NO_MATCH) {
                    objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                  // A uuid already stored in the table, including one inserted earlier in this
                  // same loop from a different object, raises the duplicate-key exception and ends
                  // the batch.
                  Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, Long.valueOf(objKey));
                String realmGet$timeScheduleUuid = object.realmGet$timeScheduleUuid();
                if (realmGet$timeScheduleUuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.e, objKey, realmGet$timeScheduleUuid, false);
                }
                String realmGet$key = object.realmGet$key();
                if (realmGet$key != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, realmGet$key, false);
                }
                java.util.Date realmGet$startTime = object.realmGet$startTime();
                if (realmGet$startTime != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.h, objKey, realmGet$startTime.getTime(), false);
                }
                java.util.Date realmGet$endTime = object.realmGet$endTime();
                if (realmGet$endTime != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.i, objKey, realmGet$endTime.getTime(), false);
                }
                String realmGet$title = object.realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, objKey, realmGet$title, false);
                }
                String realmGet$firstNotificationTime = object.realmGet$firstNotificationTime();
                if (realmGet$firstNotificationTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, objKey, realmGet$firstNotificationTime, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.l, objKey, object.realmGet$enabled(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.m, objKey, object.realmGet$order(), false);
            }
        }
    }

    /**
     * Like insert, but an existing uuid is updated in place instead of raising an exception.
     */
    public static long insertOrUpdate(Realm realm, TimeInterval object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(TimeInterval.class);
        long tableNativePtr = table.getNativePtr();
        TimeIntervalColumnInfo columnInfo = (TimeIntervalColumnInfo) realm.getSchema().getColumnInfo(TimeInterval.class);
        long pkColumnIndex = columnInfo.f;
        Object primaryKeyValue = object.realmGet$uuid();
        long objKey = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // A row is created only when no row has this uuid; otherwise the found row is reused and
        // overwritten below.
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, objKey);
        String realmGet$timeScheduleUuid = object.realmGet$timeScheduleUuid();
        if (realmGet$timeScheduleUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, objKey, realmGet$timeScheduleUuid, false);
        } else {
            // Null is written explicitly because the row may already exist, and skipping the write
            // would leave its old value in place.
            Table.nativeSetNull(tableNativePtr, columnInfo.e, objKey, false);
        }
        String realmGet$key = object.realmGet$key();
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, realmGet$key, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, objKey, false);
        }
        java.util.Date realmGet$startTime = object.realmGet$startTime();
        if (realmGet$startTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.h, objKey, realmGet$startTime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
        }
        java.util.Date realmGet$endTime = object.realmGet$endTime();
        if (realmGet$endTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.i, objKey, realmGet$endTime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, objKey, false);
        }
        String realmGet$title = object.realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, objKey, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, objKey, false);
        }
        String realmGet$firstNotificationTime = object.realmGet$firstNotificationTime();
        if (realmGet$firstNotificationTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, objKey, realmGet$firstNotificationTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, objKey, false);
        }
        // The primitive fields are overwritten unconditionally on both new and reused rows.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.l, objKey, object.realmGet$enabled(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.m, objKey, object.realmGet$order(), false);
        return objKey;
    }

    /**
     * The table, native pointer and column keys are fetched once for the whole batch.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(TimeInterval.class);
        long tableNativePtr = table.getNativePtr();
        TimeIntervalColumnInfo columnInfo = (TimeIntervalColumnInfo) realm.getSchema().getColumnInfo(TimeInterval.class);
        long pkColumnIndex = columnInfo.f;
        TimeInterval object = null;
        while (objects.hasNext()) {
            object = (TimeInterval) objects.next();
            // Cached objects are skipped, so an object appearing twice in the iterator is written
            // only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                Object primaryKeyValue = object.realmGet$uuid();
                long objKey = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
                }
                // An existing uuid, including one written earlier in this batch, reuses that row,
                // so a later object with the same uuid overwrites an earlier one.
                if (objKey == Table.NO_MATCH) {
                    objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, objKey);
                String realmGet$timeScheduleUuid = object.realmGet$timeScheduleUuid();
                if (realmGet$timeScheduleUuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.e, objKey, realmGet$timeScheduleUuid, false);
                } else {
                    // Nulls are written explicitly here too, so a reused row loses any value the
                    // new object leaves empty.
                    Table.nativeSetNull(tableNativePtr, columnInfo.e, objKey, false);
                }
                String realmGet$key = object.realmGet$key();
                if (realmGet$key != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, realmGet$key, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, objKey, false);
                }
                java.util.Date realmGet$startTime = object.realmGet$startTime();
                if (realmGet$startTime != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.h, objKey, realmGet$startTime.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
                }
                java.util.Date realmGet$endTime = object.realmGet$endTime();
                if (realmGet$endTime != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.i, objKey, realmGet$endTime.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.i, objKey, false);
                }
                String realmGet$title = object.realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, objKey, realmGet$title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.j, objKey, false);
                }
                String realmGet$firstNotificationTime = object.realmGet$firstNotificationTime();
                if (realmGet$firstNotificationTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, objKey, realmGet$firstNotificationTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.k, objKey, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.l, objKey, object.realmGet$enabled(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.m, objKey, object.realmGet$order(), false);
            }
        }
    }
}
