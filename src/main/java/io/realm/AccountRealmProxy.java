/*
 * Maps the Account model onto a Realm table: every getter and setter of the proxy reads or writes
 * one column of the row the proxy is bound to, and it finds that column through the indices held
 * in AccountColumnInfo. A proxy takes its Realm, row and column info from the thread-local
 * BaseRealm.objectContext, which newRealmProxy and copyOrUpdate set just before calling the
 * constructor and clear right after. Static methods bring unmanaged Account objects in: copy and
 * update go through OsObjectBuilder and return managed proxies, while insert and insertOrUpdate
 * write columns through native table calls and return the row value they wrote to.
 * createDetachedCopy goes the other way and fills a plain Account from a managed one. The schema
 * built in createExpectedObjectSchemaInfo and the indices resolved in AccountColumnInfo must list
 * the same 19 properties.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.Account;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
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
 * Managed subclass of Account that overrides every realmGet$/realmSet$ accessor, so reads and
 * writes go to the bound row instead of the inherited Java fields; an instance only works once
 * proxyState holds a Realm and a row.
 */
public class AccountRealmProxy extends Account
    implements RealmObjectProxy {

    /**
     * Built once when the class is initialized and handed out unchanged by
     * getExpectedObjectSchemaInfo, so every caller receives the same schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indices for the Account table, taken from the object context in
     * realm$injectObjectContext; every accessor uses it to pick its column.
     */
    private AccountColumnInfo columnInfo;
    /**
     * Holds the Realm, row, default-value flag and excluded fields for this proxy; it is null
     * until realm$injectObjectContext runs.
     */
    private ProxyState<Account> proxyState;

    /**
     * The constructor depends on realm$injectObjectContext having already run on this instance,
     * which fills proxyState from the thread-local object context. Create a AccountRealmProxy only after
     * BaseRealm.objectContext has been set, as newRealmProxy and copyOrUpdate do; with no context
     * set, proxyState stays null and this call throws.
     */
    AccountRealmProxy() {
        // Ends construction; from here on the setters skip their under-construction branch, so
        // realmSet$id throws and the other setters write through the Row.
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the current thread's object context into this proxy. The early return makes repeated
     * calls harmless and keeps the context captured by the first call, even if the thread-local
     * context changes later.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread, so this only sees values set on the same thread, as
        // newRealmProxy and copyOrUpdate do just before they construct a proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (AccountColumnInfo) context.getColumnInfo();

        this.proxyState = new ProxyState<Account>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Both newRealmProxy and copyOrUpdate pass false here, which makes the setters ignore
        // values assigned while the object is being built.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key. The stored integer is narrowed to int, so a value outside the int
     * range wraps: 4294967297 (2^32 + 1) comes back as 1.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        // checkIfValid runs before the row is touched, so a Realm that can no longer be used fails
        // here and not inside the row read; every accessor does this first.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColumnIndex);
    }

    /**
     * After construction, any call throws RealmException, even one that passes the current id. A
     * new key can only be given by creating a row through copy, insert or insertOrUpdate.
     */
    @Override
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            // The primary key is only set while the object is being created.
            return;
        }

        // The Realm is checked before the exception, so an unusable Realm reports that problem
        // instead of the primary-key message.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");

    }

    /**
     * Read as a long, matching the stored width, so no narrowing happens here, unlike the int
     * getters.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$autoSignOutIdlePeriod() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.autoSignOutIdlePeriodColumnIndex);
    }

    /**
     * All non-key setters follow this shape. During construction the value is dropped when
     * acceptDefaultValue is false; otherwise it is written through the Table with a trailing true.
     * After construction the Realm is checked and the value goes through the Row.
     */
    @Override
    public void realmSet$autoSignOutIdlePeriod(long value) {
        if (proxyState.isUnderConstruction()) {
            // With acceptDefaultValue false, a value assigned while the proxy is being built never
            // reaches a row that already holds stored data.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The construction path writes through the Table with the row's object key instead of
            // through the Row setter; the final true is the default-value flag, which the insert
            // paths pass as false.
            row.getTable().setLong(columnInfo.autoSignOutIdlePeriodColumnIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.autoSignOutIdlePeriodColumnIndex, value);
    }

    /**
     * autoSignOutWhenIdle is a required column, so the getter reads it without a null check.
     */
    @Override
    public boolean realmGet$autoSignOutWhenIdle() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.autoSignOutWhenIdleColumnIndex);
    }

    /**
     * Same construction and default-value handling as realmSet$autoSignOutIdlePeriod, applied to a
     * boolean column.
     */
    @Override
    public void realmSet$autoSignOutWhenIdle(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.autoSignOutWhenIdleColumnIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.autoSignOutWhenIdleColumnIndex, value);
    }

    /**
     * key is one of the five nullable columns, so the Row read may yield null, and that null is
     * returned unchanged.
     */
    @Override
    public String realmGet$key() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.keyColumnIndex);
    }

    /**
     * Because the column is nullable, a null value is written with setNull on both paths and is
     * never passed to setString.
     */
    @Override
    public void realmSet$key(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Without this branch a null during construction would reach setString; setNull marks
            // the cell empty with the same default flag.
            if (value == null) {
                row.getTable().setNull(columnInfo.keyColumnIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.keyColumnIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.keyColumnIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.keyColumnIndex, value);
    }

    /**
     * lastModifiedDate is nullable; getDate is called only when the cell holds a value, and an
     * empty cell returns null.
     */
    @Override
    public Date realmGet$lastModifiedDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.lastModifiedDateColumnIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.lastModifiedDateColumnIndex);
    }

    /**
     * Null goes through setNull and any other Date through setDate, both during construction and
     * after it.
     */
    @Override
    public void realmSet$lastModifiedDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastModifiedDateColumnIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(columnInfo.lastModifiedDateColumnIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastModifiedDateColumnIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.lastModifiedDateColumnIndex, value);
    }

    /**
     * Required boolean column; no null case.
     */
    @Override
    public boolean realmGet$modified() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.modifiedColumnIndex);
    }

    /**
     * Same pattern as the other boolean setters; during construction, with acceptDefaultValue
     * false, the value is dropped.
     */
    @Override
    public void realmSet$modified(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.modifiedColumnIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.modifiedColumnIndex, value);
    }

    /**
     * Stored as a long and narrowed to int, so the same wrap-around as realmGet$id applies to
     * out-of-range stored values.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$actionNotTakenFranchiseeAlert() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.actionNotTakenFranchiseeAlertColumnIndex);
    }

    /**
     * The int argument widens to long when it is stored, so every int value fits in the column.
     */
    @Override
    public void realmSet$actionNotTakenFranchiseeAlert(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.actionNotTakenFranchiseeAlertColumnIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.actionNotTakenFranchiseeAlertColumnIndex, value);
    }

    /**
     * Nullable string column; a null cell comes back as null.
     */
    @Override
    public String realmGet$phoneNumberNotifications() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.phoneNumberNotificationsColumnIndex);
    }

    /**
     * Null values take the setNull branches, and other strings are written as they are.
     */
    @Override
    public void realmSet$phoneNumberNotifications(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.phoneNumberNotificationsColumnIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.phoneNumberNotificationsColumnIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.phoneNumberNotificationsColumnIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.phoneNumberNotificationsColumnIndex, value);
    }

    /**
     * Narrowed from the stored long to int like the other int getters.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$removeMeasurementsAfter() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.removeMeasurementsAfterColumnIndex);
    }

    /**
     * Int argument stored in the long column; the acceptDefaultValue check drops it during
     * construction when the flag is false.
     */
    @Override
    public void realmSet$removeMeasurementsAfter(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.removeMeasurementsAfterColumnIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.removeMeasurementsAfterColumnIndex, value);
    }

    /**
     * Nullable string column read as it is.
     */
    @Override
    public String realmGet$reportsEmailRecipients() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.reportsEmailRecipientsColumnIndex);
    }

    /**
     * Same null handling as realmSet$key, on the reportsEmailRecipients column.
     */
    @Override
    public void realmSet$reportsEmailRecipients(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.reportsEmailRecipientsColumnIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.reportsEmailRecipientsColumnIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.reportsEmailRecipientsColumnIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.reportsEmailRecipientsColumnIndex, value);
    }

    /**
     * Required boolean column.
     */
    @Override
    public boolean realmGet$receiveDailyReports() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.receiveDailyReportsColumnIndex);
    }

    /**
     * Boolean setter with the shared construction and default-value handling.
     */
    @Override
    public void realmSet$receiveDailyReports(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.receiveDailyReportsColumnIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.receiveDailyReportsColumnIndex, value);
    }

    /**
     * Required boolean column.
     */
    @Override
    public boolean realmGet$receiveWeeklyReports() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.receiveWeeklyReportsColumnIndex);
    }

    /**
     * Boolean setter with the shared construction and default-value handling.
     */
    @Override
    public void realmSet$receiveWeeklyReports(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.receiveWeeklyReportsColumnIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.receiveWeeklyReportsColumnIndex, value);
    }

    /**
     * Narrowed from the stored long to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$willMissTimeFrameFranchiseeAlert() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.willMissTimeFrameFranchiseeAlertColumnIndex);
    }

    /**
     * Int argument stored in a long column; any int fits.
     */
    @Override
    public void realmSet$willMissTimeFrameFranchiseeAlert(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.willMissTimeFrameFranchiseeAlertColumnIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.willMissTimeFrameFranchiseeAlertColumnIndex, value);
    }

    /**
     * Required boolean column.
     */
    @Override
    public boolean realmGet$showUseProbeWarningForHotItems() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.showUseProbeWarningForHotItemsColumnIndex);
    }

    /**
     * Boolean setter with the shared construction and default-value handling.
     */
    @Override
    public void realmSet$showUseProbeWarningForHotItems(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.showUseProbeWarningForHotItemsColumnIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.showUseProbeWarningForHotItemsColumnIndex, value);
    }

    /**
     * Required boolean column.
     */
    @Override
    public boolean realmGet$showIllogicalMeasurementAlert() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.showIllogicalMeasurementAlertColumnIndex);
    }

    /**
     * Boolean setter with the shared construction and default-value handling.
     */
    @Override
    public void realmSet$showIllogicalMeasurementAlert(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.showIllogicalMeasurementAlertColumnIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.showIllogicalMeasurementAlertColumnIndex, value);
    }

    /**
     * Required float column, read with getFloat.
     */
    @Override
    public float realmGet$ppmIllogicalThreshold() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.ppmIllogicalThresholdColumnIndex);
    }

    /**
     * Float setter; during construction it writes with the trailing true only when
     * acceptDefaultValue is set.
     */
    @Override
    public void realmSet$ppmIllogicalThreshold(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.ppmIllogicalThresholdColumnIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.ppmIllogicalThresholdColumnIndex, value);
    }

    /**
     * Required float column, read with getFloat.
     */
    @Override
    public float realmGet$temperatureIllogicalThreshold() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.temperatureIllogicalThresholdColumnIndex);
    }

    /**
     * Float setter with the same construction branch as realmSet$ppmIllogicalThreshold.
     */
    @Override
    public void realmSet$temperatureIllogicalThreshold(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.temperatureIllogicalThresholdColumnIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.temperatureIllogicalThresholdColumnIndex, value);
    }

    /**
     * Narrowed from the stored long to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$extendTimeframe() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.extendTimeframeColumnIndex);
    }

    /**
     * Int argument stored in a long column.
     */
    @Override
    public void realmSet$extendTimeframe(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.extendTimeframeColumnIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.extendTimeframeColumnIndex, value);
    }

    /**
     * hideProductImage is a nullable boolean, so the getter returns a boxed Boolean: null for an
     * empty cell, or else the stored value autoboxed.
     */
    @Override
    public Boolean realmGet$hideProductImage() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.hideProductImageColumnIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.hideProductImageColumnIndex);
    }

    /**
     * Takes a boxed Boolean; null clears the cell with setNull, and any other value is unboxed
     * into setBoolean.
     */
    @Override
    public void realmSet$hideProductImage(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.hideProductImageColumnIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.hideProductImageColumnIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hideProductImageColumnIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.hideProductImageColumnIndex, value);
    }

    /**
     * copyOrUpdate, insert and insertOrUpdate use this to tell whether an Account is already
     * managed and by which Realm.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The schema declares 19 persisted properties and no computed ones. The count and the
        // property names must stay in step with the 19 addColumnDetails calls in AccountColumnInfo and with
        // super(19) there. A property added here but not there has no column index.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Account", false, 19, 0);
        // id is the only property flagged PRIMARY_KEY; copyOrUpdate, insert and insertOrUpdate all
        // look rows up by it, and realmSet$id refuses changes after construction.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "autoSignOutIdlePeriod", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "autoSignOutWhenIdle", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // key, lastModifiedDate, phoneNumberNotifications, reportsEmailRecipients and
        // hideProductImage are the five properties declared without REQUIRED; they are the ones
        // whose setters and insert paths handle null.
        builder.addPersistedProperty("", "key", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "lastModifiedDate", RealmFieldType.DATE, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "modified", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "actionNotTakenFranchiseeAlert", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "phoneNumberNotifications", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "removeMeasurementsAfter", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "reportsEmailRecipients", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "receiveDailyReports", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "receiveWeeklyReports", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "willMissTimeFrameFranchiseeAlert", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "showUseProbeWarningForHotItems", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "showIllogicalMeasurementAlert", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // The two FLOAT properties are read and written with getFloat and setFloat in the
        // accessors and with nativeSetFloat in the insert paths.
        builder.addPersistedProperty("", "ppmIllogicalThreshold", RealmFieldType.FLOAT, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "temperatureIllogicalThreshold", RealmFieldType.FLOAT, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "extendTimeframe", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "hideProductImage", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        return builder.build();
    }

    /**
     * Returns the instance built at class initialization; it is not rebuilt on each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh AccountColumnInfo whose indices come from the Account entry of the given
     * schema info.
     */
    public static AccountColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AccountColumnInfo(schemaInfo);
    }

    // Wraps an existing row of the Account table in a new managed proxy.
    static AccountRealmProxy newRealmProxy(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue is false and the exclude list is empty, so values assigned during
        // construction are not written and the row keeps what it stores.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Account.class), false, Collections.<String> emptyList());
        AccountRealmProxy obj = new AccountRealmProxy();
        // Cleared right after construction so the next proxy built on this thread cannot pick up
        // this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed Account for object. A live proxy of this Realm is returned as is, and an
     * object already handled in this call comes from the cache. Otherwise, when update is true and
     * a row has the same id, that row is updated; in every other case copy creates a new row.
     */
    public static Account copyOrUpdate(Realm realm, AccountColumnInfo columnInfo, Account object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip the ownership checks below and are treated like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // A managed object from a Realm on another thread is rejected with
                // IllegalArgumentException before anything is written.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file path means the object already lives in this Realm; a
                // proxy from a different Realm file on this thread falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies created during the current operation, so an
        // Account reached twice yields one proxy and one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Account) cachedRealmObject;
        }

        Account realmObject = null;
        // canUpdate starts as the caller's update flag and is cleared when no row has the id,
        // which turns the call into a plain copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Account.class);
            long pkColumnIndex = columnInfo.idColumnIndex;
            // Finds the first row whose primary key equals the id; for id 7 with no such row the
            // result is Table.NO_MATCH, and copy then creates the row.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The context is set around the constructor so the new proxy binds to the
                    // matched row; the finally block clears it even when construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new AccountRealmProxy();
                    // Cached before update runs, so a later lookup of the same source object in
                    // this operation finds this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            // The original update flag is passed on, since copy forwards it to nothing but its own
            // signature and flags decide the builder's behaviour.
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row holding every column of newObject and returns a proxy bound to it. The
     * cache check first returns a proxy already made for the same source object in this operation.
     */
    public static Account copy(Realm realm, AccountColumnInfo columnInfo, Account newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Account) cachedRealmObject;
        }

        Table table = realm.getTable(Account.class);
        // The builder collects column values, and the row is created from them in one
        // createNewObject call, so no proxy setter runs during the write.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColumnIndex, newObject.realmGet$id());
        builder.addInteger(columnInfo.autoSignOutIdlePeriodColumnIndex, newObject.realmGet$autoSignOutIdlePeriod());
        builder.addBoolean(columnInfo.autoSignOutWhenIdleColumnIndex, newObject.realmGet$autoSignOutWhenIdle());
        builder.addString(columnInfo.keyColumnIndex, newObject.realmGet$key());
        // Nullable values such as key and lastModifiedDate are passed as they are, null included.
        builder.addDate(columnInfo.lastModifiedDateColumnIndex, newObject.realmGet$lastModifiedDate());
        builder.addBoolean(columnInfo.modifiedColumnIndex, newObject.realmGet$modified());
        builder.addInteger(columnInfo.actionNotTakenFranchiseeAlertColumnIndex, newObject.realmGet$actionNotTakenFranchiseeAlert());
        builder.addString(columnInfo.phoneNumberNotificationsColumnIndex, newObject.realmGet$phoneNumberNotifications());
        builder.addInteger(columnInfo.removeMeasurementsAfterColumnIndex, newObject.realmGet$removeMeasurementsAfter());
        builder.addString(columnInfo.reportsEmailRecipientsColumnIndex, newObject.realmGet$reportsEmailRecipients());
        builder.addBoolean(columnInfo.receiveDailyReportsColumnIndex, newObject.realmGet$receiveDailyReports());
        builder.addBoolean(columnInfo.receiveWeeklyReportsColumnIndex, newObject.realmGet$receiveWeeklyReports());
        builder.addInteger(columnInfo.willMissTimeFrameFranchiseeAlertColumnIndex, newObject.realmGet$willMissTimeFrameFranchiseeAlert());
        builder.addBoolean(columnInfo.showUseProbeWarningForHotItemsColumnIndex, newObject.realmGet$showUseProbeWarningForHotItems());
        builder.addBoolean(columnInfo.showIllogicalMeasurementAlertColumnIndex, newObject.realmGet$showIllogicalMeasurementAlert());
        builder.addFloat(columnInfo.ppmIllogicalThresholdColumnIndex, newObject.realmGet$ppmIllogicalThreshold());
        builder.addFloat(columnInfo.temperatureIllogicalThresholdColumnIndex, newObject.realmGet$temperatureIllogicalThreshold());
        builder.addInteger(columnInfo.extendTimeframeColumnIndex, newObject.realmGet$extendTimeframe());
        builder.addBoolean(columnInfo.hideProductImageColumnIndex, newObject.realmGet$hideProductImage());

        // Create the underlying object and cache it
        AccountRealmProxy realmObjectCopy = newRealmProxy(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        // The returned proxy was built by newRealmProxy with acceptDefaultValue false, so it
        // reflects exactly the values the builder wrote.
        return realmObjectCopy;
    }

    /**
     * Writes object into a new row of the Account table without creating a proxy, and returns the
     * row value used for it. A managed, unfrozen object of this Realm is not written; its existing
     * object key is returned instead.
     */
    public static long insert(Realm realm, Account object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null
                && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        // The table pointer and column info are fetched on every call; the iterator version
        // fetches them once for the whole batch.
        Table table = realm.getTable(Account.class);
        long tableNativePtr = table.getNativePtr();
        AccountColumnInfo columnInfo = (AccountColumnInfo) realm.getSchema().getColumnInfo(Account.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        // Only a missing id creates a row. A found id is passed to
        // Table.throwDuplicatePrimaryKeyException instead of being reused, as insertOrUpdate
        // reuses it.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded in the cache, keyed by the source object, before any column is written.
        cache.put(object, rowIndex);
        // Required columns are written unconditionally; the final false is the default-value flag,
        // left unset on every native write here.
        Table.nativeSetLong(tableNativePtr, columnInfo.autoSignOutIdlePeriodColumnIndex, rowIndex, object.realmGet$autoSignOutIdlePeriod(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.autoSignOutWhenIdleColumnIndex, rowIndex, object.realmGet$autoSignOutWhenIdle(), false);
        String realmGet$key = object.realmGet$key();
        // A null nullable value is skipped rather than written, so that cell of the new row stays
        // as it was created; insertOrUpdate writes null instead because its row may hold an older
        // value.
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyColumnIndex, rowIndex, realmGet$key, false);
        }
        Date realmGet$lastModifiedDate = object.realmGet$lastModifiedDate();
        if (realmGet$lastModifiedDate != null) {
            // Dates are stored from Date.getTime(), in milliseconds since the epoch; a Date 1.5
            // seconds after the epoch is written as 1500.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModifiedDateColumnIndex, rowIndex, realmGet$lastModifiedDate.getTime(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.modifiedColumnIndex, rowIndex, object.realmGet$modified(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.actionNotTakenFranchiseeAlertColumnIndex, rowIndex, object.realmGet$actionNotTakenFranchiseeAlert(), false);
        String realmGet$phoneNumberNotifications = object.realmGet$phoneNumberNotifications();
        if (realmGet$phoneNumberNotifications != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneNumberNotificationsColumnIndex, rowIndex, realmGet$phoneNumberNotifications, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.removeMeasurementsAfterColumnIndex, rowIndex, object.realmGet$removeMeasurementsAfter(), false);
        String realmGet$reportsEmailRecipients = object.realmGet$reportsEmailRecipients();
        if (realmGet$reportsEmailRecipients != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.reportsEmailRecipientsColumnIndex, rowIndex, realmGet$reportsEmailRecipients, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.receiveDailyReportsColumnIndex, rowIndex, object.realmGet$receiveDailyReports(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.receiveWeeklyReportsColumnIndex, rowIndex, object.realmGet$receiveWeeklyReports(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.willMissTimeFrameFranchiseeAlertColumnIndex, rowIndex, object.realmGet$willMissTimeFrameFranchiseeAlert(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showUseProbeWarningForHotItemsColumnIndex, rowIndex, object.realmGet$showUseProbeWarningForHotItems(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showIllogicalMeasurementAlertColumnIndex, rowIndex, object.realmGet$showIllogicalMeasurementAlert(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.ppmIllogicalThresholdColumnIndex, rowIndex, object.realmGet$ppmIllogicalThreshold(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.temperatureIllogicalThresholdColumnIndex, rowIndex, object.realmGet$temperatureIllogicalThreshold(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.extendTimeframeColumnIndex, rowIndex, object.realmGet$extendTimeframe(), false);
        Boolean realmGet$hideProductImage = object.realmGet$hideProductImage();
        // A null Boolean is skipped; a non-null one is unboxed into nativeSetBoolean.
        if (realmGet$hideProductImage != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hideProductImageColumnIndex, rowIndex, realmGet$hideProductImage, false);
        }
        return rowIndex;
    }

    /**
     * Runs the single-object insert steps for each element of the iterator, resolving the table
     * pointer, column info and primary-key index once before the loop.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Account.class);
        long tableNativePtr = table.getNativePtr();
        AccountColumnInfo columnInfo = (AccountColumnInfo) realm.getSchema().getColumnInfo(Account.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        Account object = null;
        while (objects.hasNext()) {
            object = (Account) objects.next();
            // Objects already in the cache, from earlier in this batch or from the caller, are
            // skipped, so a repeated element is written once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null
                    && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this Realm is only recorded with its own object key, not
                    // written again.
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
                // A new row is created only when the id is absent; a matching id is reported
                // through throwDuplicatePrimaryKeyException, as in the single insert.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.autoSignOutIdlePeriodColumnIndex, rowIndex, object.realmGet$autoSignOutIdlePeriod(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.autoSignOutWhenIdleColumnIndex, rowIndex, object.realmGet$autoSignOutWhenIdle(), false);
            String realmGet$key = object.realmGet$key();
            // Nulls are skipped here too, leaving the new row's cell untouched.
            if (realmGet$key != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.keyColumnIndex, rowIndex, realmGet$key, false);
            }
            Date realmGet$lastModifiedDate = object.realmGet$lastModifiedDate();
            if (realmGet$lastModifiedDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModifiedDateColumnIndex, rowIndex, realmGet$lastModifiedDate.getTime(), false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.modifiedColumnIndex, rowIndex, object.realmGet$modified(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.actionNotTakenFranchiseeAlertColumnIndex, rowIndex, object.realmGet$actionNotTakenFranchiseeAlert(), false);
            String realmGet$phoneNumberNotifications = object.realmGet$phoneNumberNotifications();
            if (realmGet$phoneNumberNotifications != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.phoneNumberNotificationsColumnIndex, rowIndex, realmGet$phoneNumberNotifications, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.removeMeasurementsAfterColumnIndex, rowIndex, object.realmGet$removeMeasurementsAfter(), false);
            String realmGet$reportsEmailRecipients = object.realmGet$reportsEmailRecipients();
            if (realmGet$reportsEmailRecipients != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.reportsEmailRecipientsColumnIndex, rowIndex, realmGet$reportsEmailRecipients, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.receiveDailyReportsColumnIndex, rowIndex, object.realmGet$receiveDailyReports(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.receiveWeeklyReportsColumnIndex, rowIndex, object.realmGet$receiveWeeklyReports(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.willMissTimeFrameFranchiseeAlertColumnIndex, rowIndex, object.realmGet$willMissTimeFrameFranchiseeAlert(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.showUseProbeWarningForHotItemsColumnIndex, rowIndex, object.realmGet$showUseProbeWarningForHotItems(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.showIllogicalMeasurementAlertColumnIndex, rowIndex, object.realmGet$showIllogicalMeasurementAlert(), false);
            Table.nativeSetFloat(tableNativePtr, columnInfo.ppmIllogicalThresholdColumnIndex, rowIndex, object.realmGet$ppmIllogicalThreshold(), false);
            Table.nativeSetFloat(tableNativePtr, columnInfo.temperatureIllogicalThresholdColumnIndex, rowIndex, object.realmGet$temperatureIllogicalThreshold(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.extendTimeframeColumnIndex, rowIndex, object.realmGet$extendTimeframe(), false);
            Boolean realmGet$hideProductImage = object.realmGet$hideProductImage();
            if (realmGet$hideProductImage != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hideProductImageColumnIndex, rowIndex, realmGet$hideProductImage, false);
            }
        }
    }

    /**
     * Like insert, but a row with the same id is reused and every column is rewritten; a missing
     * id still creates the row.
     */
    public static long insertOrUpdate(Realm realm, Account object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null
                && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Account.class);
        long tableNativePtr = table.getNativePtr();
        AccountColumnInfo columnInfo = (AccountColumnInfo) realm.getSchema().getColumnInfo(Account.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        // There is no else branch: a matched row is written over in place instead of being
        // reported as a duplicate.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.autoSignOutIdlePeriodColumnIndex, rowIndex, object.realmGet$autoSignOutIdlePeriod(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.autoSignOutWhenIdleColumnIndex, rowIndex, object.realmGet$autoSignOutWhenIdle(), false);
        String realmGet$key = object.realmGet$key();
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyColumnIndex, rowIndex, realmGet$key, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.keyColumnIndex, rowIndex, false);
        }
        Date realmGet$lastModifiedDate = object.realmGet$lastModifiedDate();
        if (realmGet$lastModifiedDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModifiedDateColumnIndex, rowIndex, realmGet$lastModifiedDate.getTime(), false);
        } else {
            // Same reason as for key: a null date clears the old timestamp of a reused row.
            Table.nativeSetNull(tableNativePtr, columnInfo.lastModifiedDateColumnIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.modifiedColumnIndex, rowIndex, object.realmGet$modified(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.actionNotTakenFranchiseeAlertColumnIndex, rowIndex, object.realmGet$actionNotTakenFranchiseeAlert(), false);
        String realmGet$phoneNumberNotifications = object.realmGet$phoneNumberNotifications();
        if (realmGet$phoneNumberNotifications != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneNumberNotificationsColumnIndex, rowIndex, realmGet$phoneNumberNotifications, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phoneNumberNotificationsColumnIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.removeMeasurementsAfterColumnIndex, rowIndex, object.realmGet$removeMeasurementsAfter(), false);
        String realmGet$reportsEmailRecipients = object.realmGet$reportsEmailRecipients();
        if (realmGet$reportsEmailRecipients != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.reportsEmailRecipientsColumnIndex, rowIndex, realmGet$reportsEmailRecipients, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.reportsEmailRecipientsColumnIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.receiveDailyReportsColumnIndex, rowIndex, object.realmGet$receiveDailyReports(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.receiveWeeklyReportsColumnIndex, rowIndex, object.realmGet$receiveWeeklyReports(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.willMissTimeFrameFranchiseeAlertColumnIndex, rowIndex, object.realmGet$willMissTimeFrameFranchiseeAlert(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showUseProbeWarningForHotItemsColumnIndex, rowIndex, object.realmGet$showUseProbeWarningForHotItems(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showIllogicalMeasurementAlertColumnIndex, rowIndex, object.realmGet$showIllogicalMeasurementAlert(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.ppmIllogicalThresholdColumnIndex, rowIndex, object.realmGet$ppmIllogicalThreshold(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.temperatureIllogicalThresholdColumnIndex, rowIndex, object.realmGet$temperatureIllogicalThreshold(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.extendTimeframeColumnIndex, rowIndex, object.realmGet$extendTimeframe(), false);
        Boolean realmGet$hideProductImage = object.realmGet$hideProductImage();
        if (realmGet$hideProductImage != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hideProductImageColumnIndex, rowIndex, realmGet$hideProductImage, false);
        } else {
            // A null Boolean clears the cell rather than storing false, so null and false stay
            // distinct after an update.
            Table.nativeSetNull(tableNativePtr, columnInfo.hideProductImageColumnIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Iterator version of insertOrUpdate; per element it follows the same skip, find-or-create and
     * full-rewrite steps as the single-object method.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Account.class);
        long tableNativePtr = table.getNativePtr();
        AccountColumnInfo columnInfo = (AccountColumnInfo) realm.getSchema().getColumnInfo(Account.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        Account object = null;
        while (objects.hasNext()) {
            object = (Account) objects.next();
            // Elements already in the cache are skipped, so an object listed twice is written
            // once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null
                    && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this Realm is recorded with its own object key and not
                    // rewritten.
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
                // Only a missing id creates a row; otherwise the found row is overwritten below.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.autoSignOutIdlePeriodColumnIndex, rowIndex, object.realmGet$autoSignOutIdlePeriod(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.autoSignOutWhenIdleColumnIndex, rowIndex, object.realmGet$autoSignOutWhenIdle(), false);
            String realmGet$key = object.realmGet$key();
            if (realmGet$key != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.keyColumnIndex, rowIndex, realmGet$key, false);
            } else {
                // Explicit nulls clear values left in a reused row, as in the single-object
                // insertOrUpdate.
                Table.nativeSetNull(tableNativePtr, columnInfo.keyColumnIndex, rowIndex, false);
            }
            Date realmGet$lastModifiedDate = object.realmGet$lastModifiedDate();
            if (realmGet$lastModifiedDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModifiedDateColumnIndex, rowIndex, realmGet$lastModifiedDate.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lastModifiedDateColumnIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.modifiedColumnIndex, rowIndex, object.realmGet$modified(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.actionNotTakenFranchiseeAlertColumnIndex, rowIndex, object.realmGet$actionNotTakenFranchiseeAlert(), false);
            String realmGet$phoneNumberNotifications = object.realmGet$phoneNumberNotifications();
            if (realmGet$phoneNumberNotifications != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.phoneNumberNotificationsColumnIndex, rowIndex, realmGet$phoneNumberNotifications, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.phoneNumberNotificationsColumnIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.removeMeasurementsAfterColumnIndex, rowIndex, object.realmGet$removeMeasurementsAfter(), false);
            String realmGet$reportsEmailRecipients = object.realmGet$reportsEmailRecipients();
            if (realmGet$reportsEmailRecipients != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.reportsEmailRecipientsColumnIndex, rowIndex, realmGet$reportsEmailRecipients, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.reportsEmailRecipientsColumnIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.receiveDailyReportsColumnIndex, rowIndex, object.realmGet$receiveDailyReports(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.receiveWeeklyReportsColumnIndex, rowIndex, object.realmGet$receiveWeeklyReports(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.willMissTimeFrameFranchiseeAlertColumnIndex, rowIndex, object.realmGet$willMissTimeFrameFranchiseeAlert(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.showUseProbeWarningForHotItemsColumnIndex, rowIndex, object.realmGet$showUseProbeWarningForHotItems(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.showIllogicalMeasurementAlertColumnIndex, rowIndex, object.realmGet$showIllogicalMeasurementAlert(), false);
            Table.nativeSetFloat(tableNativePtr, columnInfo.ppmIllogicalThresholdColumnIndex, rowIndex, object.realmGet$ppmIllogicalThreshold(), false);
            Table.nativeSetFloat(tableNativePtr, columnInfo.temperatureIllogicalThresholdColumnIndex, rowIndex, object.realmGet$temperatureIllogicalThreshold(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.extendTimeframeColumnIndex, rowIndex, object.realmGet$extendTimeframe(), false);
            Boolean realmGet$hideProductImage = object.realmGet$hideProductImage();
            if (realmGet$hideProductImage != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hideProductImageColumnIndex, rowIndex, realmGet$hideProductImage, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.hideProductImageColumnIndex, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged Account holding the current values of a managed one. It returns null
     * when realmObject is null or currentDepth exceeds maxDepth: with maxDepth 0, depth 0 is
     * copied and depth 1 returns null.
     */
    public static Account createDetachedCopy(Account realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache keys each managed object to its copy and the smallest depth it was copied at.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Account unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Account();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A hit at the same or a greater depth returns the existing copy unchanged; a hit at a
            // smaller depth, such as first seen at 2 and now reached at 1, refills that same copy
            // and lowers minDepth to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (Account) cachedObject.object;
            }
            unmanagedObject = (Account) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // realmSet$id runs on the plain Account copy, not on a proxy, so the primary-key
        // restriction of this class does not apply.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$autoSignOutIdlePeriod(realmObject.realmGet$autoSignOutIdlePeriod());
        unmanagedObject.realmSet$autoSignOutWhenIdle(realmObject.realmGet$autoSignOutWhenIdle());
        unmanagedObject.realmSet$key(realmObject.realmGet$key());
        unmanagedObject.realmSet$lastModifiedDate(realmObject.realmGet$lastModifiedDate());
        unmanagedObject.realmSet$modified(realmObject.realmGet$modified());
        unmanagedObject.realmSet$actionNotTakenFranchiseeAlert(realmObject.realmGet$actionNotTakenFranchiseeAlert());
        unmanagedObject.realmSet$phoneNumberNotifications(realmObject.realmGet$phoneNumberNotifications());
        unmanagedObject.realmSet$removeMeasurementsAfter(realmObject.realmGet$removeMeasurementsAfter());
        unmanagedObject.realmSet$reportsEmailRecipients(realmObject.realmGet$reportsEmailRecipients());
        unmanagedObject.realmSet$receiveDailyReports(realmObject.realmGet$receiveDailyReports());
        unmanagedObject.realmSet$receiveWeeklyReports(realmObject.realmGet$receiveWeeklyReports());
        unmanagedObject.realmSet$willMissTimeFrameFranchiseeAlert(realmObject.realmGet$willMissTimeFrameFranchiseeAlert());
        unmanagedObject.realmSet$showUseProbeWarningForHotItems(realmObject.realmGet$showUseProbeWarningForHotItems());
        unmanagedObject.realmSet$showIllogicalMeasurementAlert(realmObject.realmGet$showIllogicalMeasurementAlert());
        unmanagedObject.realmSet$ppmIllogicalThreshold(realmObject.realmGet$ppmIllogicalThreshold());
        unmanagedObject.realmSet$temperatureIllogicalThreshold(realmObject.realmGet$temperatureIllogicalThreshold());
        unmanagedObject.realmSet$extendTimeframe(realmObject.realmGet$extendTimeframe());
        unmanagedObject.realmSet$hideProductImage(realmObject.realmGet$hideProductImage());
        return unmanagedObject;
    }

    /**
     * Writes every column of newObject, the id included, into the existing row that realmObject is
     * bound to, and returns realmObject. copyOrUpdate calls it only after finding a row with that
     * id, so the id written matches the row.
     */
    static Account update(Realm realm, AccountColumnInfo columnInfo, Account realmObject, Account newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(Account.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColumnIndex, newObject.realmGet$id());
        builder.addInteger(columnInfo.autoSignOutIdlePeriodColumnIndex, newObject.realmGet$autoSignOutIdlePeriod());
        builder.addBoolean(columnInfo.autoSignOutWhenIdleColumnIndex, newObject.realmGet$autoSignOutWhenIdle());
        builder.addString(columnInfo.keyColumnIndex, newObject.realmGet$key());
        builder.addDate(columnInfo.lastModifiedDateColumnIndex, newObject.realmGet$lastModifiedDate());
        builder.addBoolean(columnInfo.modifiedColumnIndex, newObject.realmGet$modified());
        builder.addInteger(columnInfo.actionNotTakenFranchiseeAlertColumnIndex, newObject.realmGet$actionNotTakenFranchiseeAlert());
        builder.addString(columnInfo.phoneNumberNotificationsColumnIndex, newObject.realmGet$phoneNumberNotifications());
        builder.addInteger(columnInfo.removeMeasurementsAfterColumnIndex, newObject.realmGet$removeMeasurementsAfter());
        builder.addString(columnInfo.reportsEmailRecipientsColumnIndex, newObject.realmGet$reportsEmailRecipients());
        builder.addBoolean(columnInfo.receiveDailyReportsColumnIndex, newObject.realmGet$receiveDailyReports());
        builder.addBoolean(columnInfo.receiveWeeklyReportsColumnIndex, newObject.realmGet$receiveWeeklyReports());
        builder.addInteger(columnInfo.willMissTimeFrameFranchiseeAlertColumnIndex, newObject.realmGet$willMissTimeFrameFranchiseeAlert());
        builder.addBoolean(columnInfo.showUseProbeWarningForHotItemsColumnIndex, newObject.realmGet$showUseProbeWarningForHotItems());
        builder.addBoolean(columnInfo.showIllogicalMeasurementAlertColumnIndex, newObject.realmGet$showIllogicalMeasurementAlert());
        builder.addFloat(columnInfo.ppmIllogicalThresholdColumnIndex, newObject.realmGet$ppmIllogicalThreshold());
        builder.addFloat(columnInfo.temperatureIllogicalThresholdColumnIndex, newObject.realmGet$temperatureIllogicalThreshold());
        builder.addInteger(columnInfo.extendTimeframeColumnIndex, newObject.realmGet$extendTimeframe());
        builder.addBoolean(columnInfo.hideProductImageColumnIndex, newObject.realmGet$hideProductImage());

        // The values gathered by the add calls above are applied here to the existing object;
        // before this call the row is unchanged.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Prints each of the 19 columns as {name:value} in schema order inside "Account = proxy[...]";
     * a row with id 3 starts "Account = proxy[{id:3},{autoSignOutIdlePeriod:".
     */
    @Override
    public String toString() {
        // Checked first because every getter below reads the row, so an invalid object prints a
        // fixed text instead.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Account = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{autoSignOutIdlePeriod:");
        stringBuilder.append(realmGet$autoSignOutIdlePeriod());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{autoSignOutWhenIdle:");
        stringBuilder.append(realmGet$autoSignOutWhenIdle());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{key:");
        // Each nullable getter is called twice, once for the test and once for the value, so every
        // nullable field costs two row reads.
        stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastModifiedDate:");
        stringBuilder.append(realmGet$lastModifiedDate() != null ? realmGet$lastModifiedDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{modified:");
        stringBuilder.append(realmGet$modified());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{actionNotTakenFranchiseeAlert:");
        stringBuilder.append(realmGet$actionNotTakenFranchiseeAlert());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phoneNumberNotifications:");
        stringBuilder.append(realmGet$phoneNumberNotifications() != null ? realmGet$phoneNumberNotifications() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{removeMeasurementsAfter:");
        stringBuilder.append(realmGet$removeMeasurementsAfter());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reportsEmailRecipients:");
        stringBuilder.append(realmGet$reportsEmailRecipients() != null ? realmGet$reportsEmailRecipients() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{receiveDailyReports:");
        stringBuilder.append(realmGet$receiveDailyReports());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{receiveWeeklyReports:");
        stringBuilder.append(realmGet$receiveWeeklyReports());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{willMissTimeFrameFranchiseeAlert:");
        stringBuilder.append(realmGet$willMissTimeFrameFranchiseeAlert());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{showUseProbeWarningForHotItems:");
        stringBuilder.append(realmGet$showUseProbeWarningForHotItems());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{showIllogicalMeasurementAlert:");
        stringBuilder.append(realmGet$showIllogicalMeasurementAlert());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ppmIllogicalThreshold:");
        stringBuilder.append(realmGet$ppmIllogicalThreshold());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{temperatureIllogicalThreshold:");
        stringBuilder.append(realmGet$temperatureIllogicalThreshold());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{extendTimeframe:");
        stringBuilder.append(realmGet$extendTimeframe());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hideProductImage:");
        stringBuilder.append(realmGet$hideProductImage() != null ? realmGet$hideProductImage() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Holds the column index of each of the 19 Account properties for one schema; the accessors
     * read these fields on every call.
     */
    static final class AccountColumnInfo extends ColumnInfo {
        long idColumnIndex;
        long autoSignOutIdlePeriodColumnIndex;
        long autoSignOutWhenIdleColumnIndex;
        long keyColumnIndex;
        long lastModifiedDateColumnIndex;
        long modifiedColumnIndex;
        long actionNotTakenFranchiseeAlertColumnIndex;
        long phoneNumberNotificationsColumnIndex;
        long removeMeasurementsAfterColumnIndex;
        long reportsEmailRecipientsColumnIndex;
        long receiveDailyReportsColumnIndex;
        long receiveWeeklyReportsColumnIndex;
        long willMissTimeFrameFranchiseeAlertColumnIndex;
        long showUseProbeWarningForHotItemsColumnIndex;
        long showIllogicalMeasurementAlertColumnIndex;
        long ppmIllogicalThresholdColumnIndex;
        long temperatureIllogicalThresholdColumnIndex;
        long extendTimeframeColumnIndex;
        long hideProductImageColumnIndex;

        AccountColumnInfo(OsSchemaInfo schemaInfo) {
            // super(19) sizes the base for 19 columns, matching the 19 addColumnDetails calls
            // below and the property count in createExpectedObjectSchemaInfo.
            super(19);
            // Looked up by the name "Account", the class name that the expected schema declares.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Account");
            // addColumnDetails takes the Java field name, then the schema property name (the same
            // here), and returns the column index stored in the field.
            this.idColumnIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.autoSignOutIdlePeriodColumnIndex = addColumnDetails("autoSignOutIdlePeriod", "autoSignOutIdlePeriod", objectSchemaInfo);
            this.autoSignOutWhenIdleColumnIndex = addColumnDetails("autoSignOutWhenIdle", "autoSignOutWhenIdle", objectSchemaInfo);
            this.keyColumnIndex = addColumnDetails("key", "key", objectSchemaInfo);
            this.lastModifiedDateColumnIndex = addColumnDetails("lastModifiedDate", "lastModifiedDate", objectSchemaInfo);
            this.modifiedColumnIndex = addColumnDetails("modified", "modified", objectSchemaInfo);
            this.actionNotTakenFranchiseeAlertColumnIndex = addColumnDetails("actionNotTakenFranchiseeAlert", "actionNotTakenFranchiseeAlert", objectSchemaInfo);
            this.phoneNumberNotificationsColumnIndex = addColumnDetails("phoneNumberNotifications", "phoneNumberNotifications", objectSchemaInfo);
            this.removeMeasurementsAfterColumnIndex = addColumnDetails("removeMeasurementsAfter", "removeMeasurementsAfter", objectSchemaInfo);
            this.reportsEmailRecipientsColumnIndex = addColumnDetails("reportsEmailRecipients", "reportsEmailRecipients", objectSchemaInfo);
            this.receiveDailyReportsColumnIndex = addColumnDetails("receiveDailyReports", "receiveDailyReports", objectSchemaInfo);
            this.receiveWeeklyReportsColumnIndex = addColumnDetails("receiveWeeklyReports", "receiveWeeklyReports", objectSchemaInfo);
            this.willMissTimeFrameFranchiseeAlertColumnIndex = addColumnDetails("willMissTimeFrameFranchiseeAlert", "willMissTimeFrameFranchiseeAlert", objectSchemaInfo);
            this.showUseProbeWarningForHotItemsColumnIndex = addColumnDetails("showUseProbeWarningForHotItems", "showUseProbeWarningForHotItems", objectSchemaInfo);
            this.showIllogicalMeasurementAlertColumnIndex = addColumnDetails("showIllogicalMeasurementAlert", "showIllogicalMeasurementAlert", objectSchemaInfo);
            this.ppmIllogicalThresholdColumnIndex = addColumnDetails("ppmIllogicalThreshold", "ppmIllogicalThreshold", objectSchemaInfo);
            this.temperatureIllogicalThresholdColumnIndex = addColumnDetails("temperatureIllogicalThreshold", "temperatureIllogicalThreshold", objectSchemaInfo);
            this.extendTimeframeColumnIndex = addColumnDetails("extendTimeframe", "extendTimeframe", objectSchemaInfo);
            this.hideProductImageColumnIndex = addColumnDetails("hideProductImage", "hideProductImage", objectSchemaInfo);
        }

        /**
         * Copies all 19 indices from src into dst; both must be AccountColumnInfo or the casts
         * throw ClassCastException. A newly added index field must be copied here as well, or dst
         * keeps its old value.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final AccountColumnInfo src2 = (AccountColumnInfo) src;
            final AccountColumnInfo dst2 = (AccountColumnInfo) dst;
            dst2.idColumnIndex = src2.idColumnIndex;
            dst2.autoSignOutIdlePeriodColumnIndex = src2.autoSignOutIdlePeriodColumnIndex;
            dst2.autoSignOutWhenIdleColumnIndex = src2.autoSignOutWhenIdleColumnIndex;
            dst2.keyColumnIndex = src2.keyColumnIndex;
            dst2.lastModifiedDateColumnIndex = src2.lastModifiedDateColumnIndex;
            dst2.modifiedColumnIndex = src2.modifiedColumnIndex;
            dst2.actionNotTakenFranchiseeAlertColumnIndex = src2.actionNotTakenFranchiseeAlertColumnIndex;
            dst2.phoneNumberNotificationsColumnIndex = src2.phoneNumberNotificationsColumnIndex;
            dst2.removeMeasurementsAfterColumnIndex = src2.removeMeasurementsAfterColumnIndex;
            dst2.reportsEmailRecipientsColumnIndex = src2.reportsEmailRecipientsColumnIndex;
            dst2.receiveDailyReportsColumnIndex = src2.receiveDailyReportsColumnIndex;
            dst2.receiveWeeklyReportsColumnIndex = src2.receiveWeeklyReportsColumnIndex;
            dst2.willMissTimeFrameFranchiseeAlertColumnIndex = src2.willMissTimeFrameFranchiseeAlertColumnIndex;
            dst2.showUseProbeWarningForHotItemsColumnIndex = src2.showUseProbeWarningForHotItemsColumnIndex;
            dst2.showIllogicalMeasurementAlertColumnIndex = src2.showIllogicalMeasurementAlertColumnIndex;
            dst2.ppmIllogicalThresholdColumnIndex = src2.ppmIllogicalThresholdColumnIndex;
            dst2.temperatureIllogicalThresholdColumnIndex = src2.temperatureIllogicalThresholdColumnIndex;
            dst2.extendTimeframeColumnIndex = src2.extendTimeframeColumnIndex;
            dst2.hideProductImageColumnIndex = src2.hideProductImageColumnIndex;
        }
    }
}
