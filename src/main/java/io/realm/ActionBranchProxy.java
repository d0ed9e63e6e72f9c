/*
 * Maps the ActionBranch model onto a Realm table. Each property is read from and written to a row
 * column through a column key, and whole ActionBranch graphs can be copied in, inserted, upserted
 * or detached. The nested ColumnInfo resolves the 13 column keys from the live schema. Every
 * accessor goes through proxyState, which binds an instance to a Realm and a Row and is filled
 * from the thread's object context when the instance is built. Setters behave differently until
 * construction is marked finished. The copy, insert and detach methods each take a cache map, so
 * an object reached again through the nextActionNode or workflow links is handled once.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.ActionBranch;
import com.bridabex.subtemp.realm.pojos.ActionNode;
import com.bridabex.subtemp.realm.pojos.MeasurementProgram;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Subclass of the ActionBranch model whose accessors work on a Realm row instead of fields. An
 * instance is usable only after realm$injectObjectContext has filled proxyState and columnInfo.
 */
public class ActionBranchProxy extends ActionBranch
    implements RealmObjectProxy {

    /**
     * Schema this proxy expects for the ActionBranch table. It is built once when the class loads
     * and handed out by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo EXPECTED_OBJECT_SCHEMA_INFO = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the Realm this object belongs to. It is set together with proxyState, and
     * every getter and setter indexes the row with it.
     */
    private ActionBranchColumnInfo columnInfo;
    /**
     * Binds this object to its Realm and Row and records whether construction has finished. It
     * stays null until realm$injectObjectContext runs.
     */
    private ProxyState<ActionBranch> proxyState;

    /**
     * Holds the column key of each ActionBranch property as resolved against one schema, so
     * accessors address row cells by key rather than by name.
     */
    static final class ActionBranchColumnInfo extends ColumnInfo {
        long idColumn;
        long branchTypeColumn;
        long minColumn;
        long maxColumn;
        long excludeMinColumn;
        long excludeMaxColumn;
        long boolValueColumn;
        long nextActionNodeKeyColumn;
        long nextActionNodeColumn;
        long workflowColumn;
        long expectedEvaluationColumn;
        long timeLimitColumn;
        long inRangeColumn;

        ActionBranchColumnInfo(OsSchemaInfo schemaInfo) {
            // 13 is the number of columns registered below. It must match this list and the
            // property count given to the schema builder.
            super(13);
            // Looks up the table under the same class name the expected schema is built with. Each
            // addColumnDetails call then returns the key of the named column in that table.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ActionBranch");
            this.idColumn = addColumnDetails("id", "id", objectSchemaInfo);
            this.branchTypeColumn = addColumnDetails("branchType", "branchType", objectSchemaInfo);
            this.minColumn = addColumnDetails("min", "min", objectSchemaInfo);
            this.maxColumn = addColumnDetails("max", "max", objectSchemaInfo);
            this.excludeMinColumn = addColumnDetails("excludeMin", "excludeMin", objectSchemaInfo);
            this.excludeMaxColumn = addColumnDetails("excludeMax", "excludeMax", objectSchemaInfo);
            this.boolValueColumn = addColumnDetails("boolValue", "boolValue", objectSchemaInfo);
            this.nextActionNodeKeyColumn = addColumnDetails("nextActionNodeKey", "nextActionNodeKey", objectSchemaInfo);
            this.nextActionNodeColumn = addColumnDetails("nextActionNode", "nextActionNode", objectSchemaInfo);
            this.workflowColumn = addColumnDetails("workflow", "workflow", objectSchemaInfo);
            this.expectedEvaluationColumn = addColumnDetails("expectedEvaluation", "expectedEvaluation", objectSchemaInfo);
            this.timeLimitColumn = addColumnDetails("timeLimit", "timeLimit", objectSchemaInfo);
            this.inRangeColumn = addColumnDetails("inRange", "inRange", objectSchemaInfo);
        }

        /**
         * Copies every column key from src into dst. A column added to the constructor must also
         * be added here, or dst keeps an old key for it. Both arguments are cast to this type, so
         * another ColumnInfo subtype throws ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ActionBranchColumnInfo src = (ActionBranchColumnInfo) rawSrc;
            final ActionBranchColumnInfo dst = (ActionBranchColumnInfo) rawDst;
            dst.idColumn = src.idColumn;
            dst.branchTypeColumn = src.branchTypeColumn;
            dst.minColumn = src.minColumn;
            dst.maxColumn = src.maxColumn;
            dst.excludeMinColumn = src.excludeMinColumn;
            dst.excludeMaxColumn = src.excludeMaxColumn;
            dst.boolValueColumn = src.boolValueColumn;
            dst.nextActionNodeKeyColumn = src.nextActionNodeKeyColumn;
            dst.nextActionNodeColumn = src.nextActionNodeColumn;
            dst.workflowColumn = src.workflowColumn;
            dst.expectedEvaluationColumn = src.expectedEvaluationColumn;
            dst.timeLimitColumn = src.timeLimitColumn;
            dst.inRangeColumn = src.inRangeColumn;
        }
    }

    /**
     * Expects proxyState to be set already through realm$injectObjectContext from the thread's
     * object context, which newProxyInstance and copyOrUpdate fill before calling new. Marking
     * construction finished moves every setter from the construction path to the live-row path.
     */
    ActionBranchProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Declares the 13 persisted properties in the order the ColumnInfo constructor registers them,
     * with no computed properties. id is the string primary key and is not REQUIRED, so a null id
     * is a legal key. min, max, the three flags, expectedEvaluation and timeLimit are REQUIRED,
     * i.e. non-nullable, while branchType, nextActionNodeKey and inRange may hold null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ActionBranch", false, 13, 0);
        builder.addPersistedProperty("", "id", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "branchType", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "min", RealmFieldType.FLOAT, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "max", RealmFieldType.FLOAT, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "excludeMin", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "excludeMax", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "boolValue", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "nextActionNodeKey", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // Link properties take no key, index or required flags; they name the target table,
        // ActionNode here and MeasurementProgram below.
        builder.addPersistedLinkProperty("", "nextActionNode", RealmFieldType.OBJECT, "ActionNode");
        builder.addPersistedLinkProperty("", "workflow", RealmFieldType.OBJECT, "MeasurementProgram");
        builder.addPersistedProperty("", "expectedEvaluation", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "timeLimit", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "inRange", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return EXPECTED_OBJECT_SCHEMA_INFO;
    }

    public static ActionBranchColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ActionBranchColumnInfo(schemaInfo);
    }

    /**
     * Returns at once if proxyState is already set, so a second call keeps the first binding.
     * Otherwise it copies the Realm, the row, the default-value flag and the excluded field names
     * out of the thread-local object context, which the caller must have filled beforehand.
     */
    @SuppressWarnings("cast")
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context holds ActionBranch keys, as newProxyInstance and
        // copyOrUpdate provide.
        this.columnInfo = (ActionBranchColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ActionBranch>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$id() {
        // checkIfValid comes before the row read, so a Realm that can no longer be used fails
        // before the row is touched; the other getters follow the same order.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idColumn);
    }

    /**
     * The primary key is written only when the row is created, through OsObjectBuilder or
     * createRowWithPrimaryKey. So during construction the value is dropped, and afterwards any
     * call throws, even when the value equals the current one.
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$branchType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.branchTypeColumn);
    }

    /**
     * Nullable string column. Under construction the write goes through the Table setters with the
     * object's key, and only when default values are accepted. After construction it goes to the
     * Row after the validity check. A null value is stored as null on both paths.
     */
    @Override
    public void realmSet$branchType(String value) {
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance and copyOrUpdate set this flag to false. Values assigned while such
            // a proxy is being built over an existing row are therefore ignored, and the row keeps
            // its stored data.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.branchTypeColumn, row.getObjectKey(), true);
                return;
            }
            // The trailing true is the argument form used on the construction path; after
            // construction the plain Row setter is used instead.
            row.getTable().setString(columnInfo.branchTypeColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.branchTypeColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.branchTypeColumn, value);
    }

    @SuppressWarnings("cast")
    @Override
    public float realmGet$min() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.minColumn);
    }

    /**
     * min is a required float, so there is no null branch. Otherwise it follows the same two-path
     * pattern as realmSet$branchType, and max does the same below.
     */
    @Override
    public void realmSet$min(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.minColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.minColumn, value);
    }

    @SuppressWarnings("cast")
    @Override
    public float realmGet$max() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.maxColumn);
    }

    @Override
    public void realmSet$max(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.maxColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.maxColumn, value);
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$excludeMin() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.excludeMinColumn);
    }

    /**
     * excludeMin, excludeMax, boolValue and expectedEvaluation are required booleans that follow
     * the same pattern as realmSet$min.
     */
    @Override
    public void realmSet$excludeMin(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.excludeMinColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.excludeMinColumn, value);
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$excludeMax() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.excludeMaxColumn);
    }

    @Override
    public void realmSet$excludeMax(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.excludeMaxColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.excludeMaxColumn, value);
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$boolValue() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.boolValueColumn);
    }

    @Override
    public void realmSet$boolValue(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.boolValueColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.boolValueColumn, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$nextActionNodeKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nextActionNodeKeyColumn);
    }

    /**
     * A plain string column stored apart from the nextActionNode link. Nothing in this class keeps
     * the key and the link in step.
     */
    @Override
    public void realmSet$nextActionNodeKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nextActionNodeKeyColumn, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.nextActionNodeKeyColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nextActionNodeKeyColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nextActionNodeKeyColumn, value);
    }

    @SuppressWarnings("cast")
    @Override
    public ActionNode realmGet$nextActionNode() {
        proxyState.getRealm$realm().checkIfValid();
        // An empty link is returned as null rather than as an object.
        if (proxyState.getRow$realm().isNullLink(columnInfo.nextActionNodeColumn)) {
            return null;
        }
        // Wraps the linked object's key in a managed ActionNode through the Realm. The empty
        // excluded-field list and the false flag match what newProxyInstance uses.
        return (ActionNode) proxyState.getRealm$realm().get(ActionNode.class, proxyState.getRow$realm().getLink(columnInfo.nextActionNodeColumn), false, Collections.<String>emptyList());
    }

    /**
     * During construction the link is skipped if defaults are not accepted or nextActionNode is an
     * excluded field. An unmanaged target is first copied in with copyToRealmOrUpdate, and the
     * managed result is linked. After construction nothing is copied: checkValidObject vets the
     * value, and its row key is written as the link.
     */
    @Override
    public void realmSet$nextActionNode(ActionNode value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("nextActionNode")) {
                return;
            }
            if (value != null) {
                boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    // Reassigning value means the link below points at the managed copy, not at
                    // the caller's object.
                    value = realm.copyToRealmOrUpdate(value);
                }
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.nextActionNodeColumn);
                return;
            }
            // Runs before the cast on the next line, because only a proxy has a proxyState whose
            // row key can be read.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.nextActionNodeColumn, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // A null value clears the link; the object it pointed at stays in the Realm.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.nextActionNodeColumn);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.nextActionNodeColumn, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Same steps as realmGet$nextActionNode, for the MeasurementProgram link stored in
     * workflowColumn.
     */
    @SuppressWarnings("cast")
    @Override
    public MeasurementProgram realmGet$workflow() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.workflowColumn)) {
            return null;
        }
        return (MeasurementProgram) proxyState.getRealm$realm().get(MeasurementProgram.class, proxyState.getRow$realm().getLink(columnInfo.workflowColumn), false, Collections.<String>emptyList());
    }

    /**
     * Same steps as realmSet$nextActionNode, for the workflow link and the excluded field name
     * workflow.
     */
    @Override
    public void realmSet$workflow(MeasurementProgram value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("workflow")) {
                return;
            }
            if (value != null) {
                boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = realm.copyToRealmOrUpdate(value);
                }
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.workflowColumn);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.workflowColumn, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.workflowColumn);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.workflowColumn, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$expectedEvaluation() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.expectedEvaluationColumn);
    }

    @Override
    public void realmSet$expectedEvaluation(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.expectedEvaluationColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.expectedEvaluationColumn, value);
    }

    /**
     * The column holds a long and the cast keeps its low 32 bits. A stored 4294967301 (2^32 + 5)
     * would read back as 5, while values written through realmSet$timeLimit come from an int and
     * round-trip unchanged.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$timeLimit() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.timeLimitColumn);
    }

    /**
     * The int widens to long with no loss on the way in.
     */
    @Override
    public void realmSet$timeLimit(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.timeLimitColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.timeLimitColumn, value);
    }

    /**
     * inRange is the only nullable boolean.
     */
    @SuppressWarnings("cast")
    @Override
    public Boolean realmGet$inRange() {
        proxyState.getRealm$realm().checkIfValid();
        // The null check comes first, so an empty cell is returned as null rather than read as a
        // primitive boolean.
        if (proxyState.getRow$realm().isNull(columnInfo.inRangeColumn)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.inRangeColumn);
    }

    /**
     * The value is unboxed for setBoolean only after the null checks, so a null never reaches the
     * unboxing.
     */
    @Override
    public void realmSet$inRange(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.inRangeColumn, row.getObjectKey(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.inRangeColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.inRangeColumn);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.inRangeColumn, value);
    }

    /**
     * Exposes this object's binding. Link setters and copy code read a target's row key through
     * it.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Wraps an existing row in a proxy. It fills the thread-local context with the Realm, the row,
     * this Realm's ActionBranch column keys, false for default values and no excluded fields. It
     * then constructs the proxy, which reads that context, and clears the context so a later
     * construction on this thread does not pick up the row.
     */
    static ActionBranchProxy newProxyInstance(BaseRealm otherRealm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(otherRealm, row, otherRealm.getSchema().getColumnInfo(ActionBranch.class), false, Collections.<String>emptyList());
        ActionBranchProxy obj = new ActionBranchProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed ActionBranch for object. A live proxy from another thread is rejected, and
     * one in a Realm with the same path is returned unchanged; one from a Realm at another path
     * falls through and is copied. A cache hit returns the earlier result. With update true, an
     * existing row with the same id is reused and overwritten by update; otherwise copy creates a
     * new row.
     */
    public static ActionBranch copyOrUpdate(Realm realm, ActionBranchColumnInfo columnInfo, ActionBranch object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip the thread and path checks and go on to the cache lookup and copy,
        // like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Comparing thread ids keeps objects bound to another thread out of this Realm
                // instance.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to managed results for the whole copy run. An object
        // reached twice, for example back through a link, maps to one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ActionBranch) cachedRealmObject;
        }

        ActionBranchProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ActionBranch.class);
            long pkColumnKey = columnInfo.idColumn;
            String value = object.realmGet$id();
            long objKey;
            // A null id is a legal key, so the lookup searches for the row whose id is null.
            if (value == null) {
                objKey = table.findFirstNull(pkColumnKey);
            } else {
                objKey = table.findFirstString(pkColumnKey, value);
            }
            // -1 means no row has this id. The object is then created by copy, which still
            // receives update so that linked objects can be updated.
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The proxy over the found row is cached before update runs, so a link leading
                    // back to object resolves to this proxy instead of recursing. The finally
                    // block clears the thread-local context even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new ActionBranchProxy();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // canUpdate is true only when update was requested and a row with this id exists, in which
        // case realmObject is that row's proxy.
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row for newObject. The scalar columns, id included, go into one
     * OsObjectBuilder and createNewObject writes them together. Links are set afterwards, because
     * their targets may first have to be copied in.
     */
    public static ActionBranch copy(Realm realm, ActionBranchColumnInfo columnInfo, ActionBranch newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ActionBranch) cachedRealmObject;
        }

        Table table = realm.getTable(ActionBranch.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.idColumn, newObject.realmGet$id());
        builder.addString(columnInfo.branchTypeColumn, newObject.realmGet$branchType());
        builder.addFloat(columnInfo.minColumn, newObject.realmGet$min());
        builder.addFloat(columnInfo.maxColumn, newObject.realmGet$max());
        builder.addBoolean(columnInfo.excludeMinColumn, newObject.realmGet$excludeMin());
        builder.addBoolean(columnInfo.excludeMaxColumn, newObject.realmGet$excludeMax());
        builder.addBoolean(columnInfo.boolValueColumn, newObject.realmGet$boolValue());
        builder.addString(columnInfo.nextActionNodeKeyColumn, newObject.realmGet$nextActionNodeKey());
        builder.addBoolean(columnInfo.expectedEvaluationColumn, newObject.realmGet$expectedEvaluation());
        builder.addInteger(columnInfo.timeLimitColumn, newObject.realmGet$timeLimit());
        builder.addBoolean(columnInfo.inRangeColumn, newObject.realmGet$inRange());

        // Caching managedCopy before the links are followed lets a link back to newObject resolve
        // to this copy, which ends recursion on cycles.
        ActionBranchProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, managedCopy);

        // Add "object reference" fields
        ActionNode nextActionNodeObj = newObject.realmGet$nextActionNode();
        // The proxy is past construction here, so realmSet$nextActionNode takes the live-row path
        // and needs a managed value. The cache or ActionNodeRealmProxy.copyOrUpdate supplies one,
        // and a null source clears the link.
        if (nextActionNodeObj == null) {
            managedCopy.realmSet$nextActionNode(null);
        } else {
            ActionNode cachenextActionNode = (ActionNode) cache.get(nextActionNodeObj);
            if (cachenextActionNode != null) {
                managedCopy.realmSet$nextActionNode(cachenextActionNode);
            } else {
                managedCopy.realmSet$nextActionNode(ActionNodeRealmProxy.copyOrUpdate(realm, (ActionNodeRealmProxy.ActionNodeColumnInfo) realm.getSchema().getColumnInfo(ActionNode.class), nextActionNodeObj, update, cache, flags));
            }
        }
        // Same handling for workflow, through MeasurementProgramProxy.
        MeasurementProgram workflowObj = newObject.realmGet$workflow();
        if (workflowObj == null) {
            managedCopy.realmSet$workflow(null);
        } else {
            MeasurementProgram cacheworkflow = (MeasurementProgram) cache.get(workflowObj);
            if (cacheworkflow != null) {
                managedCopy.realmSet$workflow(cacheworkflow);
            } else {
                managedCopy.realmSet$workflow(MeasurementProgramProxy.copyOrUpdate(realm, (MeasurementProgramProxy.MeasurementProgramColumnInfo) realm.getSchema().getColumnInfo(MeasurementProgram.class), workflowObj, update, cache, flags));
            }
        }

        return managedCopy;
    }

    /**
     * Inserts one object directly through the native table without building a proxy, and returns
     * its object key. An object already managed by a Realm at the same path just returns its key.
     * Otherwise an existing row with the same id makes throwDuplicatePrimaryKeyException throw, so
     * this never overwrites. Null strings, null links and a null inRange are skipped, leaving
     * those cells as the new row was created.
     */
    public static long insert(Realm realm, ActionBranch object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null
                    && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ActionBranch.class);
        // The native pointer lets each column be written with a static call instead of through
        // Table instance methods.
        long tableNativePtr = table.getNativePtr();
        ActionBranchColumnInfo columnInfo = (ActionBranchColumnInfo) realm.getSchema().getColumnInfo(ActionBranch.class);
        long pkColumnKey = columnInfo.idColumn;
        String primaryKeyValue = object.realmGet$id();
        long objKey;
        if (primaryKeyValue == null) {
            objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // -1 means the id is free; any other key is an existing row and is rejected.
        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the links are followed, so a chain of links that leads back here reuses
        // this key instead of inserting a second row.
        cache.put(object, objKey);
        String realmGet$branchType = object.realmGet$branchType();
        if (realmGet$branchType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.branchTypeColumn, objKey, realmGet$branchType, false);
        }
        Table.nativeSetFloat(tableNativePtr, columnInfo.minColumn, objKey, object.realmGet$min(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.maxColumn, objKey, object.realmGet$max(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.excludeMinColumn, objKey, object.realmGet$excludeMin(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.excludeMaxColumn, objKey, object.realmGet$excludeMax(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.boolValueColumn, objKey, object.realmGet$boolValue(), false);
        String realmGet$nextActionNodeKey = object.realmGet$nextActionNodeKey();
        if (realmGet$nextActionNodeKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nextActionNodeKeyColumn, objKey, realmGet$nextActionNodeKey, false);
        }
        // A linked object already in the cache reuses its key; any other is inserted through
        // ActionNodeRealmProxy.insert with the same cache, and the returned key becomes the link.
        ActionNode nextActionNodeObj = object.realmGet$nextActionNode();
        if (nextActionNodeObj != null) {
            Long cachenextActionNode = cache.get(nextActionNodeObj);
            if (cachenextActionNode == null) {
                cachenextActionNode = ActionNodeRealmProxy.insert(realm, nextActionNodeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.nextActionNodeColumn, objKey, cachenextActionNode, false);
        }
        MeasurementProgram workflowObj = object.realmGet$workflow();
        if (workflowObj != null) {
            Long cacheworkflow = cache.get(workflowObj);
            if (cacheworkflow == null) {
                cacheworkflow = MeasurementProgramProxy.insert(realm, workflowObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.workflowColumn, objKey, cacheworkflow, false);
        }
        // Written after the links only because of column order; the order of these native writes
        // does not affect the result.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.expectedEvaluationColumn, objKey, object.realmGet$expectedEvaluation(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timeLimitColumn, objKey, object.realmGet$timeLimit(), false);
        Boolean realmGet$inRange = object.realmGet$inRange();
        if (realmGet$inRange != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.inRangeColumn, objKey, realmGet$inRange, false);
        }
        return objKey;
    }

    /**
     * Batch form of insert. The table pointer and column keys are looked up once, before the loop.
     * Objects already in the cache are skipped, and managed objects from a Realm at the same path
     * only have their key recorded. Each other object gets a new row, with the same duplicate-id
     * error as the single insert. Every element must be an ActionBranch, or the cast throws
     * ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ActionBranch.class);
        long tableNativePtr = table.getNativePtr();
        ActionBranchColumnInfo columnInfo = (ActionBranchColumnInfo) realm.getSchema().getColumnInfo(ActionBranch.class);
        long pkColumnKey = columnInfo.idColumn;
        while (objects.hasNext()) {
            ActionBranch object = (ActionBranch) objects.next();
            // An object can already be cached because an earlier element, or the insert of a
            // linked object, reached it.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null
                        && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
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
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, objKey);
            String realmGet$branchType = object.realmGet$branchType();
            if (realmGet$branchType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.branchTypeColumn, objKey, realmGet$branchType, false);
            }
            Table.nativeSetFloat(tableNativePtr, columnInfo.minColumn, objKey, object.realmGet$min(), false);
            Table.nativeSetFloat(tableNativePtr, columnInfo.maxColumn, objKey, object.realmGet$max(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.excludeMinColumn, objKey, object.realmGet$excludeMin(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.excludeMaxColumn, objKey, object.realmGet$excludeMax(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.boolValueColumn, objKey, object.realmGet$boolValue(), false);
            String realmGet$nextActionNodeKey = object.realmGet$nextActionNodeKey();
            if (realmGet$nextActionNodeKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nextActionNodeKeyColumn, objKey, realmGet$nextActionNodeKey, false);
            }
            ActionNode nextActionNodeObj = object.realmGet$nextActionNode();
            if (nextActionNodeObj != null) {
                Long cachenextActionNode = cache.get(nextActionNodeObj);
                if (cachenextActionNode == null) {
                    cachenextActionNode = ActionNodeRealmProxy.insert(realm, nextActionNodeObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.nextActionNodeColumn, objKey, cachenextActionNode, false);
            }
            MeasurementProgram workflowObj = object.realmGet$workflow();
            if (workflowObj != null) {
                Long cacheworkflow = cache.get(workflowObj);
                if (cacheworkflow == null) {
                    cacheworkflow = MeasurementProgramProxy.insert(realm, workflowObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.workflowColumn, objKey, cacheworkflow, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.expectedEvaluationColumn, objKey, object.realmGet$expectedEvaluation(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.timeLimitColumn, objKey, object.realmGet$timeLimit(), false);
            Boolean realmGet$inRange = object.realmGet$inRange();
            if (realmGet$inRange != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.inRangeColumn, objKey, realmGet$inRange, false);
            }
        }
    }

    /**
     * Like insert, except that a row with the same id is reused rather than rejected, which makes
     * the write an upsert. Because that row may hold older values, null strings, a null inRange
     * and null links are written as explicit nulls instead of skipped, so every column ends up
     * matching object.
     */
    public static long insertOrUpdate(Realm realm, ActionBranch object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null
                    && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ActionBranch.class);
        long tableNativePtr = table.getNativePtr();
        ActionBranchColumnInfo columnInfo = (ActionBranchColumnInfo) realm.getSchema().getColumnInfo(ActionBranch.class);
        long pkColumnKey = columnInfo.idColumn;
        String primaryKeyValue = object.realmGet$id();
        long objKey;
        if (primaryKeyValue == null) {
            objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // No else branch: a found row is simply overwritten by the writes below.
        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, objKey);
        String realmGet$branchType = object.realmGet$branchType();
        // Example: if the stored row has a branchType and object's is null, the else branch clears
        // it. insert could skip this only because its row is always new.
        if (realmGet$branchType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.branchTypeColumn, objKey, realmGet$branchType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.branchTypeColumn, objKey, false);
        }
        Table.nativeSetFloat(tableNativePtr, columnInfo.minColumn, objKey, object.realmGet$min(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.maxColumn, objKey, object.realmGet$max(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.excludeMinColumn, objKey, object.realmGet$excludeMin(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.excludeMaxColumn, objKey, object.realmGet$excludeMax(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.boolValueColumn, objKey, object.realmGet$boolValue(), false);
        String realmGet$nextActionNodeKey = object.realmGet$nextActionNodeKey();
        if (realmGet$nextActionNodeKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nextActionNodeKeyColumn, objKey, realmGet$nextActionNodeKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nextActionNodeKeyColumn, objKey, false);
        }
        ActionNode nextActionNodeObj = object.realmGet$nextActionNode();
        if (nextActionNodeObj != null) {
            Long cachenextActionNode = cache.get(nextActionNodeObj);
            if (cachenextActionNode == null) {
                // Linked objects are upserted too, so a linked row with an existing id is
                // overwritten rather than rejected.
                cachenextActionNode = ActionNodeRealmProxy.insertOrUpdate(realm, nextActionNodeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.nextActionNodeColumn, objKey, cachenextActionNode, false);
        } else {
            // A missing link is cleared rather than left pointing at the previous target.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.nextActionNodeColumn, objKey);
        }
        MeasurementProgram workflowObj = object.realmGet$workflow();
        if (workflowObj != null) {
            Long cacheworkflow = cache.get(workflowObj);
            if (cacheworkflow == null) {
                cacheworkflow = MeasurementProgramProxy.insertOrUpdate(realm, workflowObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.workflowColumn, objKey, cacheworkflow, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.workflowColumn, objKey);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.expectedEvaluationColumn, objKey, object.realmGet$expectedEvaluation(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timeLimitColumn, objKey, object.realmGet$timeLimit(), false);
        Boolean realmGet$inRange = object.realmGet$inRange();
        if (realmGet$inRange != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.inRangeColumn, objKey, realmGet$inRange, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.inRangeColumn, objKey, false);
        }
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate. It applies the same per-object rules, and it looks up the
     * table pointer and column keys once, as the batch insert does.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ActionBranch.class);
        long tableNativePtr = table.getNativePtr();
        ActionBranchColumnInfo columnInfo = (ActionBranchColumnInfo) realm.getSchema().getColumnInfo(ActionBranch.class);
        long pkColumnKey = columnInfo.idColumn;
        while (objects.hasNext()) {
            ActionBranch object = (ActionBranch) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null
                        && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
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
            }
            cache.put(object, objKey);
            String realmGet$branchType = object.realmGet$branchType();
            if (realmGet$branchType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.branchTypeColumn, objKey, realmGet$branchType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.branchTypeColumn, objKey, false);
            }
            Table.nativeSetFloat(tableNativePtr, columnInfo.minColumn, objKey, object.realmGet$min(), false);
            Table.nativeSetFloat(tableNativePtr, columnInfo.maxColumn, objKey, object.realmGet$max(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.excludeMinColumn, objKey, object.realmGet$excludeMin(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.excludeMaxColumn, objKey, object.realmGet$excludeMax(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.boolValueColumn, objKey, object.realmGet$boolValue(), false);
            String realmGet$nextActionNodeKey = object.realmGet$nextActionNodeKey();
            if (realmGet$nextActionNodeKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nextActionNodeKeyColumn, objKey, realmGet$nextActionNodeKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nextActionNodeKeyColumn, objKey, false);
            }
            ActionNode nextActionNodeObj = object.realmGet$nextActionNode();
            if (nextActionNodeObj != null) {
                Long cachenextActionNode = cache.get(nextActionNodeObj);
                if (cachenextActionNode == null) {
                    cachenextActionNode = ActionNodeRealmProxy.insertOrUpdate(realm, nextActionNodeObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.nextActionNodeColumn, objKey, cachenextActionNode, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.nextActionNodeColumn, objKey);
            }
            MeasurementProgram workflowObj = object.realmGet$workflow();
            if (workflowObj != null) {
                Long cacheworkflow = cache.get(workflowObj);
                if (cacheworkflow == null) {
                    cacheworkflow = MeasurementProgramProxy.insertOrUpdate(realm, workflowObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.workflowColumn, objKey, cacheworkflow, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.workflowColumn, objKey);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.expectedEvaluationColumn, objKey, object.realmGet$expectedEvaluation(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.timeLimitColumn, objKey, object.realmGet$timeLimit(), false);
            Boolean realmGet$inRange = object.realmGet$inRange();
            if (realmGet$inRange != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.inRangeColumn, objKey, realmGet$inRange, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.inRangeColumn, objKey, false);
            }
        }
    }

    /**
     * Hashes the Realm path, the table name and the object key, all of which equals also compares,
     * so equal proxies hash alike. The long key is folded to an int by XOR-ing its high and low
     * halves. Key 5 gives 5; key 2^32 + 1 gives (2^32 + 1) ^ 1 = 2^32, whose int cast is 0.
     */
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
     * Two proxies are equal only when they share the Realm path, frozen state, version, table name
     * and object key. Field values are never compared, so two rows holding identical data are not
     * equal, and a live and a frozen view of one row differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ActionBranchProxy aActionBranch = (ActionBranchProxy) o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aActionBranch.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Compares paths with a null check on either side, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Objects read at different versions of the same Realm file are unequal, even when they
        // point at the same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aActionBranch.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same table and same object key identify the same row.
        if (proxyState.getRow$realm().getObjectKey() != aActionBranch.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Returns a fixed marker instead of reading the rows of an invalid object. Links print only
     * the target's type name, so the output never walks into linked objects and stays finite when
     * links form a loop.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ActionBranch = proxy[");
        stringBuilder.append("{id:");
        // Null strings are printed as the text null, as in the other nullable fields below.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{branchType:");
        stringBuilder.append(realmGet$branchType() != null ? realmGet$branchType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{min:");
        stringBuilder.append(realmGet$min());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{max:");
        stringBuilder.append(realmGet$max());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{excludeMin:");
        stringBuilder.append(realmGet$excludeMin());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{excludeMax:");
        stringBuilder.append(realmGet$excludeMax());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{boolValue:");
        stringBuilder.append(realmGet$boolValue());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nextActionNodeKey:");
        stringBuilder.append(realmGet$nextActionNodeKey() != null ? realmGet$nextActionNodeKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nextActionNode:");
        stringBuilder.append(realmGet$nextActionNode() != null ? "ActionNode" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{workflow:");
        stringBuilder.append(realmGet$workflow() != null ? "MeasurementProgram" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{expectedEvaluation:");
        stringBuilder.append(realmGet$expectedEvaluation());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeLimit:");
        stringBuilder.append(realmGet$timeLimit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{inRange:");
        stringBuilder.append(realmGet$inRange() != null ? realmGet$inRange() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Builds an unmanaged copy of realmObject with links followed down to maxDepth, where depth 0
     * is the object itself. This method returns null when currentDepth is above maxDepth, for
     * example currentDepth 2 with maxDepth 1. The links of the copy are requested one level deeper
     * than currentDepth.
     */
    public static ActionBranch createDetachedCopy(ActionBranch realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache stores each copied object together with the smallest depth at which it was
        // reached.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ActionBranch unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ActionBranch();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at this depth or a shallower one already reaches at least as far, so it
            // is returned. Otherwise the cached copy is filled again below at the smaller depth,
            // so its links go one level further. Reached first at depth 2 and later at depth 1,
            // the second visit refills it from depth 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (ActionBranch) cachedObject.object;
            }
            unmanagedObject = (ActionBranch) cachedObject.object; // Reuse the cached object and record the smaller depth.
            cachedObject.minDepth = currentDepth;
        }
        final Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Scalar fields are copied first; the two links follow, each detached one level deeper
        // with the shared cache.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$branchType(realmObject.realmGet$branchType());
        unmanagedObject.realmSet$min(realmObject.realmGet$min());
        unmanagedObject.realmSet$max(realmObject.realmGet$max());
        unmanagedObject.realmSet$excludeMin(realmObject.realmGet$excludeMin());
        unmanagedObject.realmSet$excludeMax(realmObject.realmGet$excludeMax());
        unmanagedObject.realmSet$boolValue(realmObject.realmGet$boolValue());
        unmanagedObject.realmSet$nextActionNodeKey(realmObject.realmGet$nextActionNodeKey());

        // Deep copy of nextActionNode
        unmanagedObject.realmSet$nextActionNode(ActionNodeRealmProxy.createDetachedCopy(realmObject.realmGet$nextActionNode(), currentDepth + 1, maxDepth, cache));

        // Deep copy of workflow
        unmanagedObject.realmSet$workflow(MeasurementProgramProxy.createDetachedCopy(realmObject.realmGet$workflow(), currentDepth + 1, maxDepth, cache));
        // The remaining scalars are copied after the links only because of column order.
        unmanagedObject.realmSet$expectedEvaluation(realmObject.realmGet$expectedEvaluation());
        unmanagedObject.realmSet$timeLimit(realmObject.realmGet$timeLimit());
        unmanagedObject.realmSet$inRange(realmObject.realmGet$inRange());
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with newObject's values, id included; on the
     * copyOrUpdate path the row was found by that same id. Linked objects are resolved first, from
     * the cache or by copyOrUpdate with update true, so linked rows with matching ids are
     * overwritten as well. A null link is written as null. realmObject is returned, now holding
     * the new values.
     */
    static ActionBranch update(Realm realm, ActionBranchColumnInfo columnInfo, ActionBranch realmObject, ActionBranch newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The builder only collects values; the row changes when updateExistingTopLevelObject
        // runs.
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(ActionBranch.class), flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.idColumn, newObject.realmGet$id());
        builder.addString(columnInfo.branchTypeColumn, newObject.realmGet$branchType());
        builder.addFloat(columnInfo.minColumn, newObject.realmGet$min());
        builder.addFloat(columnInfo.maxColumn, newObject.realmGet$max());
        builder.addBoolean(columnInfo.excludeMinColumn, newObject.realmGet$excludeMin());
        builder.addBoolean(columnInfo.excludeMaxColumn, newObject.realmGet$excludeMax());
        builder.addBoolean(columnInfo.boolValueColumn, newObject.realmGet$boolValue());
        builder.addString(columnInfo.nextActionNodeKeyColumn, newObject.realmGet$nextActionNodeKey());

        // Add "object reference" fields
        ActionNode nextActionNodeObj = newObject.realmGet$nextActionNode();
        // Unlike insert, a null link is written explicitly, so the old link on the existing row is
        // cleared.
        if (nextActionNodeObj == null) {
            builder.addNull(columnInfo.nextActionNodeColumn);
        } else {
            ActionNode cachenextActionNode = (ActionNode) cache.get(nextActionNodeObj);
            if (cachenextActionNode != null) {
                builder.addObject(columnInfo.nextActionNodeColumn, cachenextActionNode);
            } else {
                // update is passed as true here whatever the caller of copyOrUpdate asked, so
                // linked objects are updated along with this one.
                builder.addObject(columnInfo.nextActionNodeColumn, ActionNodeRealmProxy.copyOrUpdate(realm, (ActionNodeRealmProxy.ActionNodeColumnInfo) realm.getSchema().getColumnInfo(ActionNode.class), nextActionNodeObj, true, cache, flags));
            }
        }
        MeasurementProgram workflowObj = newObject.realmGet$workflow();
        if (workflowObj == null) {
            builder.addNull(columnInfo.workflowColumn);
        } else {
            MeasurementProgram cacheworkflow = (MeasurementProgram) cache.get(workflowObj);
            if (cacheworkflow != null) {
                builder.addObject(columnInfo.workflowColumn, cacheworkflow);
            } else {
                builder.addObject(columnInfo.workflowColumn, MeasurementProgramProxy.copyOrUpdate(realm, (MeasurementProgramProxy.MeasurementProgramColumnInfo) realm.getSchema().getColumnInfo(MeasurementProgram.class), workflowObj, true, cache, flags));
            }
        }

        builder.addBoolean(columnInfo.expectedEvaluationColumn, newObject.realmGet$expectedEvaluation());
        builder.addInteger(columnInfo.timeLimitColumn, newObject.realmGet$timeLimit());
        builder.addBoolean(columnInfo.inRangeColumn, newObject.realmGet$inRange());

        // Runs after every link has been resolved, because resolving a link may itself create or
        // update rows that the link must point to.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

}
