/*
 * Maps the StoreSettings model onto a Realm table row and moves data between plain StoreSettings
 * objects and that row. StoreSettingsColumnInfo resolves the 17 column keys once from the schema,
 * and every realmGet$/realmSet$ accessor reads or writes the bound Row through those keys after
 * checking that the Realm is still valid. A proxy gets its Realm, Row and column info from the
 * thread-local BaseRealm.objectContext, which newProxyInstance and copyOrUpdate fill in just
 * before construction and clear right after. copyOrUpdate, copy and update persist an object and
 * return a managed proxy, while insert and insertOrUpdate write straight to native table columns
 * and return only the object key. createDetachedCopy goes the other way, building an unmanaged
 * StoreSettings graph down to a depth limit, and each path follows the store link into
 * StoreRealmProxy with a shared cache.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.Store;
import com.bridabex.subtemp.realm.pojos.StoreSettings;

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
 * Managed subclass of StoreSettings: it holds no field values of its own and routes every property
 * access to the Row held in proxyState.
 */
public class StoreSettingsRealmProxy extends StoreSettings implements RealmObjectProxy {

    /**
     * Holds the resolved column key of each StoreSettings property, so accessors can reach a
     * column without looking up its name on every call.
     */
    static final class StoreSettingsColumnInfo extends ColumnInfo {
        /**
         * Column key of the integer primary key; copyOrUpdate and the insert methods search this
         * column to find an existing row.
         */
        long idColumn;
        long lastModifiedDateColumn;
        long savedSettingsDataColumn;
        long locationsAllowedFlagsColumn;
        long modifiedColumn;
        long subtempLastModifiedDateColumn;
        long subtempSavedSettingsDataColumn;
        long settingsImageRecognitionColumn;
        long settingsImageRecognitionAccuracyThresholdColumn;
        long settingsTemperatureFrequencyColumn;
        long settingsTemperatureSampleSizeColumn;
        long isOfflineRecognitionEnabledColumn;
        long settingsMeasurementModeColumn;
        long storeIdColumn;
        long storeColumn;
        long correctiveActionsCanBeTakenLaterColumn;
        long automaticallyPromptForNextTaskColumn;

        /**
         * Resolves every key from the "StoreSettings" object schema; each addColumnDetails call
         * maps a Java field name to the stored column name, and the two are the same for all 17
         * properties here.
         */
        StoreSettingsColumnInfo(OsSchemaInfo schemaInfo) {
            // Passes 17, the number of addColumnDetails calls below; the count must change
            // together with the property list in createExpectedObjectSchemaInfo.
            super(17);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("StoreSettings");
            this.idColumn = addColumnDetails("id", "id", objectSchemaInfo);
            this.lastModifiedDateColumn = addColumnDetails("lastModifiedDate", "lastModifiedDate", objectSchemaInfo);
            this.savedSettingsDataColumn = addColumnDetails("savedSettingsData", "savedSettingsData", objectSchemaInfo);
            this.locationsAllowedFlagsColumn = addColumnDetails("locationsAllowedFlags", "locationsAllowedFlags", objectSchemaInfo);
            this.modifiedColumn = addColumnDetails("modified", "modified", objectSchemaInfo);
            this.subtempLastModifiedDateColumn = addColumnDetails("subtempLastModifiedDate", "subtempLastModifiedDate", objectSchemaInfo);
            this.subtempSavedSettingsDataColumn = addColumnDetails("subtempSavedSettingsData", "subtempSavedSettingsData", objectSchemaInfo);
            this.settingsImageRecognitionColumn = addColumnDetails("settingsImageRecognition", "settingsImageRecognition", objectSchemaInfo);
            this.settingsImageRecognitionAccuracyThresholdColumn = addColumnDetails("settingsImageRecognitionAccuracyThreshold", "settingsImageRecognitionAccuracyThreshold", objectSchemaInfo);
            this.settingsTemperatureFrequencyColumn = addColumnDetails("settingsTemperatureFrequency", "settingsTemperatureFrequency", objectSchemaInfo);
            this.settingsTemperatureSampleSizeColumn = addColumnDetails("settingsTemperatureSampleSize", "settingsTemperatureSampleSize", objectSchemaInfo);
            this.isOfflineRecognitionEnabledColumn = addColumnDetails("isOfflineRecognitionEnabled", "isOfflineRecognitionEnabled", objectSchemaInfo);
            this.settingsMeasurementModeColumn = addColumnDetails("settingsMeasurementMode", "settingsMeasurementMode", objectSchemaInfo);
            // The Java field is storeIdColumn, but the stored column is named "store_id", so that
            // is the name that must be looked up.
            this.storeIdColumn = addColumnDetails("store_id", "store_id", objectSchemaInfo);
            // Key of the link column to a Store row; it is read with getLink and written with
            // setLink instead of a scalar getter or setter.
            this.storeColumn = addColumnDetails("store", "store", objectSchemaInfo);
            this.correctiveActionsCanBeTakenLaterColumn = addColumnDetails("correctiveActionsCanBeTakenLater", "correctiveActionsCanBeTakenLater", objectSchemaInfo);
            this.automaticallyPromptForNextTaskColumn = addColumnDetails("automaticallyPromptForNextTask", "automaticallyPromptForNextTask", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final StoreSettingsColumnInfo src1 = (StoreSettingsColumnInfo) src;
            final StoreSettingsColumnInfo dst1 = (StoreSettingsColumnInfo) dst;
            dst1.idColumn = src1.idColumn;
            dst1.lastModifiedDateColumn = src1.lastModifiedDateColumn;
            dst1.savedSettingsDataColumn = src1.savedSettingsDataColumn;
            dst1.locationsAllowedFlagsColumn = src1.locationsAllowedFlagsColumn;
            dst1.modifiedColumn = src1.modifiedColumn;
            dst1.subtempLastModifiedDateColumn = src1.subtempLastModifiedDateColumn;
            dst1.subtempSavedSettingsDataColumn = src1.subtempSavedSettingsDataColumn;
            dst1.settingsImageRecognitionColumn = src1.settingsImageRecognitionColumn;
            dst1.settingsImageRecognitionAccuracyThresholdColumn = src1.settingsImageRecognitionAccuracyThresholdColumn;
            dst1.settingsTemperatureFrequencyColumn = src1.settingsTemperatureFrequencyColumn;
            dst1.settingsTemperatureSampleSizeColumn = src1.settingsTemperatureSampleSizeColumn;
            dst1.isOfflineRecognitionEnabledColumn = src1.isOfflineRecognitionEnabledColumn;
            dst1.settingsMeasurementModeColumn = src1.settingsMeasurementModeColumn;
            dst1.storeIdColumn = src1.storeIdColumn;
            dst1.storeColumn = src1.storeColumn;
            dst1.correctiveActionsCanBeTakenLaterColumn = src1.correctiveActionsCanBeTakenLaterColumn;
            dst1.automaticallyPromptForNextTaskColumn = src1.automaticallyPromptForNextTaskColumn;
        }
    }

