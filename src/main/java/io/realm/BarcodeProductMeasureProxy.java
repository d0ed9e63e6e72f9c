/*
 * Maps the BarcodeProductMeasure model onto a Realm table with an integer primary key id, two
 * plain integer columns and two links, one to ProductMeasure and one to Barcode. A managed
 * instance reads and writes its bound Row through column indices held in a
 * BarcodeProductMeasureColumnInfo, checking the Realm before each access. The static methods move
 * objects in both directions: copyOrUpdate looks up the id and hands off to update or copy, insert
 * and insertOrUpdate write rows through native table calls, and createDetachedCopy builds
 * unmanaged copies down to a depth limit. Every path passes one identity cache into the linked
 * types' proxies, so a shared or circular reference is written or copied once. Construction relies
 * on the thread's object context being set first, as newInstanceFromRow and copyOrUpdate do.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.Barcode;
import com.bridabex.subtemp.realm.pojos.BarcodeProductMeasure;
import com.bridabex.subtemp.realm.pojos.ProductMeasure;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Row;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Subclass of the model whose overridden realmGet$ and realmSet$ accessors redirect field access
 * to a database row, so a managed object never holds field values of its own.
 */
public class BarcodeProductMeasureProxy extends BarcodeProductMeasure
    implements RealmObjectProxy {

  /**
   * Resolves each of the five persisted property names to a column index in the schema of an open
   * Realm, so accessors and the static writers address columns by number rather than by name.
   */
  @SuppressWarnings("all")
  static final class BarcodeProductMeasureColumnInfo extends ColumnInfo {
    /**
     * Filled only by the constructor or by copy; productMeasureIndex and barcodeIndex are link
     * columns, the other three hold integers.
     */
    long idIndex;
    long productMeasureIdIndex;
    long barcodeIdIndex;
    long productMeasureIndex;
    long barcodeIndex;

    BarcodeProductMeasureColumnInfo(OsSchemaInfo schemaInfo) {
      // The capacity of 5 matches the five addColumnDetails calls below and the property count
      // declared in createExpectedObjectSchemaInfo.
      super(5);
      // The lookup is by class name, which must match the name used in
      // createExpectedObjectSchemaInfo or no schema entry is found.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("BarcodeProductMeasure");
      this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
      this.productMeasureIdIndex = addColumnDetails("productMeasure_id", "productMeasure_id", objectSchemaInfo);
      this.barcodeIdIndex = addColumnDetails("barcode_id", "barcode_id", objectSchemaInfo);
      this.productMeasureIndex = addColumnDetails("productMeasure", "productMeasure", objectSchemaInfo);
      this.barcodeIndex = addColumnDetails("barcode", "barcode", objectSchemaInfo);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      BarcodeProductMeasureColumnInfo src = (BarcodeProductMeasureColumnInfo) rawSrc;
      BarcodeProductMeasureColumnInfo dst = (BarcodeProductMeasureColumnInfo) rawDst;
      dst.idIndex = src.idIndex;
      dst.productMeasureIdIndex = src.productMeasureIdIndex;
      dst.barcodeIdIndex = src.barcodeIdIndex;
      dst.productMeasureIndex = src.productMeasureIndex;
      dst.barcodeIndex = src.barcodeIndex;
    }
  }

  /**
   * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Both fields stay null until realm$injectObjectContext runs, and every accessor dereferences
   * them, so no accessor works before injection.
   */
  private BarcodeProductMeasureColumnInfo columnInfo;
  private ProxyState<BarcodeProductMeasure> proxyState;

  /**
   * The callers shown here set the thread's object context before calling new and clear it
   * afterwards; marking construction finished switches every setter from its default-value branch
   * to its direct-write branch.
   */
  BarcodeProductMeasureProxy() {
    proxyState.setConstructionFinished();
  }

  /**
   * Copies the Realm, row, column info, default-value flag and excluded fields out of the
   * thread-local context; the early return makes a second call keep the first state.
   */
  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (BarcodeProductMeasureColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<BarcodeProductMeasure>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  /**
   * The column is read as a long and narrowed to int, so a stored value of 42 comes back as 42;
   * checkIfValid runs first so a read against an unusable Realm fails before the row is touched.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$id() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
  }

  /**
   * While under construction the call returns quietly, so a model field initializer cannot
   * overwrite the key already given to the row; after construction any call fails with
   * RealmException once the Realm passes its validity check.
   */
  @Override
  public void realmSet$id(int value) {
    if (proxyState.isUnderConstruction()) {
      // default value of the primary key is always ignored.
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$productMeasure_id() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.productMeasureIdIndex);
  }

  /**
   * Has two modes: during construction a write happens only when default values are accepted and
   * goes through the table with the trailing true flag marking it as a default; afterwards it
   * writes straight to the row, so 7 is stored as the long 7.
   */
  @Override
  public void realmSet$productMeasure_id(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.productMeasureIdIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.productMeasureIdIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$barcode_id() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.barcodeIdIndex);
  }

  /**
   * Same two modes as realmSet$productMeasure_id, applied to the barcode_id column.
   */
  @Override
  public void realmSet$barcode_id(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.barcodeIdIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.barcodeIdIndex, value);
  }

  /**
   * An empty link yields null; otherwise the linked object key is turned into a ProductMeasure
   * from the same Realm, with no excluded fields.
   */
  @Override
  @SuppressWarnings("cast")
  public ProductMeasure realmGet$productMeasure() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNullLink(columnInfo.productMeasureIndex)) {
      return null;
    }
    return proxyState.getRealm$realm().get(ProductMeasure.class, proxyState.getRow$realm().getLink(columnInfo.productMeasureIndex), false, Collections.<String>emptyList());
  }

  /**
   * The Realm is cast to Realm on every call, even for null. During construction, an unmanaged
   * value is first copied in with copyToRealmOrUpdate so the link can point at a real row. After
   * construction the value is cast to RealmObjectProxy to read its row key, so it must already be
   * a managed object.
   */
  @Override
  public void realmSet$productMeasure(ProductMeasure value) {
    Realm realm = (Realm) proxyState.getRealm$realm();
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // A field named in the excluded set is left untouched during construction, whatever value is
      // passed.
      if (proxyState.getExcludeFields$realm().contains("productMeasure")) {
        return;
      }
      if (value != null && !RealmObject.isManaged(value)) {
        value = realm.copyToRealmOrUpdate(value);
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.nullifyLink(columnInfo.productMeasureIndex);
      } else {
        proxyState.checkValidObject(value);
        row.getTable().setLink(columnInfo.productMeasureIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    // Passing null clears the link instead of storing a reference.
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.productMeasureIndex);
      return;
    }
    proxyState.checkValidObject(value);
    proxyState.getRow$realm().setLink(columnInfo.productMeasureIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
  }

  /**
   * Same as realmGet$productMeasure but follows the barcode link column and builds a Barcode.
   */
  @Override
  @SuppressWarnings("cast")
  public Barcode realmGet$barcode() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNullLink(columnInfo.barcodeIndex)) {
      return null;
    }
    return proxyState.getRealm$realm().get(Barcode.class, proxyState.getRow$realm().getLink(columnInfo.barcodeIndex), false, Collections.<String>emptyList());
  }

  /**
   * Same rules as realmSet$productMeasure, applied to the barcode link and its excluded-field name
   * "barcode".
   */
  @Override
  public void realmSet$barcode(Barcode value) {
    Realm realm = (Realm) proxyState.getRealm$realm();
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("barcode")) {
        return;
      }
      if (value != null && !RealmObject.isManaged(value)) {
        value = realm.copyToRealmOrUpdate(value);
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.nullifyLink(columnInfo.barcodeIndex);
      } else {
        proxyState.checkValidObject(value);
        row.getTable().setLink(columnInfo.barcodeIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.barcodeIndex);
      return;
    }
    proxyState.checkValidObject(value);
    proxyState.getRow$realm().setLink(columnInfo.barcodeIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
  }

  /**
   * Declares the table shape this class expects: three INTEGER properties with id flagged
   * differently from the rest, and two OBJECT links whose target names must match the schema names
   * of ProductMeasure and Barcode.
   */
  @SuppressWarnings("cast")
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "BarcodeProductMeasure", false, 5, 0);
    builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
    builder.addPersistedProperty("", "productMeasure_id", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("", "barcode_id", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedLinkProperty("", "productMeasure", RealmFieldType.OBJECT, "ProductMeasure");
    builder.addPersistedLinkProperty("", "barcode", RealmFieldType.OBJECT, "Barcode");
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Returns a fresh instance on each call, resolved against the schema it is given.
   */
  public static BarcodeProductMeasureColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new BarcodeProductMeasureColumnInfo(schemaInfo);
  }

  /**
   * Sets the context with default values refused and no excluded fields, so model initializers
   * that run during construction leave the row alone; clearing it afterwards stops a later
   * construction on this thread from picking up this row.
   */
  static BarcodeProductMeasureProxy newInstanceFromRow(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(BarcodeProductMeasure.class), false, Collections.<String>emptyList());
    BarcodeProductMeasureProxy obj = new BarcodeProductMeasureProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Returns the argument itself when it is an unfrozen proxy already in this Realm's file, and
   * throws IllegalArgumentException when it belongs to a Realm on another thread. With update set,
   * an id found in the table leads to update on that row, and a missing id leads to copy. For
   * example, id 42 present overwrites that row, while id 42 absent creates a new one.
   */
  public static BarcodeProductMeasure copyOrUpdate(Realm realm, BarcodeProductMeasureColumnInfo columnInfo, BarcodeProductMeasure object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy objectProxy = (RealmObjectProxy) object;
      if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
        final BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    // Fetched before the lookup but used only when an existing row is found.
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // A cache hit means this object was already handled earlier in the same operation, for
    // instance through a cycle, and its result is reused.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (BarcodeProductMeasure) cachedRealmObject;
    }

    BarcodeProductMeasure realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(BarcodeProductMeasure.class);
      long pkColumnIndex = columnInfo.idIndex;
      long rowIndex = table.findFirstLong(pkColumnIndex, object.realmGet$id());
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        // The finally block clears the context even if construction throws; the cache entry is
        // added before update runs so links that lead back to this object resolve to the same row.
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new io.realm.BarcodeProductMeasureProxy();
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Creates a new row from the three integer fields, id included, then fills links. The proxy is
   * cached before any link is handled, so a chain that leads back to newObject finds the cache
   * entry instead of recursing forever. Because the new proxy has finished construction, the link
   * setters below write straight to the row.
   */
  public static BarcodeProductMeasure copy(Realm realm, BarcodeProductMeasureColumnInfo columnInfo, BarcodeProductMeasure newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (BarcodeProductMeasure) cachedRealmObject;
    }

    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(BarcodeProductMeasure.class), flags);

    // Add all non-"object reference" fields
    builder.addInteger(columnInfo.idIndex, newObject.realmGet$id());
    builder.addInteger(columnInfo.productMeasureIdIndex, newObject.realmGet$productMeasure_id());
    builder.addInteger(columnInfo.barcodeIdIndex, newObject.realmGet$barcode_id());

    // Create the underlying object and cache it before setting any object/objectlist references
    // This will allow us to break any circular dependencies by using the object cache.
    Row row = builder.createNewObject();
    BarcodeProductMeasureProxy realmObjectCopy = newInstanceFromRow(realm, row);
    cache.put(newObject, realmObjectCopy);

    // Finally add all fields that reference other Realm Objects
    ProductMeasure productMeasureObj = newObject.realmGet$productMeasure();
    if (productMeasureObj == null) {
      realmObjectCopy.realmSet$productMeasure(null);
    } else {
      // A linked object already in the cache reuses its managed copy; otherwise it is copied or
      // updated with the same update flag and cache.
      ProductMeasure cacheproductMeasure = (ProductMeasure) cache.get(productMeasureObj);
      if (cacheproductMeasure != null) {
        realmObjectCopy.realmSet$productMeasure(cacheproductMeasure);
      } else {
        realmObjectCopy.realmSet$productMeasure(ProductMeasureProxy.copyOrUpdate(realm, (ProductMeasureProxy.ProductMeasureColumnInfo) realm.getSchema().getColumnInfo(ProductMeasure.class), productMeasureObj, update, cache, flags));
      }
    }

    Barcode barcodeObj = newObject.realmGet$barcode();
    if (barcodeObj == null) {
      realmObjectCopy.realmSet$barcode(null);
    } else {
      Barcode cachebarcode = (Barcode) cache.get(barcodeObj);
      if (cachebarcode != null) {
        realmObjectCopy.realmSet$barcode(cachebarcode);
      } else {
        realmObjectCopy.realmSet$barcode(BarcodeProxy.copyOrUpdate(realm, (BarcodeProxy.BarcodeColumnInfo) realm.getSchema().getColumnInfo(Barcode.class), barcodeObj, update, cache, flags));
      }
    }

    return realmObjectCopy;
  }

  /**
   * Writes one object without building proxies and returns its object key, or returns the existing
   * key when the object is already managed in this Realm's file. A found id goes to
   * throwDuplicatePrimaryKeyException rather than reuse. Null links are skipped, leaving the new
   * row's link columns as created.
   */
  public static long insert(Realm realm, BarcodeProductMeasure object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy objectProxy = (RealmObjectProxy) object;
      if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(BarcodeProductMeasure.class);
    long tableNativePtr = table.getNativePtr();
    BarcodeProductMeasureColumnInfo columnInfo = (BarcodeProductMeasureColumnInfo) realm.getSchema().getColumnInfo(BarcodeProductMeasure.class);
    long pkColumnIndex = columnInfo.idIndex;
    long rowIndex = Table.NO_MATCH;
    // The boxed id is kept for the duplicate-key report.
    Object primaryKeyValue = object.realmGet$id();
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
    }
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // Cached before links are written, so a linked object that refers back here gets this key
    // instead of a second row.
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.productMeasureIdIndex, rowIndex, object.realmGet$productMeasure_id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.barcodeIdIndex, rowIndex, object.realmGet$barcode_id(), false);

    ProductMeasure productMeasureObj = object.realmGet$productMeasure();
    if (productMeasureObj != null) {
      // A linked object already in the cache is linked by its stored key; otherwise it is inserted
      // first and its new key is used.
      Long cacheproductMeasure = cache.get(productMeasureObj);
      if (cacheproductMeasure == null) {
        cacheproductMeasure = ProductMeasureProxy.insert(realm, productMeasureObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.productMeasureIndex, rowIndex, cacheproductMeasure, false);
    }

    Barcode barcodeObj = object.realmGet$barcode();
    if (barcodeObj != null) {
      Long cachebarcode = cache.get(barcodeObj);
      if (cachebarcode == null) {
        cachebarcode = BarcodeProxy.insert(realm, barcodeObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.barcodeIndex, rowIndex, cachebarcode, false);
    }


    return rowIndex;
  }

  /**
   * Resolves the table, native pointer and column info once for the whole batch. Objects already
   * in the cache, including repeats in the iterator, are skipped, and objects already managed here
   * only have their key cached. Each remaining item is cast to BarcodeProductMeasure, so an item
   * of another type throws ClassCastException.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    Table table = realm.getTable(BarcodeProductMeasure.class);
    long tableNativePtr = table.getNativePtr();
    BarcodeProductMeasureColumnInfo columnInfo = (BarcodeProductMeasureColumnInfo) realm.getSchema().getColumnInfo(BarcodeProductMeasure.class);
    long pkColumnIndex = columnInfo.idIndex;
    BarcodeProductMeasure object = null;
    while (objects.hasNext()) {
      object = (BarcodeProductMeasure) objects.next();
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
        RealmObjectProxy objectProxy = (RealmObjectProxy) object;
        if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
          continue;
        }
      }
      // From here each item follows the same steps as the single-object insert.
      long rowIndex = Table.NO_MATCH;
      Object primaryKeyValue = object.realmGet$id();
      if (primaryKeyValue != null) {
        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
      }
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
      } else {
        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
      }
      cache.put(object, rowIndex);
      Table.nativeSetLong(tableNativePtr, columnInfo.productMeasureIdIndex, rowIndex, object.realmGet$productMeasure_id(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.barcodeIdIndex, rowIndex, object.realmGet$barcode_id(), false);

      ProductMeasure productMeasureObj = object.realmGet$productMeasure();
      if (productMeasureObj != null) {
        Long cacheproductMeasure = cache.get(productMeasureObj);
        if (cacheproductMeasure == null) {
          cacheproductMeasure = ProductMeasureProxy.insert(realm, productMeasureObj, cache);
        }
        Table.nativeSetLink(tableNativePtr, columnInfo.productMeasureIndex, rowIndex, cacheproductMeasure, false);
      }

      Barcode barcodeObj = object.realmGet$barcode();
      if (barcodeObj != null) {
        Long cachebarcode = cache.get(barcodeObj);
        if (cachebarcode == null) {
          cachebarcode = BarcodeProxy.insert(realm, barcodeObj, cache);
        }
        Table.nativeSetLink(tableNativePtr, columnInfo.barcodeIndex, rowIndex, cachebarcode, false);
      }

    }
  }

  /**
   * Like insert, but a found id reuses that row and overwrites its integers instead of reporting a
   * duplicate. Null links are cleared explicitly, so a stored row with id 5 linked to a barcode
   * loses that link when the object with id 5 has barcode null. Linked objects also go through
   * insertOrUpdate.
   */
  public static long insertOrUpdate(Realm realm, BarcodeProductMeasure object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy objectProxy = (RealmObjectProxy) object;
      if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(BarcodeProductMeasure.class);
    long tableNativePtr = table.getNativePtr();
    BarcodeProductMeasureColumnInfo columnInfo = (BarcodeProductMeasureColumnInfo) realm.getSchema().getColumnInfo(BarcodeProductMeasure.class);
    long pkColumnIndex = columnInfo.idIndex;
    long rowIndex = Table.NO_MATCH;
    Object primaryKeyValue = object.realmGet$id();
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
    }
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
    }
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.productMeasureIdIndex, rowIndex, object.realmGet$productMeasure_id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.barcodeIdIndex, rowIndex, object.realmGet$barcode_id(), false);

    ProductMeasure productMeasureObj = object.realmGet$productMeasure();
    if (productMeasureObj != null) {
      Long cacheproductMeasure = cache.get(productMeasureObj);
      if (cacheproductMeasure == null) {
        cacheproductMeasure = ProductMeasureProxy.insertOrUpdate(realm, productMeasureObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.productMeasureIndex, rowIndex, cacheproductMeasure, false);
    } else {
      Table.nativeNullifyLink(tableNativePtr, columnInfo.productMeasureIndex, rowIndex);
    }

    Barcode barcodeObj = object.realmGet$barcode();
    if (barcodeObj != null) {
      Long cachebarcode = cache.get(barcodeObj);
      if (cachebarcode == null) {
        cachebarcode = BarcodeProxy.insertOrUpdate(realm, barcodeObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.barcodeIndex, rowIndex, cachebarcode, false);
    } else {
      Table.nativeNullifyLink(tableNativePtr, columnInfo.barcodeIndex, rowIndex);
    }

    return rowIndex;
  }

  /**
   * Batch form of insertOrUpdate: shared lookups are done once, and cached or already-managed
   * items are skipped exactly as in the batch insert.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    Table table = realm.getTable(BarcodeProductMeasure.class);
    long tableNativePtr = table.getNativePtr();
    BarcodeProductMeasureColumnInfo columnInfo = (BarcodeProductMeasureColumnInfo) realm.getSchema().getColumnInfo(BarcodeProductMeasure.class);
    long pkColumnIndex = columnInfo.idIndex;
    BarcodeProductMeasure object = null;
    while (objects.hasNext()) {
      object = (BarcodeProductMeasure) objects.next();
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
        RealmObjectProxy objectProxy = (RealmObjectProxy) object;
        if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
          continue;
        }
      }
      long rowIndex = Table.NO_MATCH;
      Object primaryKeyValue = object.realmGet$id();
      if (primaryKeyValue != null) {
        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
      }
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
      }
      cache.put(object, rowIndex);
      Table.nativeSetLong(tableNativePtr, columnInfo.productMeasureIdIndex, rowIndex, object.realmGet$productMeasure_id(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.barcodeIdIndex, rowIndex, object.realmGet$barcode_id(), false);

      ProductMeasure productMeasureObj = object.realmGet$productMeasure();
      if (productMeasureObj != null) {
        Long cacheproductMeasure = cache.get(productMeasureObj);
        if (cacheproductMeasure == null) {
          cacheproductMeasure = ProductMeasureProxy.insertOrUpdate(realm, productMeasureObj, cache);
        }
        Table.nativeSetLink(tableNativePtr, columnInfo.productMeasureIndex, rowIndex, cacheproductMeasure, false);
      } else {
        Table.nativeNullifyLink(tableNativePtr, columnInfo.productMeasureIndex, rowIndex);
      }

      Barcode barcodeObj = object.realmGet$barcode();
      if (barcodeObj != null) {
        Long cachebarcode = cache.get(barcodeObj);
        if (cachebarcode == null) {
          cachebarcode = BarcodeProxy.insertOrUpdate(realm, barcodeObj, cache);
        }
        Table.nativeSetLink(tableNativePtr, columnInfo.barcodeIndex, rowIndex, cachebarcode, false);
      } else {
        Table.nativeNullifyLink(tableNativePtr, columnInfo.barcodeIndex, rowIndex);
      }

    }
  }

  /**
   * Returns null for a null object or once currentDepth passes maxDepth; with maxDepth 1, the top
   * object's links are copied at depth 1 and their own links at depth 2 become null. An object
   * reached again at a depth no smaller than its recorded minimum reuses the cached copy. One
   * reached at a smaller depth is refilled, so its links are copied deeper.
   */
  public static BarcodeProductMeasure createDetachedCopy(BarcodeProductMeasure realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    BarcodeProductMeasure unmanagedObject;
    if (cachedObject == null) {
      // If the cache does not contain the entry, create a new unmanaged object.
      unmanagedObject = new BarcodeProductMeasure();
      // Cached before its fields are copied, so a cycle back to this object returns the copy under
      // construction.
      cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (BarcodeProductMeasure)cachedObject.object;
      }
      unmanagedObject = (BarcodeProductMeasure) cachedObject.object;
      // Recording the smaller depth means a later visit at this depth or deeper reuses the
      // refilled copy.
      cachedObject.minDepth = currentDepth;
    }
    Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

    // Deep copy of id
    unmanagedObject.realmSet$id(realmObject.realmGet$id());

    // Deep copy of productMeasure_id
    unmanagedObject.realmSet$productMeasure_id(realmObject.realmGet$productMeasure_id());

    // Deep copy of barcode_id
    unmanagedObject.realmSet$barcode_id(realmObject.realmGet$barcode_id());

    // Deep copy of productMeasure
    unmanagedObject.realmSet$productMeasure(ProductMeasureProxy.createDetachedCopy(realmObject.realmGet$productMeasure(), currentDepth + 1, maxDepth, cache));

    // Deep copy of barcode
    unmanagedObject.realmSet$barcode(BarcodeProxy.createDetachedCopy(realmObject.realmGet$barcode(), currentDepth + 1, maxDepth, cache));

    return unmanagedObject;
  }

  /**
   * Gathers all five columns into a builder and writes them over the row already found, then
   * returns the proxy passed in by copyOrUpdate. Null links are added as null, so stored links are
   * cleared. Linked objects not in the cache always go through copyOrUpdate with update true, so
   * their existing rows are updated too.
   */
  static BarcodeProductMeasure update(Realm realm, BarcodeProductMeasureColumnInfo columnInfo, BarcodeProductMeasure realmObject, BarcodeProductMeasure newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    Table table = realm.getTable(BarcodeProductMeasure.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    builder.addInteger(columnInfo.idIndex, newObject.realmGet$id());
    builder.addInteger(columnInfo.productMeasureIdIndex, newObject.realmGet$productMeasure_id());
    builder.addInteger(columnInfo.barcodeIdIndex, newObject.realmGet$barcode_id());

    ProductMeasure productMeasureObj = newObject.realmGet$productMeasure();
    if (productMeasureObj == null) {
      builder.addNull(columnInfo.productMeasureIndex);
    } else {
      ProductMeasure cacheproductMeasure = (ProductMeasure) cache.get(productMeasureObj);
      if (cacheproductMeasure != null) {
        builder.addObject(columnInfo.productMeasureIndex, cacheproductMeasure);
      } else {
        builder.addObject(columnInfo.productMeasureIndex, ProductMeasureProxy.copyOrUpdate(realm, (ProductMeasureProxy.ProductMeasureColumnInfo) realm.getSchema().getColumnInfo(ProductMeasure.class), productMeasureObj, true, cache, flags));
      }
    }

    Barcode barcodeObj = newObject.realmGet$barcode();
    if (barcodeObj == null) {
      builder.addNull(columnInfo.barcodeIndex);
    } else {
      Barcode cachebarcode = (Barcode) cache.get(barcodeObj);
      if (cachebarcode != null) {
        builder.addObject(columnInfo.barcodeIndex, cachebarcode);
      } else {
        builder.addObject(columnInfo.barcodeIndex, BarcodeProxy.copyOrUpdate(realm, (BarcodeProxy.BarcodeColumnInfo) realm.getSchema().getColumnInfo(Barcode.class), barcodeObj, true, cache, flags));
      }
    }

    // Nothing is written until this call, so every value above reaches the row in a single step.
    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  /**
   * An invalid object prints only "Invalid object". Links show just a type name or null and are
   * not followed, so cycles cannot recurse; ids 1, 2, 3 with only productMeasure set print
   * BarcodeProductMeasure =
   * proxy[{id:1},{productMeasure_id:2},{barcode_id:3},{productMeasure:ProductMeasure},{barcode:null}].
   */
  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("BarcodeProductMeasure = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{productMeasure_id:");
    stringBuilder.append(realmGet$productMeasure_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{barcode_id:");
    stringBuilder.append(realmGet$barcode_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{productMeasure:");
    stringBuilder.append(realmGet$productMeasure() != null ? "ProductMeasure" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{barcode:");
    stringBuilder.append(realmGet$barcode() != null ? "Barcode" : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * The static methods read this to find another object's Realm and row; it is null before
   * injection.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

}
