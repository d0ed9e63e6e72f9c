/*
 * Backs a ProductDistCenterItem with a row in a Realm table: the accessors read and write the
 * row's three integer columns through column keys held in the nested column-info class, and static
 * helpers copy, update, insert or detach objects. A proxy takes its realm, row and column info
 * from BaseRealm.objectContext, so callers set that context, construct the proxy, then clear it,
 * as createProxy and copyOrUpdate do. The id column is the primary key, and once construction ends
 * its setter only throws. Cache maps passed to the static helpers let repeated source objects map
 * to the row or copy already made.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.ProductDistCenterItem;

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
 * Overrides the model's accessors so each get and set goes to the bound row rather than to fields
 * of the plain object.
 */
public class ProductDistCenterItemRealmProxy extends ProductDistCenterItem
    implements RealmObjectProxy {

  /**
   * Binds this proxy to the realm, row, column info, default-value flag and excluded fields the
   * caller placed in the object context. It returns at once if proxyState is already set, so a
   * second call cannot rebind the proxy. It must run before the constructor body, which
   * dereferences proxyState.
   */
  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState!= null) {
      return;
    }
    // The values are whatever the caller last set on the context, which is why the set, construct,
    // clear order matters.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (ProductDistCenterItemColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<ProductDistCenterItem>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  /**
   * Maps each of the three persisted fields to its column key, looked up by name in the
   * ProductDistCenterItem schema; every accessor indexes the row by these keys.
   */
  static final class ProductDistCenterItemColumnInfo extends ColumnInfo {
    long idColumnIndex;
    long productIdColumnIndex;
    long distCenterItemIdColumnIndex;

    ProductDistCenterItemColumnInfo(OsSchemaInfo schemaInfo) {
      // The capacity of 3 matches the three columns added below.
      super(3);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ProductDistCenterItem");
      // Each call pairs the Java field name with the stored column name, which are the same for
      // all three fields here.
      this.idColumnIndex = addColumnDetails("id", "id", objectSchemaInfo);
      this.productIdColumnIndex = addColumnDetails("productId", "productId", objectSchemaInfo);
      this.distCenterItemIdColumnIndex = addColumnDetails("distCenterItemId", "distCenterItemId", objectSchemaInfo);
    }

    /**
     * Copies all three keys from src to dst; a column added to the constructor but not here would
     * keep its old key in dst.
     */
    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final ProductDistCenterItemColumnInfo src = (ProductDistCenterItemColumnInfo) rawSrc;
      final ProductDistCenterItemColumnInfo dst = (ProductDistCenterItemColumnInfo) rawDst;
      dst.idColumnIndex = src.idColumnIndex;
      dst.productIdColumnIndex = src.productIdColumnIndex;
      dst.distCenterItemIdColumnIndex = src.distCenterItemIdColumnIndex;
    }
  }

  /**
   * Built once when the class loads and handed out by getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Both fields are set by realm$injectObjectContext, not by the constructor.
   */
  private ProductDistCenterItemColumnInfo columnInfo;
  private ProxyState<ProductDistCenterItem> proxyState;

  /**
   * Ends construction, after which the setters write straight to the row instead of following the
   * default-value rules used during construction.
   */
  ProductDistCenterItemRealmProxy() {
    proxyState.setConstructionFinished();
  }

  /**
   * Checks that the realm is still usable before reading; the column stores a long, which is
   * narrowed to int.
   */
  @Override
  public int realmGet$id() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.idColumnIndex);
  }

  /**
   * During construction the call is ignored; afterwards it checks the realm and always throws
   * RealmException, so the id of a managed object cannot change.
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
  public int realmGet$productId() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.productIdColumnIndex);
  }

  /**
   * During construction the value is written only when the context accepted defaults, through the
   * table with the trailing flag set to true; after construction it goes straight to the row once
   * the realm is checked valid.
   */
  @Override
  public void realmSet$productId(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.productIdColumnIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.productIdColumnIndex, value);
  }

  @Override
  public int realmGet$distCenterItemId() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.distCenterItemIdColumnIndex);
  }

  /**
   * Same construction and default-value handling as realmSet$productId.
   */
  @Override
  public void realmSet$distCenterItemId(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.distCenterItemIdColumnIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.distCenterItemIdColumnIndex, value);
  }

  /**
   * Lets the static helpers in this class reach the realm and row behind any proxy.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Declares the class with three persisted integer properties and no computed ones; only id has
   * its first flag set, matching its use as the primary key in copyOrUpdate and the insert
   * methods.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ProductDistCenterItem", false, 3, 0);
    builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
    builder.addPersistedProperty("", "productId", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("", "distCenterItemId", RealmFieldType.INTEGER, false, false, true);
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Resolves the column keys against the given schema; each call builds a new info object.
   */
  public static ProductDistCenterItemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new ProductDistCenterItemColumnInfo(schemaInfo);
  }

  /**
   * Returns a managed equivalent of object in realm. A live proxy already stored at the same realm
   * path is returned unchanged, and one from another thread is rejected. With update set and a row
   * holding the same id, that row is wrapped and overwritten by update; otherwise copy creates a
   * new row.
   */
  public static ProductDistCenterItem copyOrUpdate(Realm realm,
                                                   ProductDistCenterItemColumnInfo columnInfo,
                                                   ProductDistCenterItem object,
                                                   boolean update,
                                                   Map<RealmModel,RealmObjectProxy> cache,
                                                   Set<ImportFlag> flags) {
    // Frozen proxies skip these checks and are copied like unmanaged objects.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
      final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
      if (otherRealm != null) {
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
              " threads cannot be copied into this Realm instance.");
        }
        // A matching path means the object already lives in this realm, so no copy is made.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // A source already handled earlier in this call chain returns that result, so shared
    // references keep pointing at one row.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (ProductDistCenterItem) cachedRealmObject;
    }

    ProductDistCenterItem realmObject = null;
    // canUpdate starts as update but drops to false when no row holds this id, which sends the
    // call to copy instead.
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(ProductDistCenterItem.class);
      long pkColumnIndex = columnInfo.idColumnIndex;
      long rowIndex = table.findFirstLong(pkColumnIndex, object.realmGet$id());
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        try {
          // The context is set only around the constructor and cleared in finally, so an exception
          // cannot leave it pointing at this row; the false flag makes setter calls during
          // construction change nothing.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new ProductDistCenterItemRealmProxy();
          // Cached before update runs, so the same source met again maps to this proxy.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Writes all three fields of newObject into a new row with one OsObjectBuilder and wraps that
   * row in a proxy. A source already in cache returns its earlier copy instead.
   */
  public static ProductDistCenterItem copy(Realm realm, ProductDistCenterItemColumnInfo columnInfo,
                                           ProductDistCenterItem newObject, boolean update,
                                           Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (ProductDistCenterItem) cachedRealmObject;
    }

    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(ProductDistCenterItem.class), flags);
    builder.addInteger(columnInfo.idColumnIndex, newObject.realmGet$id());
    builder.addInteger(columnInfo.productIdColumnIndex, newObject.realmGet$productId());
    builder.addInteger(columnInfo.distCenterItemIdColumnIndex, newObject.realmGet$distCenterItemId());

    // The proxy is created after createNewObject, so its accessors read the values just stored.
    Row row = builder.createNewObject();
    ProductDistCenterItemRealmProxy realmObjectCopy = createProxy(realm, row);
    cache.put(newObject, realmObjectCopy);

    return realmObjectCopy;
  }

  /**
   * Wraps an existing row in a new proxy; the false flag means setter calls during construction
   * leave the row untouched.
   */
  static ProductDistCenterItemRealmProxy createProxy(BaseRealm realm, Row row) {
    // Ignore default values
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(ProductDistCenterItem.class), false, Collections.<String>emptyList());
    ProductDistCenterItemRealmProxy obj = new ProductDistCenterItemRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Writes all three fields of newObject, the unchanged id included, onto the existing object with
   * that id and returns the proxy passed in, which reads the new values because it is bound to
   * that row.
   */
  static ProductDistCenterItem update(Realm realm, ProductDistCenterItemColumnInfo columnInfo, ProductDistCenterItem realmObject, ProductDistCenterItem newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(ProductDistCenterItem.class), flags);
    builder.addInteger(columnInfo.idColumnIndex, newObject.realmGet$id());
    builder.addInteger(columnInfo.productIdColumnIndex, newObject.realmGet$productId());
    builder.addInteger(columnInfo.distCenterItemIdColumnIndex, newObject.realmGet$distCenterItemId());
    builder.updateExistingTopLevelObject();

    return realmObject;
  }

  /**
   * Reads through the getters, so an invalid proxy returns a fixed string instead. For id 5,
   * productId 12 and distCenterItemId 7 it gives ProductDistCenterItem =
   * proxy[{id:5},{productId:12},{distCenterItemId:7}].
   */
  @Override
  public String toString() {
    if (!RealmObject.isValid(ProductDistCenterItemRealmProxy.this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("ProductDistCenterItem = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{productId:");
    stringBuilder.append(realmGet$productId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{distCenterItemId:");
    stringBuilder.append(realmGet$distCenterItemId());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Stores object as a new row through direct table calls without building a proxy, and returns
   * the row's object key. A live proxy already in this realm returns its own key without writing.
   * If a row with the same id already exists, the duplicate is passed to
   * Table.throwDuplicatePrimaryKeyException instead of overwriting it.
   */
  public static long insert(Realm realm, ProductDistCenterItem object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy objProxy = (RealmObjectProxy) object;
      if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(ProductDistCenterItem.class);
    long tableNativePtr = table.getNativePtr();
    ProductDistCenterItemColumnInfo columnInfo = (ProductDistCenterItemColumnInfo) realm.getSchema().getColumnInfo(ProductDistCenterItem.class);
    long pkColumnIndex = columnInfo.idColumnIndex;
    long rowIndex = Table.NO_MATCH;
    Integer primaryKeyValue = object.realmGet$id();
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
    }

    if (rowIndex == Table.NO_MATCH) {
      // Creates the row with only its primary key set; the other two columns are filled below.
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // Recorded before the field writes; the bulk form checks this map to skip objects it has
    // already stored.
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.productIdColumnIndex, rowIndex, object.realmGet$productId(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.distCenterItemIdColumnIndex, rowIndex, object.realmGet$distCenterItemId(), false);
    return rowIndex;
  }

  /**
   * Applies the single-object insert steps to each item, sharing one table and column-info lookup.
   * Items already in cache are skipped, and live proxies of this realm are recorded with their
   * existing key without any write. Each item must be a ProductDistCenterItem, or the cast throws
   * ClassCastException.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    Table table = realm.getTable(ProductDistCenterItem.class);
    long tableNativePtr = table.getNativePtr();
    ProductDistCenterItemColumnInfo columnInfo = (ProductDistCenterItemColumnInfo) realm.getSchema().getColumnInfo(ProductDistCenterItem.class);
    long pkColumnIndex = columnInfo.idColumnIndex;
    ProductDistCenterItem object = null;
    while (objects.hasNext()) {
      object = (ProductDistCenterItem) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
          RealmObjectProxy objProxy = (RealmObjectProxy) object;
          if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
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
          Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.productIdColumnIndex, rowIndex, object.realmGet$productId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.distCenterItemIdColumnIndex, rowIndex, object.realmGet$distCenterItemId(), false);
      }
    }
  }

  /**
   * Like insert, except that an existing row with the same id is reused and its productId and
   * distCenterItemId overwritten instead of raising a duplicate-key error.
   */
  public static long insertOrUpdate(Realm realm, ProductDistCenterItem object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy objProxy = (RealmObjectProxy) object;
      if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(ProductDistCenterItem.class);
    long tableNativePtr = table.getNativePtr();
    ProductDistCenterItemColumnInfo columnInfo = (ProductDistCenterItemColumnInfo) realm.getSchema().getColumnInfo(ProductDistCenterItem.class);
    long pkColumnIndex = columnInfo.idColumnIndex;
    long rowIndex = Table.NO_MATCH;
    Integer primaryKeyValue = object.realmGet$id();
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
    }
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
    }
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.productIdColumnIndex, rowIndex, object.realmGet$productId(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.distCenterItemIdColumnIndex, rowIndex, object.realmGet$distCenterItemId(), false);
    return rowIndex;
  }

  /**
   * Bulk form of insertOrUpdate. Two different source objects with the same id write to one row,
   * and the last wins: ids 3 with productId 10, then 3 with productId 20, leave row 3 holding 20.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    Table table = realm.getTable(ProductDistCenterItem.class);
    long tableNativePtr = table.getNativePtr();
    ProductDistCenterItemColumnInfo columnInfo = (ProductDistCenterItemColumnInfo) realm.getSchema().getColumnInfo(ProductDistCenterItem.class);
    long pkColumnIndex = columnInfo.idColumnIndex;
    ProductDistCenterItem object = null;
    while (objects.hasNext()) {
      object = (ProductDistCenterItem) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
          RealmObjectProxy objProxy = (RealmObjectProxy) object;
          if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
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
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.productIdColumnIndex, rowIndex, object.realmGet$productId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.distCenterItemIdColumnIndex, rowIndex, object.realmGet$distCenterItemId(), false);
      }
    }
  }

  /**
   * Builds an unmanaged ProductDistCenterItem holding the row's three values, using cache so an
   * object reached twice yields one copy. It returns null past maxDepth or for null input.
   */
  public static ProductDistCenterItem createDetachedCopy(ProductDistCenterItem realmObject,
                                                         int currentDepth, int maxDepth,
                                                         Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    // Check if object is already cached
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    ProductDistCenterItem unmanagedObject = null;
    if (cachedObject == null) {
      // The new copy is cached before its fields are filled.
      unmanagedObject = new ProductDistCenterItem();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // A copy first made at this depth or a shallower one is reused as is.
        return (ProductDistCenterItem) cachedObject.object;
      } else {
        // A copy first made deeper is refilled and its depth lowered; for example, cached at depth
        // 2 and reached at depth 1, minDepth becomes 1.
        unmanagedObject = (ProductDistCenterItem) cachedObject.object;
        cachedObject.minDepth = currentDepth;
      }
    }
    Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
    unmanagedObject.realmSet$id(realmObject.realmGet$id());
    unmanagedObject.realmSet$productId(realmObject.realmGet$productId());
    unmanagedObject.realmSet$distCenterItemId(realmObject.realmGet$distCenterItemId());
    return unmanagedObject;
  }

}
