/*
 * Maps the fields of a ProductVendorInfo model onto the columns of a Realm table, and maps them
 * back. ProductVendorInfoColumnInfo resolves each property name to a column key. Each accessor on
 * a proxy checks the Realm, then reads or writes its bound Row through those keys. Both places
 * here that build a proxy first set the thread's object context, which realm$injectObjectContext
 * reads to bind the Realm, row and column info. The static copy, copyOrUpdate, update, insert and
 * insertOrUpdate methods store unmanaged objects keyed by the integer id, recursing into the
 * linked Vendor and Product through their proxies with a shared identity cache, while
 * createDetachedCopy copies a managed object back out to a plain one up to a depth limit.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.Product;
import com.bridabex.subtemp.realm.pojos.ProductVendorInfo;
import com.bridabex.subtemp.realm.pojos.Vendor;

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
 * Realm proxy for {@link ProductVendorInfo} objects.
 */
public class ProductVendorInfoRealmProxy extends ProductVendorInfo
    implements RealmObjectProxy {

  /**
   * Holds one column key per persisted property, resolved by name from the live schema. The
   * accessors and the static methods index rows only through these keys, never through column
   * names, so the keys must match the table the Realm actually opened.
   */
  static final class ProductVendorInfoColumnInfo extends ColumnInfo {
    /**
     * Key of the integer primary-key column "id". copyOrUpdate, insert and insertOrUpdate search
     * this column to decide whether a row already exists.
     */
    long idColumn;
    long categoryColumn;
    long itemIdColumn;
    long mfgNumberColumn;
    long itemDescriptionColumn;
    long packColumn;
    long sizeColumn;
    long netPriceColumn;
    long unitPriceColumn;
    long configNetPriceColumn;
    long customNetPriceColumn;
    long itemTaxColumn;
    long packPerCaseColumn;
    long packSizeColumn;
    long packUOMColumn;
    /**
     * String column "productId". It is a different column from productIdNumColumn, which holds the
     * integer "product_id".
     */
    long productIdColumn;
    long spcColumn;
    long eachSizeColumn;
    long eachUOMColumn;
    long displayPackSizeColumn;
    long displayPackUOMColumn;
    long displayPackKeyColumn;
    /**
     * Integer column named "vendor_id" in the schema. The Java name drops the underscore, so
     * searches by name must use the schema spelling.
     */
    long vendorIdColumn;
    /**
     * Integer column named "product_id". It is kept apart from productIdColumn, which maps the
     * string property "productId".
     */
    long productIdNumColumn;
    /**
     * Link columns to the Vendor and Product tables. Each holds an object key, or null when no
     * object is linked.
     */
    long vendorColumn;
    long productColumn;

    /**
     * Looks up the "ProductVendorInfo" object schema and records one key per property. Each call
     * passes the same name twice, as the field name and as the column name, because no property is
     * renamed in storage.
     */
    ProductVendorInfoColumnInfo(OsSchemaInfo schemaInfo) {
      // 26 equals the number of addColumnDetails calls below, and the number of properties in
      // createExpectedObjectSchemaInfo. Adding a property means raising all three together.
      super(26);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ProductVendorInfo");
      this.idColumn = addColumnDetails("id", "id", objectSchemaInfo);
      this.categoryColumn = addColumnDetails("category", "category", objectSchemaInfo);
      this.itemIdColumn = addColumnDetails("itemId", "itemId", objectSchemaInfo);
      this.mfgNumberColumn = addColumnDetails("mfgNumber", "mfgNumber", objectSchemaInfo);
      this.itemDescriptionColumn = addColumnDetails("itemDescription", "itemDescription", objectSchemaInfo);
      this.packColumn = addColumnDetails("pack", "pack", objectSchemaInfo);
      this.sizeColumn = addColumnDetails("size", "size", objectSchemaInfo);
      this.netPriceColumn = addColumnDetails("netPrice", "netPrice", objectSchemaInfo);
      this.unitPriceColumn = addColumnDetails("unitPrice", "unitPrice", objectSchemaInfo);
      this.configNetPriceColumn = addColumnDetails("configNetPrice", "configNetPrice", objectSchemaInfo);
      this.customNetPriceColumn = addColumnDetails("customNetPrice", "customNetPrice", objectSchemaInfo);
      this.itemTaxColumn = addColumnDetails("itemTax", "itemTax", objectSchemaInfo);
      this.packPerCaseColumn = addColumnDetails("packPerCase", "packPerCase", objectSchemaInfo);
      this.packSizeColumn = addColumnDetails("packSize", "packSize", objectSchemaInfo);
      this.packUOMColumn = addColumnDetails("packUOM", "packUOM", objectSchemaInfo);
      this.productIdColumn = addColumnDetails("productId", "productId", objectSchemaInfo);
      this.spcColumn = addColumnDetails("spc", "spc", objectSchemaInfo);
      this.eachSizeColumn = addColumnDetails("eachSize", "eachSize", objectSchemaInfo);
      this.eachUOMColumn = addColumnDetails("eachUOM", "eachUOM", objectSchemaInfo);
      this.displayPackSizeColumn = addColumnDetails("displayPackSize", "displayPackSize", objectSchemaInfo);
      this.displayPackUOMColumn = addColumnDetails("displayPackUOM", "displayPackUOM", objectSchemaInfo);
      this.displayPackKeyColumn = addColumnDetails("displayPackKey", "displayPackKey", objectSchemaInfo);
      // The Java field and the schema column differ in spelling here: vendorIdColumn is bound to
      // the column "vendor_id".
      this.vendorIdColumn = addColumnDetails("vendor_id", "vendor_id", objectSchemaInfo);
      this.productIdNumColumn = addColumnDetails("product_id", "product_id", objectSchemaInfo);
      this.vendorColumn = addColumnDetails("vendor", "vendor", objectSchemaInfo);
      this.productColumn = addColumnDetails("product", "product", objectSchemaInfo);
    }

    /**
     * Overwrites every key in dst with the one in src, so dst resolves the same columns as src
     * afterwards. A new field added to the class needs its own line here as well, or dst keeps a
     * stale key for it.
     */
    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      // Both arguments must be ProductVendorInfoColumnInfo, or these casts fail.
      final ProductVendorInfoRealmProxy.ProductVendorInfoColumnInfo src = (ProductVendorInfoRealmProxy.ProductVendorInfoColumnInfo) rawSrc;
      // Both casts come before any assignment, so a wrong ColumnInfo type throws before dst is
      // partly changed.
      final ProductVendorInfoRealmProxy.ProductVendorInfoColumnInfo dst = (ProductVendorInfoRealmProxy.ProductVendorInfoColumnInfo) rawDst;
      dst.idColumn = src.idColumn;
      dst.categoryColumn = src.categoryColumn;
      dst.itemIdColumn = src.itemIdColumn;
      dst.mfgNumberColumn = src.mfgNumberColumn;
      dst.itemDescriptionColumn = src.itemDescriptionColumn;
      dst.packColumn = src.packColumn;
      dst.sizeColumn = src.sizeColumn;
      dst.netPriceColumn = src.netPriceColumn;
      dst.unitPriceColumn = src.unitPriceColumn;
      dst.configNetPriceColumn = src.configNetPriceColumn;
      dst.customNetPriceColumn = src.customNetPriceColumn;
      dst.itemTaxColumn = src.itemTaxColumn;
      dst.packPerCaseColumn = src.packPerCaseColumn;
      dst.packSizeColumn = src.packSizeColumn;
      dst.packUOMColumn = src.packUOMColumn;
      dst.productIdColumn = src.productIdColumn;
      dst.spcColumn = src.spcColumn;
      dst.eachSizeColumn = src.eachSizeColumn;
      dst.eachUOMColumn = src.eachUOMColumn;
      dst.displayPackSizeColumn = src.displayPackSizeColumn;
      dst.displayPackUOMColumn = src.displayPackUOMColumn;
      dst.displayPackKeyColumn = src.displayPackKeyColumn;
      dst.vendorIdColumn = src.vendorIdColumn;
      dst.productIdNumColumn = src.productIdNumColumn;
      dst.vendorColumn = src.vendorColumn;
      // The last of 26 assignments, one per field declared above. The count must stay equal to
      // that field list.
      dst.productColumn = src.productColumn;
    }
  }

  /**
   * Column keys for the row this proxy wraps. realm$injectObjectContext assigns them, and they
   * stay null until it runs.
   */
  private ProductVendorInfoRealmProxy.ProductVendorInfoColumnInfo columnInfo;
  /**
   * Binds this proxy to its Realm and row, and tracks whether construction is still going on.
   * Every getter and setter dereferences it, so it must be assigned before any accessor is called.
   */
  private ProxyState<ProductVendorInfo> proxyState;

  /**
   * Built once, when the class initialises. getExpectedObjectSchemaInfo hands out this same
   * instance on every call.
   */
  private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();

  /**
   * isUnderConstruction stays true until this line runs. During that time setters take their
   * default-value branch, and the primary-key setter returns silently. proxyState must already be
   * assigned here by realm$injectObjectContext, or this line throws NullPointerException.
   */
  ProductVendorInfoRealmProxy() {
    // Once this runs, every setter writes straight to the row and realmSet$id throws.
    proxyState.setConstructionFinished();
  }

  /**
   * Describes the table this class expects: 26 persisted properties and 2 links. The Realm can
   * compare it with the stored schema.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The capacity arguments allow 26 persisted and 0 computed properties, which matches the calls
    // that follow.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ProductVendorInfo", false, 26, 0);
    // The flags after the type mark primary key, indexed and required. Only "id" is flagged as the
    // primary key.
    builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
    // String properties are not required, so the column accepts null. Their setters and
    // insertOrUpdate write null explicitly through setNull and nativeSetNull.
    builder.addPersistedProperty("", "category", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "itemId", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "mfgNumber", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "itemDescription", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "pack", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "size", RealmFieldType.STRING, false, false, false);
    // Double properties are required, matching their primitive double type. This is why their
    // setters have no null branch.
    builder.addPersistedProperty("", "netPrice", RealmFieldType.DOUBLE, false, false, true);
    builder.addPersistedProperty("", "unitPrice", RealmFieldType.DOUBLE, false, false, true);
    builder.addPersistedProperty("", "configNetPrice", RealmFieldType.DOUBLE, false, false, true);
    builder.addPersistedProperty("", "customNetPrice", RealmFieldType.DOUBLE, false, false, true);
    builder.addPersistedProperty("", "itemTax", RealmFieldType.DOUBLE, false, false, true);
    builder.addPersistedProperty("", "packPerCase", RealmFieldType.DOUBLE, false, false, true);
    builder.addPersistedProperty("", "packSize", RealmFieldType.DOUBLE, false, false, true);
    builder.addPersistedProperty("", "packUOM", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "productId", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "spc", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "eachSize", RealmFieldType.DOUBLE, false, false, true);
    builder.addPersistedProperty("", "eachUOM", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "displayPackSize", RealmFieldType.DOUBLE, false, false, true);
    builder.addPersistedProperty("", "displayPackUOM", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "displayPackKey", RealmFieldType.STRING, false, false, false);
    // "vendor_id" and "product_id" are required integers. Their Java ints are widened to long when
    // written.
    builder.addPersistedProperty("", "vendor_id", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("", "product_id", RealmFieldType.INTEGER, false, false, true);
    // Link properties name the target class, "Vendor" or "Product". A link column holds a single
    // object key or nothing, which is why realmGet$vendor can return null.
    builder.addPersistedLinkProperty("", "vendor", RealmFieldType.OBJECT, "Vendor");
    builder.addPersistedLinkProperty("", "product", RealmFieldType.OBJECT, "Product");
    return builder.build();
  }

  /**
   * @return the expected Realm schema for this class.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    // Returns the shared instance built at class load; no new schema object is built per call.
    return schemaInfo;
  }

  /**
   * Binds this proxy to the Realm, row, column info and default-value settings in the calling
   * thread's object context. The context must be set before the proxy is constructed.
   * newProxyInstance and copyOrUpdate call objectContext.set just before new for this reason.
   */
  @Override
  public void realm$injectObjectContext() {
    // A proxy that is already bound keeps its first binding, so a repeated call cannot move it to
    // another row.
    if (this.proxyState != null) {
      return;
    }
    // The context is per thread. A proxy built on one thread cannot pick up values set by another
    // thread's objectContext.set.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    // The column info must be an ProductVendorInfoColumnInfo; any other ColumnInfo fails this cast.
    this.columnInfo = (ProductVendorInfoRealmProxy.ProductVendorInfoColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<ProductVendorInfo>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // When acceptDefaultValue is false, every setter returns early while the object is under
    // construction. Values assigned during construction then never reach the row.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    // The excluded field names let realmSet$vendor and realmSet$product skip links that the caller
    // did not ask to set.
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  /**
   * checkIfValid comes before the read in every getter. A closed Realm, or one used from the wrong
   * thread, fails here instead of reading through a row that is no longer usable.
   */
  @Override
  public int realmGet$id() {
    proxyState.getRealm$realm().checkIfValid();
    // The stored long is narrowed to int. A stored value of 4294967297 (2^32 + 1) comes back as 1,
    // because only the low 32 bits are kept.
    return (int) proxyState.getRow$realm().getLong(columnInfo.idColumn);
  }

  /**
   * Accepts the key only while the object is being built, and then by ignoring it. After
   * construction, any call throws RealmException.
   */
  @Override
  public void realmSet$id(int value) {
    // The row already has its key at this point: the key goes in when the row is created, in copy
    // through builder.addInteger and in insert through createRowWithPrimaryKey. Writing it again
    // is not needed.
    if (proxyState.isUnderConstruction()) {
      // default value of the primary key is always ignored.
      return;
    }

    // This is a primary key field, and it cannot be changed after the row has been created.
    proxyState.getRealm$realm().checkIfValid();
    // checkIfValid runs first, so a closed Realm reports that problem rather than this message.
    throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  /**
   * Returns null when the column is null. The string columns are nullable, as
   * createExpectedObjectSchemaInfo declares.
   */
  @Override
  public String realmGet$category() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.categoryColumn);
  }

  /**
   * Four outcomes. During construction the value is dropped when defaults are not accepted, or
   * else written as a default (null or a string). After construction, null clears the column and
   * anything else overwrites it.
   */
  @Override
  public void realmSet$category(String value) {
    if (proxyState.isUnderConstruction()) {
      // Construction with defaults turned off ignores the value, and the column keeps what the row
      // already holds.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        // The trailing true marks the write as a default value. Passing false would make it an
        // ordinary assignment.
        row.getTable().setNull(columnInfo.categoryColumn, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.categoryColumn, row.getObjectKey(), value, true);
      return;
    }
    // The construction branch returns before this line, so the validity check only applies to
    // writes on a finished proxy.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      // Null goes through setNull, not through setString with a null argument.
      proxyState.getRow$realm().setNull(columnInfo.categoryColumn);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.categoryColumn, value);
  }

  /**
   * Same read as realmGet$category, against the "itemId" column.
   */
  @Override
  public String realmGet$itemId() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.itemIdColumn);
  }

  /**
   * Same four-way logic as realmSet$category, applied to itemIdColumn.
   */
  @Override
  public void realmSet$itemId(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.itemIdColumn, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.itemIdColumn, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.itemIdColumn);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.itemIdColumn, value);
  }

  /**
   * Reads the nullable string column "mfgNumber"; returns null when the column is unset.
   */
  @Override
  public String realmGet$mfgNumber() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.mfgNumberColumn);
  }

  /**
   * Under construction this writes only when defaults are accepted; otherwise it writes straight
   * to the row. Null clears mfgNumberColumn in both cases.
   */
  @Override
  public void realmSet$mfgNumber(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.mfgNumberColumn, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.mfgNumberColumn, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.mfgNumberColumn);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.mfgNumberColumn, value);
  }

  /**
   * Reads "itemDescription" after the validity check; a null column gives null.
   */
  @Override
  public String realmGet$itemDescription() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.itemDescriptionColumn);
  }

  /**
   * Writes itemDescriptionColumn with the same construction, default and null handling as the
   * other string setters.
   */
  @Override
  public void realmSet$itemDescription(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.itemDescriptionColumn, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.itemDescriptionColumn, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.itemDescriptionColumn);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.itemDescriptionColumn, value);
  }

  /**
   * Reads the string column "pack". It is separate from the double columns packSize and
   * packPerCase.
   */
  @Override
  public String realmGet$pack() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.packColumn);
  }

  /**
   * During construction, null is written as a default through setNull. After construction, null
   * clears the column through the row.
   */
  @Override
  public void realmSet$pack(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.packColumn, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.packColumn, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.packColumn);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.packColumn, value);
  }

  /**
   * Reads the string column "size"; returns null if it is unset.
   */
  @Override
  public String realmGet$size() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.sizeColumn);
  }

  /**
   * String setter for sizeColumn. It follows the same path as realmSet$pack, with a different
   * column key.
   */
  @Override
  public void realmSet$size(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.sizeColumn, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.sizeColumn, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.sizeColumn);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.sizeColumn, value);
  }

  /**
   * Doubles come back exactly as stored, because the column type and the return type are both
   * double.
   */
  @Override
  public double realmGet$netPrice() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getDouble(columnInfo.netPriceColumn);
  }

  /**
   * A primitive double cannot be null, so this setter has no setNull branch. The column is
   * declared required to match.
   */
  @Override
  public void realmSet$netPrice(double value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // Written as a default, because the trailing flag is true.
      row.getTable().setDouble(columnInfo.netPriceColumn, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setDouble(columnInfo.netPriceColumn, value);
  }

  /**
   * Reads the required double column "unitPrice".
   */
  @Override
  public double realmGet$unitPrice() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getDouble(columnInfo.unitPriceColumn);
  }

  /**
   * Same flow as realmSet$netPrice. Defaults are dropped during construction when
   * acceptDefaultValue is false.
   */
  @Override
  public void realmSet$unitPrice(double value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setDouble(columnInfo.unitPriceColumn, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setDouble(columnInfo.unitPriceColumn, value);
  }

  /**
   * Reads the double column "configNetPrice".
   */
  @Override
  public double realmGet$configNetPrice() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getDouble(columnInfo.configNetPriceColumn);
  }

  /**
   * Writes configNetPriceColumn, as a default during construction or directly on a finished proxy.
   */
  @Override
  public void realmSet$configNetPrice(double value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setDouble(columnInfo.configNetPriceColumn, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setDouble(columnInfo.configNetPriceColumn, value);
  }

  /**
   * Reads the double column "customNetPrice".
   */
  @Override
  public double realmGet$customNetPrice() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getDouble(columnInfo.customNetPriceColumn);
  }

  /**
   * Double setter for customNetPriceColumn. It has no null case, because the argument is
   * primitive.
   */
  @Override
  public void realmSet$customNetPrice(double value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setDouble(columnInfo.customNetPriceColumn, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setDouble(columnInfo.customNetPriceColumn, value);
  }

  /**
   * Reads the double column "itemTax".
   */
  @Override
  public double realmGet$itemTax() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getDouble(columnInfo.itemTaxColumn);
  }

  /**
   * Writes itemTaxColumn. On a finished proxy, checkIfValid guards the write.
   */
  @Override
  public void realmSet$itemTax(double value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setDouble(columnInfo.itemTaxColumn, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setDouble(columnInfo.itemTaxColumn, value);
  }

  /**
   * Reads the double column "packPerCase".
   */
  @Override
  public double realmGet$packPerCase() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getDouble(columnInfo.packPerCaseColumn);
  }

  /**
   * Writes packPerCaseColumn, following the same default-versus-direct split as the other double
   * setters.
   */
  @Override
  public void realmSet$packPerCase(double value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setDouble(columnInfo.packPerCaseColumn, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setDouble(columnInfo.packPerCaseColumn, value);
  }

  /**
   * Reads the double column "packSize", as opposed to the string column "pack".
   */
  @Override
  public double realmGet$packSize() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getDouble(columnInfo.packSizeColumn);
  }

  /**
   * Writes packSizeColumn; the write is marked as a default only while the object is under
   * construction.
   */
  @Override
  public void realmSet$packSize(double value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setDouble(columnInfo.packSizeColumn, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setDouble(columnInfo.packSizeColumn, value);
  }

  /**
   * Reads the nullable string column "packUOM".
   */
  @Override
  public String realmGet$packUOM() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.packUOMColumn);
  }

  /**
   * String setter for packUOMColumn, with the usual null-clears behaviour.
   */
  @Override
  public void realmSet$packUOM(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.packUOMColumn, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.packUOMColumn, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.packUOMColumn);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.packUOMColumn, value);
  }

  /**
   * Reads the string column "productId". For the integer "product_id", use realmGet$product_id.
   */
  @Override
  public String realmGet$productId() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.productIdColumn);
  }

  /**
   * Writes the string column productIdColumn. It never touches productIdNumColumn.
   */
  @Override
  public void realmSet$productId(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.productIdColumn, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.productIdColumn, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.productIdColumn);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.productIdColumn, value);
  }

  /**
   * Reads the string column "spc"; returns null when it is unset.
   */
  @Override
  public String realmGet$spc() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.spcColumn);
  }

  /**
   * String setter for spcColumn, with the same construction and null handling.
   */
  @Override
  public void realmSet$spc(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.spcColumn, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.spcColumn, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.spcColumn);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.spcColumn, value);
  }

  /**
   * Reads the double column "eachSize".
   */
  @Override
  public double realmGet$eachSize() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getDouble(columnInfo.eachSizeColumn);
  }

  /**
   * Writes eachSizeColumn; construction writes are marked as defaults.
   */
  @Override
  public void realmSet$eachSize(double value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setDouble(columnInfo.eachSizeColumn, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setDouble(columnInfo.eachSizeColumn, value);
  }

  /**
   * Reads the string column "eachUOM".
   */
  @Override
  public String realmGet$eachUOM() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.eachUOMColumn);
  }

  /**
   * String setter for eachUOMColumn.
   */
  @Override
  public void realmSet$eachUOM(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.eachUOMColumn, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.eachUOMColumn, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.eachUOMColumn);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.eachUOMColumn, value);
  }

  /**
   * Reads the double column "displayPackSize".
   */
  @Override
  public double realmGet$displayPackSize() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getDouble(columnInfo.displayPackSizeColumn);
  }

  /**
   * Writes displayPackSizeColumn, with the same split as the other double setters.
   */
  @Override
  public void realmSet$displayPackSize(double value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setDouble(columnInfo.displayPackSizeColumn, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setDouble(columnInfo.displayPackSizeColumn, value);
  }

  /**
   * Reads the string column "displayPackUOM".
   */
  @Override
  public String realmGet$displayPackUOM() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.displayPackUOMColumn);
  }

  /**
   * String setter for displayPackUOMColumn.
   */
  @Override
  public void realmSet$displayPackUOM(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.displayPackUOMColumn, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.displayPackUOMColumn, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.displayPackUOMColumn);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.displayPackUOMColumn, value);
  }

  /**
   * Reads the string column "displayPackKey".
   */
  @Override
  public String realmGet$displayPackKey() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.displayPackKeyColumn);
  }

  /**
   * String setter for displayPackKeyColumn, the last of the string properties.
   */
  @Override
  public void realmSet$displayPackKey(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.displayPackKeyColumn, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.displayPackKeyColumn, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.displayPackKeyColumn);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.displayPackKeyColumn, value);
  }

  /**
   * Reads the integer column "vendor_id". It is independent of the vendor link, and nothing here
   * keeps the two in agreement.
   */
  @Override
  public int realmGet$vendor_id() {
    proxyState.getRealm$realm().checkIfValid();
    // Narrowed to int the same way as id. A stored -1 stays -1, but values outside the int range
    // wrap around.
    return (int) proxyState.getRow$realm().getLong(columnInfo.vendorIdColumn);
  }

  /**
   * The int is widened to long for storage, so every int value round-trips through
   * realmGet$vendor_id unchanged.
   */
  @Override
  public void realmSet$vendor_id(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.vendorIdColumn, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.vendorIdColumn, value);
  }

  /**
   * Reads the integer column "product_id". It is independent of the product link and of the string
   * productId.
   */
  @Override
  public int realmGet$product_id() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.productIdNumColumn);
  }

  /**
   * Same flow as realmSet$vendor_id, writing productIdNumColumn.
   */
  @Override
  public void realmSet$product_id(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.productIdNumColumn, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.productIdNumColumn, value);
  }

  /**
   * A null link gives null. Otherwise a new managed Vendor is fetched by the object key stored in
   * the link column.
   */
  @Override
  public Vendor realmGet$vendor() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNullLink(columnInfo.vendorColumn)) {
      return null;
    }
    // false turns off default values, and the empty list excludes no fields, so the Vendor is
    // bound to its existing row with nothing overwritten.
    return proxyState.getRealm$realm().get(Vendor.class, proxyState.getRow$realm().getLink(columnInfo.vendorColumn), false, Collections.<String>emptyList());
  }

  /**
   * Links this row to a Vendor. A Vendor that is not yet managed is first copied into this Realm,
   * so the link always points at a stored object.
   */
  @Override
  public void realmSet$vendor(Vendor value) {
    RealmObjectProxy _realmModel = this;
    // The cast assumes a typed Realm, because copyToRealmOrUpdate below is called on it.
    Realm _realm = (Realm) proxyState.getRealm$realm();

    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }

      // A field the caller excluded keeps its current link; neither null nor a value is written.
      if (proxyState.getExcludeFields$realm().contains("vendor")) {
        return;
      }

      // Only used during construction. An unmanaged Vendor is stored, or an existing one with the
      // same key is updated, and the managed result replaces value.
      if (value != null) {
        boolean isManaged = RealmObject.isManaged(value);
        if (!isManaged) {
          value = _realm.copyToRealmOrUpdate(value);
        }
      }

      // This is the same row that proxyState holds; it is fetched through the RealmObjectProxy
      // interface.
      Row row = _realmModel.realmGet$proxyState().getRow$realm();
      if (value == null) {
        row.nullifyLink(columnInfo.vendorColumn);
      } else {
        // checkValidObject rejects a Vendor that is not usable as a link target here, before its
        // key is read.
        proxyState.checkValidObject(value);
        // The link stores only the Vendor's object key, marked as a default because the object is
        // still being built.
        row.getTable().setLink(columnInfo.vendorColumn, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
      }
      return;
    }

    // After construction, an unmanaged Vendor is not copied in; checkValidObject below decides
    // whether it can be linked at all.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      // Null removes the link, but the Vendor object itself is left in place.
      proxyState.getRow$realm().nullifyLink(columnInfo.vendorColumn);
      return;
    }
    proxyState.checkValidObject(value);
    // Points the link at the Vendor's row by object key.
    proxyState.getRow$realm().setLink(columnInfo.vendorColumn, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
  }

  /**
   * Same lookup as realmGet$vendor, against the Product table and productColumn.
   */
  @Override
  public Product realmGet$product() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNullLink(columnInfo.productColumn)) {
      return null;
    }
    return proxyState.getRealm$realm().get(Product.class, proxyState.getRow$realm().getLink(columnInfo.productColumn), false, Collections.<String>emptyList());
  }

  /**
   * Sets the Product link. During construction it copies an unmanaged Product in first; after
   * construction it validates the value and links it, or clears the link on null.
   */
  @Override
  public void realmSet$product(Product value) {
    RealmObjectProxy _realmModel = this;
    Realm _realm = (Realm) proxyState.getRealm$realm();

    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }

      // Skips the write when "product" is among the excluded fields.
      if (proxyState.getExcludeFields$realm().contains("product")) {
        return;
      }

      if (value != null) {
        boolean isManaged = RealmObject.isManaged(value);
        if (!isManaged) {
          // copyToRealmOrUpdate returns the managed Product, which is the object actually linked.
          value = _realm.copyToRealmOrUpdate(value);
        }
      }

      Row row = _realmModel.realmGet$proxyState().getRow$realm();
      if (value == null) {
        row.nullifyLink(columnInfo.productColumn);
      } else {
        proxyState.checkValidObject(value);
        // The link stores only the Product's key, as a default value.
        row.getTable().setLink(columnInfo.productColumn, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      // Clears the product link on a finished proxy without touching the Product.
      proxyState.getRow$realm().nullifyLink(columnInfo.productColumn);
      return;
    }
    proxyState.checkValidObject(value);
    // Links to the Product's row by object key after the validity check.
    proxyState.getRow$realm().setLink(columnInfo.productColumn, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
  }

  /**
   * Each call builds a new ProductVendorInfoColumnInfo from schemaInfo.
   */
  public static ProductVendorInfoRealmProxy.ProductVendorInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    // Reads the column keys from the given schema at call time, so keys from one schema are never
    // reused for another.
    return new ProductVendorInfoRealmProxy.ProductVendorInfoColumnInfo(schemaInfo);
  }

  /**
   * Wraps an existing row in a new proxy. The context is set on this thread just long enough for
   * realm$injectObjectContext to read it.
   */
  static ProductVendorInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // false turns off default values and the empty list excludes no fields, so building this proxy
    // writes nothing to the row.
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(ProductVendorInfo.class), false, Collections.<String> emptyList());
    ProductVendorInfoRealmProxy obj = new ProductVendorInfoRealmProxy();
    // Clearing the context stops a later proxy built on this thread from binding to this row.
    objectContext.clear();
    return obj;
  }

  /**
   * Returns a managed ProductVendorInfo for object. An object already managed in this Realm is
   * returned as is; an object seen before in this pass comes from the cache; with update set and a
   * row holding the same id, that row is updated; anything else is copied into a new row.
   */
  public static ProductVendorInfo copyOrUpdate(Realm realm, ProductVendorInfoRealmProxy.ProductVendorInfoColumnInfo columnInfo, ProductVendorInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Frozen objects, and objects not bound to any Realm, skip this block and are treated as data
    // to copy.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
      // An object managed by a Realm on another thread is rejected before its fields are read.
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      // Same thread and same file path means the object is already stored here, so it is returned
      // unchanged. A different path on the same thread falls through and is copied.
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The cache is keyed by source object, which stops an object graph that loops back to this
    // object from copying it twice.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (ProductVendorInfo) cachedRealmObject;
    }

    ProductVendorInfo realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(ProductVendorInfo.class);
      long pkColumnIndex = columnInfo.idColumn;
      // Searches the id column for the source object's id. The result is the object key of the
      // matching row, or Table.NO_MATCH.
      long colIndex = table.findFirstLong(pkColumnIndex, object.realmGet$id());
      // With update set, id 42 and no row holding 42, canUpdate turns false and the object takes
      // the copy path instead.
      if (colIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        try {
          // The context is set only around the constructor call, so the new proxy binds to the
          // matched row with defaults off.
          objectContext.set(realm, table.getUncheckedRow(colIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new io.realm.ProductVendorInfoRealmProxy();
          // The proxy is cached before update runs, so a link from the object graph back to this
          // object resolves to this same proxy.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          // finally clears the context even if construction throws.
          objectContext.clear();
        }
      }
    }

    // Update overwrites the matched row through update; otherwise copy creates a new row. The
    // original update flag is still passed on, so linked objects may be updated.
    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Creates a new row from newObject's scalar fields, wraps it in a proxy, caches it, and only
   * then resolves the vendor and product links.
   */
  public static ProductVendorInfo copy(Realm realm, ProductVendorInfoRealmProxy.ProductVendorInfoColumnInfo columnInfo, ProductVendorInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // A source object already copied in this pass returns its existing proxy, so no second row is
    // created.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (ProductVendorInfo) cachedRealmObject;
    }

    Table table = realm.getTable(ProductVendorInfo.class);
    // The builder collects every scalar value and writes them in one step, when createNewObject
    // runs below.
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.addInteger(columnInfo.idColumn, newObject.realmGet$id());
    builder.addString(columnInfo.categoryColumn, newObject.realmGet$category());
    builder.addString(columnInfo.itemIdColumn, newObject.realmGet$itemId());
    builder.addString(columnInfo.mfgNumberColumn, newObject.realmGet$mfgNumber());
    builder.addString(columnInfo.itemDescriptionColumn, newObject.realmGet$itemDescription());
    builder.addString(columnInfo.packColumn, newObject.realmGet$pack());
    builder.addString(columnInfo.sizeColumn, newObject.realmGet$size());
    builder.addDouble(columnInfo.netPriceColumn, newObject.realmGet$netPrice());
    builder.addDouble(columnInfo.unitPriceColumn, newObject.realmGet$unitPrice());
    builder.addDouble(columnInfo.configNetPriceColumn, newObject.realmGet$configNetPrice());
    builder.addDouble(columnInfo.customNetPriceColumn, newObject.realmGet$customNetPrice());
    builder.addDouble(columnInfo.itemTaxColumn, newObject.realmGet$itemTax());
    builder.addDouble(columnInfo.packPerCaseColumn, newObject.realmGet$packPerCase());
    builder.addDouble(columnInfo.packSizeColumn, newObject.realmGet$packSize());
    builder.addString(columnInfo.packUOMColumn, newObject.realmGet$packUOM());
    builder.addString(columnInfo.productIdColumn, newObject.realmGet$productId());
    builder.addString(columnInfo.spcColumn, newObject.realmGet$spc());
    builder.addDouble(columnInfo.eachSizeColumn, newObject.realmGet$eachSize());
    builder.addString(columnInfo.eachUOMColumn, newObject.realmGet$eachUOM());
    builder.addDouble(columnInfo.displayPackSizeColumn, newObject.realmGet$displayPackSize());
    builder.addString(columnInfo.displayPackUOMColumn, newObject.realmGet$displayPackUOM());
    builder.addString(columnInfo.displayPackKeyColumn, newObject.realmGet$displayPackKey());
    builder.addInteger(columnInfo.vendorIdColumn, newObject.realmGet$vendor_id());
    builder.addInteger(columnInfo.productIdNumColumn, newObject.realmGet$product_id());

    // Create the underlying object and cache it before setting any object references
    // This will allow us to break any circular dependencies by using the object cache.
    Row row = builder.createNewObject();
    // The proxy is built after the row exists, so its setters write straight to the row rather
    // than taking the construction branch.
    ProductVendorInfoRealmProxy realmObjectCopy = newProxyInstance(realm, row);
    // Caching here, before the links are set, lets a Vendor or Product that points back to
    // newObject find this copy instead of recursing forever.
    cache.put(newObject, realmObjectCopy);

    // Finally add all fields that reference other Realm Objects
    Vendor vendorObj = newObject.realmGet$vendor();
    if (vendorObj == null) {
      // The proxy is already constructed, so this clears the link through the non-construction
      // branch of realmSet$vendor.
      realmObjectCopy.realmSet$vendor(null);
    } else {
      // A vendor already copied in this pass is linked directly. Otherwise it goes through
      // VendorRealmProxy.copyOrUpdate with the same update flag and cache.
      Vendor cachevendor = (Vendor) cache.get(vendorObj);
      if (cachevendor != null) {
        realmObjectCopy.realmSet$vendor(cachevendor);
      } else {
        // The nested copyOrUpdate shares this call's cache and flags. Objects reachable from both
        // links are therefore stored only once.
        realmObjectCopy.realmSet$vendor(VendorRealmProxy.copyOrUpdate(realm, (VendorRealmProxy.VendorColumnInfo) realm.getSchema().getColumnInfo(Vendor.class), vendorObj, update, cache, flags));
      }
    }

    Product productObj = newObject.realmGet$product();
    if (productObj == null) {
      // Clears the product link when the source has none.
      realmObjectCopy.realmSet$product(null);
    } else {
      // Same lookup for product, falling back to ProductRealmProxy.copyOrUpdate.
      Product cacheproduct = (Product) cache.get(productObj);
      if (cacheproduct != null) {
        realmObjectCopy.realmSet$product(cacheproduct);
      } else {
        // Copies or updates the Product through its own proxy, with the same update flag and
        // cache.
        realmObjectCopy.realmSet$product(ProductRealmProxy.copyOrUpdate(realm, (ProductRealmProxy.ProductColumnInfo) realm.getSchema().getColumnInfo(Product.class), productObj, update, cache, flags));
      }
    }

    // The managed copy is returned. newObject itself stays unmanaged.
    return realmObjectCopy;
  }

  /**
   * Writes object as a brand-new row with low-level table calls and returns the new object key. An
   * id already present in the table throws. An object already managed in this Realm is not
   * written; its existing key is returned.
   */
  public static long insert(Realm realm, ProductVendorInfo object, Map<RealmModel,Long> cache) {
    // The four conditions must all hold before the object's own row key is reused; otherwise its
    // field values are inserted.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(ProductVendorInfo.class);
    long tableNativePtr = table.getNativePtr();
    // Column keys come from the Realm's schema rather than from a parameter, so every insert uses
    // the keys for this Realm.
    ProductVendorInfoRealmProxy.ProductVendorInfoColumnInfo columnInfo = (ProductVendorInfoRealmProxy.ProductVendorInfoColumnInfo) realm.getSchema().getColumnInfo(ProductVendorInfo.class);
    long pkColumnIndex = columnInfo.idColumn;
    // realmGet$id returns an int, so the boxed value is never null here and the lookup below
    // always runs.
    Integer primaryKeyValue = object.realmGet$id();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
    }
    if (rowIndex == Table.NO_MATCH) {
      // The row is created already carrying its primary key; the remaining columns are filled in
      // afterwards.
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
    } else {
      // Any existing row with the same id is treated as a duplicate, so insert never overwrites
      // data.
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // Recording the key before the links are written lets Vendor or Product inserts that lead back
    // to this object reuse this row.
    cache.put(object, rowIndex);
    String realmGet$category = object.realmGet$category();
    // A null string is skipped. A fresh row has nothing in that column to clear, so no setNull
    // call is needed.
    if (realmGet$category != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.categoryColumn, rowIndex, realmGet$category, false);
    }
    String realmGet$itemId = object.realmGet$itemId();
    if (realmGet$itemId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.itemIdColumn, rowIndex, realmGet$itemId, false);
    }
    String realmGet$mfgNumber = object.realmGet$mfgNumber();
    if (realmGet$mfgNumber != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.mfgNumberColumn, rowIndex, realmGet$mfgNumber, false);
    }
    String realmGet$itemDescription = object.realmGet$itemDescription();
    if (realmGet$itemDescription != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.itemDescriptionColumn, rowIndex, realmGet$itemDescription, false);
    }
    String realmGet$pack = object.realmGet$pack();
    if (realmGet$pack != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.packColumn, rowIndex, realmGet$pack, false);
    }
    String realmGet$size = object.realmGet$size();
    if (realmGet$size != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.sizeColumn, rowIndex, realmGet$size, false);
    }
    // Doubles are always written, because a primitive has no null to skip. A source value of 0.0
    // is stored as 0.0.
    Table.nativeSetDouble(tableNativePtr, columnInfo.netPriceColumn, rowIndex, object.realmGet$netPrice(), false);
    Table.nativeSetDouble(tableNativePtr, columnInfo.unitPriceColumn, rowIndex, object.realmGet$unitPrice(), false);
    Table.nativeSetDouble(tableNativePtr, columnInfo.configNetPriceColumn, rowIndex, object.realmGet$configNetPrice(), false);
    Table.nativeSetDouble(tableNativePtr, columnInfo.customNetPriceColumn, rowIndex, object.realmGet$customNetPrice(), false);
    Table.nativeSetDouble(tableNativePtr, columnInfo.itemTaxColumn, rowIndex, object.realmGet$itemTax(), false);
    Table.nativeSetDouble(tableNativePtr, columnInfo.packPerCaseColumn, rowIndex, object.realmGet$packPerCase(), false);
    Table.nativeSetDouble(tableNativePtr, columnInfo.packSizeColumn, rowIndex, object.realmGet$packSize(), false);
    String realmGet$packUOM = object.realmGet$packUOM();
    if (realmGet$packUOM != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.packUOMColumn, rowIndex, realmGet$packUOM, false);
    }
    String realmGet$productId = object.realmGet$productId();
    if (realmGet$productId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.productIdColumn, rowIndex, realmGet$productId, false);
    }
    String realmGet$spc = object.realmGet$spc();
    if (realmGet$spc != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.spcColumn, rowIndex, realmGet$spc, false);
    }
    Table.nativeSetDouble(tableNativePtr, columnInfo.eachSizeColumn, rowIndex, object.realmGet$eachSize(), false);
    String realmGet$eachUOM = object.realmGet$eachUOM();
    if (realmGet$eachUOM != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.eachUOMColumn, rowIndex, realmGet$eachUOM, false);
    }
    Table.nativeSetDouble(tableNativePtr, columnInfo.displayPackSizeColumn, rowIndex, object.realmGet$displayPackSize(), false);
    String realmGet$displayPackUOM = object.realmGet$displayPackUOM();
    if (realmGet$displayPackUOM != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.displayPackUOMColumn, rowIndex, realmGet$displayPackUOM, false);
    }
    String realmGet$displayPackKey = object.realmGet$displayPackKey();
    if (realmGet$displayPackKey != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.displayPackKeyColumn, rowIndex, realmGet$displayPackKey, false);
    }
    // The integer fields are widened from int to long for the native call.
    Table.nativeSetLong(tableNativePtr, columnInfo.vendorIdColumn, rowIndex, object.realmGet$vendor_id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.productIdNumColumn, rowIndex, object.realmGet$product_id(), false);

    Vendor vendorObj = object.realmGet$vendor();
    // A null vendor leaves the link unset, which is enough on a new row. A vendor not yet in the
    // cache is inserted through VendorRealmProxy.insert, and the key that call returns becomes the link
    // target.
    if (vendorObj != null) {
      // A Vendor inserted earlier in this pass reuses its recorded key instead of being inserted
      // again.
      Long cachevendor = cache.get(vendorObj);
      if (cachevendor == null) {
        cachevendor = VendorRealmProxy.insert(realm, vendorObj, cache);
      }
      // The final false means an ordinary write, not a default.
      Table.nativeSetLink(tableNativePtr, columnInfo.vendorColumn, rowIndex, cachevendor, false);
    }

    Product productObj = object.realmGet$product();
    // Same handling as vendor, with ProductRealmProxy.insert for products not yet in the cache.
    if (productObj != null) {
      Long cacheproduct = cache.get(productObj);
      if (cacheproduct == null) {
        cacheproduct = ProductRealmProxy.insert(realm, productObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.productColumn, rowIndex, cacheproduct, false);
    }
    // The returned value is the new row's object key, which callers can store in their own cache.
    return rowIndex;
  }

  /**
   * Inserts every ProductVendorInfo the iterator yields, using one table and one set of column
   * keys. Objects already in the cache are skipped, and a duplicate id throws at the object where
   * it occurs.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    Table table = realm.getTable(ProductVendorInfo.class);
    long tableNativePtr = table.getNativePtr();
    ProductVendorInfoRealmProxy.ProductVendorInfoColumnInfo columnInfo = (ProductVendorInfoRealmProxy.ProductVendorInfoColumnInfo) realm.getSchema().getColumnInfo(ProductVendorInfo.class);
    long pkColumnIndex = columnInfo.idColumn;
    ProductVendorInfo object = null;
    while (objects.hasNext()) {
      object = (ProductVendorInfo) objects.next();
      // An object that appears twice in the iterator, or that was inserted earlier as a link
      // target, is written only once.
      if(!cache.containsKey(object)) {
        // A managed object from this Realm is recorded with its own key, and nothing is written
        // for it.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
          continue;
        }
        // Starts at Table.NO_MATCH, so a row is created unless the id search finds an existing
        // one.
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
          rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        } else {
          // Throws as soon as an id already exists, so later objects from the iterator are not
          // processed.
          Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the fields and links are written, the same as in the single-object insert.
        cache.put(object, rowIndex);
        String realmGet$category = object.realmGet$category();
        if (realmGet$category != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.categoryColumn, rowIndex, realmGet$category, false);
        }
        String realmGet$itemId = object.realmGet$itemId();
        if (realmGet$itemId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.itemIdColumn, rowIndex, realmGet$itemId, false);
        }
        String realmGet$mfgNumber = object.realmGet$mfgNumber();
        if (realmGet$mfgNumber != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.mfgNumberColumn, rowIndex, realmGet$mfgNumber, false);
        }
        String realmGet$itemDescription = object.realmGet$itemDescription();
        if (realmGet$itemDescription != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.itemDescriptionColumn, rowIndex, realmGet$itemDescription, false);
        }
        String realmGet$pack = object.realmGet$pack();
        if (realmGet$pack != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.packColumn, rowIndex, realmGet$pack, false);
        }
        String realmGet$size = object.realmGet$size();
        if (realmGet$size != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.sizeColumn, rowIndex, realmGet$size, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.netPriceColumn, rowIndex, object.realmGet$netPrice(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.unitPriceColumn, rowIndex, object.realmGet$unitPrice(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.configNetPriceColumn, rowIndex, object.realmGet$configNetPrice(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.customNetPriceColumn, rowIndex, object.realmGet$customNetPrice(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.itemTaxColumn, rowIndex, object.realmGet$itemTax(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.packPerCaseColumn, rowIndex, object.realmGet$packPerCase(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.packSizeColumn, rowIndex, object.realmGet$packSize(), false);
        String realmGet$packUOM = object.realmGet$packUOM();
        if (realmGet$packUOM != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.packUOMColumn, rowIndex, realmGet$packUOM, false);
        }
        String realmGet$productId = object.realmGet$productId();
        if (realmGet$productId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.productIdColumn, rowIndex, realmGet$productId, false);
        }
        String realmGet$spc = object.realmGet$spc();
        if (realmGet$spc != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.spcColumn, rowIndex, realmGet$spc, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.eachSizeColumn, rowIndex, object.realmGet$eachSize(), false);
        String realmGet$eachUOM = object.realmGet$eachUOM();
        if (realmGet$eachUOM != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.eachUOMColumn, rowIndex, realmGet$eachUOM, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.displayPackSizeColumn, rowIndex, object.realmGet$displayPackSize(), false);
        String realmGet$displayPackUOM = object.realmGet$displayPackUOM();
        if (realmGet$displayPackUOM != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.displayPackUOMColumn, rowIndex, realmGet$displayPackUOM, false);
        }
        String realmGet$displayPackKey = object.realmGet$displayPackKey();
        if (realmGet$displayPackKey != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.displayPackKeyColumn, rowIndex, realmGet$displayPackKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.vendorIdColumn, rowIndex, object.realmGet$vendor_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.productIdNumColumn, rowIndex, object.realmGet$product_id(), false);

        // Vendor and Product links go through insert, not insertOrUpdate, so a linked object whose
        // id already exists throws as well.
        Vendor vendorObj = object.realmGet$vendor();
        if (vendorObj != null) {
          Long cachevendor = cache.get(vendorObj);
          if (cachevendor == null) {
            cachevendor = VendorRealmProxy.insert(realm, vendorObj, cache);
          }
          Table.nativeSetLink(tableNativePtr, columnInfo.vendorColumn, rowIndex, cachevendor, false);
        }

        // A product not yet cached is inserted through ProductRealmProxy.insert, and that call's
        // key becomes the link target.
        Product productObj = object.realmGet$product();
        if (productObj != null) {
          Long cacheproduct = cache.get(productObj);
          if (cacheproduct == null) {
            cacheproduct = ProductRealmProxy.insert(realm, productObj, cache);
          }
          Table.nativeSetLink(tableNativePtr, columnInfo.productColumn, rowIndex, cacheproduct, false);
        }
      }
    }
  }

  /**
   * Like insert, except that an existing row with the same id is overwritten rather than rejected.
   * Every column is written, including nulls and cleared links, so the row matches object exactly.
   */
  public static long insertOrUpdate(Realm realm, ProductVendorInfo object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(ProductVendorInfo.class);
    long tableNativePtr = table.getNativePtr();
    ProductVendorInfoRealmProxy.ProductVendorInfoColumnInfo columnInfo = (ProductVendorInfoRealmProxy.ProductVendorInfoColumnInfo) realm.getSchema().getColumnInfo(ProductVendorInfo.class);
    long pkColumnIndex = columnInfo.idColumn;
    Integer primaryKeyValue = object.realmGet$id();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
    }
    // There is no duplicate check: a row found by id is reused as it is, and a new one is created
    // only on NO_MATCH.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
    }
    // The key is cached whether the row is new or existing, so cycles resolve to this row.
    cache.put(object, rowIndex);
    String realmGet$category = object.realmGet$category();
    if (realmGet$category != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.categoryColumn, rowIndex, realmGet$category, false);
    } else {
      // Unlike insert, a null string is written as null, clearing any value a reused row held.
      Table.nativeSetNull(tableNativePtr, columnInfo.categoryColumn, rowIndex, false);
    }
    String realmGet$itemId = object.realmGet$itemId();
    if (realmGet$itemId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.itemIdColumn, rowIndex, realmGet$itemId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.itemIdColumn, rowIndex, false);
    }
    String realmGet$mfgNumber = object.realmGet$mfgNumber();
    if (realmGet$mfgNumber != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.mfgNumberColumn, rowIndex, realmGet$mfgNumber, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.mfgNumberColumn, rowIndex, false);
    }
    String realmGet$itemDescription = object.realmGet$itemDescription();
    if (realmGet$itemDescription != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.itemDescriptionColumn, rowIndex, realmGet$itemDescription, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.itemDescriptionColumn, rowIndex, false);
    }
    String realmGet$pack = object.realmGet$pack();
    if (realmGet$pack != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.packColumn, rowIndex, realmGet$pack, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.packColumn, rowIndex, false);
    }
    String realmGet$size = object.realmGet$size();
    if (realmGet$size != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.sizeColumn, rowIndex, realmGet$size, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.sizeColumn, rowIndex, false);
    }
    // Doubles are overwritten unconditionally, just as in insert.
    Table.nativeSetDouble(tableNativePtr, columnInfo.netPriceColumn, rowIndex, object.realmGet$netPrice(), false);
    Table.nativeSetDouble(tableNativePtr, columnInfo.unitPriceColumn, rowIndex, object.realmGet$unitPrice(), false);
    Table.nativeSetDouble(tableNativePtr, columnInfo.configNetPriceColumn, rowIndex, object.realmGet$configNetPrice(), false);
    Table.nativeSetDouble(tableNativePtr, columnInfo.customNetPriceColumn, rowIndex, object.realmGet$customNetPrice(), false);
    Table.nativeSetDouble(tableNativePtr, columnInfo.itemTaxColumn, rowIndex, object.realmGet$itemTax(), false);
    Table.nativeSetDouble(tableNativePtr, columnInfo.packPerCaseColumn, rowIndex, object.realmGet$packPerCase(), false);
    Table.nativeSetDouble(tableNativePtr, columnInfo.packSizeColumn, rowIndex, object.realmGet$packSize(), false);
    String realmGet$packUOM = object.realmGet$packUOM();
    if (realmGet$packUOM != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.packUOMColumn, rowIndex, realmGet$packUOM, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.packUOMColumn, rowIndex, false);
    }
    String realmGet$productId = object.realmGet$productId();
    if (realmGet$productId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.productIdColumn, rowIndex, realmGet$productId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.productIdColumn, rowIndex, false);
    }
    String realmGet$spc = object.realmGet$spc();
    if (realmGet$spc != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.spcColumn, rowIndex, realmGet$spc, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.spcColumn, rowIndex, false);
    }
    Table.nativeSetDouble(tableNativePtr, columnInfo.eachSizeColumn, rowIndex, object.realmGet$eachSize(), false);
    String realmGet$eachUOM = object.realmGet$eachUOM();
    if (realmGet$eachUOM != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.eachUOMColumn, rowIndex, realmGet$eachUOM, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.eachUOMColumn, rowIndex, false);
    }
    Table.nativeSetDouble(tableNativePtr, columnInfo.displayPackSizeColumn, rowIndex, object.realmGet$displayPackSize(), false);
    String realmGet$displayPackUOM = object.realmGet$displayPackUOM();
    if (realmGet$displayPackUOM != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.displayPackUOMColumn, rowIndex, realmGet$displayPackUOM, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.displayPackUOMColumn, rowIndex, false);
    }
    String realmGet$displayPackKey = object.realmGet$displayPackKey();
    if (realmGet$displayPackKey != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.displayPackKeyColumn, rowIndex, realmGet$displayPackKey, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.displayPackKeyColumn, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.vendorIdColumn, rowIndex, object.realmGet$vendor_id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.productIdNumColumn, rowIndex, object.realmGet$product_id(), false);

    Vendor vendorObj = object.realmGet$vendor();
    if (vendorObj != null) {
      Long cachevendor = cache.get(vendorObj);
      if (cachevendor == null) {
        // Linked Vendors are upserted too, so an existing Vendor with the same key is updated
        // rather than rejected.
        cachevendor = VendorRealmProxy.insertOrUpdate(realm, vendorObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.vendorColumn, rowIndex, cachevendor, false);
    } else {
      // A null vendor explicitly removes any link an existing row had.
      Table.nativeNullifyLink(tableNativePtr, columnInfo.vendorColumn, rowIndex);
    }

    Product productObj = object.realmGet$product();
    if (productObj != null) {
      Long cacheproduct = cache.get(productObj);
      if (cacheproduct == null) {
        cacheproduct = ProductRealmProxy.insertOrUpdate(realm, productObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.productColumn, rowIndex, cacheproduct, false);
    } else {
      // Clears a product link left on a reused row.
      Table.nativeNullifyLink(tableNativePtr, columnInfo.productColumn, rowIndex);
    }
    return rowIndex;
  }

  /**
   * Upserts every object the iterator yields. Objects that are already cached, or managed in this
   * Realm, are only recorded; the rest overwrite or create rows by id.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    Table table = realm.getTable(ProductVendorInfo.class);
    long tableNativePtr = table.getNativePtr();
    ProductVendorInfoRealmProxy.ProductVendorInfoColumnInfo columnInfo = (ProductVendorInfoRealmProxy.ProductVendorInfoColumnInfo) realm.getSchema().getColumnInfo(ProductVendorInfo.class);
    long pkColumnIndex = columnInfo.idColumn;
    ProductVendorInfo object = null;
    while (objects.hasNext()) {
      object = (ProductVendorInfo) objects.next();
      // The cache check also skips objects already written as link targets earlier in the same
      // pass.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
          continue;
        }
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
          rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
          // A new row is created only when no row holds this id. Otherwise the found row is
          // overwritten field by field below.
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        cache.put(object, rowIndex);
        String realmGet$category = object.realmGet$category();
        if (realmGet$category != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.categoryColumn, rowIndex, realmGet$category, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.categoryColumn, rowIndex, false);
        }
        String realmGet$itemId = object.realmGet$itemId();
        if (realmGet$itemId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.itemIdColumn, rowIndex, realmGet$itemId, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.itemIdColumn, rowIndex, false);
        }
        String realmGet$mfgNumber = object.realmGet$mfgNumber();
        if (realmGet$mfgNumber != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.mfgNumberColumn, rowIndex, realmGet$mfgNumber, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.mfgNumberColumn, rowIndex, false);
        }
        String realmGet$itemDescription = object.realmGet$itemDescription();
        if (realmGet$itemDescription != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.itemDescriptionColumn, rowIndex, realmGet$itemDescription, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.itemDescriptionColumn, rowIndex, false);
        }
        String realmGet$pack = object.realmGet$pack();
        if (realmGet$pack != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.packColumn, rowIndex, realmGet$pack, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.packColumn, rowIndex, false);
        }
        String realmGet$size = object.realmGet$size();
        if (realmGet$size != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.sizeColumn, rowIndex, realmGet$size, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.sizeColumn, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.netPriceColumn, rowIndex, object.realmGet$netPrice(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.unitPriceColumn, rowIndex, object.realmGet$unitPrice(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.configNetPriceColumn, rowIndex, object.realmGet$configNetPrice(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.customNetPriceColumn, rowIndex, object.realmGet$customNetPrice(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.itemTaxColumn, rowIndex, object.realmGet$itemTax(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.packPerCaseColumn, rowIndex, object.realmGet$packPerCase(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.packSizeColumn, rowIndex, object.realmGet$packSize(), false);
        String realmGet$packUOM = object.realmGet$packUOM();
        if (realmGet$packUOM != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.packUOMColumn, rowIndex, realmGet$packUOM, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.packUOMColumn, rowIndex, false);
        }
        String realmGet$productId = object.realmGet$productId();
        if (realmGet$productId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.productIdColumn, rowIndex, realmGet$productId, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.productIdColumn, rowIndex, false);
        }
        String realmGet$spc = object.realmGet$spc();
        if (realmGet$spc != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.spcColumn, rowIndex, realmGet$spc, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.spcColumn, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.eachSizeColumn, rowIndex, object.realmGet$eachSize(), false);
        String realmGet$eachUOM = object.realmGet$eachUOM();
        if (realmGet$eachUOM != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.eachUOMColumn, rowIndex, realmGet$eachUOM, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.eachUOMColumn, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.displayPackSizeColumn, rowIndex, object.realmGet$displayPackSize(), false);
        String realmGet$displayPackUOM = object.realmGet$displayPackUOM();
        if (realmGet$displayPackUOM != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.displayPackUOMColumn, rowIndex, realmGet$displayPackUOM, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.displayPackUOMColumn, rowIndex, false);
        }
        String realmGet$displayPackKey = object.realmGet$displayPackKey();
        if (realmGet$displayPackKey != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.displayPackKeyColumn, rowIndex, realmGet$displayPackKey, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.displayPackKeyColumn, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.vendorIdColumn, rowIndex, object.realmGet$vendor_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.productIdNumColumn, rowIndex, object.realmGet$product_id(), false);

        Vendor vendorObj = object.realmGet$vendor();
        if (vendorObj != null) {
          Long cachevendor = cache.get(vendorObj);
          if (cachevendor == null) {
            // Recurses with insertOrUpdate, so a linked Vendor replaces its stored version.
            cachevendor = VendorRealmProxy.insertOrUpdate(realm, vendorObj, cache);
          }
          Table.nativeSetLink(tableNativePtr, columnInfo.vendorColumn, rowIndex, cachevendor, false);
        } else {
          Table.nativeNullifyLink(tableNativePtr, columnInfo.vendorColumn, rowIndex);
        }

        Product productObj = object.realmGet$product();
        if (productObj != null) {
          Long cacheproduct = cache.get(productObj);
          if (cacheproduct == null) {
            cacheproduct = ProductRealmProxy.insertOrUpdate(realm, productObj, cache);
          }
          Table.nativeSetLink(tableNativePtr, columnInfo.productColumn, rowIndex, cacheproduct, false);
        } else {
          // A missing product clears the link on a row that is being reused.
          Table.nativeNullifyLink(tableNativePtr, columnInfo.productColumn, rowIndex);
        }
      }
    }
  }

  /**
   * Builds an unmanaged ProductVendorInfo from a managed one, following links until currentDepth
   * passes maxDepth. The cache maps each source object to its plain copy and the smallest depth at
   * which it was filled.
   */
  public static ProductVendorInfo createDetachedCopy(ProductVendorInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // With maxDepth 1, the root at depth 0 and its Vendor at depth 1 are copied, but the Vendor's
    // own links (depth 2) come back null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    // The cache lets the same managed object, reached through two paths, give one plain object.
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    ProductVendorInfo standaloneObject;
    if (cachedObject == null) {
      standaloneObject = new ProductVendorInfo();
      // Records the depth of this first visit, so a later visit from a shallower depth can refill
      // the copy.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // Visited before at the same or a shallower depth, so the existing copy is already at
        // least as deep and is returned as is.
        return (ProductVendorInfo)cachedObject.object;
      }
      // Reached first at depth 2 and now at depth 1, for example: the same plain object is
      // refilled so its links get one more level.
      standaloneObject = (ProductVendorInfo) cachedObject.object;
      // Lowering minDepth stops a later visit at this depth from refilling the object yet again.
      cachedObject.minDepth = currentDepth;
    }
    // The source has to be a managed object.
    Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
    ProductVendorInfo standaloneObjectProxy = standaloneObject;
    ProductVendorInfo realmObjectProxy = realmObject;
    // Scalars are copied through the getters. Each getter runs checkIfValid, so a closed Realm
    // fails partway through the copy.
    standaloneObjectProxy.realmSet$id(realmObjectProxy.realmGet$id());
    standaloneObjectProxy.realmSet$category(realmObjectProxy.realmGet$category());
    standaloneObjectProxy.realmSet$itemId(realmObjectProxy.realmGet$itemId());
    standaloneObjectProxy.realmSet$mfgNumber(realmObjectProxy.realmGet$mfgNumber());
    standaloneObjectProxy.realmSet$itemDescription(realmObjectProxy.realmGet$itemDescription());
    standaloneObjectProxy.realmSet$pack(realmObjectProxy.realmGet$pack());
    standaloneObjectProxy.realmSet$size(realmObjectProxy.realmGet$size());
    standaloneObjectProxy.realmSet$netPrice(realmObjectProxy.realmGet$netPrice());
    standaloneObjectProxy.realmSet$unitPrice(realmObjectProxy.realmGet$unitPrice());
    standaloneObjectProxy.realmSet$configNetPrice(realmObjectProxy.realmGet$configNetPrice());
    standaloneObjectProxy.realmSet$customNetPrice(realmObjectProxy.realmGet$customNetPrice());
    standaloneObjectProxy.realmSet$itemTax(realmObjectProxy.realmGet$itemTax());
    standaloneObjectProxy.realmSet$packPerCase(realmObjectProxy.realmGet$packPerCase());
    standaloneObjectProxy.realmSet$packSize(realmObjectProxy.realmGet$packSize());
    standaloneObjectProxy.realmSet$packUOM(realmObjectProxy.realmGet$packUOM());
    standaloneObjectProxy.realmSet$productId(realmObjectProxy.realmGet$productId());
    standaloneObjectProxy.realmSet$spc(realmObjectProxy.realmGet$spc());
    standaloneObjectProxy.realmSet$eachSize(realmObjectProxy.realmGet$eachSize());
    standaloneObjectProxy.realmSet$eachUOM(realmObjectProxy.realmGet$eachUOM());
    standaloneObjectProxy.realmSet$displayPackSize(realmObjectProxy.realmGet$displayPackSize());
    standaloneObjectProxy.realmSet$displayPackUOM(realmObjectProxy.realmGet$displayPackUOM());
    standaloneObjectProxy.realmSet$displayPackKey(realmObjectProxy.realmGet$displayPackKey());
    standaloneObjectProxy.realmSet$vendor_id(realmObjectProxy.realmGet$vendor_id());
    standaloneObjectProxy.realmSet$product_id(realmObjectProxy.realmGet$product_id());

    // Deep copy of vendor
    standaloneObjectProxy.realmSet$vendor(VendorRealmProxy.createDetachedCopy(realmObjectProxy.realmGet$vendor(), currentDepth + 1, maxDepth, cache));

    // Deep copy of product
    standaloneObjectProxy.realmSet$product(ProductRealmProxy.createDetachedCopy(realmObjectProxy.realmGet$product(), currentDepth + 1, maxDepth, cache));

    // The returned object holds values only, not the row, so later changes to either side do not
    // affect the other.
    return standaloneObject;
  }

  /**
   * Overwrites the existing row behind realmObject with newObject's values, including both links,
   * in one builder write. It returns the managed proxy that copyOrUpdate created.
   */
  static ProductVendorInfo update(Realm realm, ProductVendorInfoRealmProxy.ProductVendorInfoColumnInfo columnInfo, ProductVendorInfo realmObject, ProductVendorInfo newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Values are read from newObject. realmObject is only the proxy to hand back to the caller.
    ProductVendorInfo realmObjectSource = newObject;
    Table table = realm.getTable(ProductVendorInfo.class);
    // The flags passed from copyOrUpdate control how the builder treats the values during the
    // update.
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    // The id is included even though it does not change, so the builder can find the row it is
    // updating.
    builder.addInteger(columnInfo.idColumn, realmObjectSource.realmGet$id());
    builder.addString(columnInfo.categoryColumn, realmObjectSource.realmGet$category());
    builder.addString(columnInfo.itemIdColumn, realmObjectSource.realmGet$itemId());
    builder.addString(columnInfo.mfgNumberColumn, realmObjectSource.realmGet$mfgNumber());
    builder.addString(columnInfo.itemDescriptionColumn, realmObjectSource.realmGet$itemDescription());
    builder.addString(columnInfo.packColumn, realmObjectSource.realmGet$pack());
    builder.addString(columnInfo.sizeColumn, realmObjectSource.realmGet$size());
    builder.addDouble(columnInfo.netPriceColumn, realmObjectSource.realmGet$netPrice());
    builder.addDouble(columnInfo.unitPriceColumn, realmObjectSource.realmGet$unitPrice());
    builder.addDouble(columnInfo.configNetPriceColumn, realmObjectSource.realmGet$configNetPrice());
    builder.addDouble(columnInfo.customNetPriceColumn, realmObjectSource.realmGet$customNetPrice());
    builder.addDouble(columnInfo.itemTaxColumn, realmObjectSource.realmGet$itemTax());
    builder.addDouble(columnInfo.packPerCaseColumn, realmObjectSource.realmGet$packPerCase());
    builder.addDouble(columnInfo.packSizeColumn, realmObjectSource.realmGet$packSize());
    builder.addString(columnInfo.packUOMColumn, realmObjectSource.realmGet$packUOM());
    builder.addString(columnInfo.productIdColumn, realmObjectSource.realmGet$productId());
    builder.addString(columnInfo.spcColumn, realmObjectSource.realmGet$spc());
    builder.addDouble(columnInfo.eachSizeColumn, realmObjectSource.realmGet$eachSize());
    builder.addString(columnInfo.eachUOMColumn, realmObjectSource.realmGet$eachUOM());
    builder.addDouble(columnInfo.displayPackSizeColumn, realmObjectSource.realmGet$displayPackSize());
    builder.addString(columnInfo.displayPackUOMColumn, realmObjectSource.realmGet$displayPackUOM());
    builder.addString(columnInfo.displayPackKeyColumn, realmObjectSource.realmGet$displayPackKey());
    builder.addInteger(columnInfo.vendorIdColumn, realmObjectSource.realmGet$vendor_id());
    builder.addInteger(columnInfo.productIdNumColumn, realmObjectSource.realmGet$product_id());

    Vendor vendorObj = realmObjectSource.realmGet$vendor();
    if (vendorObj == null) {
      // A null vendor is written as null, clearing any link the existing row had.
      builder.addNull(columnInfo.vendorColumn);
    } else {
      Vendor cachevendor = (Vendor) cache.get(vendorObj);
      if (cachevendor != null) {
        builder.addObject(columnInfo.vendorColumn, cachevendor);
      } else {
        // Linked Vendors are always copied with update set to true here, even though copy passes
        // the caller's flag instead.
        builder.addObject(columnInfo.vendorColumn, VendorRealmProxy.copyOrUpdate(realm, (VendorRealmProxy.VendorColumnInfo) realm.getSchema().getColumnInfo(Vendor.class), vendorObj, true, cache, flags));
      }
    }

    Product productObj = realmObjectSource.realmGet$product();
    if (productObj == null) {
      builder.addNull(columnInfo.productColumn);
    } else {
      Product cacheproduct = (Product) cache.get(productObj);
      if (cacheproduct != null) {
        builder.addObject(columnInfo.productColumn, cacheproduct);
      } else {
        // Products are also updated when one with the same key exists.
        builder.addObject(columnInfo.productColumn, ProductRealmProxy.copyOrUpdate(realm, (ProductRealmProxy.ProductColumnInfo) realm.getSchema().getColumnInfo(Product.class), productObj, true, cache, flags));
      }
    }

    // Writes every collected value to the matching row in one step. The proxy sees the new values
    // at once, because it reads the row on each get.
    builder.updateExistingTopLevelObject();
    // Returns the proxy created in copyOrUpdate, bound to the updated row.
    return realmObject;
  }

  /**
   * Lists every property in declaration order. For the two links it shows only whether an object
   * is present, not its fields.
   */
  @Override
  public String toString() {
    // Checks validity first, because the getters below would otherwise fail on a deleted or closed
    // object.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // With id 7, category null and no links, the output starts "ProductVendorInfo =
    // proxy[{id:7},{category:null}," and ends with ",{vendor:null},{product:null}]".
    StringBuilder stringBuilder = new StringBuilder("ProductVendorInfo = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{category:");
    // Calls the getter twice when the value is present, reading the row twice.
    stringBuilder.append(realmGet$category() != null ? realmGet$category() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{itemId:");
    stringBuilder.append(realmGet$itemId() != null ? realmGet$itemId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{mfgNumber:");
    stringBuilder.append(realmGet$mfgNumber() != null ? realmGet$mfgNumber() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{itemDescription:");
    stringBuilder.append(realmGet$itemDescription() != null ? realmGet$itemDescription() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{pack:");
    stringBuilder.append(realmGet$pack() != null ? realmGet$pack() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{size:");
    stringBuilder.append(realmGet$size() != null ? realmGet$size() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{netPrice:");
    stringBuilder.append(realmGet$netPrice());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{unitPrice:");
    stringBuilder.append(realmGet$unitPrice());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{configNetPrice:");
    stringBuilder.append(realmGet$configNetPrice());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{customNetPrice:");
    stringBuilder.append(realmGet$customNetPrice());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{itemTax:");
    stringBuilder.append(realmGet$itemTax());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{packPerCase:");
    stringBuilder.append(realmGet$packPerCase());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{packSize:");
    stringBuilder.append(realmGet$packSize());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{packUOM:");
    stringBuilder.append(realmGet$packUOM() != null ? realmGet$packUOM() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{productId:");
    stringBuilder.append(realmGet$productId() != null ? realmGet$productId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{spc:");
    stringBuilder.append(realmGet$spc() != null ? realmGet$spc() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{eachSize:");
    stringBuilder.append(realmGet$eachSize());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{eachUOM:");
    stringBuilder.append(realmGet$eachUOM() != null ? realmGet$eachUOM() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{displayPackSize:");
    stringBuilder.append(realmGet$displayPackSize());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{displayPackUOM:");
    stringBuilder.append(realmGet$displayPackUOM() != null ? realmGet$displayPackUOM() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{displayPackKey:");
    stringBuilder.append(realmGet$displayPackKey() != null ? realmGet$displayPackKey() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{vendor_id:");
    stringBuilder.append(realmGet$vendor_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{product_id:");
    stringBuilder.append(realmGet$product_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{vendor:");
    // A linked Vendor appears as the word "Vendor", which keeps the output from walking into
    // linked objects.
    stringBuilder.append(realmGet$vendor() != null ? "Vendor" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{product:");
    stringBuilder.append(realmGet$product() != null ? "Product" : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Exposes the binding to static helpers and to the link setters, which read a linked object's
   * row key through it. It returns null before realm$injectObjectContext runs.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }
}
