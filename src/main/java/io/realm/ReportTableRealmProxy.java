/*
 * Maps the ReportTable model onto a Realm table row. A static schema description lists eleven
 * persisted columns, ReportTableColumnInfo resolves their column keys, and each proxy instance
 * reads and writes its fields directly through the Row held in proxyState. A proxy takes its
 * realm, row and column info from the shared object context, which newProxyInstance and
 * copyOrUpdate fill just before calling the constructor and clear just after. Static helpers bring
 * unmanaged objects in: copyOrUpdate chooses update or copy by looking up the primary key id, and
 * insert and insertOrUpdate write columns by native table pointer. createDetachedCopy goes the
 * other way, and caller-supplied caches keep one source object from being handled twice in one
 * operation.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.ReportTable;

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
 * Subclass of ReportTable whose realmGet$/realmSet$ overrides ignore in-memory state and go to the
 * bound row, so every read and write reaches the realm directly.
 */
public class ReportTableRealmProxy extends ReportTable implements
        RealmObjectProxy {
        
    /**
     * Built once when the class initializes and returned unchanged by getExpectedObjectSchemaInfo,
     * so every caller receives the same description object.
     */
    private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Describes the table this class expects. The count 11 passed to the builder equals the number
     * of addPersistedProperty calls below, so adding or removing a field means changing both,
     * together with the ColumnInfo count and the copy, insert and toString lists.
     */
    @SuppressWarnings("all")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ReportTable", false, 11, 0);
        final RealmFieldType stringType = RealmFieldType.STRING;
        // id is the only property given true as the fourth argument, which matches its use as the
        // primary-key column in copyOrUpdate, insert and insertOrUpdate.
        builder.addPersistedProperty("", "id", stringType, true, false, true);
        builder.addPersistedProperty("", "key", stringType, false, false, true);
        builder.addPersistedProperty("", "name", stringType, false, false, true);
        final RealmFieldType integerType = RealmFieldType.INTEGER;
        builder.addPersistedProperty("", "storeId", integerType, false, false, true);
        builder.addPersistedProperty("", "order", integerType, false, false, true);
        builder.addPersistedProperty("", "headerTitle", stringType, false, false, true);
        builder.addPersistedProperty("", "dailyReportTypeString", stringType, false, false, true);
        final RealmFieldType booleanType = RealmFieldType.BOOLEAN;
        builder.addPersistedProperty("", "showPlaten", booleanType, false, false, true);
        builder.addPersistedProperty("", "showAmountCooked", booleanType, false, false, true);
        // categoryTitleDisplay is the only property with the last flag cleared. This matches it
        // being the sole field whose setters store null instead of throwing.
        builder.addPersistedProperty("", "categoryTitleDisplay", stringType, false, false, false);
        builder.addPersistedProperty("", "template", stringType, false, false, true);
        return builder.build();
    }

    /**
     * Holds the column key for each field, looked up by name in the live schema. Accessors index
     * the row by these longs rather than by field name.
     */
    static final class ReportTableColumnInfo extends ColumnInfo {
        long idColumn;
        long keyColumn;
        long nameColumn;
        long storeIdColumn;
        long orderColumn;
        long headerTitleColumn;
        long dailyReportTypeStringColumn;
        long showPlatenColumn;
        long showAmountCookedColumn;
        long categoryTitleDisplayColumn;
        long templateColumn;

        ReportTableColumnInfo(OsSchemaInfo schemaInfo) {
            // The count given to the superclass equals the number of addColumnDetails calls that
            // follow.
            super(11);
            // Fetches the ReportTable entry from the schema. Each addColumnDetails call below then
            // records the column key found under that field name.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ReportTable");
            this.idColumn = addColumnDetails("id", "id", objectSchemaInfo);
            this.keyColumn = addColumnDetails("key", "key", objectSchemaInfo);
            this.nameColumn = addColumnDetails("name", "name", objectSchemaInfo);
            this.storeIdColumn = addColumnDetails("storeId", "storeId", objectSchemaInfo);
            this.orderColumn = addColumnDetails("order", "order", objectSchemaInfo);
            this.headerTitleColumn = addColumnDetails("headerTitle", "headerTitle", objectSchemaInfo);
            this.dailyReportTypeStringColumn = addColumnDetails("dailyReportTypeString", "dailyReportTypeString", objectSchemaInfo);
            this.showPlatenColumn = addColumnDetails("showPlaten", "showPlaten", objectSchemaInfo);
            this.showAmountCookedColumn = addColumnDetails("showAmountCooked", "showAmountCooked", objectSchemaInfo);
            this.categoryTitleDisplayColumn = addColumnDetails("categoryTitleDisplay", "categoryTitleDisplay", objectSchemaInfo);
            this.templateColumn = addColumnDetails("template", "template", objectSchemaInfo);
        }

        /**
         * Copies every column key from one instance to another. Both arguments are cast first, so
         * passing any other ColumnInfo subclass throws ClassCastException before any key is
         * copied.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ReportTableColumnInfo src = (ReportTableColumnInfo) rawSrc;
            final ReportTableColumnInfo dst = (ReportTableColumnInfo) rawDst;
            dst.idColumn = src.idColumn;
            dst.keyColumn = src.keyColumn;
            dst.nameColumn = src.nameColumn;
            dst.storeIdColumn = src.storeIdColumn;
            dst.orderColumn = src.orderColumn;
            dst.headerTitleColumn = src.headerTitleColumn;
            dst.dailyReportTypeStringColumn = src.dailyReportTypeStringColumn;
            dst.showPlatenColumn = src.showPlatenColumn;
            dst.showAmountCookedColumn = src.showAmountCookedColumn;
            dst.categoryTitleDisplayColumn = src.categoryTitleDisplayColumn;
            dst.templateColumn = src.templateColumn;
        }
    }

    /**
     * Null until realm$injectObjectContext runs. Every accessor dereferences it without a check.
     */
    private ReportTableColumnInfo columnInfo;
    /**
     * Also null until injection. It carries the realm, the bound row, whether construction-time
     * values are accepted, and the excluded field names.
     */
    private ProxyState<ReportTable> proxyState;

    /**
     * Ends construction mode for the setters. proxyState is assigned only in
     * realm$injectObjectContext, so that method must already have run when this line executes, or
     * the call throws NullPointerException. Until this call, setters take their
     * isUnderConstruction branch.
     */
    ReportTableRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the realm, row and column info that the shared object context currently
     * holds. The early return makes later calls no-ops, so the first binding is kept. Callers must
     * fill the context with set(...) first, as newProxyInstance and copyOrUpdate do; otherwise
     * this reads a context that was not prepared for this row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The cast on the next line assumes the context was set with a ReportTableColumnInfo,
        // which both set(...) calls in this class do.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ReportTableColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ReportTable>(this);
        // The context values are copied into proxyState here and not read again. Clearing the
        // context after construction therefore leaves this proxy's binding intact.
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Exposes the binding so the static helpers can tell whether an object is already managed, and
     * by which realm.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public String realmGet$id() {
        // Validity is checked before the row is touched, so a read on an unusable realm fails at
        // this check rather than in the row access. Every getter below follows the same two steps.
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(columnInfo.idColumn);
    }

    /**
     * The primary key is fixed. During construction the call is ignored; afterwards it always
     * throws RealmException once the realm check passes.
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$key() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(columnInfo.keyColumn);
    }

    /**
     * Has two paths. During construction the value is dropped unless acceptDefaultValue is set;
     * newProxyInstance and copyOrUpdate set it false, so proxies made there drop it. When values
     * are accepted, and after construction, null is rejected with IllegalArgumentException before
     * anything is written.
     */
    @Override
    public void realmSet$key(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'key' to null.");
            }
            // The construction path writes through the table, using the row's object key and a
            // true final flag, whereas the normal path below uses the Row setter.
            row.getTable().setString(columnInfo.keyColumn, row.getObjectKey(), value, true);
            return;
        }
        // Outside construction the realm is validated before the null test. A null passed on an
        // invalid realm therefore reports the realm error, not the null one.
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'key' to null.");
        }
        this.proxyState.getRow$realm().setString(columnInfo.keyColumn, value);
    }

    @Override
    public String realmGet$name() {
        // Returns whatever string the row holds for name.
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(columnInfo.nameColumn);
    }

    /**
     * Same pattern as realmSet$key, applied to the name column: dropped while constructing without
     * accepted values, null rejected in both phases, otherwise written.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.getTable().setString(columnInfo.nameColumn, row.getObjectKey(), value, true);
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        this.proxyState.getRow$realm().setString(columnInfo.nameColumn, value);
    }

    /**
     * The column stores a long. The cast keeps only the low 32 bits, so a stored 4294967297 would
     * read back as 1.
     */
    @Override
    public int realmGet$storeId() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (int) this.proxyState.getRow$realm().getLong(columnInfo.storeIdColumn);
    }

    /**
     * Primitive int, so there is no null case. The value widens to long on write, so any int set
     * here reads back unchanged through realmGet$storeId.
     */
    @Override
    public void realmSet$storeId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.storeIdColumn, row.getObjectKey(), value, true);
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setLong(columnInfo.storeIdColumn, value);
    }

    /**
     * Applies the same long-to-int narrowing as realmGet$storeId.
     */
    @Override
    public int realmGet$order() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (int) this.proxyState.getRow$realm().getLong(columnInfo.orderColumn);
    }

    /**
     * Same shape as realmSet$storeId, applied to the order column. The construction branch writes
     * only when acceptDefaultValue is true.
     */
    @Override
    public void realmSet$order(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.orderColumn, row.getObjectKey(), value, true);
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setLong(columnInfo.orderColumn, value);
    }

    @Override
    public String realmGet$headerTitle() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(columnInfo.headerTitleColumn);
    }

    /**
     * Mirrors realmSet$key. The field is non-nullable, so null throws in both phases, except when
     * a construction call is dropped before the null test is reached.
     */
    @Override
    public void realmSet$headerTitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'headerTitle' to null.");
            }
            row.getTable().setString(columnInfo.headerTitleColumn, row.getObjectKey(), value, true);
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'headerTitle' to null.");
        }
        this.proxyState.getRow$realm().setString(columnInfo.headerTitleColumn, value);
    }

    @Override
    public String realmGet$dailyReportTypeString() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(columnInfo.dailyReportTypeStringColumn);
    }

    /**
     * Only the null rule is enforced here. The string's content is stored as given, with no
     * parsing or checking.
     */
    @Override
    public void realmSet$dailyReportTypeString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dailyReportTypeString' to null.");
            }
            row.getTable().setString(columnInfo.dailyReportTypeStringColumn, row.getObjectKey(), value, true);
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'dailyReportTypeString' to null.");
        }
        this.proxyState.getRow$realm().setString(columnInfo.dailyReportTypeStringColumn, value);
    }

    /**
     * Reads the boolean column. As with the int fields, no null value can come back through this
     * primitive return.
     */
    @Override
    public boolean realmGet$showPlaten() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getBoolean(columnInfo.showPlatenColumn);
    }

    /**
     * Boolean column, so like the int setters it has no null case. Construction-time values are
     * still dropped unless acceptDefaultValue is true.
     */
    @Override
    public void realmSet$showPlaten(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.showPlatenColumn, row.getObjectKey(), value, true);
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setBoolean(columnInfo.showPlatenColumn, value);
    }

    @Override
    public boolean realmGet$showAmountCooked() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getBoolean(columnInfo.showAmountCookedColumn);
    }

    /**
     * Same two-phase write as realmSet$showPlaten, applied to the showAmountCooked column.
     */
    @Override
    public void realmSet$showAmountCooked(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.showAmountCookedColumn, row.getObjectKey(), value, true);
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setBoolean(columnInfo.showAmountCookedColumn, value);
    }

    /**
     * May return null, because realmSet$categoryTitleDisplay stores null instead of rejecting it.
     */
    @Override
    public String realmGet$categoryTitleDisplay() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(columnInfo.categoryTitleDisplayColumn);
    }

    /**
     * The only nullable field. In both phases, null clears the column with setNull instead of
     * throwing. For example, realmSet$categoryTitleDisplay(null) on a live object stores null, and
     * a later get returns null.
     */
    @Override
    public void realmSet$categoryTitleDisplay(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.categoryTitleDisplayColumn, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.categoryTitleDisplayColumn, row.getObjectKey(), value, true);
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.categoryTitleDisplayColumn);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.categoryTitleDisplayColumn, value);
    }

    @Override
    public String realmGet$template() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(columnInfo.templateColumn);
    }

    /**
     * Same non-null rule as realmSet$key, applied to the template column. Both phases throw
     * IllegalArgumentException on null.
     */
    @Override
    public void realmSet$template(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'template' to null.");
            }
            row.getTable().setString(columnInfo.templateColumn, row.getObjectKey(), value, true);
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'template' to null.");
        }
        this.proxyState.getRow$realm().setString(columnInfo.templateColumn, value);
    }

    /**
     * Overwrites the row that realmObject is bound to with every field of newObject, including id;
     * copyOrUpdate found that row by this same id. Returns realmObject itself rather than a new
     * proxy, so the caller gets the proxy copyOrUpdate already cached.
     */
    static ReportTable update(Realm realm, ReportTableColumnInfo columnInfo, ReportTable realmObject, ReportTable newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final Table table = realm.getTable(ReportTable.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // For each field in schema, fetch the field value from the new object and add to the OsObjectBuilder.
        builder.addString(columnInfo.idColumn, newObject.realmGet$id());
        builder.addString(columnInfo.keyColumn, newObject.realmGet$key());
        builder.addString(columnInfo.nameColumn, newObject.realmGet$name());
        builder.addInteger(columnInfo.storeIdColumn, newObject.realmGet$storeId());
        builder.addInteger(columnInfo.orderColumn, newObject.realmGet$order());
        builder.addString(columnInfo.headerTitleColumn, newObject.realmGet$headerTitle());
        builder.addString(columnInfo.dailyReportTypeStringColumn, newObject.realmGet$dailyReportTypeString());
        builder.addBoolean(columnInfo.showPlatenColumn, newObject.realmGet$showPlaten());
        builder.addBoolean(columnInfo.showAmountCookedColumn, newObject.realmGet$showAmountCooked());
        builder.addString(columnInfo.categoryTitleDisplayColumn, newObject.realmGet$categoryTitleDisplay());
        builder.addString(columnInfo.templateColumn, newObject.realmGet$template());

        // Nothing reaches the table before this call. The builder only collects values until this
        // point and then applies them together to the existing object.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Returns the fixed text "Invalid object" for an invalid proxy, before any getter runs.
     * Otherwise it lists all eleven fields in schema order, each wrapped in braces and separated
     * by commas, for example ReportTable = proxy[{id:a},{key:b},...].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ReportTable = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{key:");
        stringBuilder.append(realmGet$key());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{storeId:");
        stringBuilder.append(realmGet$storeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{order:");
        stringBuilder.append(realmGet$order());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{headerTitle:");
        stringBuilder.append(realmGet$headerTitle());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dailyReportTypeString:");
        stringBuilder.append(realmGet$dailyReportTypeString());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{showPlaten:");
        stringBuilder.append(realmGet$showPlaten());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{showAmountCooked:");
        stringBuilder.append(realmGet$showAmountCooked());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryTitleDisplay:");
        // A null categoryTitleDisplay is printed as the text null. This is the only field whose
        // value is tested here.
        stringBuilder.append(realmGet$categoryTitleDisplay() != null ? realmGet$categoryTitleDisplay() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{template:");
        stringBuilder.append(realmGet$template());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes identity rather than content: realm path, table name and object key. Example with
     * both names null and object key 5: 17, then 31*17 = 527, then 31*527 = 16337, then 31*16337 +
     * 5 = 506452. The key's high half is XORed into its low half, so keys that differ only above
     * bit 31 can share a hash.
     */
    @SuppressWarnings("all")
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

    /**
     * Two proxies are equal only when they share realm path, frozen state, realm version, table
     * name and object key; field values are never compared. Two proxies for the same row read at
     * different realm versions therefore compare unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses a getClass() comparison rather than instanceof, so only exact ReportTableRealmProxy
        // instances can be equal, and a plain ReportTable never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        ReportTableRealmProxy aReportTable = (ReportTableRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aReportTable.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        // Null-safe path comparison: two null paths count as equal, while one null and one
        // non-null path count as unequal.
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName1 = proxyState.getRow$realm().getTable().getName();
        String tableName2 = aReportTable.proxyState.getRow$realm().getTable().getName();
        if (tableName1 != null ? !tableName1.equals(tableName2) : tableName2 != null) return false;

        // The row itself is matched by object key, which is the last check made.
        if (proxyState.getRow$realm().getObjectKey() != aReportTable.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Wraps an existing row in a new proxy. The context is filled with this realm, row and column
     * info, with construction-time values refused and no excluded fields. It is cleared right
     * after the constructor, so the binding it carries applies only to this one object.
     */
    static ReportTableRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ReportTable.class), false, Collections.<String>emptyList());
        io.realm.ReportTableRealmProxy obj = new io.realm.ReportTableRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Decides how an object enters this realm. A live proxy from a Realm on another thread throws
     * IllegalArgumentException, and one already in a realm with the same path is returned as is.
     * Next the cache is consulted. Then, if update is true, the table is searched for a row whose
     * id equals the object's id: a hit binds a new proxy to that row and updates it, and a miss
     * falls back to copy, which creates a new row.
     */
    public static ReportTable copyOrUpdate(Realm realm, ReportTableColumnInfo columnInfo, ReportTable object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects and non-proxies skip the thread and path checks and are handled as plain
        // data below.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same path means the object already lives in this Realm's file,
                // so no copy is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A hit means this source object was already handled earlier in the same operation, so its
        // managed result is reused instead of creating a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ReportTable) cachedRealmObject;
        }

        ReportTable realmObject = null;
        // canUpdate starts as the caller's request and is cleared when no row has the id, which
        // routes the object to copy instead.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ReportTable.class);
            long pkColumnIndex = columnInfo.idColumn;
            String value = object.realmGet$id();
            // Looks up the id column. NO_MATCH means no row has this id yet.
            long rowIndex = table.findFirstString(pkColumnIndex, value);
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                // The proxy is built inside try so that clear() runs even if row access or
                // construction throws, leaving the shared context empty for the next caller.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.ReportTableRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding every field of newObject and returns a proxy bound to it. A cached
     * result is returned first, so the same source passed twice yields one row.
     */
    public static ReportTable copy(Realm realm, ReportTableColumnInfo columnInfo, ReportTable newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ReportTable) cachedRealmObject;
        }

        Table table = realm.getTable(ReportTable.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all fields of the source object to the builder
        builder.addString(columnInfo.idColumn, newObject.realmGet$id());
        builder.addString(columnInfo.keyColumn, newObject.realmGet$key());
        builder.addString(columnInfo.nameColumn, newObject.realmGet$name());
        builder.addInteger(columnInfo.storeIdColumn, newObject.realmGet$storeId());
        builder.addInteger(columnInfo.orderColumn, newObject.realmGet$order());
        builder.addString(columnInfo.headerTitleColumn, newObject.realmGet$headerTitle());
        builder.addString(columnInfo.dailyReportTypeStringColumn, newObject.realmGet$dailyReportTypeString());
        builder.addBoolean(columnInfo.showPlatenColumn, newObject.realmGet$showPlaten());
        builder.addBoolean(columnInfo.showAmountCookedColumn, newObject.realmGet$showAmountCooked());
        builder.addString(columnInfo.categoryTitleDisplayColumn, newObject.realmGet$categoryTitleDisplay());
        builder.addString(columnInfo.templateColumn, newObject.realmGet$template());

        // createNewObject writes the row. newProxyInstance then binds a proxy to it with
        // construction-time values refused, and the pair is cached under the source object.
        ReportTableRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * Writes one object straight into the table without building a proxy, and returns the object
     * key of its row. An object already managed by a realm with the same path is not rewritten;
     * its existing key is returned. A row already holding the same id is handed to
     * throwDuplicatePrimaryKeyException instead of being reused.
     */
    public static long insert(Realm realm, ReportTable object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        // Table, native pointer and column info are resolved only after the early return, so
        // already-managed objects skip these lookups.
        Table table = realm.getTable(ReportTable.class);
        long tableNativePtr = table.getNativePtr();
        ReportTableColumnInfo columnInfo = (ReportTableColumnInfo) realm.getSchema().getColumnInfo(ReportTable.class);
        long pkColumnIndex = columnInfo.idColumn;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        // A null id skips the lookup, so rowIndex stays NO_MATCH and createRowWithPrimaryKey is
        // called with null.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // The new row gets its primary key in this same call. The other columns are filled one
            // by one below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row key is cached before any field is written, so the object counts as handled in
        // the cache while its columns are still being filled.
        cache.put(object, rowIndex);
        String realmGet$key = object.realmGet$key();
        // A null string is skipped here rather than written, so the column keeps whatever the new
        // row was given at creation.
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyColumn, rowIndex, realmGet$key, false);
        }
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
        }
        // Primitive fields have no null case and are always written.
        Table.nativeSetLong(tableNativePtr, columnInfo.storeIdColumn, rowIndex, object.realmGet$storeId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.orderColumn, rowIndex, object.realmGet$order(), false);
        String realmGet$headerTitle = object.realmGet$headerTitle();
        if (realmGet$headerTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.headerTitleColumn, rowIndex, realmGet$headerTitle, false);
        }
        String realmGet$dailyReportTypeString = object.realmGet$dailyReportTypeString();
        if (realmGet$dailyReportTypeString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dailyReportTypeStringColumn, rowIndex, realmGet$dailyReportTypeString, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showPlatenColumn, rowIndex, object.realmGet$showPlaten(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showAmountCookedColumn, rowIndex, object.realmGet$showAmountCooked(), false);
        String realmGet$categoryTitleDisplay = object.realmGet$categoryTitleDisplay();
        if (realmGet$categoryTitleDisplay != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryTitleDisplayColumn, rowIndex, realmGet$categoryTitleDisplay, false);
        }
        String realmGet$template = object.realmGet$template();
        if (realmGet$template != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.templateColumn, rowIndex, realmGet$template, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert. It resolves table, native pointer and column info once, then handles
     * each object in turn. Objects already in the cache are skipped entirely, so an element that
     * appears twice is written once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ReportTable.class);
        long tableNativePtr = table.getNativePtr();
        ReportTableColumnInfo columnInfo = (ReportTableColumnInfo) realm.getSchema().getColumnInfo(ReportTable.class);
        long pkColumnIndex = columnInfo.idColumn;
        while (objects.hasNext()) {
            ReportTable object = (ReportTable) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    // An object already managed by a realm at this path is only recorded with its
                    // existing key, and continue skips all writing for it.
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = object.realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // As in the single insert, an existing id goes to
                    // throwDuplicatePrimaryKeyException rather than being overwritten.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before its columns are written, matching the single-object insert.
                cache.put(object, rowIndex);
                String realmGet$key = object.realmGet$key();
                if (realmGet$key != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.keyColumn, rowIndex, realmGet$key, false);
                }
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.storeIdColumn, rowIndex, object.realmGet$storeId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.orderColumn, rowIndex, object.realmGet$order(), false);
                String realmGet$headerTitle = object.realmGet$headerTitle();
                if (realmGet$headerTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.headerTitleColumn, rowIndex, realmGet$headerTitle, false);
                }
                String realmGet$dailyReportTypeString = object.realmGet$dailyReportTypeString();
                if (realmGet$dailyReportTypeString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dailyReportTypeStringColumn, rowIndex, realmGet$dailyReportTypeString, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.showPlatenColumn, rowIndex, object.realmGet$showPlaten(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.showAmountCookedColumn, rowIndex, object.realmGet$showAmountCooked(), false);
                String realmGet$categoryTitleDisplay = object.realmGet$categoryTitleDisplay();
                if (realmGet$categoryTitleDisplay != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.categoryTitleDisplayColumn, rowIndex, realmGet$categoryTitleDisplay, false);
                }
                String realmGet$template = object.realmGet$template();
                if (realmGet$template != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.templateColumn, rowIndex, realmGet$template, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused and overwritten instead of
     * raising a duplicate error. Every string field is written on both branches: a null value is
     * stored with nativeSetNull rather than skipped, so a field that is null on the object
     * replaces what the row held.
     */
    public static long insertOrUpdate(Realm realm, ReportTable object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ReportTable.class);
        long tableNativePtr = table.getNativePtr();
        ReportTableColumnInfo columnInfo = (ReportTableColumnInfo) realm.getSchema().getColumnInfo(ReportTable.class);
        long pkColumnIndex = columnInfo.idColumn;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // No duplicate check here. A found rowIndex falls through, and the writes below update
        // that row in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The key is cached before the column writes, as in insert.
        cache.put(object, rowIndex);
        String realmGet$key = object.realmGet$key();
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyColumn, rowIndex, realmGet$key, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.keyColumn, rowIndex, false);
        }
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColumn, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.storeIdColumn, rowIndex, object.realmGet$storeId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.orderColumn, rowIndex, object.realmGet$order(), false);
        String realmGet$headerTitle = object.realmGet$headerTitle();
        if (realmGet$headerTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.headerTitleColumn, rowIndex, realmGet$headerTitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.headerTitleColumn, rowIndex, false);
        }
        String realmGet$dailyReportTypeString = object.realmGet$dailyReportTypeString();
        if (realmGet$dailyReportTypeString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dailyReportTypeStringColumn, rowIndex, realmGet$dailyReportTypeString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dailyReportTypeStringColumn, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showPlatenColumn, rowIndex, object.realmGet$showPlaten(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showAmountCookedColumn, rowIndex, object.realmGet$showAmountCooked(), false);
        String realmGet$categoryTitleDisplay = object.realmGet$categoryTitleDisplay();
        if (realmGet$categoryTitleDisplay != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryTitleDisplayColumn, rowIndex, realmGet$categoryTitleDisplay, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.categoryTitleDisplayColumn, rowIndex, false);
        }
        String realmGet$template = object.realmGet$template();
        if (realmGet$template != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.templateColumn, rowIndex, realmGet$template, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.templateColumn, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk insertOrUpdate. Each object goes through the same steps as the single form, with the
     * table handles resolved once. Cached objects are skipped, so an element seen twice in the
     * iterator is written only on its first occurrence.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ReportTable.class);
        long tableNativePtr = table.getNativePtr();
        ReportTableColumnInfo columnInfo = (ReportTableColumnInfo) realm.getSchema().getColumnInfo(ReportTable.class);
        long pkColumnIndex = columnInfo.idColumn;
        while (objects.hasNext()) {
            ReportTable object = (ReportTable) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = object.realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // A missing id creates a row; a found one is reused, with no duplicate error.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$key = object.realmGet$key();
                if (realmGet$key != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.keyColumn, rowIndex, realmGet$key, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.keyColumn, rowIndex, false);
                }
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameColumn, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.storeIdColumn, rowIndex, object.realmGet$storeId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.orderColumn, rowIndex, object.realmGet$order(), false);
                String realmGet$headerTitle = object.realmGet$headerTitle();
                if (realmGet$headerTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.headerTitleColumn, rowIndex, realmGet$headerTitle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.headerTitleColumn, rowIndex, false);
                }
                String realmGet$dailyReportTypeString = object.realmGet$dailyReportTypeString();
                if (realmGet$dailyReportTypeString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dailyReportTypeStringColumn, rowIndex, realmGet$dailyReportTypeString, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dailyReportTypeStringColumn, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.showPlatenColumn, rowIndex, object.realmGet$showPlaten(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.showAmountCookedColumn, rowIndex, object.realmGet$showAmountCooked(), false);
                String realmGet$categoryTitleDisplay = object.realmGet$categoryTitleDisplay();
                if (realmGet$categoryTitleDisplay != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.categoryTitleDisplayColumn, rowIndex, realmGet$categoryTitleDisplay, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.categoryTitleDisplayColumn, rowIndex, false);
                }
                String realmGet$template = object.realmGet$template();
                if (realmGet$template != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.templateColumn, rowIndex, realmGet$template, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.templateColumn, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed object into a plain ReportTable, reusing results through the cache keyed by
     * the managed object. Example: an object first copied at depth 2 and met again at depth 1 is
     * refilled, because 1 is below its minDepth of 2, and minDepth becomes 1. Met again at depth
     * 3, it is returned straight from the cache.
     */
    public static ReportTable createDetachedCopy(ReportTable realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null object, this returns null before the cache is touched, so
        // nothing is recorded for such calls.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached but has an lower depth
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ReportTable unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ReportTable) cachedObject.object;
            }
            unmanagedObject = (ReportTable) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // The new entry records the depth at which the object was first reached. The check
            // above compares later visits against it.
            unmanagedObject = new ReportTable();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // Copy object. Even if the object was already in the cache, we
        // might have updated fields, so copy values again.
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Every persisted field is read through the managed getter and set on the copy, in schema
        // order. This overwrites all eleven values even when a cached copy is being reused.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$key(realmObject.realmGet$key());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$storeId(realmObject.realmGet$storeId());
        unmanagedObject.realmSet$order(realmObject.realmGet$order());
        unmanagedObject.realmSet$headerTitle(realmObject.realmGet$headerTitle());
        unmanagedObject.realmSet$dailyReportTypeString(realmObject.realmGet$dailyReportTypeString());
        unmanagedObject.realmSet$showPlaten(realmObject.realmGet$showPlaten());
        unmanagedObject.realmSet$showAmountCooked(realmObject.realmGet$showAmountCooked());
        unmanagedObject.realmSet$categoryTitleDisplay(realmObject.realmGet$categoryTitleDisplay());
        unmanagedObject.realmSet$template(realmObject.realmGet$template());
        return unmanagedObject;
    }

    /**
     * Called with the live schema. Builds a fresh ReportTableColumnInfo whose constructor resolves
     * every column key by field name.
     */
    public static ReportTableColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ReportTableColumnInfo(schemaInfo);
    }

    /**
     * Returns the single description built at class initialization, so every call yields the same
     * instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }
}
