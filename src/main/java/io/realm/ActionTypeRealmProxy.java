/*
 * Maps the ActionType model onto a Realm table: it declares the expected schema of sixteen
 * persisted properties, resolves their column keys by name, and serves every property getter and
 * setter directly from a database row. The static helpers copy, copyOrUpdate, insert and
 * insertOrUpdate move plain ActionType instances into a Realm, matching on the uuid primary key
 * and recording results in a caller-supplied cache map, while createDetachedCopy goes the other
 * way. A proxy instance takes its realm, row and column keys from the thread-local object context,
 * which b() and copyOrUpdate fill just before constructing it and clear right after. equals and
 * hashCode identify a proxy by realm path, table name and row key, not by field values.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.ActionType;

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
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Managed subclass of ActionType whose realmGet$ and realmSet$ overrides read and write columns of
 * the row held in b instead of Java fields. Every accessor first calls checkIfValid on the owning
 * realm, so a proxy is usable only while that realm is. Setters on the sixteen properties share
 * one shape: a construction path that writes only when default values are accepted, and a normal
 * path that validates and writes to the row.
 */
public class ActionTypeRealmProxy extends ActionType
    implements RealmObjectProxy {

  /**
   * Holds the column key of each persisted property, looked up by property name in the
   * "ActionType" object schema. Fields e through t follow the property order declared in a(), so e
   * is uuid and t is storeId; every accessor, copy and insert path indexes the row through these
   * keys.
   */
  static final class ActionTypeColumnInfo extends ColumnInfo {
    /**
     * Column key of uuid, the primary key; copyOrUpdate, insert and insertOrUpdate search this
     * column to find an existing row.
     */
    long e;
    long f;
    long g;
    long h;
    long i;
    long j;
    long k;
    long l;
    long m;
    long n;
    long o;
    long p;
    long q;
    long r;
    long s;
    /**
     * Column key of storeId, an INTEGER column that the Java side exposes as int.
     */
    long t;

    ActionTypeColumnInfo(OsSchemaInfo schemaInfo) {
      // The 16 passed to the superclass must equal the number of addColumnDetails calls below and
      // the property count declared in a().
      super(16);
      // The lookup name must match the class name given to the builder in a(), or the column
      // details below cannot be resolved.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ActionType");
      // Both arguments are the same string here because each Java field name is also its column
      // name; the returned key is what every later row access uses.
      this.e = addColumnDetails("uuid", "uuid", objectSchemaInfo);
      this.f = addColumnDetails("key", "key", objectSchemaInfo);
      this.g = addColumnDetails("recordTitle", "recordTitle", objectSchemaInfo);
      this.h = addColumnDetails("recordSubtitle", "recordSubtitle", objectSchemaInfo);
      this.i = addColumnDetails("title", "title", objectSchemaInfo);
      this.j = addColumnDetails("subTitle", "subTitle", objectSchemaInfo);
      this.k = addColumnDetails("alertTitle", "alertTitle", objectSchemaInfo);
      this.l = addColumnDetails("alertMessage", "alertMessage", objectSchemaInfo);
      this.m = addColumnDetails("actionInProgressTitle", "actionInProgressTitle", objectSchemaInfo);
      this.n = addColumnDetails("actionInProgressSubtitle", "actionInProgressSubtitle", objectSchemaInfo);
      this.o = addColumnDetails("actionCompletedSubtitle", "actionCompletedSubtitle", objectSchemaInfo);
      this.p = addColumnDetails("capturePicture", "capturePicture", objectSchemaInfo);
      this.q = addColumnDetails("autoExecuted", "autoExecuted", objectSchemaInfo);
      this.r = addColumnDetails("method", "method", objectSchemaInfo);
      this.s = addColumnDetails("captureMessage", "captureMessage", objectSchemaInfo);
      this.t = addColumnDetails("storeId", "storeId", objectSchemaInfo);
    }

    /**
     * Overwrites every column key in dst with the one in src so an existing info object can take
     * on new keys in place. Both arguments must be ActionTypeColumnInfo, otherwise the casts throw
     * ClassCastException before any field is copied.
     */
    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final ActionTypeColumnInfo src = (ActionTypeColumnInfo) rawSrc;
      final ActionTypeColumnInfo dst = (ActionTypeColumnInfo) rawDst;
      dst.e = src.e;
      dst.f = src.f;
      dst.g = src.g;
      dst.h = src.h;
      dst.i = src.i;
      dst.j = src.j;
      dst.k = src.k;
      dst.l = src.l;
      dst.m = src.m;
      dst.n = src.n;
      dst.o = src.o;
      dst.p = src.p;
      dst.q = src.q;
      dst.r = src.r;
      dst.s = src.s;
      dst.t = src.t;
    }
  }

  /**
   * Built once when the class loads by calling a(), so every call to getExpectedObjectSchemaInfo
   * returns this same instance.
   */
  private static final OsObjectSchemaInfo c = a();

  /**
   * Column keys for this proxy, taken from the object context during injection; every getter and
   * setter reads its column key from here.
   */
  private ActionTypeColumnInfo a;
  /**
   * Per-instance state holding the realm, the row, the construction flag and the default-value
   * flag; it stays null until realm$injectObjectContext runs.
   */
  private ProxyState<ActionType> b;

  /**
   * The body dereferences b, so realm$injectObjectContext must already have filled it before this
   * line runs, otherwise a NullPointerException is thrown. After setConstructionFinished the
   * setters stop taking their construction path and start validating and writing to the row.
   */
  ActionTypeRealmProxy() {
    b.setConstructionFinished();
  }

  /**
   * Copies the thread-local context into this instance: column info, a fresh ProxyState, then
   * realm, row, default-value flag and excluded fields. The caller must have set the context on
   * this thread beforehand; b() and copyOrUpdate do so right before calling the constructor.
   */
  @Override
  public void realm$injectObjectContext() {
    // Injection happens once per instance; a second call leaves the existing state and row
    // untouched instead of rebinding the proxy to whatever the context currently holds.
    if (this.b != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.a = (ActionTypeColumnInfo) context.getColumnInfo();
    // A new ProxyState starts out under construction, which is the state the setters test before
    // choosing their path.
    this.b = new ProxyState<ActionType>(this);
    b.setRealm$realm(context.getRealm());
    b.setRow$realm(context.getRow());
    b.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    b.setExcludeFields$realm(context.getExcludeFields());
  }

  /**
   * Reads the uuid column of the bound row; uuid is fixed once the row exists, so this value
   * identifies the row for its whole life.
   */
  @Override
  public String realmGet$uuid() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getString(a.e);
  }

  /**
   * uuid can only be written when the row is created by a builder or by createRowWithPrimaryKey.
   * While under construction any assignment is dropped silently; afterwards the realm is checked
   * and then the call always throws RealmException, whatever the value.
   */
  @Override
  public void realmSet$uuid(String value) {
    if (b.isUnderConstruction()) {
      // default value of the primary key is always ignored.
      return;
    }

    b.getRealm$realm().checkIfValid();
    throw new RealmException("Primary key field 'uuid' cannot be changed after object was created.");
  }

  @Override
  public String realmGet$key() {
    // checkIfValid runs before the row access so a closed or otherwise invalid realm fails here
    // rather than inside the row read.
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getString(a.f);
  }

  /**
   * Two paths. Under construction the value is written only when the context accepted default
   * values, going through the table by object key with the trailing true marking it as a default
   * write. Otherwise the realm is checked and the row is written directly. For example, during
   * construction with acceptDefaultValue false, setting key to "k1" does nothing; after
   * construction, setting it to null throws IllegalArgumentException.
   */
  @Override
  public void realmSet$key(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      // The null check comes after the acceptDefaultValue test, so a null default is ignored when
      // defaults are off but rejected when they are on.
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'key' to null.");
      }
      row.getTable().setString(a.f, row.getObjectKey(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'key' to null.");
    }
    // The write happens only after the realm check and the null check both pass, so a rejected
    // value leaves the stored string as it was.
    b.getRow$realm().setString(a.f, value);
  }

  @Override
  public String realmGet$recordTitle() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getString(a.g);
  }

  /**
   * Same two-path rule as realmSet$key; b() and copyOrUpdate build proxies with acceptDefaultValue
   * false, so on those paths a construction-time assignment never reaches the row.
   */
  @Override
  public void realmSet$recordTitle(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'recordTitle' to null.");
      }
      // Passing the object key and the table instead of writing through the Row lets the value be
      // stored while the proxy is still being constructed.
      row.getTable().setString(a.g, row.getObjectKey(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'recordTitle' to null.");
    }
    b.getRow$realm().setString(a.g, value);
  }

  @Override
  public String realmGet$recordSubtitle() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getString(a.h);
  }

  @Override
  public void realmSet$recordSubtitle(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'recordSubtitle' to null.");
      }
      row.getTable().setString(a.h, row.getObjectKey(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'recordSubtitle' to null.");
    }
    b.getRow$realm().setString(a.h, value);
  }

  @Override
  public String realmGet$title() {
    b.getRealm$realm().checkIfValid();
    // Returns the stored title; string columns here are declared required in a(), which is why
    // every string setter refuses null.
    return b.getRow$realm().getString(a.i);
  }

  @Override
  public void realmSet$title(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
      }
      row.getTable().setString(a.i, row.getObjectKey(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
    }
    b.getRow$realm().setString(a.i, value);
  }

  @Override
  public String realmGet$subTitle() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getString(a.j);
  }

  /**
   * Like the other string setters, a null argument never reaches the row; it raises
   * IllegalArgumentException naming subTitle.
   */
  @Override
  public void realmSet$subTitle(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'subTitle' to null.");
      }
      row.getTable().setString(a.j, row.getObjectKey(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'subTitle' to null.");
    }
    b.getRow$realm().setString(a.j, value);
  }

  @Override
  public String realmGet$alertTitle() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getString(a.k);
  }

  @Override
  public void realmSet$alertTitle(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'alertTitle' to null.");
      }
      row.getTable().setString(a.k, row.getObjectKey(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'alertTitle' to null.");
    }
    b.getRow$realm().setString(a.k, value);
  }

  @Override
  public String realmGet$alertMessage() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getString(a.l);
  }

  @Override
  public void realmSet$alertMessage(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'alertMessage' to null.");
      }
      row.getTable().setString(a.l, row.getObjectKey(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'alertMessage' to null.");
    }
    b.getRow$realm().setString(a.l, value);
  }

  @Override
  public String realmGet$actionInProgressTitle() {
    b.getRealm$realm().checkIfValid();
    // Getter and setter for actionInProgressTitle follow the same column-key indirection, using
    // key m from the column info.
    return b.getRow$realm().getString(a.m);
  }

  @Override
  public void realmSet$actionInProgressTitle(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'actionInProgressTitle' to null.");
      }
      row.getTable().setString(a.m, row.getObjectKey(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'actionInProgressTitle' to null.");
    }
    b.getRow$realm().setString(a.m, value);
  }

  @Override
  public String realmGet$actionInProgressSubtitle() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getString(a.n);
  }

  @Override
  public void realmSet$actionInProgressSubtitle(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'actionInProgressSubtitle' to null.");
      }
      row.getTable().setString(a.n, row.getObjectKey(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'actionInProgressSubtitle' to null.");
    }
    b.getRow$realm().setString(a.n, value);
  }

  @Override
  public String realmGet$actionCompletedSubtitle() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getString(a.o);
  }

  /**
   * Construction writes are gated on getAcceptDefaultValue$realm; after construction only the
   * realm check and the null check stand between the caller and the row.
   */
  @Override
  public void realmSet$actionCompletedSubtitle(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'actionCompletedSubtitle' to null.");
      }
      row.getTable().setString(a.o, row.getObjectKey(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'actionCompletedSubtitle' to null.");
    }
    b.getRow$realm().setString(a.o, value);
  }

  /**
   * Reads a BOOLEAN column; the value comes straight from the row, with no default supplied on
   * this side.
   */
  @Override
  public boolean realmGet$capturePicture() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getBoolean(a.p);
  }

  /**
   * Boolean setters have no null check because a primitive cannot be null; otherwise they follow
   * the same construction and normal paths as the string setters.
   */
  @Override
  public void realmSet$capturePicture(boolean value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      // A construction-time boolean goes through the table with the default flag, exactly like the
      // string case.
      row.getTable().setBoolean(a.p, row.getObjectKey(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    b.getRow$realm().setBoolean(a.p, value);
  }

  @Override
  public boolean realmGet$autoExecuted() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getBoolean(a.q);
  }

  /**
   * Same pattern as realmSet$capturePicture, writing column q.
   */
  @Override
  public void realmSet$autoExecuted(boolean value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      row.getTable().setBoolean(a.q, row.getObjectKey(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    b.getRow$realm().setBoolean(a.q, value);
  }

  @Override
  public String realmGet$method() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getString(a.r);
  }

  /**
   * The string-setter pattern again, for the method column r.
   */
  @Override
  public void realmSet$method(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'method' to null.");
      }
      row.getTable().setString(a.r, row.getObjectKey(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'method' to null.");
    }
    b.getRow$realm().setString(a.r, value);
  }

  @Override
  public String realmGet$captureMessage() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getString(a.s);
  }

  /**
   * Same pattern for captureMessage, column s.
   */
  @Override
  public void realmSet$captureMessage(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'captureMessage' to null.");
      }
      row.getTable().setString(a.s, row.getObjectKey(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'captureMessage' to null.");
    }
    b.getRow$realm().setString(a.s, value);
  }

  /**
   * The INTEGER column is read as long and narrowed to int, so only the low 32 bits survive; a
   * stored 4294967297 would come back as 1.
   */
  @Override
  public int realmGet$storeId() {
    b.getRealm$realm().checkIfValid();
    return (int) b.getRow$realm().getLong(a.t);
  }

  /**
   * The int argument widens to long losslessly, so any int written here reads back unchanged
   * through realmGet$storeId.
   */
  @Override
  public void realmSet$storeId(int value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      row.getTable().setLong(a.t, row.getObjectKey(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    b.getRow$realm().setLong(a.t, value);
  }

  /**
   * Describes the expected table. The 16 must match the persisted properties added below and the
   * count in ActionTypeColumnInfo, and the 0 means no computed properties. Only uuid has the first flag set,
   * marking it as the primary key that realmSet$uuid refuses to change.
   */
  private static OsObjectSchemaInfo a() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ActionType", false, 16, 0);
    // Every property passes true as its final flag, marking it required; this matches the setters
    // that refuse null strings and the INTEGER and BOOLEAN columns that hold primitives.
    builder.addPersistedProperty("", "uuid", RealmFieldType.STRING, true, false, true);
    builder.addPersistedProperty("", "key", RealmFieldType.STRING, false, false, true);
    builder.addPersistedProperty("", "recordTitle", RealmFieldType.STRING, false, false, true);
    builder.addPersistedProperty("", "recordSubtitle", RealmFieldType.STRING, false, false, true);
    builder.addPersistedProperty("", "title", RealmFieldType.STRING, false, false, true);
    builder.addPersistedProperty("", "subTitle", RealmFieldType.STRING, false, false, true);
    builder.addPersistedProperty("", "alertTitle", RealmFieldType.STRING, false, false, true);
    builder.addPersistedProperty("", "alertMessage", RealmFieldType.STRING, false, false, true);
    builder.addPersistedProperty("", "actionInProgressTitle", RealmFieldType.STRING, false, false, true);
    builder.addPersistedProperty("", "actionInProgressSubtitle", RealmFieldType.STRING, false, false, true);
    builder.addPersistedProperty("", "actionCompletedSubtitle", RealmFieldType.STRING, false, false, true);
    // capturePicture and autoExecuted are the only two BOOLEAN columns; storeId is the only
    // INTEGER column.
    builder.addPersistedProperty("", "capturePicture", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("", "autoExecuted", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("", "method", RealmFieldType.STRING, false, false, true);
    builder.addPersistedProperty("", "captureMessage", RealmFieldType.STRING, false, false, true);
    builder.addPersistedProperty("", "storeId", RealmFieldType.INTEGER, false, false, true);
    return builder.build();
  }

  /**
   * Returns the schema built once in c; callers share it rather than building a new one.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return c;
  }

  /**
   * Builds fresh column info by resolving every property's key against the supplied schema.
   */
  public static ActionTypeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new ActionTypeColumnInfo(schemaInfo);
  }

  // Wraps an existing row in a new proxy instance.
  static ActionTypeRealmProxy b(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // acceptDefaultValue is false, so any setter called while the proxy is being built is ignored
    // and the row's existing values stay; the exclude list is empty.
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(ActionType.class), false, Collections.<String>emptyList());
    ActionTypeRealmProxy obj = new ActionTypeRealmProxy();
    // Clearing the context after construction keeps a later proxy built on this thread from
    // picking up this realm and row.
    objectContext.clear();
    return obj;
  }

  /**
   * Returns a managed ActionType for object. A live proxy already in this realm's file is returned
   * as is; one owned by another thread is rejected; an object already in the cache gets its cached
   * result. With update true and a row whose uuid matches, that row is wrapped and overwritten
   * through c; otherwise copy creates a new row. For example, update true and a uuid absent from
   * the table sets canUpdate to false, so copy runs.
   */
  public static ActionType copyOrUpdate(Realm realm, ActionTypeColumnInfo columnInfo, ActionType object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Frozen objects skip the proxy checks and are treated like unmanaged input, so their values
    // are copied into this realm.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null) {
        final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
        // The thread comparison runs before the path comparison, so an object from another thread
        // is rejected even when it lives in the same file.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same file path means the object already belongs to this realm, so it is returned
        // unchanged and nothing is written.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (ActionType) cachedRealmObject;
    }

    ActionTypeRealmProxy realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(ActionType.class);
      // A string search on the uuid column; Table.NO_MATCH means no existing row, so the method
      // falls back to copying.
      long rowIndex = table.findFirstString(columnInfo.e, object.realmGet$uuid());
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        try {
          // The context is bound to the found row with acceptDefaultValue false so constructing
          // the proxy does not disturb the row's stored values.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
          realmObject = new ActionTypeRealmProxy();
          // The proxy goes into the cache before c runs, so a later lookup of the same source
          // object in this cache returns this proxy.
          cache.put(object, realmObject);
        } finally {
          // Clearing in finally resets the thread-local context even when constructing the proxy
          // throws.
          objectContext.clear();
        }
      }
    }

    // canUpdate is true only when update was requested and a matching row exists; c then
    // overwrites that row, otherwise copy inserts a new one.
    return canUpdate ? c(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Creates a new row holding all sixteen values of newObject and returns a proxy bound to it. A
   * source object already in the cache yields the cached proxy and creates nothing.
   */
  public static ActionType copy(Realm realm, ActionTypeColumnInfo columnInfo, ActionType newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (ActionType) cachedRealmObject;
    }

    Table table = realm.getTable(ActionType.class);
    // The builder gathers every column value first so the row is created with all of them at once;
    // flags are passed to it unchanged.
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    // uuid is supplied together with the other values, since realmSet$uuid on a proxy refuses
    // changes after creation.
    builder.addString(columnInfo.e, newObject.realmGet$uuid());
    builder.addString(columnInfo.f, newObject.realmGet$key());
    builder.addString(columnInfo.g, newObject.realmGet$recordTitle());
    builder.addString(columnInfo.h, newObject.realmGet$recordSubtitle());
    builder.addString(columnInfo.i, newObject.realmGet$title());
    builder.addString(columnInfo.j, newObject.realmGet$subTitle());
    builder.addString(columnInfo.k, newObject.realmGet$alertTitle());
    builder.addString(columnInfo.l, newObject.realmGet$alertMessage());
    builder.addString(columnInfo.m, newObject.realmGet$actionInProgressTitle());
    builder.addString(columnInfo.n, newObject.realmGet$actionInProgressSubtitle());
    builder.addString(columnInfo.o, newObject.realmGet$actionCompletedSubtitle());
    builder.addBoolean(columnInfo.p, newObject.realmGet$capturePicture());
    builder.addBoolean(columnInfo.q, newObject.realmGet$autoExecuted());
    builder.addString(columnInfo.r, newObject.realmGet$method());
    builder.addString(columnInfo.s, newObject.realmGet$captureMessage());
    builder.addInteger(columnInfo.t, newObject.realmGet$storeId());

    // createNewObject inserts the row from the collected values, and b wraps that row in a proxy
    // without rewriting any column.
    ActionTypeRealmProxy managedCopy = b(realm, builder.createNewObject());
    // Caching by the source object makes a second copy of the same instance within this call
    // return this proxy instead of inserting a second row.
    cache.put(newObject, managedCopy);
    return managedCopy;
  }

  /**
   * Writes one object straight through native table calls and returns its object key without
   * building a proxy. A proxy already in this realm's file returns its own key with no write. A
   * uuid that already exists makes throwDuplicatePrimaryKeyException run instead of overwriting.
   */
  public static long insert(Realm realm, ActionType object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy)object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(ActionType.class);
    long tableNativePtr = table.getNativePtr();
    // Column keys come from the realm's schema, not from a parameter, so this method needs only
    // the realm and the object.
    ActionTypeColumnInfo columnInfo = (ActionTypeColumnInfo) realm.getSchema().getColumnInfo(ActionType.class);
    long pkColumnIndex = columnInfo.e;
    long rowIndex = Table.NO_MATCH;
    String primaryKeyValue = object.realmGet$uuid();
    // A null uuid skips the search and goes straight to createRowWithPrimaryKey with null as the
    // key.
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // The row key is recorded in the cache before the columns are filled.
    cache.put(object, rowIndex);
    String realmGet$key = object.realmGet$key();
    // Null strings are skipped, leaving that column of the new row with whatever value the row was
    // created with; insertOrUpdate writes a null instead.
    if (realmGet$key != null) {
      // The trailing false marks a normal write rather than a default-value write.
      Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$key, false);
    }
    String realmGet$recordTitle = object.realmGet$recordTitle();
    if (realmGet$recordTitle != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$recordTitle, false);
    }
    String realmGet$recordSubtitle = object.realmGet$recordSubtitle();
    if (realmGet$recordSubtitle != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$recordSubtitle, false);
    }
    String realmGet$title = object.realmGet$title();
    if (realmGet$title != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$title, false);
    }
    String realmGet$subTitle = object.realmGet$subTitle();
    if (realmGet$subTitle != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$subTitle, false);
    }
    String realmGet$alertTitle = object.realmGet$alertTitle();
    if (realmGet$alertTitle != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$alertTitle, false);
    }
    String realmGet$alertMessage = object.realmGet$alertMessage();
    if (realmGet$alertMessage != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$alertMessage, false);
    }
    String realmGet$actionInProgressTitle = object.realmGet$actionInProgressTitle();
    if (realmGet$actionInProgressTitle != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$actionInProgressTitle, false);
    }
    String realmGet$actionInProgressSubtitle = object.realmGet$actionInProgressSubtitle();
    if (realmGet$actionInProgressSubtitle != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$actionInProgressSubtitle, false);
    }
    String realmGet$actionCompletedSubtitle = object.realmGet$actionCompletedSubtitle();
    if (realmGet$actionCompletedSubtitle != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$actionCompletedSubtitle, false);
    }
    // Boolean and int properties are primitives, so they are always written, with no null branch.
    Table.nativeSetBoolean(tableNativePtr, columnInfo.p, rowIndex, object.realmGet$capturePicture(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.q, rowIndex, object.realmGet$autoExecuted(), false);
    String realmGet$method = object.realmGet$method();
    if (realmGet$method != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$method, false);
    }
    String realmGet$captureMessage = object.realmGet$captureMessage();
    if (realmGet$captureMessage != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$captureMessage, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.t, rowIndex, object.realmGet$storeId(), false);
    return rowIndex;
  }

  /**
   * Bulk form of insert: the table pointer and column info are resolved once before the loop, then
   * each object goes through the same steps as the single-object insert.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.getTable(ActionType.class);
    long tableNativePtr = table.getNativePtr();
    ActionTypeColumnInfo columnInfo = (ActionTypeColumnInfo) realm.getSchema().getColumnInfo(ActionType.class);
    long pkColumnIndex = columnInfo.e;
    ActionType object = null;
    while (objects.hasNext()) {
      object = (ActionType) objects.next();
      // Objects already in the cache are skipped, so an instance that appears twice in the
      // iterator, or was inserted earlier with the same cache, is written once.
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
        RealmObjectProxy proxy = (RealmObjectProxy)object;
        if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          // A proxy already in this realm records its existing key instead of being written again.
          cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
          continue;
        }
      }
      long rowIndex = Table.NO_MATCH;
      String primaryKeyValue = object.realmGet$uuid();
      if (primaryKeyValue != null) {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
      }
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
      } else {
        // The first duplicate uuid throws out of the loop, so objects after it in the iterator are
        // not reached.
        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
      }
      cache.put(object, rowIndex);
      // Null strings are skipped here just as in the single-object insert.
      String realmGet$key = object.realmGet$key();
      if (realmGet$key != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$key, false);
      }
      String realmGet$recordTitle = object.realmGet$recordTitle();
      if (realmGet$recordTitle != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$recordTitle, false);
      }
      String realmGet$recordSubtitle = object.realmGet$recordSubtitle();
      if (realmGet$recordSubtitle != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$recordSubtitle, false);
      }
      String realmGet$title = object.realmGet$title();
      if (realmGet$title != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$title, false);
      }
      String realmGet$subTitle = object.realmGet$subTitle();
      if (realmGet$subTitle != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$subTitle, false);
      }
      String realmGet$alertTitle = object.realmGet$alertTitle();
      if (realmGet$alertTitle != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$alertTitle, false);
      }
      String realmGet$alertMessage = object.realmGet$alertMessage();
      if (realmGet$alertMessage != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$alertMessage, false);
      }
      String realmGet$actionInProgressTitle = object.realmGet$actionInProgressTitle();
      if (realmGet$actionInProgressTitle != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$actionInProgressTitle, false);
      }
      String realmGet$actionInProgressSubtitle = object.realmGet$actionInProgressSubtitle();
      if (realmGet$actionInProgressSubtitle != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$actionInProgressSubtitle, false);
      }
      String realmGet$actionCompletedSubtitle = object.realmGet$actionCompletedSubtitle();
      if (realmGet$actionCompletedSubtitle != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$actionCompletedSubtitle, false);
      }
      Table.nativeSetBoolean(tableNativePtr, columnInfo.p, rowIndex, object.realmGet$capturePicture(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.q, rowIndex, object.realmGet$autoExecuted(), false);
      String realmGet$method = object.realmGet$method();
      if (realmGet$method != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$method, false);
      }
      String realmGet$captureMessage = object.realmGet$captureMessage();
      if (realmGet$captureMessage != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$captureMessage, false);
      }
      // storeId widens from int to long for the native setter.
      Table.nativeSetLong(tableNativePtr, columnInfo.t, rowIndex, object.realmGet$storeId(), false);
    }
  }

  /**
   * Like insert, except a matching uuid reuses the existing row instead of throwing, and every
   * column is then overwritten. For example, an object whose uuid already exists and whose title
   * is null gets title set to null on that row, where insert would throw for the duplicate.
   */
  public static long insertOrUpdate(Realm realm, ActionType object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy)object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(ActionType.class);
    long tableNativePtr = table.getNativePtr();
    ActionTypeColumnInfo columnInfo = (ActionTypeColumnInfo) realm.getSchema().getColumnInfo(ActionType.class);
    long pkColumnIndex = columnInfo.e;
    long rowIndex = Table.NO_MATCH;
    String primaryKeyValue = object.realmGet$uuid();
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    // No else branch: an existing row keeps its key and simply has its columns rewritten below.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    String realmGet$key = object.realmGet$key();
    if (realmGet$key != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$key, false);
    } else {
      // A null string becomes nativeSetNull, so every string column of the row is written, unlike
      // insert, which leaves it alone.
      Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
    }
    String realmGet$recordTitle = object.realmGet$recordTitle();
    if (realmGet$recordTitle != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$recordTitle, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
    }
    String realmGet$recordSubtitle = object.realmGet$recordSubtitle();
    if (realmGet$recordSubtitle != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$recordSubtitle, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
    }
    String realmGet$title = object.realmGet$title();
    if (realmGet$title != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$title, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
    }
    String realmGet$subTitle = object.realmGet$subTitle();
    if (realmGet$subTitle != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$subTitle, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
    }
    String realmGet$alertTitle = object.realmGet$alertTitle();
    if (realmGet$alertTitle != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$alertTitle, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
    }
    String realmGet$alertMessage = object.realmGet$alertMessage();
    if (realmGet$alertMessage != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$alertMessage, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
    }
    String realmGet$actionInProgressTitle = object.realmGet$actionInProgressTitle();
    if (realmGet$actionInProgressTitle != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$actionInProgressTitle, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
    }
    String realmGet$actionInProgressSubtitle = object.realmGet$actionInProgressSubtitle();
    if (realmGet$actionInProgressSubtitle != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$actionInProgressSubtitle, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
    }
    String realmGet$actionCompletedSubtitle = object.realmGet$actionCompletedSubtitle();
    if (realmGet$actionCompletedSubtitle != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$actionCompletedSubtitle, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
    }
    // Primitive columns are written unconditionally, as in insert.
    Table.nativeSetBoolean(tableNativePtr, columnInfo.p, rowIndex, object.realmGet$capturePicture(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.q, rowIndex, object.realmGet$autoExecuted(), false);
    String realmGet$method = object.realmGet$method();
    if (realmGet$method != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$method, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
    }
    String realmGet$captureMessage = object.realmGet$captureMessage();
    if (realmGet$captureMessage != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$captureMessage, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.t, rowIndex, object.realmGet$storeId(), false);
    return rowIndex;
  }

  /**
   * Bulk form of insertOrUpdate with the same cache skip and same-realm shortcut as the bulk
   * insert; a uuid that matches an existing row updates that row instead of stopping the loop.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.getTable(ActionType.class);
    long tableNativePtr = table.getNativePtr();
    ActionTypeColumnInfo columnInfo = (ActionTypeColumnInfo) realm.getSchema().getColumnInfo(ActionType.class);
    long pkColumnIndex = columnInfo.e;
    ActionType object = null;
    while (objects.hasNext()) {
      object = (ActionType) objects.next();
      // Entries already in the cache are not written again, even if they would update a row.
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
        RealmObjectProxy proxy = (RealmObjectProxy)object;
        if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
          continue;
        }
      }
      long rowIndex = Table.NO_MATCH;
      String primaryKeyValue = object.realmGet$uuid();
      if (primaryKeyValue != null) {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
      }
      if (rowIndex == Table.NO_MATCH) {
        // Only a uuid with no existing row creates one; otherwise rowIndex keeps the key found by
        // the search.
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
      }
      cache.put(object, rowIndex);
      String realmGet$key = object.realmGet$key();
      if (realmGet$key != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$key, false);
      } else {
        // Writes null when the source string is null, keeping the row's column in step with the
        // object.
        Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
      }
      String realmGet$recordTitle = object.realmGet$recordTitle();
      if (realmGet$recordTitle != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$recordTitle, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
      }
      String realmGet$recordSubtitle = object.realmGet$recordSubtitle();
      if (realmGet$recordSubtitle != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$recordSubtitle, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
      }
      String realmGet$title = object.realmGet$title();
      if (realmGet$title != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$title, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
      }
      String realmGet$subTitle = object.realmGet$subTitle();
      if (realmGet$subTitle != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$subTitle, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
      }
      String realmGet$alertTitle = object.realmGet$alertTitle();
      if (realmGet$alertTitle != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$alertTitle, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
      }
      String realmGet$alertMessage = object.realmGet$alertMessage();
      if (realmGet$alertMessage != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$alertMessage, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
      }
      String realmGet$actionInProgressTitle = object.realmGet$actionInProgressTitle();
      if (realmGet$actionInProgressTitle != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$actionInProgressTitle, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
      }
      String realmGet$actionInProgressSubtitle = object.realmGet$actionInProgressSubtitle();
      if (realmGet$actionInProgressSubtitle != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$actionInProgressSubtitle, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
      }
      String realmGet$actionCompletedSubtitle = object.realmGet$actionCompletedSubtitle();
      if (realmGet$actionCompletedSubtitle != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$actionCompletedSubtitle, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
      }
      Table.nativeSetBoolean(tableNativePtr, columnInfo.p, rowIndex, object.realmGet$capturePicture(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.q, rowIndex, object.realmGet$autoExecuted(), false);
      String realmGet$method = object.realmGet$method();
      if (realmGet$method != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$method, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
      }
      String realmGet$captureMessage = object.realmGet$captureMessage();
      if (realmGet$captureMessage != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$captureMessage, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.t, rowIndex, object.realmGet$storeId(), false);
    }
  }

  /**
   * Builds an unmanaged ActionType holding the proxy's current values. Returns null past maxDepth
   * or for null input. The cache keeps the shallowest depth each source was copied at: cached at
   * minDepth 2, a call at depth 3 returns the cached copy, while a call at depth 1 reuses that
   * copy, lowers minDepth to 1 and refills its fields.
   */
  public static ActionType createDetachedCopy(ActionType realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    ActionType unmanagedObject;
    if (cachedObject == null) {
      // A new copy is cached before its fields are filled, so a repeated lookup of the same source
      // during this copy finds it.
      unmanagedObject = new ActionType();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // A copy made at the same or a shallower depth is already complete enough, so it is returned
      // without re-reading the row.
      if (currentDepth >= cachedObject.minDepth) {
        return (ActionType) cachedObject.object;
      }
      unmanagedObject = (ActionType) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
    // The target is a plain ActionType, so these setters are the base class's and uuid can be set
    // freely here, unlike on a proxy.
    unmanagedObject.realmSet$uuid(realmObject.realmGet$uuid());
    unmanagedObject.realmSet$key(realmObject.realmGet$key());
    unmanagedObject.realmSet$recordTitle(realmObject.realmGet$recordTitle());
    unmanagedObject.realmSet$recordSubtitle(realmObject.realmGet$recordSubtitle());
    unmanagedObject.realmSet$title(realmObject.realmGet$title());
    unmanagedObject.realmSet$subTitle(realmObject.realmGet$subTitle());
    unmanagedObject.realmSet$alertTitle(realmObject.realmGet$alertTitle());
    unmanagedObject.realmSet$alertMessage(realmObject.realmGet$alertMessage());
    unmanagedObject.realmSet$actionInProgressTitle(realmObject.realmGet$actionInProgressTitle());
    unmanagedObject.realmSet$actionInProgressSubtitle(realmObject.realmGet$actionInProgressSubtitle());
    unmanagedObject.realmSet$actionCompletedSubtitle(realmObject.realmGet$actionCompletedSubtitle());
    // Boolean and int values copy directly; the strings copy whatever the getters return.
    unmanagedObject.realmSet$capturePicture(realmObject.realmGet$capturePicture());
    unmanagedObject.realmSet$autoExecuted(realmObject.realmGet$autoExecuted());
    unmanagedObject.realmSet$method(realmObject.realmGet$method());
    unmanagedObject.realmSet$captureMessage(realmObject.realmGet$captureMessage());
    unmanagedObject.realmSet$storeId(realmObject.realmGet$storeId());
    return unmanagedObject;
  }

  /**
   * Overwrites the existing row bound to realmObject with all sixteen values from newObject,
   * including uuid, and returns the same proxy copyOrUpdate built for that row.
   * updateExistingTopLevelObject applies the collected values in one step instead of one setter
   * per column.
   */
  static ActionType c(Realm realm, ActionTypeColumnInfo columnInfo, ActionType realmObject, ActionType newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    Table table = realm.getTable(ActionType.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    builder.addString(columnInfo.e, newObject.realmGet$uuid());
    builder.addString(columnInfo.f, newObject.realmGet$key());
    builder.addString(columnInfo.g, newObject.realmGet$recordTitle());
    builder.addString(columnInfo.h, newObject.realmGet$recordSubtitle());
    builder.addString(columnInfo.i, newObject.realmGet$title());
    builder.addString(columnInfo.j, newObject.realmGet$subTitle());
    builder.addString(columnInfo.k, newObject.realmGet$alertTitle());
    builder.addString(columnInfo.l, newObject.realmGet$alertMessage());
    builder.addString(columnInfo.m, newObject.realmGet$actionInProgressTitle());
    builder.addString(columnInfo.n, newObject.realmGet$actionInProgressSubtitle());
    builder.addString(columnInfo.o, newObject.realmGet$actionCompletedSubtitle());
    builder.addBoolean(columnInfo.p, newObject.realmGet$capturePicture());
    builder.addBoolean(columnInfo.q, newObject.realmGet$autoExecuted());
    builder.addString(columnInfo.r, newObject.realmGet$method());
    builder.addString(columnInfo.s, newObject.realmGet$captureMessage());
    builder.addInteger(columnInfo.t, newObject.realmGet$storeId());
    // This call, unlike createNewObject in copy, writes into an existing row rather than adding
    // one.
    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("ActionType = proxy[");
    stringBuilder.append("{uuid:");
    stringBuilder.append(realmGet$uuid());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{key:");
    stringBuilder.append(realmGet$key());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{recordTitle:");
    stringBuilder.append(realmGet$recordTitle());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{recordSubtitle:");
    stringBuilder.append(realmGet$recordSubtitle());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{title:");
    stringBuilder.append(realmGet$title());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{subTitle:");
    stringBuilder.append(realmGet$subTitle());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{alertTitle:");
    stringBuilder.append(realmGet$alertTitle());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{alertMessage:");
    stringBuilder.append(realmGet$alertMessage());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{actionInProgressTitle:");
    stringBuilder.append(realmGet$actionInProgressTitle());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{actionInProgressSubtitle:");
    stringBuilder.append(realmGet$actionInProgressSubtitle());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{actionCompletedSubtitle:");
    stringBuilder.append(realmGet$actionCompletedSubtitle());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{capturePicture:");
    stringBuilder.append(realmGet$capturePicture());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{autoExecuted:");
    stringBuilder.append(realmGet$autoExecuted());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{method:");
    stringBuilder.append(realmGet$method());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{captureMessage:");
    stringBuilder.append(realmGet$captureMessage());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{storeId:");
    stringBuilder.append(realmGet$storeId());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Exposes the realm and row this proxy is bound to; the static copy and insert helpers read it
   * to decide whether an object already belongs to a realm.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return b;
  }

  /**
   * Combines realm path, table name and row key with the usual multiply-by-31 scheme starting at
   * 17. The row key is folded into an int by XOR of its halves, so 4294967299 (high word 1, low
   * word 3) contributes 2. Values of the columns are not used, so editing a property does not
   * change the hash.
   */
  @Override
  public int hashCode() {
    String realmName = b.getRealm$realm().getPath();
    String tableName = b.getRow$realm().getTable().getName();
    long rowIndex = b.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal only if they share class, realm path, frozen state, realm version, table
   * name and row key. Two proxies of the same row read at different versions, or one frozen and
   * one live, compare unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) { return true; }
    if (o == null || getClass() != o.getClass()) { return false; }
    ActionTypeRealmProxy aActionType = (ActionTypeRealmProxy)o;

    BaseRealm realm = b.getRealm$realm();
    BaseRealm otherRealm = aActionType.b.getRealm$realm();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    // Paths are compared with null handling on both sides, so two null paths count as equal.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    // The version check means equal proxies must both come from the same snapshot of the database.
    if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) { return false; }

    String tableName = b.getRow$realm().getTable().getName();
    String otherTableName = aActionType.b.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // The row key is compared last; by then realm and table are known to match, so equal keys mean
    // the same row.
    if (b.getRow$realm().getObjectKey() != aActionType.b.getRow$realm().getObjectKey()) return false;

    return true;
  }
}
