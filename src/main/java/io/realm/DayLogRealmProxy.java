/*
 * Maps the DayLog model onto a realm table. Each DayLogRealmProxy reads and writes one row through
 * the column keys held in DayLogColumnInfo, and the static methods move whole DayLog graphs into
 * and out of the realm. newProxyInstance and copyOrUpdate build proxies while the thread's object
 * context holds a realm, a row and column info, and realm$injectObjectContext copies that context
 * into proxyState. copyOrUpdate then picks update, which rewrites an existing row with the same id
 * through an OsObjectBuilder, or copy, which creates a new row and sets its links and lists
 * through the new proxy's setters. insert and insertOrUpdate write through native table calls and
 * share a map from source objects to row keys, checked before any object is written and filled for
 * each DayLog before its links are followed, while createDetachedCopy builds unmanaged DayLog
 * objects up to a depth limit.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.DayLog;
import com.bridabex.subtemp.realm.pojos.DayLogNote;
import com.bridabex.subtemp.realm.pojos.DayLogReview;
import com.bridabex.subtemp.realm.pojos.MeasurementLog;
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry;
import com.bridabex.subtemp.realm.pojos.Store;
import com.bridabex.subtemp.realm.pojos.TimeSchedule;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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
 * Extends DayLog so that each realmGet$ and realmSet$ override sends field access to the row held
 * in proxyState instead of to the inherited fields. Code that takes a DayLog works unchanged on a
 * managed proxy, but every read and write then goes through the realm and its validity check.
 */
