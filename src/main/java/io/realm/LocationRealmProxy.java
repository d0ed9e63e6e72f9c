/*
 * Maps the Location model onto a Realm table, so that each property read or write goes straight to
 * the underlying row, and copies, inserts or updates unmanaged Location graphs through static
 * helpers. LocationColumnInfo holds the column keys, resolved from the schema and then used by
 * every getter, setter and static helper through the field a or a columnInfo argument. A proxy is
 * bound to its row through the thread-local object context: b() and copyOrUpdate fill that
 * context, construct a proxy, and realm$injectObjectContext copies the realm, row, column info and
 * flags into the ProxyState b. Linked Store and Category objects are handled by StoreRealmProxy
 * and CategoryRealmProxy. A cache map is passed through every copy or insert, so each source
 * object is written once and cycles end.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.Category;
import com.bridabex.subtemp.realm.pojos.Location;
import com.bridabex.subtemp.realm.pojos.Store;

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
 * Managed proxy for {@link Location} objects.
 */
public class LocationRealmProxy extends com.bridabex.subtemp.realm.pojos.Location
    implements RealmObjectProxy {
  // Column keys of the "Location" table.
  static final class LocationColumnInfo extends ColumnInfo {
    /**
     * Each field holds the key of one column, filled in by the constructor. The trailing note
     * gives the column name passed to addColumnDetails for that key, and the accessors below
     * depend on that pairing.
     */
    long e; // id
    long f; // imageName
    long g; // key
    long h; // name
    long i; // position
    long j; // flags
    long k; // posKey
    long l; // exportPOSKey
    long m; // posDesc
    long n; // store_id
    long o; // virtualCategory_id
    long p; // store
    long q; // virtualCategory

    /**
     * Looks up every key by column name in the "Location" object schema. super(13) sizes the base
     * info for the 13 columns registered below, so adding a column means raising this count,
     * adding a field here and adding a line in copy.
     */
    LocationColumnInfo(OsSchemaInfo schemaInfo) {
      super(13);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Location");
      this.e = addColumnDetails("id", "id", objectSchemaInfo);
      this.f = addColumnDetails("imageName", "imageName", objectSchemaInfo);
      this.g = addColumnDetails("key", "key", objectSchemaInfo);
      this.h = addColumnDetails("name", "name", objectSchemaInfo);
      this.i = addColumnDetails("position", "position", objectSchemaInfo);
      this.j = addColumnDetails("flags", "flags", objectSchemaInfo);
      this.k = addColumnDetails("posKey", "posKey", objectSchemaInfo);
      this.l = addColumnDetails("exportPOSKey", "exportPOSKey", objectSchemaInfo);
      this.m = addColumnDetails("posDesc", "posDesc", objectSchemaInfo);
      this.n = addColumnDetails("store_id", "store_id", objectSchemaInfo);
      this.o = addColumnDetails("virtualCategory_id", "virtualCategory_id", objectSchemaInfo);
      this.p = addColumnDetails("store", "store", objectSchemaInfo);
      this.q = addColumnDetails("virtualCategory", "virtualCategory", objectSchemaInfo);
    }

    @Override
    protected final void copy(ColumnInfo src, ColumnInfo dst) {
      // Both arguments must be LocationColumnInfo, or the cast throws ClassCastException. All 13 keys are copied,
      // so a new column needs a line here too.
      final LocationColumnInfo src1 = (LocationColumnInfo) src;
      final LocationColumnInfo dst1 = (LocationColumnInfo) dst;
      dst1.e = src1.e;
      dst1.f = src1.f;
      dst1.g = src1.g;
      dst1.h = src1.h;
      dst1.i = src1.i;
      dst1.j = src1.j;
      dst1.k = src1.k;
      dst1.l = src1.l;
      dst1.m = src1.m;
      dst1.n = src1.n;
      dst1.o = src1.o;
      dst1.p = src1.p;
      dst1.q = src1.q;
    }
  }

  // Expected schema of the "Location" table.
  private static final OsObjectSchemaInfo c = a();

  /**
   * Stays null until realm$injectObjectContext runs. It then carries the realm, the row, the
   * default-value flag and the excluded field names that every accessor consults.
   */
  @SuppressWarnings("all")
  private ProxyState<Location> b;

  /**
   * Column keys taken from the object context when the proxy is bound; every getter and setter
   * indexes the row with them.
   */
  private LocationColumnInfo a;

  /**
   * Marks construction as finished, so setters called from now on take the managed path that
   * validates the realm and writes to the row, not the construction path that may drop values.
   */
  LocationRealmProxy() {
    b.setConstructionFinished();
  }

  /**
   * Describes the table this proxy expects: 13 persisted properties (the count passed to the
   * Builder) and no computed ones. The boolean flags follow the library's order of primary key,
   * indexed, required.
   */
  private static OsObjectSchemaInfo a() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Location", false, 13, 0);
    // id is the only column flagged as primary key, which is why copyOrUpdate and the insert
    // helpers look rows up by this column and realmSet$id refuses changes.
    builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
    builder.addPersistedProperty("", "imageName", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "key", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
    // position, store_id and virtualCategory_id are required, matching their int getters. posKey
    // and exportPOSKey are nullable integers, so their getters return Integer and check isNull
    // first.
    builder.addPersistedProperty("", "position", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("", "flags", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "posKey", RealmFieldType.INTEGER, false, false, false);
    builder.addPersistedProperty("", "exportPOSKey", RealmFieldType.INTEGER, false, false, false);
    builder.addPersistedProperty("", "posDesc", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "store_id", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("", "virtualCategory_id", RealmFieldType.INTEGER, false, false, true);
    // Each link column points to a single row of the named table; an empty link reads back as null
    // in the getters below.
    builder.addPersistedLinkProperty("", "store", RealmFieldType.OBJECT, "Store");
    builder.addPersistedLinkProperty("", "virtualCategory", RealmFieldType.OBJECT, "Category");
    return builder.build();
  }

  /**
   * Binds this proxy to the realm, row and column info held in the thread-local object context. It
   * must run while b() or copyOrUpdate has that context set, or it would read stale or empty
   * values.
   */
  @Override
  @SuppressWarnings("cast")
  public void realm$injectObjectContext() {
    // A second call keeps the first binding, since the ProxyState is already in place.
    if (this.b != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    // The cast requires the context to carry LocationColumnInfo; b() sets it from the schema entry
    // for Location.
    this.a = (LocationColumnInfo) context.getColumnInfo();
    this.b = new ProxyState<Location>(this);
    b.setRealm$realm(context.getRealm());
    b.setRow$realm(context.getRow());
    b.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    b.setExcludeFields$realm(context.getExcludeFields());
  }

  /**
   * Nullable integer getter. checkIfValid fails before the row is touched if the realm instance
   * can no longer be used, and the same guard opens every getter here.
   */
  @Override
  @SuppressWarnings("cast,unchecked")
  public Integer realmGet$exportPOSKey() {
    b.getRealm$realm().checkIfValid();
    // getLong cannot express a missing value, so the null test must come first to return null
    // instead of a number.
    if (b.getRow$realm().isNull(a.l)) {
      return null;
    }
    // The column stores a long; the cast keeps only its low 32 bits. For example, 5L comes back as
    // 5.
    return (int) b.getRow$realm().getLong(a.l);
  }

  @Override
  @SuppressWarnings("cast,unchecked")
  public String realmGet$flags() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getString(a.j);
  }

  /**
   * Required integer column; no null check is needed, since the schema marks id as required.
   */
  @Override
  @SuppressWarnings("cast,unchecked")
  public int realmGet$id() {
    b.getRealm$realm().checkIfValid();
    return (int) b.getRow$realm().getLong(a.e);
  }

  @Override
  @SuppressWarnings("cast,unchecked")
  public String realmGet$imageName() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getString(a.f);
  }

  @Override
  @SuppressWarnings("cast,unchecked")
  public String realmGet$key() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getString(a.g);
  }

  @Override
  @SuppressWarnings("cast,unchecked")
  public String realmGet$name() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getString(a.h);
  }

  @Override
  @SuppressWarnings("cast,unchecked")
  public String realmGet$posDesc() {
    b.getRealm$realm().checkIfValid();
    return b.getRow$realm().getString(a.m);
  }

  @Override
  @SuppressWarnings("cast,unchecked")
  public Integer realmGet$posKey() {
    b.getRealm$realm().checkIfValid();
    if (b.getRow$realm().isNull(a.k)) {
      return null;
    }
    return (int) b.getRow$realm().getLong(a.k);
  }

  @Override
  @SuppressWarnings("cast,unchecked")
  public int realmGet$position() {
    b.getRealm$realm().checkIfValid();
    return (int) b.getRow$realm().getLong(a.i);
  }

  /**
   * Exposes the binding so other code can reach this object's realm and row. The copy and insert
   * helpers use it to read an object key when linking or to detect objects already managed.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return b;
  }

  /**
   * Returns null for an empty link. Otherwise the realm builds a Store object for the linked row
   * key, with default values off and no excluded fields.
   */
  @Override
  @SuppressWarnings("cast,unchecked")
  public Store realmGet$store() {
    b.getRealm$realm().checkIfValid();
    if (b.getRow$realm().isNullLink(a.p)) {
      return null;
    }
    return b.getRealm$realm().get(Store.class, b.getRow$realm().getLink(a.p), false, Collections.<String>emptyList());
  }

  @Override
  @SuppressWarnings("cast,unchecked")
  public int realmGet$store_id() {
    b.getRealm$realm().checkIfValid();
    return (int) b.getRow$realm().getLong(a.n);
  }

  @Override
  @SuppressWarnings("cast,unchecked")
  public Category realmGet$virtualCategory() {
    b.getRealm$realm().checkIfValid();
    if (b.getRow$realm().isNullLink(a.q)) {
      return null;
    }
    return b.getRealm$realm().get(Category.class, b.getRow$realm().getLink(a.q), false, Collections.<String>emptyList());
  }

  @Override
  @SuppressWarnings("cast,unchecked")
  public int realmGet$virtualCategory_id() {
    b.getRealm$realm().checkIfValid();
    return (int) b.getRow$realm().getLong(a.o);
  }

  /**
   * Setter pattern shared by the scalar setters. During construction a value is written only if
   * the context accepted defaults; after construction the realm is validated and the row is
   * written directly.
   */
  @Override
  @SuppressWarnings("cast,unchecked")
  public void realmSet$exportPOSKey(Integer value) {
    if (b.isUnderConstruction()) {
      // When defaults are not accepted, values assigned while the object is being constructed are
      // dropped, so the row keeps the values it was created with.
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        row.getTable().setNull(a.l, row.getObjectKey(), true);
        return;
      }
      // The Table-level write is used here, with its trailing flag set to true to mark a default
      // value written during construction.
      row.getTable().setLong(a.l, row.getObjectKey(), value, true);
      return;
    }
    // After construction, a write first needs a usable realm; checkIfValid throws otherwise.
    b.getRealm$realm().checkIfValid();
    // A null Integer clears the column, which the schema allows for exportPOSKey.
    if (value == null) {
      b.getRow$realm().setNull(a.l);
      return;
    }
    b.getRow$realm().setLong(a.l, value);
  }

  @Override
  @SuppressWarnings("cast,unchecked")
  public void realmSet$flags(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        row.getTable().setNull(a.j, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(a.j, row.getObjectKey(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      b.getRow$realm().setNull(a.j);
      return;
    }
    b.getRow$realm().setString(a.j, value);
  }

  /**
   * During construction the id is ignored, because the row already got its key when it was
   * created. Afterwards every call ends in a RealmException, once the realm check has passed.
   */
  @Override
  public void realmSet$id(int value) {
    if (b.isUnderConstruction()) {
      // default value of the primary key is always ignored.
      return;
    }

    // Primary key fields are not allowed to be changed after they have been set.
    b.getRealm$realm().checkIfValid();
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast,unchecked")
  public void realmSet$imageName(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        row.getTable().setNull(a.f, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(a.f, row.getObjectKey(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      b.getRow$realm().setNull(a.f);
      return;
    }
    b.getRow$realm().setString(a.f, value);
  }

  @Override
  @SuppressWarnings("cast,unchecked")
  public void realmSet$key(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        row.getTable().setNull(a.g, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(a.g, row.getObjectKey(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      b.getRow$realm().setNull(a.g);
      return;
    }
    b.getRow$realm().setString(a.g, value);
  }

  @Override
  @SuppressWarnings("cast,unchecked")
  public void realmSet$name(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        row.getTable().setNull(a.h, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(a.h, row.getObjectKey(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      b.getRow$realm().setNull(a.h);
      return;
    }
    b.getRow$realm().setString(a.h, value);
  }

  @Override
  @SuppressWarnings("cast,unchecked")
  public void realmSet$posDesc(String value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        row.getTable().setNull(a.m, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(a.m, row.getObjectKey(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      b.getRow$realm().setNull(a.m);
      return;
    }
    b.getRow$realm().setString(a.m, value);
  }

  @Override
  @SuppressWarnings("cast,unchecked")
  public void realmSet$posKey(Integer value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        row.getTable().setNull(a.k, row.getObjectKey(), true);
        return;
      }
      row.getTable().setLong(a.k, row.getObjectKey(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      b.getRow$realm().setNull(a.k);
      return;
    }
    b.getRow$realm().setLong(a.k, value);
  }

  /**
   * Same as the other scalar setters, but without a null branch, since position is a primitive int
   * and its column is required.
   */
  @Override
  @SuppressWarnings("cast,unchecked")
  public void realmSet$position(int value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      row.getTable().setLong(a.i, row.getObjectKey(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    b.getRow$realm().setLong(a.i, value);
  }

  /**
   * Link setter. The realm is cast to Realm because copyToRealmOrUpdate is called on it for
   * unmanaged values.
   */
  @Override
  @SuppressWarnings("cast,unchecked")
  public void realmSet$store(Store value) {
    final Realm realm = (Realm) b.getRealm$realm();
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      // Fields named in the context's exclude list are left untouched during construction.
      if (b.getExcludeFields$realm().contains("store")) {
        return;
      }
      // An unmanaged Store is first copied into the realm, and the managed copy is linked. Its row
      // key is needed, and an unmanaged object has no row.
      if (value != null && !RealmObject.isManaged(value)) {
        value = realm.copyToRealmOrUpdate(value);
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        row.nullifyLink(a.p);
        return;
      }
      // The object is checked through the proxy state before its row key is read; an object that
      // fails this check throws here and no link is written.
      b.checkValidObject(value);
      // Links by object key, taken from the linked proxy's own row and again flagged as a default
      // value.
      row.getTable().setLink(a.p, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    // Passing null removes the link instead of writing a key.
    if (value == null) {
      b.getRow$realm().nullifyLink(a.p);
      return;
    }
    b.checkValidObject(value);
    // Unlike the construction path, no copy is made here, so the value must already be a managed
    // object that passes checkValidObject.
    b.getRow$realm().setLink(a.p, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
  }

  @Override
  @SuppressWarnings("cast,unchecked")
  public void realmSet$store_id(int value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      row.getTable().setLong(a.n, row.getObjectKey(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    b.getRow$realm().setLong(a.n, value);
  }

  /**
   * Same steps as realmSet$store, for the Category link and the "virtualCategory" exclude entry.
   */
  @Override
  @SuppressWarnings("cast,unchecked")
  public void realmSet$virtualCategory(Category value) {
    final Realm realm = (Realm) b.getRealm$realm();
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      if (b.getExcludeFields$realm().contains("virtualCategory")) {
        return;
      }
      if (value != null && !RealmObject.isManaged(value)) {
        value = realm.copyToRealmOrUpdate(value);
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        row.nullifyLink(a.q);
        return;
      }
      b.checkValidObject(value);
      row.getTable().setLink(a.q, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      b.getRow$realm().nullifyLink(a.q);
      return;
    }
    b.checkValidObject(value);
    b.getRow$realm().setLink(a.q, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
  }

  @Override
  @SuppressWarnings("cast,unchecked")
  public void realmSet$virtualCategory_id(int value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      row.getTable().setLong(a.o, row.getObjectKey(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    b.getRow$realm().setLong(a.o, value);
  }

  /**
   * Builds an unmanaged Location holding the values of a managed one, following links down to
   * maxDepth. For example, with current 0 and maxDepth 1 the Location is copied at depth 0 and its
   * Store at depth 1. The Store's own links are requested at depth 2, which returns null, so they
   * stay unset.
   */
  @SuppressWarnings("cast,unchecked")
  public static com.bridabex.subtemp.realm.pojos.Location createDetachedCopy(final com.bridabex.subtemp.realm.pojos.Location realmObject,
      final int current, final int maxDepth, final Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // A null source or a depth past the limit yields null, which the caller stores as an empty
    // link.
    if (current > maxDepth || realmObject == null) {
      return null;
    }
    final RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    final com.bridabex.subtemp.realm.pojos.Location standaloneObject;
    // The source object is cached before its fields are filled, so a link cycle back to it returns
    // this same instance and the recursion stops.
    if (cachedObject == null) {
      standaloneObject = new com.bridabex.subtemp.realm.pojos.Location();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(current, standaloneObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (current >= cachedObject.minDepth) {
        // Seen before at the same or a shallower depth, so the earlier copy is already filled at
        // least as deep and is reused unchanged.
        return (com.bridabex.subtemp.realm.pojos.Location) cachedObject.object;
      }
      // First seen deeper, for example at depth 2 and now at depth 1: the same instance is
      // refilled, and minDepth drops to 1, so its links can be followed one level further.
      standaloneObject = (com.bridabex.subtemp.realm.pojos.Location) cachedObject.object;
      cachedObject.minDepth = current;
    }
    final Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
    // These setters act on the new detached object, not on a proxy, so they write plain fields.
    standaloneObject.realmSet$id(realmObject.realmGet$id());
    standaloneObject.realmSet$imageName(realmObject.realmGet$imageName());
    standaloneObject.realmSet$key(realmObject.realmGet$key());
    standaloneObject.realmSet$name(realmObject.realmGet$name());
    standaloneObject.realmSet$position(realmObject.realmGet$position());
    standaloneObject.realmSet$flags(realmObject.realmGet$flags());
    standaloneObject.realmSet$posKey(realmObject.realmGet$posKey());
    standaloneObject.realmSet$exportPOSKey(realmObject.realmGet$exportPOSKey());
    standaloneObject.realmSet$posDesc(realmObject.realmGet$posDesc());
    standaloneObject.realmSet$store_id(realmObject.realmGet$store_id());
    standaloneObject.realmSet$virtualCategory_id(realmObject.realmGet$virtualCategory_id());

    // Deep copy of store
    standaloneObject.realmSet$store(StoreRealmProxy.createDetachedCopy(realmObject.realmGet$store(), current + 1, maxDepth, cache));

    // Deep copy of virtualCategory
    standaloneObject.realmSet$virtualCategory(CategoryRealmProxy.createDetachedCopy(realmObject.realmGet$virtualCategory(), current + 1, maxDepth, cache));

    return standaloneObject;
  }

  /**
   * Returns a managed Location for the given object. It may return the object itself, an earlier
   * result from the cache, an existing row overwritten through c, or a new row built by copy.
   */
  public static com.bridabex.subtemp.realm.pojos.Location copyOrUpdate(Realm realm,
      LocationColumnInfo columnInfo, com.bridabex.subtemp.realm.pojos.Location object,
      boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Frozen objects are skipped here and always go through the copy path.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null) {
        BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
        // An object managed by a realm on another thread cannot be copied into this one, so the
        // call fails before anything is written.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
        }
        // Already managed by a realm at the same path, so there is nothing to copy.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // An earlier step of the same copy already produced the managed object for this source.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (Location) cachedRealmObject;
    }

    com.bridabex.subtemp.realm.pojos.Location realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(com.bridabex.subtemp.realm.pojos.Location.class);
      long pkColumnIndex = columnInfo.e;
      // Only looks for an existing row when updating is allowed; without the update flag a new row
      // is always built by copy.
      long rowIndex = table.findFirstLong(pkColumnIndex, object.realmGet$id());
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        try {
          // The context is set only for the duration of the constructor call and cleared in
          // finally, so a failing constructor does not leave the row bound for the next proxy
          // built on this thread.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new LocationRealmProxy();
          // Cached before c writes the links, so a link that leads back to this source finds the
          // proxy instead of starting another update.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    // Example: with update true and no row for id 7, canUpdate becomes false, but copy still
    // receives update true. Linked Store and Category objects are therefore still created or
    // updated by primary key.
    return (canUpdate) ? c(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  // Overwrites the existing managed object with the values of newObject.
  static com.bridabex.subtemp.realm.pojos.Location c(Realm realm,
      LocationColumnInfo columnInfo, com.bridabex.subtemp.realm.pojos.Location realmObject,
      com.bridabex.subtemp.realm.pojos.Location newObject, Map<RealmModel,RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // Overwrites the row behind realmObject with newObject's values, including id, which is
    // unchanged because the row was found by it.
    Table table = realm.getTable(com.bridabex.subtemp.realm.pojos.Location.class);
    // The builder gathers every column value before one native write, so the row is updated in a
    // single step at the end.
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.addInteger(columnInfo.e, newObject.realmGet$id());
    builder.addString(columnInfo.f, newObject.realmGet$imageName());
    builder.addString(columnInfo.g, newObject.realmGet$key());
    builder.addString(columnInfo.h, newObject.realmGet$name());
    builder.addInteger(columnInfo.i, newObject.realmGet$position());
    builder.addString(columnInfo.j, newObject.realmGet$flags());
    builder.addInteger(columnInfo.k, newObject.realmGet$posKey());
    builder.addInteger(columnInfo.l, newObject.realmGet$exportPOSKey());
    builder.addString(columnInfo.m, newObject.realmGet$posDesc());
    builder.addInteger(columnInfo.n, newObject.realmGet$store_id());
    builder.addInteger(columnInfo.o, newObject.realmGet$virtualCategory_id());

    // Add "object reference" fields
    com.bridabex.subtemp.realm.pojos.Store storeObj = newObject.realmGet$store();
    // A null link is written as null, so a previously set Store is removed.
    if (storeObj == null) {
      builder.addNull(columnInfo.p);
    } else {
      com.bridabex.subtemp.realm.pojos.Store storeCopy = (com.bridabex.subtemp.realm.pojos.Store) cache.get(storeObj);
      if (storeCopy != null) {
        builder.addObject(columnInfo.p, storeCopy);
      } else {
        // Linked objects met for the first time are always copied with update true, since the
        // top-level object is itself being updated.
        builder.addObject(columnInfo.p, StoreRealmProxy.copyOrUpdate(realm, (StoreRealmProxy.StoreColumnInfo) realm.getSchema().getColumnInfo(com.bridabex.subtemp.realm.pojos.Store.class), storeObj, true, cache, flags));
      }
    }

    com.bridabex.subtemp.realm.pojos.Category virtualCategoryObj = newObject.realmGet$virtualCategory();
    if (virtualCategoryObj == null) {
      builder.addNull(columnInfo.q);
    } else {
      com.bridabex.subtemp.realm.pojos.Category virtualCategoryCopy = (com.bridabex.subtemp.realm.pojos.Category) cache.get(virtualCategoryObj);
      if (virtualCategoryCopy != null) {
        builder.addObject(columnInfo.q, virtualCategoryCopy);
      } else {
        builder.addObject(columnInfo.q, CategoryRealmProxy.copyOrUpdate(realm, (CategoryRealmProxy.CategoryColumnInfo) realm.getSchema().getColumnInfo(com.bridabex.subtemp.realm.pojos.Category.class), virtualCategoryObj, true, cache, flags));
      }
    }

    // Applies all gathered values to the existing row with the same primary key. realmObject is
    // then returned, already bound to that row.
    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  /**
   * Creates a new managed Location from newObject and links it to managed copies of its Store and
   * Category.
   */
  public static com.bridabex.subtemp.realm.pojos.Location copy(Realm realm,
      LocationColumnInfo columnInfo, com.bridabex.subtemp.realm.pojos.Location newObject,
      boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Repeated at this level because copy can be reached directly, not only through copyOrUpdate.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (Location) cachedRealmObject;
    }

    Table table = realm.getTable(com.bridabex.subtemp.realm.pojos.Location.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.addInteger(columnInfo.e, newObject.realmGet$id());
    builder.addString(columnInfo.f, newObject.realmGet$imageName());
    builder.addString(columnInfo.g, newObject.realmGet$key());
    builder.addString(columnInfo.h, newObject.realmGet$name());
    builder.addInteger(columnInfo.i, newObject.realmGet$position());
    builder.addString(columnInfo.j, newObject.realmGet$flags());
    builder.addInteger(columnInfo.k, newObject.realmGet$posKey());
    builder.addInteger(columnInfo.l, newObject.realmGet$exportPOSKey());
    builder.addString(columnInfo.m, newObject.realmGet$posDesc());
    builder.addInteger(columnInfo.n, newObject.realmGet$store_id());
    builder.addInteger(columnInfo.o, newObject.realmGet$virtualCategory_id());

    // Create the underlying object and cache it before setting any object/objectlist references
    // This will allow us to break any circular dependencies by using the object cache.
    Row row = builder.createNewObject();
    // Binds a proxy to the new row; b() sets and clears the thread-local context around the
    // constructor.
    LocationRealmProxy realmObjectCopy = b(realm, row);
    cache.put(newObject, realmObjectCopy);

    // Add "object reference" fields
    com.bridabex.subtemp.realm.pojos.Store storeObj = newObject.realmGet$store();
    if (storeObj == null) {
      // The proxy is now past construction, so these link setters take the managed path and write
      // directly to the new row.
      realmObjectCopy.realmSet$store(null);
    } else {
      com.bridabex.subtemp.realm.pojos.Store storeCopy = (com.bridabex.subtemp.realm.pojos.Store) cache.get(storeObj);
      if (storeCopy != null) {
        realmObjectCopy.realmSet$store(storeCopy);
      } else {
        // The update flag passes through unchanged, so a Store with an existing primary key is
        // updated only if the caller asked for updates.
        realmObjectCopy.realmSet$store(StoreRealmProxy.copyOrUpdate(realm, (StoreRealmProxy.StoreColumnInfo) realm.getSchema().getColumnInfo(com.bridabex.subtemp.realm.pojos.Store.class), storeObj, update, cache, flags));
      }
    }

    com.bridabex.subtemp.realm.pojos.Category virtualCategoryObj = newObject.realmGet$virtualCategory();
    if (virtualCategoryObj == null) {
      realmObjectCopy.realmSet$virtualCategory(null);
    } else {
      com.bridabex.subtemp.realm.pojos.Category virtualCategoryCopy = (com.bridabex.subtemp.realm.pojos.Category) cache.get(virtualCategoryObj);
      if (virtualCategoryCopy != null) {
        realmObjectCopy.realmSet$virtualCategory(virtualCategoryCopy);
      } else {
        realmObjectCopy.realmSet$virtualCategory(CategoryRealmProxy.copyOrUpdate(realm, (CategoryRealmProxy.CategoryColumnInfo) realm.getSchema().getColumnInfo(com.bridabex.subtemp.realm.pojos.Category.class), virtualCategoryObj, update, cache, flags));
      }
    }

    return realmObjectCopy;
  }

  /**
   * Writes an unmanaged Location straight into the table through native calls and returns its row
   * key. No proxy is created, and a row that already has this id makes the call throw.
   */
  public static long insert(Realm realm, com.bridabex.subtemp.realm.pojos.Location object,
      Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null) {
        BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
        // An object already managed by a realm at the same path is not written again; its existing
        // key is returned.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
        }
      }
    }
    Table table = realm.getTable(com.bridabex.subtemp.realm.pojos.Location.class);
    long tableNativePtr = table.getNativePtr();
    LocationColumnInfo columnInfo = (LocationColumnInfo) realm.getSchema().getColumnInfo(com.bridabex.subtemp.realm.pojos.Location.class);
    long pkColumnIndex = columnInfo.e;
    Integer primaryKeyValue = object.realmGet$id();
    // Looks up an existing row with this id. The else branch turns a match into a duplicate-key
    // exception, so insert never overwrites a row.
    long rowIndex = primaryKeyValue == null ? Table.NO_MATCH : Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // Recorded before the links are written, so later cache lookups, like the ones below, can find
    // this row instead of inserting it again.
    cache.put(object, rowIndex);
    String realmGet$imageName = object.realmGet$imageName();
    // A null value is not written, so the new row keeps the value the table gives new rows in that
    // column.
    if (realmGet$imageName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$imageName, false);
    }
    String realmGet$key = object.realmGet$key();
    if (realmGet$key != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$key, false);
    }
    String realmGet$name = object.realmGet$name();
    if (realmGet$name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$name, false);
    }
    // Required integer columns are written on every call, with no null check.
    Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$position(), false);
    String realmGet$flags = object.realmGet$flags();
    if (realmGet$flags != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$flags, false);
    }
    Number realmGet$posKey = object.realmGet$posKey();
    if (realmGet$posKey != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, realmGet$posKey.longValue(), false);
    }
    Number realmGet$exportPOSKey = object.realmGet$exportPOSKey();
    if (realmGet$exportPOSKey != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, realmGet$exportPOSKey.longValue(), false);
    }
    String realmGet$posDesc = object.realmGet$posDesc();
    if (realmGet$posDesc != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$posDesc, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, object.realmGet$store_id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, object.realmGet$virtualCategory_id(), false);

    // A null Store leaves the link unset. Otherwise the cached row key is reused, or the Store is
    // inserted first and its key is linked.
    com.bridabex.subtemp.realm.pojos.Store storeObj = object.realmGet$store();
    if (storeObj != null) {
      Long cacheStore = cache.get(storeObj);
      if (cacheStore == null) {
        cacheStore = StoreRealmProxy.insert(realm, storeObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.p, rowIndex, cacheStore, false);
    }

    com.bridabex.subtemp.realm.pojos.Category virtualCategoryObj = object.realmGet$virtualCategory();
    if (virtualCategoryObj != null) {
      Long cacheVirtualCategory = cache.get(virtualCategoryObj);
      if (cacheVirtualCategory == null) {
        cacheVirtualCategory = CategoryRealmProxy.insert(realm, virtualCategoryObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.q, rowIndex, cacheVirtualCategory, false);
    }

    return rowIndex;
  }

  /**
   * Batch form of insert with the same rules per object, resolving the table, column info and
   * primary key column once for the whole iterator.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel,Long> cache) {
    Table table = realm.getTable(com.bridabex.subtemp.realm.pojos.Location.class);
    long tableNativePtr = table.getNativePtr();
    LocationColumnInfo columnInfo = (LocationColumnInfo) realm.getSchema().getColumnInfo(com.bridabex.subtemp.realm.pojos.Location.class);
    long pkColumnIndex = columnInfo.e;
    com.bridabex.subtemp.realm.pojos.Location object = null;
    while (objects.hasNext()) {
      object = (com.bridabex.subtemp.realm.pojos.Location) objects.next();
      // Objects already handled in this batch or through an earlier link are skipped, so each
      // source object is written at most once.
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
        RealmObjectProxy proxy = (RealmObjectProxy) object;
        if (proxy.realmGet$proxyState().getRealm$realm() != null) {
          BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
          // Managed objects from a realm at the same path are only recorded with their existing
          // key, so links from later objects in the batch can still point to them.
          if (otherRealm.getPath().equals(realm.getPath())) {
            cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
            continue;
          }
        }
      }
      // Each element still fails with a duplicate-key exception if its id already exists; earlier
      // elements of the batch have already been written at that point.
      long rowIndex = Table.NO_MATCH;
      Integer primaryKeyValue = object.realmGet$id();
      rowIndex = primaryKeyValue == null ? Table.NO_MATCH : Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
      } else {
        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
      }
      cache.put(object, rowIndex);
      String realmGet$imageName = object.realmGet$imageName();
      if (realmGet$imageName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$imageName, false);
      }
      String realmGet$key = object.realmGet$key();
      if (realmGet$key != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$key, false);
      }
      String realmGet$name = object.realmGet$name();
      if (realmGet$name != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$name, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$position(), false);
      String realmGet$flags = object.realmGet$flags();
      if (realmGet$flags != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$flags, false);
      }
      Number realmGet$posKey = object.realmGet$posKey();
      if (realmGet$posKey != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, realmGet$posKey.longValue(), false);
      }
      Number realmGet$exportPOSKey = object.realmGet$exportPOSKey();
      if (realmGet$exportPOSKey != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, realmGet$exportPOSKey.longValue(), false);
      }
      String realmGet$posDesc = object.realmGet$posDesc();
      if (realmGet$posDesc != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$posDesc, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, object.realmGet$store_id(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, object.realmGet$virtualCategory_id(), false);

      com.bridabex.subtemp.realm.pojos.Store storeObj = object.realmGet$store();
      if (storeObj != null) {
        Long cacheStore = cache.get(storeObj);
        if (cacheStore == null) {
          cacheStore = StoreRealmProxy.insert(realm, storeObj, cache);
        }
        Table.nativeSetLink(tableNativePtr, columnInfo.p, rowIndex, cacheStore, false);
      }

      com.bridabex.subtemp.realm.pojos.Category virtualCategoryObj = object.realmGet$virtualCategory();
      if (virtualCategoryObj != null) {
        Long cacheVirtualCategory = cache.get(virtualCategoryObj);
        if (cacheVirtualCategory == null) {
          cacheVirtualCategory = CategoryRealmProxy.insert(realm, virtualCategoryObj, cache);
        }
        Table.nativeSetLink(tableNativePtr, columnInfo.q, rowIndex, cacheVirtualCategory, false);
      }

    }
  }

  /**
   * Like insert, but a row with the same id is reused and overwritten instead of causing an
   * exception.
   */
  public static long insertOrUpdate(Realm realm, com.bridabex.subtemp.realm.pojos.Location object,
      Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null) {
        BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
        if (otherRealm.getPath().equals(realm.getPath())) {
          return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
        }
      }
    }
    Table table = realm.getTable(com.bridabex.subtemp.realm.pojos.Location.class);
    long tableNativePtr = table.getNativePtr();
    LocationColumnInfo columnInfo = (LocationColumnInfo) realm.getSchema().getColumnInfo(com.bridabex.subtemp.realm.pojos.Location.class);
    long pkColumnIndex = columnInfo.e;
    long rowIndex = Table.NO_MATCH;
    Integer primaryKeyValue = object.realmGet$id();
    rowIndex = primaryKeyValue == null ? Table.NO_MATCH : Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
    // A new row is created only when no row has this id; otherwise every column of the found row
    // is rewritten below.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
    }
    cache.put(object, rowIndex);
    String realmGet$imageName = object.realmGet$imageName();
    if (realmGet$imageName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$imageName, false);
    } else {
      // Unlike insert, null values are written explicitly, so an existing row loses its old value.
      // For example, a row with name set is cleared if the object's name is null.
      Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
    }
    String realmGet$key = object.realmGet$key();
    if (realmGet$key != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$key, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
    }
    String realmGet$name = object.realmGet$name();
    if (realmGet$name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$name, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$position(), false);
    String realmGet$flags = object.realmGet$flags();
    if (realmGet$flags != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$flags, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
    }
    Number realmGet$posKey = object.realmGet$posKey();
    if (realmGet$posKey != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, realmGet$posKey.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
    }
    Number realmGet$exportPOSKey = object.realmGet$exportPOSKey();
    if (realmGet$exportPOSKey != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, realmGet$exportPOSKey.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
    }
    String realmGet$posDesc = object.realmGet$posDesc();
    if (realmGet$posDesc != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$posDesc, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
    }
    // Required integer columns are overwritten on every call.
    Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, object.realmGet$store_id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, object.realmGet$virtualCategory_id(), false);

    com.bridabex.subtemp.realm.pojos.Store storeObj = object.realmGet$store();
    if (storeObj != null) {
      Long cacheStore = cache.get(storeObj);
      if (cacheStore == null) {
        // Linked objects are also inserted or updated, so a Store with an existing primary key is
        // overwritten rather than rejected.
        cacheStore = StoreRealmProxy.insertOrUpdate(realm, storeObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.p, rowIndex, cacheStore, false);
    } else {
      // A null link clears any link the existing row had, so the row matches the object exactly.
      Table.nativeNullifyLink(tableNativePtr, columnInfo.p, rowIndex);
    }

    com.bridabex.subtemp.realm.pojos.Category virtualCategoryObj = object.realmGet$virtualCategory();
    if (virtualCategoryObj != null) {
      Long cacheVirtualCategory = cache.get(virtualCategoryObj);
      if (cacheVirtualCategory == null) {
        cacheVirtualCategory = CategoryRealmProxy.insertOrUpdate(realm, virtualCategoryObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.q, rowIndex, cacheVirtualCategory, false);
    } else {
      Table.nativeNullifyLink(tableNativePtr, columnInfo.q, rowIndex);
    }

    return rowIndex;
  }

  /**
   * Batch form of insertOrUpdate, applying the same overwrite rules to each object from the
   * iterator.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel,Long> cache) {
    Table table = realm.getTable(com.bridabex.subtemp.realm.pojos.Location.class);
    long tableNativePtr = table.getNativePtr();
    LocationColumnInfo columnInfo = (LocationColumnInfo) realm.getSchema().getColumnInfo(com.bridabex.subtemp.realm.pojos.Location.class);
    long pkColumnIndex = columnInfo.e;
    com.bridabex.subtemp.realm.pojos.Location object = null;
    while (objects.hasNext()) {
      object = (com.bridabex.subtemp.realm.pojos.Location) objects.next();
      // Skipped objects keep the key already recorded for them, so duplicates within the iterator
      // are written only once.
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
        RealmObjectProxy proxy = (RealmObjectProxy) object;
        if (proxy.realmGet$proxyState().getRealm$realm() != null) {
          BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
          if (otherRealm.getPath().equals(realm.getPath())) {
            cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
            continue;
          }
        }
      }
      long rowIndex = Table.NO_MATCH;
      Integer primaryKeyValue = object.realmGet$id();
      rowIndex = primaryKeyValue == null ? Table.NO_MATCH : Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
      // Existing rows are reused per element, so two elements with the same id both end up writing
      // the same row, and the later one's values win.
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
      }
      cache.put(object, rowIndex);
      String realmGet$imageName = object.realmGet$imageName();
      if (realmGet$imageName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$imageName, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
      }
      String realmGet$key = object.realmGet$key();
      if (realmGet$key != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$key, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
      }
      String realmGet$name = object.realmGet$name();
      if (realmGet$name != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$name, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$position(), false);
      String realmGet$flags = object.realmGet$flags();
      if (realmGet$flags != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$flags, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
      }
      Number realmGet$posKey = object.realmGet$posKey();
      if (realmGet$posKey != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, realmGet$posKey.longValue(), false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
      }
      Number realmGet$exportPOSKey = object.realmGet$exportPOSKey();
      if (realmGet$exportPOSKey != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, realmGet$exportPOSKey.longValue(), false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
      }
      String realmGet$posDesc = object.realmGet$posDesc();
      if (realmGet$posDesc != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$posDesc, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, object.realmGet$store_id(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, object.realmGet$virtualCategory_id(), false);

      com.bridabex.subtemp.realm.pojos.Store storeObj = object.realmGet$store();
      if (storeObj != null) {
        Long cacheStore = cache.get(storeObj);
        if (cacheStore == null) {
          cacheStore = StoreRealmProxy.insertOrUpdate(realm, storeObj, cache);
        }
        Table.nativeSetLink(tableNativePtr, columnInfo.p, rowIndex, cacheStore, false);
      } else {
        Table.nativeNullifyLink(tableNativePtr, columnInfo.p, rowIndex);
      }

      com.bridabex.subtemp.realm.pojos.Category virtualCategoryObj = object.realmGet$virtualCategory();
      if (virtualCategoryObj != null) {
        Long cacheVirtualCategory = cache.get(virtualCategoryObj);
        if (cacheVirtualCategory == null) {
          cacheVirtualCategory = CategoryRealmProxy.insertOrUpdate(realm, virtualCategoryObj, cache);
        }
        Table.nativeSetLink(tableNativePtr, columnInfo.q, rowIndex, cacheVirtualCategory, false);
      } else {
        Table.nativeNullifyLink(tableNativePtr, columnInfo.q, rowIndex);
      }

    }
  }

  // Creates a proxy bound to the given row; default values are not accepted.
  static LocationRealmProxy b(BaseRealm realm, Row row) {
    // Sets the thread-local context so that the new proxy binds to this row during construction,
    // with defaults off and no excluded fields.
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(Location.class), false, Collections.<String>emptyList());
    LocationRealmProxy obj = new LocationRealmProxy();
    // Clearing right after construction keeps this row from being picked up by the next proxy
    // built on the same thread.
    objectContext.clear();
    return obj;
  }

  /**
   * Returns the schema built once by a() when the class loaded; each call returns the same
   * instance.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return c;
  }

  public static LocationColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
    // A new LocationColumnInfo is built on every call and holds the column keys read from the given schema.
    return new LocationColumnInfo(osSchemaInfo);
  }

  /**
   * Lists every column as {name:value}. Used on an object that is no longer valid, it returns a
   * fixed text instead of reading the row.
   */
  @Override
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("Location = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{imageName:");
    // Nullable values print as the text "null"; each getter is called twice here, once for the
    // test and once for the value.
    stringBuilder.append(realmGet$imageName() != null ? realmGet$imageName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{key:");
    stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{position:");
    stringBuilder.append(realmGet$position());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{flags:");
    stringBuilder.append(realmGet$flags() != null ? realmGet$flags() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{posKey:");
    stringBuilder.append(realmGet$posKey() != null ? realmGet$posKey() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{exportPOSKey:");
    stringBuilder.append(realmGet$exportPOSKey() != null ? realmGet$exportPOSKey() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{posDesc:");
    stringBuilder.append(realmGet$posDesc() != null ? realmGet$posDesc() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{store_id:");
    stringBuilder.append(realmGet$store_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{virtualCategory_id:");
    stringBuilder.append(realmGet$virtualCategory_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{store:");
    // Links print only the target type name, so no linked object is read or printed in turn, and
    // link cycles cannot recurse.
    stringBuilder.append(realmGet$store() != null ? "Store" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{virtualCategory:");
    stringBuilder.append(realmGet$virtualCategory() != null ? "Category" : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }
}
