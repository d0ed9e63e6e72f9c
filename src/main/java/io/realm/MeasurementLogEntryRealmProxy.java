/*
 * Maps the MeasurementLogEntry model onto a Realm table row: each realmGet$/realmSet$ accessor
 * reads or writes one column of the row held by proxyState, using column keys that
 * MeasurementLogEntryColumnInfo looks up once by property name. Static helpers move unmanaged
 * objects into the database (copyOrUpdate, which picks update or copy, plus insert and
 * insertOrUpdate) and back out (createDetachedCopy). Each helper resolves the MeasurementProgram
 * link and the MeasurementSession list through the matching proxies, sharing one cache map across
 * the whole call so an object reached twice is written or copied once. The id column is the
 * primary key; a lookup by id decides whether a row is created, updated or rejected, and after
 * construction id cannot be reassigned. A proxy is only built while the thread-local
 * BaseRealm.objectContext holds the realm, row and column info, which realm$injectObjectContext
 * copies into proxyState.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.DayLog;
import com.bridabex.subtemp.realm.pojos.MeasurementLog;
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry;
import com.bridabex.subtemp.realm.pojos.MeasurementProgram;
import com.bridabex.subtemp.realm.pojos.MeasurementSession;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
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
 * Managed view of one MeasurementLogEntry row: it overrides every accessor of the model so reads
 * and writes go to the database instead of Java fields, and it adds the two backlink collections
 * measurementLogs and dayLogs, which exist only as queries over other tables.
 */
