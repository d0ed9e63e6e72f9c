/*
 * Maps the MeasurementProgram model onto a Realm table of 29 columns. A nested ColumnInfo resolves
 * each field's column index from the live schema. Each proxy instance reads and writes its fields
 * directly on one row held in proxyState, and checks that the Realm is still valid before each
 * access. Static methods move data across the managed boundary. copyOrUpdate, copy and update turn
 * an unmanaged graph into managed objects through OsObjectBuilder. insert and insertOrUpdate write
 * rows by object key without constructing a proxy for the program. createDetachedCopy walks a
 * managed graph back into plain objects down to a chosen depth. Every path that crosses into
 * related objects shares a cache map keyed by the source object, so an object reached twice, or a
 * cycle back to the program, maps to one row or one copy. Proxies get their Realm, row and column
 * info from a thread-local object context, which is filled just before the constructor runs and
 * cleared right after.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.ActionNode;
import com.bridabex.subtemp.realm.pojos.MeasurementProgram;
import com.bridabex.subtemp.realm.pojos.ReportTable;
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
 * Extends the model class so that code holding a MeasurementProgram can be handed this proxy
 * instead. Every realmGet$ and realmSet$ override redirects its field to the row rather than to
 * the Java field. realmGet$proxyState exposes the row and the Realm to the other proxies that link
 * to this one.
 */
