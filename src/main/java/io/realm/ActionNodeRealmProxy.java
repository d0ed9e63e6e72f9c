/*
 * Binds the ActionNode model to one Realm table row: every realmGet$/realmSet$ accessor reads or
 * writes one column of the ProxyState's row, using the column keys held in ActionNodeColumnInfo. A
 * proxy only works after realm$injectObjectContext has copied the realm, row and construction
 * options out of the thread-local object context, which newInstance and copyOrUpdate fill before
 * constructing and clear afterwards. copyOrUpdate, copy and update turn unmanaged graphs into
 * managed rows, insert and insertOrUpdate write rows through native table calls, and
 * createDetachedCopy builds depth-limited unmanaged copies. Each of these paths passes a per-call
 * identity cache so that shared or cyclic links are handled once.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.ActionBranch;
import com.bridabex.subtemp.realm.pojos.ActionNode;
import com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig;
import com.bridabex.subtemp.realm.pojos.ActionType;
import com.bridabex.subtemp.realm.pojos.MeasurementProgram;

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
 * Managed form of ActionNode: it keeps no field values of its own, and each accessor goes straight
 * to the row in proxyState. Reads and writes therefore see the current database state, and they
 * throw once the owning Realm is closed, because nearly every accessor calls checkIfValid first.
 */