    /**
     * Set only by realm$injectObjectContext, from the context's column info; every accessor
     * depends on it being non-null.
     */
    private StoreSettingsColumnInfo columnInfo;
    /**
     * Holds the Realm, the bound Row, the acceptDefaultValue flag and the excluded field names,
     * and reports whether construction is still in progress.
     */
    private ProxyState<StoreSettings> proxyState;

    /**
     * Creates a proxy only while BaseRealm.objectContext has been filled; newProxyInstance and
     * copyOrUpdate set it before calling this and clear it afterwards.
     */
    StoreSettingsRealmProxy() {
        // proxyState must already have been assigned by realm$injectObjectContext when this line
        // runs, otherwise it throws NullPointerException; once it returns, setters stop taking the
        // construction-time path.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Injection runs at most once per instance, so a later call cannot rebind the proxy to
        // another row.
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so this works only when it is called on the thread that just
        // filled the context and before that context is cleared.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (StoreSettingsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<StoreSettings>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Copies the acceptDefaultValue flag, which setters check while construction is in
        // progress; when it is false, construction-time writes are dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Keeps the excluded field names; realmSet$store checks this set for "store" before
        // linking.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        // The row stores integers as long and this narrows to int; values written through the int
        // setters and builders of this class always fit, for example a stored 42 comes back as 42.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColumn);
    }

    @Override
    @SuppressWarnings("cast")
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            // the primary key is only written when the row is created
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // After construction any change is rejected, even one that sets the same value again; the
        // validity check runs first, so a closed Realm reports that problem instead.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public java.util.Date realmGet$lastModifiedDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.lastModifiedDateColumn)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.lastModifiedDateColumn);
    }

    @Override
    public void realmSet$lastModifiedDate(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            // When acceptDefaultValue is false, values assigned by the model's own initialisation
            // during construction are discarded, so they do not overwrite data the row already
            // holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the write goes through row.getTable() with the object key, and
            // the last argument is true, unlike the direct Row writes used later.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Null is stored as a cleared column instead of being passed to setDate.
                row.getTable().setNull(columnInfo.lastModifiedDateColumn, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(columnInfo.lastModifiedDateColumn, row.getObjectKey(), value, true);
            return;
        }
        // After construction the write is checked for validity first, so writing to a deleted or
        // closed object throws before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastModifiedDateColumn);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.lastModifiedDateColumn, value);
    }