public class MeasurementLogEntryRealmProxy extends MeasurementLogEntry
    implements RealmObjectProxy {

    /**
     * Column keys for the MeasurementLogEntry table, resolved by name from the schema the realm
     * actually opened. Every accessor and static writer in the outer class indexes rows through
     * these fields, so they must match the table the row belongs to.
     */
    static final class MeasurementLogEntryColumnInfo extends ColumnInfo {
        /**
         * Each of these fields holds the key that addColumnDetails returned for the property of
         * the same name; the values only make sense for the schema they were read from and are not
         * fixed positions.
         */
        long idIndex;
        long itemNameIndex;
        long itemImageNameIndex;
        long itemCategoryIndex;
        long itemKeyIndex;
        long ingKeyIndex;
        long containerKeyIndex;
        long containerNameIndex;
        long measurementProgramIndex;
        long measurementSessionsIndex;
        long lastUpdatedDateIndex;
        long dayLogIdIndex;
        long measurementLogIdIndex;
        long taskMetaKeyIndex;
        long isMultipleOccurrencesIndex;
        long minimumOccurrencesIndex;
        long taskDisplayOrderIndex;
        long sectionDisplayOrderIndex;
        long categoryKeyIndex;
        long sectionKeyIndex;
        long isRequiredIndex;

        /**
         * Fills every key field by looking each property up in the MeasurementLogEntry object
         * schema, then registers the two backlink properties so they can be queried by name like
         * ordinary fields.
         */
        MeasurementLogEntryColumnInfo(OsSchemaInfo schemaInfo) {
            // 21 is the number of persisted columns registered below, from id through isRequired;
            // the two backlinks are added separately and are not part of this count.
            super(21);
            // Looks up the object schema under the class name MeasurementLogEntry; every
            // addColumnDetails call after it resolves a column inside that one schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MeasurementLogEntry");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.itemNameIndex = addColumnDetails("itemName", "itemName", objectSchemaInfo);
            this.itemImageNameIndex = addColumnDetails("itemImageName", "itemImageName", objectSchemaInfo);
            this.itemCategoryIndex = addColumnDetails("itemCategory", "itemCategory", objectSchemaInfo);
            this.itemKeyIndex = addColumnDetails("itemKey", "itemKey", objectSchemaInfo);
            this.ingKeyIndex = addColumnDetails("ingKey", "ingKey", objectSchemaInfo);
            this.containerKeyIndex = addColumnDetails("containerKey", "containerKey", objectSchemaInfo);
            this.containerNameIndex = addColumnDetails("containerName", "containerName", objectSchemaInfo);
            this.measurementProgramIndex = addColumnDetails("measurementProgram", "measurementProgram", objectSchemaInfo);
            this.measurementSessionsIndex = addColumnDetails("measurementSessions", "measurementSessions", objectSchemaInfo);
            this.lastUpdatedDateIndex = addColumnDetails("lastUpdatedDate", "lastUpdatedDate", objectSchemaInfo);
            this.dayLogIdIndex = addColumnDetails("dayLogId", "dayLogId", objectSchemaInfo);
            this.measurementLogIdIndex = addColumnDetails("measurementLogId", "measurementLogId", objectSchemaInfo);
            this.taskMetaKeyIndex = addColumnDetails("taskMetaKey", "taskMetaKey", objectSchemaInfo);
            this.isMultipleOccurrencesIndex = addColumnDetails("isMultipleOccurrences", "isMultipleOccurrences", objectSchemaInfo);
            this.minimumOccurrencesIndex = addColumnDetails("minimumOccurrences", "minimumOccurrences", objectSchemaInfo);
            this.taskDisplayOrderIndex = addColumnDetails("taskDisplayOrder", "taskDisplayOrder", objectSchemaInfo);
            this.sectionDisplayOrderIndex = addColumnDetails("sectionDisplayOrder", "sectionDisplayOrder", objectSchemaInfo);
            this.categoryKeyIndex = addColumnDetails("categoryKey", "categoryKey", objectSchemaInfo);
            this.sectionKeyIndex = addColumnDetails("sectionKey", "sectionKey", objectSchemaInfo);
            this.isRequiredIndex = addColumnDetails("isRequired", "isRequired", objectSchemaInfo);
            // Declares measurementLogs as the set of MeasurementLog objects whose
            // measurementLogEntries list points at this row, and dayLogs the same for
            // DayLog.dailyMeasurementLogEntries; nothing is stored on this row for either.
            addBacklinkDetails(schemaInfo, "measurementLogs", "MeasurementLog", "measurementLogEntries");
            addBacklinkDetails(schemaInfo, "dayLogs", "DayLog", "dailyMeasurementLogEntries");
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MeasurementLogEntryColumnInfo src = (MeasurementLogEntryColumnInfo) rawSrc;
            final MeasurementLogEntryColumnInfo dst = (MeasurementLogEntryColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.itemNameIndex = src.itemNameIndex;
            dst.itemImageNameIndex = src.itemImageNameIndex;
            dst.itemCategoryIndex = src.itemCategoryIndex;
            dst.itemKeyIndex = src.itemKeyIndex;
            dst.ingKeyIndex = src.ingKeyIndex;
            dst.containerKeyIndex = src.containerKeyIndex;
            dst.containerNameIndex = src.containerNameIndex;
            dst.measurementProgramIndex = src.measurementProgramIndex;
            dst.measurementSessionsIndex = src.measurementSessionsIndex;
            dst.lastUpdatedDateIndex = src.lastUpdatedDateIndex;
            dst.dayLogIdIndex = src.dayLogIdIndex;
            dst.measurementLogIdIndex = src.measurementLogIdIndex;
            dst.taskMetaKeyIndex = src.taskMetaKeyIndex;
            dst.isMultipleOccurrencesIndex = src.isMultipleOccurrencesIndex;
            dst.minimumOccurrencesIndex = src.minimumOccurrencesIndex;
            dst.taskDisplayOrderIndex = src.taskDisplayOrderIndex;
            dst.sectionDisplayOrderIndex = src.sectionDisplayOrderIndex;
            dst.categoryKeyIndex = src.categoryKeyIndex;
            dst.sectionKeyIndex = src.sectionKeyIndex;
            dst.isRequiredIndex = src.isRequiredIndex;
        }
    }

    /**
     * Column keys used by every accessor; set only in realm$injectObjectContext, so it is null
     * until that has run.
     */
    private MeasurementLogEntryColumnInfo columnInfo;
    /**
     * Holds the realm, row, default-value flag and excluded fields for this proxy; every accessor
     * reads the row through it, and it tells setters whether the object is still under
     * construction.
     */
    private ProxyState<MeasurementLogEntry> proxyState;
    /**
     * Lazily built wrapper over the native measurementSessions list, created on the first get and
     * returned on every later get so callers share one RealmList instance.
     */
    private RealmList<MeasurementSession> measurementSessionsCache;
    /**
     * Lazily created backlink query results; the first call to realmGet$measurementLogs builds
     * them and later calls reuse them.
     */
    private RealmResults<MeasurementLog> measurementLogsCache;
    private RealmResults<DayLog> dayLogsCache;
    /**
     * Schema description built once when the class loads; getExpectedObjectSchemaInfo hands out
     * this same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * proxyState must already be set here by realm$injectObjectContext, which reads the
     * thread-local context that newProxyInstance and copyOrUpdate fill in before calling new;
     * marking construction finished switches all setters from their construction branch to normal
     * managed writes.
     */
    MeasurementLogEntryRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early keeps a second call from replacing the state of an already attached
        // proxy, so the row and column info set the first time stay in place.
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so the proxy takes the realm and row that the constructing
        // code on this same thread put there just before calling new.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (MeasurementLogEntryColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<MeasurementLogEntry>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(String value) {
        // While the proxy is being built, any field initializer that assigns id lands here and is
        // dropped, because the primary key was already written when the row was created.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed after they have been set.
        proxyState.getRealm$realm().checkIfValid();
        // Outside construction, assigning id always fails with this exception, even when the new
        // value equals the stored one; to change an id the object must be recreated under the new
        // key.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$itemName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.itemNameIndex);
    }

    @Override
    public void realmSet$itemName(String value) {
        if (proxyState.isUnderConstruction()) {
            // When the context was set with acceptDefaultValue false, as newProxyInstance and
            // copyOrUpdate do, values assigned by the model's field initializers are discarded so
            // they cannot overwrite data already in the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Null is written as an explicit null on the column rather than as an empty
                // string, so later reads return null.
                row.getTable().setNull(columnInfo.itemNameIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.itemNameIndex, row.getObjectKey(), value, true);
            return;
        }
        // Only after construction is finished does the setter check the realm and write a normal,
        // non-default value through the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.itemNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.itemNameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$itemImageName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.itemImageNameIndex);
    }

    @Override
    public void realmSet$itemImageName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.itemImageNameIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.itemImageNameIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.itemImageNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.itemImageNameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$itemCategory() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.itemCategoryIndex);
    }

    @Override
    public void realmSet$itemCategory(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.itemCategoryIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.itemCategoryIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.itemCategoryIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.itemCategoryIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$itemKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.itemKeyIndex);
    }

    @Override
    public void realmSet$itemKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.itemKeyIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.itemKeyIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.itemKeyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.itemKeyIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$ingKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ingKeyIndex);
    }

    @Override
    public void realmSet$ingKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ingKeyIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.ingKeyIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ingKeyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ingKeyIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$containerKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.containerKeyIndex);
    }

    @Override
    public void realmSet$containerKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.containerKeyIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.containerKeyIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.containerKeyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.containerKeyIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$containerName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.containerNameIndex);
    }

    @Override
    public void realmSet$containerName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.containerNameIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.containerNameIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.containerNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.containerNameIndex, value);
    }

    @Override
    public MeasurementProgram realmGet$measurementProgram() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.measurementProgramIndex)) {
            return null;
        }
        // The false and empty list build the linked proxy with defaults ignored and no excluded
        // fields, so loading it does not rewrite its columns.
        return proxyState.getRealm$realm().get(MeasurementProgram.class, proxyState.getRow$realm().getLink(columnInfo.measurementProgramIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$measurementProgram(MeasurementProgram value) {
        // The cast assumes a Realm instance; the construction branch needs it to call
        // copyToRealmOrUpdate.
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field named in the exclude list keeps whatever link the row already has, so a
            // default assigned by an initializer does not replace it.
            if (proxyState.getExcludeFields$realm().contains("measurementProgram")) {
                return;
            }
            // An unmanaged value is first written into the realm, inserting or updating by its own
            // primary key, and its managed copy is what gets linked.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.measurementProgramIndex);
            } else {
                // checkValidObject rejects objects that are not valid managed objects of this same
                // realm before their object key is stored in the link.
                proxyState.checkValidObject(value);
                // Links by the target row's object key and flags the write as a default value,
                // matching how construction-time writes are flagged in the other setters.
                row.getTable().setLink(columnInfo.measurementProgramIndex, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Null clears the link; the MeasurementProgram row it pointed at is left in place.
            proxyState.getRow$realm().nullifyLink(columnInfo.measurementProgramIndex);
            return;
        }
        proxyState.checkValidObject(value);
        // Managed branch: the value must already belong to this realm, because only its object key
        // is stored.
        proxyState.getRow$realm().setLink(columnInfo.measurementProgramIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<MeasurementSession> realmGet$measurementSessions() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (measurementSessionsCache != null) {
            return measurementSessionsCache;
        } else {
            // getModelList opens the native list of MeasurementSession object keys stored on this
            // row.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.measurementSessionsIndex);
            measurementSessionsCache = new RealmList<MeasurementSession>(MeasurementSession.class, osList, proxyState.getRealm$realm());
            return measurementSessionsCache;
        }
    }

    @Override
    public void realmSet$measurementSessions(RealmList<MeasurementSession> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("measurementSessions")) {
                return;
            }
            // An unmanaged list is rebuilt into a new list whose items are managed: items already
            // managed or null are kept as they are, and others are copied with
            // copyToRealmOrUpdate.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<MeasurementSession> original = value;
                value = new RealmList<MeasurementSession>();
                for (MeasurementSession item : original) {
                    // Null entries and already managed entries are kept unchanged; only unmanaged
                    // objects are copied.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        // Unlike the scalar setters there is no return after the construction branch, so the
        // copied list falls through to the same write code used after construction.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.measurementSessionsIndex);
        // For lists of equal lengths, we need to set each element directly
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // When sizes differ the native list is emptied first; for example a stored list of 3
            // and a new list of 2 ends with exactly the 2 new keys, appended in order.
            osList.removeAll();
            // A null value leaves the list empty, since the removeAll above has already run.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                // Every item must be a valid managed object of this realm; a null or unmanaged
                // item reaching this point fails the check instead of being stored.
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public RealmResults<MeasurementLog> realmGet$measurementLogs() {
        final BaseRealm realm = proxyState.getRealm$realm();
        realm.checkIfValid();
        // checkIfAttached fails when the row has been detached, for example after the object is
        // deleted, before a backlink query is built for it.
        proxyState.getRow$realm().checkIfAttached();
        if (measurementLogsCache == null) {
            // Backlink results are built from this row, the source class and the name of the list
            // field in that class that points back here.
            measurementLogsCache = RealmResults.createBacklinkResults(realm, proxyState.getRow$realm(), MeasurementLog.class, "measurementLogEntries");
        }
        return measurementLogsCache;
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$dayLogId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dayLogIdIndex);
    }

    @Override
    public void realmSet$dayLogId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dayLogIdIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.dayLogIdIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dayLogIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.dayLogIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$measurementLogId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.measurementLogIdIndex);
    }

    @Override
    public void realmSet$measurementLogId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.measurementLogIdIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.measurementLogIdIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.measurementLogIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.measurementLogIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$taskMetaKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.taskMetaKeyIndex);
    }

    @Override
    public void realmSet$taskMetaKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // This check runs only when defaults are accepted; with acceptDefaultValue false
                // the method has already returned, so a null initializer is silently ignored
                // during construction.
                throw new IllegalArgumentException("Trying to set non-nullable field 'taskMetaKey' to null.");
            }
            row.getTable().setString(columnInfo.taskMetaKeyIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'taskMetaKey' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.taskMetaKeyIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$isMultipleOccurrences() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isMultipleOccurrencesIndex)) {
            return null;
        }
        // The primitive from getBoolean is autoboxed to Boolean on return.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isMultipleOccurrencesIndex);
    }

    @Override
    public void realmSet$isMultipleOccurrences(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isMultipleOccurrencesIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.isMultipleOccurrencesIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isMultipleOccurrencesIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.isMultipleOccurrencesIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$minimumOccurrences() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.minimumOccurrencesIndex)) {
            return null;
        }
        // The (int) cast keeps only the low 32 bits; a stored value of 2147483648 (2^31) would
        // come back as -2147483648.
        return (int) proxyState.getRow$realm().getLong(columnInfo.minimumOccurrencesIndex);
    }

    @Override
    public void realmSet$minimumOccurrences(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.minimumOccurrencesIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.minimumOccurrencesIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.minimumOccurrencesIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.minimumOccurrencesIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$taskDisplayOrder() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.taskDisplayOrderIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.taskDisplayOrderIndex);
    }

    @Override
    public void realmSet$taskDisplayOrder(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.taskDisplayOrderIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.taskDisplayOrderIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.taskDisplayOrderIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.taskDisplayOrderIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$sectionDisplayOrder() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.sectionDisplayOrderIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.sectionDisplayOrderIndex);
    }

    @Override
    public void realmSet$sectionDisplayOrder(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sectionDisplayOrderIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.sectionDisplayOrderIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sectionDisplayOrderIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.sectionDisplayOrderIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$categoryKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.categoryKeyIndex);
    }

    @Override
    public void realmSet$categoryKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.categoryKeyIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.categoryKeyIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.categoryKeyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.categoryKeyIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$sectionKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sectionKeyIndex);
    }

    @Override
    public void realmSet$sectionKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sectionKeyIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.sectionKeyIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sectionKeyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sectionKeyIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$isRequired() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isRequiredIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isRequiredIndex);
    }

    @Override
    public void realmSet$isRequired(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isRequiredIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.isRequiredIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isRequiredIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.isRequiredIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Date realmGet$lastUpdatedDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.lastUpdatedDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.lastUpdatedDateIndex);
    }

    @Override
    public void realmSet$lastUpdatedDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastUpdatedDateIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(columnInfo.lastUpdatedDateIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastUpdatedDateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.lastUpdatedDateIndex, value);
    }

    @Override
    public RealmResults<DayLog> realmGet$dayLogs() {
        final BaseRealm realm = proxyState.getRealm$realm();
        realm.checkIfValid();
        proxyState.getRow$realm().checkIfAttached();
        if (dayLogsCache == null) {
            dayLogsCache = RealmResults.createBacklinkResults(realm, proxyState.getRow$realm(), DayLog.class, "dailyMeasurementLogEntries");
        }
        return dayLogsCache;
    }

    /**
     * Describes the table this class expects: 21 persisted properties in the same order as the
     * ColumnInfo keys, plus 2 computed backlinks. The realm compares this against the stored
     * schema before the proxy can be used.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The arguments name the class MeasurementLogEntry, mark it as not embedded, and size the
        // builder for 21 persisted and 2 computed properties.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "MeasurementLogEntry", false, 21, 2);
        // id is a STRING primary key that is not required, so a null id is a legal key value,
        // which is why every lookup below has a findFirstNull branch.
        builder.addPersistedProperty("", "id", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "itemName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "itemImageName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "itemCategory", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "itemKey", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "ingKey", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "containerKey", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "containerName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // Links carry no nullability flag: the single link to MeasurementProgram may be empty, and
        // the list of MeasurementSession may be empty.
        builder.addPersistedLinkProperty("", "measurementProgram", RealmFieldType.OBJECT, "MeasurementProgram");
        builder.addPersistedLinkProperty("", "measurementSessions", RealmFieldType.LIST, "MeasurementSession");
        builder.addPersistedProperty("", "lastUpdatedDate", RealmFieldType.DATE, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "dayLogId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "measurementLogId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // taskMetaKey is the only persisted property marked REQUIRED; its setter rejects null to
        // match.
        builder.addPersistedProperty("", "taskMetaKey", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "isMultipleOccurrences", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "minimumOccurrences", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "taskDisplayOrder", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "sectionDisplayOrder", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "categoryKey", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "sectionKey", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "isRequired", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // Computed backlinks take the property name here, the source class and the field in that
        // class that points back; they add no columns to this table.
        builder.addComputedLinkProperty("measurementLogs", "MeasurementLog", "measurementLogEntries");
        builder.addComputedLinkProperty("dayLogs", "DayLog", "dailyMeasurementLogEntries");
        return builder.build();
    }

    /**
     * Returns the single instance built when the class loaded.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds column keys from the schema of an opened realm; each call does a fresh name lookup
     * for all 21 columns.
     */
    public static MeasurementLogEntryColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MeasurementLogEntryColumnInfo(schemaInfo);
    }

    /**
     * Wraps an existing row in a new proxy. The thread-local context is filled just before
     * construction so realm$injectObjectContext picks it up, and cleared right after.
     */
    static MeasurementLogEntryRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue false means field initializers run during construction cannot write
        // into the row, and the empty list means no fields are excluded.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(MeasurementLogEntry.class), false, Collections.<String>emptyList());
        MeasurementLogEntryRealmProxy obj = new MeasurementLogEntryRealmProxy();
        // Clearing the context keeps a later, unrelated construction on this thread from picking
        // up this realm and row.
        objectContext.clear();
        return obj;
    }

    /**
     * Entry point for copying an object into the realm. An object already managed by this realm is
     * returned as is; otherwise, when update is true and a row with the same id exists, that row
     * is updated, and in every other case a new row is created by copy.
     */
    public static MeasurementLogEntry copyOrUpdate(Realm realm, MeasurementLogEntryColumnInfo columnInfo, MeasurementLogEntry object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are always copied, even when they come from the
        // same file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                // A managed object from a realm on another thread is rejected outright rather than
                // copied.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file path means the object already lives in this realm, so
                // it is returned without any write.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already handled earlier in this call, for example one reached twice through
        // links, returns the proxy created the first time.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MeasurementLogEntry) cachedRealmObject;
        }

        MeasurementLogEntryRealmProxy realmObject = null;
        // canUpdate starts as the caller's update flag and is turned off when no row with this id
        // exists, which sends the call to copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(MeasurementLogEntry.class);
            long pkColumnIndex = columnInfo.idIndex;
            String value = object.realmGet$id();
            long objKey;
            // A null id is a legal key, so a row with a null id is looked up with findFirstNull
            // instead of a string match.
            if (value == null) {
                objKey = table.findFirstNull(pkColumnIndex);
            } else {
                objKey = table.findFirstString(pkColumnIndex, value);
            }
            // -1 means no row with this id exists; with update true the object is then created by
            // copy instead of updated.
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                try {
                    // Wraps the found row in a proxy under a context with defaults off, so
                    // constructing it cannot alter the stored values.
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new MeasurementLogEntryRealmProxy();
                    // The proxy goes into the cache before update runs, so links that lead back to
                    // this same object reuse it instead of recursing.
                    cache.put(object, realmObject);
                } finally {
                    // The finally block clears the thread-local context even when construction
                    // throws.
                    objectContext.clear();
                }
            }
        }

        // update overwrites the found row's columns from object; copy inserts a new row and leaves
        // update as the flag passed on to linked objects.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an unmanaged object. Scalar columns go in one builder call, the proxy
     * is cached, and then links are set, copying linked objects through their own proxies as
     * needed.
     */
    public static MeasurementLogEntry copy(Realm realm, MeasurementLogEntryColumnInfo columnInfo, MeasurementLogEntry newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A cached result means this object was already copied in the current call, so no second
        // row is made for it.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MeasurementLogEntry) cachedRealmObject;
        }

        Table table = realm.getTable(MeasurementLogEntry.class);
        // The flags passed in are given to the builder, which applies them when it writes the row.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.idIndex, newObject.realmGet$id());
        builder.addString(columnInfo.itemNameIndex, newObject.realmGet$itemName());
        builder.addString(columnInfo.itemImageNameIndex, newObject.realmGet$itemImageName());
        builder.addString(columnInfo.itemCategoryIndex, newObject.realmGet$itemCategory());
        builder.addString(columnInfo.itemKeyIndex, newObject.realmGet$itemKey());
        builder.addString(columnInfo.ingKeyIndex, newObject.realmGet$ingKey());
        builder.addString(columnInfo.containerKeyIndex, newObject.realmGet$containerKey());
        builder.addString(columnInfo.containerNameIndex, newObject.realmGet$containerName());
        builder.addDate(columnInfo.lastUpdatedDateIndex, newObject.realmGet$lastUpdatedDate());
        builder.addString(columnInfo.dayLogIdIndex, newObject.realmGet$dayLogId());
        builder.addString(columnInfo.measurementLogIdIndex, newObject.realmGet$measurementLogId());
        builder.addString(columnInfo.taskMetaKeyIndex, newObject.realmGet$taskMetaKey());
        builder.addBoolean(columnInfo.isMultipleOccurrencesIndex, newObject.realmGet$isMultipleOccurrences());
        builder.addInteger(columnInfo.minimumOccurrencesIndex, newObject.realmGet$minimumOccurrences());
        builder.addInteger(columnInfo.taskDisplayOrderIndex, newObject.realmGet$taskDisplayOrder());
        builder.addInteger(columnInfo.sectionDisplayOrderIndex, newObject.realmGet$sectionDisplayOrder());
        builder.addString(columnInfo.categoryKeyIndex, newObject.realmGet$categoryKey());
        builder.addString(columnInfo.sectionKeyIndex, newObject.realmGet$sectionKey());
        builder.addBoolean(columnInfo.isRequiredIndex, newObject.realmGet$isRequired());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        MeasurementLogEntryRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        // Caching before any link is followed lets a MeasurementSession or MeasurementProgram that
        // links back to this entry find this copy instead of creating it again.
        cache.put(newObject, managedCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        MeasurementProgram measurementProgramObj = newObject.realmGet$measurementProgram();
        if (measurementProgramObj == null) {
            // On a finished proxy this setter takes the managed branch, so a null source link
            // clears the column on the new row.
            managedCopy.realmSet$measurementProgram(null);
        } else {
            // Reuse the managed copy when the linked program was already handled in this call.
            MeasurementProgram cachemeasurementProgram = (MeasurementProgram) cache.get(measurementProgramObj);
            if (cachemeasurementProgram != null) {
                managedCopy.realmSet$measurementProgram(cachemeasurementProgram);
            } else {
                // Otherwise the program is copied or updated through its proxy with the same
                // update flag, cache and flags, and its managed result is linked.
                managedCopy.realmSet$measurementProgram(MeasurementProgramProxy.copyOrUpdate(realm, (MeasurementProgramProxy.MeasurementProgramColumnInfo) realm.getSchema().getColumnInfo(MeasurementProgram.class), measurementProgramObj, update, cache, flags));
            }
        }

        // A null source list leaves the new row's list as it is; a non-null list is rebuilt item
        // by item.
        RealmList<MeasurementSession> measurementSessionsUnmanagedList = newObject.realmGet$measurementSessions();
        if (measurementSessionsUnmanagedList != null) {
            RealmList<MeasurementSession> measurementSessionsManagedList = managedCopy.realmGet$measurementSessions();
            // The managed list is cleared first so it ends with exactly the items of the source
            // list, in source order.
            measurementSessionsManagedList.clear();
            for (int i = 0; i < measurementSessionsUnmanagedList.size(); i++) {
                MeasurementSession measurementSessionsUnmanagedItem = measurementSessionsUnmanagedList.get(i);
                // Each item uses its cached managed copy when present; otherwise it is copied or
                // updated through MeasurementSessionProxy.
                MeasurementSession cachemeasurementSessions = (MeasurementSession) cache.get(measurementSessionsUnmanagedItem);
                if (cachemeasurementSessions != null) {
                    measurementSessionsManagedList.add(cachemeasurementSessions);
                } else {
                    measurementSessionsManagedList.add(MeasurementSessionProxy.copyOrUpdate(realm, (MeasurementSessionProxy.MeasurementSessionColumnInfo) realm.getSchema().getColumnInfo(MeasurementSession.class), measurementSessionsUnmanagedItem, update, cache, flags));
                }
            }
        }

        return managedCopy;
    }

    /**
     * Builds an unmanaged copy of a managed object, following links down to maxDepth. The cache
     * maps each managed source to its copy and the smallest depth at which it was copied, so
     * shared and cyclic references resolve to one copy.
     */
    public static MeasurementLogEntry createDetachedCopy(MeasurementLogEntry realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null source, null is returned, which is how links beyond the
        // depth limit end up null in the copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MeasurementLogEntry unmanagedObject;
        // First visit: a new unmanaged object is created and cached at the current depth before
        // its fields are filled, so cycles back to it find the cached copy.
        if (cachedObject == null) {
            unmanagedObject = new MeasurementLogEntry();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (MeasurementLogEntry)cachedObject.object;
            }
            // Met at a shallower depth than before, for example depth 1 after depth 2, the same
            // object is filled again so its links reach further, and minDepth is lowered.
            unmanagedObject = (MeasurementLogEntry)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        MeasurementLogEntry unmanagedCopy = unmanagedObject;
        MeasurementLogEntry realmSource = realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of id
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());

        // Deep copy of itemName
        unmanagedCopy.realmSet$itemName(realmSource.realmGet$itemName());

        // Deep copy of itemImageName
        unmanagedCopy.realmSet$itemImageName(realmSource.realmGet$itemImageName());

        // Deep copy of itemCategory
        unmanagedCopy.realmSet$itemCategory(realmSource.realmGet$itemCategory());

        // Deep copy of itemKey
        unmanagedCopy.realmSet$itemKey(realmSource.realmGet$itemKey());

        // Deep copy of ingKey
        unmanagedCopy.realmSet$ingKey(realmSource.realmGet$ingKey());

        // Deep copy of containerKey
        unmanagedCopy.realmSet$containerKey(realmSource.realmGet$containerKey());

        // Deep copy of containerName
        unmanagedCopy.realmSet$containerName(realmSource.realmGet$containerName());

        // Deep copy of measurementProgram
        unmanagedCopy.realmSet$measurementProgram(MeasurementProgramProxy.createDetachedCopy(realmSource.realmGet$measurementProgram(), currentDepth + 1, maxDepth, cache));

        // Deep copy of measurementSessions
        if (currentDepth == maxDepth) {
            // At maxDepth the list is set to null rather than empty; for example with maxDepth 1 a
            // top-level entry (depth 0) gets its sessions, while an entry reached at depth 1 gets
            // null.
            unmanagedCopy.realmSet$measurementSessions(null);
        } else {
            RealmList<MeasurementSession> managedmeasurementSessionsList = realmSource.realmGet$measurementSessions();
            // The new list is attached to the copy before it is filled; RealmList.add then fills
            // that same list.
            RealmList<MeasurementSession> unmanagedmeasurementSessionsList = new RealmList<MeasurementSession>();
            unmanagedCopy.realmSet$measurementSessions(unmanagedmeasurementSessionsList);
            int nextDepth = currentDepth + 1;
            int size = managedmeasurementSessionsList.size();
            for (int i = 0; i < size; i++) {
                // Each session is copied one level deeper, so sessions reached at nextDepth beyond
                // maxDepth come back as null entries in the list.
                MeasurementSession item = MeasurementSessionProxy.createDetachedCopy(managedmeasurementSessionsList.get(i), nextDepth, maxDepth, cache);
                unmanagedmeasurementSessionsList.add(item);
            }
        }

        // Deep copy of lastUpdatedDate
        unmanagedCopy.realmSet$lastUpdatedDate(realmSource.realmGet$lastUpdatedDate());

        // Deep copy of dayLogId
        unmanagedCopy.realmSet$dayLogId(realmSource.realmGet$dayLogId());

        // Deep copy of measurementLogId
        unmanagedCopy.realmSet$measurementLogId(realmSource.realmGet$measurementLogId());

        // Deep copy of taskMetaKey
        unmanagedCopy.realmSet$taskMetaKey(realmSource.realmGet$taskMetaKey());

        // Deep copy of isMultipleOccurrences
        unmanagedCopy.realmSet$isMultipleOccurrences(realmSource.realmGet$isMultipleOccurrences());

        // Deep copy of minimumOccurrences
        unmanagedCopy.realmSet$minimumOccurrences(realmSource.realmGet$minimumOccurrences());

        // Deep copy of taskDisplayOrder
        unmanagedCopy.realmSet$taskDisplayOrder(realmSource.realmGet$taskDisplayOrder());

        // Deep copy of sectionDisplayOrder
        unmanagedCopy.realmSet$sectionDisplayOrder(realmSource.realmGet$sectionDisplayOrder());

        // Deep copy of categoryKey
        unmanagedCopy.realmSet$categoryKey(realmSource.realmGet$categoryKey());

        // Deep copy of sectionKey
        unmanagedCopy.realmSet$sectionKey(realmSource.realmGet$sectionKey());

        // Deep copy of isRequired
        unmanagedCopy.realmSet$isRequired(realmSource.realmGet$isRequired());

        // unmanagedObject and unmanagedCopy refer to the same instance, so the fields set above
        // are in what is returned.
        return unmanagedObject;
    }

    /**
     * Overwrites an existing row with the values of newObject: every column, links and list
     * included, goes into one builder, which then updates the row found by id. The managed
     * realmObject passed in is returned.
     */
    static MeasurementLogEntry update(Realm realm, MeasurementLogEntryColumnInfo columnInfo, MeasurementLogEntry realmObject, MeasurementLogEntry newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        MeasurementLogEntry realmObjectSource = newObject;
        Table table = realm.getTable(MeasurementLogEntry.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // id is added too; the builder uses it to find the row to update.
        builder.addString(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.itemNameIndex, realmObjectSource.realmGet$itemName());
        builder.addString(columnInfo.itemImageNameIndex, realmObjectSource.realmGet$itemImageName());
        builder.addString(columnInfo.itemCategoryIndex, realmObjectSource.realmGet$itemCategory());
        builder.addString(columnInfo.itemKeyIndex, realmObjectSource.realmGet$itemKey());
        builder.addString(columnInfo.ingKeyIndex, realmObjectSource.realmGet$ingKey());
        builder.addString(columnInfo.containerKeyIndex, realmObjectSource.realmGet$containerKey());
        builder.addString(columnInfo.containerNameIndex, realmObjectSource.realmGet$containerName());

        MeasurementProgram measurementProgramObj = realmObjectSource.realmGet$measurementProgram();
        if (measurementProgramObj == null) {
            // A null source link is written as null, clearing any link the row had.
            builder.addNull(columnInfo.measurementProgramIndex);
        } else {
            MeasurementProgram cachemeasurementProgram = (MeasurementProgram) cache.get(measurementProgramObj);
            // A linked program already handled in this call is linked through its cached managed
            // copy.
            if (cachemeasurementProgram != null) {
                builder.addObject(columnInfo.measurementProgramIndex, cachemeasurementProgram);
            } else {
                MeasurementProgramProxy.MeasurementProgramColumnInfo measurementProgramColumnInfo = (MeasurementProgramProxy.MeasurementProgramColumnInfo) realm.getSchema().getColumnInfo(MeasurementProgram.class);
                // Linked programs are always copied with update true here, regardless of how the
                // top-level call was made.
                MeasurementProgram measurementProgram = MeasurementProgramProxy.copyOrUpdate(realm, measurementProgramColumnInfo, measurementProgramObj, true, cache, flags);
                builder.addObject(columnInfo.measurementProgramIndex, measurementProgram);
            }
        }

        RealmList<MeasurementSession> measurementSessionsList = realmObjectSource.realmGet$measurementSessions();
        if (measurementSessionsList != null) {
            // The source list is turned into a list of managed objects first, because the builder
            // stores a list by the keys of its items.
            RealmList<MeasurementSession> measurementSessionsManagedCopy = new RealmList<MeasurementSession>();
            for (int i = 0; i < measurementSessionsList.size(); i++) {
                MeasurementSession measurementSessionsItem = measurementSessionsList.get(i);
                MeasurementSession cachemeasurementSessions = (MeasurementSession) cache.get(measurementSessionsItem);
                if (cachemeasurementSessions != null) {
                    measurementSessionsManagedCopy.add(cachemeasurementSessions);
                } else {
                    MeasurementSessionProxy.MeasurementSessionColumnInfo measurementSessionsColumnInfo = (MeasurementSessionProxy.MeasurementSessionColumnInfo) realm.getSchema().getColumnInfo(MeasurementSession.class);
                    // Each uncached session is copied or updated through its proxy with update
                    // true, so a session with an existing key updates that row.
                    MeasurementSession measurementSessions = MeasurementSessionProxy.copyOrUpdate(realm, measurementSessionsColumnInfo, measurementSessionsItem, true, cache, flags);
                    measurementSessionsManagedCopy.add(measurementSessions);
                }
            }
            // The row's list is replaced by the managed list in source order.
            builder.addObjectList(columnInfo.measurementSessionsIndex, measurementSessionsManagedCopy);
        } else {
            // A null source list empties the stored list rather than leaving it as it was.
            builder.addObjectList(columnInfo.measurementSessionsIndex, new RealmList<MeasurementSession>());
        }
        builder.addDate(columnInfo.lastUpdatedDateIndex, realmObjectSource.realmGet$lastUpdatedDate());
        builder.addString(columnInfo.dayLogIdIndex, realmObjectSource.realmGet$dayLogId());
        builder.addString(columnInfo.measurementLogIdIndex, realmObjectSource.realmGet$measurementLogId());
        builder.addString(columnInfo.taskMetaKeyIndex, realmObjectSource.realmGet$taskMetaKey());
        builder.addBoolean(columnInfo.isMultipleOccurrencesIndex, realmObjectSource.realmGet$isMultipleOccurrences());
        builder.addInteger(columnInfo.minimumOccurrencesIndex, realmObjectSource.realmGet$minimumOccurrences());
        builder.addInteger(columnInfo.taskDisplayOrderIndex, realmObjectSource.realmGet$taskDisplayOrder());
        builder.addInteger(columnInfo.sectionDisplayOrderIndex, realmObjectSource.realmGet$sectionDisplayOrder());
        builder.addString(columnInfo.categoryKeyIndex, realmObjectSource.realmGet$categoryKey());
        builder.addString(columnInfo.sectionKeyIndex, realmObjectSource.realmGet$sectionKey());
        builder.addBoolean(columnInfo.isRequiredIndex, realmObjectSource.realmGet$isRequired());
        // Writes everything collected to the existing row matched by its primary key.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Inserts one object by writing directly to the native table without building proxies, and
     * returns its object key. A row with the same id must not exist yet, and linked objects are
     * inserted through their own proxies.
     */
    public static long insert(Realm realm, MeasurementLogEntry object, Map<RealmModel,Long> cache) {
        // A non-frozen object already managed by this same realm file is not written again; its
        // existing object key is returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(MeasurementLogEntry.class);
        long tableNativePtr = table.getNativePtr();
        MeasurementLogEntryColumnInfo columnInfo = (MeasurementLogEntryColumnInfo) realm.getSchema().getColumnInfo(MeasurementLogEntry.class);
        long pkColumnKey = columnInfo.idIndex;
        String primaryKeyValue = object.realmGet$id();
        long objKey;
        if (primaryKeyValue == null) {
            // Null ids are looked up with the null-search variant, since null is a valid primary
            // key value.
            objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (objKey == -1L) {
            // A new row is created with only its primary key set; the other columns are filled
            // below.
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // A row with this id already exists, so insert fails with a duplicate primary key
            // exception instead of overwriting.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recording the key before links are followed lets a linked object that points back to
        // this entry reuse it instead of inserting it again.
        cache.put(object, objKey);
        String itemNameValue = object.realmGet$itemName();
        // In insert, null values are skipped rather than written, so the new row keeps its initial
        // value in those columns.
        if (itemNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.itemNameIndex, objKey, itemNameValue, false);
        }
        String itemImageNameValue = object.realmGet$itemImageName();
        if (itemImageNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.itemImageNameIndex, objKey, itemImageNameValue, false);
        }
        String itemCategoryValue = object.realmGet$itemCategory();
        if (itemCategoryValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.itemCategoryIndex, objKey, itemCategoryValue, false);
        }
        String itemKeyValue = object.realmGet$itemKey();
        if (itemKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.itemKeyIndex, objKey, itemKeyValue, false);
        }
        String ingKeyValue = object.realmGet$ingKey();
        if (ingKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ingKeyIndex, objKey, ingKeyValue, false);
        }
        String containerKeyValue = object.realmGet$containerKey();
        if (containerKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.containerKeyIndex, objKey, containerKeyValue, false);
        }
        String containerNameValue = object.realmGet$containerName();
        if (containerNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.containerNameIndex, objKey, containerNameValue, false);
        }

        MeasurementProgram measurementProgramObj = object.realmGet$measurementProgram();
        if (measurementProgramObj != null) {
            Long cachemeasurementProgram = cache.get(measurementProgramObj);
            if (cachemeasurementProgram == null) {
                // A program not yet handled in this call is inserted through its proxy, which
                // returns its object key; that key is stored in the link column.
                cachemeasurementProgram = MeasurementProgramProxy.insert(realm, measurementProgramObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.measurementProgramIndex, objKey, cachemeasurementProgram, false);
        }

        RealmList<MeasurementSession> measurementSessionsList = object.realmGet$measurementSessions();
        if (measurementSessionsList != null) {
            // A fresh OsList over the new row's list column; since the row was just created, items
            // are only appended.
            OsList measurementSessionsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.measurementSessionsIndex);
            for (MeasurementSession measurementSessionsItem : measurementSessionsList) {
                Long cacheItemIndexmeasurementSessions = cache.get(measurementSessionsItem);
                if (cacheItemIndexmeasurementSessions == null) {
                    cacheItemIndexmeasurementSessions = MeasurementSessionProxy.insert(realm, measurementSessionsItem, cache);
                }
                // Items are appended in source order; a session repeated in the list is inserted
                // once and its key added at each position.
                measurementSessionsOsList.addRow(cacheItemIndexmeasurementSessions);
            }
        }
        Date lastUpdatedDateValue = object.realmGet$lastUpdatedDate();
        if (lastUpdatedDateValue != null) {
            // Dates are stored as their millisecond value from getTime.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUpdatedDateIndex, objKey, lastUpdatedDateValue.getTime(), false);
        }
        String dayLogIdValue = object.realmGet$dayLogId();
        if (dayLogIdValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dayLogIdIndex, objKey, dayLogIdValue, false);
        }
        String measurementLogIdValue = object.realmGet$measurementLogId();
        if (measurementLogIdValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.measurementLogIdIndex, objKey, measurementLogIdValue, false);
        }
        String taskMetaKeyValue = object.realmGet$taskMetaKey();
        if (taskMetaKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.taskMetaKeyIndex, objKey, taskMetaKeyValue, false);
        }
        Boolean isMultipleOccurrencesValue = object.realmGet$isMultipleOccurrences();
        if (isMultipleOccurrencesValue != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isMultipleOccurrencesIndex, objKey, isMultipleOccurrencesValue, false);
        }
        // The Integer is read as a Number and stored through longValue, so any int value fits with
        // no loss.
        Number minimumOccurrencesValue = object.realmGet$minimumOccurrences();
        if (minimumOccurrencesValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.minimumOccurrencesIndex, objKey, minimumOccurrencesValue.longValue(), false);
        }
        Number taskDisplayOrderValue = object.realmGet$taskDisplayOrder();
        if (taskDisplayOrderValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.taskDisplayOrderIndex, objKey, taskDisplayOrderValue.longValue(), false);
        }
        Number sectionDisplayOrderValue = object.realmGet$sectionDisplayOrder();
        if (sectionDisplayOrderValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.sectionDisplayOrderIndex, objKey, sectionDisplayOrderValue.longValue(), false);
        }
        String categoryKeyValue = object.realmGet$categoryKey();
        if (categoryKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryKeyIndex, objKey, categoryKeyValue, false);
        }
        String sectionKeyValue = object.realmGet$sectionKey();
        if (sectionKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sectionKeyIndex, objKey, sectionKeyValue, false);
        }
        Boolean isRequiredValue = object.realmGet$isRequired();
        if (isRequiredValue != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isRequiredIndex, objKey, isRequiredValue, false);
        }
        // Returns the key of the new row, which callers linking to this entry store in their own
        // link or list columns.
        return objKey;
    }

    /**
     * Batch form of insert with the same per-object rules; the table, native pointer and column
     * info are looked up once for the whole iterator, and every element must be a
     * MeasurementLogEntry or the cast fails.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MeasurementLogEntry.class);
        long tableNativePtr = table.getNativePtr();
        MeasurementLogEntryColumnInfo columnInfo = (MeasurementLogEntryColumnInfo) realm.getSchema().getColumnInfo(MeasurementLogEntry.class);
        long pkColumnKey = columnInfo.idIndex;
        MeasurementLogEntry object = null;
        while (objects.hasNext()) {
            object = (MeasurementLogEntry) objects.next();
            // Objects already in the cache, for example inserted earlier as a link of another
            // object, are skipped.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // Same-realm managed objects are only recorded in the cache under their existing
                // key; nothing is written for them.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            String primaryKeyValue = object.realmGet$id();
            long objKey;
            if (primaryKeyValue == null) {
                objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                // As in the single form, a second object with an id that already has a row fails
                // the batch with a duplicate primary key exception.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // The key is cached before this object's links are followed.
            cache.put(object, objKey);
            String itemNameValue = object.realmGet$itemName();
            if (itemNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.itemNameIndex, objKey, itemNameValue, false);
            }
            String itemImageNameValue = object.realmGet$itemImageName();
            if (itemImageNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.itemImageNameIndex, objKey, itemImageNameValue, false);
            }
            String itemCategoryValue = object.realmGet$itemCategory();
            if (itemCategoryValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.itemCategoryIndex, objKey, itemCategoryValue, false);
            }
            String itemKeyValue = object.realmGet$itemKey();
            if (itemKeyValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.itemKeyIndex, objKey, itemKeyValue, false);
            }
            String ingKeyValue = object.realmGet$ingKey();
            if (ingKeyValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ingKeyIndex, objKey, ingKeyValue, false);
            }
            String containerKeyValue = object.realmGet$containerKey();
            if (containerKeyValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.containerKeyIndex, objKey, containerKeyValue, false);
            }
            String containerNameValue = object.realmGet$containerName();
            if (containerNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.containerNameIndex, objKey, containerNameValue, false);
            }

            MeasurementProgram measurementProgramObj = object.realmGet$measurementProgram();
            if (measurementProgramObj != null) {
                Long cachemeasurementProgram = cache.get(measurementProgramObj);
                if (cachemeasurementProgram == null) {
                    cachemeasurementProgram = MeasurementProgramProxy.insert(realm, measurementProgramObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.measurementProgramIndex, objKey, cachemeasurementProgram, false);
            }

            RealmList<MeasurementSession> measurementSessionsList = object.realmGet$measurementSessions();
            if (measurementSessionsList != null) {
                OsList measurementSessionsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.measurementSessionsIndex);
                for (MeasurementSession measurementSessionsItem : measurementSessionsList) {
                    Long cacheItemIndexmeasurementSessions = cache.get(measurementSessionsItem);
                    if (cacheItemIndexmeasurementSessions == null) {
                        // Linked sessions go through the single-object insert of their proxy,
                        // sharing this cache.
                        cacheItemIndexmeasurementSessions = MeasurementSessionProxy.insert(realm, measurementSessionsItem, cache);
                    }
                    measurementSessionsOsList.addRow(cacheItemIndexmeasurementSessions);
                }
            }
            Date lastUpdatedDateValue = object.realmGet$lastUpdatedDate();
            if (lastUpdatedDateValue != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUpdatedDateIndex, objKey, lastUpdatedDateValue.getTime(), false);
            }
            String dayLogIdValue = object.realmGet$dayLogId();
            if (dayLogIdValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.dayLogIdIndex, objKey, dayLogIdValue, false);
            }
            String measurementLogIdValue = object.realmGet$measurementLogId();
            if (measurementLogIdValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.measurementLogIdIndex, objKey, measurementLogIdValue, false);
            }
            String taskMetaKeyValue = object.realmGet$taskMetaKey();
            if (taskMetaKeyValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.taskMetaKeyIndex, objKey, taskMetaKeyValue, false);
            }
            Boolean isMultipleOccurrencesValue = object.realmGet$isMultipleOccurrences();
            if (isMultipleOccurrencesValue != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isMultipleOccurrencesIndex, objKey, isMultipleOccurrencesValue, false);
            }
            Number minimumOccurrencesValue = object.realmGet$minimumOccurrences();
            if (minimumOccurrencesValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.minimumOccurrencesIndex, objKey, minimumOccurrencesValue.longValue(), false);
            }
            Number taskDisplayOrderValue = object.realmGet$taskDisplayOrder();
            if (taskDisplayOrderValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.taskDisplayOrderIndex, objKey, taskDisplayOrderValue.longValue(), false);
            }
            Number sectionDisplayOrderValue = object.realmGet$sectionDisplayOrder();
            if (sectionDisplayOrderValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.sectionDisplayOrderIndex, objKey, sectionDisplayOrderValue.longValue(), false);
            }
            String categoryKeyValue = object.realmGet$categoryKey();
            if (categoryKeyValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.categoryKeyIndex, objKey, categoryKeyValue, false);
            }
            String sectionKeyValue = object.realmGet$sectionKey();
            if (sectionKeyValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sectionKeyIndex, objKey, sectionKeyValue, false);
            }
            Boolean isRequiredValue = object.realmGet$isRequired();
            if (isRequiredValue != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isRequiredIndex, objKey, isRequiredValue, false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is updated rather than rejected. Every
     * column is rewritten, nulls included, so the row ends up matching the object exactly.
     */
    public static long insertOrUpdate(Realm realm, MeasurementLogEntry object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // An object already managed by this realm is returned by key with no writes.
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(MeasurementLogEntry.class);
        long tableNativePtr = table.getNativePtr();
        MeasurementLogEntryColumnInfo columnInfo = (MeasurementLogEntryColumnInfo) realm.getSchema().getColumnInfo(MeasurementLogEntry.class);
        long pkColumnKey = columnInfo.idIndex;
        String primaryKeyValue = object.realmGet$id();
        long objKey;
        if (primaryKeyValue == null) {
            objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only a missing row is created; an existing row with this id is reused and overwritten
        // below.
        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, objKey);
        String itemNameValue = object.realmGet$itemName();
        if (itemNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.itemNameIndex, objKey, itemNameValue, false);
        } else {
            // Unlike insert, null source values clear the column, so a value left from a previous
            // version of the row does not survive.
            Table.nativeSetNull(tableNativePtr, columnInfo.itemNameIndex, objKey, false);
        }
        String itemImageNameValue = object.realmGet$itemImageName();
        if (itemImageNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.itemImageNameIndex, objKey, itemImageNameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.itemImageNameIndex, objKey, false);
        }
        String itemCategoryValue = object.realmGet$itemCategory();
        if (itemCategoryValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.itemCategoryIndex, objKey, itemCategoryValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.itemCategoryIndex, objKey, false);
        }
        String itemKeyValue = object.realmGet$itemKey();
        if (itemKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.itemKeyIndex, objKey, itemKeyValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.itemKeyIndex, objKey, false);
        }
        String ingKeyValue = object.realmGet$ingKey();
        if (ingKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ingKeyIndex, objKey, ingKeyValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ingKeyIndex, objKey, false);
        }
        String containerKeyValue = object.realmGet$containerKey();
        if (containerKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.containerKeyIndex, objKey, containerKeyValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.containerKeyIndex, objKey, false);
        }
        String containerNameValue = object.realmGet$containerName();
        if (containerNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.containerNameIndex, objKey, containerNameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.containerNameIndex, objKey, false);
        }

        MeasurementProgram measurementProgramObj = object.realmGet$measurementProgram();
        if (measurementProgramObj != null) {
            Long cachemeasurementProgram = cache.get(measurementProgramObj);
            if (cachemeasurementProgram == null) {
                // Linked programs are also inserted or updated, so an existing program with the
                // same key is overwritten too.
                cachemeasurementProgram = MeasurementProgramProxy.insertOrUpdate(realm, measurementProgramObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.measurementProgramIndex, objKey, cachemeasurementProgram, false);
        } else {
            // A null source link clears any link the existing row had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.measurementProgramIndex, objKey);
        }

        // The list is opened before reading the source so its current size can be compared with
        // the new list.
        OsList measurementSessionsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.measurementSessionsIndex);
        RealmList<MeasurementSession> measurementSessionsList = object.realmGet$measurementSessions();
        // With equal sizes each position is overwritten with setRow; for example 4 stored and 4
        // new items yield 4 setRow calls.
        if (measurementSessionsList != null && measurementSessionsList.size() == measurementSessionsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly
            int objects = measurementSessionsList.size();
            for (int i = 0; i < objects; i++) {
                MeasurementSession measurementSessionsItem = measurementSessionsList.get(i);
                Long cacheItemIndexmeasurementSessions = cache.get(measurementSessionsItem);
                if (cacheItemIndexmeasurementSessions == null) {
                    cacheItemIndexmeasurementSessions = MeasurementSessionProxy.insertOrUpdate(realm, measurementSessionsItem, cache);
                }
                measurementSessionsOsList.setRow(i, cacheItemIndexmeasurementSessions);
            }
        } else {
            // With different sizes, or a null source list, the stored list is emptied and the new
            // items, if any, are appended in order.
            measurementSessionsOsList.removeAll();
            if (measurementSessionsList != null) {
                for (MeasurementSession measurementSessionsItem : measurementSessionsList) {
                    Long cacheItemIndexmeasurementSessions = cache.get(measurementSessionsItem);
                    if (cacheItemIndexmeasurementSessions == null) {
                        cacheItemIndexmeasurementSessions = MeasurementSessionProxy.insertOrUpdate(realm, measurementSessionsItem, cache);
                    }
                    measurementSessionsOsList.addRow(cacheItemIndexmeasurementSessions);
                }
            }
        }

        // Date columns follow the same rule: a value is written as milliseconds and null clears
        // the column.
        Date lastUpdatedDateValue = object.realmGet$lastUpdatedDate();
        if (lastUpdatedDateValue != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUpdatedDateIndex, objKey, lastUpdatedDateValue.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastUpdatedDateIndex, objKey, false);
        }
        String dayLogIdValue = object.realmGet$dayLogId();
        if (dayLogIdValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dayLogIdIndex, objKey, dayLogIdValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dayLogIdIndex, objKey, false);
        }
        String measurementLogIdValue = object.realmGet$measurementLogId();
        if (measurementLogIdValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.measurementLogIdIndex, objKey, measurementLogIdValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.measurementLogIdIndex, objKey, false);
        }
        String taskMetaKeyValue = object.realmGet$taskMetaKey();
        if (taskMetaKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.taskMetaKeyIndex, objKey, taskMetaKeyValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.taskMetaKeyIndex, objKey, false);
        }
        Boolean isMultipleOccurrencesValue = object.realmGet$isMultipleOccurrences();
        if (isMultipleOccurrencesValue != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isMultipleOccurrencesIndex, objKey, isMultipleOccurrencesValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isMultipleOccurrencesIndex, objKey, false);
        }
        Number minimumOccurrencesValue = object.realmGet$minimumOccurrences();
        if (minimumOccurrencesValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.minimumOccurrencesIndex, objKey, minimumOccurrencesValue.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.minimumOccurrencesIndex, objKey, false);
        }
        Number taskDisplayOrderValue = object.realmGet$taskDisplayOrder();
        if (taskDisplayOrderValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.taskDisplayOrderIndex, objKey, taskDisplayOrderValue.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.taskDisplayOrderIndex, objKey, false);
        }
        Number sectionDisplayOrderValue = object.realmGet$sectionDisplayOrder();
        if (sectionDisplayOrderValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.sectionDisplayOrderIndex, objKey, sectionDisplayOrderValue.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sectionDisplayOrderIndex, objKey, false);
        }
        String categoryKeyValue = object.realmGet$categoryKey();
        if (categoryKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryKeyIndex, objKey, categoryKeyValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.categoryKeyIndex, objKey, false);
        }
        String sectionKeyValue = object.realmGet$sectionKey();
        if (sectionKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sectionKeyIndex, objKey, sectionKeyValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sectionKeyIndex, objKey, false);
        }
        Boolean isRequiredValue = object.realmGet$isRequired();
        if (isRequiredValue != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isRequiredIndex, objKey, isRequiredValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isRequiredIndex, objKey, false);
        }
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate; each object not already in the cache and not already managed
     * by this realm is created or overwritten by id, with the same null-clearing and list rules as
     * the single form.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MeasurementLogEntry.class);
        long tableNativePtr = table.getNativePtr();
        MeasurementLogEntryColumnInfo columnInfo = (MeasurementLogEntryColumnInfo) realm.getSchema().getColumnInfo(MeasurementLogEntry.class);
        long pkColumnKey = columnInfo.idIndex;
        MeasurementLogEntry object = null;
        while (objects.hasNext()) {
            object = (MeasurementLogEntry) objects.next();
            // Objects already handled in this batch, directly or as links of earlier objects, are
            // not written again.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // Same-realm managed objects are recorded under their existing key and skipped.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            String primaryKeyValue = object.realmGet$id();
            long objKey;
            if (primaryKeyValue == null) {
                objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (objKey == -1L) {
                // A missing row is created with its primary key; an existing one is reused and
                // every column rewritten below.
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, objKey);
            String itemNameValue = object.realmGet$itemName();
            if (itemNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.itemNameIndex, objKey, itemNameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.itemNameIndex, objKey, false);
            }
            String itemImageNameValue = object.realmGet$itemImageName();
            if (itemImageNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.itemImageNameIndex, objKey, itemImageNameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.itemImageNameIndex, objKey, false);
            }
            String itemCategoryValue = object.realmGet$itemCategory();
            if (itemCategoryValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.itemCategoryIndex, objKey, itemCategoryValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.itemCategoryIndex, objKey, false);
            }
            String itemKeyValue = object.realmGet$itemKey();
            if (itemKeyValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.itemKeyIndex, objKey, itemKeyValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.itemKeyIndex, objKey, false);
            }
            String ingKeyValue = object.realmGet$ingKey();
            if (ingKeyValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ingKeyIndex, objKey, ingKeyValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ingKeyIndex, objKey, false);
            }
            String containerKeyValue = object.realmGet$containerKey();
            if (containerKeyValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.containerKeyIndex, objKey, containerKeyValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.containerKeyIndex, objKey, false);
            }
            String containerNameValue = object.realmGet$containerName();
            if (containerNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.containerNameIndex, objKey, containerNameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.containerNameIndex, objKey, false);
            }

            MeasurementProgram measurementProgramObj = object.realmGet$measurementProgram();
            if (measurementProgramObj != null) {
                Long cachemeasurementProgram = cache.get(measurementProgramObj);
                if (cachemeasurementProgram == null) {
                    cachemeasurementProgram = MeasurementProgramProxy.insertOrUpdate(realm, measurementProgramObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.measurementProgramIndex, objKey, cachemeasurementProgram, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.measurementProgramIndex, objKey);
            }

            OsList measurementSessionsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.measurementSessionsIndex);
            RealmList<MeasurementSession> measurementSessionsList = object.realmGet$measurementSessions();
            // Same equal-size rule as the single form: overwrite in place, otherwise clear and
            // append.
            if (measurementSessionsList != null && measurementSessionsList.size() == measurementSessionsOsList.size()) {
                // For lists of equal lengths, we need to set each element directly
                int objectCount = measurementSessionsList.size();
                for (int i = 0; i < objectCount; i++) {
                    MeasurementSession measurementSessionsItem = measurementSessionsList.get(i);
                    Long cacheItemIndexmeasurementSessions = cache.get(measurementSessionsItem);
                    if (cacheItemIndexmeasurementSessions == null) {
                        cacheItemIndexmeasurementSessions = MeasurementSessionProxy.insertOrUpdate(realm, measurementSessionsItem, cache);
                    }
                    measurementSessionsOsList.setRow(i, cacheItemIndexmeasurementSessions);
                }
            } else {
                measurementSessionsOsList.removeAll();
                if (measurementSessionsList != null) {
                    for (MeasurementSession measurementSessionsItem : measurementSessionsList) {
                        Long cacheItemIndexmeasurementSessions = cache.get(measurementSessionsItem);
                        if (cacheItemIndexmeasurementSessions == null) {
                            cacheItemIndexmeasurementSessions = MeasurementSessionProxy.insertOrUpdate(realm, measurementSessionsItem, cache);
                        }
                        measurementSessionsOsList.addRow(cacheItemIndexmeasurementSessions);
                    }
                }
            }

            Date lastUpdatedDateValue = object.realmGet$lastUpdatedDate();
            if (lastUpdatedDateValue != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUpdatedDateIndex, objKey, lastUpdatedDateValue.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lastUpdatedDateIndex, objKey, false);
            }
            String dayLogIdValue = object.realmGet$dayLogId();
            if (dayLogIdValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.dayLogIdIndex, objKey, dayLogIdValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.dayLogIdIndex, objKey, false);
            }
            String measurementLogIdValue = object.realmGet$measurementLogId();
            if (measurementLogIdValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.measurementLogIdIndex, objKey, measurementLogIdValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.measurementLogIdIndex, objKey, false);
            }
            String taskMetaKeyValue = object.realmGet$taskMetaKey();
            if (taskMetaKeyValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.taskMetaKeyIndex, objKey, taskMetaKeyValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.taskMetaKeyIndex, objKey, false);
            }
            Boolean isMultipleOccurrencesValue = object.realmGet$isMultipleOccurrences();
            if (isMultipleOccurrencesValue != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isMultipleOccurrencesIndex, objKey, isMultipleOccurrencesValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.isMultipleOccurrencesIndex, objKey, false);
            }
            Number minimumOccurrencesValue = object.realmGet$minimumOccurrences();
            if (minimumOccurrencesValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.minimumOccurrencesIndex, objKey, minimumOccurrencesValue.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.minimumOccurrencesIndex, objKey, false);
            }
            Number taskDisplayOrderValue = object.realmGet$taskDisplayOrder();
            if (taskDisplayOrderValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.taskDisplayOrderIndex, objKey, taskDisplayOrderValue.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.taskDisplayOrderIndex, objKey, false);
            }
            Number sectionDisplayOrderValue = object.realmGet$sectionDisplayOrder();
            if (sectionDisplayOrderValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.sectionDisplayOrderIndex, objKey, sectionDisplayOrderValue.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sectionDisplayOrderIndex, objKey, false);
            }
            String categoryKeyValue = object.realmGet$categoryKey();
            if (categoryKeyValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.categoryKeyIndex, objKey, categoryKeyValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.categoryKeyIndex, objKey, false);
            }
            String sectionKeyValue = object.realmGet$sectionKey();
            if (sectionKeyValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sectionKeyIndex, objKey, sectionKeyValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sectionKeyIndex, objKey, false);
            }
            Boolean isRequiredValue = object.realmGet$isRequired();
            if (isRequiredValue != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isRequiredIndex, objKey, isRequiredValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.isRequiredIndex, objKey, false);
            }
        }
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A proxy whose realm or row is no longer valid prints a fixed text instead of reading
        // columns.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MeasurementLogEntry = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{itemName:");
        stringBuilder.append(realmGet$itemName() != null ? realmGet$itemName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{itemImageName:");
        stringBuilder.append(realmGet$itemImageName() != null ? realmGet$itemImageName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{itemCategory:");
        stringBuilder.append(realmGet$itemCategory() != null ? realmGet$itemCategory() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{itemKey:");
        stringBuilder.append(realmGet$itemKey() != null ? realmGet$itemKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ingKey:");
        stringBuilder.append(realmGet$ingKey() != null ? realmGet$ingKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{containerKey:");
        stringBuilder.append(realmGet$containerKey() != null ? realmGet$containerKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{containerName:");
        stringBuilder.append(realmGet$containerName() != null ? realmGet$containerName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{measurementProgram:");
        // Links are shown only by their class name, or null, so printing does not follow them into
        // other objects.
        stringBuilder.append(realmGet$measurementProgram() != null ? "MeasurementProgram" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{measurementSessions:");
        // The session list is shown by its size only, for example
        // RealmList<MeasurementSession>[3].
        stringBuilder.append("RealmList<MeasurementSession>[").append(realmGet$measurementSessions().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastUpdatedDate:");
        stringBuilder.append(realmGet$lastUpdatedDate() != null ? realmGet$lastUpdatedDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dayLogId:");
        stringBuilder.append(realmGet$dayLogId() != null ? realmGet$dayLogId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{measurementLogId:");
        stringBuilder.append(realmGet$measurementLogId() != null ? realmGet$measurementLogId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{taskMetaKey:");
        // taskMetaKey is appended without a null fallback; the schema declares it required.
        stringBuilder.append(realmGet$taskMetaKey());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isMultipleOccurrences:");
        stringBuilder.append(realmGet$isMultipleOccurrences() != null ? realmGet$isMultipleOccurrences() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{minimumOccurrences:");
        stringBuilder.append(realmGet$minimumOccurrences() != null ? realmGet$minimumOccurrences() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{taskDisplayOrder:");
        stringBuilder.append(realmGet$taskDisplayOrder() != null ? realmGet$taskDisplayOrder() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sectionDisplayOrder:");
        stringBuilder.append(realmGet$sectionDisplayOrder() != null ? realmGet$sectionDisplayOrder() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryKey:");
        stringBuilder.append(realmGet$categoryKey() != null ? realmGet$categoryKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sectionKey:");
        stringBuilder.append(realmGet$sectionKey() != null ? realmGet$sectionKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRequired:");
        stringBuilder.append(realmGet$isRequired() != null ? realmGet$isRequired() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so only proxies of this exact class can be equal, never
        // a plain unmanaged MeasurementLogEntry.
        if (o == null || getClass() != o.getClass()) return false;

        MeasurementLogEntryRealmProxy aMeasurementLogEntry = (MeasurementLogEntryRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aMeasurementLogEntry.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen and a live view of the same row are never equal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies read at different realm versions compare unequal even when they point at the
        // same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMeasurementLogEntry.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The last check compares object keys, which identify the row within its table.
        if (proxyState.getRow$realm().getObjectKey() != aMeasurementLogEntry.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