public class ActionNodeRealmProxy extends com.bridabex.subtemp.realm.pojos.ActionNode
    implements RealmObjectProxy {

    /**
     * Holds the column key of every persisted ActionNode property for one schema. Every accessor
     * and static helper reads these keys instead of looking columns up by name, so a new property
     * needs a field here, an entry in the constructor and a line in copy.
     */
    static final class ActionNodeColumnInfo extends ColumnInfo {
        long idIndex;
        long keyIndex;
        long timeToCompleteIndex;
        long stopsOnNodeIndex;
        long cumulativeRootTimerKeyIndex;
        long resultVariableStringIndex;
        long actionTypeIndex;
        long workflowIndex;
        long branchesIndex;
        long representsWorkFlowVariableIndex;
        long isVirtualIndex;
        long reportConfigIndex;
        long timerTemplateKeyIndex;
        long variableNameIndex;

        /**
         * Looks up the ActionNode object schema once and resolves each property name to its column
         * key, storing the result in the matching field.
         */
        ActionNodeColumnInfo(OsSchemaInfo schemaInfo) {
            // 14 is the column count handed to the base class and matches the fourteen
            // addColumnDetails calls below; it must grow with them.
            super(14);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ActionNode");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.keyIndex = addColumnDetails("key", "key", objectSchemaInfo);
            this.timeToCompleteIndex = addColumnDetails("timeToComplete", "timeToComplete", objectSchemaInfo);
            this.stopsOnNodeIndex = addColumnDetails("stopsOnNode", "stopsOnNode", objectSchemaInfo);
            this.cumulativeRootTimerKeyIndex = addColumnDetails("cumulativeRootTimerKey", "cumulativeRootTimerKey", objectSchemaInfo);
            this.resultVariableStringIndex = addColumnDetails("resultVariableString", "resultVariableString", objectSchemaInfo);
            this.actionTypeIndex = addColumnDetails("actionType", "actionType", objectSchemaInfo);
            this.workflowIndex = addColumnDetails("workflow", "workflow", objectSchemaInfo);
            this.branchesIndex = addColumnDetails("branches", "branches", objectSchemaInfo);
            this.representsWorkFlowVariableIndex = addColumnDetails("representsWorkFlowVariable", "representsWorkFlowVariable", objectSchemaInfo);
            this.isVirtualIndex = addColumnDetails("isVirtual", "isVirtual", objectSchemaInfo);
            this.reportConfigIndex = addColumnDetails("reportConfig", "reportConfig", objectSchemaInfo);
            this.timerTemplateKeyIndex = addColumnDetails("timerTemplateKey", "timerTemplateKey", objectSchemaInfo);
            this.variableNameIndex = addColumnDetails("variableName", "variableName", objectSchemaInfo);
        }

        /**
         * Copies every column key from one instance of this class to another, so an existing
         * ColumnInfo can be refreshed in place with keys from a newer schema. Both casts assume
         * the two arguments are ActionNodeColumnInfo; any other type fails with
         * ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ActionNodeColumnInfo src = (ActionNodeColumnInfo) rawSrc;
            final ActionNodeColumnInfo dst = (ActionNodeColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.keyIndex = src.keyIndex;
            dst.timeToCompleteIndex = src.timeToCompleteIndex;
            dst.stopsOnNodeIndex = src.stopsOnNodeIndex;
            dst.cumulativeRootTimerKeyIndex = src.cumulativeRootTimerKeyIndex;
            dst.resultVariableStringIndex = src.resultVariableStringIndex;
            dst.actionTypeIndex = src.actionTypeIndex;
            dst.workflowIndex = src.workflowIndex;
            dst.branchesIndex = src.branchesIndex;
            dst.representsWorkFlowVariableIndex = src.representsWorkFlowVariableIndex;
            dst.isVirtualIndex = src.isVirtualIndex;
            dst.reportConfigIndex = src.reportConfigIndex;
            dst.timerTemplateKeyIndex = src.timerTemplateKeyIndex;
            dst.variableNameIndex = src.variableNameIndex;
        }
    }

    /**
     * Built once when the class loads and then shared. getExpectedObjectSchemaInfo hands it out so
     * the schema layer can compare it against or create the on-disk table.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the Realm this proxy belongs to; set only in realm$injectObjectContext.
     */
    private ActionNodeColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; after that it holds the Realm, the row, the
     * construction flag and the import options that every accessor consults.
     */
    private ProxyState<com.bridabex.subtemp.realm.pojos.ActionNode> proxyState;
    /**
     * Lazily built wrapper for the branches link list, so repeated realmGet$branches calls return
     * the same RealmList instance.
     */
    private RealmList<com.bridabex.subtemp.realm.pojos.ActionBranch> branchesRealmList;

    /**
     * Package-private so that only newInstance and copyOrUpdate create proxies, and they set the
     * thread's object context first.
     */
    ActionNodeRealmProxy() {
        // proxyState must already exist here; realm$injectObjectContext creates it from the object
        // context. Marking construction finished switches every setter from its construction
        // branch to its normal write branch, so field initializers that run before this point
        // follow the acceptDefaultValue rules.
        proxyState.setConstructionFinished();
    }

    /**
     * Pulls the realm, row, column info and import options out of the thread-local object context
     * and wraps them in a new ProxyState. The context must have been set by the caller beforehand,
     * otherwise the values it returns are not the ones meant for this object.
     */
    @Override
    public void realm$injectObjectContext() {
        // Makes the call idempotent: a second call keeps the first state instead of rebinding the
        // proxy to whatever row the context currently holds.
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread, so a proxy must be constructed on the same thread that called
        // objectContext.set.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ActionNodeColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.bridabex.subtemp.realm.pojos.ActionNode>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary-key column straight from the row; the getString result is returned
     * unchanged, including null, since the schema allows a null id.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // The primary key is written by the object builder while the object is created.
            return;
        }

        // The validity check runs first, so on a closed or invalid Realm the caller gets that
        // error rather than the primary-key message.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Same read pattern as every string getter here: check the Realm, then read by column key from
     * the bound row.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$key() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.keyIndex);
    }

    @Override
    public void realmSet$key(String value) {
        // During construction the row already exists, so this branch writes directly to the table
        // using the row's object key instead of going through the accessor path; the trailing true
        // marks the write as a default value.
        if (proxyState.isUnderConstruction()) {
            // When the context says default values are not accepted, writes made while the object
            // is being built are dropped, leaving the column as the builder or insert code set it.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            // null is written as an explicit null because key is a nullable string column in the
            // schema.
            if (value == null) {
                row.getTable().setNull(columnInfo.keyIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.keyIndex, row.getObjectKey(), value, true);
            return;
        }

        // Normal path after construction: writes go through the row, which requires an open Realm
        // and, for a managed row, an active write transaction.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.keyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.keyIndex, value);
    }

    /**
     * Integer columns are stored as long; the cast to int keeps only the low 32 bits, so a stored
     * 4294967297 (2^32 + 1) would read back as 1.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$timeToComplete() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.timeToCompleteIndex);
    }

    /**
     * Same two-phase pattern as realmSet$key, but without a null branch because the column is a
     * required integer and the Java type is a primitive int.
     */
    @Override
    public void realmSet$timeToComplete(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.timeToCompleteIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.timeToCompleteIndex, value);
    }

    /**
     * Reads the nullable stopsOnNode string column; null is returned as null.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$stopsOnNode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.stopsOnNodeIndex);
    }

    /**
     * Mirrors realmSet$key for the stopsOnNode column: ignored while building unless default
     * values are accepted, otherwise writes null or the string.
     */
    @Override
    public void realmSet$stopsOnNode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.stopsOnNodeIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.stopsOnNodeIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.stopsOnNodeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.stopsOnNodeIndex, value);
    }

    /**
     * Reads the nullable cumulativeRootTimerKey string column from the bound row.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$cumulativeRootTimerKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cumulativeRootTimerKeyIndex);
    }

    /**
     * Mirrors realmSet$key for the cumulativeRootTimerKey column, including the explicit null
     * write.
     */
    @Override
    public void realmSet$cumulativeRootTimerKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cumulativeRootTimerKeyIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.cumulativeRootTimerKeyIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cumulativeRootTimerKeyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cumulativeRootTimerKeyIndex, value);
    }

    /**
     * Reads the nullable resultVariableString column from the bound row.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$resultVariableString() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.resultVariableStringIndex);
    }

    /**
     * Mirrors realmSet$key for the resultVariableString column.
     */
    @Override
    public void realmSet$resultVariableString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.resultVariableStringIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.resultVariableStringIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.resultVariableStringIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.resultVariableStringIndex, value);
    }

    /**
     * Resolves the single actionType link: a null link returns null, otherwise the linked object
     * key is turned into a managed ActionType from the same Realm.
     */
    @SuppressWarnings("cast")
    @Override
    public com.bridabex.subtemp.realm.pojos.ActionType realmGet$actionType() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.actionTypeIndex)) {
            return null;
        }
        // A new proxy object is built on every call, so two calls return distinct Java objects for
        // the same linked row.
        return (com.bridabex.subtemp.realm.pojos.ActionType) proxyState.getRealm$realm().get(com.bridabex.subtemp.realm.pojos.ActionType.class, proxyState.getRow$realm().getLink(columnInfo.actionTypeIndex), false, Collections.<String>emptyList());
    }

    /**
     * Links the row to an ActionType; an unmanaged argument given while the object is being built
     * is first copied into the Realm, whereas after construction the argument must already be
     * managed by this Realm.
     */
    @Override
    public void realmSet$actionType(com.bridabex.subtemp.realm.pojos.ActionType value) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field named in the import exclusion set is left untouched while the object is
            // being built, so the link keeps whatever the row already has.
            if (proxyState.getExcludeFields$realm().contains("actionType")) {
                return;
            }
            // Link columns can only point at rows, so an unmanaged value is first copied or merged
            // into the Realm, matched by ActionType's primary key.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.actionTypeIndex);
                return;
            }

            // Rejects a value that is not a valid managed object of this Realm before its object
            // key is read.
            proxyState.checkValidObject(value);

            // The object key of the target row is what the link column stores; the trailing true
            // again marks the write as a default.
            row.getTable().setLink(columnInfo.actionTypeIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        // After construction there is no auto-copy: an unmanaged ActionType fails in
        // checkValidObject instead of being inserted.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.actionTypeIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.actionTypeIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Same link read as realmGet$actionType, for the workflow column pointing at
     * MeasurementProgram rows.
     */
    @SuppressWarnings("cast")
    @Override
    public com.bridabex.subtemp.realm.pojos.MeasurementProgram realmGet$workflow() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.workflowIndex)) {
            return null;
        }
        return (com.bridabex.subtemp.realm.pojos.MeasurementProgram) proxyState.getRealm$realm().get(com.bridabex.subtemp.realm.pojos.MeasurementProgram.class, proxyState.getRow$realm().getLink(columnInfo.workflowIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same rules as realmSet$actionType for the workflow link: excluded fields are skipped and
     * unmanaged values are copied or updated while building, but rejected afterwards.
     */
    @Override
    public void realmSet$workflow(com.bridabex.subtemp.realm.pojos.MeasurementProgram value) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("workflow")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.workflowIndex);
                return;
            }

            proxyState.checkValidObject(value);

            row.getTable().setLink(columnInfo.workflowIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.workflowIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.workflowIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * The first call wraps the row's native list in a RealmList and stores it in
     * branchesRealmList; later calls return that same live list, which tracks changes made through
     * any path.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<com.bridabex.subtemp.realm.pojos.ActionBranch> realmGet$branches() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (branchesRealmList != null) {
            return branchesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.branchesIndex);
            branchesRealmList = new RealmList<com.bridabex.subtemp.realm.pojos.ActionBranch>(com.bridabex.subtemp.realm.pojos.ActionBranch.class, osList, proxyState.getRealm$realm());
            return branchesRealmList;
        }
    }

    /**
     * Replaces the contents of the branches link list with the given list's elements, in order.
     */
    @Override
    public void realmSet$branches(RealmList<com.bridabex.subtemp.realm.pojos.ActionBranch> value) {
        // While building, values are prepared here and then written by the shared code below;
        // unlike the scalar setters, this branch does not return early after preparing.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("branches")) {
                return;
            }
            // An unmanaged list is rebuilt element by element so that each unmanaged ActionBranch
            // is copied or updated into the Realm first; managed elements and nulls are kept as
            // they are.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.bridabex.subtemp.realm.pojos.ActionBranch> original = value;
                value = new RealmList<com.bridabex.subtemp.realm.pojos.ActionBranch>();
                for (com.bridabex.subtemp.realm.pojos.ActionBranch item : original) {
                    // A null element is passed through, and the later checkValidObject on it
                    // decides the outcome.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        // Reached both after construction and at the end of the construction branch, so all list
        // writes go through the same native OsList.
        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.branchesIndex);
        // A null argument counts as zero elements; for example, null against a list of 3 goes to
        // the else branch and just empties it.
        int objects = (value == null) ? 0 : value.size();
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == links.size()) {
            for (int i = 0; i < objects; i++) {
                com.bridabex.subtemp.realm.pojos.ActionBranch linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // For a size mismatch, e.g. 2 new elements against 5 existing, the list is emptied and
            // the 2 are appended, giving exactly 2 entries.
            links.removeAll();
            // Null clears the list and stops; nothing is appended.
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                com.bridabex.subtemp.realm.pojos.ActionBranch linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Reads the required boolean column representsWorkFlowVariable; it cannot be null in the
     * schema.
     */
    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$representsWorkFlowVariable() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.representsWorkFlowVariableIndex);
    }

    /**
     * Two-phase setter like realmSet$timeToComplete, for the required boolean
     * representsWorkFlowVariable.
     */
    @Override
    public void realmSet$representsWorkFlowVariable(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.representsWorkFlowVariableIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.representsWorkFlowVariableIndex, value);
    }

    /**
     * Reads the required boolean isVirtual column.
     */
    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$isVirtual() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isVirtualIndex);
    }

    /**
     * Two-phase setter for the required boolean isVirtual column.
     */
    @Override
    public void realmSet$isVirtual(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isVirtualIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isVirtualIndex, value);
    }

    /**
     * Same link read as realmGet$actionType, for reportConfig pointing at ActionNodeReportConfig
     * rows.
     */
    @SuppressWarnings("cast")
    @Override
    public com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig realmGet$reportConfig() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.reportConfigIndex)) {
            return null;
        }
        return (com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig) proxyState.getRealm$realm().get(com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig.class, proxyState.getRow$realm().getLink(columnInfo.reportConfigIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same structure as realmSet$actionType for the reportConfig link, except for how an unmanaged
     * value is brought into the Realm.
     */
    @Override
    public void realmSet$reportConfig(com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig value) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("reportConfig")) {
                return;
            }
            // Uses copyToRealm rather than copyToRealmOrUpdate, so an unmanaged config always
            // becomes a new row instead of merging into an existing one.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.reportConfigIndex);
                return;
            }

            proxyState.checkValidObject(value);

            row.getTable().setLink(columnInfo.reportConfigIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.reportConfigIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.reportConfigIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Reads the nullable timerTemplateKey string column.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$timerTemplateKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.timerTemplateKeyIndex);
    }

    /**
     * Mirrors realmSet$key for the timerTemplateKey column.
     */
    @Override
    public void realmSet$timerTemplateKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.timerTemplateKeyIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.timerTemplateKeyIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.timerTemplateKeyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.timerTemplateKeyIndex, value);
    }

    /**
     * Reads the nullable variableName string column.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$variableName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.variableNameIndex);
    }

    /**
     * Mirrors realmSet$key for the variableName column.
     */
    @Override
    public void realmSet$variableName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.variableNameIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.variableNameIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.variableNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.variableNameIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 14 is the number of persisted properties added below and the 0 the number of
        // computed ones. Both must change together with the columns in ActionNodeColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ActionNode", false, 14, 0);
        // The three flags are primary key, indexed and required: id is the primary key and may be
        // null, and the string columns below are optional.
        builder.addPersistedProperty("", "id", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "key", RealmFieldType.STRING, false, false, false);
        // Primitive int and boolean properties are declared required, so they never hold null.
        builder.addPersistedProperty("", "timeToComplete", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "stopsOnNode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "cumulativeRootTimerKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "resultVariableString", RealmFieldType.STRING, false, false, false);
        // Link properties name the target class table; OBJECT is a single link and LIST an ordered
        // list of links.
        builder.addPersistedLinkProperty("", "actionType", RealmFieldType.OBJECT, "ActionType");
        builder.addPersistedLinkProperty("", "workflow", RealmFieldType.OBJECT, "MeasurementProgram");
        builder.addPersistedLinkProperty("", "branches", RealmFieldType.LIST, "ActionBranch");
        builder.addPersistedProperty("", "representsWorkFlowVariable", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "isVirtual", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedLinkProperty("", "reportConfig", RealmFieldType.OBJECT, "ActionNodeReportConfig");
        builder.addPersistedProperty("", "timerTemplateKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "variableName", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the cached schema descriptor built in createExpectedObjectSchemaInfo; the same
     * instance is returned on every call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh ActionNodeColumnInfo for the given schema each call; callers keep it and hand
     * it to the static helpers.
     */
    public static ActionNodeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ActionNodeColumnInfo(schemaInfo);
    }

    // Creates a proxy bound to the given row of this Realm.
    static ActionNodeRealmProxy newInstance(BaseRealm realm, Row row) {
        // Puts this realm, row and column info in the thread-local context with acceptDefaultValue
        // false, so any field initializer writes during construction are ignored by the setters.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ActionNode.class), false, Collections.<String>emptyList());
        ActionNodeRealmProxy obj = new ActionNodeRealmProxy();
        // Cleared immediately after construction so the next proxy built on this thread cannot
        // pick up this row by mistake.
        objectContext.clear();
        return obj;
    }

    /**
     * Brings an object into the Realm: same-Realm managed objects are returned as they are;
     * otherwise an existing row with the same id is updated when update is true, or a new row is
     * created.
     */
    public static com.bridabex.subtemp.realm.pojos.ActionNode copyOrUpdate(Realm realm, ActionNodeColumnInfo columnInfo, com.bridabex.subtemp.realm.pojos.ActionNode object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are always copied, even if they come from the same
        // file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // A live managed object from another thread is rejected outright rather than
                // copied.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Objects already managed by a Realm at the same path need no copy, so the
                // argument itself is returned.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed copies within one import; a hit means
        // this object was already handled earlier in the same call graph.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.bridabex.subtemp.realm.pojos.ActionNode) cachedRealmObject;
        }

        com.bridabex.subtemp.realm.pojos.ActionNode realmObject = null;
        boolean canUpdate = update;
        // With update on, the primary key decides between updating and inserting; e.g. an object
        // with id "a" updates the row that already has id "a".
        if (canUpdate) {
            Table table = realm.getTable(com.bridabex.subtemp.realm.pojos.ActionNode.class);
            long pkColumnInfo = columnInfo.idIndex;
            String value = object.realmGet$id();
            long rowIndex = Table.NO_MATCH;
            // A null id is a legal key, so it is matched against the row whose id column is null.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnInfo);
            } else {
                rowIndex = table.findFirstString(pkColumnInfo, value);
            }
            // On a match, a proxy is bound to that row and cached before update runs, so a cycle
            // that leads back to this object reuses it.
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // acceptDefaultValue is false, so constructing this proxy cannot overwrite the
                    // row's stored values.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new ActionNodeRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row has this id, so the object is created instead; update is still passed on
                // to copy so linked objects are merged by their own keys.
                canUpdate = false;
            }
        }

        // Only one of the two paths runs: update rewrites the matched row and copy creates a new
        // one.
        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from newObject: scalars go through an OsObjectBuilder, then links are set
     * on the managed proxy one by one, copying or updating each linked object as needed.
     */
    public static com.bridabex.subtemp.realm.pojos.ActionNode copy(Realm realm, ActionNodeColumnInfo columnInfo, com.bridabex.subtemp.realm.pojos.ActionNode newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns the managed copy already produced for this source object in the current import,
        // which also ends recursion on cyclic graphs.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.bridabex.subtemp.realm.pojos.ActionNode) cachedRealmObject;
        }

        Table table = realm.getTable(com.bridabex.subtemp.realm.pojos.ActionNode.class);
        // The builder collects values by column key and creates the row in one step; flags carry
        // the import options into that step.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.idIndex, newObject.realmGet$id());
        builder.addString(columnInfo.keyIndex, newObject.realmGet$key());
        builder.addInteger(columnInfo.timeToCompleteIndex, newObject.realmGet$timeToComplete());
        builder.addString(columnInfo.stopsOnNodeIndex, newObject.realmGet$stopsOnNode());
        builder.addString(columnInfo.cumulativeRootTimerKeyIndex, newObject.realmGet$cumulativeRootTimerKey());
        builder.addString(columnInfo.resultVariableStringIndex, newObject.realmGet$resultVariableString());
        builder.addBoolean(columnInfo.representsWorkFlowVariableIndex, newObject.realmGet$representsWorkFlowVariable());
        builder.addBoolean(columnInfo.isVirtualIndex, newObject.realmGet$isVirtual());
        builder.addString(columnInfo.timerTemplateKeyIndex, newObject.realmGet$timerTemplateKey());
        builder.addString(columnInfo.variableNameIndex, newObject.realmGet$variableName());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // newInstance binds a fully constructed proxy, so the link setters below take their normal
        // write path rather than the construction path.
        ActionNodeRealmProxy realmObjectCopy = newInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        com.bridabex.subtemp.realm.pojos.ActionType actionTypeObj = newObject.realmGet$actionType();
        // A null link is written explicitly as a nullified link on the new row.
        if (actionTypeObj == null) {
            realmObjectCopy.realmSet$actionType(null);
        } else {
            com.bridabex.subtemp.realm.pojos.ActionType cache_actionType = (com.bridabex.subtemp.realm.pojos.ActionType) cache.get(actionTypeObj);
            if (cache_actionType != null) {
                realmObjectCopy.realmSet$actionType(cache_actionType);
            } else {
                // Not yet imported, so the ActionType is copied or updated recursively with the
                // same update flag and the same cache, then linked.
                realmObjectCopy.realmSet$actionType(ActionTypeRealmProxy.copyOrUpdate(realm, (ActionTypeRealmProxy.ActionTypeColumnInfo) realm.getSchema().getColumnInfo(com.bridabex.subtemp.realm.pojos.ActionType.class), actionTypeObj, update, cache, flags));
            }
        }

        com.bridabex.subtemp.realm.pojos.MeasurementProgram workflowObj = newObject.realmGet$workflow();
        if (workflowObj == null) {
            realmObjectCopy.realmSet$workflow(null);
        } else {
            com.bridabex.subtemp.realm.pojos.MeasurementProgram cache_workflow = (com.bridabex.subtemp.realm.pojos.MeasurementProgram) cache.get(workflowObj);
            if (cache_workflow != null) {
                realmObjectCopy.realmSet$workflow(cache_workflow);
            } else {
                realmObjectCopy.realmSet$workflow(MeasurementProgramProxy.copyOrUpdate(realm, (MeasurementProgramProxy.MeasurementProgramColumnInfo) realm.getSchema().getColumnInfo(com.bridabex.subtemp.realm.pojos.MeasurementProgram.class), workflowObj, update, cache, flags));
            }
        }

        // A null source list leaves the new row's list as it is; a non-null list is copied in
        // order, reusing cached copies for repeated elements.
        RealmList<com.bridabex.subtemp.realm.pojos.ActionBranch> branchesList = newObject.realmGet$branches();
        if (branchesList != null) {
            RealmList<com.bridabex.subtemp.realm.pojos.ActionBranch> branchesRealmList = realmObjectCopy.realmGet$branches();
            // Empties the managed list before appending, so the result holds exactly the source
            // elements.
            branchesRealmList.clear();
            for (int i = 0; i < branchesList.size(); i++) {
                com.bridabex.subtemp.realm.pojos.ActionBranch branchesItem = branchesList.get(i);
                com.bridabex.subtemp.realm.pojos.ActionBranch cachebranches = (com.bridabex.subtemp.realm.pojos.ActionBranch) cache.get(branchesItem);
                if (cachebranches != null) {
                    branchesRealmList.add(cachebranches);
                } else {
                    branchesRealmList.add(ActionBranchProxy.copyOrUpdate(realm, (ActionBranchProxy.ActionBranchColumnInfo) realm.getSchema().getColumnInfo(com.bridabex.subtemp.realm.pojos.ActionBranch.class), branchesItem, update, cache, flags));
                }
            }
        }

        // The reportConfig link follows the same cache-then-copyOrUpdate rule as the other links.
        com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig reportConfigObj = newObject.realmGet$reportConfig();
        if (reportConfigObj == null) {
            realmObjectCopy.realmSet$reportConfig(null);
        } else {
            com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig cache_reportConfig = (com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig) cache.get(reportConfigObj);
            if (cache_reportConfig != null) {
                realmObjectCopy.realmSet$reportConfig(cache_reportConfig);
            } else {
                realmObjectCopy.realmSet$reportConfig(ActionNodeReportConfigRealmProxy.copyOrUpdate(realm, (ActionNodeReportConfigRealmProxy.ActionNodeReportConfigColumnInfo) realm.getSchema().getColumnInfo(com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig.class), reportConfigObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    // Overwrites every field of the existing row with the values of newObject.
    static ActionNode update(Realm realm, ActionNodeColumnInfo columnInfo, ActionNode realmObject, ActionNode newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Unlike copy, every column, links included, is collected in one builder and written to
        // the existing row in a single call.
        Table table = realm.getTable(ActionNode.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The id is written back as well; it equals the key used to find this row, so the primary
        // key itself does not change.
        builder.addString(columnInfo.idIndex, newObject.realmGet$id());
        builder.addString(columnInfo.keyIndex, newObject.realmGet$key());
        builder.addInteger(columnInfo.timeToCompleteIndex, newObject.realmGet$timeToComplete());
        builder.addString(columnInfo.stopsOnNodeIndex, newObject.realmGet$stopsOnNode());
        builder.addString(columnInfo.cumulativeRootTimerKeyIndex, newObject.realmGet$cumulativeRootTimerKey());
        builder.addString(columnInfo.resultVariableStringIndex, newObject.realmGet$resultVariableString());

        // Links are resolved before being added: a cached copy is reused, otherwise the target is
        // copied or updated with update forced to true.
        ActionType actionTypeObj = newObject.realmGet$actionType();
        if (actionTypeObj == null) {
            builder.addNull(columnInfo.actionTypeIndex);
        } else {
            ActionType cache_actionType = (ActionType) cache.get(actionTypeObj);
            if (cache_actionType != null) {
                builder.addObject(columnInfo.actionTypeIndex, cache_actionType);
            } else {
                builder.addObject(columnInfo.actionTypeIndex, ActionTypeRealmProxy.copyOrUpdate(realm, (ActionTypeRealmProxy.ActionTypeColumnInfo) realm.getSchema().getColumnInfo(ActionType.class), actionTypeObj, true, cache, flags));
            }
        }

        MeasurementProgram workflowObj = newObject.realmGet$workflow();
        if (workflowObj == null) {
            builder.addNull(columnInfo.workflowIndex);
        } else {
            MeasurementProgram cache_workflow = (MeasurementProgram) cache.get(workflowObj);
            if (cache_workflow != null) {
                builder.addObject(columnInfo.workflowIndex, cache_workflow);
            } else {
                builder.addObject(columnInfo.workflowIndex, MeasurementProgramProxy.copyOrUpdate(realm, (MeasurementProgramProxy.MeasurementProgramColumnInfo) realm.getSchema().getColumnInfo(MeasurementProgram.class), workflowObj, true, cache, flags));
            }
        }

        // The source list is turned into a list of managed objects first, because the builder
        // stores each element by its row.
        RealmList<ActionBranch> branchesList = newObject.realmGet$branches();
        if (branchesList != null) {
            RealmList<ActionBranch> branchesManagedCopy = new RealmList<ActionBranch>();
            for (int i = 0; i < branchesList.size(); i++) {
                ActionBranch branchesItem = branchesList.get(i);
                ActionBranch cachebranches = (ActionBranch) cache.get(branchesItem);
                if (cachebranches != null) {
                    branchesManagedCopy.add(cachebranches);
                } else {
                    branchesManagedCopy.add(ActionBranchProxy.copyOrUpdate(realm, (ActionBranchProxy.ActionBranchColumnInfo) realm.getSchema().getColumnInfo(ActionBranch.class), branchesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.branchesIndex, branchesManagedCopy);
        } else {
            // A null source list becomes an empty list, so updating clears the stored branches
            // rather than keeping them.
            builder.addObjectList(columnInfo.branchesIndex, new RealmList<ActionBranch>());
        }

        builder.addBoolean(columnInfo.representsWorkFlowVariableIndex, newObject.realmGet$representsWorkFlowVariable());
        builder.addBoolean(columnInfo.isVirtualIndex, newObject.realmGet$isVirtual());

        ActionNodeReportConfig reportConfigObj = newObject.realmGet$reportConfig();
        if (reportConfigObj == null) {
            builder.addNull(columnInfo.reportConfigIndex);
        } else {
            ActionNodeReportConfig cache_reportConfig = (ActionNodeReportConfig) cache.get(reportConfigObj);
            if (cache_reportConfig != null) {
                builder.addObject(columnInfo.reportConfigIndex, cache_reportConfig);
            } else {
                builder.addObject(columnInfo.reportConfigIndex, ActionNodeReportConfigRealmProxy.copyOrUpdate(realm, (ActionNodeReportConfigRealmProxy.ActionNodeReportConfigColumnInfo) realm.getSchema().getColumnInfo(ActionNodeReportConfig.class), reportConfigObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.timerTemplateKeyIndex, newObject.realmGet$timerTemplateKey());
        builder.addString(columnInfo.variableNameIndex, newObject.realmGet$variableName());

        // Writes all collected values onto the row matched by primary key; realmObject already
        // points at that row, so it reflects the new values.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Writes one object and its links straight into native tables without creating proxies,
     * returning the object key of the row; an id that already exists makes it throw.
     */
    public static long insert(Realm realm, com.bridabex.subtemp.realm.pojos.ActionNode object, Map<RealmModel,Long> cache) {
        // A live object already in this Realm is not written again; its own object key is returned
        // instead.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.bridabex.subtemp.realm.pojos.ActionNode.class);
        long tableNativePtr = table.getNativePtr();
        ActionNodeColumnInfo columnInfo = (ActionNodeColumnInfo) realm.getSchema().getColumnInfo(com.bridabex.subtemp.realm.pojos.ActionNode.class);
        long pkColumnInfo = columnInfo.idIndex;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        // As in copyOrUpdate, a null id is looked up as a null key.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnInfo);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnInfo, primaryKeyValue);
        }
        // A new row is created with the primary key already set, so later writes only touch the
        // other columns.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnInfo, primaryKeyValue);
        } else {
            // An existing id is a duplicate for plain insert; this call throws instead of
            // returning.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Caching the row key before the links are written lets a cycle back to this object
        // resolve to the row under construction instead of recursing forever.
        cache.put(object, rowIndex);
        String realmGet$key = object.realmGet$key();
        // Null strings are skipped: a freshly created row already holds null there.
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.timeToCompleteIndex, rowIndex, object.realmGet$timeToComplete(), false);
        String realmGet$stopsOnNode = object.realmGet$stopsOnNode();
        if (realmGet$stopsOnNode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stopsOnNodeIndex, rowIndex, realmGet$stopsOnNode, false);
        }
        String realmGet$cumulativeRootTimerKey = object.realmGet$cumulativeRootTimerKey();
        if (realmGet$cumulativeRootTimerKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cumulativeRootTimerKeyIndex, rowIndex, realmGet$cumulativeRootTimerKey, false);
        }
        String realmGet$resultVariableString = object.realmGet$resultVariableString();
        if (realmGet$resultVariableString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.resultVariableStringIndex, rowIndex, realmGet$resultVariableString, false);
        }

        // Each link target is inserted on demand through its own proxy's insert, unless the cache
        // already knows its row key.
        com.bridabex.subtemp.realm.pojos.ActionType actionTypeObj = object.realmGet$actionType();
        if (actionTypeObj != null) {
            // The cache stores object keys, so the value can be passed straight to nativeSetLink.
            Long cache_actionType = cache.get(actionTypeObj);
            if (cache_actionType == null) {
                cache_actionType = ActionTypeRealmProxy.insert(realm, actionTypeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.actionTypeIndex, rowIndex, cache_actionType, false);
        }

        com.bridabex.subtemp.realm.pojos.MeasurementProgram workflowObj = object.realmGet$workflow();
        if (workflowObj != null) {
            Long cache_workflow = cache.get(workflowObj);
            if (cache_workflow == null) {
                cache_workflow = MeasurementProgramProxy.insert(realm, workflowObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.workflowIndex, rowIndex, cache_workflow, false);
        }

        RealmList<com.bridabex.subtemp.realm.pojos.ActionBranch> branchesList = object.realmGet$branches();
        if (branchesList != null) {
            // The list wraps the new row's native link list; elements are appended in source
            // order, and a repeated element appends the same row key again.
            OsList branchesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.branchesIndex);
            for (com.bridabex.subtemp.realm.pojos.ActionBranch branchesItem : branchesList) {
                Long cacheItemIndexbranches = cache.get(branchesItem);
                if (cacheItemIndexbranches == null) {
                    cacheItemIndexbranches = ActionBranchProxy.insert(realm, branchesItem, cache);
                }
                branchesOsList.addRow(cacheItemIndexbranches);
            }
        }

        // Booleans and the int column are always written, since primitives have no null case to
        // skip.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.representsWorkFlowVariableIndex, rowIndex, object.realmGet$representsWorkFlowVariable(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isVirtualIndex, rowIndex, object.realmGet$isVirtual(), false);

        com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig reportConfigObj = object.realmGet$reportConfig();
        if (reportConfigObj != null) {
            Long cache_reportConfig = cache.get(reportConfigObj);
            if (cache_reportConfig == null) {
                cache_reportConfig = ActionNodeReportConfigRealmProxy.insert(realm, reportConfigObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.reportConfigIndex, rowIndex, cache_reportConfig, false);
        }
        String realmGet$timerTemplateKey = object.realmGet$timerTemplateKey();
        if (realmGet$timerTemplateKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timerTemplateKeyIndex, rowIndex, realmGet$timerTemplateKey, false);
        }
        String realmGet$variableName = object.realmGet$variableName();
        if (realmGet$variableName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.variableNameIndex, rowIndex, realmGet$variableName, false);
        }
        // The returned value is the object key of the new row, the same value stored in the cache.
        return rowIndex;
    }

    /**
     * Batch form of insert: all objects share one table handle and column info, and the same
     * duplicate-key rule applies to each.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.bridabex.subtemp.realm.pojos.ActionNode.class);
        long tableNativePtr = table.getNativePtr();
        ActionNodeColumnInfo columnInfo = (ActionNodeColumnInfo) realm.getSchema().getColumnInfo(com.bridabex.subtemp.realm.pojos.ActionNode.class);
        long pkColumnInfo = columnInfo.idIndex;
        com.bridabex.subtemp.realm.pojos.ActionNode object = null;
        while (objects.hasNext()) {
            object = (com.bridabex.subtemp.realm.pojos.ActionNode) objects.next();
            // Objects already written in this batch, including ones reached earlier as links, are
            // skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                    // A live object already in this Realm is only recorded in the cache, so later
                    // links to it resolve without writing it.
                    if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                        cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = object.realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnInfo);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnInfo, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnInfo, primaryKeyValue);
                } else {
                    // Throws at the first duplicate id; rows written before that point in the
                    // batch have already been created.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$key = object.realmGet$key();
                if (realmGet$key != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.timeToCompleteIndex, rowIndex, object.realmGet$timeToComplete(), false);
                String realmGet$stopsOnNode = object.realmGet$stopsOnNode();
                if (realmGet$stopsOnNode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stopsOnNodeIndex, rowIndex, realmGet$stopsOnNode, false);
                }
                String realmGet$cumulativeRootTimerKey = object.realmGet$cumulativeRootTimerKey();
                if (realmGet$cumulativeRootTimerKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cumulativeRootTimerKeyIndex, rowIndex, realmGet$cumulativeRootTimerKey, false);
                }
                String realmGet$resultVariableString = object.realmGet$resultVariableString();
                if (realmGet$resultVariableString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.resultVariableStringIndex, rowIndex, realmGet$resultVariableString, false);
                }

                com.bridabex.subtemp.realm.pojos.ActionType actionTypeObj = object.realmGet$actionType();
                if (actionTypeObj != null) {
                    Long cache_actionType = cache.get(actionTypeObj);
                    if (cache_actionType == null) {
                        cache_actionType = ActionTypeRealmProxy.insert(realm, actionTypeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.actionTypeIndex, rowIndex, cache_actionType, false);
                }

                com.bridabex.subtemp.realm.pojos.MeasurementProgram workflowObj = object.realmGet$workflow();
                if (workflowObj != null) {
                    Long cache_workflow = cache.get(workflowObj);
                    if (cache_workflow == null) {
                        cache_workflow = MeasurementProgramProxy.insert(realm, workflowObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.workflowIndex, rowIndex, cache_workflow, false);
                }

                RealmList<com.bridabex.subtemp.realm.pojos.ActionBranch> branchesList = object.realmGet$branches();
                if (branchesList != null) {
                    OsList branchesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.branchesIndex);
                    for (com.bridabex.subtemp.realm.pojos.ActionBranch branchesItem : branchesList) {
                        Long cacheItemIndexbranches = cache.get(branchesItem);
                        if (cacheItemIndexbranches == null) {
                            cacheItemIndexbranches = ActionBranchProxy.insert(realm, branchesItem, cache);
                        }
                        branchesOsList.addRow(cacheItemIndexbranches);
                    }
                }

                Table.nativeSetBoolean(tableNativePtr, columnInfo.representsWorkFlowVariableIndex, rowIndex, object.realmGet$representsWorkFlowVariable(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isVirtualIndex, rowIndex, object.realmGet$isVirtual(), false);

                com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig reportConfigObj = object.realmGet$reportConfig();
                if (reportConfigObj != null) {
                    Long cache_reportConfig = cache.get(reportConfigObj);
                    if (cache_reportConfig == null) {
                        cache_reportConfig = ActionNodeReportConfigRealmProxy.insert(realm, reportConfigObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.reportConfigIndex, rowIndex, cache_reportConfig, false);
                }
                String realmGet$timerTemplateKey = object.realmGet$timerTemplateKey();
                if (realmGet$timerTemplateKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.timerTemplateKeyIndex, rowIndex, realmGet$timerTemplateKey, false);
                }
                String realmGet$variableName = object.realmGet$variableName();
                if (realmGet$variableName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.variableNameIndex, rowIndex, realmGet$variableName, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing id reuses that row, and every column, including nulls and empty
     * links, is overwritten so the row matches the object exactly.
     */
    public static long insertOrUpdate(Realm realm, com.bridabex.subtemp.realm.pojos.ActionNode object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.bridabex.subtemp.realm.pojos.ActionNode.class);
        long tableNativePtr = table.getNativePtr();
        ActionNodeColumnInfo columnInfo = (ActionNodeColumnInfo) realm.getSchema().getColumnInfo(com.bridabex.subtemp.realm.pojos.ActionNode.class);
        long pkColumnInfo = columnInfo.idIndex;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnInfo);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnInfo, primaryKeyValue);
        }
        // No duplicate error here: a found row is simply written over.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnInfo, primaryKeyValue);
        }
        // Cached before links are written, for the same cycle reason as in insert.
        cache.put(object, rowIndex);
        String realmGet$key = object.realmGet$key();
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
        } else {
            // The row may be an existing one, so a null source value must clear the stored string
            // explicitly rather than be skipped.
            Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.timeToCompleteIndex, rowIndex, object.realmGet$timeToComplete(), false);
        String realmGet$stopsOnNode = object.realmGet$stopsOnNode();
        if (realmGet$stopsOnNode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stopsOnNodeIndex, rowIndex, realmGet$stopsOnNode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stopsOnNodeIndex, rowIndex, false);
        }
        String realmGet$cumulativeRootTimerKey = object.realmGet$cumulativeRootTimerKey();
        if (realmGet$cumulativeRootTimerKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cumulativeRootTimerKeyIndex, rowIndex, realmGet$cumulativeRootTimerKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cumulativeRootTimerKeyIndex, rowIndex, false);
        }
        String realmGet$resultVariableString = object.realmGet$resultVariableString();
        if (realmGet$resultVariableString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.resultVariableStringIndex, rowIndex, realmGet$resultVariableString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.resultVariableStringIndex, rowIndex, false);
        }

        com.bridabex.subtemp.realm.pojos.ActionType actionTypeObj = object.realmGet$actionType();
        if (actionTypeObj != null) {
            Long cache_actionType = cache.get(actionTypeObj);
            if (cache_actionType == null) {
                cache_actionType = ActionTypeRealmProxy.insertOrUpdate(realm, actionTypeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.actionTypeIndex, rowIndex, cache_actionType, false);
        } else {
            // A null link on the object removes any existing link on the reused row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.actionTypeIndex, rowIndex);
        }

        com.bridabex.subtemp.realm.pojos.MeasurementProgram workflowObj = object.realmGet$workflow();
        if (workflowObj != null) {
            Long cache_workflow = cache.get(workflowObj);
            if (cache_workflow == null) {
                cache_workflow = MeasurementProgramProxy.insertOrUpdate(realm, workflowObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.workflowIndex, rowIndex, cache_workflow, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.workflowIndex, rowIndex);
        }

        // The native list is opened before reading the source, so its current length can pick
        // between in-place replacement and clear-and-append.
        OsList branchesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.branchesIndex);
        RealmList<com.bridabex.subtemp.realm.pojos.ActionBranch> branchesList = object.realmGet$branches();
        if (branchesList != null && branchesList.size() == branchesOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = branchesList.size();
            for (int i = 0; i < objects; i++) {
                com.bridabex.subtemp.realm.pojos.ActionBranch branchesItem = branchesList.get(i);
                Long cacheItemIndexbranches = cache.get(branchesItem);
                if (cacheItemIndexbranches == null) {
                    cacheItemIndexbranches = ActionBranchProxy.insertOrUpdate(realm, branchesItem, cache);
                }
                branchesOsList.setRow(i, cacheItemIndexbranches);
            }
        } else {
            // A null source list empties the stored branches; otherwise the source elements are
            // appended in order after clearing.
            branchesOsList.removeAll();
            if (branchesList != null) {
                for (com.bridabex.subtemp.realm.pojos.ActionBranch branchesItem : branchesList) {
                    Long cacheItemIndexbranches = cache.get(branchesItem);
                    if (cacheItemIndexbranches == null) {
                        cacheItemIndexbranches = ActionBranchProxy.insertOrUpdate(realm, branchesItem, cache);
                    }
                    branchesOsList.addRow(cacheItemIndexbranches);
                }
            }
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.representsWorkFlowVariableIndex, rowIndex, object.realmGet$representsWorkFlowVariable(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isVirtualIndex, rowIndex, object.realmGet$isVirtual(), false);

        com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig reportConfigObj = object.realmGet$reportConfig();
        if (reportConfigObj != null) {
            Long cache_reportConfig = cache.get(reportConfigObj);
            if (cache_reportConfig == null) {
                cache_reportConfig = ActionNodeReportConfigRealmProxy.insertOrUpdate(realm, reportConfigObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.reportConfigIndex, rowIndex, cache_reportConfig, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.reportConfigIndex, rowIndex);
        }
        String realmGet$timerTemplateKey = object.realmGet$timerTemplateKey();
        if (realmGet$timerTemplateKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timerTemplateKeyIndex, rowIndex, realmGet$timerTemplateKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timerTemplateKeyIndex, rowIndex, false);
        }
        String realmGet$variableName = object.realmGet$variableName();
        if (realmGet$variableName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.variableNameIndex, rowIndex, realmGet$variableName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.variableNameIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same full-overwrite rules for each object.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.bridabex.subtemp.realm.pojos.ActionNode.class);
        long tableNativePtr = table.getNativePtr();
        ActionNodeColumnInfo columnInfo = (ActionNodeColumnInfo) realm.getSchema().getColumnInfo(com.bridabex.subtemp.realm.pojos.ActionNode.class);
        long pkColumnInfo = columnInfo.idIndex;
        com.bridabex.subtemp.realm.pojos.ActionNode object = null;
        while (objects.hasNext()) {
            object = (com.bridabex.subtemp.realm.pojos.ActionNode) objects.next();
            // Objects already written in this batch are skipped, so each row is written at most
            // once per call.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                    if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                        cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = object.realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnInfo);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnInfo, primaryKeyValue);
                }
                // Rows found by id are reused; only missing ids create rows, so duplicate ids in
                // one batch end in the same row.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnInfo, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$key = object.realmGet$key();
                if (realmGet$key != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.timeToCompleteIndex, rowIndex, object.realmGet$timeToComplete(), false);
                String realmGet$stopsOnNode = object.realmGet$stopsOnNode();
                if (realmGet$stopsOnNode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stopsOnNodeIndex, rowIndex, realmGet$stopsOnNode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.stopsOnNodeIndex, rowIndex, false);
                }
                String realmGet$cumulativeRootTimerKey = object.realmGet$cumulativeRootTimerKey();
                if (realmGet$cumulativeRootTimerKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cumulativeRootTimerKeyIndex, rowIndex, realmGet$cumulativeRootTimerKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cumulativeRootTimerKeyIndex, rowIndex, false);
                }
                String realmGet$resultVariableString = object.realmGet$resultVariableString();
                if (realmGet$resultVariableString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.resultVariableStringIndex, rowIndex, realmGet$resultVariableString, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.resultVariableStringIndex, rowIndex, false);
                }

                com.bridabex.subtemp.realm.pojos.ActionType actionTypeObj = object.realmGet$actionType();
                if (actionTypeObj != null) {
                    Long cache_actionType = cache.get(actionTypeObj);
                    if (cache_actionType == null) {
                        cache_actionType = ActionTypeRealmProxy.insertOrUpdate(realm, actionTypeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.actionTypeIndex, rowIndex, cache_actionType, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.actionTypeIndex, rowIndex);
                }

                com.bridabex.subtemp.realm.pojos.MeasurementProgram workflowObj = object.realmGet$workflow();
                if (workflowObj != null) {
                    Long cache_workflow = cache.get(workflowObj);
                    if (cache_workflow == null) {
                        cache_workflow = MeasurementProgramProxy.insertOrUpdate(realm, workflowObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.workflowIndex, rowIndex, cache_workflow, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.workflowIndex, rowIndex);
                }

                OsList branchesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.branchesIndex);
                RealmList<com.bridabex.subtemp.realm.pojos.ActionBranch> branchesList = object.realmGet$branches();
                if (branchesList != null && branchesList.size() == branchesOsList.size()) {
                    int objectCount = branchesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        com.bridabex.subtemp.realm.pojos.ActionBranch branchesItem = branchesList.get(i);
                        Long cacheItemIndexbranches = cache.get(branchesItem);
                        if (cacheItemIndexbranches == null) {
                            cacheItemIndexbranches = ActionBranchProxy.insertOrUpdate(realm, branchesItem, cache);
                        }
                        branchesOsList.setRow(i, cacheItemIndexbranches);
                    }
                } else {
                    branchesOsList.removeAll();
                    if (branchesList != null) {
                        for (com.bridabex.subtemp.realm.pojos.ActionBranch branchesItem : branchesList) {
                            Long cacheItemIndexbranches = cache.get(branchesItem);
                            if (cacheItemIndexbranches == null) {
                                cacheItemIndexbranches = ActionBranchProxy.insertOrUpdate(realm, branchesItem, cache);
                            }
                            branchesOsList.addRow(cacheItemIndexbranches);
                        }
                    }
                }

                Table.nativeSetBoolean(tableNativePtr, columnInfo.representsWorkFlowVariableIndex, rowIndex, object.realmGet$representsWorkFlowVariable(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isVirtualIndex, rowIndex, object.realmGet$isVirtual(), false);

                com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig reportConfigObj = object.realmGet$reportConfig();
                if (reportConfigObj != null) {
                    Long cache_reportConfig = cache.get(reportConfigObj);
                    if (cache_reportConfig == null) {
                        cache_reportConfig = ActionNodeReportConfigRealmProxy.insertOrUpdate(realm, reportConfigObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.reportConfigIndex, rowIndex, cache_reportConfig, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.reportConfigIndex, rowIndex);
                }
                String realmGet$timerTemplateKey = object.realmGet$timerTemplateKey();
                if (realmGet$timerTemplateKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.timerTemplateKeyIndex, rowIndex, realmGet$timerTemplateKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.timerTemplateKeyIndex, rowIndex, false);
                }
                String realmGet$variableName = object.realmGet$variableName();
                if (realmGet$variableName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.variableNameIndex, rowIndex, realmGet$variableName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.variableNameIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged ActionNode graph from a managed one, following links up to maxDepth
     * levels below the starting depth; links past that limit become null.
     */
    public static com.bridabex.subtemp.realm.pojos.ActionNode createDetachedCopy(com.bridabex.subtemp.realm.pojos.ActionNode realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example with maxDepth 1: the root at depth 0 is copied, its actionType at depth 1 is
        // copied, and that object's own links at depth 2 come back null here.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache is keyed by managed object and records the shallowest depth at which each was
        // copied, so shared and cyclic links map to one unmanaged instance.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.bridabex.subtemp.realm.pojos.ActionNode unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.bridabex.subtemp.realm.pojos.ActionNode();
            // Registered before any link is followed, so a cycle back to this object finds the
            // cache entry and stops.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.bridabex.subtemp.realm.pojos.ActionNode) cachedObject.object;
            } else {
                // Seen before at a deeper level, e.g. first at depth 3 and now at depth 1: the
                // same instance is refilled so it can hold links the deeper visit cut off.
                unmanagedObject = (com.bridabex.subtemp.realm.pojos.ActionNode) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of id
        unmanagedObject.realmSet$id(realmObject.realmGet$id());

        // Deep copy of key
        unmanagedObject.realmSet$key(realmObject.realmGet$key());

        // Deep copy of timeToComplete
        unmanagedObject.realmSet$timeToComplete(realmObject.realmGet$timeToComplete());

        // Deep copy of stopsOnNode
        unmanagedObject.realmSet$stopsOnNode(realmObject.realmGet$stopsOnNode());

        // Deep copy of cumulativeRootTimerKey
        unmanagedObject.realmSet$cumulativeRootTimerKey(realmObject.realmGet$cumulativeRootTimerKey());

        // Deep copy of resultVariableString
        unmanagedObject.realmSet$resultVariableString(realmObject.realmGet$resultVariableString());

        // Every link is copied one level deeper; the depth limit is checked inside each
        // createDetachedCopy call.
        final int nextDepth = currentDepth + 1;

        // Deep copy of actionType
        unmanagedObject.realmSet$actionType(ActionTypeRealmProxy.createDetachedCopy(realmObject.realmGet$actionType(), nextDepth, maxDepth, cache));

        // Deep copy of workflow
        unmanagedObject.realmSet$workflow(MeasurementProgramProxy.createDetachedCopy(realmObject.realmGet$workflow(), nextDepth, maxDepth, cache));

        // Deep copy of branches
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null instead of to an empty list, so callers
            // can tell a cut-off list from an empty one.
            unmanagedObject.realmSet$branches(null);
        } else {
            RealmList<com.bridabex.subtemp.realm.pojos.ActionBranch> managedbranchesList = realmObject.realmGet$branches();
            RealmList<com.bridabex.subtemp.realm.pojos.ActionBranch> unmanagedbranchesList = new RealmList<com.bridabex.subtemp.realm.pojos.ActionBranch>();
            unmanagedObject.realmSet$branches(unmanagedbranchesList);
            // Each element is copied at the next depth; an element past the limit becomes a null
            // entry in the unmanaged list.
            int size_branches = managedbranchesList.size();
            for (int i_branches = 0; i_branches < size_branches; i_branches++) {
                com.bridabex.subtemp.realm.pojos.ActionBranch item = ActionBranchProxy.createDetachedCopy(managedbranchesList.get(i_branches), nextDepth, maxDepth, cache);
                unmanagedbranchesList.add(item);
            }
        }

        // Deep copy of representsWorkFlowVariable
        unmanagedObject.realmSet$representsWorkFlowVariable(realmObject.realmGet$representsWorkFlowVariable());

        // Deep copy of isVirtual
        unmanagedObject.realmSet$isVirtual(realmObject.realmGet$isVirtual());

        // Deep copy of reportConfig
        unmanagedObject.realmSet$reportConfig(ActionNodeReportConfigRealmProxy.createDetachedCopy(realmObject.realmGet$reportConfig(), nextDepth, maxDepth, cache));

        // Deep copy of timerTemplateKey
        unmanagedObject.realmSet$timerTemplateKey(realmObject.realmGet$timerTemplateKey());

        // Deep copy of variableName
        unmanagedObject.realmSet$variableName(realmObject.realmGet$variableName());

        return unmanagedObject;
    }

    /**
     * Describes the proxy for debugging: scalars are printed with their values, links only as the
     * target class name or null, and the branches list as its size.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid (deleted or closed) object is described without touching the row, since
        // reading its columns would fail.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ActionNode = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{key:");
        stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeToComplete:");
        stringBuilder.append(realmGet$timeToComplete());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stopsOnNode:");
        stringBuilder.append(realmGet$stopsOnNode() != null ? realmGet$stopsOnNode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cumulativeRootTimerKey:");
        stringBuilder.append(realmGet$cumulativeRootTimerKey() != null ? realmGet$cumulativeRootTimerKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{resultVariableString:");
        stringBuilder.append(realmGet$resultVariableString() != null ? realmGet$resultVariableString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{actionType:");
        // Linked objects are not expanded, so printing a cyclic graph cannot recurse.
        stringBuilder.append(realmGet$actionType() != null ? "ActionType" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{workflow:");
        stringBuilder.append(realmGet$workflow() != null ? "MeasurementProgram" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{branches:");
        // realmGet$branches creates and caches the list wrapper if it was not built yet.
        stringBuilder.append("RealmList<ActionBranch>[").append(realmGet$branches().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{representsWorkFlowVariable:");
        stringBuilder.append(realmGet$representsWorkFlowVariable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isVirtual:");
        stringBuilder.append(realmGet$isVirtual());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reportConfig:");
        stringBuilder.append(realmGet$reportConfig() != null ? "ActionNodeReportConfig" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timerTemplateKey:");
        stringBuilder.append(realmGet$timerTemplateKey() != null ? realmGet$timerTemplateKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{variableName:");
        stringBuilder.append(realmGet$variableName() != null ? realmGet$variableName() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the state that the static helpers use to find this proxy's Realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, the table name and the object key, the same three things equals
     * compares, so equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Standard 17/31 combining; e.g. with both name hashes 0 and object key 7 the result is
        // (17*31*31) + 7 = 16344.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int; for key 4294967297 (2^32 + 1) the fold gives
        // 4294967296, whose low 32 bits are 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they point at the same object key in the same table of the
     * same Realm file, at the same frozen state and version.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so a plain unmanaged ActionNode never equals a proxy even with the
        // same field values.
        if (o == null || getClass() != o.getClass()) return false;

        ActionNodeRealmProxy aActionNode = (ActionNodeRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aActionNode.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // A frozen snapshot and a live instance of the same row are not equal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Instances at different versions are treated as different objects, since their column
        // values can differ.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aActionNode.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Object keys are compared last, after the checks confirming both keys belong to the same
        // table.
        if (proxyState.getRow$realm().getObjectKey() != aActionNode.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
