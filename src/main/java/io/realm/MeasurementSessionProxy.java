package io.realm;

import com.bridabex.subtemp.realm.pojos.Action;
import com.bridabex.subtemp.realm.pojos.MeasurementSession;
import com.bridabex.subtemp.realm.pojos.Platen;
import com.bridabex.subtemp.realm.pojos.SessionType;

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
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Managed form of MeasurementSession. Each instance is bound to one table row, and every
 * overridden realmGet$/realmSet$ accessor works on that row instead of on a Java field, so reads
 * and writes go straight to the database under the usual Realm thread and transaction rules.
 */
public class MeasurementSessionProxy extends MeasurementSession
        implements RealmObjectProxy {

    /**
     * Holds the column key of each of the twelve persisted properties, looked up by name in the
     * live schema. Getters, setters, update, copy and the insert methods all address columns
     * through these keys, never by name. Adding a persisted field means adding it here, in copy
     * below and in createExpectedObjectSchemaInfo, so that all three stay in step.
     */
    static final class MeasurementSessionColumnInfo extends ColumnInfo {
        /**
         * Despite the Index suffix, each field holds whatever addColumnDetails returned for that
         * column, and the value is passed as the column key to Row, Table and OsObjectBuilder
         * calls.
         */
        long idColumnIndex;
        long isOldWorkFlowColumnIndex;
        long dateColumnIndex;
        long actionsColumnIndex;
        long lastUpdatedDateColumnIndex;
        long measurementLogEntryIdColumnIndex;
        long nextEventDateColumnIndex;
        long lastActionIndexColumnIndex;
        long sessionTypeColumnIndex;
        long cookedAmountColumnIndex;
        long platenColumnIndex;
        long chosenItemNameColumnIndex;

        MeasurementSessionColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 12 matches the twelve addColumnDetails calls below and the twelve
            // properties declared in createExpectedObjectSchemaInfo.
            super(12);
            // The schema must contain an object class named "MeasurementSession"; each call below
            // maps the Java field name to the stored column name, and the two are identical for
            // every field.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MeasurementSession");
            this.idColumnIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.isOldWorkFlowColumnIndex = addColumnDetails("isOldWorkFlow", "isOldWorkFlow", objectSchemaInfo);
            this.dateColumnIndex = addColumnDetails("date", "date", objectSchemaInfo);
            this.actionsColumnIndex = addColumnDetails("actions", "actions", objectSchemaInfo);
            this.lastUpdatedDateColumnIndex = addColumnDetails("lastUpdatedDate", "lastUpdatedDate", objectSchemaInfo);
            this.measurementLogEntryIdColumnIndex = addColumnDetails("measurementLogEntryId", "measurementLogEntryId", objectSchemaInfo);
            this.nextEventDateColumnIndex = addColumnDetails("nextEventDate", "nextEventDate", objectSchemaInfo);
            this.lastActionIndexColumnIndex = addColumnDetails("lastActionIndex", "lastActionIndex", objectSchemaInfo);
            this.sessionTypeColumnIndex = addColumnDetails("sessionType", "sessionType", objectSchemaInfo);
            this.cookedAmountColumnIndex = addColumnDetails("cookedAmount", "cookedAmount", objectSchemaInfo);
            this.platenColumnIndex = addColumnDetails("platen", "platen", objectSchemaInfo);
            this.chosenItemNameColumnIndex = addColumnDetails("chosenItemName", "chosenItemName", objectSchemaInfo);
        }

        /**
         * Copies all twelve keys from src to dst, so an existing column-info object can take over
         * the keys of another. Both arguments must be of this class, otherwise the casts throw
         * ClassCastException. A key missed here would leave dst pointing at a stale column.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MeasurementSessionColumnInfo src = (MeasurementSessionColumnInfo) rawSrc;
            final MeasurementSessionColumnInfo dst = (MeasurementSessionColumnInfo) rawDst;
            dst.idColumnIndex = src.idColumnIndex;
            dst.isOldWorkFlowColumnIndex = src.isOldWorkFlowColumnIndex;
            dst.dateColumnIndex = src.dateColumnIndex;
            dst.actionsColumnIndex = src.actionsColumnIndex;
            dst.lastUpdatedDateColumnIndex = src.lastUpdatedDateColumnIndex;
            dst.measurementLogEntryIdColumnIndex = src.measurementLogEntryIdColumnIndex;
            dst.nextEventDateColumnIndex = src.nextEventDateColumnIndex;
            dst.lastActionIndexColumnIndex = src.lastActionIndexColumnIndex;
            dst.sessionTypeColumnIndex = src.sessionTypeColumnIndex;
            dst.cookedAmountColumnIndex = src.cookedAmountColumnIndex;
            dst.platenColumnIndex = src.platenColumnIndex;
            dst.chosenItemNameColumnIndex = src.chosenItemNameColumnIndex;
        }
    }

    /**
     * Set only by realm$injectObjectContext and taken from the object context; every accessor
     * dereferences it to find its column.
     */
    private MeasurementSessionColumnInfo columnInfo;
    /**
     * Ties this proxy to its Realm instance and row, and carries the construction-time flags
     * (acceptDefaultValue, excludeFields) that the setters check. Accessors require it to be set.
     */
    private ProxyState<MeasurementSession> proxyState;
    /**
     * Lazily created wrapper around the row's actions list column. It is cached so that repeated
     * realmGet$actions calls return the same RealmList instance.
     */
    private RealmList<Action> actionsList;
    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * By the time this body runs, proxyState must already have been filled by
     * realm$injectObjectContext from the object context that newProxyInstance or copyOrUpdate set
     * up. Marking construction finished here switches every setter from the default-value path to
     * ordinary row writes.
     */
    MeasurementSessionProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Reads the realm, row, column info and construction flags that the caller stored in
     * BaseRealm.objectContext just before it constructed this proxy. The early return makes a
     * second call a no-op, so the first binding wins. Because the values are copied into
     * proxyState, the caller can clear the context right after construction.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (MeasurementSessionColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<MeasurementSession>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * id is the required primary key (true, false, true at 491), so the string is read directly
     * with no null check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idColumnIndex);
    }

    /**
     * The primary key can only be given when the row is created, by createRowWithPrimaryKey or by
     * the builder in copy and update. While the proxy is under construction, any value is dropped;
     * once construction has finished, every call throws.
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // The validity check runs first, so a closed or invalid Realm reports that failure instead
        // of the primary-key message.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Required boolean column, so there is no null state to check.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isOldWorkFlow() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isOldWorkFlowColumnIndex);
    }

    /**
     * All scalar setters follow this pattern. While the proxy is under construction, the call
     * comes from field initialisation: it is ignored unless acceptDefaultValue is set, and
     * otherwise it is written through the Table with the final argument true, which flags the
     * write as a default value. After construction, it is a plain row write that needs a valid
     * Realm.
     */
    @Override
    public void realmSet$isOldWorkFlow(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance and copyOrUpdate pass false, so field initialisers on a proxy bound
            // to an existing row never overwrite its stored values.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isOldWorkFlowColumnIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isOldWorkFlowColumnIndex, value);
    }

    /**
     * date is nullable (the last flag at 493 is false), so a stored null is checked first and
     * returned as null instead of being read as a date.
     */
    @Override
    @SuppressWarnings("cast")
    public java.util.Date realmGet$date() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.dateColumnIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.dateColumnIndex);
    }

    /**
     * A null value clears the column with setNull; any other value is stored with setDate. The
     * construction path makes the same choice but marks the write as a default.
     */
    @Override
    public void realmSet$date(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dateColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.dateColumnIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dateColumnIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.dateColumnIndex, value);
        }
    }

    /**
     * Returns a live list backed by the row's list column, so items added or removed through it
     * change the stored links directly. It is created on the first call and reused after that, so
     * callers share one instance.
     */
    @Override
    public RealmList<Action> realmGet$actions() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (actionsList != null) {
            return actionsList;
        } else {
            // getModelList yields the native list of object keys in the actions column; the
            // RealmList wrapper turns those keys into Action proxies on access.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.actionsColumnIndex);
            actionsList = new RealmList<Action>(Action.class, osList, proxyState.getRealm$realm());
            return actionsList;
        }
    }

    /**
     * Replaces the whole contents of the actions column with value. A null value leaves the list
     * empty instead of storing null. Every element must end up as a managed Action of this Realm,
     * because each one is checked with checkValidObject and linked by its object key.
     */
    @Override
    public void realmSet$actions(RealmList<Action> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction, a field that the caller excluded is left as it is in storage.
            if (proxyState.getExcludeFields$realm().contains("actions")) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Action> original = value;
                value = new RealmList<Action>();
                // Null items and items that are already managed are kept as they are; only
                // unmanaged items are copied in with copyToRealmOrUpdate, and the input list
                // itself is left untouched.
                for (Action item: original) {
                    if (item != null && !RealmObject.isManaged(item)) {
                        item = realm.copyToRealmOrUpdate(item);
                    }
                    value.add(item);
                }
            }
        }

        // The construction path does not return after converting the list, so it falls through to
        // the write below with the converted, managed list.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.actionsColumnIndex);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            // Example: stored [A, B, C] and value [C, A, B] gives setRow 0 to C, 1 to A, 2 to B,
            // and no element is ever lost, even when value is the very list returned by
            // realmGet$actions.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Throws if the element is not a valid managed object belonging to this Realm, so
                // unmanaged Actions passed outside construction are rejected rather than copied.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Lengths differ or value is null: the stored list is emptied first, then rebuilt in
            // the order of value. For example, stored [A, B] and value [C] leaves [C].
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * lastUpdatedDate is a required column (true at 495), so it is read without a null check.
     */
    @Override
    public java.util.Date realmGet$lastUpdatedDate() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.lastUpdatedDateColumnIndex);
    }

    /**
     * Non-nullable date. Both paths reject null with IllegalArgumentException, and the
     * construction path does so only when default values are accepted.
     */
    @Override
    public void realmSet$lastUpdatedDate(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // The check happens before any write, so a rejected null leaves the stored date
                // unchanged.
                throw new IllegalArgumentException("Trying to set non-nullable field 'lastUpdatedDate' to null.");
            }
            row.getTable().setDate(columnInfo.lastUpdatedDateColumnIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'lastUpdatedDate' to null.");
        } else {
            proxyState.getRow$realm().setDate(columnInfo.lastUpdatedDateColumnIndex, value);
        }
    }

    /**
     * Nullable string column (false at 496); null is returned as null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$measurementLogEntryId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.measurementLogEntryIdColumnIndex);
    }

    /**
     * A null value clears the column and any other value is stored as is; the construction path
     * marks the write as a default.
     */
    @Override
    public void realmSet$measurementLogEntryId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.measurementLogEntryIdColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.measurementLogEntryIdColumnIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.measurementLogEntryIdColumnIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.measurementLogEntryIdColumnIndex, value);
        }
    }

    /**
     * Nullable like date, so the null check comes before getDate.
     */
    @Override
    @SuppressWarnings("cast")
    public java.util.Date realmGet$nextEventDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.nextEventDateColumnIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.nextEventDateColumnIndex);
    }

    /**
     * Same null handling as realmSet$date, applied to the nextEventDate column.
     */
    @Override
    public void realmSet$nextEventDate(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nextEventDateColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.nextEventDateColumnIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nextEventDateColumnIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.nextEventDateColumnIndex, value);
        }
    }

    /**
     * Stored in an INTEGER column that getLong reads as a long; the cast back to int keeps the
     * lower 32 bits, so values written through the int setter come back unchanged.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$lastActionIndex() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.lastActionIndexColumnIndex);
    }

    /**
     * The int is widened to long for storage, so every int value fits.
     */
    @Override
    public void realmSet$lastActionIndex(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.lastActionIndexColumnIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.lastActionIndexColumnIndex, value);
    }

    /**
     * Returns null when the link is empty; otherwise it looks up the linked SessionType by the
     * object key stored in the link column. Unlike actions, the result is not cached, so each call
     * performs a fresh lookup.
     */
    @Override
    @SuppressWarnings("cast")
    public SessionType realmGet$sessionType() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.sessionTypeColumnIndex)) {
            return null;
        }
        // acceptDefaultValue false and an empty exclude list mean the returned proxy keeps its
        // stored values during its own construction.
        return (SessionType) proxyState.getRealm$realm().get(SessionType.class, proxyState.getRow$realm().getLink(columnInfo.sessionTypeColumnIndex), false, Collections.<String>emptyList());
    }

    /**
     * Link setter. During construction, an unmanaged value is first copied into this Realm so that
     * the link can point at a real row. After construction, only managed values of this Realm are
     * accepted, and null clears the link.
     */
    @Override
    public void realmSet$sessionType(SessionType value) {
        // The cast to Realm is made up front; it is used only for copyToRealmOrUpdate on the
        // construction path.
        final Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field the caller excluded is neither copied nor linked, and the stored link stays
            // as it was.
            if (!proxyState.getExcludeFields$realm().contains("sessionType")) {
                if (value != null && !RealmObject.isManaged(value)) {
                    value = realm.copyToRealmOrUpdate(value);
                }
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.nullifyLink(columnInfo.sessionTypeColumnIndex);
                } else {
                    // Even after the copy, the value must pass checkValidObject before its row key
                    // is stored as a default-flagged link.
                    proxyState.checkValidObject(value);
                    row.getTable().setLink(columnInfo.sessionTypeColumnIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
                }
            }
            return;
        }

        // Outside construction, the Realm must be valid before the link is cleared or set.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.sessionTypeColumnIndex);
            return;
        }
        // Throws for an unmanaged SessionType or one from another Realm, because only a managed
        // object carries a row key to link to.
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.sessionTypeColumnIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Nullable string column, read directly; getString returns null for a null cell.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$cookedAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cookedAmountColumnIndex);
    }

    /**
     * Same null and default-value handling as the other nullable string setters.
     */
    @Override
    public void realmSet$cookedAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cookedAmountColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.cookedAmountColumnIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cookedAmountColumnIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.cookedAmountColumnIndex, value);
        }
    }

    /**
     * Same lookup as realmGet$sessionType, applied to the Platen link column.
     */
    @Override
    @SuppressWarnings("cast")
    public Platen realmGet$platen() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.platenColumnIndex)) {
            return null;
        }
        return (Platen) proxyState.getRealm$realm().get(Platen.class, proxyState.getRow$realm().getLink(columnInfo.platenColumnIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same flow as realmSet$sessionType: unmanaged values are copied in only during construction,
     * null clears the link, and any other value must be a managed Platen of this Realm.
     */
    @Override
    public void realmSet$platen(Platen value) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (!proxyState.getExcludeFields$realm().contains("platen")) {
                if (value != null && !RealmObject.isManaged(value)) {
                    value = realm.copyToRealmOrUpdate(value);
                }
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.nullifyLink(columnInfo.platenColumnIndex);
                } else {
                    proxyState.checkValidObject(value);
                    row.getTable().setLink(columnInfo.platenColumnIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.platenColumnIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.platenColumnIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Nullable string column, read directly.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$chosenItemName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.chosenItemNameColumnIndex);
    }

    /**
     * Same null and default-value handling as realmSet$cookedAmount.
     */
    @Override
    public void realmSet$chosenItemName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.chosenItemNameColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.chosenItemNameColumnIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.chosenItemNameColumnIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.chosenItemNameColumnIndex, value);
        }
    }

    /**
     * Declares the shape this class expects the stored MeasurementSession table to have: twelve
     * persisted properties and no computed ones. For each addPersistedProperty call, the three
     * booleans are primary key, indexed and required, so id, isOldWorkFlow, lastUpdatedDate and
     * lastActionIndex are required, and the other scalars are nullable.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 12 is the number of persisted properties added below and the 0 is the number of
        // computed properties; the counts must stay in step if fields are added.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "MeasurementSession", false, 12, 0);
        // id is the only property declared as primary key; copyOrUpdate, insert and insertOrUpdate
        // all find rows by this column.
        builder.addPersistedProperty("", "id", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("", "isOldWorkFlow", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "date", RealmFieldType.DATE, false, false, false);
        // The actions list stores links to rows of the Action class.
        builder.addPersistedLinkProperty("", "actions", RealmFieldType.LIST, "Action");
        builder.addPersistedProperty("", "lastUpdatedDate", RealmFieldType.DATE, false, false, true);
        builder.addPersistedProperty("", "measurementLogEntryId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "nextEventDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("", "lastActionIndex", RealmFieldType.INTEGER, false, false, true);
        // sessionType and platen (at 501) are single links to rows of the SessionType and Platen
        // classes.
        builder.addPersistedLinkProperty("", "sessionType", RealmFieldType.OBJECT, "SessionType");
        builder.addPersistedProperty("", "cookedAmount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("", "platen", RealmFieldType.OBJECT, "Platen");
        builder.addPersistedProperty("", "chosenItemName", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the instance prebuilt at class load, so callers share one object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new column-key map against the given schema; the constructor looks up the
     * MeasurementSession class in it.
     */
    public static MeasurementSessionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MeasurementSessionColumnInfo(schemaInfo);
    }

    /**
     * Produces one line listing every field. Link fields show only the linked class name or null,
     * and actions shows only its size, so no linked object is ever read field by field. For
     * example: MeasurementSession =
     * proxy[{id:s1},{isOldWorkFlow:false},...,{actions:RealmList<Action>[2]},...].
     */
    @Override
    public String toString() {
        // A deleted row or closed Realm returns a fixed text before any getter runs, since the
        // getters would fail on an invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MeasurementSession = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isOldWorkFlow:");
        stringBuilder.append(realmGet$isOldWorkFlow());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        stringBuilder.append(realmGet$date() != null ? realmGet$date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{actions:");
        // Calling realmGet$actions here also creates and caches actionsList if it was not already
        // there.
        stringBuilder.append("RealmList<Action>[").append(realmGet$actions().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastUpdatedDate:");
        stringBuilder.append(realmGet$lastUpdatedDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{measurementLogEntryId:");
        stringBuilder.append(realmGet$measurementLogEntryId() != null ? realmGet$measurementLogEntryId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nextEventDate:");
        stringBuilder.append(realmGet$nextEventDate() != null ? realmGet$nextEventDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastActionIndex:");
        stringBuilder.append(realmGet$lastActionIndex());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sessionType:");
        stringBuilder.append(realmGet$sessionType() != null ? "SessionType" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cookedAmount:");
        stringBuilder.append(realmGet$cookedAmount() != null ? realmGet$cookedAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{platen:");
        stringBuilder.append(realmGet$platen() != null ? "Platen" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chosenItemName:");
        stringBuilder.append(realmGet$chosenItemName() != null ? realmGet$chosenItemName() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm file path, the table name and the object key. These are fields that
     * equals also compares, so equal proxies get equal hashes. The frozen state and version are
     * left out, which keeps the contract, because equal objects still share every field used here.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        // The standard 17/31 combination; a null path or table name adds 0.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR-ing its high and low halves; for key 5, the high
        // half is 0, so the term is 5.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they are of this exact class and share the Realm file path,
     * frozen state, snapshot version, table name and object key. The same row seen at two
     * different versions therefore compares unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass compares exact classes, so a plain unmanaged MeasurementSession never equals a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;

        MeasurementSessionProxy aMeasurementSession = (MeasurementSessionProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMeasurementSession.proxyState.getRealm$realm().getPath();
        // Null-safe path comparison: two null paths match, and null against non-null does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen and a live view of the same row are kept apart.
        if (proxyState.getRealm$realm().isFrozen() != aMeasurementSession.proxyState.getRealm$realm().isFrozen()) {
            return false;
        }
        // Compares the version of the underlying shared Realm, so objects read from different
        // snapshots are unequal even when they point at the same row.
        if (!proxyState.getRealm$realm().sharedRealm.getVersionID().equals(aMeasurementSession.proxyState.getRealm$realm().sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMeasurementSession.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last check: the same table and the same object key means the same row.
        if (proxyState.getRow$realm().getObjectKey() != aMeasurementSession.proxyState.getRow$realm().getObjectKey()) {
            return false;
        }

        return true;
    }

    /**
     * Binds a new proxy to an existing row. The object context is filled first because the
     * construction path reads it through realm$injectObjectContext. Passing false for
     * acceptDefaultValue keeps field initialisers from overwriting stored values, and the empty
     * list excludes no fields.
     */
    static MeasurementSessionProxy newProxyInstance(BaseRealm realm, Row row) {
        // Default values are ignored for the new proxy
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row,
            realm.getSchema().getColumnInfo(MeasurementSession.class),
            false, Collections.<String>emptyList());
        MeasurementSessionProxy obj = new MeasurementSessionProxy();
        // The context is cleared right after construction so that a later construction cannot pick
        // up this row.
        objectContext.clear();
        return obj;
    }

    // Writes all fields of newObject into the existing row behind realmObject.
    static MeasurementSession update(Realm realm, MeasurementSessionColumnInfo columnInfo, MeasurementSession realmObject, MeasurementSession newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // realmObject is never handed to the builder. The row to overwrite is located from the id
        // value added first, and realmObject is returned unchanged once the write is done.
        Table table = realm.getTable(MeasurementSession.class);
        // flags is passed to the builder unchanged and governs how it applies the values.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Every column is staged, the primary key included, so updateExistingTopLevelObject
        // rewrites the whole row instead of patching only some fields.
        builder.addString(columnInfo.idColumnIndex, newObject.realmGet$id());
        builder.addBoolean(columnInfo.isOldWorkFlowColumnIndex, newObject.realmGet$isOldWorkFlow());
        builder.addDate(columnInfo.dateColumnIndex, newObject.realmGet$date());

        RealmList<Action> actionsList = newObject.realmGet$actions();
        // Each Action becomes a managed Action. One already copied during this operation comes
        // from cache; the rest go through copyOrUpdate with update forced to true, so Actions with
        // matching keys are rewritten as well.
        if (actionsList != null) {
            RealmList<Action> managedActionsList = new RealmList<Action>();
            for (int i = 0; i < actionsList.size(); i++) {
                Action actionsItem = actionsList.get(i);
                // The cache maps source objects to their managed counterparts for the whole
                // recursive operation, which keeps a shared Action from being copied twice.
                Action cacheActions = (Action) cache.get(actionsItem);
                if (cacheActions != null) {
                    managedActionsList.add(cacheActions);
                } else {
                    managedActionsList.add(ActionRealmProxy.copyOrUpdate(realm, (ActionRealmProxy.ActionColumnInfo) realm.getSchema().getColumnInfo(Action.class), actionsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.actionsColumnIndex, managedActionsList);
        } else {
            // A null source list still stages an empty list, so any Actions stored before are
            // unlinked.
            builder.addObjectList(columnInfo.actionsColumnIndex, new RealmList<Action>());
        }

        builder.addDate(columnInfo.lastUpdatedDateColumnIndex, newObject.realmGet$lastUpdatedDate());
        builder.addString(columnInfo.measurementLogEntryIdColumnIndex, newObject.realmGet$measurementLogEntryId());
        builder.addDate(columnInfo.nextEventDateColumnIndex, newObject.realmGet$nextEventDate());
        builder.addInteger(columnInfo.lastActionIndexColumnIndex, newObject.realmGet$lastActionIndex());

        SessionType sessionTypeObj = newObject.realmGet$sessionType();
        if (sessionTypeObj == null) {
            // A null link is staged as null, which clears whatever link the row held.
            builder.addNull(columnInfo.sessionTypeColumnIndex);
        } else {
            SessionType cacheSessionType = (SessionType) cache.get(sessionTypeObj);
            if (cacheSessionType != null) {
                builder.addObject(columnInfo.sessionTypeColumnIndex, cacheSessionType);
            } else {
                builder.addObject(columnInfo.sessionTypeColumnIndex, SessionTypeRealmProxy.copyOrUpdate(realm, (SessionTypeRealmProxy.SessionTypeColumnInfo) realm.getSchema().getColumnInfo(SessionType.class), sessionTypeObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.cookedAmountColumnIndex, newObject.realmGet$cookedAmount());

        Platen platenObj = newObject.realmGet$platen();
        if (platenObj == null) {
            builder.addNull(columnInfo.platenColumnIndex);
        } else {
            Platen cachePlaten = (Platen) cache.get(platenObj);
            if (cachePlaten != null) {
                builder.addObject(columnInfo.platenColumnIndex, cachePlaten);
            } else {
                builder.addObject(columnInfo.platenColumnIndex, PlatenRealmProxy.copyOrUpdate(realm, (PlatenRealmProxy.PlatenColumnInfo) realm.getSchema().getColumnInfo(Platen.class), platenObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.chosenItemNameColumnIndex, newObject.realmGet$chosenItemName());

        // Only at this point are the staged values applied to the stored row.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Creates a new row from an unmanaged object. The scalar columns go in first through the
     * builder, then a proxy for the new row is cached, and only after that are links filled
     * through the proxy's setters. If the cache already maps newObject, that earlier copy is
     * returned and nothing is written.
     */
    public static MeasurementSession copy(Realm realm, MeasurementSessionColumnInfo columnInfo, MeasurementSession newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MeasurementSession) cachedRealmObject;
        }

        Table table = realm.getTable(MeasurementSession.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.idColumnIndex, newObject.realmGet$id());
        // Only the scalar columns are staged here; links need the new row to exist and are set
        // afterwards through its proxy.
        builder.addBoolean(columnInfo.isOldWorkFlowColumnIndex, newObject.realmGet$isOldWorkFlow());
        builder.addDate(columnInfo.dateColumnIndex, newObject.realmGet$date());
        builder.addDate(columnInfo.lastUpdatedDateColumnIndex, newObject.realmGet$lastUpdatedDate());
        builder.addString(columnInfo.measurementLogEntryIdColumnIndex, newObject.realmGet$measurementLogEntryId());
        builder.addDate(columnInfo.nextEventDateColumnIndex, newObject.realmGet$nextEventDate());
        builder.addInteger(columnInfo.lastActionIndexColumnIndex, newObject.realmGet$lastActionIndex());
        builder.addString(columnInfo.cookedAmountColumnIndex, newObject.realmGet$cookedAmount());
        builder.addString(columnInfo.chosenItemNameColumnIndex, newObject.realmGet$chosenItemName());

        // The builder creates the row with every staged value, and newProxyInstance binds a proxy
        // to it without applying default values.
        MeasurementSessionProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Caching before links are copied lets a cycle that leads back to newObject, through an
        // Action, SessionType or Platen, resolve to this proxy instead of recursing without end.
        cache.put(newObject, realmObjectCopy);

        // Then copy the linked objects
        RealmList<Action> actionsList = newObject.realmGet$actions();
        // A null list is skipped, which leaves the new row's list empty.
        if (actionsList != null) {
            RealmList<Action> actionsRealmList = realmObjectCopy.realmGet$actions();
            // Cleared before appending, so the result holds exactly the source items in source
            // order.
            actionsRealmList.clear();
            for (int i = 0; i < actionsList.size(); i++) {
                Action actionsItem = actionsList.get(i);
                Action cacheActions = (Action) cache.get(actionsItem);
                if (cacheActions != null) {
                    actionsRealmList.add(cacheActions);
                } else {
                    // The caller's update flag is passed down, so linked Actions are updated or
                    // newly created under the same rule as this object.
                    actionsRealmList.add(ActionRealmProxy.copyOrUpdate(realm, (ActionRealmProxy.ActionColumnInfo) realm.getSchema().getColumnInfo(Action.class), actionsItem, update, cache, flags));
                }
            }
        }

        SessionType sessionTypeObj = newObject.realmGet$sessionType();
        if (sessionTypeObj == null) {
            // realmObjectCopy has finished construction, so these setters take the normal path:
            // null clears the link, and any other value must already be managed, which
            // copyOrUpdate and the cache ensure.
            realmObjectCopy.realmSet$sessionType(null);
        } else {
            SessionType cacheSessionType = (SessionType) cache.get(sessionTypeObj);
            if (cacheSessionType != null) {
                realmObjectCopy.realmSet$sessionType(cacheSessionType);
            } else {
                realmObjectCopy.realmSet$sessionType(SessionTypeRealmProxy.copyOrUpdate(realm, (SessionTypeRealmProxy.SessionTypeColumnInfo) realm.getSchema().getColumnInfo(SessionType.class), sessionTypeObj, update, cache, flags));
            }
        }

        Platen platenObj = newObject.realmGet$platen();
        if (platenObj == null) {
            realmObjectCopy.realmSet$platen(null);
        } else {
            Platen cachePlaten = (Platen) cache.get(platenObj);
            if (cachePlaten != null) {
                realmObjectCopy.realmSet$platen(cachePlaten);
            } else {
                realmObjectCopy.realmSet$platen(PlatenRealmProxy.copyOrUpdate(realm, (PlatenRealmProxy.PlatenColumnInfo) realm.getSchema().getColumnInfo(Platen.class), platenObj, update, cache, flags));
            }
        }

        // The returned proxy is the one cached for newObject at 709.
        return realmObjectCopy;
    }

    /**
     * Entry point for bringing a MeasurementSession into realm. An object already managed by this
     * Realm file is returned as is, and an earlier result for the same object in this operation
     * comes from cache. With update true and a row whose id matches, the existing row is rewritten
     * through update; in every other case copy creates a new row.
     */
    public static MeasurementSession copyOrUpdate(Realm realm, MeasurementSessionColumnInfo columnInfo, MeasurementSession object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this check and are copied like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                // A managed object from a Realm on another thread cannot be read here, so the call
                // throws.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object already lives in this Realm, so it is returned
                // without copying. A managed object from a different file falls through and is
                // copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A hit here means the object was already handled earlier in this same operation, for
        // example when it is reached again through a link.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MeasurementSession) cachedRealmObject;
        }

        MeasurementSessionProxy realmObject = null;
        // canUpdate begins as the caller's choice and drops to false when no row matches the id,
        // which routes the call to copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(MeasurementSession.class);
            // Searches the id column; Table.NO_MATCH means no row carries that primary key.
            long objKey = table.findFirstString(columnInfo.idColumnIndex, object.realmGet$id());
            if (objKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The proxy is bound to the found row with acceptDefaultValue false, so field
                    // initialisers cannot overwrite stored data before update runs.
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new MeasurementSessionProxy();
                    cache.put(object, realmObject);
                } finally {
                    // The finally block clears the context even if construction throws.
                    objectContext.clear();
                }
            }
        }

        // For example, with update true, an id found in the table is sent to update on that row,
        // while an unknown id or update false is sent to copy, which creates a new row.
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Writes object as a new row with native Table calls and returns its object key. An id that
     * already exists throws instead of overwriting. Null fields are skipped, so the new row keeps
     * its column defaults for them. Links reuse keys already in cache or insert the linked object
     * first.
     */
    @SuppressWarnings("cast") 
    public static long insert(Realm realm, MeasurementSession object, Map<RealmModel, Long> cache) {
        // A live managed object from this same Realm file is not written again; its existing
        // object key is returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(MeasurementSession.class);
        long tableNativePtr = table.getNativePtr();
        MeasurementSessionColumnInfo columnInfo = (MeasurementSessionColumnInfo) realm.getSchema().getColumnInfo(MeasurementSession.class);
        long pkColumnKey = columnInfo.idColumnIndex;
        Object primaryKeyValue = object.realmGet$id();
        // Stays NO_MATCH when id is null, so no lookup happens and a row is created with the null
        // key.
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
        }
        // A new id creates the row with its primary key already set; a found id goes to
        // throwDuplicatePrimaryKeyException.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before any link is written, so a cycle back to this object reuses the key
        // instead of inserting it again.
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isOldWorkFlowColumnIndex, rowIndex, object.realmGet$isOldWorkFlow(), false);
        // Dates are stored as epoch milliseconds from getTime; the final false marks each write as
        // a normal value, not a default.
        java.util.Date realmGet$date = object.realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateColumnIndex, rowIndex, realmGet$date.getTime(), false);
        }

        RealmList<Action> actionsList = object.realmGet$actions();
        if (actionsList != null) {
            // The list column of the new row starts empty, so each Action key is appended in
            // source order.
            OsList actionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.actionsColumnIndex);
            for (Action actionsItem : actionsList) {
                Long cacheItemIndexactions = cache.get(actionsItem);
                if (cacheItemIndexactions == null) {
                    cacheItemIndexactions = ActionRealmProxy.insert(realm, actionsItem, cache);
                }
                // Each Action is inserted at most once per operation; one already in cache is
                // linked by its stored key.
                actionsOsList.addRow(cacheItemIndexactions);
            }
        }

        java.util.Date realmGet$lastUpdatedDate = object.realmGet$lastUpdatedDate();
        if (realmGet$lastUpdatedDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUpdatedDateColumnIndex, rowIndex, realmGet$lastUpdatedDate.getTime(), false);
        }
        String realmGet$measurementLogEntryId = object.realmGet$measurementLogEntryId();
        if (realmGet$measurementLogEntryId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.measurementLogEntryIdColumnIndex, rowIndex, realmGet$measurementLogEntryId, false);
        }
        java.util.Date realmGet$nextEventDate = object.realmGet$nextEventDate();
        if (realmGet$nextEventDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.nextEventDateColumnIndex, rowIndex, realmGet$nextEventDate.getTime(), false);
        }
        // lastActionIndex is required and primitive, so it is always written.
        Table.nativeSetLong(tableNativePtr, columnInfo.lastActionIndexColumnIndex, rowIndex, object.realmGet$lastActionIndex(), false);

        SessionType realmGet$sessionType = object.realmGet$sessionType();
        // A linked SessionType, or Platen at 862, is inserted first when it is not yet in cache,
        // and its key is then stored in the link column.
        if (realmGet$sessionType != null) {
            Long cacheitemIndexSessionType = cache.get(realmGet$sessionType);
            if (cacheitemIndexSessionType == null) {
                cacheitemIndexSessionType = SessionTypeRealmProxy.insert(realm, realmGet$sessionType, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.sessionTypeColumnIndex, rowIndex, cacheitemIndexSessionType, false);
        }
        String realmGet$cookedAmount = object.realmGet$cookedAmount();
        if (realmGet$cookedAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cookedAmountColumnIndex, rowIndex, realmGet$cookedAmount, false);
        }

        Platen realmGet$platen = object.realmGet$platen();
        if (realmGet$platen != null) {
            Long cacheitemIndexPlaten = cache.get(realmGet$platen);
            if (cacheitemIndexPlaten == null) {
                cacheitemIndexPlaten = PlatenRealmProxy.insert(realm, realmGet$platen, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.platenColumnIndex, rowIndex, cacheitemIndexPlaten, false);
        }
        String realmGet$chosenItemName = object.realmGet$chosenItemName();
        if (realmGet$chosenItemName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.chosenItemNameColumnIndex, rowIndex, realmGet$chosenItemName, false);
        }
        // Despite its name, rowIndex holds the object key returned by the lookup or by
        // createRowWithPrimaryKey.
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, pointer and column keys are resolved once, then each
     * element gets the same treatment as the single-object insert. Every element must be a
     * MeasurementSession, or the cast throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(MeasurementSession.class);
        long tableNativePtr = table.getNativePtr();
        MeasurementSessionColumnInfo columnInfo = (MeasurementSessionColumnInfo) realm.getSchema().getColumnInfo(MeasurementSession.class);
        long pkColumnKey = columnInfo.idColumnIndex;
        MeasurementSession object = null;
        while (objects.hasNext()) {
            object = (MeasurementSession) objects.next();
            // Elements already in cache, whether repeated in the iterator or reached earlier
            // through a link, are skipped, so each one is inserted once.
            if(cache.containsKey(object)) {
                continue;
            }
            // Managed objects of this Realm are only recorded in cache with their existing key, so
            // later links to them still resolve.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            // A found id throws a duplicate primary-key exception as in the single insert, which
            // can stop the batch partway through.
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // Cached before links, for the same cycle reason as the single insert.
            cache.put(object, rowIndex);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isOldWorkFlowColumnIndex, rowIndex, object.realmGet$isOldWorkFlow(), false);
            java.util.Date realmGet$date = object.realmGet$date();
            if (realmGet$date != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateColumnIndex, rowIndex, realmGet$date.getTime(), false);
            }

            RealmList<Action> actionsList = object.realmGet$actions();
            if (actionsList != null) {
                OsList actionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.actionsColumnIndex);
                for (Action actionsItem : actionsList) {
                    Long cacheItemIndexactions = cache.get(actionsItem);
                    if (cacheItemIndexactions == null) {
                        cacheItemIndexactions = ActionRealmProxy.insert(realm, actionsItem, cache);
                    }
                    actionsOsList.addRow(cacheItemIndexactions);
                }
            }

            java.util.Date realmGet$lastUpdatedDate = object.realmGet$lastUpdatedDate();
            if (realmGet$lastUpdatedDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUpdatedDateColumnIndex, rowIndex, realmGet$lastUpdatedDate.getTime(), false);
            }
            String realmGet$measurementLogEntryId = object.realmGet$measurementLogEntryId();
            if (realmGet$measurementLogEntryId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.measurementLogEntryIdColumnIndex, rowIndex, realmGet$measurementLogEntryId, false);
            }
            java.util.Date realmGet$nextEventDate = object.realmGet$nextEventDate();
            if (realmGet$nextEventDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.nextEventDateColumnIndex, rowIndex, realmGet$nextEventDate.getTime(), false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.lastActionIndexColumnIndex, rowIndex, object.realmGet$lastActionIndex(), false);

            SessionType realmGet$sessionType = object.realmGet$sessionType();
            if (realmGet$sessionType != null) {
                Long cacheitemIndexSessionType = cache.get(realmGet$sessionType);
                if (cacheitemIndexSessionType == null) {
                    cacheitemIndexSessionType = SessionTypeRealmProxy.insert(realm, realmGet$sessionType, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.sessionTypeColumnIndex, rowIndex, cacheitemIndexSessionType, false);
            }
            String realmGet$cookedAmount = object.realmGet$cookedAmount();
            if (realmGet$cookedAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cookedAmountColumnIndex, rowIndex, realmGet$cookedAmount, false);
            }

            Platen realmGet$platen = object.realmGet$platen();
            if (realmGet$platen != null) {
                Long cacheitemIndexPlaten = cache.get(realmGet$platen);
                if (cacheitemIndexPlaten == null) {
                    cacheitemIndexPlaten = PlatenRealmProxy.insert(realm, realmGet$platen, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.platenColumnIndex, rowIndex, cacheitemIndexPlaten, false);
            }
            String realmGet$chosenItemName = object.realmGet$chosenItemName();
            if (realmGet$chosenItemName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.chosenItemNameColumnIndex, rowIndex, realmGet$chosenItemName, false);
            }
        }
    }

    /**
     * Writes object into the row whose id matches, or into a new row when none does, and returns
     * that row's object key. Unlike insert, a duplicate id is not an error, and every column is
     * written: nulls are set explicitly and links are nullified, so values left in a reused row
     * are overwritten.
     */
    @SuppressWarnings("cast") 
    public static long insertOrUpdate(Realm realm, MeasurementSession object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(MeasurementSession.class);
        long tableNativePtr = table.getNativePtr();
        MeasurementSessionColumnInfo columnInfo = (MeasurementSessionColumnInfo) realm.getSchema().getColumnInfo(MeasurementSession.class);
        long pkColumnKey = columnInfo.idColumnIndex;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // No else branch: a matching row is reused rather than rejected.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        // Cached before links are written, so cycles back to this object resolve to rowIndex.
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isOldWorkFlowColumnIndex, rowIndex, object.realmGet$isOldWorkFlow(), false);
        // Null dates and strings are written as null instead of being skipped, because the row may
        // already hold older values.
        java.util.Date realmGet$date = object.realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateColumnIndex, rowIndex, realmGet$date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateColumnIndex, rowIndex, false);
        }

        // The list is read from the row, which may already hold Actions when an existing row is
        // reused.
        OsList actionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.actionsColumnIndex);
        RealmList<Action> actionsList = object.realmGet$actions();
        if (actionsList != null && actionsList.size() == actionsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target lists are the same.
            int objectCount = actionsList.size();
            // Example: stored [A, B] and new [B, C] give setRow 0 to B and 1 to C; each missing
            // key is first produced by insertOrUpdate on the Action.
            for (int i = 0; i < objectCount; i++) {
                Action action = actionsList.get(i);
                Long cacheIndexaction = cache.get(action);
                if (cacheIndexaction == null) {
                    cacheIndexaction = ActionRealmProxy.insertOrUpdate(realm, action, cache);
                }
                actionsOsList.setRow(i, cacheIndexaction);
            }
        } else {
            // Lengths differ, or the source list is null: the stored list is emptied and, for a
            // non-null source, refilled in order. A null source therefore leaves the list empty.
            actionsOsList.removeAll();
            if (actionsList != null) {
                for (Action actionsItem : actionsList) {
                    Long cacheItemIndexactions = cache.get(actionsItem);
                    if (cacheItemIndexactions == null) {
                        cacheItemIndexactions = ActionRealmProxy.insertOrUpdate(realm, actionsItem, cache);
                    }
                    actionsOsList.addRow(cacheItemIndexactions);
                }
            }
        }

        java.util.Date realmGet$lastUpdatedDate = object.realmGet$lastUpdatedDate();
        if (realmGet$lastUpdatedDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUpdatedDateColumnIndex, rowIndex, realmGet$lastUpdatedDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastUpdatedDateColumnIndex, rowIndex, false);
        }
        String realmGet$measurementLogEntryId = object.realmGet$measurementLogEntryId();
        if (realmGet$measurementLogEntryId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.measurementLogEntryIdColumnIndex, rowIndex, realmGet$measurementLogEntryId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.measurementLogEntryIdColumnIndex, rowIndex, false);
        }
        java.util.Date realmGet$nextEventDate = object.realmGet$nextEventDate();
        if (realmGet$nextEventDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.nextEventDateColumnIndex, rowIndex, realmGet$nextEventDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nextEventDateColumnIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.lastActionIndexColumnIndex, rowIndex, object.realmGet$lastActionIndex(), false);

        SessionType realmGet$sessionType = object.realmGet$sessionType();
        if (realmGet$sessionType != null) {
            Long cacheitemIndexSessionType = cache.get(realmGet$sessionType);
            if (cacheitemIndexSessionType == null) {
                cacheitemIndexSessionType = SessionTypeRealmProxy.insertOrUpdate(realm, realmGet$sessionType, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.sessionTypeColumnIndex, rowIndex, cacheitemIndexSessionType, false);
        } else {
            // A null link is nullified explicitly, removing any link the reused row held.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.sessionTypeColumnIndex, rowIndex);
        }
        String realmGet$cookedAmount = object.realmGet$cookedAmount();
        if (realmGet$cookedAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cookedAmountColumnIndex, rowIndex, realmGet$cookedAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cookedAmountColumnIndex, rowIndex, false);
        }

        Platen realmGet$platen = object.realmGet$platen();
        if (realmGet$platen != null) {
            Long cacheitemIndexPlaten = cache.get(realmGet$platen);
            if (cacheitemIndexPlaten == null) {
                cacheitemIndexPlaten = PlatenRealmProxy.insertOrUpdate(realm, realmGet$platen, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.platenColumnIndex, rowIndex, cacheitemIndexPlaten, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.platenColumnIndex, rowIndex);
        }
        String realmGet$chosenItemName = object.realmGet$chosenItemName();
        if (realmGet$chosenItemName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.chosenItemNameColumnIndex, rowIndex, realmGet$chosenItemName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.chosenItemNameColumnIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. Table and column keys are resolved once, and each element not
     * already in cache is written into its matching or new row with every column overwritten.
     * Elements must all be MeasurementSession.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(MeasurementSession.class);
        long tableNativePtr = table.getNativePtr();
        MeasurementSessionColumnInfo columnInfo = (MeasurementSessionColumnInfo) realm.getSchema().getColumnInfo(MeasurementSession.class);
        long pkColumnKey = columnInfo.idColumnIndex;
        MeasurementSession object = null;
        while (objects.hasNext()) {
            object = (MeasurementSession) objects.next();
            // Skipping cached elements means an object repeated in the iterator is written only
            // once, using its first appearance.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            // Cached before links and list items are written, so cycles among the batch resolve to
            // existing keys.
            cache.put(object, rowIndex);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isOldWorkFlowColumnIndex, rowIndex, object.realmGet$isOldWorkFlow(), false);
            java.util.Date realmGet$date = object.realmGet$date();
            if (realmGet$date != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateColumnIndex, rowIndex, realmGet$date.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.dateColumnIndex, rowIndex, false);
            }
            OsList actionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.actionsColumnIndex);
            RealmList<Action> actionsList = object.realmGet$actions();
            if (actionsList != null && actionsList.size() == actionsOsList.size()) {
                // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target lists are the same.
                int objectCount = actionsList.size();
                for (int i = 0; i < objectCount; i++) {
                    Action action = actionsList.get(i);
                    Long cacheIndexaction = cache.get(action);
                    if (cacheIndexaction == null) {
                        cacheIndexaction = ActionRealmProxy.insertOrUpdate(realm, action, cache);
                    }
                    actionsOsList.setRow(i, cacheIndexaction);
                }
            } else {
                actionsOsList.removeAll();
                if (actionsList != null) {
                    for (Action actionsItem : actionsList) {
                        Long cacheItemIndexactions = cache.get(actionsItem);
                        if (cacheItemIndexactions == null) {
                            cacheItemIndexactions = ActionRealmProxy.insertOrUpdate(realm, actionsItem, cache);
                        }
                        actionsOsList.addRow(cacheItemIndexactions);
                    }
                }
            }

            java.util.Date realmGet$lastUpdatedDate = object.realmGet$lastUpdatedDate();
            if (realmGet$lastUpdatedDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUpdatedDateColumnIndex, rowIndex, realmGet$lastUpdatedDate.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lastUpdatedDateColumnIndex, rowIndex, false);
            }
            String realmGet$measurementLogEntryId = object.realmGet$measurementLogEntryId();
            if (realmGet$measurementLogEntryId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.measurementLogEntryIdColumnIndex, rowIndex, realmGet$measurementLogEntryId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.measurementLogEntryIdColumnIndex, rowIndex, false);
            }
            java.util.Date realmGet$nextEventDate = object.realmGet$nextEventDate();
            if (realmGet$nextEventDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.nextEventDateColumnIndex, rowIndex, realmGet$nextEventDate.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nextEventDateColumnIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.lastActionIndexColumnIndex, rowIndex, object.realmGet$lastActionIndex(), false);

            SessionType realmGet$sessionType = object.realmGet$sessionType();
            if (realmGet$sessionType != null) {
                Long cacheitemIndexSessionType = cache.get(realmGet$sessionType);
                if (cacheitemIndexSessionType == null) {
                    cacheitemIndexSessionType = SessionTypeRealmProxy.insertOrUpdate(realm, realmGet$sessionType, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.sessionTypeColumnIndex, rowIndex, cacheitemIndexSessionType, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.sessionTypeColumnIndex, rowIndex);
            }
            String realmGet$cookedAmount = object.realmGet$cookedAmount();
            if (realmGet$cookedAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cookedAmountColumnIndex, rowIndex, realmGet$cookedAmount, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.cookedAmountColumnIndex, rowIndex, false);
            }

            Platen realmGet$platen = object.realmGet$platen();
            if (realmGet$platen != null) {
                Long cacheitemIndexPlaten = cache.get(realmGet$platen);
                if (cacheitemIndexPlaten == null) {
                    cacheitemIndexPlaten = PlatenRealmProxy.insertOrUpdate(realm, realmGet$platen, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.platenColumnIndex, rowIndex, cacheitemIndexPlaten, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.platenColumnIndex, rowIndex);
            }
            String realmGet$chosenItemName = object.realmGet$chosenItemName();
            if (realmGet$chosenItemName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.chosenItemNameColumnIndex, rowIndex, realmGet$chosenItemName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.chosenItemNameColumnIndex, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged MeasurementSession from a managed one, following links down to maxDepth.
     * Past that depth, or for a null input, it returns null. At depth equal to maxDepth, actions
     * is set to null, and sessionType and platen also end up null because they are requested at
     * currentDepth + 1. The cache maps each managed object to its unmanaged copy and the smallest
     * depth it was copied at, so shared objects and cycles reuse one copy.
     */
    public static MeasurementSession createDetachedCopy(MeasurementSession realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // For example, with maxDepth 1, the top object is copied at depth 0, its links at depth 1,
        // and anything below them is returned as null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MeasurementSession unmanagedObject;
        // First visit: a new unmanaged object is cached before any field is read, so a cycle back
        // to realmObject returns this same instance.
        if (cachedObject == null) {
            unmanagedObject = new MeasurementSession();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already copied at this depth or shallower: the earlier copy holds at least as
                // much linked data, so it is returned unchanged.
                return (MeasurementSession) cachedObject.object;
            }
            // Now reached at a shallower depth than before: the same unmanaged instance is
            // refilled with the lower depth, so links that were cut off at the deeper visit are
            // copied this time.
            unmanagedObject = (MeasurementSession) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        MeasurementSession unmanagedCopy = unmanagedObject;
        MeasurementSession proxy = realmObject;
        // On the unmanaged object these setters are plain field writes, so setting the primary key
        // here does not throw as it does on a managed proxy.
        unmanagedCopy.realmSet$id(proxy.realmGet$id());
        unmanagedCopy.realmSet$isOldWorkFlow(proxy.realmGet$isOldWorkFlow());
        unmanagedCopy.realmSet$date(proxy.realmGet$date());

        // Deep copy of actions
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null rather than to an empty list.
            unmanagedCopy.realmSet$actions(null);
        } else {
            RealmList<Action> managedactionsList = proxy.realmGet$actions();
            RealmList<Action> unmanagedactionsList = new RealmList<Action>();
            // The new list is attached first and then filled, each Action copied one level deeper;
            // an item beyond the limit is added as null.
            unmanagedCopy.realmSet$actions(unmanagedactionsList);
            int nextDepth = currentDepth + 1;
            int size = managedactionsList.size();
            for (int i = 0; i < size; i++) {
                Action item = managedactionsList.get(i);
                Action unmanagedItem = ActionRealmProxy.createDetachedCopy(item, nextDepth, maxDepth, cache);
                unmanagedactionsList.add(unmanagedItem);
            }
        }

        // Scalars are copied as is at every depth; only links depend on the depth limit.
        unmanagedCopy.realmSet$lastUpdatedDate(proxy.realmGet$lastUpdatedDate());
        unmanagedCopy.realmSet$measurementLogEntryId(proxy.realmGet$measurementLogEntryId());
        unmanagedCopy.realmSet$nextEventDate(proxy.realmGet$nextEventDate());
        unmanagedCopy.realmSet$lastActionIndex(proxy.realmGet$lastActionIndex());

        // Deep copy of sessionType
        unmanagedCopy.realmSet$sessionType(SessionTypeRealmProxy.createDetachedCopy(proxy.realmGet$sessionType(), currentDepth + 1, maxDepth, cache));
        // The sessionType and platen copies are made one level deeper, so they come back null when
        // currentDepth equals maxDepth.
        unmanagedCopy.realmSet$cookedAmount(proxy.realmGet$cookedAmount());

        // Deep copy of platen
        unmanagedCopy.realmSet$platen(PlatenRealmProxy.createDetachedCopy(proxy.realmGet$platen(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$chosenItemName(proxy.realmGet$chosenItemName());

        // Returns the instance held in cache for realmObject, whether newly created or refilled.
        return unmanagedObject;
    }
}
