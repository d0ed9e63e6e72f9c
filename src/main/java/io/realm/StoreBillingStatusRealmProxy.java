/*
 * Maps the persisted StoreBillingStatus model to a Realm table and backs each of its accessors
 * with a row in that table. Managed instances get their Realm, row and column keys from the
 * per-thread object context in realm$injectObjectContext; every accessor then reads or writes the
 * row through those column keys after a validity check. The static helpers copy unmanaged
 * instances in through an OsObjectBuilder, write them straight to native table calls, or build
 * detached unmanaged copies. storeId is the integer primary key: it is looked up before inserting,
 * a match is refused by the insert paths, and it cannot change once construction has finished. All
 * these paths share the identity maps passed in by the caller, so an object met twice is written
 * only once.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.StoreBillingStatus;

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
 * Managed subclass of StoreBillingStatus whose getters and setters go to a database row instead of
 * Java fields; the same class also holds the static schema and copy helpers for the model.
 */
public class StoreBillingStatusRealmProxy extends StoreBillingStatus
    implements RealmObjectProxy {

  /**
   * Holds the column key of each of the eight persisted properties, resolved by name from the live
   * schema so the accessors need no name lookups at run time.
   */
  static final class StoreBillingStatusColumnInfo extends ColumnInfo {
    /**
     * Each field is a column key passed to Row and Table calls; they are filled in the constructor
     * and overwritten together by copy.
     */
    long storeIdIndex;
    long lastFourDigitsIndex;
    long expiryIndex;
    long renewalDateIndex;
    long planMonthsIndex;
    long hasBillingIssueIndex;
    long issueCodeIndex;
    long failureCountIndex;

    /**
     * Resolves the keys from the "StoreBillingStatus" object schema; the same string is both the
     * Java field name and the column name for every property, so renaming a field means changing
     * both arguments.
     */
    StoreBillingStatusColumnInfo(OsSchemaInfo schemaInfo) {
      // Sized for exactly the eight columns registered below; adding a property requires raising
      // this count.
      super(8);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("StoreBillingStatus");
      this.storeIdIndex = addColumnDetails("storeId", "storeId", objectSchemaInfo);
      this.lastFourDigitsIndex = addColumnDetails("lastFourDigits", "lastFourDigits", objectSchemaInfo);
      this.expiryIndex = addColumnDetails("expiry", "expiry", objectSchemaInfo);
      this.renewalDateIndex = addColumnDetails("renewalDate", "renewalDate", objectSchemaInfo);
      this.planMonthsIndex = addColumnDetails("planMonths", "planMonths", objectSchemaInfo);
      this.hasBillingIssueIndex = addColumnDetails("hasBillingIssue", "hasBillingIssue", objectSchemaInfo);
      this.issueCodeIndex = addColumnDetails("issueCode", "issueCode", objectSchemaInfo);
      this.failureCountIndex = addColumnDetails("failureCount", "failureCount", objectSchemaInfo);
    }

    /**
     * Refreshes every column key from another instance of the same type; both arguments are cast,
     * so passing the info of any other model fails with ClassCastException.
     */
    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final StoreBillingStatusColumnInfo src = (StoreBillingStatusColumnInfo) rawSrc;
      final StoreBillingStatusColumnInfo dst = (StoreBillingStatusColumnInfo) rawDst;
      dst.storeIdIndex = src.storeIdIndex;
      dst.lastFourDigitsIndex = src.lastFourDigitsIndex;
      dst.expiryIndex = src.expiryIndex;
      dst.renewalDateIndex = src.renewalDateIndex;
      dst.planMonthsIndex = src.planMonthsIndex;
      dst.hasBillingIssueIndex = src.hasBillingIssueIndex;
      dst.issueCodeIndex = src.issueCodeIndex;
      dst.failureCountIndex = src.failureCountIndex;
    }
  }

  /**
   * Built once when the class loads and shared by every Realm that asks for the schema this class
   * expects.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Set only in realm$injectObjectContext; stays null on an instance whose context was never
   * injected.
   */
  private StoreBillingStatusColumnInfo columnInfo;
  /**
   * Carries the Realm, row, construction flag, default-value flag and excluded fields that every
   * accessor consults.
   */
  private ProxyState<StoreBillingStatus> proxyState;

  /**
   * proxyState is never assigned in this constructor, so it must already hold a value when this
   * line runs; realm$injectObjectContext is the only place that assigns it, and every caller here
   * fills the thread's object context before calling new. After this call, setters stop taking the
   * under-construction branch.
   */
  StoreBillingStatusRealmProxy() {
    proxyState.setConstructionFinished();
  }

  /**
   * Copies the Realm, row, column info and flags out of the thread's object context into a fresh
   * ProxyState.
   */
  @Override
  public void realm$injectObjectContext() {
    // A second call leaves the existing state alone, so the proxy stays bound to the row it was
    // first given even if the thread context now holds another one.
    if (this.proxyState != null) {
      return;
    }

    // The context is thread-local, so it holds only what the current thread set just before
    // constructing the proxy.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (StoreBillingStatusColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<StoreBillingStatus>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  /**
   * Columns are stored as longs; the cast keeps the low 32 bits, and every value written through
   * this class comes from an int, so it fits.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$storeId() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.storeIdIndex);
  }

  /**
   * storeId is the primary key, so this setter writes nothing: while under construction the key
   * was already given when the row was created, and after construction any call fails.
   */
  @Override
  @SuppressWarnings("cast")
  public void realmSet$storeId(int value) {
    if (proxyState.isUnderConstruction()) {
      return;
    } else {
      // Validity is checked first, so on a closed Realm the validity failure is reported instead
      // of the primary-key message.
      proxyState.getRealm$realm().checkIfValid();
      throw new io.realm.exceptions.RealmException("Primary key field 'storeId' cannot be changed after object was created.");
    }
  }

  @Override
  public String realmGet$lastFourDigits() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.lastFourDigitsIndex);
  }

  /**
   * All setters share this shape: during construction a value is written only when default values
   * are accepted, and with the final true argument it is marked as a default; otherwise it is
   * ignored. After construction the Realm is checked and the row is written directly.
   */
  @Override
  public void realmSet$lastFourDigits(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // The column is REQUIRED in the schema, so null is rejected before reaching the table in
      // both branches.
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'lastFourDigits' to null.");
      } else {
        row.getTable().setString(columnInfo.lastFourDigitsIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'lastFourDigits' to null.");
    } else {
      proxyState.getRow$realm().setString(columnInfo.lastFourDigitsIndex, value);
    }
  }

  @Override
  public String realmGet$expiry() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.expiryIndex);
  }

  /**
   * Same two-phase pattern as lastFourDigits; expiry is a required string and null is rejected.
   */
  @Override
  public void realmSet$expiry(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'expiry' to null.");
      } else {
        row.getTable().setString(columnInfo.expiryIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'expiry' to null.");
    } else {
      proxyState.getRow$realm().setString(columnInfo.expiryIndex, value);
    }
  }

  /**
   * The date is read from the row on each call, so later changes to the row show up in later
   * calls.
   */
  @Override
  @SuppressWarnings("cast")
  public Date realmGet$renewalDate() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.renewalDateIndex);
  }

  /**
   * Same two-phase pattern; renewalDate is required, so a null Date throws
   * IllegalArgumentException.
   */
  @Override
  public void realmSet$renewalDate(Date value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'renewalDate' to null.");
      } else {
        row.getTable().setDate(columnInfo.renewalDateIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'renewalDate' to null.");
    } else {
      proxyState.getRow$realm().setDate(columnInfo.renewalDateIndex, value);
    }
  }

  /**
   * Read as long and narrowed to int like storeId.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$planMonths() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.planMonthsIndex);
  }

  /**
   * Primitive int, so there is no null case; during construction the value is written as a default
   * only if defaults are accepted.
   */
  @Override
  public void realmSet$planMonths(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.planMonthsIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.planMonthsIndex, value);
  }

  /**
   * The only nullable column in the model, so the null state is checked first; getBoolean has no
   * way to report null.
   */
  @Override
  public Boolean realmGet$hasBillingIssue() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.hasBillingIssueIndex)) {
      return null;
    }
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.hasBillingIssueIndex);
  }

  /**
   * Null clears the column instead of throwing, in both the construction and the post-construction
   * branch.
   */
  @Override
  public void realmSet$hasBillingIssue(Boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.hasBillingIssueIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setBoolean(columnInfo.hasBillingIssueIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.hasBillingIssueIndex);
    } else {
      proxyState.getRow$realm().setBoolean(columnInfo.hasBillingIssueIndex, value);
    }
  }

  /**
   * Narrowed from long to int like the other integer columns.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$issueCode() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.issueCodeIndex);
  }

  /**
   * Same pattern as planMonths.
   */
  @Override
  public void realmSet$issueCode(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.issueCodeIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.issueCodeIndex, value);
  }

  /**
   * Narrowed from long to int like the other integer columns.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$failureCount() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.failureCountIndex);
  }

  /**
   * Same pattern as planMonths.
   */
  @Override
  public void realmSet$failureCount(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.failureCountIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.failureCountIndex, value);
  }

  /**
   * Describes the table this class expects: eight persisted properties, none indexed, storeId the
   * primary key, and all REQUIRED except hasBillingIssue.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The 8 matches the eight addPersistedProperty calls below; adding a property means raising it
    // and adding a column in StoreBillingStatusColumnInfo as well.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "StoreBillingStatus", false, 8, 0);
    builder.addPersistedProperty("", "storeId", RealmFieldType.INTEGER, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("", "lastFourDigits", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("", "expiry", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("", "renewalDate", RealmFieldType.DATE, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("", "planMonths", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    // Declared not required, which is what lets the hasBillingIssue setter store null and the
    // getter return it.
    builder.addPersistedProperty("", "hasBillingIssue", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty("", "issueCode", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("", "failureCount", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    return builder.build();
  }

  /**
   * Returns the shared instance built at class load; no new schema object is made per call.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Every call builds a new key set from the given schema.
   */
  public static StoreBillingStatusColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new StoreBillingStatusColumnInfo(schemaInfo);
  }

  /**
   * Wraps an existing row: the context is filled so the constructor can inject it, with defaults
   * off and no excluded fields, then cleared so a later proxy on this thread cannot pick up this
   * row.
   */
  static StoreBillingStatusRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(StoreBillingStatus.class), false, Collections.<String> emptyList());
    StoreBillingStatusRealmProxy obj = new StoreBillingStatusRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Returns a managed StoreBillingStatus for the given object. A live proxy from the same Realm
   * file is returned as is; one from another thread throws. Otherwise, with update true, an
   * existing row with the same storeId is overwritten through update, and in every other case a
   * new row is made through copy.
   */
  public static StoreBillingStatus copyOrUpdate(Realm realm, StoreBillingStatusColumnInfo columnInfo, StoreBillingStatus object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Frozen proxies skip this shortcut and are copied like unmanaged objects.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      ProxyState<?> realmObjectProxyProxyState = proxy.realmGet$proxyState();
      final BaseRealm otherRealm = realmObjectProxyProxyState.getRealm$realm();
      if (otherRealm != null) {
        // Thread is compared before path, so a proxy from another thread throws even when it
        // belongs to the same file.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        } else if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The cache maps source objects to their managed results within one call graph, so an object
    // reached twice yields one row.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (StoreBillingStatus) cachedRealmObject;
    }

    StoreBillingStatus realmObject = null;
    // Starts as the caller's flag and becomes false when no row has this key, which sends the
    // object to copy instead.
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(StoreBillingStatus.class);
      long pkColumnIndex = columnInfo.storeIdIndex;
      // Looks up the existing row by primary key; for example storeId 42 with no row holding 42
      // gives NO_MATCH.
      long rowIndex = table.findFirstLong(pkColumnIndex, object.realmGet$storeId());
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        try {
          // Binds a proxy to the found row through the thread context, and caches it before the
          // fields are written so repeated references resolve to the same proxy.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new StoreBillingStatusRealmProxy();
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          // In finally, so the context is cleared even if construction throws.
          objectContext.clear();
        }
      }
    }

    // update is true only when a row with this key was found.
    if (canUpdate) {
      return update(realm, columnInfo, realmObject, object, cache, flags);
    } else {
      return copy(realm, columnInfo, object, update, cache, flags);
    }
  }

  /**
   * Creates a new row from the values of newObject and returns a proxy bound to it; a cache hit
   * returns the earlier result without writing.
   */
  public static StoreBillingStatus copy(Realm realm, StoreBillingStatusColumnInfo columnInfo, StoreBillingStatus newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (StoreBillingStatus) cachedRealmObject;
    }

    StoreBillingStatus realmObject = null;
    Table table = realm.getTable(StoreBillingStatus.class);
    // The builder gathers every column value first, so the row is created with all its fields in a
    // single step.
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.addInteger(columnInfo.storeIdIndex, newObject.realmGet$storeId());
    builder.addString(columnInfo.lastFourDigitsIndex, newObject.realmGet$lastFourDigits());
    builder.addString(columnInfo.expiryIndex, newObject.realmGet$expiry());
    builder.addDate(columnInfo.renewalDateIndex, newObject.realmGet$renewalDate());
    builder.addInteger(columnInfo.planMonthsIndex, newObject.realmGet$planMonths());
    builder.addBoolean(columnInfo.hasBillingIssueIndex, newObject.realmGet$hasBillingIssue());
    builder.addInteger(columnInfo.issueCodeIndex, newObject.realmGet$issueCode());
    builder.addInteger(columnInfo.failureCountIndex, newObject.realmGet$failureCount());

    // createNewObject makes the row from the collected values, primary key included; any
    // duplicate-key check is left to the builder.
    Row row = builder.createNewObject();
    realmObject = newProxyInstance(realm, row);
    // Cached under the source object so later references to the same source in this call reuse
    // this proxy.
    cache.put(newObject, (RealmObjectProxy) realmObject);

    return realmObject;
  }

  /**
   * Writes one object through native table calls without making a proxy and returns the row's
   * object key; a live proxy of the same Realm returns its own key, and an existing row with the
   * same storeId throws.
   */
  public static long insert(Realm realm, StoreBillingStatus object, Map<RealmModel, Long> cache) {
    // Unlike copyOrUpdate, the thread is not compared here; only a matching path short-circuits.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      ProxyState<?> realmObjectProxyProxyState = proxy.realmGet$proxyState();
      final BaseRealm otherRealm = realmObjectProxyProxyState.getRealm$realm();
      if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
        return realmObjectProxyProxyState.getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(StoreBillingStatus.class);
    long tableNativePtr = table.getNativePtr();
    StoreBillingStatusColumnInfo columnInfo = (StoreBillingStatusColumnInfo) realm.getSchema().getColumnInfo(StoreBillingStatus.class);
    long pkColumnIndex = columnInfo.storeIdIndex;
    // Autoboxing an int never gives null, so the lookup below always runs.
    Integer primaryKeyValue = object.realmGet$storeId();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue != null) {
        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$storeId());
    }
    // A new row is created only when the key is absent; a match raises the duplicate primary key
    // exception instead.
    if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$storeId());
    } else {
        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // Cached before the fields are written, so it records the row for this object as soon as the
    // row exists.
    cache.put(object, rowIndex);
    String realmGet$lastFourDigits = object.realmGet$lastFourDigits();
    // Null values are skipped here, leaving whatever the new row holds; insertOrUpdate writes null
    // in the same case.
    if (realmGet$lastFourDigits != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.lastFourDigitsIndex, rowIndex, realmGet$lastFourDigits, false);
    }
    String realmGet$expiry = object.realmGet$expiry();
    if (realmGet$expiry != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.expiryIndex, rowIndex, realmGet$expiry, false);
    }
    java.util.Date realmGet$renewalDate = object.realmGet$renewalDate();
    if (realmGet$renewalDate != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.renewalDateIndex, rowIndex, realmGet$renewalDate.getTime(), false);
    }
    // Primitive columns have no null case and are always written.
    Table.nativeSetLong(tableNativePtr, columnInfo.planMonthsIndex, rowIndex, object.realmGet$planMonths(), false);
    Boolean realmGet$hasBillingIssue = object.realmGet$hasBillingIssue();
    if (realmGet$hasBillingIssue != null) {
      Table.nativeSetBoolean(tableNativePtr, columnInfo.hasBillingIssueIndex, rowIndex, realmGet$hasBillingIssue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.issueCodeIndex, rowIndex, object.realmGet$issueCode(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.failureCountIndex, rowIndex, object.realmGet$failureCount(), false);
    return rowIndex;
  }

  /**
   * Same per-object steps as the single insert, over an iterator; the table, native pointer and
   * column keys are fetched once for the whole batch.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.getTable(StoreBillingStatus.class);
    long tableNativePtr = table.getNativePtr();
    StoreBillingStatusColumnInfo columnInfo = (StoreBillingStatusColumnInfo) realm.getSchema().getColumnInfo(StoreBillingStatus.class);
    long pkColumnIndex = columnInfo.storeIdIndex;
    StoreBillingStatus object = null;
    while (objects.hasNext()) {
      object = (StoreBillingStatus) objects.next();
      // An object already in the cache, such as one repeated in the iterator, is skipped instead
      // of raising a duplicate key.
      if (cache.containsKey(object)) {
        continue;
      }
      // A live proxy of the same Realm only has its existing key recorded; no fields are written
      // for it.
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
        RealmObjectProxy proxy = (RealmObjectProxy) object;
        ProxyState<?> realmObjectProxyProxyState = proxy.realmGet$proxyState();
        final BaseRealm otherRealm = realmObjectProxyProxyState.getRealm$realm();
        if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
          cache.put(object, realmObjectProxyProxyState.getRow$realm().getObjectKey());
          continue;
        }
      }
      long rowIndex = Table.NO_MATCH;
      Integer primaryKeyValue = object.realmGet$storeId();
      if (primaryKeyValue != null) {
        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$storeId());
      }
      // As in the single insert, an existing row with this storeId raises the duplicate primary
      // key exception.
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$storeId());
      } else {
        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
      }
      cache.put(object, rowIndex);
      String realmGet$lastFourDigits = object.realmGet$lastFourDigits();
      if (realmGet$lastFourDigits != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.lastFourDigitsIndex, rowIndex, realmGet$lastFourDigits, false);
      }
      String realmGet$expiry = object.realmGet$expiry();
      if (realmGet$expiry != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.expiryIndex, rowIndex, realmGet$expiry, false);
      }
      java.util.Date realmGet$renewalDate = object.realmGet$renewalDate();
      if (realmGet$renewalDate != null) {
        Table.nativeSetTimestamp(tableNativePtr, columnInfo.renewalDateIndex, rowIndex, realmGet$renewalDate.getTime(), false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.planMonthsIndex, rowIndex, object.realmGet$planMonths(), false);
      Boolean realmGet$hasBillingIssue = object.realmGet$hasBillingIssue();
      if (realmGet$hasBillingIssue != null) {
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasBillingIssueIndex, rowIndex, realmGet$hasBillingIssue, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.issueCodeIndex, rowIndex, object.realmGet$issueCode(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.failureCountIndex, rowIndex, object.realmGet$failureCount(), false);
    }
  }

  /**
   * Like insert, but an existing row with the same storeId is reused and overwritten instead of
   * raising an error, and a null value is written as null instead of being skipped.
   */
  public static long insertOrUpdate(Realm realm, StoreBillingStatus object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      ProxyState<?> realmObjectProxyProxyState = proxy.realmGet$proxyState();
      final BaseRealm otherRealm = realmObjectProxyProxyState.getRealm$realm();
      if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
        return realmObjectProxyProxyState.getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(StoreBillingStatus.class);
    long tableNativePtr = table.getNativePtr();
    StoreBillingStatusColumnInfo columnInfo = (StoreBillingStatusColumnInfo) realm.getSchema().getColumnInfo(StoreBillingStatus.class);
    long pkColumnIndex = columnInfo.storeIdIndex;
    long rowIndex = Table.NO_MATCH;
    // The boxed value comes from an int and so is never null; the lookup always runs.
    Integer primaryKeyValue = Integer.valueOf(object.realmGet$storeId());
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$storeId());
    }
    // There is no else branch: a found row keeps its key and has all its columns overwritten
    // below.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$storeId());
    }
    cache.put(object, rowIndex);
    String realmGet$lastFourDigits = object.realmGet$lastFourDigits();
    if (realmGet$lastFourDigits != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.lastFourDigitsIndex, rowIndex, realmGet$lastFourDigits, false);
    } else {
      // Writes null where the object holds null, so the stored row mirrors the object field for
      // field.
      Table.nativeSetNull(tableNativePtr, columnInfo.lastFourDigitsIndex, rowIndex, false);
    }
    String realmGet$expiry = object.realmGet$expiry();
    if (realmGet$expiry != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.expiryIndex, rowIndex, realmGet$expiry, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.expiryIndex, rowIndex, false);
    }
    java.util.Date realmGet$renewalDate = object.realmGet$renewalDate();
    if (realmGet$renewalDate != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.renewalDateIndex, rowIndex, realmGet$renewalDate.getTime(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.renewalDateIndex, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.planMonthsIndex, rowIndex, object.realmGet$planMonths(), false);
    Boolean realmGet$hasBillingIssue = object.realmGet$hasBillingIssue();
    if (realmGet$hasBillingIssue != null) {
      Table.nativeSetBoolean(tableNativePtr, columnInfo.hasBillingIssueIndex, rowIndex, realmGet$hasBillingIssue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.hasBillingIssueIndex, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.issueCodeIndex, rowIndex, object.realmGet$issueCode(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.failureCountIndex, rowIndex, object.realmGet$failureCount(), false);
    return rowIndex;
  }

  /**
   * Batch form of insertOrUpdate; the table, pointer and column keys are resolved once and each
   * object follows the single-object steps.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.getTable(StoreBillingStatus.class);
    long tableNativePtr = table.getNativePtr();
    StoreBillingStatusColumnInfo columnInfo = (StoreBillingStatusColumnInfo) realm.getSchema().getColumnInfo(StoreBillingStatus.class);
    long pkColumnIndex = columnInfo.storeIdIndex;
    StoreBillingStatus object = null;
    while (objects.hasNext()) {
      object = (StoreBillingStatus) objects.next();
      // Skips objects already handled in this batch or earlier with the same cache.
      if (cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
        RealmObjectProxy proxy = (RealmObjectProxy) object;
        ProxyState<?> realmObjectProxyProxyState = proxy.realmGet$proxyState();
        final BaseRealm otherRealm = realmObjectProxyProxyState.getRealm$realm();
        if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
          cache.put(object, realmObjectProxyProxyState.getRow$realm().getObjectKey());
          continue;
        }
      }
      long rowIndex = Table.NO_MATCH;
      Integer primaryKeyValue = Integer.valueOf(object.realmGet$storeId());
      if (primaryKeyValue != null) {
        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$storeId());
      }
      // Reuses a found row, so two objects in one batch with the same storeId both write to one
      // row and the later one's values remain.
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$storeId());
      }
      cache.put(object, rowIndex);
      String realmGet$lastFourDigits = object.realmGet$lastFourDigits();
      if (realmGet$lastFourDigits != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.lastFourDigitsIndex, rowIndex, realmGet$lastFourDigits, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.lastFourDigitsIndex, rowIndex, false);
      }
      String realmGet$expiry = object.realmGet$expiry();
      if (realmGet$expiry != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.expiryIndex, rowIndex, realmGet$expiry, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.expiryIndex, rowIndex, false);
      }
      java.util.Date realmGet$renewalDate = object.realmGet$renewalDate();
      if (realmGet$renewalDate != null) {
        Table.nativeSetTimestamp(tableNativePtr, columnInfo.renewalDateIndex, rowIndex, realmGet$renewalDate.getTime(), false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.renewalDateIndex, rowIndex, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.planMonthsIndex, rowIndex, object.realmGet$planMonths(), false);
      Boolean realmGet$hasBillingIssue = object.realmGet$hasBillingIssue();
      if (realmGet$hasBillingIssue != null) {
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasBillingIssueIndex, rowIndex, realmGet$hasBillingIssue, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.hasBillingIssueIndex, rowIndex, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.issueCodeIndex, rowIndex, object.realmGet$issueCode(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.failureCountIndex, rowIndex, object.realmGet$failureCount(), false);
    }
  }

  /**
   * Builds an unmanaged StoreBillingStatus holding the same values as the managed one. Depth
   * limits how far copying goes: with maxDepth 0, a call at depth 0 copies and one at depth 1
   * returns null. The cache keeps one copy per source object with the lowest depth it was reached
   * at.
   */
  public static StoreBillingStatus createDetachedCopy(StoreBillingStatus realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Also returns null for a null source, so callers get null rather than an exception.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    StoreBillingStatus unmanagedObject;
    // Registered before the fields are copied, so a reference back to this object during copying
    // finds the cached copy.
    if (cachedObject == null) {
      unmanagedObject = new StoreBillingStatus();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // Reached at the same or a deeper depth than before, so the earlier copy is already as
        // full as this call could make it.
        return (StoreBillingStatus) cachedObject.object;
      }
      // Reached at a shallower depth than before, so the same copy is refilled and its recorded
      // depth lowered.
      unmanagedObject = (StoreBillingStatus) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
    // The target is a plain StoreBillingStatus, so these are its own setters and the primary-key
    // restriction of this proxy does not apply.
    unmanagedObject.realmSet$storeId(realmObject.realmGet$storeId());
    unmanagedObject.realmSet$lastFourDigits(realmObject.realmGet$lastFourDigits());
    unmanagedObject.realmSet$expiry(realmObject.realmGet$expiry());
    unmanagedObject.realmSet$renewalDate(realmObject.realmGet$renewalDate());
    unmanagedObject.realmSet$planMonths(realmObject.realmGet$planMonths());
    unmanagedObject.realmSet$hasBillingIssue(realmObject.realmGet$hasBillingIssue());
    unmanagedObject.realmSet$issueCode(realmObject.realmGet$issueCode());
    unmanagedObject.realmSet$failureCount(realmObject.realmGet$failureCount());

    return unmanagedObject;
  }

  /**
   * Overwrites every column of an existing object with the values of newObject and returns
   * realmObject, the proxy already bound to that row. The builder receives no row, only values
   * including storeId, so the target row is identified from those values.
   */
  static StoreBillingStatus update(Realm realm, StoreBillingStatusColumnInfo columnInfo, StoreBillingStatus realmObject, StoreBillingStatus newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    Table table = realm.getTable(StoreBillingStatus.class);
    // The flags passed in are handed on to the builder unchanged.
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.addInteger(columnInfo.storeIdIndex, newObject.realmGet$storeId());
    builder.addString(columnInfo.lastFourDigitsIndex, newObject.realmGet$lastFourDigits());
    builder.addString(columnInfo.expiryIndex, newObject.realmGet$expiry());
    builder.addDate(columnInfo.renewalDateIndex, newObject.realmGet$renewalDate());
    builder.addInteger(columnInfo.planMonthsIndex, newObject.realmGet$planMonths());
    builder.addBoolean(columnInfo.hasBillingIssueIndex, newObject.realmGet$hasBillingIssue());
    builder.addInteger(columnInfo.issueCodeIndex, newObject.realmGet$issueCode());
    builder.addInteger(columnInfo.failureCountIndex, newObject.realmGet$failureCount());

    // Writes all collected values at once; the cast in copyOrUpdate relies on realmObject already
    // being a proxy for this row.
    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  /**
   * Output looks like StoreBillingStatus =
   * proxy[{storeId:7},{lastFourDigits:...},...,{failureCount:0}], with each field read live from
   * the row.
   */
  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // Checked first because the getters below fail on an invalid object.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("StoreBillingStatus = proxy[");
    stringBuilder.append("{storeId:");
    stringBuilder.append(realmGet$storeId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{lastFourDigits:");
    stringBuilder.append(realmGet$lastFourDigits());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{expiry:");
    stringBuilder.append(realmGet$expiry());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{renewalDate:");
    stringBuilder.append(realmGet$renewalDate());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{planMonths:");
    stringBuilder.append(realmGet$planMonths());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{hasBillingIssue:");
    // A null hasBillingIssue prints as the text "null"; the getter is called twice, once to test
    // and once to print.
    stringBuilder.append(realmGet$hasBillingIssue() != null ? realmGet$hasBillingIssue() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{issueCode:");
    stringBuilder.append(realmGet$issueCode());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{failureCount:");
    stringBuilder.append(realmGet$failureCount());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Exposes the shared state that copyOrUpdate, insert and equals read from other instances.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Combines Realm path, table name and object key, the same identity equals checks, so equal
   * proxies share a hash. For example, with path and table name both null and object key 5: 17*31
   * = 527, 527*31 = 16337, plus 5 gives 16342.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit key into 32 bits by XORing its high and low halves; for keys below 2^32 the
    // high half is zero, so the result is the key itself.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal only if they share the Realm path, frozen state, version, table name and
   * object key.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // getClass is compared instead of using instanceof, so an unmanaged StoreBillingStatus is
    // never equal to a proxy.
    if (o == null || getClass() != o.getClass()) return false;

    StoreBillingStatusRealmProxy aStoreBillingStatus = (StoreBillingStatusRealmProxy)o;

    final BaseRealm otherRealm = aStoreBillingStatus.proxyState.getRealm$realm();

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = otherRealm.getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    // A frozen proxy and a live proxy of the same row are not equal.
    if (proxyState.getRealm$realm().isFrozen() != otherRealm.isFrozen()) return false;
    // Proxies read at different versions of the Realm differ even when they point at the same row.
    if (!proxyState.getRealm$realm().sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
      return false;
    }

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aStoreBillingStatus.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // The object key identifies the row within its table, so this last check picks out the exact
    // object.
    if (proxyState.getRow$realm().getObjectKey() != aStoreBillingStatus.proxyState.getRow$realm().getObjectKey()) return false;

    return true;
  }

}