public class DayLogRealmProxy
        extends DayLog
        implements RealmObjectProxy {

    /**
     * Static initialisers run in textual order and this is the first static field, so the schema
     * description is ready before getExpectedObjectSchemaInfo or any static method here can run.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Holds the column key of each DayLog field, looked up by name in the realm's object schema
     * for DayLog.
     */
    static final class DayLogColumnInfo
            extends ColumnInfo {
        /**
         * Each key is the value addColumnDetails returned for the property of the same name. Every
         * getter, setter and static writer in this class reaches its column only through these
         * fields, so a wrong key sends the value to another column.
         */
        long idColumn;
        /**
         * timeZoneOffset, TimeIntervalsMask and jsonVersion are INTEGER columns. They are read
         * with getLong and narrowed to int, and written as longs widened from the int argument.
         */
        long timeZoneOffsetColumn;
        long dayColumn;
        long dayStringColumn;
        /**
         * store, timeSchedule and dayLogNote hold single links. They are read with isNullLink and
         * getLink, written with setLink or nullifyLink, and never touched by the scalar setters.
         */
        long storeColumn;
        long timeScheduleColumn;
        long timeIntervalsMaskColumn;
        /**
         * Registered as BOOLEAN in the expected schema, so this column is read with getBoolean and
         * written with setBoolean or nativeSetBoolean.
         */
        long cachedMeasurementsCountColumn;
        /**
         * The six date columns are all nullable. Each getter tests isNull before getDate, each
         * setter writes setNull for a null value, and the insert paths store non-null dates as
         * getTime() milliseconds.
         */
        long lastUpdatedDateColumn;
        long lastUploadedDateColumn;
        long myRemoteLastUploadedDateColumn;
        long fetchedRemoteLastUpdatedDateColumn;
        long remoteLastUpdatedDateColumn;
        long mergeableColumn;
        long jsonVersionColumn;
        long forceDateToRemoveColumn;
        /**
         * measurementLogs, dailyMeasurementLogEntries and dayLogReviews hold lists of links. Each
         * is opened as an OsList, through Row.getModelList in the accessors or through new OsList
         * on a row in the insert paths.
         */
        long measurementLogsColumn;
        long dailyMeasurementLogEntriesColumn;
        /**
         * isRemote, isFetched, mergeable and cachedMeasurementsCount are required BOOLEAN columns,
         * so no getter, setter or insert path has a null case for them.
         */
        long isRemoteColumn;
        /**
         * remoteFilePath, remoteFileHeaderJson and dayString are nullable strings. insert skips
         * them when null, while insertOrUpdate writes an explicit null so that a reused row loses
         * its old value.
         */
        long remoteFilePathColumn;
        long remoteFileHeaderJsonColumn;
        long isFetchedColumn;
        /**
         * Links one DayLogNote row. copy, update and the insert paths hand the linked note to
         * DayLogNoteRealmProxy rather than writing its fields here.
         */
        long dayLogNoteColumn;
        long dayLogReviewsColumn;

        /**
         * Both string arguments of each addColumnDetails call are the same name here. A property
         * renamed in the schema must be renamed in this constructor and in
         * createExpectedObjectSchemaInfo together.
         */
        DayLogColumnInfo(OsSchemaInfo schemaInfo) {
            // 24 is the number of columns registered below. It matches the property count in
            // createExpectedObjectSchemaInfo.
            super(24);
            // The object schema comes from the schemaInfo passed in, so each DayLogColumnInfo
            // reflects the schema of the realm that built it rather than the expected schema
            // created in this class.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DayLog");
            // id is the primary key column. copyOrUpdate, insert and insertOrUpdate all search it
            // with findFirstString, or with findFirstNull when the id is null, before they decide
            // to create or reuse a row.
            this.idColumn = addColumnDetails("id", "id", objectSchemaInfo);
            this.timeZoneOffsetColumn = addColumnDetails("timeZoneOffset", "timeZoneOffset", objectSchemaInfo);
            this.dayColumn = addColumnDetails("day", "day", objectSchemaInfo);
            this.dayStringColumn = addColumnDetails("dayString", "dayString", objectSchemaInfo);
            this.storeColumn = addColumnDetails("store", "store", objectSchemaInfo);
            this.timeScheduleColumn = addColumnDetails("timeSchedule", "timeSchedule", objectSchemaInfo);
            // The schema name starts with a capital T while the Java field does not. The string
            // must match the property name in createExpectedObjectSchemaInfo exactly.
            this.timeIntervalsMaskColumn = addColumnDetails("TimeIntervalsMask", "TimeIntervalsMask", objectSchemaInfo);
            this.cachedMeasurementsCountColumn = addColumnDetails("cachedMeasurementsCount", "cachedMeasurementsCount", objectSchemaInfo);
            this.lastUpdatedDateColumn = addColumnDetails("lastUpdatedDate", "lastUpdatedDate", objectSchemaInfo);
            this.lastUploadedDateColumn = addColumnDetails("lastUploadedDate", "lastUploadedDate", objectSchemaInfo);
            this.myRemoteLastUploadedDateColumn = addColumnDetails("myRemoteLastUploadedDate", "myRemoteLastUploadedDate", objectSchemaInfo);
            this.fetchedRemoteLastUpdatedDateColumn = addColumnDetails("fetchedRemoteLastUpdatedDate", "fetchedRemoteLastUpdatedDate", objectSchemaInfo);
            this.remoteLastUpdatedDateColumn = addColumnDetails("remoteLastUpdatedDate", "remoteLastUpdatedDate", objectSchemaInfo);
            this.mergeableColumn = addColumnDetails("mergeable", "mergeable", objectSchemaInfo);
            this.jsonVersionColumn = addColumnDetails("jsonVersion", "jsonVersion", objectSchemaInfo);
            this.forceDateToRemoveColumn = addColumnDetails("forceDateToRemove", "forceDateToRemove", objectSchemaInfo);
            this.measurementLogsColumn = addColumnDetails("measurementLogs", "measurementLogs", objectSchemaInfo);
            this.dailyMeasurementLogEntriesColumn = addColumnDetails("dailyMeasurementLogEntries", "dailyMeasurementLogEntries", objectSchemaInfo);
            this.isRemoteColumn = addColumnDetails("isRemote", "isRemote", objectSchemaInfo);
            this.remoteFilePathColumn = addColumnDetails("remoteFilePath", "remoteFilePath", objectSchemaInfo);
            this.remoteFileHeaderJsonColumn = addColumnDetails("remoteFileHeaderJson", "remoteFileHeaderJson", objectSchemaInfo);
            this.isFetchedColumn = addColumnDetails("isFetched", "isFetched", objectSchemaInfo);
            this.dayLogNoteColumn = addColumnDetails("dayLogNote", "dayLogNote", objectSchemaInfo);
            // The calls follow the same property order as createExpectedObjectSchemaInfo, from id
            // through dayLogReviews, and each call fills one of the 24 slots reserved by
            // super(24).
            this.dayLogReviewsColumn = addColumnDetails("dayLogReviews", "dayLogReviews", objectSchemaInfo);
        }

        /**
         * Copies every column key from src to dst, so an existing DayLogColumnInfo can take over
         * another instance's keys in place. Both arguments are cast to DayLogColumnInfo, so any
         * other ColumnInfo subclass throws ClassCastException. A key field added to the class but
         * left out of this method keeps its old value in dst after a copy.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DayLogColumnInfo src = (DayLogColumnInfo) rawSrc;
            final DayLogColumnInfo dst = (DayLogColumnInfo) rawDst;
            dst.idColumn = src.idColumn;
            dst.timeZoneOffsetColumn = src.timeZoneOffsetColumn;
            dst.dayColumn = src.dayColumn;
            dst.dayStringColumn = src.dayStringColumn;
            dst.storeColumn = src.storeColumn;
            dst.timeScheduleColumn = src.timeScheduleColumn;
            dst.timeIntervalsMaskColumn = src.timeIntervalsMaskColumn;
            dst.cachedMeasurementsCountColumn = src.cachedMeasurementsCountColumn;
            dst.lastUpdatedDateColumn = src.lastUpdatedDateColumn;
            dst.lastUploadedDateColumn = src.lastUploadedDateColumn;
            dst.myRemoteLastUploadedDateColumn = src.myRemoteLastUploadedDateColumn;
            dst.fetchedRemoteLastUpdatedDateColumn = src.fetchedRemoteLastUpdatedDateColumn;
            dst.remoteLastUpdatedDateColumn = src.remoteLastUpdatedDateColumn;
            dst.mergeableColumn = src.mergeableColumn;
            dst.jsonVersionColumn = src.jsonVersionColumn;
            dst.forceDateToRemoveColumn = src.forceDateToRemoveColumn;
            dst.measurementLogsColumn = src.measurementLogsColumn;
            dst.dailyMeasurementLogEntriesColumn = src.dailyMeasurementLogEntriesColumn;
            dst.isRemoteColumn = src.isRemoteColumn;
            dst.remoteFilePathColumn = src.remoteFilePathColumn;
            dst.remoteFileHeaderJsonColumn = src.remoteFileHeaderJsonColumn;
            dst.isFetchedColumn = src.isFetchedColumn;
            dst.dayLogNoteColumn = src.dayLogNoteColumn;
            dst.dayLogReviewsColumn = src.dayLogReviewsColumn;
        }
    }

    /**
     * Set once, by realm$injectObjectContext, from the thread's object context. It is
     * realm.getSchema().getColumnInfo(DayLog.class) when newProxyInstance builds the proxy, and
     * the columnInfo argument when copyOrUpdate does.
     */
    private DayLogColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the acceptDefaultValue flag and the exclude list. Every accessor
     * reads the realm and row through it, and its under-construction flag picks which of the two
     * write paths each setter takes.
     */
    private ProxyState<DayLog> proxyState;
    /**
     * List wrappers are built on first read and then returned on every later call. Nothing in this
     * class resets them.
     */
    private RealmList<com.bridabex.subtemp.realm.pojos.MeasurementLog> measurementLogsCache;
    private RealmList<MeasurementLogEntry> dailyMeasurementLogEntriesCache;
    private RealmList<DayLogReview> dayLogReviewsCache;

    /**
     * Package-private, so code outside io.realm cannot create a proxy directly. After
     * setConstructionFinished, every setter skips its construction branch and writes to the row
     * after checkIfValid.
     */
    DayLogRealmProxy() {
        // proxyState is only assigned in realm$injectObjectContext, so that method must already
        // have run before this line. It fills proxyState from the thread's object context, which
        // newProxyInstance and copyOrUpdate set just before constructing a proxy.
        proxyState.setConstructionFinished();
    }

    /**
     * Reads the current object context into columnInfo and a new ProxyState. The row, realm,
     * default-value flag and exclude list all come from the context and none from an argument, so
     * the object context must hold this proxy's values when this runs.
     */
    @Override
    public void realm$injectObjectContext() {
        // Repeated calls keep the first context. proxyState is assigned only once, so later
        // changes to the thread's context do not rebind an existing proxy.
        if (this.proxyState != null) {
            return;
        }
        // This reads the per-thread context, not an argument. Whoever constructs a proxy must set
        // the context beforehand and clear it afterwards.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was set with DayLog column info. A context set for another
        // model class fails here with ClassCastException before any state is assigned.
        this.columnInfo = (DayLogColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DayLog>(this);
        // The row is taken as given, and every accessor indexes it with DayLog column keys, so
        // whoever sets the context must supply a row of the DayLog table.
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue and the exclude list are consulted only by setters during
        // construction. newProxyInstance and copyOrUpdate both pass false and an empty list, so
        // field initialisers run during their construction never reach the row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Like every getter here, it reads the row on each call. Nothing is cached except the three
     * list wrappers.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        // checkIfValid comes first, so no row is read from a realm that fails its validity check.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idColumn);
    }

    /**
     * Neither branch changes the stored id. During construction the call returns, and afterwards
     * it throws, so an id is set only when its row is created, as copy does through
     * builder.addString on idColumn and the insert paths do through createRowWithPrimaryKey.
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // If checkIfValid throws, that exception is the one the caller sees, not the
        // RealmException below.
        proxyState.getRealm$realm().checkIfValid();
        // Outside construction the id can never change. After the validity check every call
        // throws, even when the value equals the current id.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * The cast to int keeps the low 32 bits. A stored long of 2^32 + 5 reads back as 5, while any
     * value written through the int setter reads back unchanged.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$timeZoneOffset() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is read as a long; the cast keeps its low 32 bits.
        return (int) proxyState.getRow$realm().getLong(columnInfo.timeZoneOffsetColumn);
    }

    @Override
    public void realmSet$timeZoneOffset(int value) {
        // The two paths differ in how the write is issued. During construction it goes through the
        // table with the row's object key, after the default-value gate. Afterwards it goes
        // through the Row itself, after checkIfValid.
        if (proxyState.isUnderConstruction()) {
            // During construction, values assigned by the object's field initializers are written
            // only when acceptDefaultValue is set. Otherwise the row keeps the values it was
            // created with.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The write goes through the table with true as the last argument, which the setter
            // used after construction does not pass.
            row.getTable().setLong(columnInfo.timeZoneOffsetColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction there is no default-value or exclude check, so the value is written
        // whenever the realm passes checkIfValid.
        proxyState.getRow$realm().setLong(columnInfo.timeZoneOffsetColumn, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Date realmGet$day() {
        proxyState.getRealm$realm().checkIfValid();
        // Testing isNull first means an empty column gives null rather than a Date built from a
        // missing value.
        if (proxyState.getRow$realm().isNull(columnInfo.dayColumn)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.dayColumn);
    }

    @Override
    public void realmSet$day(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The column is nullable, so a null value is stored as null rather than rejected.
            if (value == null) {
                row.getTable().setNull(columnInfo.dayColumn, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.dayColumn, row.getObjectKey(), value, true);
            }
            return;
        }

        // After construction a null value clears the column through the Row, the counterpart of
        // the table-level setNull used during construction.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dayColumn);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.dayColumn, (java.util.Date) value);
        }
    }

    /**
     * Unlike the date getters there is no isNull test. getString's result is returned as it is.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$dayString() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dayStringColumn);
    }

    /**
     * Same two-path shape as realmSet$day, with setString for non-null values and setNull for
     * null.
     */
    @Override
    public void realmSet$dayString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dayStringColumn, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.dayStringColumn, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dayStringColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.dayStringColumn, (java.lang.String) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Store realmGet$store() {
        proxyState.getRealm$realm().checkIfValid();
        // Testing isNullLink first returns null for an empty link without a lookup in the Store
        // table.
        if (proxyState.getRow$realm().isNullLink(columnInfo.storeColumn)) {
            return null;
        }
        // A new Store object is returned on every call; single links are not cached the way lists
        // are.
        return (com.bridabex.subtemp.realm.pojos.Store) proxyState.getRealm$realm().get(Store.class, proxyState.getRow$realm().getLink(columnInfo.storeColumn), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$store(Store value) {
        // Only the construction branch below uses realm, to copy an unmanaged Store in with
        // copyToRealmOrUpdate.
        final Realm realm = (Realm) proxyState.getRealm$realm();
        // While the object is being built, link setters pass two gates: acceptDefaultValue and
        // then the exclude list. Scalar setters check only the first, so an excluded name blocks
        // links and lists but not plain columns.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field in the exclude list is left untouched while the object is being built.
            if (proxyState.getExcludeFields$realm().contains("store")) {
                return;
            }
            // An unmanaged Store is copied into this realm first so there is a row key to link to.
            // The copy replaces value for the rest of the method.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // nullifyLink is called on the Row here, not through the table with the trailing
                // true used by the other construction-time writes.
                row.nullifyLink(columnInfo.storeColumn);
            } else {
                // value is checked before the cast below, which only holds for managed objects.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.storeColumn, row.getObjectKey(), (((RealmObjectProxy) value).realmGet$proxyState()).getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.storeColumn);
        } else {
            // Outside construction an unmanaged value is not copied in; it is passed straight to
            // checkValidObject.
            proxyState.checkValidObject(value);
            // The link stores the linked row's object key, taken from that object's own proxy
            // state.
            proxyState.getRow$realm().setLink(columnInfo.storeColumn, (((RealmObjectProxy) value).realmGet$proxyState()).getRow$realm().getObjectKey());
        }
    }

    /**
     * Reads the TimeSchedule link the same way realmGet$store reads its link. An empty link gives
     * null, and otherwise a new object is obtained from the realm on each call.
     */
    @Override
    @SuppressWarnings("cast")
    public TimeSchedule realmGet$timeSchedule() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.timeScheduleColumn)) {
            return null;
        }
        return (com.bridabex.subtemp.realm.pojos.TimeSchedule) proxyState.getRealm$realm().get(TimeSchedule.class, proxyState.getRow$realm().getLink(columnInfo.timeScheduleColumn), false, Collections.<String>emptyList());
    }

    /**
     * Mirrors realmSet$store. During construction an unmanaged TimeSchedule is copied in first,
     * and the exclude entry timeSchedule skips the write. Afterwards the value is checked and
     * linked directly.
     */
    @Override
    public void realmSet$timeSchedule(TimeSchedule value) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("timeSchedule")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.timeScheduleColumn);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.timeScheduleColumn, row.getObjectKey(), (((RealmObjectProxy) value).realmGet$proxyState()).getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.timeScheduleColumn);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.timeScheduleColumn, (((RealmObjectProxy) value).realmGet$proxyState()).getRow$realm().getObjectKey());
        }
    }

    /**
     * TimeIntervalsMask is stored as INTEGER and narrowed to int on read, like timeZoneOffset. The
     * capitalised getter name matches the schema property name.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$TimeIntervalsMask() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.timeIntervalsMaskColumn);
    }

    /**
     * The int is widened to long on write, so a mask of -1 is stored as the long -1 and reads back
     * as -1 after the int cast in the getter.
     */
    @Override
    public void realmSet$TimeIntervalsMask(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.timeIntervalsMaskColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.timeIntervalsMaskColumn, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$cachedMeasurementsCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.cachedMeasurementsCountColumn);
    }

    /**
     * Both branches write the same boolean. Only the route to the row and the default-value gate
     * differ.
     */
    @Override
    public void realmSet$cachedMeasurementsCount(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.cachedMeasurementsCountColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.cachedMeasurementsCountColumn, value);
    }

    /**
     * lastUpdatedDate, lastUploadedDate, myRemoteLastUploadedDate, fetchedRemoteLastUpdatedDate,
     * remoteLastUpdatedDate and forceDateToRemove all follow the day accessors: an isNull test on
     * read, and setNull or setDate on write depending on the value.
     */
    @Override
    @SuppressWarnings("cast")
    public Date realmGet$lastUpdatedDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.lastUpdatedDateColumn)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.lastUpdatedDateColumn);
    }

    @Override
    public void realmSet$lastUpdatedDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastUpdatedDateColumn, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.lastUpdatedDateColumn, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastUpdatedDateColumn);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.lastUpdatedDateColumn, (java.util.Date) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Date realmGet$lastUploadedDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.lastUploadedDateColumn)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.lastUploadedDateColumn);
    }

    @Override
    public void realmSet$lastUploadedDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastUploadedDateColumn, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.lastUploadedDateColumn, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastUploadedDateColumn);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.lastUploadedDateColumn, (java.util.Date) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Date realmGet$myRemoteLastUploadedDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.myRemoteLastUploadedDateColumn)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.myRemoteLastUploadedDateColumn);
    }

    @Override
    public void realmSet$myRemoteLastUploadedDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.myRemoteLastUploadedDateColumn, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.myRemoteLastUploadedDateColumn, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.myRemoteLastUploadedDateColumn);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.myRemoteLastUploadedDateColumn, (java.util.Date) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Date realmGet$fetchedRemoteLastUpdatedDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.fetchedRemoteLastUpdatedDateColumn)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.fetchedRemoteLastUpdatedDateColumn);
    }

    @Override
    public void realmSet$fetchedRemoteLastUpdatedDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fetchedRemoteLastUpdatedDateColumn, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.fetchedRemoteLastUpdatedDateColumn, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fetchedRemoteLastUpdatedDateColumn);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.fetchedRemoteLastUpdatedDateColumn, (java.util.Date) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Date realmGet$remoteLastUpdatedDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.remoteLastUpdatedDateColumn)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.remoteLastUpdatedDateColumn);
    }

    @Override
    public void realmSet$remoteLastUpdatedDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.remoteLastUpdatedDateColumn, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.remoteLastUpdatedDateColumn, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.remoteLastUpdatedDateColumn);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.remoteLastUpdatedDateColumn, (java.util.Date) value);
        }
    }

    /**
     * A required BOOLEAN column, so neither the getter nor the setter has a null case.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$mergeable() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.mergeableColumn);
    }

    @Override
    public void realmSet$mergeable(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.mergeableColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.mergeableColumn, value);
    }

    /**
     * Stored as INTEGER like timeZoneOffset. The getter narrows the long to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$jsonVersion() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.jsonVersionColumn);
    }

    @Override
    public void realmSet$jsonVersion(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.jsonVersionColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.jsonVersionColumn, value);
    }

    /**
     * A nullable DATE like day. The getter returns null when the column is empty.
     */
    @Override
    @SuppressWarnings("cast")
    public Date realmGet$forceDateToRemove() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.forceDateToRemoveColumn)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.forceDateToRemoveColumn);
    }

    @Override
    public void realmSet$forceDateToRemove(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.forceDateToRemoveColumn, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.forceDateToRemoveColumn, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.forceDateToRemoveColumn);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.forceDateToRemoveColumn, (java.util.Date) value);
        }
    }

    /**
     * The first call builds the wrapper over the row's list column, and later calls return that
     * same RealmList. realmSet$measurementLogs writes through a fresh OsList from getModelList and
     * does not replace this cached wrapper.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<com.bridabex.subtemp.realm.pojos.MeasurementLog> realmGet$measurementLogs() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (measurementLogsCache != null) {
            return measurementLogsCache;
        } else {
            // The RealmList wraps the row's OsList, so changes made through it are written to the
            // row.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.measurementLogsColumn);
            measurementLogsCache = new RealmList<com.bridabex.subtemp.realm.pojos.MeasurementLog>(MeasurementLog.class, osList, proxyState.getRealm$realm());
            return measurementLogsCache;
        }
    }

    /**
     * Works in two stages. An optional construction-time pass swaps unmanaged items for managed
     * copies, and a write stage shared with ordinary calls makes the stored list match value
     * element by element. Each item is passed to checkValidObject before its object key is read.
     */
    @Override
    public void realmSet$measurementLogs(RealmList<com.bridabex.subtemp.realm.pojos.MeasurementLog> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if ((proxyState.getExcludeFields$realm().contains("measurementLogs"))) {
                return;
            }
            // During construction an unmanaged list is rebuilt item by item. Null and already
            // managed items are kept as they are, and unmanaged ones are replaced by their
            // copyToRealmOrUpdate result. The caller's original list is not modified; value now
            // refers to the new list.
            if (value != null && !value.isManaged()) {
                // realm is fetched only here, because only unmanaged items need
                // copyToRealmOrUpdate.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.bridabex.subtemp.realm.pojos.MeasurementLog> original = value;
                value = new RealmList<com.bridabex.subtemp.realm.pojos.MeasurementLog>();
                for (com.bridabex.subtemp.realm.pojos.MeasurementLog item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        // Each unmanaged item is copied in with copyToRealmOrUpdate, whatever
                        // import mode brought this DayLog itself into the realm.
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        // Unlike the scalar and link setters, the construction branch above has no return, so both
        // paths reach this point and write the list into the row. During construction the list has
        // already been rebuilt from managed items, and after construction it is used exactly as
        // passed.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.measurementLogsColumn);
        // When the sizes match, each slot is overwritten in place with setRow. Otherwise the
        // stored list is emptied and rebuilt. Example: 3 stored links and a 3-item value give 3
        // setRow calls, while a 2-item value gives removeAll followed by 2 addRow calls.
        if (value != null && value.size() == osList.size()) {
            // value.size() is read once into objects. The stored list has the same length, so
            // every index from 0 to objects - 1 already exists in osList.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.bridabex.subtemp.realm.pojos.MeasurementLog linkedObject = value.get(i);
                // checkValidObject runs before the cast on the next line, which needs a
                // RealmObjectProxy. Slots are written one at a time, so an exception part way
                // leaves the earlier slots already overwritten.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            // A null value only empties the stored list. After removeAll there is nothing left to
            // add.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.bridabex.subtemp.realm.pojos.MeasurementLog linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // addRow appends, so after removeAll the stored order is value's order. A value
                // that holds the same object twice stores two links to one row.
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Same caching as realmGet$measurementLogs, with its own field, so each list column has one
     * wrapper per proxy.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<MeasurementLogEntry> realmGet$dailyMeasurementLogEntries() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (dailyMeasurementLogEntriesCache != null) {
            return dailyMeasurementLogEntriesCache;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.dailyMeasurementLogEntriesColumn);
            dailyMeasurementLogEntriesCache = new RealmList<MeasurementLogEntry>(MeasurementLogEntry.class, osList, proxyState.getRealm$realm());
            return dailyMeasurementLogEntriesCache;
        }
    }

    /**
     * Same two-stage rule as realmSet$measurementLogs, for MeasurementLogEntry items and the
     * exclude entry dailyMeasurementLogEntries.
     */
    @Override
    public void realmSet$dailyMeasurementLogEntries(RealmList<MeasurementLogEntry> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if ((proxyState.getExcludeFields$realm().contains("dailyMeasurementLogEntries"))) {
                return;
            }
            // The test is on the list, not its items. A managed RealmList is used as passed even
            // during construction.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<MeasurementLogEntry> original = value;
                value = new RealmList<MeasurementLogEntry>();
                for (MeasurementLogEntry item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.dailyMeasurementLogEntriesColumn);
        // Example: 2 stored entries and a 2-item value overwrite both slots with setRow. A null
        // value always takes the removeAll branch, because the size test is guarded by value !=
        // null.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MeasurementLogEntry linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MeasurementLogEntry linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isRemote() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isRemoteColumn);
    }

    @Override
    public void realmSet$isRemote(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isRemoteColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isRemoteColumn, value);
    }

    /**
     * A nullable STRING, read directly with getString like dayString.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$remoteFilePath() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.remoteFilePathColumn);
    }

    @Override
    public void realmSet$remoteFilePath(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.remoteFilePathColumn, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.remoteFilePathColumn, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.remoteFilePathColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.remoteFilePathColumn, (java.lang.String) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$remoteFileHeaderJson() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.remoteFileHeaderJsonColumn);
    }

    @Override
    public void realmSet$remoteFileHeaderJson(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.remoteFileHeaderJsonColumn, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.remoteFileHeaderJsonColumn, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.remoteFileHeaderJsonColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.remoteFileHeaderJsonColumn, (java.lang.String) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isFetched() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isFetchedColumn);
    }

    @Override
    public void realmSet$isFetched(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isFetchedColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isFetchedColumn, value);
    }

    /**
     * Returns a new DayLogNote from the realm on each call, looked up by the link's row key, or
     * null for an empty link.
     */
    @Override
    @SuppressWarnings("cast")
    public DayLogNote realmGet$dayLogNote() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.dayLogNoteColumn)) {
            return null;
        }
        return (com.bridabex.subtemp.realm.pojos.DayLogNote) proxyState.getRealm$realm().get(DayLogNote.class, proxyState.getRow$realm().getLink(columnInfo.dayLogNoteColumn), false, Collections.<String>emptyList());
    }

    /**
     * Mirrors realmSet$store for the dayLogNote link, including the copyToRealmOrUpdate of an
     * unmanaged value during construction and the exclude entry dayLogNote.
     */
    @Override
    public void realmSet$dayLogNote(DayLogNote value) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("dayLogNote")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.dayLogNoteColumn);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.dayLogNoteColumn, row.getObjectKey(), (((RealmObjectProxy) value).realmGet$proxyState()).getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.dayLogNoteColumn);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.dayLogNoteColumn, (((RealmObjectProxy) value).realmGet$proxyState()).getRow$realm().getObjectKey());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<DayLogReview> realmGet$dayLogReviews() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (dayLogReviewsCache != null) {
            return dayLogReviewsCache;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.dayLogReviewsColumn);
            dayLogReviewsCache = new RealmList<DayLogReview>(DayLogReview.class, osList, proxyState.getRealm$realm());
            return dayLogReviewsCache;
        }
    }

    /**
     * Same two-stage rule as the other list setters, for DayLogReview items and the exclude entry
     * dayLogReviews.
     */
    @Override
    public void realmSet$dayLogReviews(RealmList<DayLogReview> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if ((proxyState.getExcludeFields$realm().contains("dayLogReviews"))) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<DayLogReview> original = value;
                value = new RealmList<DayLogReview>();
                for (DayLogReview item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.dayLogReviewsColumn);
        // Example: 0 stored reviews and a 0-item value match in size, so the loop runs zero times
        // and nothing is written.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                DayLogReview linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                DayLogReview linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Called only from the initialiser of expectedObjectSchemaInfo, because the method is private
     * and that is its one call here.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // This registers 24 persisted properties and no computed ones. The count matches DayLogColumnInfo and
        // the names match the ones it looks up.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DayLog", false, 24, 0);
        // id is the primary key and may be null, which is why every lookup by id treats null
        // separately.
        builder.addPersistedProperty("", "id", RealmFieldType.STRING, true, false, false);
        // Primitive int and boolean fields are marked required, while String and Date fields may
        // be null.
        builder.addPersistedProperty("", "timeZoneOffset", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "day", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("", "dayString", RealmFieldType.STRING, false, false, false);
        // Single links are OBJECT columns and to-many links are LIST columns. Each names its
        // target class.
        builder.addPersistedLinkProperty("", "store", RealmFieldType.OBJECT, "Store");
        builder.addPersistedLinkProperty("", "timeSchedule", RealmFieldType.OBJECT, "TimeSchedule");
        builder.addPersistedProperty("", "TimeIntervalsMask", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "cachedMeasurementsCount", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "lastUpdatedDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("", "lastUploadedDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("", "myRemoteLastUploadedDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("", "fetchedRemoteLastUpdatedDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("", "remoteLastUpdatedDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("", "mergeable", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "jsonVersion", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "forceDateToRemove", RealmFieldType.DATE, false, false, false);
        // Each LIST property names its element class. The list setters, copy, update and the
        // insert paths hand the items to the matching proxy class for that element type.
        builder.addPersistedLinkProperty("", "measurementLogs", RealmFieldType.LIST, "MeasurementLog");
        builder.addPersistedLinkProperty("", "dailyMeasurementLogEntries", RealmFieldType.LIST, "MeasurementLogEntry");
        builder.addPersistedProperty("", "isRemote", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "remoteFilePath", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "remoteFileHeaderJson", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "isFetched", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedLinkProperty("", "dayLogNote", RealmFieldType.OBJECT, "DayLogNote");
        builder.addPersistedLinkProperty("", "dayLogReviews", RealmFieldType.LIST, "DayLogReview");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Built once when the class loads; every call returns the same instance.
        return expectedObjectSchemaInfo;
    }

    public static DayLogColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Each call looks the columns up in the given schema and returns a new instance.
        return new DayLogColumnInfo(schemaInfo);
    }

    // Wraps an existing row in a new proxy bound to the given realm.
    static DayLogRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // The context must be set before new DayLogRealmProxy() because the constructor reads it. It is
        // cleared right after so no later proxy on this thread picks up this realm and row.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The false argument is acceptDefaultValue, so field initialisers run during construction
        // do not overwrite the row's values. The empty list means no field is excluded.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DayLog.class), false, Collections.<String>emptyList());
        DayLogRealmProxy obj = new DayLogRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the managed DayLog for object, checking four outcomes in order. It returns object
     * itself when it already lives in this realm, the cached counterpart when object was handled
     * earlier in this pass, update() on the existing row when update is true and a row with the
     * same id exists, and copy() in every other case. Example: update true with an id already in
     * the table takes the update path, while update true with an unknown id, or update false,
     * takes copy.
     */
    public static DayLog copyOrUpdate(Realm realm, DayLogColumnInfo columnInfo, DayLog object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only objects that are not frozen and already belong to a realm are checked here. Frozen
        // and unmanaged objects skip this block and go on to the cache, update or copy steps
        // below.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm realm$otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // An object owned by a realm on another thread is rejected with an
            // IllegalArgumentException before any of its fields are read.
            if (realm$otherRealm.threadId != realm.threadId) {
                // This test runs before the path comparison, so an object from another thread is
                // rejected even when both realms share a path.
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // The same path means the object already lives in this realm, so it is returned as is
            // and nothing is written.
            if (realm$otherRealm.getPath().equals(realm.getPath())) {
                // Nothing is added to the cache on this early return, so a later reference to the
                // same object goes through the same test again.
                return object;
            }
        }
        // Fetched here but used only on the update path below, where it is set and cleared around
        // the proxy construction.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already handled in this pass maps to its managed counterpart. Returning that
        // counterpart keeps shared and cyclic links from being copied twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DayLog) cachedRealmObject;
        }

        // Stays null on the copy path. It is assigned only when a row with object's id is found.
        DayLog realmObject = null;
        // canUpdate starts as the caller's flag and drops to false when no row with this id
        // exists.
        boolean canUpdate = update;
        // The id search runs only when update is true. With update false no table lookup happens
        // and the object goes straight to copy.
        if (canUpdate) {
            Table table = realm.getTable(DayLog.class);
            long pkColumnIndex = columnInfo.idColumn;
            long rowIndex = Table.NO_MATCH;
            // The id is read through object's own getter. A managed source from a frozen realm or
            // another path is therefore read from its own row.
            String value = object.realmGet$id();
            // A null id is searched for with findFirstNull, so a row whose primary key is null can
            // be found and updated like any other.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // The proxy constructor reads the thread's object context, so the context is
                    // set just for this construction. It is cleared in finally so an exception
                    // cannot leave it pointing at this row for the next proxy built on this
                    // thread.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    // As in newProxyInstance, the context carries acceptDefaultValue false, so
                    // DayLog field initialisers run during this construction leave the existing
                    // row untouched.
                    realmObject = new DayLogRealmProxy();
                    // Caching before update() runs means a chain of links that leads back to
                    // object during the update finds this proxy instead of searching the table
                    // again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row holds this id, so the update request falls back to a plain copy, which
                // creates a new row.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            // Only reached when a row with the same id exists and its proxy has been cached as the
            // counterpart of object.
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            // copy receives the caller's update flag, not canUpdate. Linked objects reached from a
            // new DayLog row may therefore still be updated when this DayLog had no existing row.
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    // Overwrites the existing row of realmObject with the values of newObject.
    static DayLog update(Realm realm, DayLogColumnInfo columnInfo, DayLog realmObject, DayLog newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // newObject supplies every value. The builder collects all 24 columns, links and lists
        // included, and writes them to the row only at the end.
        DayLog realmObjectSource = newObject;
        Table table = realm.getTable(DayLog.class);
        // The caller's import flags are handed to the builder.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // When called from copyOrUpdate, the row was found by this same id, so writing it back
        // leaves the key value unchanged.
        builder.addString(columnInfo.idColumn, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.timeZoneOffsetColumn, realmObjectSource.realmGet$timeZoneOffset());
        builder.addDate(columnInfo.dayColumn, realmObjectSource.realmGet$day());
        builder.addString(columnInfo.dayStringColumn, realmObjectSource.realmGet$dayString());

        // A null source link becomes addNull, which clears whatever the existing row linked to.
        Store storeObj = realmObjectSource.realmGet$store();
        if (storeObj == null) {
            builder.addNull(columnInfo.storeColumn);
        } else {
            // The cache is looked up with the source object, so a Store already copied in this
            // pass is linked without being copied again.
            Store cachestore = (Store) cache.get(storeObj);
            if (cachestore != null) {
                builder.addObject(columnInfo.storeColumn, cachestore);
            } else {
                // Links reached during an update are passed on with update set to true. A linked
                // object whose id already exists is therefore updated rather than duplicated.
                builder.addObject(columnInfo.storeColumn, StoreRealmProxy.copyOrUpdate(realm, (StoreRealmProxy.StoreColumnInfo) realm.getSchema().getColumnInfo(Store.class), storeObj, true, cache, flags));
            }
        }

        TimeSchedule timeScheduleObj = realmObjectSource.realmGet$timeSchedule();
        if (timeScheduleObj == null) {
            builder.addNull(columnInfo.timeScheduleColumn);
        } else {
            TimeSchedule cachetimeSchedule = (TimeSchedule) cache.get(timeScheduleObj);
            if (cachetimeSchedule != null) {
                builder.addObject(columnInfo.timeScheduleColumn, cachetimeSchedule);
            } else {
                builder.addObject(columnInfo.timeScheduleColumn, TimeScheduleRealmProxy.copyOrUpdate(realm, (TimeScheduleRealmProxy.TimeScheduleColumnInfo) realm.getSchema().getColumnInfo(TimeSchedule.class), timeScheduleObj, true, cache, flags));
            }
        }

        builder.addInteger(columnInfo.timeIntervalsMaskColumn, realmObjectSource.realmGet$TimeIntervalsMask());
        builder.addBoolean(columnInfo.cachedMeasurementsCountColumn, realmObjectSource.realmGet$cachedMeasurementsCount());
        builder.addDate(columnInfo.lastUpdatedDateColumn, realmObjectSource.realmGet$lastUpdatedDate());
        builder.addDate(columnInfo.lastUploadedDateColumn, realmObjectSource.realmGet$lastUploadedDate());
        builder.addDate(columnInfo.myRemoteLastUploadedDateColumn, realmObjectSource.realmGet$myRemoteLastUploadedDate());
        builder.addDate(columnInfo.fetchedRemoteLastUpdatedDateColumn, realmObjectSource.realmGet$fetchedRemoteLastUpdatedDate());
        builder.addDate(columnInfo.remoteLastUpdatedDateColumn, realmObjectSource.realmGet$remoteLastUpdatedDate());
        builder.addBoolean(columnInfo.mergeableColumn, realmObjectSource.realmGet$mergeable());
        builder.addInteger(columnInfo.jsonVersionColumn, realmObjectSource.realmGet$jsonVersion());
        builder.addDate(columnInfo.forceDateToRemoveColumn, realmObjectSource.realmGet$forceDateToRemove());

        // Each item becomes its managed counterpart, either from the cache or from
        // MeasurementLogRealmProxy.copyOrUpdate with update true. The managed list keeps the
        // source's length and order.
        RealmList<MeasurementLog> measurementLogsList = realmObjectSource.realmGet$measurementLogs();
        if (measurementLogsList != null) {
            RealmList<MeasurementLog> measurementLogsManagedCopy = new RealmList<MeasurementLog>();
            for (int i = 0; i < measurementLogsList.size(); i++) {
                MeasurementLog measurementLogsItem = measurementLogsList.get(i);
                MeasurementLog cachemeasurementLogs = (MeasurementLog) cache.get(measurementLogsItem);
                if (cachemeasurementLogs != null) {
                    measurementLogsManagedCopy.add(cachemeasurementLogs);
                } else {
                    measurementLogsManagedCopy.add(MeasurementLogRealmProxy.copyOrUpdate(realm, (MeasurementLogRealmProxy.MeasurementLogColumnInfo) realm.getSchema().getColumnInfo(MeasurementLog.class), measurementLogsItem, true, cache, flags));
                }
            }
            // The list is handed over even when empty, so the existing row's list ends up holding
            // exactly these items.
            builder.addObjectList(columnInfo.measurementLogsColumn, measurementLogsManagedCopy);
        } else {
            // A null source list is written as an empty list, so the update clears whatever the
            // existing row held in that column.
            builder.addObjectList(columnInfo.measurementLogsColumn, new RealmList<MeasurementLog>());
        }

        RealmList<MeasurementLogEntry> dailyMeasurementLogEntriesList = realmObjectSource.realmGet$dailyMeasurementLogEntries();
        if (dailyMeasurementLogEntriesList != null) {
            RealmList<MeasurementLogEntry> dailyMeasurementLogEntriesManagedCopy = new RealmList<MeasurementLogEntry>();
            for (int i = 0; i < dailyMeasurementLogEntriesList.size(); i++) {
                MeasurementLogEntry dailyMeasurementLogEntriesItem = dailyMeasurementLogEntriesList.get(i);
                MeasurementLogEntry cachedailyMeasurementLogEntries = (MeasurementLogEntry) cache.get(dailyMeasurementLogEntriesItem);
                if (cachedailyMeasurementLogEntries != null) {
                    dailyMeasurementLogEntriesManagedCopy.add(cachedailyMeasurementLogEntries);
                } else {
                    dailyMeasurementLogEntriesManagedCopy.add(MeasurementLogEntryRealmProxy.copyOrUpdate(realm, (MeasurementLogEntryRealmProxy.MeasurementLogEntryColumnInfo) realm.getSchema().getColumnInfo(MeasurementLogEntry.class), dailyMeasurementLogEntriesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.dailyMeasurementLogEntriesColumn, dailyMeasurementLogEntriesManagedCopy);
        } else {
            builder.addObjectList(columnInfo.dailyMeasurementLogEntriesColumn, new RealmList<MeasurementLogEntry>());
        }

        builder.addBoolean(columnInfo.isRemoteColumn, realmObjectSource.realmGet$isRemote());
        builder.addString(columnInfo.remoteFilePathColumn, realmObjectSource.realmGet$remoteFilePath());
        builder.addString(columnInfo.remoteFileHeaderJsonColumn, realmObjectSource.realmGet$remoteFileHeaderJson());
        builder.addBoolean(columnInfo.isFetchedColumn, realmObjectSource.realmGet$isFetched());

        // With update true, DayLogNoteRealmProxy.copyOrUpdate hands the note to
        // realm.copyToRealmOrUpdate, and the result is what gets linked.
        DayLogNote dayLogNoteObj = realmObjectSource.realmGet$dayLogNote();
        if (dayLogNoteObj == null) {
            builder.addNull(columnInfo.dayLogNoteColumn);
        } else {
            DayLogNote cachedayLogNote = (DayLogNote) cache.get(dayLogNoteObj);
            if (cachedayLogNote != null) {
                builder.addObject(columnInfo.dayLogNoteColumn, cachedayLogNote);
            } else {
                builder.addObject(columnInfo.dayLogNoteColumn, DayLogNoteRealmProxy.copyOrUpdate(realm, (DayLogNoteRealmProxy.DayLogNoteColumnInfo) realm.getSchema().getColumnInfo(DayLogNote.class), dayLogNoteObj, true, cache, flags));
            }
        }

        RealmList<DayLogReview> dayLogReviewsList = realmObjectSource.realmGet$dayLogReviews();
        if (dayLogReviewsList != null) {
            RealmList<DayLogReview> dayLogReviewsManagedCopy = new RealmList<DayLogReview>();
            for (int i = 0; i < dayLogReviewsList.size(); i++) {
                DayLogReview dayLogReviewsItem = dayLogReviewsList.get(i);
                DayLogReview cachedayLogReviews = (DayLogReview) cache.get(dayLogReviewsItem);
                if (cachedayLogReviews != null) {
                    dayLogReviewsManagedCopy.add(cachedayLogReviews);
                } else {
                    dayLogReviewsManagedCopy.add(DayLogReviewRealmProxy.copyOrUpdate(realm, (DayLogReviewRealmProxy.DayLogReviewColumnInfo) realm.getSchema().getColumnInfo(DayLogReview.class), dayLogReviewsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.dayLogReviewsColumn, dayLogReviewsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.dayLogReviewsColumn, new RealmList<DayLogReview>());
        }

        // All values were only collected into the builder up to here. They are written in one step
        // to the existing row with this id. realmObject already wraps that row, so it is returned
        // instead of a new proxy.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Creates a new DayLog row from newObject in two phases. Plain columns go through an
     * OsObjectBuilder and createNewObject, and then links and lists are set on the new proxy,
     * whose row already has a key. The cache test at the top returns an existing counterpart
     * before anything is written.
     */
    public static DayLog copy(Realm realm, DayLogColumnInfo columnInfo, DayLog newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DayLog) cachedRealmObject;
        }

        DayLog realmObjectSource = newObject;

        Table table = realm.getTable(DayLog.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Only plain columns go into the builder. Links and lists need the new row to exist first,
        // so they are set below through the new proxy's own setters.
        builder.addString(columnInfo.idColumn, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.timeZoneOffsetColumn, realmObjectSource.realmGet$timeZoneOffset());
        builder.addDate(columnInfo.dayColumn, realmObjectSource.realmGet$day());
        builder.addString(columnInfo.dayStringColumn, realmObjectSource.realmGet$dayString());
        builder.addInteger(columnInfo.timeIntervalsMaskColumn, realmObjectSource.realmGet$TimeIntervalsMask());
        builder.addBoolean(columnInfo.cachedMeasurementsCountColumn, realmObjectSource.realmGet$cachedMeasurementsCount());
        builder.addDate(columnInfo.lastUpdatedDateColumn, realmObjectSource.realmGet$lastUpdatedDate());
        builder.addDate(columnInfo.lastUploadedDateColumn, realmObjectSource.realmGet$lastUploadedDate());
        builder.addDate(columnInfo.myRemoteLastUploadedDateColumn, realmObjectSource.realmGet$myRemoteLastUploadedDate());
        builder.addDate(columnInfo.fetchedRemoteLastUpdatedDateColumn, realmObjectSource.realmGet$fetchedRemoteLastUpdatedDate());
        builder.addDate(columnInfo.remoteLastUpdatedDateColumn, realmObjectSource.realmGet$remoteLastUpdatedDate());
        builder.addBoolean(columnInfo.mergeableColumn, realmObjectSource.realmGet$mergeable());
        builder.addInteger(columnInfo.jsonVersionColumn, realmObjectSource.realmGet$jsonVersion());
        builder.addDate(columnInfo.forceDateToRemoveColumn, realmObjectSource.realmGet$forceDateToRemove());
        builder.addBoolean(columnInfo.isRemoteColumn, realmObjectSource.realmGet$isRemote());
        builder.addString(columnInfo.remoteFilePathColumn, realmObjectSource.realmGet$remoteFilePath());
        builder.addString(columnInfo.remoteFileHeaderJsonColumn, realmObjectSource.realmGet$remoteFileHeaderJson());
        builder.addBoolean(columnInfo.isFetchedColumn, realmObjectSource.realmGet$isFetched());

        // createNewObject inserts the row. newProxyInstance then wraps it, setting and clearing
        // the thread's object context around the construction.
        DayLogRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // The new copy is registered before any link or list is followed. A chain of links that
        // leads back to newObject then finds this copy in the cache instead of copying the object
        // again without end.
        cache.put(newObject, realmObjectCopy);

        Store storeObj = realmObjectSource.realmGet$store();
        if (storeObj == null) {
            // The new proxy has finished construction, so this setter takes the managed path and
            // writes or clears the link directly on the row.
            realmObjectCopy.realmSet$store(null);
        } else {
            Store cachestore = (Store) cache.get(storeObj);
            if (cachestore != null) {
                // A cached value is a RealmObjectProxy, so it is already managed and the setter
                // links it directly.
                realmObjectCopy.realmSet$store(cachestore);
            } else {
                // Unlike update(), which always passes true, linked objects here are passed the
                // caller's update flag.
                realmObjectCopy.realmSet$store(StoreRealmProxy.copyOrUpdate(realm, (StoreRealmProxy.StoreColumnInfo) realm.getSchema().getColumnInfo(Store.class), storeObj, update, cache, flags));
            }
        }

        TimeSchedule timeScheduleObj = realmObjectSource.realmGet$timeSchedule();
        if (timeScheduleObj == null) {
            realmObjectCopy.realmSet$timeSchedule(null);
        } else {
            TimeSchedule cachetimeSchedule = (TimeSchedule) cache.get(timeScheduleObj);
            if (cachetimeSchedule != null) {
                realmObjectCopy.realmSet$timeSchedule(cachetimeSchedule);
            } else {
                realmObjectCopy.realmSet$timeSchedule(TimeScheduleRealmProxy.copyOrUpdate(realm, (TimeScheduleRealmProxy.TimeScheduleColumnInfo) realm.getSchema().getColumnInfo(TimeSchedule.class), timeScheduleObj, update, cache, flags));
            }
        }

        RealmList<com.bridabex.subtemp.realm.pojos.MeasurementLog> measurementLogsList = realmObjectSource.realmGet$measurementLogs();
        if (measurementLogsList != null) {
            // realmGet$measurementLogs on the new proxy creates and caches its wrapper, so the
            // items added here go straight into the new row's list.
            RealmList<com.bridabex.subtemp.realm.pojos.MeasurementLog> measurementLogsRealmList = realmObjectCopy.realmGet$measurementLogs();
            // The list is cleared before items are added, so it ends with exactly the source items
            // in source order. A null source list leaves the new row's list as it was created.
            measurementLogsRealmList.clear();
            for (int i = 0; i < measurementLogsList.size(); i++) {
                com.bridabex.subtemp.realm.pojos.MeasurementLog measurementLogsItem = measurementLogsList.get(i);
                com.bridabex.subtemp.realm.pojos.MeasurementLog cachemeasurementLogs = (com.bridabex.subtemp.realm.pojos.MeasurementLog) cache.get(measurementLogsItem);
                if (cachemeasurementLogs != null) {
                    measurementLogsRealmList.add(cachemeasurementLogs);
                } else {
                    measurementLogsRealmList.add(MeasurementLogRealmProxy.copyOrUpdate(realm, (MeasurementLogRealmProxy.MeasurementLogColumnInfo) realm.getSchema().getColumnInfo(MeasurementLog.class), measurementLogsItem, update, cache, flags));
                }
            }
        }

        RealmList<MeasurementLogEntry> dailyMeasurementLogEntriesList = realmObjectSource.realmGet$dailyMeasurementLogEntries();
        if (dailyMeasurementLogEntriesList != null) {
            RealmList<MeasurementLogEntry> dailyMeasurementLogEntriesRealmList = realmObjectCopy.realmGet$dailyMeasurementLogEntries();
            dailyMeasurementLogEntriesRealmList.clear();
            for (int i = 0; i < dailyMeasurementLogEntriesList.size(); i++) {
                MeasurementLogEntry dailyMeasurementLogEntriesItem = dailyMeasurementLogEntriesList.get(i);
                MeasurementLogEntry cachedailyMeasurementLogEntries = (MeasurementLogEntry) cache.get(dailyMeasurementLogEntriesItem);
                if (cachedailyMeasurementLogEntries != null) {
                    dailyMeasurementLogEntriesRealmList.add(cachedailyMeasurementLogEntries);
                } else {
                    dailyMeasurementLogEntriesRealmList.add(MeasurementLogEntryRealmProxy.copyOrUpdate(realm, (MeasurementLogEntryRealmProxy.MeasurementLogEntryColumnInfo) realm.getSchema().getColumnInfo(MeasurementLogEntry.class), dailyMeasurementLogEntriesItem, update, cache, flags));
                }
            }
        }

        DayLogNote dayLogNoteObj = realmObjectSource.realmGet$dayLogNote();
        if (dayLogNoteObj == null) {
            realmObjectCopy.realmSet$dayLogNote(null);
        } else {
            DayLogNote cachedayLogNote = (DayLogNote) cache.get(dayLogNoteObj);
            if (cachedayLogNote != null) {
                realmObjectCopy.realmSet$dayLogNote(cachedayLogNote);
            } else {
                // DayLogNoteRealmProxy.copyOrUpdate uses copyToRealmOrUpdate when update is true
                // and copyToRealm when it is false.
                realmObjectCopy.realmSet$dayLogNote(DayLogNoteRealmProxy.copyOrUpdate(realm, (DayLogNoteRealmProxy.DayLogNoteColumnInfo) realm.getSchema().getColumnInfo(DayLogNote.class), dayLogNoteObj, update, cache, flags));
            }
        }

        RealmList<DayLogReview> dayLogReviewsList = realmObjectSource.realmGet$dayLogReviews();
        if (dayLogReviewsList != null) {
            RealmList<DayLogReview> dayLogReviewsRealmList = realmObjectCopy.realmGet$dayLogReviews();
            dayLogReviewsRealmList.clear();
            for (int i = 0; i < dayLogReviewsList.size(); i++) {
                DayLogReview dayLogReviewsItem = dayLogReviewsList.get(i);
                DayLogReview cachedayLogReviews = (DayLogReview) cache.get(dayLogReviewsItem);
                if (cachedayLogReviews != null) {
                    dayLogReviewsRealmList.add(cachedayLogReviews);
                } else {
                    dayLogReviewsRealmList.add(DayLogReviewRealmProxy.copyOrUpdate(realm, (DayLogReviewRealmProxy.DayLogReviewColumnInfo) realm.getSchema().getColumnInfo(DayLogReview.class), dayLogReviewsItem, update, cache, flags));
                }
            }
        }

        // The returned proxy is the same instance stored in the cache for newObject.
        return realmObjectCopy;
    }

    /**
     * Writes object as a new DayLog row through native table calls and returns its object key.
     * Linked objects go through their own insert methods with the same cache. Unlike copy, no
     * proxy is built for the result. The cache maps each source object to the key written for it,
     * and the batch insert uses it to skip objects it has already seen.
     */
    public static long insert(Realm realm, DayLog object, Map<RealmModel, Long> cache) {
        // An object already managed by a realm at this path is not inserted again; its existing
        // row key is returned. Frozen objects fail this test and are inserted as new rows.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // Returning the existing key lets the caller link to an already managed object without
            // writing it again.
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(DayLog.class);
        long tableNativePtr = table.getNativePtr();
        // Column info comes from the realm's schema rather than from an argument, so the keys
        // belong to this realm's table.
        DayLogColumnInfo columnInfo = (DayLogColumnInfo) realm.getSchema().getColumnInfo(DayLog.class);
        long pkColumnIndex = columnInfo.idColumn;
        long rowIndex = Table.NO_MATCH;
        // The id is read once and used both for the duplicate search and for creating the row.
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // createRowWithPrimaryKey creates the row with its id already set, so no separate
            // write to idColumn follows.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // Any existing row with this id, including a null id, makes insert throw.
            // insertOrUpdate reuses such a row instead.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row key is cached before links and lists are written. A child that links back to
        // this object then reuses rowIndex instead of inserting it a second time, which would hit
        // the duplicate primary key check.
        cache.put(object, rowIndex);
        // Required INTEGER and BOOLEAN columns are written whatever their value. Only nullable
        // columns and links are skipped when null.
        Table.nativeSetLong(tableNativePtr, columnInfo.timeZoneOffsetColumn, rowIndex, object.realmGet$timeZoneOffset(), false);

        java.util.Date realmGet$day = object.realmGet$day();
        // Null values are skipped rather than written. The freshly created row keeps its initial
        // value in that column.
        if (realmGet$day != null) {
            // Dates are stored as getTime() milliseconds. Example: a Date one second after the
            // epoch is stored as 1000.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dayColumn, rowIndex, realmGet$day.getTime(), false);
        }
        String realmGet$dayString = object.realmGet$dayString();
        if (realmGet$dayString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dayStringColumn, rowIndex, realmGet$dayString, false);
        }

        Store storeObj = object.realmGet$store();
        // A null link is skipped for the same reason: the new row starts without a link.
        if (storeObj != null) {
            // A linked object already inserted in this call or batch reuses its cached row key.
            // Otherwise StoreRealmProxy.insert is called with the same cache, and its result is linked.
            Long cachestore = cache.get(storeObj);
            if (cachestore == null) {
                cachestore = StoreRealmProxy.insert(realm, storeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.storeColumn, rowIndex, cachestore, false);
        }

        TimeSchedule timeScheduleObj = object.realmGet$timeSchedule();
        if (timeScheduleObj != null) {
            Long cachetimeSchedule = cache.get(timeScheduleObj);
            if (cachetimeSchedule == null) {
                cachetimeSchedule = TimeScheduleRealmProxy.insert(realm, timeScheduleObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.timeScheduleColumn, rowIndex, cachetimeSchedule, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.timeIntervalsMaskColumn, rowIndex, object.realmGet$TimeIntervalsMask(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.cachedMeasurementsCountColumn, rowIndex, object.realmGet$cachedMeasurementsCount(), false);

        java.util.Date realmGet$lastUpdatedDate = object.realmGet$lastUpdatedDate();
        if (realmGet$lastUpdatedDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUpdatedDateColumn, rowIndex, realmGet$lastUpdatedDate.getTime(), false);
        }
        java.util.Date realmGet$lastUploadedDate = object.realmGet$lastUploadedDate();
        if (realmGet$lastUploadedDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUploadedDateColumn, rowIndex, realmGet$lastUploadedDate.getTime(), false);
        }
        java.util.Date realmGet$myRemoteLastUploadedDate = object.realmGet$myRemoteLastUploadedDate();
        if (realmGet$myRemoteLastUploadedDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.myRemoteLastUploadedDateColumn, rowIndex, realmGet$myRemoteLastUploadedDate.getTime(), false);
        }
        java.util.Date realmGet$fetchedRemoteLastUpdatedDate = object.realmGet$fetchedRemoteLastUpdatedDate();
        if (realmGet$fetchedRemoteLastUpdatedDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.fetchedRemoteLastUpdatedDateColumn, rowIndex, realmGet$fetchedRemoteLastUpdatedDate.getTime(), false);
        }
        java.util.Date realmGet$remoteLastUpdatedDate = object.realmGet$remoteLastUpdatedDate();
        if (realmGet$remoteLastUpdatedDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.remoteLastUpdatedDateColumn, rowIndex, realmGet$remoteLastUpdatedDate.getTime(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mergeableColumn, rowIndex, object.realmGet$mergeable(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.jsonVersionColumn, rowIndex, object.realmGet$jsonVersion(), false);

        java.util.Date realmGet$forceDateToRemove = object.realmGet$forceDateToRemove();
        if (realmGet$forceDateToRemove != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.forceDateToRemoveColumn, rowIndex, realmGet$forceDateToRemove.getTime(), false);
        }

        RealmList<com.bridabex.subtemp.realm.pojos.MeasurementLog> measurementLogsList = object.realmGet$measurementLogs();
        // A null list is skipped. Each item is looked up in the cache first, so an object reached
        // from several places is inserted only once and every link points at the same row.
        if (measurementLogsList != null) {
            // The OsList is opened on the row just created, so items are appended to an empty list
            // in source order.
            OsList measurementLogsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.measurementLogsColumn);
            for (com.bridabex.subtemp.realm.pojos.MeasurementLog measurementLogsItem : measurementLogsList) {
                Long cacheitem = cache.get(measurementLogsItem);
                if (cacheitem == null) {
                    cacheitem = MeasurementLogRealmProxy.insert(realm, measurementLogsItem, cache);
                }
                measurementLogsOsList.addRow(cacheitem);
            }
        }

        RealmList<MeasurementLogEntry> dailyMeasurementLogEntriesList = object.realmGet$dailyMeasurementLogEntries();
        if (dailyMeasurementLogEntriesList != null) {
            OsList dailyMeasurementLogEntriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dailyMeasurementLogEntriesColumn);
            for (MeasurementLogEntry dailyMeasurementLogEntriesItem : dailyMeasurementLogEntriesList) {
                Long cacheitem = cache.get(dailyMeasurementLogEntriesItem);
                if (cacheitem == null) {
                    cacheitem = MeasurementLogEntryRealmProxy.insert(realm, dailyMeasurementLogEntriesItem, cache);
                }
                dailyMeasurementLogEntriesOsList.addRow(cacheitem);
            }
        }
        // Scalar columns after the lists still go to the same rowIndex. The sequence of scalars,
        // links and lists follows the schema's property order.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isRemoteColumn, rowIndex, object.realmGet$isRemote(), false);

        String realmGet$remoteFilePath = object.realmGet$remoteFilePath();
        if (realmGet$remoteFilePath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remoteFilePathColumn, rowIndex, realmGet$remoteFilePath, false);
        }
        String realmGet$remoteFileHeaderJson = object.realmGet$remoteFileHeaderJson();
        if (realmGet$remoteFileHeaderJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remoteFileHeaderJsonColumn, rowIndex, realmGet$remoteFileHeaderJson, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFetchedColumn, rowIndex, object.realmGet$isFetched(), false);

        DayLogNote dayLogNoteObj = object.realmGet$dayLogNote();
        if (dayLogNoteObj != null) {
            Long cachedayLogNote = cache.get(dayLogNoteObj);
            if (cachedayLogNote == null) {
                cachedayLogNote = DayLogNoteRealmProxy.insert(realm, dayLogNoteObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.dayLogNoteColumn, rowIndex, cachedayLogNote, false);
        }

        RealmList<DayLogReview> dayLogReviewsList = object.realmGet$dayLogReviews();
        if (dayLogReviewsList != null) {
            OsList dayLogReviewsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dayLogReviewsColumn);
            for (DayLogReview dayLogReviewsItem : dayLogReviewsList) {
                Long cacheitem = cache.get(dayLogReviewsItem);
                if (cacheitem == null) {
                    cacheitem = DayLogReviewRealmProxy.insert(realm, dayLogReviewsItem, cache);
                }
                dayLogReviewsOsList.addRow(cacheitem);
            }
        }

        // The returned key is the same one cached for object.
        return rowIndex;
    }

    /**
     * Inserts every DayLog the iterator yields, with one cache shared by the whole batch, and runs
     * the same sequence of writes for each as the single-object insert. Example: an iterator
     * yielding a, b and then a again inserts a and b and skips the second a, because a is already
     * a cache key.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The table, its native pointer and the column info are fetched once for the whole batch
        // rather than once per object.
        Table table = realm.getTable(DayLog.class);
        long tableNativePtr = table.getNativePtr();
        DayLogColumnInfo columnInfo = (DayLogColumnInfo) realm.getSchema().getColumnInfo(DayLog.class);
        long pkColumnIndex = columnInfo.idColumn;
        // object is declared outside the loop and reassigned for each element. An element that is
        // not a DayLog makes the cast throw ClassCastException.
        DayLog object = null;
        while (objects.hasNext()) {
            object = (DayLog) objects.next();
            // Objects already in the cache were handled earlier in this batch, possibly as a link
            // of another object, and are skipped.
            if (cache.containsKey(object)) {
                continue;
            }
            // Objects already managed in this realm are only recorded in the cache with their row
            // key. Nothing is written for them.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            // rowIndex is reset to NO_MATCH for each object, so a key from the previous element is
            // never carried over.
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                // A duplicate id in the table or among earlier objects of this batch throws here,
                // just as in the single-object insert.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.timeZoneOffsetColumn, rowIndex, object.realmGet$timeZoneOffset(), false);

            java.util.Date realmGet$day = object.realmGet$day();
            if (realmGet$day != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.dayColumn, rowIndex, realmGet$day.getTime(), false);
            }
            String realmGet$dayString = object.realmGet$dayString();
            if (realmGet$dayString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.dayStringColumn, rowIndex, realmGet$dayString, false);
            }

            Store storeObj = object.realmGet$store();
            if (storeObj != null) {
                Long cachestore = cache.get(storeObj);
                if (cachestore == null) {
                    cachestore = StoreRealmProxy.insert(realm, storeObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.storeColumn, rowIndex, cachestore, false);
            }

            TimeSchedule timeScheduleObj = object.realmGet$timeSchedule();
            if (timeScheduleObj != null) {
                Long cachetimeSchedule = cache.get(timeScheduleObj);
                if (cachetimeSchedule == null) {
                    cachetimeSchedule = TimeScheduleRealmProxy.insert(realm, timeScheduleObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.timeScheduleColumn, rowIndex, cachetimeSchedule, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.timeIntervalsMaskColumn, rowIndex, object.realmGet$TimeIntervalsMask(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.cachedMeasurementsCountColumn, rowIndex, object.realmGet$cachedMeasurementsCount(), false);

            java.util.Date realmGet$lastUpdatedDate = object.realmGet$lastUpdatedDate();
            if (realmGet$lastUpdatedDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUpdatedDateColumn, rowIndex, realmGet$lastUpdatedDate.getTime(), false);
            }
            java.util.Date realmGet$lastUploadedDate = object.realmGet$lastUploadedDate();
            if (realmGet$lastUploadedDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUploadedDateColumn, rowIndex, realmGet$lastUploadedDate.getTime(), false);
            }
            java.util.Date realmGet$myRemoteLastUploadedDate = object.realmGet$myRemoteLastUploadedDate();
            if (realmGet$myRemoteLastUploadedDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.myRemoteLastUploadedDateColumn, rowIndex, realmGet$myRemoteLastUploadedDate.getTime(), false);
            }
            java.util.Date realmGet$fetchedRemoteLastUpdatedDate = object.realmGet$fetchedRemoteLastUpdatedDate();
            if (realmGet$fetchedRemoteLastUpdatedDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.fetchedRemoteLastUpdatedDateColumn, rowIndex, realmGet$fetchedRemoteLastUpdatedDate.getTime(), false);
            }
            java.util.Date realmGet$remoteLastUpdatedDate = object.realmGet$remoteLastUpdatedDate();
            if (realmGet$remoteLastUpdatedDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.remoteLastUpdatedDateColumn, rowIndex, realmGet$remoteLastUpdatedDate.getTime(), false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.mergeableColumn, rowIndex, object.realmGet$mergeable(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.jsonVersionColumn, rowIndex, object.realmGet$jsonVersion(), false);

            java.util.Date realmGet$forceDateToRemove = object.realmGet$forceDateToRemove();
            if (realmGet$forceDateToRemove != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.forceDateToRemoveColumn, rowIndex, realmGet$forceDateToRemove.getTime(), false);
            }

            RealmList<com.bridabex.subtemp.realm.pojos.MeasurementLog> measurementLogsList = object.realmGet$measurementLogs();
            if (measurementLogsList != null) {
                // A new OsList is opened for each object on that object's own row.
                OsList measurementLogsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.measurementLogsColumn);
                for (com.bridabex.subtemp.realm.pojos.MeasurementLog measurementLogsItem : measurementLogsList) {
                    Long cacheitem = cache.get(measurementLogsItem);
                    if (cacheitem == null) {
                        cacheitem = MeasurementLogRealmProxy.insert(realm, measurementLogsItem, cache);
                    }
                    measurementLogsOsList.addRow(cacheitem);
                }
            }

            RealmList<MeasurementLogEntry> dailyMeasurementLogEntriesList = object.realmGet$dailyMeasurementLogEntries();
            if (dailyMeasurementLogEntriesList != null) {
                OsList dailyMeasurementLogEntriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dailyMeasurementLogEntriesColumn);
                for (MeasurementLogEntry dailyMeasurementLogEntriesItem : dailyMeasurementLogEntriesList) {
                    Long cacheitem = cache.get(dailyMeasurementLogEntriesItem);
                    if (cacheitem == null) {
                        cacheitem = MeasurementLogEntryRealmProxy.insert(realm, dailyMeasurementLogEntriesItem, cache);
                    }
                    dailyMeasurementLogEntriesOsList.addRow(cacheitem);
                }
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isRemoteColumn, rowIndex, object.realmGet$isRemote(), false);

            String realmGet$remoteFilePath = object.realmGet$remoteFilePath();
            if (realmGet$remoteFilePath != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.remoteFilePathColumn, rowIndex, realmGet$remoteFilePath, false);
            }
            String realmGet$remoteFileHeaderJson = object.realmGet$remoteFileHeaderJson();
            if (realmGet$remoteFileHeaderJson != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.remoteFileHeaderJsonColumn, rowIndex, realmGet$remoteFileHeaderJson, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFetchedColumn, rowIndex, object.realmGet$isFetched(), false);

            DayLogNote dayLogNoteObj = object.realmGet$dayLogNote();
            if (dayLogNoteObj != null) {
                Long cachedayLogNote = cache.get(dayLogNoteObj);
                if (cachedayLogNote == null) {
                    cachedayLogNote = DayLogNoteRealmProxy.insert(realm, dayLogNoteObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.dayLogNoteColumn, rowIndex, cachedayLogNote, false);
            }

            RealmList<DayLogReview> dayLogReviewsList = object.realmGet$dayLogReviews();
            if (dayLogReviewsList != null) {
                OsList dayLogReviewsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dayLogReviewsColumn);
                for (DayLogReview dayLogReviewsItem : dayLogReviewsList) {
                    Long cacheitem = cache.get(dayLogReviewsItem);
                    if (cacheitem == null) {
                        cacheitem = DayLogReviewRealmProxy.insert(realm, dayLogReviewsItem, cache);
                    }
                    dayLogReviewsOsList.addRow(cacheitem);
                }
            }

        }
    }

    /**
     * Writes object into the row with the same id, creating it if none exists, and sets every
     * column, including nulls, links and lists, so the row ends up matching object field for
     * field. It returns that row's key and caches it. Linked objects go through their own
     * insertOrUpdate with the same cache.
     */
    public static long insertOrUpdate(Realm realm, DayLog object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // No write is made for an object already managed at this path. Its row is taken as it
            // stands.
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(DayLog.class);
        long tableNativePtr = table.getNativePtr();
        DayLogColumnInfo columnInfo = (DayLogColumnInfo) realm.getSchema().getColumnInfo(DayLog.class);
        long pkColumnIndex = columnInfo.idColumn;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
        }
        // Unlike insert, an existing row with this id is reused and overwritten; no duplicate
        // check is made.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before any child is written, so a cycle that leads back to this object reuses
        // rowIndex rather than recursing into it again.
        cache.put(object, rowIndex);
        // Required columns are written the same way as in insert. Only the handling of nullable
        // columns and links differs.
        Table.nativeSetLong(tableNativePtr, columnInfo.timeZoneOffsetColumn, rowIndex, object.realmGet$timeZoneOffset(), false);

        java.util.Date realmGet$day = object.realmGet$day();
        if (realmGet$day != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dayColumn, rowIndex, realmGet$day.getTime(), false);
        } else {
            // Nulls are written explicitly here, unlike in insert, because a reused row may still
            // hold an older value in this column.
            Table.nativeSetNull(tableNativePtr, columnInfo.dayColumn, rowIndex, false);
        }
        String realmGet$dayString = object.realmGet$dayString();
        if (realmGet$dayString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dayStringColumn, rowIndex, realmGet$dayString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dayStringColumn, rowIndex, false);
        }

        Store storeObj = object.realmGet$store();
        if (storeObj != null) {
            Long cachestore = cache.get(storeObj);
            if (cachestore == null) {
                cachestore = StoreRealmProxy.insertOrUpdate(realm, storeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.storeColumn, rowIndex, cachestore, false);
        } else {
            // Clearing the link matters for a reused row, which may still link to an older object.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.storeColumn, rowIndex);
        }

        TimeSchedule timeScheduleObj = object.realmGet$timeSchedule();
        if (timeScheduleObj != null) {
            Long cachetimeSchedule = cache.get(timeScheduleObj);
            if (cachetimeSchedule == null) {
                cachetimeSchedule = TimeScheduleRealmProxy.insertOrUpdate(realm, timeScheduleObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.timeScheduleColumn, rowIndex, cachetimeSchedule, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.timeScheduleColumn, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.timeIntervalsMaskColumn, rowIndex, object.realmGet$TimeIntervalsMask(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.cachedMeasurementsCountColumn, rowIndex, object.realmGet$cachedMeasurementsCount(), false);

        java.util.Date realmGet$lastUpdatedDate = object.realmGet$lastUpdatedDate();
        if (realmGet$lastUpdatedDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUpdatedDateColumn, rowIndex, realmGet$lastUpdatedDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastUpdatedDateColumn, rowIndex, false);
        }
        java.util.Date realmGet$lastUploadedDate = object.realmGet$lastUploadedDate();
        if (realmGet$lastUploadedDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUploadedDateColumn, rowIndex, realmGet$lastUploadedDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastUploadedDateColumn, rowIndex, false);
        }
        java.util.Date realmGet$myRemoteLastUploadedDate = object.realmGet$myRemoteLastUploadedDate();
        if (realmGet$myRemoteLastUploadedDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.myRemoteLastUploadedDateColumn, rowIndex, realmGet$myRemoteLastUploadedDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.myRemoteLastUploadedDateColumn, rowIndex, false);
        }
        java.util.Date realmGet$fetchedRemoteLastUpdatedDate = object.realmGet$fetchedRemoteLastUpdatedDate();
        if (realmGet$fetchedRemoteLastUpdatedDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.fetchedRemoteLastUpdatedDateColumn, rowIndex, realmGet$fetchedRemoteLastUpdatedDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fetchedRemoteLastUpdatedDateColumn, rowIndex, false);
        }
        java.util.Date realmGet$remoteLastUpdatedDate = object.realmGet$remoteLastUpdatedDate();
        if (realmGet$remoteLastUpdatedDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.remoteLastUpdatedDateColumn, rowIndex, realmGet$remoteLastUpdatedDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.remoteLastUpdatedDateColumn, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mergeableColumn, rowIndex, object.realmGet$mergeable(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.jsonVersionColumn, rowIndex, object.realmGet$jsonVersion(), false);

        java.util.Date realmGet$forceDateToRemove = object.realmGet$forceDateToRemove();
        if (realmGet$forceDateToRemove != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.forceDateToRemoveColumn, rowIndex, realmGet$forceDateToRemove.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.forceDateToRemoveColumn, rowIndex, false);
        }

        // The list is changed in place with setRow when the sizes match; otherwise it is emptied
        // and rebuilt. A null source list leaves it empty. Example: a stored list of 4 and a
        // source of 4 give 4 setRow calls, while a source of 5 gives removeAll and 5 addRow calls.
        OsList measurementLogsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.measurementLogsColumn);
        RealmList<com.bridabex.subtemp.realm.pojos.MeasurementLog> measurementLogsList = object.realmGet$measurementLogs();
        if (measurementLogsList != null && measurementLogsList.size() == measurementLogsOsList.size()) {
            int objects = measurementLogsList.size();
            for (int i = 0; i < objects; i++) {
                com.bridabex.subtemp.realm.pojos.MeasurementLog measurementLogsItem = measurementLogsList.get(i);
                Long cacheItemIndex = cache.get(measurementLogsItem);
                if (cacheItemIndex == null) {
                    // A list item not yet handled in this call is inserted or updated by its own
                    // id, and its row key is cached for later references.
                    cacheItemIndex = MeasurementLogRealmProxy.insertOrUpdate(realm, measurementLogsItem, cache);
                }
                // setRow overwrites slot i in place, so the list keeps its length.
                measurementLogsOsList.setRow(i, cacheItemIndex);
            }
        } else {
            measurementLogsOsList.removeAll();
            if (measurementLogsList != null) {
                for (com.bridabex.subtemp.realm.pojos.MeasurementLog measurementLogsItem : measurementLogsList) {
                    Long cacheItemIndex = cache.get(measurementLogsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = MeasurementLogRealmProxy.insertOrUpdate(realm, measurementLogsItem, cache);
                    }
                    measurementLogsOsList.addRow(cacheItemIndex);
                }
            }
        }

        // Same in-place or rebuild rule as measurementLogs. Example: a stored list of 3 and a null
        // source take the removeAll branch and leave the list empty.
        OsList dailyMeasurementLogEntriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dailyMeasurementLogEntriesColumn);
        RealmList<MeasurementLogEntry> dailyMeasurementLogEntriesList = object.realmGet$dailyMeasurementLogEntries();
        if (dailyMeasurementLogEntriesList != null && dailyMeasurementLogEntriesList.size() == dailyMeasurementLogEntriesOsList.size()) {
            int objects = dailyMeasurementLogEntriesList.size();
            for (int i = 0; i < objects; i++) {
                MeasurementLogEntry dailyMeasurementLogEntriesItem = dailyMeasurementLogEntriesList.get(i);
                Long cacheItemIndex = cache.get(dailyMeasurementLogEntriesItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = MeasurementLogEntryRealmProxy.insertOrUpdate(realm, dailyMeasurementLogEntriesItem, cache);
                }
                dailyMeasurementLogEntriesOsList.setRow(i, cacheItemIndex);
            }
        } else {
            dailyMeasurementLogEntriesOsList.removeAll();
            if (dailyMeasurementLogEntriesList != null) {
                for (MeasurementLogEntry dailyMeasurementLogEntriesItem : dailyMeasurementLogEntriesList) {
                    Long cacheItemIndex = cache.get(dailyMeasurementLogEntriesItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = MeasurementLogEntryRealmProxy.insertOrUpdate(realm, dailyMeasurementLogEntriesItem, cache);
                    }
                    dailyMeasurementLogEntriesOsList.addRow(cacheItemIndex);
                }
            }
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isRemoteColumn, rowIndex, object.realmGet$isRemote(), false);

        String realmGet$remoteFilePath = object.realmGet$remoteFilePath();
        if (realmGet$remoteFilePath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remoteFilePathColumn, rowIndex, realmGet$remoteFilePath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.remoteFilePathColumn, rowIndex, false);
        }
        String realmGet$remoteFileHeaderJson = object.realmGet$remoteFileHeaderJson();
        if (realmGet$remoteFileHeaderJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remoteFileHeaderJsonColumn, rowIndex, realmGet$remoteFileHeaderJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.remoteFileHeaderJsonColumn, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFetchedColumn, rowIndex, object.realmGet$isFetched(), false);

        DayLogNote dayLogNoteObj = object.realmGet$dayLogNote();
        if (dayLogNoteObj != null) {
            Long cachedayLogNote = cache.get(dayLogNoteObj);
            if (cachedayLogNote == null) {
                cachedayLogNote = DayLogNoteRealmProxy.insertOrUpdate(realm, dayLogNoteObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.dayLogNoteColumn, rowIndex, cachedayLogNote, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.dayLogNoteColumn, rowIndex);
        }

        OsList dayLogReviewsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dayLogReviewsColumn);
        RealmList<DayLogReview> dayLogReviewsList = object.realmGet$dayLogReviews();
        if (dayLogReviewsList != null && dayLogReviewsList.size() == dayLogReviewsOsList.size()) {
            int objects = dayLogReviewsList.size();
            for (int i = 0; i < objects; i++) {
                DayLogReview dayLogReviewsItem = dayLogReviewsList.get(i);
                Long cacheItemIndex = cache.get(dayLogReviewsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = DayLogReviewRealmProxy.insertOrUpdate(realm, dayLogReviewsItem, cache);
                }
                dayLogReviewsOsList.setRow(i, cacheItemIndex);
            }
        } else {
            dayLogReviewsOsList.removeAll();
            if (dayLogReviewsList != null) {
                for (DayLogReview dayLogReviewsItem : dayLogReviewsList) {
                    Long cacheItemIndex = cache.get(dayLogReviewsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = DayLogReviewRealmProxy.insertOrUpdate(realm, dayLogReviewsItem, cache);
                    }
                    dayLogReviewsOsList.addRow(cacheItemIndex);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Runs the insertOrUpdate steps for each DayLog from the iterator, with one shared cache and a
     * single lookup of table and column info. Example: elements p and q with the same id, where q
     * is not already a cache key, both write to one row, and the values of q are the ones that
     * remain.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DayLog.class);
        long tableNativePtr = table.getNativePtr();
        DayLogColumnInfo columnInfo = (DayLogColumnInfo) realm.getSchema().getColumnInfo(DayLog.class);
        long pkColumnIndex = columnInfo.idColumn;
        DayLog object = null;
        while (objects.hasNext()) {
            object = (DayLog) objects.next();
            // Objects already in the cache were written earlier in this batch and are skipped, so
            // each object is written at most once per call.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
            }
            // As in the single-object version, an existing row is overwritten rather than
            // rejected.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            // Unlike insert, a row found by id is cached and then fully overwritten with this
            // object's values.
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.timeZoneOffsetColumn, rowIndex, object.realmGet$timeZoneOffset(), false);

            java.util.Date realmGet$day = object.realmGet$day();
            if (realmGet$day != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.dayColumn, rowIndex, realmGet$day.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.dayColumn, rowIndex, false);
            }
            String realmGet$dayString = object.realmGet$dayString();
            if (realmGet$dayString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.dayStringColumn, rowIndex, realmGet$dayString, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.dayStringColumn, rowIndex, false);
            }

            Store storeObj = object.realmGet$store();
            if (storeObj != null) {
                Long cachestore = cache.get(storeObj);
                if (cachestore == null) {
                    cachestore = StoreRealmProxy.insertOrUpdate(realm, storeObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.storeColumn, rowIndex, cachestore, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.storeColumn, rowIndex);
            }

            TimeSchedule timeScheduleObj = object.realmGet$timeSchedule();
            if (timeScheduleObj != null) {
                Long cachetimeSchedule = cache.get(timeScheduleObj);
                if (cachetimeSchedule == null) {
                    cachetimeSchedule = TimeScheduleRealmProxy.insertOrUpdate(realm, timeScheduleObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.timeScheduleColumn, rowIndex, cachetimeSchedule, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.timeScheduleColumn, rowIndex);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.timeIntervalsMaskColumn, rowIndex, object.realmGet$TimeIntervalsMask(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.cachedMeasurementsCountColumn, rowIndex, object.realmGet$cachedMeasurementsCount(), false);

            java.util.Date realmGet$lastUpdatedDate = object.realmGet$lastUpdatedDate();
            if (realmGet$lastUpdatedDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUpdatedDateColumn, rowIndex, realmGet$lastUpdatedDate.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lastUpdatedDateColumn, rowIndex, false);
            }
            java.util.Date realmGet$lastUploadedDate = object.realmGet$lastUploadedDate();
            if (realmGet$lastUploadedDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUploadedDateColumn, rowIndex, realmGet$lastUploadedDate.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lastUploadedDateColumn, rowIndex, false);
            }
            java.util.Date realmGet$myRemoteLastUploadedDate = object.realmGet$myRemoteLastUploadedDate();
            if (realmGet$myRemoteLastUploadedDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.myRemoteLastUploadedDateColumn, rowIndex, realmGet$myRemoteLastUploadedDate.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.myRemoteLastUploadedDateColumn, rowIndex, false);
            }
            java.util.Date realmGet$fetchedRemoteLastUpdatedDate = object.realmGet$fetchedRemoteLastUpdatedDate();
            if (realmGet$fetchedRemoteLastUpdatedDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.fetchedRemoteLastUpdatedDateColumn, rowIndex, realmGet$fetchedRemoteLastUpdatedDate.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.fetchedRemoteLastUpdatedDateColumn, rowIndex, false);
            }
            java.util.Date realmGet$remoteLastUpdatedDate = object.realmGet$remoteLastUpdatedDate();
            if (realmGet$remoteLastUpdatedDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.remoteLastUpdatedDateColumn, rowIndex, realmGet$remoteLastUpdatedDate.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.remoteLastUpdatedDateColumn, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.mergeableColumn, rowIndex, object.realmGet$mergeable(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.jsonVersionColumn, rowIndex, object.realmGet$jsonVersion(), false);

            java.util.Date realmGet$forceDateToRemove = object.realmGet$forceDateToRemove();
            if (realmGet$forceDateToRemove != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.forceDateToRemoveColumn, rowIndex, realmGet$forceDateToRemove.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.forceDateToRemoveColumn, rowIndex, false);
            }

            // The same in-place or rebuild rule as the single-object version applies to every
            // object in the batch.
            OsList measurementLogsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.measurementLogsColumn);
            RealmList<com.bridabex.subtemp.realm.pojos.MeasurementLog> measurementLogsList = object.realmGet$measurementLogs();
            if (measurementLogsList != null && measurementLogsList.size() == measurementLogsOsList.size()) {
                // The count is named objectCount here because objects already names the iterator
                // parameter of this method.
                int objectCount = measurementLogsList.size();
                for (int i = 0; i < objectCount; i++) {
                    com.bridabex.subtemp.realm.pojos.MeasurementLog measurementLogsItem = measurementLogsList.get(i);
                    Long cacheItemIndex = cache.get(measurementLogsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = MeasurementLogRealmProxy.insertOrUpdate(realm, measurementLogsItem, cache);
                    }
                    measurementLogsOsList.setRow(i, cacheItemIndex);
                }
            } else {
                measurementLogsOsList.removeAll();
                if (measurementLogsList != null) {
                    for (com.bridabex.subtemp.realm.pojos.MeasurementLog measurementLogsItem : measurementLogsList) {
                        Long cacheItemIndex = cache.get(measurementLogsItem);
                        if (cacheItemIndex == null) {
                            cacheItemIndex = MeasurementLogRealmProxy.insertOrUpdate(realm, measurementLogsItem, cache);
                        }
                        measurementLogsOsList.addRow(cacheItemIndex);
                    }
                }
            }

            OsList dailyMeasurementLogEntriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dailyMeasurementLogEntriesColumn);
            RealmList<MeasurementLogEntry> dailyMeasurementLogEntriesList = object.realmGet$dailyMeasurementLogEntries();
            if (dailyMeasurementLogEntriesList != null && dailyMeasurementLogEntriesList.size() == dailyMeasurementLogEntriesOsList.size()) {
                int objectCount = dailyMeasurementLogEntriesList.size();
                for (int i = 0; i < objectCount; i++) {
                    MeasurementLogEntry dailyMeasurementLogEntriesItem = dailyMeasurementLogEntriesList.get(i);
                    Long cacheItemIndex = cache.get(dailyMeasurementLogEntriesItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = MeasurementLogEntryRealmProxy.insertOrUpdate(realm, dailyMeasurementLogEntriesItem, cache);
                    }
                    dailyMeasurementLogEntriesOsList.setRow(i, cacheItemIndex);
                }
            } else {
                dailyMeasurementLogEntriesOsList.removeAll();
                if (dailyMeasurementLogEntriesList != null) {
                    for (MeasurementLogEntry dailyMeasurementLogEntriesItem : dailyMeasurementLogEntriesList) {
                        Long cacheItemIndex = cache.get(dailyMeasurementLogEntriesItem);
                        if (cacheItemIndex == null) {
                            cacheItemIndex = MeasurementLogEntryRealmProxy.insertOrUpdate(realm, dailyMeasurementLogEntriesItem, cache);
                        }
                        dailyMeasurementLogEntriesOsList.addRow(cacheItemIndex);
                    }
                }
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isRemoteColumn, rowIndex, object.realmGet$isRemote(), false);

            String realmGet$remoteFilePath = object.realmGet$remoteFilePath();
            if (realmGet$remoteFilePath != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.remoteFilePathColumn, rowIndex, realmGet$remoteFilePath, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.remoteFilePathColumn, rowIndex, false);
            }
            String realmGet$remoteFileHeaderJson = object.realmGet$remoteFileHeaderJson();
            if (realmGet$remoteFileHeaderJson != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.remoteFileHeaderJsonColumn, rowIndex, realmGet$remoteFileHeaderJson, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.remoteFileHeaderJsonColumn, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFetchedColumn, rowIndex, object.realmGet$isFetched(), false);

            DayLogNote dayLogNoteObj = object.realmGet$dayLogNote();
            if (dayLogNoteObj != null) {
                Long cachedayLogNote = cache.get(dayLogNoteObj);
                if (cachedayLogNote == null) {
                    cachedayLogNote = DayLogNoteRealmProxy.insertOrUpdate(realm, dayLogNoteObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.dayLogNoteColumn, rowIndex, cachedayLogNote, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.dayLogNoteColumn, rowIndex);
            }

            OsList dayLogReviewsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dayLogReviewsColumn);
            RealmList<DayLogReview> dayLogReviewsList = object.realmGet$dayLogReviews();
            if (dayLogReviewsList != null && dayLogReviewsList.size() == dayLogReviewsOsList.size()) {
                int objectCount = dayLogReviewsList.size();
                for (int i = 0; i < objectCount; i++) {
                    DayLogReview dayLogReviewsItem = dayLogReviewsList.get(i);
                    Long cacheItemIndex = cache.get(dayLogReviewsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = DayLogReviewRealmProxy.insertOrUpdate(realm, dayLogReviewsItem, cache);
                    }
                    dayLogReviewsOsList.setRow(i, cacheItemIndex);
                }
            } else {
                dayLogReviewsOsList.removeAll();
                if (dayLogReviewsList != null) {
                    for (DayLogReview dayLogReviewsItem : dayLogReviewsList) {
                        Long cacheItemIndex = cache.get(dayLogReviewsItem);
                        if (cacheItemIndex == null) {
                            cacheItemIndex = DayLogReviewRealmProxy.insertOrUpdate(realm, dayLogReviewsItem, cache);
                        }
                        dayLogReviewsOsList.addRow(cacheItemIndex);
                    }
                }
            }

        }
    }

    /**
     * Builds an unmanaged DayLog that holds the values of a managed one. Links are requested from
     * their own classes at currentDepth + 1, and lists are filled only while currentDepth is below
     * maxDepth. Example: with currentDepth 0 and maxDepth 0, the scalar fields are copied, the
     * three lists are set to null, and each link is requested from its class at depth 1.
     */
    public static DayLog createDetachedCopy(DayLog realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past maxDepth nothing is copied and the caller receives null. A null source also gives
        // null, so a missing link stays missing in the copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache is keyed by the managed source object and passed on to the linked classes'
        // createDetachedCopy calls, so an object reached twice through that shared cache maps to
        // one unmanaged copy.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DayLog unmanagedObject;
        if (cachedObject == null) {
            // The copy is a plain DayLog made with new DayLog(), not a DayLogRealmProxy. This
            // class's equals, hashCode, toString and its rule against changing id therefore do not
            // apply to it.
            unmanagedObject = new DayLog();
            // The cache entry is stored before any field is copied. A cycle through links or lists
            // that returns to this object gets the same unmanaged instance back instead of
            // recursing forever.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached copy; refill it when it is reached at a smaller depth.
            if (currentDepth >= cachedObject.minDepth) {
                // currentDepth >= minDepth means this visit is no shallower than one already made,
                // so the cached copy already holds everything this visit could add.
                return (DayLog) cachedObject.object;
            }
            unmanagedObject = (DayLog) cachedObject.object;
            // Lowering minDepth records the shallower visit, so a later visit at this depth or
            // deeper returns early. Example: with maxDepth 2, an object first reached at depth 2
            // gets null lists. Reached again at depth 1, it is refilled and its lists are copied
            // one level further. A third visit at depth 1 or 2 returns the cached copy as it is.
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        DayLog unmanagedCopy = unmanagedObject;
        DayLog realmSource = realmObject;

        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$timeZoneOffset(realmSource.realmGet$timeZoneOffset());
        unmanagedCopy.realmSet$day(realmSource.realmGet$day());
        unmanagedCopy.realmSet$dayString(realmSource.realmGet$dayString());

        // Deep copy of store
        unmanagedCopy.realmSet$store(StoreRealmProxy.createDetachedCopy(realmSource.realmGet$store(), currentDepth + 1, maxDepth, cache));

        // Deep copy of timeSchedule
        unmanagedCopy.realmSet$timeSchedule(TimeScheduleRealmProxy.createDetachedCopy(realmSource.realmGet$timeSchedule(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$TimeIntervalsMask(realmSource.realmGet$TimeIntervalsMask());
        unmanagedCopy.realmSet$cachedMeasurementsCount(realmSource.realmGet$cachedMeasurementsCount());
        unmanagedCopy.realmSet$lastUpdatedDate(realmSource.realmGet$lastUpdatedDate());
        unmanagedCopy.realmSet$lastUploadedDate(realmSource.realmGet$lastUploadedDate());
        unmanagedCopy.realmSet$myRemoteLastUploadedDate(realmSource.realmGet$myRemoteLastUploadedDate());
        unmanagedCopy.realmSet$fetchedRemoteLastUpdatedDate(realmSource.realmGet$fetchedRemoteLastUpdatedDate());
        unmanagedCopy.realmSet$remoteLastUpdatedDate(realmSource.realmGet$remoteLastUpdatedDate());
        unmanagedCopy.realmSet$mergeable(realmSource.realmGet$mergeable());
        unmanagedCopy.realmSet$jsonVersion(realmSource.realmGet$jsonVersion());
        unmanagedCopy.realmSet$forceDateToRemove(realmSource.realmGet$forceDateToRemove());

        // Deep copy of measurementLogs
        if (currentDepth == maxDepth) {
            // At the depth limit a list is set to null rather than to an empty list. In a copy,
            // null marks a list that was not loaded, while an empty list means the stored list was
            // empty.
            unmanagedCopy.realmSet$measurementLogs(null);
        } else {
            RealmList<com.bridabex.subtemp.realm.pojos.MeasurementLog> managedmeasurementLogsList = realmSource.realmGet$measurementLogs();
            RealmList<com.bridabex.subtemp.realm.pojos.MeasurementLog> unmanagedmeasurementLogsList = new RealmList<com.bridabex.subtemp.realm.pojos.MeasurementLog>();
            // The new list is attached before it is filled, so a cycle that reaches this object
            // again during the loop finds the list already in place.
            unmanagedCopy.realmSet$measurementLogs(unmanagedmeasurementLogsList);
            int nextDepth = currentDepth + 1;
            // The managed list's size is read once before the loop.
            int size = managedmeasurementLogsList.size();
            for (int i = 0; i < size; i++) {
                // nextDepth never exceeds maxDepth here, because this branch runs only when
                // currentDepth is below maxDepth.
                com.bridabex.subtemp.realm.pojos.MeasurementLog item = MeasurementLogRealmProxy.createDetachedCopy(managedmeasurementLogsList.get(i), nextDepth, maxDepth, cache);
                unmanagedmeasurementLogsList.add(item);
            }
        }

        // Deep copy of dailyMeasurementLogEntries
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$dailyMeasurementLogEntries(null);
        } else {
            RealmList<MeasurementLogEntry> manageddailyMeasurementLogEntriesList = realmSource.realmGet$dailyMeasurementLogEntries();
            RealmList<MeasurementLogEntry> unmanageddailyMeasurementLogEntriesList = new RealmList<MeasurementLogEntry>();
            unmanagedCopy.realmSet$dailyMeasurementLogEntries(unmanageddailyMeasurementLogEntriesList);
            int nextDepth = currentDepth + 1;
            int size = manageddailyMeasurementLogEntriesList.size();
            for (int i = 0; i < size; i++) {
                MeasurementLogEntry item = MeasurementLogEntryRealmProxy.createDetachedCopy(manageddailyMeasurementLogEntriesList.get(i), nextDepth, maxDepth, cache);
                unmanageddailyMeasurementLogEntriesList.add(item);
            }
        }
        unmanagedCopy.realmSet$isRemote(realmSource.realmGet$isRemote());
        unmanagedCopy.realmSet$remoteFilePath(realmSource.realmGet$remoteFilePath());
        unmanagedCopy.realmSet$remoteFileHeaderJson(realmSource.realmGet$remoteFileHeaderJson());
        unmanagedCopy.realmSet$isFetched(realmSource.realmGet$isFetched());

        // Deep copy of dayLogNote
        unmanagedCopy.realmSet$dayLogNote(DayLogNoteRealmProxy.createDetachedCopy(realmSource.realmGet$dayLogNote(), currentDepth + 1, maxDepth, cache));

        // Deep copy of dayLogReviews
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$dayLogReviews(null);
        } else {
            RealmList<DayLogReview> manageddayLogReviewsList = realmSource.realmGet$dayLogReviews();
            RealmList<DayLogReview> unmanageddayLogReviewsList = new RealmList<DayLogReview>();
            unmanagedCopy.realmSet$dayLogReviews(unmanageddayLogReviewsList);
            int nextDepth = currentDepth + 1;
            int size = manageddayLogReviewsList.size();
            for (int i = 0; i < size; i++) {
                DayLogReview item = DayLogReviewRealmProxy.createDetachedCopy(manageddayLogReviewsList.get(i), nextDepth, maxDepth, cache);
                unmanageddayLogReviewsList.add(item);
            }
        }

        // The refill path returns the same instance, so every reference already handed out sees
        // the refilled fields.
        return unmanagedObject;
    }

    /**
     * Builds a one-line summary by calling each getter after the validity test. Dates print with
     * Date.toString, links print only their class name, and lists print only their size.
     */
    @Override
    public String toString() {
        // An invalid object cannot be read, so only a fixed text is returned.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The output is DayLog = proxy[ followed by one {name:value} group per property in schema
        // order, separated by commas, and a closing ].
        StringBuilder stringBuilder = new StringBuilder("DayLog = proxy[");
        stringBuilder.append("{id:");
        // For a non-null id the getter is called twice, once for the test and once for the value,
        // and each call reads the row.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeZoneOffset:");
        stringBuilder.append(realmGet$timeZoneOffset());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{day:");
        stringBuilder.append(realmGet$day() != null ? realmGet$day() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dayString:");
        stringBuilder.append(realmGet$dayString() != null ? realmGet$dayString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{store:");
        // Linked objects are shown by class name only, so printing does not descend into their
        // fields.
        stringBuilder.append(realmGet$store() != null ? "Store" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeSchedule:");
        stringBuilder.append(realmGet$timeSchedule() != null ? "TimeSchedule" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{TimeIntervalsMask:");
        stringBuilder.append(realmGet$TimeIntervalsMask());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cachedMeasurementsCount:");
        stringBuilder.append(realmGet$cachedMeasurementsCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastUpdatedDate:");
        stringBuilder.append(realmGet$lastUpdatedDate() != null ? realmGet$lastUpdatedDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastUploadedDate:");
        stringBuilder.append(realmGet$lastUploadedDate() != null ? realmGet$lastUploadedDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{myRemoteLastUploadedDate:");
        stringBuilder.append(realmGet$myRemoteLastUploadedDate() != null ? realmGet$myRemoteLastUploadedDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fetchedRemoteLastUpdatedDate:");
        stringBuilder.append(realmGet$fetchedRemoteLastUpdatedDate() != null ? realmGet$fetchedRemoteLastUpdatedDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remoteLastUpdatedDate:");
        stringBuilder.append(realmGet$remoteLastUpdatedDate() != null ? realmGet$remoteLastUpdatedDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mergeable:");
        stringBuilder.append(realmGet$mergeable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{jsonVersion:");
        stringBuilder.append(realmGet$jsonVersion());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{forceDateToRemove:");
        stringBuilder.append(realmGet$forceDateToRemove() != null ? realmGet$forceDateToRemove() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{measurementLogs:");
        // Lists are shown by size only; their items are not printed.
        stringBuilder.append("RealmList<MeasurementLog>[").append(realmGet$measurementLogs().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dailyMeasurementLogEntries:");
        stringBuilder.append("RealmList<MeasurementLogEntry>[").append(realmGet$dailyMeasurementLogEntries().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRemote:");
        stringBuilder.append(realmGet$isRemote());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remoteFilePath:");
        stringBuilder.append(realmGet$remoteFilePath() != null ? realmGet$remoteFilePath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remoteFileHeaderJson:");
        stringBuilder.append(realmGet$remoteFileHeaderJson() != null ? realmGet$remoteFileHeaderJson() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFetched:");
        stringBuilder.append(realmGet$isFetched());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dayLogNote:");
        stringBuilder.append(realmGet$dayLogNote() != null ? "DayLogNote" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dayLogReviews:");
        stringBuilder.append("RealmList<DayLogReview>[").append(realmGet$dayLogReviews().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // This is null until realm$injectObjectContext has run.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash uses only the path, table name and object key, all of which equals also
        // compares, so equal objects always share a hash.
        String realmName = proxyState.getRealm$realm().getPath();
        // The table name comes through the row, so proxies with the same realm path and key but
        // different tables hash differently.
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // The result starts at 17, and each part is folded in as 31 * result + part.
        int result = 17;
        // Example: with a null path and a null table name, the first two steps give 31 * 17 = 527
        // and then 31 * 527 = 16337, before the key is folded in.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit key is folded into 32 bits by xor with its upper half. Example: key 5
        // contributes 5, while key 2^32 + 1 gives (2^32 + 1) ^ 1 = 2^32, whose low 32 bits are 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Compares identity first, then class, realm path, frozen state, realm version, table name and
     * object key, and returns false at the first difference.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means only another DayLogRealmProxy can be equal. An unmanaged DayLog with
        // the same id never is.
        if (o == null || getClass() != o.getClass()) return false;

        // The cast cannot fail, because the class comparison above has already matched.
        DayLogRealmProxy aDayLog = (DayLogRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aDayLog.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Two null paths count as equal here, which matches the null handling of the path in
        // hashCode.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Objects from a frozen and a live realm, or from realms at different versions, are
        // unequal even when they point at the same row.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDayLog.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The same path, frozen state, version, table and object key mean the same row.
        return proxyState.getRow$realm().getObjectKey() == aDayLog.proxyState.getRow$realm().getObjectKey();

    }
}