    @Override
    public String realmGet$savedSettingsData() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.savedSettingsDataColumn);
    }

    @Override
    public void realmSet$savedSettingsData(String value) {
        // Same construction-time and normal paths as realmSet$lastModifiedDate, with setString in
        // place of setDate.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.savedSettingsDataColumn, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.savedSettingsDataColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.savedSettingsDataColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.savedSettingsDataColumn, value);
    }

    @Override
    public String realmGet$locationsAllowedFlags() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.locationsAllowedFlagsColumn);
    }

    @Override
    public void realmSet$locationsAllowedFlags(String value) {
        // A null value clears the column; any other string, including an empty one, is stored as
        // it is.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.locationsAllowedFlagsColumn, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.locationsAllowedFlagsColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.locationsAllowedFlagsColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.locationsAllowedFlagsColumn, value);
    }

    @Override
    public boolean realmGet$modified() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.modifiedColumn);
    }

    @Override
    public void realmSet$modified(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.modifiedColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.modifiedColumn, value);
    }

    @Override
    public java.util.Date realmGet$subtempLastModifiedDate() {
        // Nullable date column, handled the same way as lastModifiedDate.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.subtempLastModifiedDateColumn)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.subtempLastModifiedDateColumn);
    }

    @Override
    public void realmSet$subtempLastModifiedDate(java.util.Date value) {
        // Writes the second date column using the same null handling as realmSet$lastModifiedDate.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subtempLastModifiedDateColumn, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(columnInfo.subtempLastModifiedDateColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subtempLastModifiedDateColumn);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.subtempLastModifiedDateColumn, value);
    }

    @Override
    public String realmGet$subtempSavedSettingsData() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subtempSavedSettingsDataColumn);
    }

    @Override
    public void realmSet$subtempSavedSettingsData(String value) {
        // Follows the same construction-time and normal paths as the other string setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subtempSavedSettingsDataColumn, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.subtempSavedSettingsDataColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subtempSavedSettingsDataColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.subtempSavedSettingsDataColumn, value);
    }

    @Override
    public boolean realmGet$settingsImageRecognition() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.settingsImageRecognitionColumn);
    }

    @Override
    public void realmSet$settingsImageRecognition(boolean value) {
        // Required boolean column, written through the Table during construction and through the
        // Row after it.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.settingsImageRecognitionColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.settingsImageRecognitionColumn, value);
    }

    @Override
    public float realmGet$settingsImageRecognitionAccuracyThreshold() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getFloat(columnInfo.settingsImageRecognitionAccuracyThresholdColumn);
    }

    @Override
    public void realmSet$settingsImageRecognitionAccuracyThreshold(float value) {
        // Stores the float unchanged; no range check is done on the way in.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.settingsImageRecognitionAccuracyThresholdColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.settingsImageRecognitionAccuracyThresholdColumn, value);
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$settingsTemperatureFrequency() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.settingsTemperatureFrequencyColumn);
    }

    @Override
    public void realmSet$settingsTemperatureFrequency(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.settingsTemperatureFrequencyColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.settingsTemperatureFrequencyColumn, value);
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$settingsTemperatureSampleSize() {
        // Stored as long and narrowed back to int, the same as the frequency column.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.settingsTemperatureSampleSizeColumn);
    }

    @Override
    public void realmSet$settingsTemperatureSampleSize(int value) {
        // Writes the int as a long, with the same round-trip as the frequency setter.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.settingsTemperatureSampleSizeColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.settingsTemperatureSampleSizeColumn, value);
    }

    @Override
    public boolean realmGet$isOfflineRecognitionEnabled() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isOfflineRecognitionEnabledColumn);
    }

    @Override
    public void realmSet$isOfflineRecognitionEnabled(boolean value) {
        // Required boolean, written like the other boolean setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isOfflineRecognitionEnabledColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isOfflineRecognitionEnabledColumn, value);
    }

    @Override
    public String realmGet$settingsMeasurementMode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.settingsMeasurementModeColumn);
    }

    @Override
    public void realmSet$settingsMeasurementMode(String value) {
        // Nullable string column; null clears it on both the construction path and the normal
        // path.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.settingsMeasurementModeColumn, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.settingsMeasurementModeColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.settingsMeasurementModeColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.settingsMeasurementModeColumn, value);
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$store_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.storeIdColumn);
    }

    @Override
    public void realmSet$store_id(int value) {
        // Writes only the integer column; the store link is left unchanged.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.storeIdColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.storeIdColumn, value);
    }

    @Override
    public Store realmGet$store() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.storeColumn)) {
            return null;
        }
        // Builds a Store proxy for the linked object key, passing false for acceptDefaultValue and
        // an empty excluded-field list.
        return proxyState.getRealm$realm().get(Store.class, proxyState.getRow$realm().getLink(columnInfo.storeColumn), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$store(Store value) {
        // The cast requires this proxy to belong to a Realm instance, since copyToRealmOrUpdate is
        // called on it below.
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // If "store" is in the excluded field set for this construction, the link is left
            // untouched.
            if (proxyState.getExcludeFields$realm().contains("store")) {
                return;
            }
            // An unmanaged Store is copied into the Realm first, or matched by primary key, so
            // that a row key exists to link to.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null value removes the link instead of pointing it at a row.
                row.nullifyLink(columnInfo.storeColumn);
                return;
            }
            // Fails if the value is not a valid managed object belonging to this proxy's Realm,
            // before its object key is read.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.storeColumn, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // After construction a null value likewise removes the link.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.storeColumn);
            return;
        }
        proxyState.checkValidObject(value);
        // Here the value is not copied in first; checkValidObject above must accept it, so an
        // unmanaged Store cannot be assigned this way.
        proxyState.getRow$realm().setLink(columnInfo.storeColumn, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @Override
    public boolean realmGet$correctiveActionsCanBeTakenLater() {
        // Required boolean column, read without a null check.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.correctiveActionsCanBeTakenLaterColumn);
    }

    @Override
    public void realmSet$correctiveActionsCanBeTakenLater(boolean value) {
        // Required boolean, written like the other boolean setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.correctiveActionsCanBeTakenLaterColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.correctiveActionsCanBeTakenLaterColumn, value);
    }

    @Override
    public boolean realmGet$automaticallyPromptForNextTask() {
        // Required boolean column, read without a null check.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.automaticallyPromptForNextTaskColumn);
    }

    @Override
    public void realmSet$automaticallyPromptForNextTask(boolean value) {
        // Same boolean setter pattern as correctiveActionsCanBeTakenLater.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.automaticallyPromptForNextTaskColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.automaticallyPromptForNextTaskColumn, value);
    }

    /**
     * Built once when the class loads and returned by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Describes the table: the three flags after each type are primary key, indexed and required,
     * in that order.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares 17 persisted properties and no computed ones. The count must match the
        // properties added below and the 17 in StoreSettingsColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "StoreSettings", false, 17, 0);
        // id is the required primary key, which is why copyOrUpdate and the insert methods can
        // find rows by it.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        // Dates and strings are declared not required, so they accept null, which matches the null
        // branches in their setters.
        builder.addPersistedProperty("", "lastModifiedDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("", "savedSettingsData", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "locationsAllowedFlags", RealmFieldType.STRING, false, false, false);
        // Booleans, the float and the integers are required, which is why their accessors have no
        // null handling.
        builder.addPersistedProperty("", "modified", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "subtempLastModifiedDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("", "subtempSavedSettingsData", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "settingsImageRecognition", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "settingsImageRecognitionAccuracyThreshold", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("", "settingsTemperatureFrequency", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "settingsTemperatureSampleSize", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "isOfflineRecognitionEnabled", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "settingsMeasurementMode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "store_id", RealmFieldType.INTEGER, false, false, true);
        // Declares the link to the Store class; a link column is nullable, and that matches
        // realmGet$store returning null.
        builder.addPersistedLinkProperty("", "store", RealmFieldType.OBJECT, "Store");
        builder.addPersistedProperty("", "correctiveActionsCanBeTakenLater", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "automaticallyPromptForNextTask", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the shared schema description created when the class loaded.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh column-key map from the given schema; each call resolves every key again.
     */
    public static StoreSettingsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new StoreSettingsColumnInfo(schemaInfo);
    }

    // Creates a proxy bound to the given row through the thread-local object context
    static StoreSettingsRealmProxy newProxyInstance(BaseRealm otherRealm, Row row) {
        // Fills the thread-local context so that the constructor's injection step picks up this
        // Realm, row and column info.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Passes false for acceptDefaultValue, so construction-time setters in the model do not
        // overwrite the row's existing values.
        objectContext.set(otherRealm, row, otherRealm.getSchema().getColumnInfo(StoreSettings.class), false, Collections.<String>emptyList());
        StoreSettingsRealmProxy obj = new StoreSettingsRealmProxy();
        // Cleared right after construction so that a later proxy cannot pick up this row by
        // mistake.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed StoreSettings for object: the object itself if it already lives in this
     * Realm, the existing row updated when update is true and id matches, or a new row otherwise.
     */
    public static StoreSettings copyOrUpdate(Realm realm, StoreSettingsColumnInfo columnInfo, StoreSettings object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only unfrozen proxies take the shortcut; frozen or unmanaged objects are always copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // Managed objects cannot cross threads, so a proxy from another thread's Realm is
                // refused.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object is already stored here, so it is returned with
                // nothing written.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to managed results within one copy operation, so an object
        // reached twice, or through a cycle, is stored once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (StoreSettings) cachedRealmObject;
        }

        StoreSettings realmObject = null;
        // canUpdate drops to false when no row has this id, so the request falls back to creating
        // a new row.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(StoreSettings.class);
            long pkColumnIndex = columnInfo.idColumn;
            // Looks up the row by primary key; for example an object with id 7 finds the row whose
            // id column holds 7, or NO_MATCH if there is none.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Binds a proxy to the existing row with acceptDefaultValue false, so none of
                    // its fields are overwritten during construction.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.StoreSettingsRealmProxy();
                    // Cached before update runs so that links leading back to this object resolve
                    // to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // The context is cleared in finally, so an exception while building the proxy
                    // does not leave it filled for the next object.
                    objectContext.clear();
                }
            }
        }
        // update overwrites every field of the found row, while copy creates a new row that
        // includes the primary key.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject's values and returns its proxy; a row that already has the
     * same id makes createNewObject fail instead of merging.
     */
    public static StoreSettings copy(Realm realm, StoreSettingsColumnInfo columnInfo, StoreSettings newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        // Returns an object already copied earlier in the same operation, which keeps cyclic
        // graphs from recursing without end.
        if (cachedRealmObject != null) {
            return (StoreSettings) cachedRealmObject;
        }

        Table table = realm.getTable(StoreSettings.class);
        // Collects the column values so the row is created in one step with all scalar fields
        // already set.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        StoreSettings realmObjectSource = newObject;
        // The primary key goes in with the other scalars, so the new row carries its id from the
        // moment it exists.
        builder.addInteger(columnInfo.idColumn, realmObjectSource.realmGet$id());
        builder.addDate(columnInfo.lastModifiedDateColumn, realmObjectSource.realmGet$lastModifiedDate());
        builder.addString(columnInfo.savedSettingsDataColumn, realmObjectSource.realmGet$savedSettingsData());
        builder.addString(columnInfo.locationsAllowedFlagsColumn, realmObjectSource.realmGet$locationsAllowedFlags());
        builder.addBoolean(columnInfo.modifiedColumn, realmObjectSource.realmGet$modified());
        builder.addDate(columnInfo.subtempLastModifiedDateColumn, realmObjectSource.realmGet$subtempLastModifiedDate());
        builder.addString(columnInfo.subtempSavedSettingsDataColumn, realmObjectSource.realmGet$subtempSavedSettingsData());
        builder.addBoolean(columnInfo.settingsImageRecognitionColumn, realmObjectSource.realmGet$settingsImageRecognition());
        builder.addFloat(columnInfo.settingsImageRecognitionAccuracyThresholdColumn, realmObjectSource.realmGet$settingsImageRecognitionAccuracyThreshold());
        builder.addInteger(columnInfo.settingsTemperatureFrequencyColumn, realmObjectSource.realmGet$settingsTemperatureFrequency());
        builder.addInteger(columnInfo.settingsTemperatureSampleSizeColumn, realmObjectSource.realmGet$settingsTemperatureSampleSize());
        builder.addBoolean(columnInfo.isOfflineRecognitionEnabledColumn, realmObjectSource.realmGet$isOfflineRecognitionEnabled());
        builder.addString(columnInfo.settingsMeasurementModeColumn, realmObjectSource.realmGet$settingsMeasurementMode());
        builder.addInteger(columnInfo.storeIdColumn, realmObjectSource.realmGet$store_id());
        builder.addBoolean(columnInfo.correctiveActionsCanBeTakenLaterColumn, realmObjectSource.realmGet$correctiveActionsCanBeTakenLater());
        builder.addBoolean(columnInfo.automaticallyPromptForNextTaskColumn, realmObjectSource.realmGet$automaticallyPromptForNextTask());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // Wraps the newly created row in a proxy with construction already finished, so
        // realmSet$store below takes the normal write path.
        io.realm.StoreSettingsRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects
        Store storeObj = realmObjectSource.realmGet$store();
        if (storeObj == null) {
            realmObjectCopy.realmSet$store(null);
        } else {
            // Reuses a Store already copied in this operation, so two settings objects that share
            // one Store end up linked to one row.
            Store cachestore = (Store) cache.get(storeObj);
            if (cachestore != null) {
                realmObjectCopy.realmSet$store(cachestore);
            } else {
                StoreRealmProxy.StoreColumnInfo storeColumnInfo = (StoreRealmProxy.StoreColumnInfo) realm.getSchema().getColumnInfo(Store.class);
                // Passes the caller's update flag on, so the linked Store is merged or copied the
                // same way this object is.
                Store storeCopy = StoreRealmProxy.copyOrUpdate(realm, storeColumnInfo, storeObj, update, cache, flags);
                realmObjectCopy.realmSet$store(storeCopy);
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object directly to native columns without building a proxy and returns the row's
     * object key; an id that already exists throws.
     */
    public static long insert(Realm realm, StoreSettings object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // An object already stored in this Realm is not written again; its existing key is
            // returned.
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(StoreSettings.class);
        long tableNativePtr = table.getNativePtr();
        // Column keys come from the Realm's own schema, not from a caller-supplied map.
        StoreSettingsColumnInfo columnInfo = (StoreSettingsColumnInfo) realm.getSchema().getColumnInfo(StoreSettings.class);
        long pkColumnIndex = columnInfo.idColumn;
        long rowIndex = Table.NO_MATCH;
        // Boxed from an int, so the value is never null and the lookup always runs.
        Integer primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        } else {
            // Plain insert refuses to overwrite: finding a row with this id throws a duplicate
            // primary key exception.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the Store link is followed, so a chain that leads back here
        // finds this row instead of inserting it again.
        cache.put(object, rowIndex);
        java.util.Date realmGet$lastModifiedDate = object.realmGet$lastModifiedDate();
        // Null fields are skipped and keep the new row's initial value; only insertOrUpdate clears
        // them explicitly.
        if (realmGet$lastModifiedDate != null) {
            // Dates are stored as milliseconds since the epoch from Date.getTime, so precision
            // finer than a millisecond is not available here.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModifiedDateColumn, rowIndex, realmGet$lastModifiedDate.getTime(), false);
        }
        String realmGet$savedSettingsData = object.realmGet$savedSettingsData();
        if (realmGet$savedSettingsData != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.savedSettingsDataColumn, rowIndex, realmGet$savedSettingsData, false);
        }
        String realmGet$locationsAllowedFlags = object.realmGet$locationsAllowedFlags();
        if (realmGet$locationsAllowedFlags != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationsAllowedFlagsColumn, rowIndex, realmGet$locationsAllowedFlags, false);
        }
        // Primitive fields have no null case and are always written.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.modifiedColumn, rowIndex, object.realmGet$modified(), false);
        java.util.Date realmGet$subtempLastModifiedDate = object.realmGet$subtempLastModifiedDate();
        if (realmGet$subtempLastModifiedDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.subtempLastModifiedDateColumn, rowIndex, realmGet$subtempLastModifiedDate.getTime(), false);
        }
        String realmGet$subtempSavedSettingsData = object.realmGet$subtempSavedSettingsData();
        if (realmGet$subtempSavedSettingsData != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtempSavedSettingsDataColumn, rowIndex, realmGet$subtempSavedSettingsData, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.settingsImageRecognitionColumn, rowIndex, object.realmGet$settingsImageRecognition(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.settingsImageRecognitionAccuracyThresholdColumn, rowIndex, object.realmGet$settingsImageRecognitionAccuracyThreshold(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.settingsTemperatureFrequencyColumn, rowIndex, object.realmGet$settingsTemperatureFrequency(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.settingsTemperatureSampleSizeColumn, rowIndex, object.realmGet$settingsTemperatureSampleSize(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isOfflineRecognitionEnabledColumn, rowIndex, object.realmGet$isOfflineRecognitionEnabled(), false);
        String realmGet$settingsMeasurementMode = object.realmGet$settingsMeasurementMode();
        if (realmGet$settingsMeasurementMode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.settingsMeasurementModeColumn, rowIndex, realmGet$settingsMeasurementMode, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.storeIdColumn, rowIndex, object.realmGet$store_id(), false);

        Store storeObj = object.realmGet$store();
        // With no Store the link is simply not set, which leaves the new row's link empty.
        if (storeObj != null) {
            Long cachestore = cache.get(storeObj);
            if (cachestore == null) {
                // An uncached Store is inserted first so that a real object key exists to link to;
                // a duplicate Store id makes that call fail.
                cachestore = StoreRealmProxy.insert(realm, storeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.storeColumn, rowIndex, cachestore, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.correctiveActionsCanBeTakenLaterColumn, rowIndex, object.realmGet$correctiveActionsCanBeTakenLater(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.automaticallyPromptForNextTaskColumn, rowIndex, object.realmGet$automaticallyPromptForNextTask(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insert, which shares one cache across all objects and reuses the table handle
     * and column keys for each row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(StoreSettings.class);
        long tableNativePtr = table.getNativePtr();
        StoreSettingsColumnInfo columnInfo = (StoreSettingsColumnInfo) realm.getSchema().getColumnInfo(StoreSettings.class);
        long pkColumnIndex = columnInfo.idColumn;
        StoreSettings object = null;
        while (objects.hasNext()) {
            object = (StoreSettings) objects.next();
            // Objects already in the cache were written earlier in this batch or through a link,
            // so they are skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                    if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                        // An object already stored in this Realm is only recorded in the cache
                        // with its existing key, and no row is written for it.
                        cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = object.realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
                } else {
                    // As in the single insert, a duplicate id throws, so rows written earlier in
                    // this batch stay and the rest are not processed.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before the Store link is followed, for the same cycle reason as the
                // single insert.
                cache.put(object, rowIndex);
                java.util.Date realmGet$lastModifiedDate = object.realmGet$lastModifiedDate();
                if (realmGet$lastModifiedDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModifiedDateColumn, rowIndex, realmGet$lastModifiedDate.getTime(), false);
                }
                String realmGet$savedSettingsData = object.realmGet$savedSettingsData();
                if (realmGet$savedSettingsData != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.savedSettingsDataColumn, rowIndex, realmGet$savedSettingsData, false);
                }
                String realmGet$locationsAllowedFlags = object.realmGet$locationsAllowedFlags();
                if (realmGet$locationsAllowedFlags != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationsAllowedFlagsColumn, rowIndex, realmGet$locationsAllowedFlags, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.modifiedColumn, rowIndex, object.realmGet$modified(), false);
                java.util.Date realmGet$subtempLastModifiedDate = object.realmGet$subtempLastModifiedDate();
                if (realmGet$subtempLastModifiedDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.subtempLastModifiedDateColumn, rowIndex, realmGet$subtempLastModifiedDate.getTime(), false);
                }
                String realmGet$subtempSavedSettingsData = object.realmGet$subtempSavedSettingsData();
                if (realmGet$subtempSavedSettingsData != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subtempSavedSettingsDataColumn, rowIndex, realmGet$subtempSavedSettingsData, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.settingsImageRecognitionColumn, rowIndex, object.realmGet$settingsImageRecognition(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.settingsImageRecognitionAccuracyThresholdColumn, rowIndex, object.realmGet$settingsImageRecognitionAccuracyThreshold(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.settingsTemperatureFrequencyColumn, rowIndex, object.realmGet$settingsTemperatureFrequency(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.settingsTemperatureSampleSizeColumn, rowIndex, object.realmGet$settingsTemperatureSampleSize(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isOfflineRecognitionEnabledColumn, rowIndex, object.realmGet$isOfflineRecognitionEnabled(), false);
                String realmGet$settingsMeasurementMode = object.realmGet$settingsMeasurementMode();
                if (realmGet$settingsMeasurementMode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.settingsMeasurementModeColumn, rowIndex, realmGet$settingsMeasurementMode, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.storeIdColumn, rowIndex, object.realmGet$store_id(), false);

                // Stores reached through this loop are inserted with the shared cache, so a Store
                // linked from several settings is written once.
                Store storeObj = object.realmGet$store();
                if (storeObj != null) {
                    Long cachestore = cache.get(storeObj);
                    if (cachestore == null) {
                        cachestore = StoreRealmProxy.insert(realm, storeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.storeColumn, rowIndex, cachestore, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.correctiveActionsCanBeTakenLaterColumn, rowIndex, object.realmGet$correctiveActionsCanBeTakenLater(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.automaticallyPromptForNextTaskColumn, rowIndex, object.realmGet$automaticallyPromptForNextTask(), false);
            }
        }
    }

    /**
     * Same direct native write as insert, but an existing row with the same id is overwritten
     * instead of rejected.
     */
    public static long insertOrUpdate(Realm realm, StoreSettings object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(StoreSettings.class);
        long tableNativePtr = table.getNativePtr();
        StoreSettingsColumnInfo columnInfo = (StoreSettingsColumnInfo) realm.getSchema().getColumnInfo(StoreSettings.class);
        long pkColumnIndex = columnInfo.idColumn;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        // A new row is created only when no row has this id; otherwise that row is reused and all
        // of its columns are rewritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        // The row key is cached before any links are followed, so a cycle back to this object
        // reuses this row.
        cache.put(object, rowIndex);
        java.util.Date realmGet$lastModifiedDate = object.realmGet$lastModifiedDate();
        if (realmGet$lastModifiedDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModifiedDateColumn, rowIndex, realmGet$lastModifiedDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastModifiedDateColumn, rowIndex, false);
        }
        String realmGet$savedSettingsData = object.realmGet$savedSettingsData();
        if (realmGet$savedSettingsData != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.savedSettingsDataColumn, rowIndex, realmGet$savedSettingsData, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.savedSettingsDataColumn, rowIndex, false);
        }
        String realmGet$locationsAllowedFlags = object.realmGet$locationsAllowedFlags();
        if (realmGet$locationsAllowedFlags != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationsAllowedFlagsColumn, rowIndex, realmGet$locationsAllowedFlags, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationsAllowedFlagsColumn, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.modifiedColumn, rowIndex, object.realmGet$modified(), false);
        java.util.Date realmGet$subtempLastModifiedDate = object.realmGet$subtempLastModifiedDate();
        if (realmGet$subtempLastModifiedDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.subtempLastModifiedDateColumn, rowIndex, realmGet$subtempLastModifiedDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subtempLastModifiedDateColumn, rowIndex, false);
        }
        String realmGet$subtempSavedSettingsData = object.realmGet$subtempSavedSettingsData();
        if (realmGet$subtempSavedSettingsData != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtempSavedSettingsDataColumn, rowIndex, realmGet$subtempSavedSettingsData, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subtempSavedSettingsDataColumn, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.settingsImageRecognitionColumn, rowIndex, object.realmGet$settingsImageRecognition(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.settingsImageRecognitionAccuracyThresholdColumn, rowIndex, object.realmGet$settingsImageRecognitionAccuracyThreshold(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.settingsTemperatureFrequencyColumn, rowIndex, object.realmGet$settingsTemperatureFrequency(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.settingsTemperatureSampleSizeColumn, rowIndex, object.realmGet$settingsTemperatureSampleSize(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isOfflineRecognitionEnabledColumn, rowIndex, object.realmGet$isOfflineRecognitionEnabled(), false);
        String realmGet$settingsMeasurementMode = object.realmGet$settingsMeasurementMode();
        if (realmGet$settingsMeasurementMode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.settingsMeasurementModeColumn, rowIndex, realmGet$settingsMeasurementMode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.settingsMeasurementModeColumn, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.storeIdColumn, rowIndex, object.realmGet$store_id(), false);

        Store storeObj = object.realmGet$store();
        if (storeObj != null) {
            Long cachestore = cache.get(storeObj);
            if (cachestore == null) {
                // A linked Store is merged by its own primary key in the same way, not only
                // inserted.
                cachestore = StoreRealmProxy.insertOrUpdate(realm, storeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.storeColumn, rowIndex, cachestore, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.storeColumn, rowIndex);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.correctiveActionsCanBeTakenLaterColumn, rowIndex, object.realmGet$correctiveActionsCanBeTakenLater(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.automaticallyPromptForNextTaskColumn, rowIndex, object.realmGet$automaticallyPromptForNextTask(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same skip rules as the bulk insert but merging rows
     * that have the same id instead of throwing.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(StoreSettings.class);
        long tableNativePtr = table.getNativePtr();
        StoreSettingsColumnInfo columnInfo = (StoreSettingsColumnInfo) realm.getSchema().getColumnInfo(StoreSettings.class);
        long pkColumnIndex = columnInfo.idColumn;
        StoreSettings object = null;
        while (objects.hasNext()) {
            object = (StoreSettings) objects.next();
            // Objects already in the cache are skipped, so one appearing twice in the iterator is
            // written only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                    // Objects already stored in this Realm are only recorded in the cache with
                    // their current key.
                    if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                        cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = object.realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
                }
                // Reuses a row with a matching id, so running the same batch twice rewrites the
                // same rows instead of adding new ones.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
                }
                cache.put(object, rowIndex);
                java.util.Date realmGet$lastModifiedDate = object.realmGet$lastModifiedDate();
                if (realmGet$lastModifiedDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModifiedDateColumn, rowIndex, realmGet$lastModifiedDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastModifiedDateColumn, rowIndex, false);
                }
                String realmGet$savedSettingsData = object.realmGet$savedSettingsData();
                if (realmGet$savedSettingsData != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.savedSettingsDataColumn, rowIndex, realmGet$savedSettingsData, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.savedSettingsDataColumn, rowIndex, false);
                }
                String realmGet$locationsAllowedFlags = object.realmGet$locationsAllowedFlags();
                if (realmGet$locationsAllowedFlags != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationsAllowedFlagsColumn, rowIndex, realmGet$locationsAllowedFlags, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.locationsAllowedFlagsColumn, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.modifiedColumn, rowIndex, object.realmGet$modified(), false);
                java.util.Date realmGet$subtempLastModifiedDate = object.realmGet$subtempLastModifiedDate();
                if (realmGet$subtempLastModifiedDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.subtempLastModifiedDateColumn, rowIndex, realmGet$subtempLastModifiedDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subtempLastModifiedDateColumn, rowIndex, false);
                }
                String realmGet$subtempSavedSettingsData = object.realmGet$subtempSavedSettingsData();
                if (realmGet$subtempSavedSettingsData != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subtempSavedSettingsDataColumn, rowIndex, realmGet$subtempSavedSettingsData, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subtempSavedSettingsDataColumn, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.settingsImageRecognitionColumn, rowIndex, object.realmGet$settingsImageRecognition(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.settingsImageRecognitionAccuracyThresholdColumn, rowIndex, object.realmGet$settingsImageRecognitionAccuracyThreshold(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.settingsTemperatureFrequencyColumn, rowIndex, object.realmGet$settingsTemperatureFrequency(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.settingsTemperatureSampleSizeColumn, rowIndex, object.realmGet$settingsTemperatureSampleSize(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isOfflineRecognitionEnabledColumn, rowIndex, object.realmGet$isOfflineRecognitionEnabled(), false);
                String realmGet$settingsMeasurementMode = object.realmGet$settingsMeasurementMode();
                if (realmGet$settingsMeasurementMode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.settingsMeasurementModeColumn, rowIndex, realmGet$settingsMeasurementMode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.settingsMeasurementModeColumn, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.storeIdColumn, rowIndex, object.realmGet$store_id(), false);

                Store storeObj = object.realmGet$store();
                if (storeObj != null) {
                    Long cachestore = cache.get(storeObj);
                    if (cachestore == null) {
                        cachestore = StoreRealmProxy.insertOrUpdate(realm, storeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.storeColumn, rowIndex, cachestore, false);
                } else {
                    // Clears the link of a reused row when the object has no store.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.storeColumn, rowIndex);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.correctiveActionsCanBeTakenLaterColumn, rowIndex, object.realmGet$correctiveActionsCanBeTakenLater(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.automaticallyPromptForNextTaskColumn, rowIndex, object.realmGet$automaticallyPromptForNextTask(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links only until maxDepth; for
     * example with currentDepth 0 and maxDepth 0 the copy's store comes back null.
     */
    public static StoreSettings createDetachedCopy(StoreSettings realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null input, null is returned, and that null becomes the
        // parent's link value.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache keeps the copy made for each managed object together with the smallest depth
        // at which it was reached, which avoids copying the same object twice.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        StoreSettings unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new StoreSettings();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A copy made at the same or a smaller depth already has at least as many levels
                // filled in, so it is reused as it is.
                return (StoreSettings)cachedObject.object;
            }
            // Reached again at a smaller depth: the same unmanaged object is refilled below, so
            // links that were cut off before can now be followed further.
            unmanagedObject = (StoreSettings) cachedObject.object;
            // Lowering minDepth first keeps later visits at this depth or deeper from refilling it
            // again.
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        StoreSettings unmanagedCopy = unmanagedObject;
        StoreSettings realmSource = realmObject;
        // These are the plain StoreSettings setters, so values are copied out of the row into
        // ordinary fields and the copy no longer tracks the Realm.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$lastModifiedDate(realmSource.realmGet$lastModifiedDate());
        unmanagedCopy.realmSet$savedSettingsData(realmSource.realmGet$savedSettingsData());
        unmanagedCopy.realmSet$locationsAllowedFlags(realmSource.realmGet$locationsAllowedFlags());
        unmanagedCopy.realmSet$modified(realmSource.realmGet$modified());
        unmanagedCopy.realmSet$subtempLastModifiedDate(realmSource.realmGet$subtempLastModifiedDate());
        unmanagedCopy.realmSet$subtempSavedSettingsData(realmSource.realmGet$subtempSavedSettingsData());
        unmanagedCopy.realmSet$settingsImageRecognition(realmSource.realmGet$settingsImageRecognition());
        unmanagedCopy.realmSet$settingsImageRecognitionAccuracyThreshold(realmSource.realmGet$settingsImageRecognitionAccuracyThreshold());
        unmanagedCopy.realmSet$settingsTemperatureFrequency(realmSource.realmGet$settingsTemperatureFrequency());
        unmanagedCopy.realmSet$settingsTemperatureSampleSize(realmSource.realmGet$settingsTemperatureSampleSize());
        unmanagedCopy.realmSet$isOfflineRecognitionEnabled(realmSource.realmGet$isOfflineRecognitionEnabled());
        unmanagedCopy.realmSet$settingsMeasurementMode(realmSource.realmGet$settingsMeasurementMode());
        // store_id is copied as a plain integer and does not depend on whether the store link
        // below is within the depth limit.
        unmanagedCopy.realmSet$store_id(realmSource.realmGet$store_id());

        // Deep copy of store
        unmanagedCopy.realmSet$store(StoreRealmProxy.createDetachedCopy(realmSource.realmGet$store(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$correctiveActionsCanBeTakenLater(realmSource.realmGet$correctiveActionsCanBeTakenLater());
        unmanagedCopy.realmSet$automaticallyPromptForNextTask(realmSource.realmGet$automaticallyPromptForNextTask());

        // Returns the cached instance, which every other path that reaches this object shares.
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with newObject's values and returns
     * realmObject; copyOrUpdate only calls it after a row with the same id was found.
     */
    static StoreSettings update(Realm realm, StoreSettingsColumnInfo columnInfo, StoreSettings realmObject, StoreSettings newObject, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        StoreSettings realmObjectSource = newObject;
        Table table = realm.getTable(StoreSettings.class);
        // All columns go through one builder, so the row is updated in one step by
        // updateExistingTopLevelObject.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The id is written again; it equals the found row's id because copyOrUpdate looked the
        // row up by that value.
        builder.addInteger(columnInfo.idColumn, realmObjectSource.realmGet$id());
        builder.addDate(columnInfo.lastModifiedDateColumn, realmObjectSource.realmGet$lastModifiedDate());
        builder.addString(columnInfo.savedSettingsDataColumn, realmObjectSource.realmGet$savedSettingsData());
        builder.addString(columnInfo.locationsAllowedFlagsColumn, realmObjectSource.realmGet$locationsAllowedFlags());
        builder.addBoolean(columnInfo.modifiedColumn, realmObjectSource.realmGet$modified());
        builder.addDate(columnInfo.subtempLastModifiedDateColumn, realmObjectSource.realmGet$subtempLastModifiedDate());
        builder.addString(columnInfo.subtempSavedSettingsDataColumn, realmObjectSource.realmGet$subtempSavedSettingsData());
        builder.addBoolean(columnInfo.settingsImageRecognitionColumn, realmObjectSource.realmGet$settingsImageRecognition());
        builder.addFloat(columnInfo.settingsImageRecognitionAccuracyThresholdColumn, realmObjectSource.realmGet$settingsImageRecognitionAccuracyThreshold());
        builder.addInteger(columnInfo.settingsTemperatureFrequencyColumn, realmObjectSource.realmGet$settingsTemperatureFrequency());
        builder.addInteger(columnInfo.settingsTemperatureSampleSizeColumn, realmObjectSource.realmGet$settingsTemperatureSampleSize());
        builder.addBoolean(columnInfo.isOfflineRecognitionEnabledColumn, realmObjectSource.realmGet$isOfflineRecognitionEnabled());
        builder.addString(columnInfo.settingsMeasurementModeColumn, realmObjectSource.realmGet$settingsMeasurementMode());
        builder.addInteger(columnInfo.storeIdColumn, realmObjectSource.realmGet$store_id());

        Store storeObj = realmObjectSource.realmGet$store();
        if (storeObj == null) {
            // A null store clears the existing link instead of leaving the old target.
            builder.addNull(columnInfo.storeColumn);
        } else {
            Store cachestore = (Store) cache.get(storeObj);
            if (cachestore != null) {
                // A Store already handled in this operation is linked directly without being
                // copied again.
                builder.addObject(columnInfo.storeColumn, cachestore);
            } else {
                StoreRealmProxy.StoreColumnInfo storeColumnInfo = (StoreRealmProxy.StoreColumnInfo) realm.getSchema().getColumnInfo(Store.class);
                // Linked Stores are always merged with update set to true here, because this path
                // is only reached when updating was requested.
                Store storeCopy = StoreRealmProxy.copyOrUpdate(realm, storeColumnInfo, storeObj, true, cache, flags);
                builder.addObject(columnInfo.storeColumn, storeCopy);
            }
        }
        builder.addBoolean(columnInfo.correctiveActionsCanBeTakenLaterColumn, realmObjectSource.realmGet$correctiveActionsCanBeTakenLater());
        builder.addBoolean(columnInfo.automaticallyPromptForNextTaskColumn, realmObjectSource.realmGet$automaticallyPromptForNextTask());

        // Applies every collected value to the row that has this object's primary key.
        builder.updateExistingTopLevelObject();
        // Returns the proxy bound earlier in copyOrUpdate, which now reflects the new values.
        return realmObject;
    }

    /**
     * Renders every field in declaration order; each getter checks validity again while the text
     * is built.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Deleted or closed objects are described without reading the row, which would throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("StoreSettings = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastModifiedDate:");
        // Null dates and strings print as the text null so the output stays readable.
        stringBuilder.append(realmGet$lastModifiedDate() != null ? realmGet$lastModifiedDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{savedSettingsData:");
        stringBuilder.append(realmGet$savedSettingsData() != null ? realmGet$savedSettingsData() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locationsAllowedFlags:");
        stringBuilder.append(realmGet$locationsAllowedFlags() != null ? realmGet$locationsAllowedFlags() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{modified:");
        stringBuilder.append(realmGet$modified());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subtempLastModifiedDate:");
        stringBuilder.append(realmGet$subtempLastModifiedDate() != null ? realmGet$subtempLastModifiedDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subtempSavedSettingsData:");
        stringBuilder.append(realmGet$subtempSavedSettingsData() != null ? realmGet$subtempSavedSettingsData() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{settingsImageRecognition:");
        stringBuilder.append(realmGet$settingsImageRecognition());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{settingsImageRecognitionAccuracyThreshold:");
        stringBuilder.append(realmGet$settingsImageRecognitionAccuracyThreshold());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{settingsTemperatureFrequency:");
        stringBuilder.append(realmGet$settingsTemperatureFrequency());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{settingsTemperatureSampleSize:");
        stringBuilder.append(realmGet$settingsTemperatureSampleSize());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isOfflineRecognitionEnabled:");
        stringBuilder.append(realmGet$isOfflineRecognitionEnabled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{settingsMeasurementMode:");
        stringBuilder.append(realmGet$settingsMeasurementMode() != null ? realmGet$settingsMeasurementMode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{store_id:");
        stringBuilder.append(realmGet$store_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{store:");
        // Only prints whether a Store is linked, not the Store's contents, so printing does not
        // walk into the linked object.
        stringBuilder.append(realmGet$store() != null ? "Store" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{correctiveActionsCanBeTakenLater:");
        stringBuilder.append(realmGet$correctiveActionsCanBeTakenLater());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{automaticallyPromptForNextTask:");
        stringBuilder.append(realmGet$automaticallyPromptForNextTask());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

}