@SuppressWarnings("all")
public class MeasurementProgramProxy extends MeasurementProgram
    implements RealmObjectProxy {

  /**
   * Holds the column index of each persisted field, as looked up in the live schema, so accessors
   * never search for a column by name at run time. The fields must stay in step with
   * createExpectedObjectSchemaInfo, the constructor and copy. Adding a property means adding a
   * field here, a lookup in the constructor and a line in copy, and raising the count passed to
   * super.
   */
  static final class MeasurementProgramColumnInfo extends ColumnInfo {
    /**
     * Index of the primary-key column. copyOrUpdate, insert and insertOrUpdate search this column
     * to find an existing row before deciding whether to create one.
     */
    long uuidColumnIndex;
    long keyColumnIndex;
    long storeIdColumnIndex;
    long minColumnIndex;
    long maxColumnIndex;
    long idealMaxColumnIndex;
    long idealMinColumnIndex;
    long workflowDescriptionColumnIndex;
    long repetitionColumnIndex;
    long typeColumnIndex;
    long mainMeasurementVariableColumnIndex;
    /**
     * Index of a link-list column. It is read with getModelList rather than a scalar getter, and
     * its elements are SessionType row keys.
     */
    long legacySessionTypesColumnIndex;
    long imageNameColumnIndex;
    long unitOfMeasureColumnIndex;
    long shouldUseProbeColumnIndex;
    long workflowCategoryColumnIndex;
    long simultaneousSessionsAllowedColumnIndex;
    long shouldEnterAmountCookedColumnIndex;
    long shouldSpecifyItemNameColumnIndex;
    long automaticallyNavigateToActionsScreenColumnIndex;
    long shouldSpecifyPlatenColumnIndex;
    long itemLessColumnIndex;
    long reportTablesColumnIndex;
    long reportTableTypesColumnIndex;
    long reportTemplateColumnIndex;
    /**
     * Index of a list of plain strings. It is read with getValueList and STRING_LIST rather than
     * getModelList, because its elements are values, not links to other rows.
     */
    long reportedVariableTypesColumnIndex;
    /**
     * Both single-link columns point at ActionNode rows and may be empty. Their getters test
     * isNullLink before calling getLink.
     */
    long legacyRootActionNodeColumnIndex;
    long rootActionNodeColumnIndex;
    long actionNodesColumnIndex;

    /**
     * Resolves every index from the object schema named MeasurementProgram. The count of 29 passed
     * to super must equal the number of addColumnDetails calls that follow, which is 29 here.
     */
    MeasurementProgramColumnInfo(OsSchemaInfo schemaInfo) {
      super(29);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MeasurementProgram");
      // Each lookup passes the property name twice, once as the Java name and once as the stored
      // name, because the two are identical for every column of this class.
      this.uuidColumnIndex = addColumnDetails("uuid", "uuid", objectSchemaInfo);
      this.keyColumnIndex = addColumnDetails("key", "key", objectSchemaInfo);
      this.storeIdColumnIndex = addColumnDetails("storeId", "storeId", objectSchemaInfo);
      this.minColumnIndex = addColumnDetails("min", "min", objectSchemaInfo);
      this.maxColumnIndex = addColumnDetails("max", "max", objectSchemaInfo);
      this.idealMaxColumnIndex = addColumnDetails("idealMax", "idealMax", objectSchemaInfo);
      this.idealMinColumnIndex = addColumnDetails("idealMin", "idealMin", objectSchemaInfo);
      this.workflowDescriptionColumnIndex = addColumnDetails("workflowDescription", "workflowDescription", objectSchemaInfo);
      this.repetitionColumnIndex = addColumnDetails("repetition", "repetition", objectSchemaInfo);
      this.typeColumnIndex = addColumnDetails("type", "type", objectSchemaInfo);
      this.mainMeasurementVariableColumnIndex = addColumnDetails("mainMeasurementVariable", "mainMeasurementVariable", objectSchemaInfo);
      this.legacySessionTypesColumnIndex = addColumnDetails("legacySessionTypes", "legacySessionTypes", objectSchemaInfo);
      this.imageNameColumnIndex = addColumnDetails("imageName", "imageName", objectSchemaInfo);
      this.unitOfMeasureColumnIndex = addColumnDetails("unitOfMeasure", "unitOfMeasure", objectSchemaInfo);
      this.shouldUseProbeColumnIndex = addColumnDetails("shouldUseProbe", "shouldUseProbe", objectSchemaInfo);
      this.workflowCategoryColumnIndex = addColumnDetails("workflowCategory", "workflowCategory", objectSchemaInfo);
      this.simultaneousSessionsAllowedColumnIndex = addColumnDetails("simultaneousSessionsAllowed", "simultaneousSessionsAllowed", objectSchemaInfo);
      this.shouldEnterAmountCookedColumnIndex = addColumnDetails("shouldEnterAmountCooked", "shouldEnterAmountCooked", objectSchemaInfo);
      this.shouldSpecifyItemNameColumnIndex = addColumnDetails("shouldSpecifyItemName", "shouldSpecifyItemName", objectSchemaInfo);
      this.automaticallyNavigateToActionsScreenColumnIndex = addColumnDetails("automaticallyNavigateToActionsScreen", "automaticallyNavigateToActionsScreen", objectSchemaInfo);
      this.shouldSpecifyPlatenColumnIndex = addColumnDetails("shouldSpecifyPlaten", "shouldSpecifyPlaten", objectSchemaInfo);
      this.itemLessColumnIndex = addColumnDetails("itemLess", "itemLess", objectSchemaInfo);
      this.reportTablesColumnIndex = addColumnDetails("reportTables", "reportTables", objectSchemaInfo);
      this.reportTableTypesColumnIndex = addColumnDetails("reportTableTypes", "reportTableTypes", objectSchemaInfo);
      this.reportTemplateColumnIndex = addColumnDetails("reportTemplate", "reportTemplate", objectSchemaInfo);
      this.reportedVariableTypesColumnIndex = addColumnDetails("reportedVariableTypes", "reportedVariableTypes", objectSchemaInfo);
      this.legacyRootActionNodeColumnIndex = addColumnDetails("legacyRootActionNode", "legacyRootActionNode", objectSchemaInfo);
      this.rootActionNodeColumnIndex = addColumnDetails("rootActionNode", "rootActionNode", objectSchemaInfo);
      this.actionNodesColumnIndex = addColumnDetails("actionNodes", "actionNodes", objectSchemaInfo);
    }

    /**
     * Overwrites every index in dst with the matching one in src, field by field. Both arguments
     * are cast to this class, so column info for another model throws ClassCastException. A column
     * added to the class without a line here would keep a stale index in dst.
     */
    @Override
    @SuppressWarnings("final")
    protected final void copy(ColumnInfo src, ColumnInfo dst) {
      final MeasurementProgramColumnInfo src1 = (MeasurementProgramColumnInfo) src;
      final MeasurementProgramColumnInfo dst1 = (MeasurementProgramColumnInfo) dst;
      dst1.uuidColumnIndex = src1.uuidColumnIndex;
      dst1.keyColumnIndex = src1.keyColumnIndex;
      dst1.storeIdColumnIndex = src1.storeIdColumnIndex;
      dst1.minColumnIndex = src1.minColumnIndex;
      dst1.maxColumnIndex = src1.maxColumnIndex;
      dst1.idealMaxColumnIndex = src1.idealMaxColumnIndex;
      dst1.idealMinColumnIndex = src1.idealMinColumnIndex;
      dst1.workflowDescriptionColumnIndex = src1.workflowDescriptionColumnIndex;
      dst1.repetitionColumnIndex = src1.repetitionColumnIndex;
      dst1.typeColumnIndex = src1.typeColumnIndex;
      dst1.mainMeasurementVariableColumnIndex = src1.mainMeasurementVariableColumnIndex;
      dst1.legacySessionTypesColumnIndex = src1.legacySessionTypesColumnIndex;
      dst1.imageNameColumnIndex = src1.imageNameColumnIndex;
      dst1.unitOfMeasureColumnIndex = src1.unitOfMeasureColumnIndex;
      dst1.shouldUseProbeColumnIndex = src1.shouldUseProbeColumnIndex;
      dst1.workflowCategoryColumnIndex = src1.workflowCategoryColumnIndex;
      dst1.simultaneousSessionsAllowedColumnIndex = src1.simultaneousSessionsAllowedColumnIndex;
      dst1.shouldEnterAmountCookedColumnIndex = src1.shouldEnterAmountCookedColumnIndex;
      dst1.shouldSpecifyItemNameColumnIndex = src1.shouldSpecifyItemNameColumnIndex;
      dst1.automaticallyNavigateToActionsScreenColumnIndex = src1.automaticallyNavigateToActionsScreenColumnIndex;
      dst1.shouldSpecifyPlatenColumnIndex = src1.shouldSpecifyPlatenColumnIndex;
      dst1.itemLessColumnIndex = src1.itemLessColumnIndex;
      dst1.reportTablesColumnIndex = src1.reportTablesColumnIndex;
      dst1.reportTableTypesColumnIndex = src1.reportTableTypesColumnIndex;
      dst1.reportTemplateColumnIndex = src1.reportTemplateColumnIndex;
      dst1.reportedVariableTypesColumnIndex = src1.reportedVariableTypesColumnIndex;
      dst1.legacyRootActionNodeColumnIndex = src1.legacyRootActionNodeColumnIndex;
      dst1.rootActionNodeColumnIndex = src1.rootActionNodeColumnIndex;
      dst1.actionNodesColumnIndex = src1.actionNodesColumnIndex;
    }
  }

  /**
   * Built once, when the class is initialised, to describe the table this proxy expects.
   * getExpectedObjectSchemaInfo hands out this same instance on every call.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
  /**
   * Set by realm$injectObjectContext from the thread-local context. Every accessor takes its
   * column index from here, so the field must be set before any getter or setter runs.
   */
  private MeasurementProgramColumnInfo columnInfo;
  /**
   * Stays null until realm$injectObjectContext runs. A non-null value is what turns a second
   * injection into a no-op.
   */
  private ProxyState<MeasurementProgram> proxyState;
  /**
   * Lazily built wrappers around the row's link-list columns. Once a wrapper is created, its
   * getter returns the same RealmList on every later call for this proxy.
   */
  private RealmList<SessionType> legacySessionTypesList;
  private RealmList<ReportTable> reportTablesList;
  /**
   * Wraps a value list of strings rather than links. It is cached the same way as the link lists
   * but built through getValueList.
   */
  private RealmList<String> reportedVariableTypesList;
  private RealmList<ActionNode> actionNodesList;

  /**
   * Package-private, so proxies are built only by code in this package, such as newInstance and
   * copyOrUpdate, which fill the thread-local context first. The body dereferences proxyState, so
   * realm$injectObjectContext must already have set it. The setters consult
   * proxyState.isUnderConstruction to pick a branch, and this call ends that phase for the new
   * proxy.
   */
  MeasurementProgramProxy() {
    proxyState.setConstructionFinished();
  }

  /**
   * Copies the Realm, row, column info, default-value flag and excluded field names out of
   * BaseRealm.objectContext into a new ProxyState. The early return keeps a proxy that already has
   * state from being rebound to whatever the context holds later. The context must have been set
   * on the same thread beforehand. The cast assumes the stored column info belongs to this model.
   */
  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (MeasurementProgramColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<MeasurementProgram>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  /**
   * Every getter calls checkIfValid first, so a read from a closed Realm or from the wrong thread
   * fails there, before the row is touched. A null uuid is possible because the primary-key column
   * is not marked required.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$uuid() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uuidColumnIndex);
  }

  /**
   * While the proxy is under construction, a uuid write is ignored rather than stored. Rows reach
   * this proxy already keyed, by createRowWithPrimaryKey or by OsObjectBuilder with the uuid
   * added. After construction every call throws, even one with the current value. checkIfValid
   * runs first, so a closed Realm reports that error instead.
   */
  @Override
  @SuppressWarnings("cast")
  public void realmSet$uuid(String value) {
    if (proxyState.isUnderConstruction()) {
      // The primary key is only written when the object is created.
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    throw new RealmException("Primary key field 'uuid' cannot be changed after object was created.");
  }

  /**
   * Nullable string column. A stored null comes back as a Java null.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$key() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.keyColumnIndex);
  }

  /**
   * Has two paths. During construction, the value is written through the table by object key, and
   * only when the context accepts default values. Afterwards, checkIfValid guards a plain row
   * write. In both paths null goes through setNull, because the column is nullable.
   */
  @Override
  public void realmSet$key(String value) {
    if (proxyState.isUnderConstruction()) {
      // newInstance and copyOrUpdate pass false for this flag. Any setter called while those
      // proxies are being built therefore leaves the existing row as it already is.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // Null is written with setNull instead of being passed on to setString.
      if (value == null) {
        row.getTable().setNull(columnInfo.keyColumnIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.keyColumnIndex, row.getObjectKey(), value, true);
      }
      return;
    }
    // Outside construction, the Realm must be open and on its own thread, which checkIfValid
    // checks. The row write itself also needs an active write transaction.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.keyColumnIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.keyColumnIndex, value);
    }
  }

  /**
   * The column holds a long, and the cast keeps only its low 32 bits, so a stored 4294967297 would
   * read back as 1. Values written by realmSet$storeId come from an int, so they round-trip
   * unchanged.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$storeId() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.storeIdColumnIndex);
  }

  /**
   * Same two-path shape as realmSet$key, but with no null branch, because an int cannot be null
   * and the schema marks this column required.
   */
  @Override
  public void realmSet$storeId(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.storeIdColumnIndex, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.storeIdColumnIndex, value);
  }

  /**
   * min, max, idealMax and idealMin are four independent float columns. No getter or setter here
   * compares them, so a min above max is stored and read back as given.
   */
  @Override
  @SuppressWarnings("cast")
  public float realmGet$min() {
    proxyState.getRealm$realm().checkIfValid();
    return (float) proxyState.getRow$realm().getFloat(columnInfo.minColumnIndex);
  }

  /**
   * Float setter with the usual construction and checked-write paths. NaN and infinities pass
   * straight into the column, since nothing here filters them.
   */
  @Override
  public void realmSet$min(float value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setFloat(columnInfo.minColumnIndex, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setFloat(columnInfo.minColumnIndex, value);
  }

  /**
   * Reads the upper bound from its own float column. It has no null case, because the column is
   * required.
   */
  @Override
  @SuppressWarnings("cast")
  public float realmGet$max() {
    proxyState.getRealm$realm().checkIfValid();
    return (float) proxyState.getRow$realm().getFloat(columnInfo.maxColumnIndex);
  }

  /**
   * Writes only the max column. min is not consulted, so the order of calls to the two setters
   * does not matter.
   */
  @Override
  public void realmSet$max(float value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setFloat(columnInfo.maxColumnIndex, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setFloat(columnInfo.maxColumnIndex, value);
  }

  /**
   * Required float column, read like min and max through the row with no null handling.
   */
  @Override
  @SuppressWarnings("cast")
  public float realmGet$idealMax() {
    proxyState.getRealm$realm().checkIfValid();
    return (float) proxyState.getRow$realm().getFloat(columnInfo.idealMaxColumnIndex);
  }

  /**
   * Same float setter shape as realmSet$min, applied to idealMax. The value is not checked against
   * max or idealMin.
   */
  @Override
  public void realmSet$idealMax(float value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setFloat(columnInfo.idealMaxColumnIndex, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setFloat(columnInfo.idealMaxColumnIndex, value);
  }

  /**
   * Reads idealMin from its own float column. Its relation to idealMax is not checked on read
   * either.
   */
  @Override
  @SuppressWarnings("cast")
  public float realmGet$idealMin() {
    proxyState.getRealm$realm().checkIfValid();
    return (float) proxyState.getRow$realm().getFloat(columnInfo.idealMinColumnIndex);
  }

  /**
   * Float setter for idealMin. During construction it writes only when defaults are accepted, and
   * afterwards it writes through the row after a validity check.
   */
  @Override
  public void realmSet$idealMin(float value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setFloat(columnInfo.idealMinColumnIndex, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setFloat(columnInfo.idealMinColumnIndex, value);
  }

  /**
   * Nullable string. A stored null is returned as Java null, which toString prints as the text
   * null.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$workflowDescription() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.workflowDescriptionColumnIndex);
  }

  /**
   * Same nullable-string setter shape as realmSet$key, aimed at the workflowDescription column.
   */
  @Override
  public void realmSet$workflowDescription(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.workflowDescriptionColumnIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.workflowDescriptionColumnIndex, row.getObjectKey(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.workflowDescriptionColumnIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.workflowDescriptionColumnIndex, value);
    }
  }

  /**
   * Nullable string column read by index. There is no parsing or validation of its content.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$repetition() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.repetitionColumnIndex);
  }

  /**
   * Nullable-string setter for repetition. null clears the column rather than storing an empty
   * string.
   */
  @Override
  public void realmSet$repetition(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.repetitionColumnIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.repetitionColumnIndex, row.getObjectKey(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.repetitionColumnIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.repetitionColumnIndex, value);
    }
  }

  /**
   * Nullable string column named type. Its content is returned exactly as stored.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$type() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.typeColumnIndex);
  }

  /**
   * Nullable-string setter for type. It follows the same construction and checked-write branches
   * as the other string setters.
   */
  @Override
  public void realmSet$type(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.typeColumnIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.typeColumnIndex, row.getObjectKey(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.typeColumnIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.typeColumnIndex, value);
    }
  }

  /**
   * Nullable string column read by index, with no lookup against other columns.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$mainMeasurementVariable() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mainMeasurementVariableColumnIndex);
  }

  /**
   * Nullable-string setter for mainMeasurementVariable. A null value goes through setNull on both
   * paths.
   */
  @Override
  public void realmSet$mainMeasurementVariable(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.mainMeasurementVariableColumnIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.mainMeasurementVariableColumnIndex, row.getObjectKey(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.mainMeasurementVariableColumnIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.mainMeasurementVariableColumnIndex, value);
    }
  }

  /**
   * Builds the managed RealmList on the first call, from the row's link list, and keeps it in
   * legacySessionTypesList, so later calls return the same wrapper. The list is backed by the row,
   * so edits made through it change the stored links directly.
   */
  @Override
  @SuppressWarnings("cast")
  public RealmList<SessionType> realmGet$legacySessionTypes() {
    proxyState.getRealm$realm().checkIfValid();
    if (legacySessionTypesList != null) {
      return legacySessionTypesList;
    } else {
      OsList osList = proxyState.getRow$realm().getModelList(columnInfo.legacySessionTypesColumnIndex);
      legacySessionTypesList = new RealmList<SessionType>(SessionType.class, osList, proxyState.getRealm$realm());
      return legacySessionTypesList;
    }
  }

  /**
   * Replaces the row's SessionType links with the given list. During construction, excluded fields
   * are skipped, and an unmanaged list is first rebuilt so that each unmanaged element is copied
   * into this Realm. After that point, every element is passed to checkValidObject before its row
   * key is taken, so the linking loops below expect managed objects of this Realm.
   */
  @Override
  public void realmSet$legacySessionTypes(RealmList<SessionType> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // A field named in the excluded set keeps whatever the row already holds while the proxy is
      // being built.
      if (proxyState.getExcludeFields$realm().contains("legacySessionTypes")) {
        return;
      }
      // Only an unmanaged list is rebuilt. A managed list is used as it is.
      if (value != null && !value.isManaged()) {
        // The cast assumes the proxy lives in a Realm rather than another BaseRealm type, because
        // copyToRealmOrUpdate is called on Realm.
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<SessionType> original = value;
        value = new RealmList<SessionType>();
        for (SessionType item : original) {
          // Null items and items that are already managed are kept as they are. Only unmanaged
          // items are copied in with copyToRealmOrUpdate.
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealmOrUpdate(item));
          }
        }
      }
    }

    // The construction path falls through to here as well, once its list holds managed objects, so
    // both paths share the link writing below.
    proxyState.getRealm$realm().checkIfValid();
    OsList links = proxyState.getRow$realm().getModelList(columnInfo.legacySessionTypesColumnIndex);
    // Example: with three stored links and a three-item list, each index is rewritten by setRow.
    // With a two-item list the sizes differ, so the list is cleared and two rows are appended. A
    // null value never takes this branch.
    if (value != null && value.size() == links.size()) {
      // Equal lengths: overwrite each element in place instead of clearing the list.
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        // A link stores only the target's row key, read through that object's proxy state, which
        // is why each element must be a proxy.
        links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
      }
    } else {
      // Clearing happens before the null check, so passing null empties the stored list rather
      // than leaving it untouched.
      links.removeAll();
      if (value == null) {
        return;
      }
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
      }
    }
  }

  /**
   * Nullable string column read by index, with no processing of its value.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$imageName() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.imageNameColumnIndex);
  }

  /**
   * Nullable-string setter for imageName, with the same two paths and null handling as
   * realmSet$key.
   */
  @Override
  public void realmSet$imageName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.imageNameColumnIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.imageNameColumnIndex, row.getObjectKey(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.imageNameColumnIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.imageNameColumnIndex, value);
    }
  }

  /**
   * Nullable string column. The text is returned exactly as stored, with no conversion.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$unitOfMeasure() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.unitOfMeasureColumnIndex);
  }

  /**
   * Nullable-string setter for unitOfMeasure. null clears the column on both paths.
   */
  @Override
  public void realmSet$unitOfMeasure(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.unitOfMeasureColumnIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.unitOfMeasureColumnIndex, row.getObjectKey(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.unitOfMeasureColumnIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.unitOfMeasureColumnIndex, value);
    }
  }

  /**
   * Required boolean column. The six flag fields share this getter and setter shape, with no null
   * case.
   */
  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$shouldUseProbe() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.shouldUseProbeColumnIndex);
  }

  /**
   * Boolean setter. During construction it writes through the table by object key, and afterwards
   * through the row after checkIfValid.
   */
  @Override
  public void realmSet$shouldUseProbe(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.shouldUseProbeColumnIndex, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.shouldUseProbeColumnIndex, value);
  }

  /**
   * Nullable string column read by index.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$workflowCategory() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.workflowCategoryColumnIndex);
  }

  /**
   * Nullable-string setter for workflowCategory. A null value takes setNull rather than setString.
   */
  @Override
  public void realmSet$workflowCategory(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.workflowCategoryColumnIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.workflowCategoryColumnIndex, row.getObjectKey(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.workflowCategoryColumnIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.workflowCategoryColumnIndex, value);
    }
  }

  /**
   * Required boolean read from its own column. It is not combined with the other flags here.
   */
  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$simultaneousSessionsAllowed() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.simultaneousSessionsAllowedColumnIndex);
  }

  /**
   * Boolean setter with the usual construction gate on accepted default values.
   */
  @Override
  public void realmSet$simultaneousSessionsAllowed(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.simultaneousSessionsAllowedColumnIndex, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.simultaneousSessionsAllowedColumnIndex, value);
  }

  /**
   * Required boolean column, read with no null case.
   */
  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$shouldEnterAmountCooked() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.shouldEnterAmountCookedColumnIndex);
  }

  /**
   * Boolean setter. Outside construction it needs a valid Realm before the row write.
   */
  @Override
  public void realmSet$shouldEnterAmountCooked(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.shouldEnterAmountCookedColumnIndex, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.shouldEnterAmountCookedColumnIndex, value);
  }

  /**
   * Required boolean column read by index.
   */
  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$shouldSpecifyItemName() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.shouldSpecifyItemNameColumnIndex);
  }

  /**
   * Boolean setter for shouldSpecifyItemName, with the same two write paths as the other flags.
   */
  @Override
  public void realmSet$shouldSpecifyItemName(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.shouldSpecifyItemNameColumnIndex, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.shouldSpecifyItemNameColumnIndex, value);
  }

  /**
   * Required boolean read from its own column. Nothing in this class acts on its value.
   */
  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$automaticallyNavigateToActionsScreen() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.automaticallyNavigateToActionsScreenColumnIndex);
  }

  /**
   * Boolean setter. A construction-time write is skipped when default values are refused.
   */
  @Override
  public void realmSet$automaticallyNavigateToActionsScreen(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.automaticallyNavigateToActionsScreenColumnIndex, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.automaticallyNavigateToActionsScreenColumnIndex, value);
  }

  /**
   * Required boolean column, read with no null case.
   */
  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$shouldSpecifyPlaten() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.shouldSpecifyPlatenColumnIndex);
  }

  /**
   * Boolean setter for shouldSpecifyPlaten, following the construction and checked-write paths.
   */
  @Override
  public void realmSet$shouldSpecifyPlaten(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.shouldSpecifyPlatenColumnIndex, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.shouldSpecifyPlatenColumnIndex, value);
  }

  /**
   * Required boolean column read by index.
   */
  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$itemLess() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.itemLessColumnIndex);
  }

  /**
   * Boolean setter for itemLess. No other field is changed alongside it.
   */
  @Override
  public void realmSet$itemLess(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.itemLessColumnIndex, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.itemLessColumnIndex, value);
  }

  /**
   * Same lazy, cached wrapper as realmGet$legacySessionTypes, built over the ReportTable link
   * column.
   */
  @Override
  @SuppressWarnings("cast")
  public RealmList<ReportTable> realmGet$reportTables() {
    proxyState.getRealm$realm().checkIfValid();
    if (reportTablesList != null) {
      return reportTablesList;
    } else {
      OsList osList = proxyState.getRow$realm().getModelList(columnInfo.reportTablesColumnIndex);
      reportTablesList = new RealmList<ReportTable>(ReportTable.class, osList, proxyState.getRealm$realm());
      return reportTablesList;
    }
  }

  /**
   * Mirrors realmSet$legacySessionTypes for ReportTable links. During construction it checks the
   * excluded-field name reportTables, and unmanaged tables are copied in before linking.
   */
  @Override
  public void realmSet$reportTables(RealmList<ReportTable> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // An excluded reportTables field is left as the row holds it, and none of its items are
      // copied into the Realm.
      if (proxyState.getExcludeFields$realm().contains("reportTables")) {
        return;
      }
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<ReportTable> original = value;
        value = new RealmList<ReportTable>();
        for (ReportTable item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealmOrUpdate(item));
          }
        }
      }
    }

    proxyState.getRealm$realm().checkIfValid();
    OsList links = proxyState.getRow$realm().getModelList(columnInfo.reportTablesColumnIndex);
    // Example: two stored tables and a new list of two give two setRow calls, at indices 0 and 1.
    // A list of five clears the two and appends five.
    if (value != null && value.size() == links.size()) {
      // Equal lengths: overwrite each element in place instead of clearing the list.
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
      }
    } else {
      // Clearing runs before the null check, so null leaves the row with no ReportTable links.
      links.removeAll();
      if (value == null) {
        return;
      }
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
      }
    }
  }

  /**
   * Held as a single nullable string, separate from the reportTables link list. Neither is derived
   * from the other here.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$reportTableTypes() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.reportTableTypesColumnIndex);
  }

  /**
   * Nullable-string setter for reportTableTypes, with the same shape as realmSet$key.
   */
  @Override
  public void realmSet$reportTableTypes(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.reportTableTypesColumnIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.reportTableTypesColumnIndex, row.getObjectKey(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.reportTableTypesColumnIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.reportTableTypesColumnIndex, value);
    }
  }

  /**
   * Nullable string column read by index.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$reportTemplate() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.reportTemplateColumnIndex);
  }

  /**
   * Nullable-string setter for reportTemplate. null goes through setNull on both paths.
   */
  @Override
  public void realmSet$reportTemplate(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.reportTemplateColumnIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.reportTemplateColumnIndex, row.getObjectKey(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.reportTemplateColumnIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.reportTemplateColumnIndex, value);
    }
  }

  /**
   * A value list rather than a link list. getValueList with STRING_LIST reads the stored strings,
   * and the wrapper is cached in reportedVariableTypesList like the link lists.
   */
  @Override
  @SuppressWarnings("cast")
  public RealmList<String> realmGet$reportedVariableTypes() {
    proxyState.getRealm$realm().checkIfValid();
    if (reportedVariableTypesList != null) {
      return reportedVariableTypesList;
    } else {
      OsList osList = proxyState.getRow$realm().getValueList(columnInfo.reportedVariableTypesColumnIndex, RealmFieldType.STRING_LIST);
      reportedVariableTypesList = new RealmList<String>(String.class, osList, proxyState.getRealm$realm());
      return reportedVariableTypesList;
    }
  }

  /**
   * Unlike the link-list setters, this one has no equal-size path. The stored strings are cleared
   * and re-added in order, with nulls written through addNull because the element type is not
   * required. Nothing is copied into the Realm during construction, because strings need no
   * management. A null value leaves the list empty.
   */
  @Override
  public void realmSet$reportedVariableTypes(RealmList<String> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // An excluded reportedVariableTypes field keeps the row's current strings while the proxy is
      // built.
      if (proxyState.getExcludeFields$realm().contains("reportedVariableTypes")) {
        return;
      }
    }

    proxyState.getRealm$realm().checkIfValid();
    OsList links = proxyState.getRow$realm().getValueList(columnInfo.reportedVariableTypesColumnIndex, RealmFieldType.STRING_LIST);
    // Everything is removed first, so the result holds exactly the given strings in the given
    // order.
    links.removeAll();
    if (value == null) {
      return;
    }
    for (String linkedObject : value) {
      if (linkedObject == null) {
        links.addNull();
      } else {
        links.addString(linkedObject);
      }
    }
  }

  /**
   * Returns null for an empty link. Otherwise it asks the Realm for an ActionNode by the stored
   * object key, so the result is a managed object for the linked row.
   */
  @Override
  @SuppressWarnings("cast")
  public ActionNode realmGet$legacyRootActionNode() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNullLink(columnInfo.legacyRootActionNodeColumnIndex)) {
      return null;
    }
    // false and an empty list mean the returned object refuses default values and excludes no
    // fields, matching the arguments that newInstance uses.
    return proxyState.getRealm$realm().get(ActionNode.class, proxyState.getRow$realm().getLink(columnInfo.legacyRootActionNodeColumnIndex), false, Collections.<String>emptyList());
  }

  /**
   * Points the single link at value, or clears it for null. During construction, an unmanaged node
   * is first copied in with copyToRealmOrUpdate and the link is written through the table by
   * object key. Afterwards no copy is made, and the node passes through checkValidObject before
   * its key is written.
   */
  @Override
  public void realmSet$legacyRootActionNode(ActionNode value) {
    // The cast to Realm runs on both paths, even though only the construction branch uses realm.
    final Realm realm = (Realm) proxyState.getRealm$realm();
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("legacyRootActionNode")) {
        return;
      }
      // An unmanaged node is replaced by its managed copy, so the key written below belongs to a
      // row in this Realm.
      if (value != null && !RealmObject.isManaged(value)) {
        value = realm.copyToRealmOrUpdate(value);
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.nullifyLink(columnInfo.legacyRootActionNodeColumnIndex);
      } else {
        // The validity check comes after the optional copy, so it inspects the managed node.
        proxyState.checkValidObject(value);
        row.getTable().setLink(columnInfo.legacyRootActionNodeColumnIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.legacyRootActionNodeColumnIndex);
    } else {
      proxyState.checkValidObject(value);
      proxyState.getRow$realm().setLink(columnInfo.legacyRootActionNodeColumnIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }
  }

  /**
   * Same rules as realmGet$legacyRootActionNode, applied to its own column. Nothing here stops the
   * two links from pointing at the same ActionNode.
   */
  @Override
  @SuppressWarnings("cast")
  public ActionNode realmGet$rootActionNode() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNullLink(columnInfo.rootActionNodeColumnIndex)) {
      return null;
    }
    return proxyState.getRealm$realm().get(ActionNode.class, proxyState.getRow$realm().getLink(columnInfo.rootActionNodeColumnIndex), false, Collections.<String>emptyList());
  }

  /**
   * Same logic as realmSet$legacyRootActionNode, writing the rootActionNode column instead. The
   * excluded-field name checked is rootActionNode.
   */
  @Override
  public void realmSet$rootActionNode(ActionNode value) {
    final Realm realm = (Realm) proxyState.getRealm$realm();
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("rootActionNode")) {
        return;
      }
      // During construction, an unmanaged node is copied into this Realm before linking. Outside
      // construction no copy step exists.
      if (value != null && !RealmObject.isManaged(value)) {
        value = realm.copyToRealmOrUpdate(value);
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.nullifyLink(columnInfo.rootActionNodeColumnIndex);
      } else {
        proxyState.checkValidObject(value);
        row.getTable().setLink(columnInfo.rootActionNodeColumnIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.rootActionNodeColumnIndex);
    } else {
      proxyState.checkValidObject(value);
      proxyState.getRow$realm().setLink(columnInfo.rootActionNodeColumnIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }
  }

  /**
   * Lazily builds and caches a RealmList over the ActionNode link column, in the same way as the
   * other link lists.
   */
  @Override
  @SuppressWarnings("cast")
  public RealmList<ActionNode> realmGet$actionNodes() {
    proxyState.getRealm$realm().checkIfValid();
    if (actionNodesList != null) {
      return actionNodesList;
    } else {
      OsList osList = proxyState.getRow$realm().getModelList(columnInfo.actionNodesColumnIndex);
      actionNodesList = new RealmList<ActionNode>(ActionNode.class, osList, proxyState.getRealm$realm());
      return actionNodesList;
    }
  }

  /**
   * Mirrors the other link-list setters for ActionNode links. Under construction it skips the
   * excluded name actionNodes and copies unmanaged nodes in.
   */
  @Override
  public void realmSet$actionNodes(RealmList<ActionNode> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("actionNodes")) {
        return;
      }
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<ActionNode> original = value;
        value = new RealmList<ActionNode>();
        for (ActionNode item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealmOrUpdate(item));
          }
        }
      }
    }

    proxyState.getRealm$realm().checkIfValid();
    OsList links = proxyState.getRow$realm().getModelList(columnInfo.actionNodesColumnIndex);
    // Example: four stored nodes and a list of four give four setRow calls. A list of zero differs
    // in size, so removeAll leaves the column empty.
    if (value != null && value.size() == links.size()) {
      // Equal lengths: overwrite each element in place instead of clearing the list.
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
      }
    } else {
      // Clearing runs before the null check, so null removes every ActionNode link.
      links.removeAll();
      if (value == null) {
        return;
      }
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
      }
    }
  }

  /**
   * Exposes the row and the Realm, so that other proxies can read this object's key when linking
   * to it and the static methods can tell which Realm it belongs to. It returns null before
   * injection.
   */
  @Override
  @SuppressWarnings("cast")
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Declares the table this proxy expects: 29 persisted properties, in the same order as the
   * column info fields. For addPersistedProperty the three flags are primary key, indexed and
   * required. So uuid is the key and may be null, the string columns are optional, and the int,
   * float and boolean columns are required. Link properties name their target class.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // 29 and 0 size the builder for persisted and computed properties. Keep the first number in
    // step with the addPersisted calls below.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "MeasurementProgram", false, 29, 0);
    builder.addPersistedProperty("", "uuid", RealmFieldType.STRING, true, false, false);
    builder.addPersistedProperty("", "key", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "storeId", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("", "min", RealmFieldType.FLOAT, false, false, true);
    builder.addPersistedProperty("", "max", RealmFieldType.FLOAT, false, false, true);
    builder.addPersistedProperty("", "idealMax", RealmFieldType.FLOAT, false, false, true);
    builder.addPersistedProperty("", "idealMin", RealmFieldType.FLOAT, false, false, true);
    builder.addPersistedProperty("", "workflowDescription", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "repetition", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "type", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "mainMeasurementVariable", RealmFieldType.STRING, false, false, false);
    // Link-list properties carry the target class name. The lists here point at SessionType,
    // ReportTable and ActionNode tables.
    builder.addPersistedLinkProperty("", "legacySessionTypes", RealmFieldType.LIST, "SessionType");
    builder.addPersistedProperty("", "imageName", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "unitOfMeasure", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "shouldUseProbe", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("", "workflowCategory", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "simultaneousSessionsAllowed", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("", "shouldEnterAmountCooked", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("", "shouldSpecifyItemName", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("", "automaticallyNavigateToActionsScreen", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("", "shouldSpecifyPlaten", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("", "itemLess", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedLinkProperty("", "reportTables", RealmFieldType.LIST, "ReportTable");
    builder.addPersistedProperty("", "reportTableTypes", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "reportTemplate", RealmFieldType.STRING, false, false, false);
    // The trailing false marks the string elements as not required, which is why the setters and
    // insert paths can add null entries.
    builder.addPersistedValueListProperty("", "reportedVariableTypes", RealmFieldType.STRING_LIST, false);
    builder.addPersistedLinkProperty("", "legacyRootActionNode", RealmFieldType.OBJECT, "ActionNode");
    builder.addPersistedLinkProperty("", "rootActionNode", RealmFieldType.OBJECT, "ActionNode");
    builder.addPersistedLinkProperty("", "actionNodes", RealmFieldType.LIST, "ActionNode");
    return builder.build();
  }

  /**
   * Returns the shared description built at class initialisation rather than building a new one.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Each call resolves the indices afresh from the given schema, instead of reusing an earlier
   * MeasurementProgramColumnInfo.
   */
  public static MeasurementProgramColumnInfo createColumnInfo(
      OsSchemaInfo schemaInfo) {
    return new MeasurementProgramColumnInfo(schemaInfo);
  }

  /**
   * Wraps an existing row in a proxy. The thread-local context is filled with the Realm, the row
   * and this class's column info, the constructor picks them up through realm$injectObjectContext,
   * and the context is cleared afterwards. Default values are refused and no fields are excluded,
   * so construction cannot write to the row.
   */
  static MeasurementProgramProxy newInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    context.set(realm, row, realm.getSchema().getColumnInfo(MeasurementProgram.class), false, Collections.<String> emptyList());
    MeasurementProgramProxy newObj = new MeasurementProgramProxy();
    // Clearing keeps the next proxy built on this thread from picking up this row.
    context.clear();
    return newObj;
  }

  /**
   * Brings a MeasurementProgram into realm. Steps, in order: reject a live object from a Realm on
   * another thread; return unchanged an object already managed at the same path; return a proxy
   * already made for this object in the current pass; then, when update is set, look for a row
   * with the same uuid. A match becomes a proxy handed to update. No match, or update false, goes
   * to copy.
   */
  public static MeasurementProgram copyOrUpdate(Realm realm, MeasurementProgramColumnInfo columnInfo,
      MeasurementProgram object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Frozen objects are exempt from this thread check, and also from the same-path shortcut
    // below. Only a live managed object is tested against the current thread.
    if (object instanceof RealmObjectProxy
        && !RealmObject.isFrozen(object)
        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
      throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
          " threads cannot be copied into this Realm instance.");
    }
    // Same path means the same Realm file, so the object is returned as it is and none of its
    // fields are read again.
    if (object instanceof RealmObjectProxy
        && !RealmObject.isFrozen(object)
        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return object;
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The cache maps source objects to proxies made earlier in the same call tree, so a graph that
    // reaches this object twice gets one row.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (MeasurementProgram) cachedRealmObject;
    }

    MeasurementProgram realmObject = null;
    // canUpdate starts from the caller's flag and is turned off when no row with this uuid exists.
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(MeasurementProgram.class);
      long pkColumnIndex = columnInfo.uuidColumnIndex;
      String value = object.realmGet$uuid();

      long objKey = Table.NO_MATCH;

      // uuid is nullable, so a null key is searched with findFirstNull and a non-null key with
      // findFirstString.
      if (value == null) {
        objKey = table.findFirstNull(pkColumnIndex);
      } else {
        objKey = table.findFirstString(pkColumnIndex, value);
      }

      if (objKey != Table.NO_MATCH) {
        try {
          // The context is set for this one construction only, and cleared in finally even if the
          // constructor throws, so a failure leaves no row bound to the thread.
          objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String> emptyList());
          realmObject = new MeasurementProgramProxy();
          // Caching before update runs lets a nested object that refers back to this program
          // resolve to this proxy instead of recursing into it again.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.clear();
        }
      } else {
        // With no existing row, the call continues as a plain copy. The original update flag is
        // still passed to copy for use on related objects.
        canUpdate = false;
      }
    }

    // Only the update branch reuses an existing row. Every other case creates a new row in copy.
    if (canUpdate) {
      return update(realm, columnInfo, realmObject, object, cache, flags);
    } else {
      return copy(realm, columnInfo, object, update, cache, flags);
    }
  }

  /**
   * Rewrites an existing row from newObject through OsObjectBuilder. Every column is supplied from
   * newObject, so the stored row ends up with exactly the source's values, nulls included. A null
   * list is sent as an empty list, which clears those links. Related SessionType, ReportTable and
   * ActionNode objects come from the cache or from copyOrUpdate with update forced to true,
   * whatever flag the caller used.
   */
  static MeasurementProgram update(Realm realm, MeasurementProgramColumnInfo columnInfo,
      MeasurementProgram realmObject, MeasurementProgram newObject, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    Table table = realm.getTable(MeasurementProgram.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    builder.addString(columnInfo.uuidColumnIndex, newObject.realmGet$uuid());
    builder.addString(columnInfo.keyColumnIndex, newObject.realmGet$key());
    builder.addInteger(columnInfo.storeIdColumnIndex, newObject.realmGet$storeId());
    builder.addFloat(columnInfo.minColumnIndex, newObject.realmGet$min());
    builder.addFloat(columnInfo.maxColumnIndex, newObject.realmGet$max());
    builder.addFloat(columnInfo.idealMaxColumnIndex, newObject.realmGet$idealMax());
    builder.addFloat(columnInfo.idealMinColumnIndex, newObject.realmGet$idealMin());
    builder.addString(columnInfo.workflowDescriptionColumnIndex, newObject.realmGet$workflowDescription());
    builder.addString(columnInfo.repetitionColumnIndex, newObject.realmGet$repetition());
    builder.addString(columnInfo.typeColumnIndex, newObject.realmGet$type());
    builder.addString(columnInfo.mainMeasurementVariableColumnIndex, newObject.realmGet$mainMeasurementVariable());

    // Each related item is first looked up in the cache, so an item handled earlier in this pass
    // links to the same managed object instead of being copied again.
    RealmList<SessionType> legacySessionTypesList = newObject.realmGet$legacySessionTypes();
    if (legacySessionTypesList != null) {
      RealmList<SessionType> legacySessionTypesManagedCopy = new RealmList<SessionType>();
      for (int i = 0; i < legacySessionTypesList.size(); i++) {
        SessionType legacySessionTypesItem = legacySessionTypesList.get(i);
        SessionType cacheLegacySessionTypes = (SessionType) cache.get(legacySessionTypesItem);
        if (cacheLegacySessionTypes != null) {
          legacySessionTypesManagedCopy.add(cacheLegacySessionTypes);
        } else {
          legacySessionTypesManagedCopy.add(SessionTypeRealmProxy.copyOrUpdate(realm, (SessionTypeRealmProxy.SessionTypeColumnInfo) realm.getSchema().getColumnInfo(SessionType.class), legacySessionTypesItem, true, cache, flags));
        }
      }
      builder.addObjectList(columnInfo.legacySessionTypesColumnIndex, legacySessionTypesManagedCopy);
    } else {
      // A null source list still writes a column, as an empty list, so the update removes any
      // links the row had.
      builder.addObjectList(columnInfo.legacySessionTypesColumnIndex, new RealmList<SessionType>());
    }

    builder.addString(columnInfo.imageNameColumnIndex, newObject.realmGet$imageName());
    builder.addString(columnInfo.unitOfMeasureColumnIndex, newObject.realmGet$unitOfMeasure());
    builder.addBoolean(columnInfo.shouldUseProbeColumnIndex, newObject.realmGet$shouldUseProbe());
    builder.addString(columnInfo.workflowCategoryColumnIndex, newObject.realmGet$workflowCategory());
    builder.addBoolean(columnInfo.simultaneousSessionsAllowedColumnIndex, newObject.realmGet$simultaneousSessionsAllowed());
    builder.addBoolean(columnInfo.shouldEnterAmountCookedColumnIndex, newObject.realmGet$shouldEnterAmountCooked());
    builder.addBoolean(columnInfo.shouldSpecifyItemNameColumnIndex, newObject.realmGet$shouldSpecifyItemName());
    builder.addBoolean(columnInfo.automaticallyNavigateToActionsScreenColumnIndex, newObject.realmGet$automaticallyNavigateToActionsScreen());
    builder.addBoolean(columnInfo.shouldSpecifyPlatenColumnIndex, newObject.realmGet$shouldSpecifyPlaten());
    builder.addBoolean(columnInfo.itemLessColumnIndex, newObject.realmGet$itemLess());

    RealmList<ReportTable> reportTablesList = newObject.realmGet$reportTables();
    if (reportTablesList != null) {
      RealmList<ReportTable> reportTablesManagedCopy = new RealmList<ReportTable>();
      for (int i = 0; i < reportTablesList.size(); i++) {
        ReportTable reportTablesItem = reportTablesList.get(i);
        ReportTable cacheReportTables = (ReportTable) cache.get(reportTablesItem);
        if (cacheReportTables != null) {
          reportTablesManagedCopy.add(cacheReportTables);
        } else {
          reportTablesManagedCopy.add(ReportTableRealmProxy.copyOrUpdate(realm, (ReportTableRealmProxy.ReportTableColumnInfo) realm.getSchema().getColumnInfo(ReportTable.class), reportTablesItem, true, cache, flags));
        }
      }
      builder.addObjectList(columnInfo.reportTablesColumnIndex, reportTablesManagedCopy);
    } else {
      builder.addObjectList(columnInfo.reportTablesColumnIndex, new RealmList<ReportTable>());
    }

    builder.addString(columnInfo.reportTableTypesColumnIndex, newObject.realmGet$reportTableTypes());
    builder.addString(columnInfo.reportTemplateColumnIndex, newObject.realmGet$reportTemplate());
    builder.addStringList(columnInfo.reportedVariableTypesColumnIndex, newObject.realmGet$reportedVariableTypes());

    ActionNode legacyRootActionNodeObj = newObject.realmGet$legacyRootActionNode();
    // A null link is written as null, so updating from a source with no legacy root node clears
    // the stored one.
    if (legacyRootActionNodeObj == null) {
      builder.addNull(columnInfo.legacyRootActionNodeColumnIndex);
    } else {
      ActionNode cachelegacyRootActionNode = (ActionNode) cache.get(legacyRootActionNodeObj);
      if (cachelegacyRootActionNode != null) {
        builder.addObject(columnInfo.legacyRootActionNodeColumnIndex, cachelegacyRootActionNode);
      } else {
        builder.addObject(columnInfo.legacyRootActionNodeColumnIndex, ActionNodeRealmProxy.copyOrUpdate(realm, (ActionNodeRealmProxy.ActionNodeColumnInfo) realm.getSchema().getColumnInfo(ActionNode.class), legacyRootActionNodeObj, true, cache, flags));
      }
    }

    ActionNode rootActionNodeObj = newObject.realmGet$rootActionNode();
    if (rootActionNodeObj == null) {
      builder.addNull(columnInfo.rootActionNodeColumnIndex);
    } else {
      ActionNode cacherootActionNode = (ActionNode) cache.get(rootActionNodeObj);
      if (cacherootActionNode != null) {
        builder.addObject(columnInfo.rootActionNodeColumnIndex, cacherootActionNode);
      } else {
        builder.addObject(columnInfo.rootActionNodeColumnIndex, ActionNodeRealmProxy.copyOrUpdate(realm, (ActionNodeRealmProxy.ActionNodeColumnInfo) realm.getSchema().getColumnInfo(ActionNode.class), rootActionNodeObj, true, cache, flags));
      }
    }

    RealmList<ActionNode> actionNodesList = newObject.realmGet$actionNodes();
    if (actionNodesList != null) {
      RealmList<ActionNode> actionNodesManagedCopy = new RealmList<ActionNode>();
      for (int i = 0; i < actionNodesList.size(); i++) {
        ActionNode actionNodesItem = actionNodesList.get(i);
        ActionNode cacheActionNodes = (ActionNode) cache.get(actionNodesItem);
        if (cacheActionNodes != null) {
          actionNodesManagedCopy.add(cacheActionNodes);
        } else {
          actionNodesManagedCopy.add(ActionNodeRealmProxy.copyOrUpdate(realm, (ActionNodeRealmProxy.ActionNodeColumnInfo) realm.getSchema().getColumnInfo(ActionNode.class), actionNodesItem, true, cache, flags));
        }
      }
      builder.addObjectList(columnInfo.actionNodesColumnIndex, actionNodesManagedCopy);
    } else {
      builder.addObjectList(columnInfo.actionNodesColumnIndex, new RealmList<ActionNode>());
    }

    // Applies all the values gathered above to the matched row in this single call.
    builder.updateExistingTopLevelObject();
    // Returns the proxy made in copyOrUpdate, which already points at the updated row. newObject
    // itself stays unmanaged.
    return realmObject;
  }

  /**
   * Creates a new row for newObject and returns its proxy. Plain columns go into OsObjectBuilder
   * first, then the row is created, and only after that are links and link lists filled. Each
   * related object is taken from the cache or passed to its own copyOrUpdate with the caller's
   * update flag.
   */
  public static MeasurementProgram copy(Realm realm, MeasurementProgramColumnInfo columnInfo,
      MeasurementProgram newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Prevents a second row when the same source object was already copied earlier in this pass.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (MeasurementProgram) cachedRealmObject;
    }

    // The builder collects values and writes nothing to the table until createNewObject is called
    // below.
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(MeasurementProgram.class), flags);

    // Add all non-"object reference" fields
    builder.addString(columnInfo.uuidColumnIndex, newObject.realmGet$uuid());
    builder.addString(columnInfo.keyColumnIndex, newObject.realmGet$key());
    builder.addInteger(columnInfo.storeIdColumnIndex, newObject.realmGet$storeId());
    builder.addFloat(columnInfo.minColumnIndex, newObject.realmGet$min());
    builder.addFloat(columnInfo.maxColumnIndex, newObject.realmGet$max());
    builder.addFloat(columnInfo.idealMaxColumnIndex, newObject.realmGet$idealMax());
    builder.addFloat(columnInfo.idealMinColumnIndex, newObject.realmGet$idealMin());
    builder.addString(columnInfo.workflowDescriptionColumnIndex, newObject.realmGet$workflowDescription());
    builder.addString(columnInfo.repetitionColumnIndex, newObject.realmGet$repetition());
    builder.addString(columnInfo.typeColumnIndex, newObject.realmGet$type());
    builder.addString(columnInfo.mainMeasurementVariableColumnIndex, newObject.realmGet$mainMeasurementVariable());
    builder.addString(columnInfo.imageNameColumnIndex, newObject.realmGet$imageName());
    builder.addString(columnInfo.unitOfMeasureColumnIndex, newObject.realmGet$unitOfMeasure());
    builder.addBoolean(columnInfo.shouldUseProbeColumnIndex, newObject.realmGet$shouldUseProbe());
    builder.addString(columnInfo.workflowCategoryColumnIndex, newObject.realmGet$workflowCategory());
    builder.addBoolean(columnInfo.simultaneousSessionsAllowedColumnIndex, newObject.realmGet$simultaneousSessionsAllowed());
    builder.addBoolean(columnInfo.shouldEnterAmountCookedColumnIndex, newObject.realmGet$shouldEnterAmountCooked());
    builder.addBoolean(columnInfo.shouldSpecifyItemNameColumnIndex, newObject.realmGet$shouldSpecifyItemName());
    builder.addBoolean(columnInfo.automaticallyNavigateToActionsScreenColumnIndex, newObject.realmGet$automaticallyNavigateToActionsScreen());
    builder.addBoolean(columnInfo.shouldSpecifyPlatenColumnIndex, newObject.realmGet$shouldSpecifyPlaten());
    builder.addBoolean(columnInfo.itemLessColumnIndex, newObject.realmGet$itemLess());
    builder.addString(columnInfo.reportTableTypesColumnIndex, newObject.realmGet$reportTableTypes());
    builder.addString(columnInfo.reportTemplateColumnIndex, newObject.realmGet$reportTemplate());
    builder.addStringList(columnInfo.reportedVariableTypesColumnIndex, newObject.realmGet$reportedVariableTypes());

    // Create the underlying object and cache it before setting any object/objectlist references
    Row row = builder.createNewObject();
    MeasurementProgramProxy realmObjectCopy = newInstance(realm, row);
    // Without this entry, a related object that points back to newObject would reach copy again
    // and create a second row for it, or recurse without end.
    cache.put(newObject, realmObjectCopy);

    // Finally add all fields that reference other Realm Objects, either directly or through a list
    RealmList<SessionType> legacySessionTypesList = newObject.realmGet$legacySessionTypes();
    // A null source list is skipped, leaving the new row's list as it was created. A non-null list
    // is cleared and then filled in source order.
    if (legacySessionTypesList != null) {
      RealmList<SessionType> legacySessionTypesRealmList = realmObjectCopy.realmGet$legacySessionTypes();
      legacySessionTypesRealmList.clear();
      for (int i = 0; i < legacySessionTypesList.size(); i++) {
        SessionType legacySessionTypesItem = legacySessionTypesList.get(i);
        SessionType cacheLegacySessionTypes = (SessionType) cache.get(legacySessionTypesItem);
        if (cacheLegacySessionTypes != null) {
          legacySessionTypesRealmList.add(cacheLegacySessionTypes);
        } else {
          // Unlike update, which forces true for related objects, copy passes the caller's update
          // flag on unchanged.
          legacySessionTypesRealmList.add(SessionTypeRealmProxy.copyOrUpdate(realm, (SessionTypeRealmProxy.SessionTypeColumnInfo) realm.getSchema().getColumnInfo(SessionType.class), legacySessionTypesItem, update, cache, flags));
        }
      }
    }

    RealmList<ReportTable> reportTablesList = newObject.realmGet$reportTables();
    if (reportTablesList != null) {
      RealmList<ReportTable> reportTablesRealmList = realmObjectCopy.realmGet$reportTables();
      reportTablesRealmList.clear();
      for (int i = 0; i < reportTablesList.size(); i++) {
        ReportTable reportTablesItem = reportTablesList.get(i);
        ReportTable cacheReportTables = (ReportTable) cache.get(reportTablesItem);
        if (cacheReportTables != null) {
          reportTablesRealmList.add(cacheReportTables);
        } else {
          reportTablesRealmList.add(ReportTableRealmProxy.copyOrUpdate(realm, (ReportTableRealmProxy.ReportTableColumnInfo) realm.getSchema().getColumnInfo(ReportTable.class), reportTablesItem, update, cache, flags));
        }
      }
    }

    ActionNode legacyRootActionNodeObj = newObject.realmGet$legacyRootActionNode();
    if (legacyRootActionNodeObj == null) {
      // Set through the proxy's own setter, which now takes the checked write path because
      // construction finished inside newInstance.
      realmObjectCopy.realmSet$legacyRootActionNode(null);
    } else {
      ActionNode cachelegacyRootActionNode = (ActionNode) cache.get(legacyRootActionNodeObj);
      if (cachelegacyRootActionNode != null) {
        realmObjectCopy.realmSet$legacyRootActionNode(cachelegacyRootActionNode);
      } else {
        // copyOrUpdate returns a managed ActionNode, so the setter's checkValidObject sees an
        // object that belongs to this Realm.
        realmObjectCopy.realmSet$legacyRootActionNode(ActionNodeRealmProxy.copyOrUpdate(realm, (ActionNodeRealmProxy.ActionNodeColumnInfo) realm.getSchema().getColumnInfo(ActionNode.class), legacyRootActionNodeObj, update, cache, flags));
      }
    }

    ActionNode rootActionNodeObj = newObject.realmGet$rootActionNode();
    if (rootActionNodeObj == null) {
      realmObjectCopy.realmSet$rootActionNode(null);
    } else {
      ActionNode cacherootActionNode = (ActionNode) cache.get(rootActionNodeObj);
      if (cacherootActionNode != null) {
        realmObjectCopy.realmSet$rootActionNode(cacherootActionNode);
      } else {
        realmObjectCopy.realmSet$rootActionNode(ActionNodeRealmProxy.copyOrUpdate(realm, (ActionNodeRealmProxy.ActionNodeColumnInfo) realm.getSchema().getColumnInfo(ActionNode.class), rootActionNodeObj, update, cache, flags));
      }
    }

    RealmList<ActionNode> actionNodesList = newObject.realmGet$actionNodes();
    if (actionNodesList != null) {
      RealmList<ActionNode> actionNodesRealmList = realmObjectCopy.realmGet$actionNodes();
      actionNodesRealmList.clear();
      for (int i = 0; i < actionNodesList.size(); i++) {
        ActionNode actionNodesItem = actionNodesList.get(i);
        ActionNode cacheActionNodes = (ActionNode) cache.get(actionNodesItem);
        if (cacheActionNodes != null) {
          actionNodesRealmList.add(cacheActionNodes);
        } else {
          actionNodesRealmList.add(ActionNodeRealmProxy.copyOrUpdate(realm, (ActionNodeRealmProxy.ActionNodeColumnInfo) realm.getSchema().getColumnInfo(ActionNode.class), actionNodesItem, update, cache, flags));
        }
      }
    }

    // The returned proxy is the one cached above, so later references to newObject in the same
    // pass resolve to it.
    return realmObjectCopy;
  }

  /**
   * Writes one object and its related objects as rows, without constructing a proxy for the
   * program, and returns its object key. Unlike insertOrUpdate, an existing row with the same uuid
   * raises a duplicate primary-key error. Null strings and null links are skipped, leaving the new
   * row's columns as created. Lists are appended to, which on a new row gives exactly the source
   * order.
   */
  public static long insert(Realm realm, MeasurementProgram object,
      Map<RealmModel,Long> cache) {
    // An object already managed at this Realm's path is not written. Its existing key is returned,
    // and nothing is added to the cache.
    if (object instanceof RealmObjectProxy
        && !RealmObject.isFrozen(object)
        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(MeasurementProgram.class);
    long tableNativePtr = table.getNativePtr();
    MeasurementProgramColumnInfo columnInfo = (MeasurementProgramColumnInfo) realm.getSchema().getColumnInfo(MeasurementProgram.class);
    long pkColumnIndex = columnInfo.uuidColumnIndex;
    String primaryKeyValue = object.realmGet$uuid();
    long objKey = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      // A null uuid is a valid key, so the same null-aware search as copyOrUpdate runs here
      // through the native table pointer.
      objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    if (objKey == Table.NO_MATCH) {
      objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    } else {
      // Throws before any column of this object is written.
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // Cached before any child is inserted, so a child that points back here links to this key
    // instead of inserting the program a second time.
    cache.put(object, objKey);
    String realmGet$key = object.realmGet$key();
    if (realmGet$key != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.keyColumnIndex, objKey, realmGet$key, false);
    }
    // storeId, the float columns and the boolean flags are written unconditionally, because they
    // have no null case.
    Table.nativeSetLong(tableNativePtr, columnInfo.storeIdColumnIndex, objKey, object.realmGet$storeId(), false);
    Table.nativeSetFloat(tableNativePtr, columnInfo.minColumnIndex, objKey, object.realmGet$min(), false);
    Table.nativeSetFloat(tableNativePtr, columnInfo.maxColumnIndex, objKey, object.realmGet$max(), false);
    Table.nativeSetFloat(tableNativePtr, columnInfo.idealMaxColumnIndex, objKey, object.realmGet$idealMax(), false);
    Table.nativeSetFloat(tableNativePtr, columnInfo.idealMinColumnIndex, objKey, object.realmGet$idealMin(), false);
    String realmGet$workflowDescription = object.realmGet$workflowDescription();
    if (realmGet$workflowDescription != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.workflowDescriptionColumnIndex, objKey, realmGet$workflowDescription, false);
    }
    String realmGet$repetition = object.realmGet$repetition();
    if (realmGet$repetition != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.repetitionColumnIndex, objKey, realmGet$repetition, false);
    }
    String realmGet$type = object.realmGet$type();
    if (realmGet$type != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.typeColumnIndex, objKey, realmGet$type, false);
    }
    String realmGet$mainMeasurementVariable = object.realmGet$mainMeasurementVariable();
    if (realmGet$mainMeasurementVariable != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.mainMeasurementVariableColumnIndex, objKey, realmGet$mainMeasurementVariable, false);
    }

    RealmList<SessionType> legacySessionTypesList = object.realmGet$legacySessionTypes();
    if (legacySessionTypesList != null) {
      // A new OsList over the freshly created row, filled item by item. A child found in the cache
      // reuses its key; otherwise SessionTypeRealmProxy.insert writes it and returns the key.
      OsList legacySessionTypesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.legacySessionTypesColumnIndex);
      for (SessionType legacySessionTypesItem : legacySessionTypesList) {
        Long cacheItemIndexlegacySessionTypes = cache.get(legacySessionTypesItem);
        if (cacheItemIndexlegacySessionTypes == null) {
          cacheItemIndexlegacySessionTypes = SessionTypeRealmProxy.insert(realm, legacySessionTypesItem, cache);
        }
        legacySessionTypesOsList.addRow(cacheItemIndexlegacySessionTypes);
      }
    }

    String realmGet$imageName = object.realmGet$imageName();
    if (realmGet$imageName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.imageNameColumnIndex, objKey, realmGet$imageName, false);
    }
    String realmGet$unitOfMeasure = object.realmGet$unitOfMeasure();
    if (realmGet$unitOfMeasure != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.unitOfMeasureColumnIndex, objKey, realmGet$unitOfMeasure, false);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.shouldUseProbeColumnIndex, objKey, object.realmGet$shouldUseProbe(), false);
    String realmGet$workflowCategory = object.realmGet$workflowCategory();
    if (realmGet$workflowCategory != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.workflowCategoryColumnIndex, objKey, realmGet$workflowCategory, false);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.simultaneousSessionsAllowedColumnIndex, objKey, object.realmGet$simultaneousSessionsAllowed(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.shouldEnterAmountCookedColumnIndex, objKey, object.realmGet$shouldEnterAmountCooked(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.shouldSpecifyItemNameColumnIndex, objKey, object.realmGet$shouldSpecifyItemName(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.automaticallyNavigateToActionsScreenColumnIndex, objKey, object.realmGet$automaticallyNavigateToActionsScreen(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.shouldSpecifyPlatenColumnIndex, objKey, object.realmGet$shouldSpecifyPlaten(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.itemLessColumnIndex, objKey, object.realmGet$itemLess(), false);

    RealmList<ReportTable> reportTablesList = object.realmGet$reportTables();
    if (reportTablesList != null) {
      OsList reportTablesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.reportTablesColumnIndex);
      for (ReportTable reportTablesItem : reportTablesList) {
        Long cacheItemIndexreportTables = cache.get(reportTablesItem);
        if (cacheItemIndexreportTables == null) {
          cacheItemIndexreportTables = ReportTableRealmProxy.insert(realm, reportTablesItem, cache);
        }
        reportTablesOsList.addRow(cacheItemIndexreportTables);
      }
    }

    String realmGet$reportTableTypes = object.realmGet$reportTableTypes();
    if (realmGet$reportTableTypes != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.reportTableTypesColumnIndex, objKey, realmGet$reportTableTypes, false);
    }
    String realmGet$reportTemplate = object.realmGet$reportTemplate();
    if (realmGet$reportTemplate != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.reportTemplateColumnIndex, objKey, realmGet$reportTemplate, false);
    }

    RealmList<String> reportedVariableTypesList = object.realmGet$reportedVariableTypes();
    // Null items become null entries rather than being dropped, so positions are kept: a, null, b
    // is stored as three entries.
    if (reportedVariableTypesList != null) {
      OsList reportedVariableTypesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.reportedVariableTypesColumnIndex);
      for (String reportedVariableTypesItem : reportedVariableTypesList) {
        if (reportedVariableTypesItem == null) {
          reportedVariableTypesOsList.addNull();
        } else {
          reportedVariableTypesOsList.addString(reportedVariableTypesItem);
        }
      }
    }

    ActionNode legacyRootActionNodeObj = object.realmGet$legacyRootActionNode();
    // Only a non-null node is linked. A null node leaves the link empty on the new row.
    if (legacyRootActionNodeObj != null) {
      Long cachelegacyRootActionNode = cache.get(legacyRootActionNodeObj);
      if (cachelegacyRootActionNode == null) {
        cachelegacyRootActionNode = ActionNodeRealmProxy.insert(realm, legacyRootActionNodeObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.legacyRootActionNodeColumnIndex, objKey, cachelegacyRootActionNode, false);
    }
    ActionNode rootActionNodeObj = object.realmGet$rootActionNode();
    if (rootActionNodeObj != null) {
      Long cacherootActionNode = cache.get(rootActionNodeObj);
      if (cacherootActionNode == null) {
        cacherootActionNode = ActionNodeRealmProxy.insert(realm, rootActionNodeObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.rootActionNodeColumnIndex, objKey, cacherootActionNode, false);
    }

    RealmList<ActionNode> actionNodesList = object.realmGet$actionNodes();
    if (actionNodesList != null) {
      OsList actionNodesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.actionNodesColumnIndex);
      for (ActionNode actionNodesItem : actionNodesList) {
        Long cacheItemIndexactionNodes = cache.get(actionNodesItem);
        if (cacheItemIndexactionNodes == null) {
          cacheItemIndexactionNodes = ActionNodeRealmProxy.insert(realm, actionNodesItem, cache);
        }
        actionNodesOsList.addRow(cacheItemIndexactionNodes);
      }
    }

    // Returns the key of the new row, the same value that was stored in the cache for object.
    return objKey;
  }

  /**
   * Batch form of insert. The table, native pointer and column info are fetched once and shared by
   * every object. An object already in the cache is skipped entirely, so repeats in the iterator
   * are written once. A duplicate uuid throws partway through, and rows written for earlier
   * objects in this call are not undone here.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel,Long> cache) {
    Table table = realm.getTable(MeasurementProgram.class);
    long tableNativePtr = table.getNativePtr();
    MeasurementProgramColumnInfo columnInfo = (MeasurementProgramColumnInfo) realm.getSchema().getColumnInfo(MeasurementProgram.class);
    long pkColumnIndex = columnInfo.uuidColumnIndex;
    MeasurementProgram object = null;
    while (objects.hasNext()) {
      // The cast throws ClassCastException if the iterator yields an object of another model type.
      object = (MeasurementProgram) objects.next();
      // containsKey rather than get, so an object mapped earlier, including as another object's
      // child, is skipped even when it comes up again as a top-level item.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy
            && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          // Unlike the single-object insert, this records the key of an already-managed object, so
          // later items in the batch can link to it directly.
          cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
          continue;
        }
        String primaryKeyValue = object.realmGet$uuid();
        long objKey = Table.NO_MATCH;
        if (primaryKeyValue == null) {
          objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (objKey == Table.NO_MATCH) {
          objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
          // Same duplicate rule as the single insert, applied per object inside the loop.
          Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, objKey);
        String realmGet$key = object.realmGet$key();
        if (realmGet$key != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.keyColumnIndex, objKey, realmGet$key, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.storeIdColumnIndex, objKey, object.realmGet$storeId(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.minColumnIndex, objKey, object.realmGet$min(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.maxColumnIndex, objKey, object.realmGet$max(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.idealMaxColumnIndex, objKey, object.realmGet$idealMax(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.idealMinColumnIndex, objKey, object.realmGet$idealMin(), false);
        String realmGet$workflowDescription = object.realmGet$workflowDescription();
        if (realmGet$workflowDescription != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.workflowDescriptionColumnIndex, objKey, realmGet$workflowDescription, false);
        }
        String realmGet$repetition = object.realmGet$repetition();
        if (realmGet$repetition != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.repetitionColumnIndex, objKey, realmGet$repetition, false);
        }
        String realmGet$type = object.realmGet$type();
        if (realmGet$type != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.typeColumnIndex, objKey, realmGet$type, false);
        }
        String realmGet$mainMeasurementVariable = object.realmGet$mainMeasurementVariable();
        if (realmGet$mainMeasurementVariable != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.mainMeasurementVariableColumnIndex, objKey, realmGet$mainMeasurementVariable, false);
        }

        RealmList<SessionType> legacySessionTypesList = object.realmGet$legacySessionTypes();
        if (legacySessionTypesList != null) {
          OsList legacySessionTypesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.legacySessionTypesColumnIndex);
          for (SessionType legacySessionTypesItem : legacySessionTypesList) {
            Long cacheItemIndexlegacySessionTypes = cache.get(legacySessionTypesItem);
            if (cacheItemIndexlegacySessionTypes == null) {
              cacheItemIndexlegacySessionTypes = SessionTypeRealmProxy.insert(realm, legacySessionTypesItem, cache);
            }
            legacySessionTypesOsList.addRow(cacheItemIndexlegacySessionTypes);
          }
        }

        String realmGet$imageName = object.realmGet$imageName();
        if (realmGet$imageName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.imageNameColumnIndex, objKey, realmGet$imageName, false);
        }
        String realmGet$unitOfMeasure = object.realmGet$unitOfMeasure();
        if (realmGet$unitOfMeasure != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.unitOfMeasureColumnIndex, objKey, realmGet$unitOfMeasure, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.shouldUseProbeColumnIndex, objKey, object.realmGet$shouldUseProbe(), false);
        String realmGet$workflowCategory = object.realmGet$workflowCategory();
        if (realmGet$workflowCategory != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.workflowCategoryColumnIndex, objKey, realmGet$workflowCategory, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.simultaneousSessionsAllowedColumnIndex, objKey, object.realmGet$simultaneousSessionsAllowed(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.shouldEnterAmountCookedColumnIndex, objKey, object.realmGet$shouldEnterAmountCooked(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.shouldSpecifyItemNameColumnIndex, objKey, object.realmGet$shouldSpecifyItemName(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.automaticallyNavigateToActionsScreenColumnIndex, objKey, object.realmGet$automaticallyNavigateToActionsScreen(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.shouldSpecifyPlatenColumnIndex, objKey, object.realmGet$shouldSpecifyPlaten(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.itemLessColumnIndex, objKey, object.realmGet$itemLess(), false);

        RealmList<ReportTable> reportTablesList = object.realmGet$reportTables();
        if (reportTablesList != null) {
          OsList reportTablesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.reportTablesColumnIndex);
          for (ReportTable reportTablesItem : reportTablesList) {
            Long cacheItemIndexreportTables = cache.get(reportTablesItem);
            if (cacheItemIndexreportTables == null) {
              cacheItemIndexreportTables = ReportTableRealmProxy.insert(realm, reportTablesItem, cache);
            }
            reportTablesOsList.addRow(cacheItemIndexreportTables);
          }
        }

        String realmGet$reportTableTypes = object.realmGet$reportTableTypes();
        if (realmGet$reportTableTypes != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.reportTableTypesColumnIndex, objKey, realmGet$reportTableTypes, false);
        }
        String realmGet$reportTemplate = object.realmGet$reportTemplate();
        if (realmGet$reportTemplate != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.reportTemplateColumnIndex, objKey, realmGet$reportTemplate, false);
        }

        RealmList<String> reportedVariableTypesList = object.realmGet$reportedVariableTypes();
        if (reportedVariableTypesList != null) {
          OsList reportedVariableTypesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.reportedVariableTypesColumnIndex);
          for (String reportedVariableTypesItem : reportedVariableTypesList) {
            if (reportedVariableTypesItem == null) {
              reportedVariableTypesOsList.addNull();
            } else {
              reportedVariableTypesOsList.addString(reportedVariableTypesItem);
            }
          }
        }

        ActionNode legacyRootActionNodeObj = object.realmGet$legacyRootActionNode();
        if (legacyRootActionNodeObj != null) {
          Long cachelegacyRootActionNode = cache.get(legacyRootActionNodeObj);
          if (cachelegacyRootActionNode == null) {
            cachelegacyRootActionNode = ActionNodeRealmProxy.insert(realm, legacyRootActionNodeObj, cache);
          }
          Table.nativeSetLink(tableNativePtr, columnInfo.legacyRootActionNodeColumnIndex, objKey, cachelegacyRootActionNode, false);
        }
        ActionNode rootActionNodeObj = object.realmGet$rootActionNode();
        if (rootActionNodeObj != null) {
          Long cacherootActionNode = cache.get(rootActionNodeObj);
          if (cacherootActionNode == null) {
            cacherootActionNode = ActionNodeRealmProxy.insert(realm, rootActionNodeObj, cache);
          }
          Table.nativeSetLink(tableNativePtr, columnInfo.rootActionNodeColumnIndex, objKey, cacherootActionNode, false);
        }

        RealmList<ActionNode> actionNodesList = object.realmGet$actionNodes();
        if (actionNodesList != null) {
          OsList actionNodesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.actionNodesColumnIndex);
          for (ActionNode actionNodesItem : actionNodesList) {
            Long cacheItemIndexactionNodes = cache.get(actionNodesItem);
            if (cacheItemIndexactionNodes == null) {
              cacheItemIndexactionNodes = ActionNodeRealmProxy.insert(realm, actionNodesItem, cache);
            }
            actionNodesOsList.addRow(cacheItemIndexactionNodes);
          }
        }

      }
    }
  }

  /**
   * Like insert, but a row with the same uuid is reused instead of rejected, and every column is
   * rewritten. Null strings become setNull and null links are nullified, so stale values from the
   * old row do not survive. Link lists keep their entries in place when the sizes match and are
   * rebuilt otherwise. The string list is always cleared and refilled. Related objects are written
   * with their own insertOrUpdate.
   */
  public static long insertOrUpdate(Realm realm, MeasurementProgram object,
      Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy
        && !RealmObject.isFrozen(object)
        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(MeasurementProgram.class);
    long tableNativePtr = table.getNativePtr();
    MeasurementProgramColumnInfo columnInfo = (MeasurementProgramColumnInfo) realm.getSchema().getColumnInfo(MeasurementProgram.class);
    long pkColumnIndex = columnInfo.uuidColumnIndex;
    String primaryKeyValue = object.realmGet$uuid();
    long objKey = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    // A new row is made only when no row has this uuid. An existing row is overwritten in place by
    // the code below.
    if (objKey == Table.NO_MATCH) {
      objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    cache.put(object, objKey);
    String realmGet$key = object.realmGet$key();
    if (realmGet$key != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.keyColumnIndex, objKey, realmGet$key, false);
    } else {
      // An explicit null clears a value the existing row may still hold. insert can skip this step
      // because its row is always new.
      Table.nativeSetNull(tableNativePtr, columnInfo.keyColumnIndex, objKey, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.storeIdColumnIndex, objKey, object.realmGet$storeId(), false);
    Table.nativeSetFloat(tableNativePtr, columnInfo.minColumnIndex, objKey, object.realmGet$min(), false);
    Table.nativeSetFloat(tableNativePtr, columnInfo.maxColumnIndex, objKey, object.realmGet$max(), false);
    Table.nativeSetFloat(tableNativePtr, columnInfo.idealMaxColumnIndex, objKey, object.realmGet$idealMax(), false);
    Table.nativeSetFloat(tableNativePtr, columnInfo.idealMinColumnIndex, objKey, object.realmGet$idealMin(), false);
    String realmGet$workflowDescription = object.realmGet$workflowDescription();
    if (realmGet$workflowDescription != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.workflowDescriptionColumnIndex, objKey, realmGet$workflowDescription, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.workflowDescriptionColumnIndex, objKey, false);
    }
    String realmGet$repetition = object.realmGet$repetition();
    if (realmGet$repetition != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.repetitionColumnIndex, objKey, realmGet$repetition, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.repetitionColumnIndex, objKey, false);
    }
    String realmGet$type = object.realmGet$type();
    if (realmGet$type != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.typeColumnIndex, objKey, realmGet$type, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.typeColumnIndex, objKey, false);
    }
    String realmGet$mainMeasurementVariable = object.realmGet$mainMeasurementVariable();
    if (realmGet$mainMeasurementVariable != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.mainMeasurementVariableColumnIndex, objKey, realmGet$mainMeasurementVariable, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.mainMeasurementVariableColumnIndex, objKey, false);
    }

    // The OsList is opened before the source list is read, so that its current size can be
    // compared.
    OsList legacySessionTypesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.legacySessionTypesColumnIndex);
    RealmList<SessionType> legacySessionTypesList = object.realmGet$legacySessionTypes();
    // Example: an existing row with four SessionType links, updated from a four-item list, gets
    // four setRow calls. Updated from a null list, it falls to the else branch, where removeAll
    // leaves zero links.
    if (legacySessionTypesList != null && legacySessionTypesList.size() == legacySessionTypesOsList.size()) {
      // Equal lengths: overwrite each element in place instead of clearing the list.
      int objects = legacySessionTypesList.size();
      for (int i = 0; i < objects; i++) {
        SessionType legacySessionTypesItem = legacySessionTypesList.get(i);
        Long cacheItemIndexlegacySessionTypes = cache.get(legacySessionTypesItem);
        if (cacheItemIndexlegacySessionTypes == null) {
          cacheItemIndexlegacySessionTypes = SessionTypeRealmProxy.insertOrUpdate(realm, legacySessionTypesItem, cache);
        }
        legacySessionTypesOsList.setRow(i, cacheItemIndexlegacySessionTypes);
      }
    } else {
      legacySessionTypesOsList.removeAll();
      if (legacySessionTypesList != null) {
        for (SessionType legacySessionTypesItem : legacySessionTypesList) {
          Long cacheItemIndexlegacySessionTypes = cache.get(legacySessionTypesItem);
          if (cacheItemIndexlegacySessionTypes == null) {
            cacheItemIndexlegacySessionTypes = SessionTypeRealmProxy.insertOrUpdate(realm, legacySessionTypesItem, cache);
          }
          legacySessionTypesOsList.addRow(cacheItemIndexlegacySessionTypes);
        }
      }
    }

    String realmGet$imageName = object.realmGet$imageName();
    if (realmGet$imageName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.imageNameColumnIndex, objKey, realmGet$imageName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.imageNameColumnIndex, objKey, false);
    }
    String realmGet$unitOfMeasure = object.realmGet$unitOfMeasure();
    if (realmGet$unitOfMeasure != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.unitOfMeasureColumnIndex, objKey, realmGet$unitOfMeasure, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.unitOfMeasureColumnIndex, objKey, false);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.shouldUseProbeColumnIndex, objKey, object.realmGet$shouldUseProbe(), false);
    String realmGet$workflowCategory = object.realmGet$workflowCategory();
    if (realmGet$workflowCategory != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.workflowCategoryColumnIndex, objKey, realmGet$workflowCategory, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.workflowCategoryColumnIndex, objKey, false);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.simultaneousSessionsAllowedColumnIndex, objKey, object.realmGet$simultaneousSessionsAllowed(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.shouldEnterAmountCookedColumnIndex, objKey, object.realmGet$shouldEnterAmountCooked(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.shouldSpecifyItemNameColumnIndex, objKey, object.realmGet$shouldSpecifyItemName(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.automaticallyNavigateToActionsScreenColumnIndex, objKey, object.realmGet$automaticallyNavigateToActionsScreen(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.shouldSpecifyPlatenColumnIndex, objKey, object.realmGet$shouldSpecifyPlaten(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.itemLessColumnIndex, objKey, object.realmGet$itemLess(), false);

    OsList reportTablesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.reportTablesColumnIndex);
    RealmList<ReportTable> reportTablesList = object.realmGet$reportTables();
    if (reportTablesList != null && reportTablesList.size() == reportTablesOsList.size()) {
      // Equal lengths: overwrite each element in place instead of clearing the list.
      int objects = reportTablesList.size();
      for (int i = 0; i < objects; i++) {
        ReportTable reportTablesItem = reportTablesList.get(i);
        Long cacheItemIndexreportTables = cache.get(reportTablesItem);
        if (cacheItemIndexreportTables == null) {
          cacheItemIndexreportTables = ReportTableRealmProxy.insertOrUpdate(realm, reportTablesItem, cache);
        }
        reportTablesOsList.setRow(i, cacheItemIndexreportTables);
      }
    } else {
      reportTablesOsList.removeAll();
      if (reportTablesList != null) {
        for (ReportTable reportTablesItem : reportTablesList) {
          Long cacheItemIndexreportTables = cache.get(reportTablesItem);
          if (cacheItemIndexreportTables == null) {
            cacheItemIndexreportTables = ReportTableRealmProxy.insertOrUpdate(realm, reportTablesItem, cache);
          }
          reportTablesOsList.addRow(cacheItemIndexreportTables);
        }
      }
    }

    String realmGet$reportTableTypes = object.realmGet$reportTableTypes();
    if (realmGet$reportTableTypes != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.reportTableTypesColumnIndex, objKey, realmGet$reportTableTypes, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.reportTableTypesColumnIndex, objKey, false);
    }
    String realmGet$reportTemplate = object.realmGet$reportTemplate();
    if (realmGet$reportTemplate != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.reportTemplateColumnIndex, objKey, realmGet$reportTemplate, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.reportTemplateColumnIndex, objKey, false);
    }

    OsList reportedVariableTypesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.reportedVariableTypesColumnIndex);
    // Cleared before the source is read, so a null source list leaves the stored list empty.
    reportedVariableTypesOsList.removeAll();
    RealmList<String> reportedVariableTypesList = object.realmGet$reportedVariableTypes();
    if (reportedVariableTypesList != null) {
      for (String reportedVariableTypesItem : reportedVariableTypesList) {
        if (reportedVariableTypesItem == null) {
          reportedVariableTypesOsList.addNull();
        } else {
          reportedVariableTypesOsList.addString(reportedVariableTypesItem);
        }
      }
    }

    ActionNode legacyRootActionNodeObj = object.realmGet$legacyRootActionNode();
    if (legacyRootActionNodeObj != null) {
      Long cachelegacyRootActionNode = cache.get(legacyRootActionNodeObj);
      if (cachelegacyRootActionNode == null) {
        cachelegacyRootActionNode = ActionNodeRealmProxy.insertOrUpdate(realm, legacyRootActionNodeObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.legacyRootActionNodeColumnIndex, objKey, cachelegacyRootActionNode, false);
    } else {
      // A null node unlinks the column instead of leaving the previous link in place.
      Table.nativeNullifyLink(tableNativePtr, columnInfo.legacyRootActionNodeColumnIndex, objKey);
    }
    ActionNode rootActionNodeObj = object.realmGet$rootActionNode();
    if (rootActionNodeObj != null) {
      Long cacherootActionNode = cache.get(rootActionNodeObj);
      if (cacherootActionNode == null) {
        cacherootActionNode = ActionNodeRealmProxy.insertOrUpdate(realm, rootActionNodeObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.rootActionNodeColumnIndex, objKey, cacherootActionNode, false);
    } else {
      Table.nativeNullifyLink(tableNativePtr, columnInfo.rootActionNodeColumnIndex, objKey);
    }

    // The same in-place or rebuild choice as for the other link lists, here for ActionNode links,
    // resolving children through the cache or insertOrUpdate.
    OsList actionNodesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.actionNodesColumnIndex);
    RealmList<ActionNode> actionNodesList = object.realmGet$actionNodes();
    if (actionNodesList != null && actionNodesList.size() == actionNodesOsList.size()) {
      // Equal lengths: overwrite each element in place instead of clearing the list.
      int objects = actionNodesList.size();
      for (int i = 0; i < objects; i++) {
        ActionNode actionNodesItem = actionNodesList.get(i);
        Long cacheItemIndexactionNodes = cache.get(actionNodesItem);
        if (cacheItemIndexactionNodes == null) {
          cacheItemIndexactionNodes = ActionNodeRealmProxy.insertOrUpdate(realm, actionNodesItem, cache);
        }
        actionNodesOsList.setRow(i, cacheItemIndexactionNodes);
      }
    } else {
      actionNodesOsList.removeAll();
      if (actionNodesList != null) {
        for (ActionNode actionNodesItem : actionNodesList) {
          Long cacheItemIndexactionNodes = cache.get(actionNodesItem);
          if (cacheItemIndexactionNodes == null) {
            cacheItemIndexactionNodes = ActionNodeRealmProxy.insertOrUpdate(realm, actionNodesItem, cache);
          }
          actionNodesOsList.addRow(cacheItemIndexactionNodes);
        }
      }
    }

    // Returns the key of either the reused row or the newly created one.
    return objKey;
  }

  /**
   * Batch form of insertOrUpdate, with the same per-object steps. The cache both skips objects
   * already seen in the batch and resolves children written earlier. The loop counters are named
   * objectsCount because objects is the iterator here.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel,Long> cache) {
    Table table = realm.getTable(MeasurementProgram.class);
    long tableNativePtr = table.getNativePtr();
    MeasurementProgramColumnInfo columnInfo = (MeasurementProgramColumnInfo) realm.getSchema().getColumnInfo(MeasurementProgram.class);
    long pkColumnIndex = columnInfo.uuidColumnIndex;
    MeasurementProgram object = null;
    while (objects.hasNext()) {
      object = (MeasurementProgram) objects.next();
      // An object already mapped in this call is not written again, even if it was first reached
      // as a child.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy
            && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
          continue;
        }
        String primaryKeyValue = object.realmGet$uuid();
        long objKey = Table.NO_MATCH;
        if (primaryKeyValue == null) {
          objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // There is no duplicate check: an existing uuid simply selects that row for overwriting.
        if (objKey == Table.NO_MATCH) {
          objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, objKey);
        String realmGet$key = object.realmGet$key();
        if (realmGet$key != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.keyColumnIndex, objKey, realmGet$key, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.keyColumnIndex, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.storeIdColumnIndex, objKey, object.realmGet$storeId(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.minColumnIndex, objKey, object.realmGet$min(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.maxColumnIndex, objKey, object.realmGet$max(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.idealMaxColumnIndex, objKey, object.realmGet$idealMax(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.idealMinColumnIndex, objKey, object.realmGet$idealMin(), false);
        String realmGet$workflowDescription = object.realmGet$workflowDescription();
        if (realmGet$workflowDescription != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.workflowDescriptionColumnIndex, objKey, realmGet$workflowDescription, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.workflowDescriptionColumnIndex, objKey, false);
        }
        String realmGet$repetition = object.realmGet$repetition();
        if (realmGet$repetition != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.repetitionColumnIndex, objKey, realmGet$repetition, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.repetitionColumnIndex, objKey, false);
        }
        String realmGet$type = object.realmGet$type();
        if (realmGet$type != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.typeColumnIndex, objKey, realmGet$type, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.typeColumnIndex, objKey, false);
        }
        String realmGet$mainMeasurementVariable = object.realmGet$mainMeasurementVariable();
        if (realmGet$mainMeasurementVariable != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.mainMeasurementVariableColumnIndex, objKey, realmGet$mainMeasurementVariable, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.mainMeasurementVariableColumnIndex, objKey, false);
        }

        OsList legacySessionTypesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.legacySessionTypesColumnIndex);
        RealmList<SessionType> legacySessionTypesList = object.realmGet$legacySessionTypes();
        if (legacySessionTypesList != null && legacySessionTypesList.size() == legacySessionTypesOsList.size()) {
          // Equal lengths: overwrite each element in place instead of clearing the list.
          int objectsCount = legacySessionTypesList.size();
          for (int i = 0; i < objectsCount; i++) {
            SessionType legacySessionTypesItem = legacySessionTypesList.get(i);
            Long cacheItemIndexlegacySessionTypes = cache.get(legacySessionTypesItem);
            if (cacheItemIndexlegacySessionTypes == null) {
              cacheItemIndexlegacySessionTypes = SessionTypeRealmProxy.insertOrUpdate(realm, legacySessionTypesItem, cache);
            }
            legacySessionTypesOsList.setRow(i, cacheItemIndexlegacySessionTypes);
          }
        } else {
          legacySessionTypesOsList.removeAll();
          if (legacySessionTypesList != null) {
            for (SessionType legacySessionTypesItem : legacySessionTypesList) {
              Long cacheItemIndexlegacySessionTypes = cache.get(legacySessionTypesItem);
              if (cacheItemIndexlegacySessionTypes == null) {
                cacheItemIndexlegacySessionTypes = SessionTypeRealmProxy.insertOrUpdate(realm, legacySessionTypesItem, cache);
              }
              legacySessionTypesOsList.addRow(cacheItemIndexlegacySessionTypes);
            }
          }
        }

        String realmGet$imageName = object.realmGet$imageName();
        if (realmGet$imageName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.imageNameColumnIndex, objKey, realmGet$imageName, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.imageNameColumnIndex, objKey, false);
        }
        String realmGet$unitOfMeasure = object.realmGet$unitOfMeasure();
        if (realmGet$unitOfMeasure != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.unitOfMeasureColumnIndex, objKey, realmGet$unitOfMeasure, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.unitOfMeasureColumnIndex, objKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.shouldUseProbeColumnIndex, objKey, object.realmGet$shouldUseProbe(), false);
        String realmGet$workflowCategory = object.realmGet$workflowCategory();
        if (realmGet$workflowCategory != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.workflowCategoryColumnIndex, objKey, realmGet$workflowCategory, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.workflowCategoryColumnIndex, objKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.simultaneousSessionsAllowedColumnIndex, objKey, object.realmGet$simultaneousSessionsAllowed(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.shouldEnterAmountCookedColumnIndex, objKey, object.realmGet$shouldEnterAmountCooked(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.shouldSpecifyItemNameColumnIndex, objKey, object.realmGet$shouldSpecifyItemName(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.automaticallyNavigateToActionsScreenColumnIndex, objKey, object.realmGet$automaticallyNavigateToActionsScreen(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.shouldSpecifyPlatenColumnIndex, objKey, object.realmGet$shouldSpecifyPlaten(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.itemLessColumnIndex, objKey, object.realmGet$itemLess(), false);

        OsList reportTablesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.reportTablesColumnIndex);
        RealmList<ReportTable> reportTablesList = object.realmGet$reportTables();
        if (reportTablesList != null && reportTablesList.size() == reportTablesOsList.size()) {
          // Equal lengths: overwrite each element in place instead of clearing the list.
          int objectsCount = reportTablesList.size();
          for (int i = 0; i < objectsCount; i++) {
            ReportTable reportTablesItem = reportTablesList.get(i);
            Long cacheItemIndexreportTables = cache.get(reportTablesItem);
            if (cacheItemIndexreportTables == null) {
              cacheItemIndexreportTables = ReportTableRealmProxy.insertOrUpdate(realm, reportTablesItem, cache);
            }
            reportTablesOsList.setRow(i, cacheItemIndexreportTables);
          }
        } else {
          reportTablesOsList.removeAll();
          if (reportTablesList != null) {
            for (ReportTable reportTablesItem : reportTablesList) {
              Long cacheItemIndexreportTables = cache.get(reportTablesItem);
              if (cacheItemIndexreportTables == null) {
                cacheItemIndexreportTables = ReportTableRealmProxy.insertOrUpdate(realm, reportTablesItem, cache);
              }
              reportTablesOsList.addRow(cacheItemIndexreportTables);
            }
          }
        }

        String realmGet$reportTableTypes = object.realmGet$reportTableTypes();
        if (realmGet$reportTableTypes != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.reportTableTypesColumnIndex, objKey, realmGet$reportTableTypes, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.reportTableTypesColumnIndex, objKey, false);
        }
        String realmGet$reportTemplate = object.realmGet$reportTemplate();
        if (realmGet$reportTemplate != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.reportTemplateColumnIndex, objKey, realmGet$reportTemplate, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.reportTemplateColumnIndex, objKey, false);
        }

        OsList reportedVariableTypesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.reportedVariableTypesColumnIndex);
        reportedVariableTypesOsList.removeAll();
        RealmList<String> reportedVariableTypesList = object.realmGet$reportedVariableTypes();
        if (reportedVariableTypesList != null) {
          for (String reportedVariableTypesItem : reportedVariableTypesList) {
            if (reportedVariableTypesItem == null) {
              reportedVariableTypesOsList.addNull();
            } else {
              reportedVariableTypesOsList.addString(reportedVariableTypesItem);
            }
          }
        }

        ActionNode legacyRootActionNodeObj = object.realmGet$legacyRootActionNode();
        if (legacyRootActionNodeObj != null) {
          Long cachelegacyRootActionNode = cache.get(legacyRootActionNodeObj);
          if (cachelegacyRootActionNode == null) {
            cachelegacyRootActionNode = ActionNodeRealmProxy.insertOrUpdate(realm, legacyRootActionNodeObj, cache);
          }
          Table.nativeSetLink(tableNativePtr, columnInfo.legacyRootActionNodeColumnIndex, objKey, cachelegacyRootActionNode, false);
        } else {
          Table.nativeNullifyLink(tableNativePtr, columnInfo.legacyRootActionNodeColumnIndex, objKey);
        }
        ActionNode rootActionNodeObj = object.realmGet$rootActionNode();
        if (rootActionNodeObj != null) {
          Long cacherootActionNode = cache.get(rootActionNodeObj);
          if (cacherootActionNode == null) {
            cacherootActionNode = ActionNodeRealmProxy.insertOrUpdate(realm, rootActionNodeObj, cache);
          }
          Table.nativeSetLink(tableNativePtr, columnInfo.rootActionNodeColumnIndex, objKey, cacherootActionNode, false);
        } else {
          Table.nativeNullifyLink(tableNativePtr, columnInfo.rootActionNodeColumnIndex, objKey);
        }

        OsList actionNodesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.actionNodesColumnIndex);
        RealmList<ActionNode> actionNodesList = object.realmGet$actionNodes();
        if (actionNodesList != null && actionNodesList.size() == actionNodesOsList.size()) {
          // Equal lengths: overwrite each element in place instead of clearing the list.
          int objectsCount = actionNodesList.size();
          for (int i = 0; i < objectsCount; i++) {
            ActionNode actionNodesItem = actionNodesList.get(i);
            Long cacheItemIndexactionNodes = cache.get(actionNodesItem);
            if (cacheItemIndexactionNodes == null) {
              cacheItemIndexactionNodes = ActionNodeRealmProxy.insertOrUpdate(realm, actionNodesItem, cache);
            }
            actionNodesOsList.setRow(i, cacheItemIndexactionNodes);
          }
        } else {
          actionNodesOsList.removeAll();
          if (actionNodesList != null) {
            for (ActionNode actionNodesItem : actionNodesList) {
              Long cacheItemIndexactionNodes = cache.get(actionNodesItem);
              if (cacheItemIndexactionNodes == null) {
                cacheItemIndexactionNodes = ActionNodeRealmProxy.insertOrUpdate(realm, actionNodesItem, cache);
              }
              actionNodesOsList.addRow(cacheItemIndexactionNodes);
            }
          }
        }

      }
    }
  }

  /**
   * Builds an unmanaged MeasurementProgram from a managed one, following links down to maxDepth.
   * currentDepth counts levels from the starting object. Above maxDepth, or for a null object, the
   * result is null. At currentDepth equal to maxDepth, the link lists are set to null and the
   * single links come back null from the nested call, so only scalar fields and the string list
   * are copied at the last level.
   */
  public static MeasurementProgram createDetachedCopy(MeasurementProgram realmObject, int currentDepth,
      int maxDepth, Map<RealmModel,RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Example: with maxDepth 0, the top object is copied at depth 0, its link lists are set to
    // null, and each ActionNode call is made at depth 1, which returns null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    // The cache is shared across the whole detached graph, so an object reached from several
    // places becomes a single unmanaged object.
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    MeasurementProgram unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new MeasurementProgram();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // Example: with maxDepth 3, an object first met at depth 2 and met again at depth 1 is
        // refilled at depth 1, so its links are followed one level further. Met again at depth 3,
        // it is returned as it is.
        return (MeasurementProgram)cachedObject.object;
      }
      // Refilling the same instance keeps every earlier reference to it valid while its fields are
      // overwritten from the shallower visit.
      unmanagedObject = (MeasurementProgram)cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
    // Called on a plain MeasurementProgram, not on a proxy, so the proxy's rule against changing
    // the primary key is not involved.
    unmanagedObject.realmSet$uuid(realmObject.realmGet$uuid());
    unmanagedObject.realmSet$key(realmObject.realmGet$key());
    unmanagedObject.realmSet$storeId(realmObject.realmGet$storeId());
    unmanagedObject.realmSet$min(realmObject.realmGet$min());
    unmanagedObject.realmSet$max(realmObject.realmGet$max());
    unmanagedObject.realmSet$idealMax(realmObject.realmGet$idealMax());
    unmanagedObject.realmSet$idealMin(realmObject.realmGet$idealMin());
    unmanagedObject.realmSet$workflowDescription(realmObject.realmGet$workflowDescription());
    unmanagedObject.realmSet$repetition(realmObject.realmGet$repetition());
    unmanagedObject.realmSet$type(realmObject.realmGet$type());
    unmanagedObject.realmSet$mainMeasurementVariable(realmObject.realmGet$mainMeasurementVariable());

    // Deep copy of legacySessionTypes
    if (currentDepth == maxDepth) {
      // At the depth limit the list is null rather than empty, which a caller can tell apart from
      // a list that was empty in the Realm.
      unmanagedObject.realmSet$legacySessionTypes(null);
    } else {
      RealmList<SessionType> managedlegacySessionTypesList = realmObject.realmGet$legacySessionTypes();
      RealmList<SessionType> unmanagedlegacySessionTypesList = new RealmList<SessionType>();
      // The new list is attached before it is filled. Each element is detached one level deeper,
      // using the shared cache.
      unmanagedObject.realmSet$legacySessionTypes(unmanagedlegacySessionTypesList);
      int nextDepth = currentDepth + 1;
      int size = managedlegacySessionTypesList.size();
      for (int i = 0; i < size; i++) {
        SessionType item = SessionTypeRealmProxy.createDetachedCopy(managedlegacySessionTypesList.get(i), nextDepth, maxDepth, cache);
        unmanagedlegacySessionTypesList.add(item);
      }
    }

    unmanagedObject.realmSet$imageName(realmObject.realmGet$imageName());
    unmanagedObject.realmSet$unitOfMeasure(realmObject.realmGet$unitOfMeasure());
    unmanagedObject.realmSet$shouldUseProbe(realmObject.realmGet$shouldUseProbe());
    unmanagedObject.realmSet$workflowCategory(realmObject.realmGet$workflowCategory());
    unmanagedObject.realmSet$simultaneousSessionsAllowed(realmObject.realmGet$simultaneousSessionsAllowed());
    unmanagedObject.realmSet$shouldEnterAmountCooked(realmObject.realmGet$shouldEnterAmountCooked());
    unmanagedObject.realmSet$shouldSpecifyItemName(realmObject.realmGet$shouldSpecifyItemName());
    unmanagedObject.realmSet$automaticallyNavigateToActionsScreen(realmObject.realmGet$automaticallyNavigateToActionsScreen());
    unmanagedObject.realmSet$shouldSpecifyPlaten(realmObject.realmGet$shouldSpecifyPlaten());
    unmanagedObject.realmSet$itemLess(realmObject.realmGet$itemLess());

    // Deep copy of reportTables
    if (currentDepth == maxDepth) {
      unmanagedObject.realmSet$reportTables(null);
    } else {
      RealmList<ReportTable> managedreportTablesList = realmObject.realmGet$reportTables();
      RealmList<ReportTable> unmanagedreportTablesList = new RealmList<ReportTable>();
      unmanagedObject.realmSet$reportTables(unmanagedreportTablesList);
      int nextDepth = currentDepth + 1;
      int size = managedreportTablesList.size();
      for (int i = 0; i < size; i++) {
        ReportTable item = ReportTableRealmProxy.createDetachedCopy(managedreportTablesList.get(i), nextDepth, maxDepth, cache);
        unmanagedreportTablesList.add(item);
      }
    }

    unmanagedObject.realmSet$reportTableTypes(realmObject.realmGet$reportTableTypes());
    unmanagedObject.realmSet$reportTemplate(realmObject.realmGet$reportTemplate());
    // The string list is copied at every depth, including maxDepth, since strings need no further
    // detaching. addAll copies the values out of the managed list into the new one.
    unmanagedObject.realmSet$reportedVariableTypes(new RealmList<String>());
    unmanagedObject.realmGet$reportedVariableTypes().addAll(realmObject.realmGet$reportedVariableTypes());

    // Deep copy of legacyRootActionNode
    unmanagedObject.realmSet$legacyRootActionNode(ActionNodeRealmProxy.createDetachedCopy(realmObject.realmGet$legacyRootActionNode(), currentDepth + 1, maxDepth, cache));

    // Deep copy of rootActionNode
    unmanagedObject.realmSet$rootActionNode(ActionNodeRealmProxy.createDetachedCopy(realmObject.realmGet$rootActionNode(), currentDepth + 1, maxDepth, cache));

    // Deep copy of actionNodes
    if (currentDepth == maxDepth) {
      // As with the other link lists, reaching the limit gives null rather than an empty list.
      unmanagedObject.realmSet$actionNodes(null);
    } else {
      RealmList<ActionNode> managedactionNodesList = realmObject.realmGet$actionNodes();
      RealmList<ActionNode> unmanagedactionNodesList = new RealmList<ActionNode>();
      unmanagedObject.realmSet$actionNodes(unmanagedactionNodesList);
      int nextDepth = currentDepth + 1;
      int size = managedactionNodesList.size();
      for (int i = 0; i < size; i++) {
        ActionNode item = ActionNodeRealmProxy.createDetachedCopy(managedactionNodesList.get(i), nextDepth, maxDepth, cache);
        unmanagedactionNodesList.add(item);
      }
    }

    // The same instance that went into the cache is returned, now filled.
    return unmanagedObject;
  }

  /**
   * Renders every field in schema order inside MeasurementProgram = proxy[...], for example
   * {uuid:abc},{key:null},{storeId:3}. Lists appear only by size, such as
   * RealmList<ActionNode>[2], and links only as ActionNode or null, so no related object is
   * expanded.
   */
  @Override
  public String toString() {
    // Checked first because every getter below would otherwise throw on a deleted row or a closed
    // Realm. The output is then just Invalid object.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("MeasurementProgram = proxy[");
    {
      stringBuilder.append("{uuid:");
      // Each nullable string getter is called twice, once for the test and once for the value, and
      // both calls read the same row.
      stringBuilder.append(realmGet$uuid() != null ? realmGet$uuid() : "null");
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{key:");
      stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{storeId:");
      stringBuilder.append(realmGet$storeId());
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{min:");
      stringBuilder.append(realmGet$min());
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{max:");
      stringBuilder.append(realmGet$max());
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{idealMax:");
      stringBuilder.append(realmGet$idealMax());
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{idealMin:");
      stringBuilder.append(realmGet$idealMin());
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{workflowDescription:");
      stringBuilder.append(realmGet$workflowDescription() != null ? realmGet$workflowDescription() : "null");
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{repetition:");
      stringBuilder.append(realmGet$repetition() != null ? realmGet$repetition() : "null");
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{type:");
      stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{mainMeasurementVariable:");
      stringBuilder.append(realmGet$mainMeasurementVariable() != null ? realmGet$mainMeasurementVariable() : "null");
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{legacySessionTypes:");
      // Only the size is read, so printing never walks the linked SessionType rows.
      stringBuilder.append("RealmList<SessionType>[").append(realmGet$legacySessionTypes().size()).append("]");
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{imageName:");
      stringBuilder.append(realmGet$imageName() != null ? realmGet$imageName() : "null");
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{unitOfMeasure:");
      stringBuilder.append(realmGet$unitOfMeasure() != null ? realmGet$unitOfMeasure() : "null");
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{shouldUseProbe:");
      stringBuilder.append(realmGet$shouldUseProbe());
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{workflowCategory:");
      stringBuilder.append(realmGet$workflowCategory() != null ? realmGet$workflowCategory() : "null");
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{simultaneousSessionsAllowed:");
      stringBuilder.append(realmGet$simultaneousSessionsAllowed());
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{shouldEnterAmountCooked:");
      stringBuilder.append(realmGet$shouldEnterAmountCooked());
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{shouldSpecifyItemName:");
      stringBuilder.append(realmGet$shouldSpecifyItemName());
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{automaticallyNavigateToActionsScreen:");
      stringBuilder.append(realmGet$automaticallyNavigateToActionsScreen());
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{shouldSpecifyPlaten:");
      stringBuilder.append(realmGet$shouldSpecifyPlaten());
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{itemLess:");
      stringBuilder.append(realmGet$itemLess());
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{reportTables:");
      stringBuilder.append("RealmList<ReportTable>[").append(realmGet$reportTables().size()).append("]");
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{reportTableTypes:");
      stringBuilder.append(realmGet$reportTableTypes() != null ? realmGet$reportTableTypes() : "null");
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{reportTemplate:");
      stringBuilder.append(realmGet$reportTemplate() != null ? realmGet$reportTemplate() : "null");
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{reportedVariableTypes:");
      stringBuilder.append("RealmList<String>[").append(realmGet$reportedVariableTypes().size()).append("]");
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{legacyRootActionNode:");
      // A link is shown only by its type name, which keeps the output from descending into the
      // linked node.
      stringBuilder.append(realmGet$legacyRootActionNode() != null ? "ActionNode" : "null");
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{rootActionNode:");
      stringBuilder.append(realmGet$rootActionNode() != null ? "ActionNode" : "null");
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{actionNodes:");
      stringBuilder.append("RealmList<ActionNode>[").append(realmGet$actionNodes().size()).append("]");
      stringBuilder.append("}");
    }
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Combines the Realm path, the table name and the object key using the usual 17 and 31
   * multipliers. The hash therefore depends on which row this is, not on its field values, and it
   * does not change when fields change.
   */
  @Override
  public int hashCode() {
    // A null path or table name contributes 0 rather than throwing.
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit key into 32 bits. Key 5 contributes 5, while key 4294967297 gives
    // 4294967297 ^ 1 = 4294967296, which casts to 0.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal only if they are this exact class and name the same row in the same
   * Realm file, in the same frozen state and at the same Realm version. Field values are never
   * compared. Every input to hashCode is also checked here, so equal proxies always share a hash
   * code.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // getClass is used rather than instanceof, so a plain MeasurementProgram with the same fields
    // is never equal to a proxy.
    if (o == null || getClass() != o.getClass()) return false;

    MeasurementProgramProxy aMeasurementProgram = (MeasurementProgramProxy)o;

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = aMeasurementProgram.proxyState.getRealm$realm().getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    // A frozen snapshot and a live object of the same row compare unequal, and so do two snapshots
    // taken at different versions.
    if (proxyState.getRealm$realm().isFrozen() != aMeasurementProgram.proxyState.getRealm$realm().isFrozen()) return false;
    if (!proxyState.getRealm$realm().sharedRealm.getVersionID().equals(aMeasurementProgram.proxyState.getRealm$realm().sharedRealm.getVersionID())) return false;

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aMeasurementProgram.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // The same key in a different file, version or table has already been ruled out above, so
    // matching keys here mean the same row.
    if (proxyState.getRow$realm().getObjectKey() != aMeasurementProgram.proxyState.getRow$realm().getObjectKey()) return false;

    return true;
  }
}
