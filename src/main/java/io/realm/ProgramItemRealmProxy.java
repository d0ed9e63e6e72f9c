/*
 * Binds the ProgramItem model to a Realm table row, so every property read and write goes to the
 * row's columns instead of Java fields. ProgramItemColumnInfo resolves the column keys for the
 * seven properties, and each accessor uses them through the proxyState and columnInfo that
 * realm$injectObjectContext takes from a thread-local context set just before construction. The
 * static paths bring an unmanaged or foreign ProgramItem into a Realm: copyOrUpdate chooses update
 * or copy by looking up the uuid primary key, while insert and insertOrUpdate write rows directly
 * by object key without building proxies. Each of these paths passes an identity cache through
 * nested Product, MeasurementProgram, Category and ScheduleConfig copies, so shared or cyclic
 * references map to one row. createDetachedCopy works the other way, building plain ProgramItem
 * objects down to a depth limit.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.Category;
import com.bridabex.subtemp.realm.pojos.MeasurementProgram;
import com.bridabex.subtemp.realm.pojos.Product;
import com.bridabex.subtemp.realm.pojos.ProgramItem;
import com.bridabex.subtemp.realm.pojos.ScheduleConfig;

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

public class ProgramItemRealmProxy extends ProgramItem implements RealmObjectProxy
{
  // Columns
  static final class ProgramItemColumnInfo extends ColumnInfo
  {
    /**
     * Column keys looked up by property name in the "ProgramItem" object schema. Every accessor
     * and every static write path addresses the row with these keys rather than with names.
     */
    long uuidColumn;
    long productColumn;
    long programColumn;
    long enabledColumn;
    long groupColumn;
    long categoryColumn;
    long scheduleConfigsColumn;

    /**
     * The capacity of 7 matches the seven addColumnDetails calls. Each call looks up the named
     * property in the schema and returns its column key, passing the same string as both the Java
     * name and the internal name.
     */
    ProgramItemColumnInfo ( OsSchemaInfo osSchemaInfo )
    {
      super ( 7 );
      OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.getObjectSchemaInfo ( "ProgramItem" );
      this.uuidColumn = addColumnDetails ( "uuid", "uuid", objectSchemaInfo );
      this.productColumn = addColumnDetails ( "product", "product", objectSchemaInfo );
      this.programColumn = addColumnDetails ( "program", "program", objectSchemaInfo );
      this.enabledColumn = addColumnDetails ( "enabled", "enabled", objectSchemaInfo );
      this.groupColumn = addColumnDetails ( "group", "group", objectSchemaInfo );
      this.categoryColumn = addColumnDetails ( "category", "category", objectSchemaInfo );
      this.scheduleConfigsColumn = addColumnDetails ( "scheduleConfigs", "scheduleConfigs", objectSchemaInfo );
    }

    /**
     * Overwrites each of dst's column keys with src's. A column field added to this class must
     * also be added here, or it keeps its old key after a copy. Both arguments must be
     * ProgramItemColumnInfo, or the casts throw ClassCastException.
     */
    @ Override
    protected final void copy ( ColumnInfo rawSrc, ColumnInfo rawDst )
    {
      ProgramItemColumnInfo src = ( ProgramItemColumnInfo ) rawSrc;
      ProgramItemColumnInfo dst = ( ProgramItemColumnInfo ) rawDst;
      dst.uuidColumn = src.uuidColumn;
      dst.productColumn = src.productColumn;
      dst.programColumn = src.programColumn;
      dst.enabledColumn = src.enabledColumn;
      dst.groupColumn = src.groupColumn;
      dst.categoryColumn = src.categoryColumn;
      dst.scheduleConfigsColumn = src.scheduleConfigsColumn;
    }
  }

  /**
   * Set by realm$injectObjectContext from the thread-local context. Every accessor reads its
   * column keys from here.
   */
  private ProgramItemColumnInfo columnInfo;
  /**
   * Null until realm$injectObjectContext runs. It then holds the Realm, the bound row and the
   * construction flags that the setters consult.
   */
  private ProxyState<ProgramItem> proxyState;
  /**
   * Wrapper for the scheduleConfigs list column, built lazily. Once created it is returned on
   * every later read, so all callers share one RealmList instance.
   */
  private RealmList<ScheduleConfig> scheduleConfigsCache;
  /**
   * Built once at class load. getExpectedObjectSchemaInfo hands out this same instance every time.
   */
  private static final OsObjectSchemaInfo EXPECTED_SCHEMA_INFO = createExpectedObjectSchemaInfo ( );

  /**
   * In this file, instances are made by newProxyInstance and copyOrUpdate, and both set the
   * thread-local context first. Marking construction finished switches every setter from the
   * default-value branch to the live-write branch. proxyState must already be non-null when this
   * line runs.
   */
  ProgramItemRealmProxy ( )
  {
    proxyState.setConstructionFinished ( );
  }

  @ Override
  public void realm$injectObjectContext ( )
  {
    // This guard makes the injection idempotent. A second call returns early instead of replacing
    // proxyState and columnInfo with whatever context is current at that moment.
    if ( this.proxyState != null )
    {
      return;
    }
    // Reads whatever context this thread last stored with objectContext.set. That is why
    // newProxyInstance and copyOrUpdate set the context immediately before calling the
    // constructor.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get ( );
    this.columnInfo = ( ProgramItemColumnInfo ) context.getColumnInfo ( );
    this.proxyState = new ProxyState<ProgramItem> ( this );
    proxyState.setRealm$realm ( context.getRealm ( ) );
    proxyState.setRow$realm ( context.getRow ( ) );
    // These two flags decide whether setters that run during construction write values at all, and
    // which link and list fields they skip.
    proxyState.setAcceptDefaultValue$realm ( context.getAcceptDefaultValue ( ) );
    proxyState.setExcludeFields$realm ( context.getExcludeFields ( ) );
  }

  @ Override
  public ProxyState<?> realmGet$proxyState ( )
  {
    return this.proxyState;
  }

  /**
   * Validity is checked on every read, so access to a Realm that is no longer usable fails here
   * before the row is touched.
   */
  @ Override
  public String realmGet$uuid ( )
  {
    this.proxyState.getRealm$realm ( ).checkIfValid ( );
    return this.proxyState.getRow$realm ( ).getString ( this.columnInfo.uuidColumn );
  }

  /**
   * The primary key cannot change once the row exists. While under construction the value is
   * silently dropped; after construction any call throws RealmException, even when the value
   * equals the current key.
   */
  @ Override
  public void realmSet$uuid ( String value )
  {
      if ( this.proxyState.isUnderConstruction ( ) )
      {
        // default value of the primary key is always ignored.
    	  return;
      } else
      {
        // The validity check runs first, so a Realm that is no longer usable reports that problem
        // instead of the primary-key error.
        this.proxyState.getRealm$realm ( ).checkIfValid ( );
        // We are not changing the primary key after the object is created.
        throw new RealmException ( "Primary key field 'uuid' cannot be changed after object was created." );
      }
  }

  /**
   * A null link yields null. Otherwise the linked object key is turned into a Product proxy, with
   * default values off and no excluded fields.
   */
  @ Override
  public Product realmGet$product ( )
  {
    this.proxyState.getRealm$realm ( ).checkIfValid ( );
    if ( this.proxyState.getRow$realm ( ).isNullLink ( this.columnInfo.productColumn ) )
    {
      return null;
    }
    return this.proxyState.getRealm$realm ( ).get ( Product.class, this.proxyState.getRow$realm ( ).getLink ( this.columnInfo.productColumn ), false, Collections.emptyList ( ) );
  }

  /**
   * Works in two modes. During construction it writes through the table with the default flag set,
   * but only when defaults are accepted and "product" is not excluded; an unmanaged value is first
   * copied in with copyToRealmOrUpdate. After construction it validates the Realm and sets the
   * link on the row directly. In both modes checkValidObject inspects the value before its object
   * key is read.
   */
  @ Override
  public void realmSet$product ( Product value )
  {
    Realm __realm = ( Realm ) this.proxyState.getRealm$realm ( );
    if ( this.proxyState.isUnderConstruction ( ) )
    {
      if ( !this.proxyState.getAcceptDefaultValue$realm ( ) )
        return;
      if ( this.proxyState.getExcludeFields$realm ( ).contains ( "product" ) )
        return;
      if ( value != null && !RealmObject.isManaged ( value ) )
        value = ( ( Realm ) this.proxyState.getRealm$realm ( ) ).copyToRealmOrUpdate ( value );
      Row row =  this.proxyState.getRow$realm ( );
      if ( value == null )
        row.nullifyLink ( this.columnInfo.productColumn );
      else
      {
        this.proxyState.checkValidObject ( value );
        // The trailing true marks this as a default-value write made during construction.
        row.getTable ( ).setLink ( this.columnInfo.productColumn, row.getObjectKey ( ),
            ( ( RealmObjectProxy ) value ).realmGet$proxyState ( ).getRow$realm ( ).getObjectKey ( ), true );
      }
    } else
    {
      this.proxyState.getRealm$realm ( ).checkIfValid ( );
      // Passing null clears the link only; the Product row itself stays in the Realm.
      if ( value == null )
        this.proxyState.getRow$realm ( ).nullifyLink ( this.columnInfo.productColumn );
      else
      {
        this.proxyState.checkValidObject ( value );
        // A direct row write with no default flag, because the object is already live.
        this.proxyState.getRow$realm ( ).setLink ( this.columnInfo.productColumn,
            ( ( RealmObjectProxy ) value ).realmGet$proxyState ( ).getRow$realm ( ).getObjectKey ( ) );
      }
    }
  }

  /**
   * Same link-read pattern as product, producing a MeasurementProgram proxy, or null for an empty
   * link.
   */
  @ Override
  public MeasurementProgram realmGet$program ( )
  {
    this.proxyState.getRealm$realm ( ).checkIfValid ( );
    if ( this.proxyState.getRow$realm ( ).isNullLink ( this.columnInfo.programColumn ) )
    {
      return null;
    }
    return this.proxyState.getRealm$realm ( ).get ( MeasurementProgram.class, this.proxyState.getRow$realm ( ).getLink ( this.columnInfo.programColumn ), false, Collections.emptyList ( ) );
  }

  /**
   * Mirrors the product setter for the program column, including the excludeFields check under the
   * name "program".
   */
  @ Override
  public void realmSet$program ( MeasurementProgram value )
  {
    Realm __realm = ( Realm ) this.proxyState.getRealm$realm ( );
    if ( this.proxyState.isUnderConstruction ( ) )
    {
      if ( !this.proxyState.getAcceptDefaultValue$realm ( ) )
        return;
      if ( this.proxyState.getExcludeFields$realm ( ).contains ( "program" ) )
        return;
      if ( value != null && !RealmObject.isManaged ( value ) )
        value = ( ( Realm ) this.proxyState.getRealm$realm ( ) ).copyToRealmOrUpdate ( value );
      Row row =  this.proxyState.getRow$realm ( );
      if ( value == null )
        row.nullifyLink ( this.columnInfo.programColumn );
      else
      {
        this.proxyState.checkValidObject ( value );
        row.getTable ( ).setLink ( this.columnInfo.programColumn, row.getObjectKey ( ),
            ( ( RealmObjectProxy ) value ).realmGet$proxyState ( ).getRow$realm ( ).getObjectKey ( ), true );
      }
    } else
    {
      this.proxyState.getRealm$realm ( ).checkIfValid ( );
      if ( value == null )
        this.proxyState.getRow$realm ( ).nullifyLink ( this.columnInfo.programColumn );
      else
      {
        this.proxyState.checkValidObject ( value );
        this.proxyState.getRow$realm ( ).setLink ( this.columnInfo.programColumn,
            ( ( RealmObjectProxy ) value ).realmGet$proxyState ( ).getRow$realm ( ).getObjectKey ( ) );
      }
    }
  }

  /**
   * A required boolean column, so there is no null case to handle.
   */
  @ Override
  public boolean realmGet$enabled ( )
  {
    this.proxyState.getRealm$realm ( ).checkIfValid ( );
    return this.proxyState.getRow$realm ( ).getBoolean ( this.columnInfo.enabledColumn );
  }

  /**
   * A primitive column. During construction only acceptDefaultValue gates the write, with no
   * excludeFields lookup and no null branch.
   */
  @ Override
  public void realmSet$enabled ( boolean value )
  {
    if ( this.proxyState.isUnderConstruction ( ) )
    {
      if ( !this.proxyState.getAcceptDefaultValue$realm ( ) )
        return;
      Row row =  this.proxyState.getRow$realm ( );
      row.getTable ( ).setBoolean ( this.columnInfo.enabledColumn, row.getObjectKey ( ), value, true );
    } else
    {
      this.proxyState.getRealm$realm ( ).checkIfValid ( );
      this.proxyState.getRow$realm ( ).setBoolean ( this.columnInfo.enabledColumn, value );
    }
  }

  /**
   * Returns null when the nullable group column holds null.
   */
  @ Override
  public String realmGet$group ( )
  {
    this.proxyState.getRealm$realm ( ).checkIfValid ( );
    return this.proxyState.getRow$realm ( ).getString ( this.columnInfo.groupColumn );
  }

  /**
   * Null is stored as an explicit null, not as an empty string. During construction the
   * table-level setters carry the default flag true; afterwards the row is written directly.
   */
  @ Override
  public void realmSet$group ( String value )
  {
    if ( this.proxyState.isUnderConstruction ( ) )
    {
      if ( !this.proxyState.getAcceptDefaultValue$realm ( ) )
        return;
      Row row =  this.proxyState.getRow$realm ( );
      if ( value == null )
        row.getTable ( ).setNull ( this.columnInfo.groupColumn, row.getObjectKey ( ), true );
      else
        row.getTable ( ).setString ( this.columnInfo.groupColumn, row.getObjectKey ( ), value, true );
    } else
    {
      this.proxyState.getRealm$realm ( ).checkIfValid ( );
      if ( value == null )
        this.proxyState.getRow$realm ( ).setNull ( this.columnInfo.groupColumn );
      else
        this.proxyState.getRow$realm ( ).setString ( this.columnInfo.groupColumn, value );
    }
  }

  /**
   * Same link-read pattern as product, producing a Category proxy, or null for an empty link.
   */
  @ Override
  public Category realmGet$category ( )
  {
    this.proxyState.getRealm$realm ( ).checkIfValid ( );
    if ( this.proxyState.getRow$realm ( ).isNullLink ( this.columnInfo.categoryColumn ) )
    {
      return null;
    }
    return this.proxyState.getRealm$realm ( ).get ( Category.class, this.proxyState.getRow$realm ( ).getLink ( this.columnInfo.categoryColumn ), false, Collections.emptyList ( ) );
  }

  /**
   * Mirrors the product setter for the category column.
   */
  @ Override
  public void realmSet$category ( Category value )
  {
    Realm __realm = ( Realm ) this.proxyState.getRealm$realm ( );
    if ( this.proxyState.isUnderConstruction ( ) )
    {
      if ( !this.proxyState.getAcceptDefaultValue$realm ( ) )
        return;
      // The name checked against excludeFields must match the schema property name "category", or
      // exclusion silently stops applying.
      if ( this.proxyState.getExcludeFields$realm ( ).contains ( "category" ) )
        return;
      if ( value != null && !RealmObject.isManaged ( value ) )
        value = ( ( Realm ) this.proxyState.getRealm$realm ( ) ).copyToRealmOrUpdate ( value );
      Row row =  this.proxyState.getRow$realm ( );
      if ( value == null )
        row.nullifyLink ( this.columnInfo.categoryColumn );
      else
      {
        this.proxyState.checkValidObject ( value );
        row.getTable ( ).setLink ( this.columnInfo.categoryColumn, row.getObjectKey ( ),
            ( ( RealmObjectProxy ) value ).realmGet$proxyState ( ).getRow$realm ( ).getObjectKey ( ), true );
      }
    } else
    {
      this.proxyState.getRealm$realm ( ).checkIfValid ( );
      if ( value == null )
        this.proxyState.getRow$realm ( ).nullifyLink ( this.columnInfo.categoryColumn );
      else
      {
        this.proxyState.checkValidObject ( value );
        this.proxyState.getRow$realm ( ).setLink ( this.columnInfo.categoryColumn,
            ( ( RealmObjectProxy ) value ).realmGet$proxyState ( ).getRow$realm ( ).getObjectKey ( ) );
      }
    }
  }

  /**
   * Returns the cached wrapper when there is one. The RealmList wraps the live OsList, so it shows
   * later changes to the column without being rebuilt. The validity check runs even on a cache
   * hit.
   */
  @ Override
  public  RealmList<ScheduleConfig> realmGet$scheduleConfigs ( )
  {
    this.proxyState.getRealm$realm ( ).checkIfValid ( );
    if ( this.scheduleConfigsCache != null )
      return  this.scheduleConfigsCache;

    Class<ScheduleConfig> clazz = ScheduleConfig.class;
    OsList osList = this.proxyState.getRow$realm ( ).getModelList ( this.columnInfo.scheduleConfigsColumn );
    this.scheduleConfigsCache = new RealmList<ScheduleConfig> ( clazz, osList, this.proxyState.getRealm$realm ( ) );
    return this.scheduleConfigsCache;
  }

  /**
   * During construction, when defaults are accepted and the field is not excluded, an unmanaged
   * incoming list is rebuilt so that each non-null unmanaged element is first copied into the
   * Realm; managed and null elements are kept as they are. Both modes then reach the same write,
   * which either overwrites positions in place or clears the column and refills it.
   */
  @ Override
  public void realmSet$scheduleConfigs ( RealmList<ScheduleConfig> value )
  {
    if ( this.proxyState.isUnderConstruction ( ) )
    {
      if ( !this.proxyState.getAcceptDefaultValue$realm ( ) )
        return;
      if ( this.proxyState.getExcludeFields$realm ( ).contains ( "scheduleConfigs" ) )
        return;
      // A managed list is used as it is. Only an unmanaged list needs its elements persisted,
      // because the OsList stores object keys.
      if ( value != null && !value.isManaged ( ) )
      {
        final Realm realm = ( Realm ) this.proxyState.getRealm$realm ( );
        final RealmList<ScheduleConfig> original = value;
        value = new RealmList<ScheduleConfig> ( );
        for ( ScheduleConfig item : original )
        {
          // Plain copyToRealm is used here, unlike the copyToRealmOrUpdate used by the single-link
          // setters.
          if ( item == null || RealmObject.isManaged ( item ) )
            value.add ( item );
          else
            value.add ( realm.copyToRealm ( item ) );
        }
      }
    }
    // Both modes reach this point, so a list assigned during construction is validated the same
    // way as a later assignment.
    this.proxyState.getRealm$realm ( ).checkIfValid ( );
    OsList osList =  this.proxyState.getRow$realm ( ).getModelList ( this.columnInfo.scheduleConfigsColumn );
    // Equal sizes let each position be overwritten with setRow instead of clearing and re-adding.
    // For example, with 3 stored entries a new list of 3 makes setRow calls at 0, 1 and 2, while a
    // new list of 2 clears all 3 and appends 2.
    if ( value != null && value.size ( ) == osList.size ( ) )
    {
      int objects = value.size ( );
      for ( int i = 0; i < objects; i++ )
      {
        ScheduleConfig linkedObject = value.get ( i );
        // Each element is checked before its row key is read and stored at position i.
        this.proxyState.checkValidObject ( linkedObject );
        osList.setRow ( i, ( ( RealmObjectProxy ) linkedObject ).realmGet$proxyState ( ).getRow$realm ( ).getObjectKey ( ) );
      }
    } else
    {
      // Clearing comes before the null test, so assigning null leaves the column empty rather than
      // unchanged.
      osList.removeAll ( );
      if ( value == null )
        return;
      int objects = value.size ( );
      for ( int i = 0; i < objects; i++ )
      {
        ScheduleConfig linkedObject = value.get ( i );
        this.proxyState.checkValidObject ( linkedObject );
        osList.addRow ( ( ( RealmObjectProxy ) linkedObject ).realmGet$proxyState ( ).getRow$realm ( ).getObjectKey ( ) );
      }
    }
   }

  /**
   * Describes the table layout this class expects. For addPersistedProperty the three flags are
   * primary key, indexed and required, so uuid is a nullable primary key, enabled is required and
   * group is optional. Link properties name their target class: OBJECT for single links, LIST for
   * scheduleConfigs.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo ( )
  {
    // Seven persisted properties and no computed ones. These counts must track the calls below and
    // the capacity in ProgramItemColumnInfo.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder ( "", "ProgramItem", false, 7, 0 );
    builder.addPersistedProperty ( "", "uuid", RealmFieldType.STRING, true, false, false );
    builder.addPersistedLinkProperty ( "", "product", RealmFieldType.OBJECT, "Product" );
    builder.addPersistedLinkProperty ( "", "program", RealmFieldType.OBJECT, "MeasurementProgram" );
    builder.addPersistedProperty ( "", "enabled", RealmFieldType.BOOLEAN, false, false, true );
    builder.addPersistedProperty ( "", "group", RealmFieldType.STRING, false, false, false );
    builder.addPersistedLinkProperty ( "", "category", RealmFieldType.OBJECT, "Category" );
    // LIST makes scheduleConfigs an ordered list of ScheduleConfig object keys, which the OsList
    // calls elsewhere in this class read and write.
    builder.addPersistedLinkProperty ( "", "scheduleConfigs", RealmFieldType.LIST, "ScheduleConfig" );
    return builder.build ( );
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo ( )
  {
    return EXPECTED_SCHEMA_INFO;
  }

  /**
   * Builds a new column-key holder from the given schema on each call; nothing is cached here.
   */
  public static ProgramItemColumnInfo createColumnInfo ( OsSchemaInfo osSchemaInfo )
  {
    return new ProgramItemColumnInfo ( osSchemaInfo );
  }

  // Creates a managed proxy bound to the given row, using the thread-local object context.
  static ProgramItemRealmProxy newProxyInstance ( BaseRealm otherRealm, Row row )
  {
    // The context is set only for the span of the constructor call, so the new proxy injects this
    // row and its column info. False means defaults are not accepted, and the empty list means no
    // fields are excluded.
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get ( );
    objectContext.set ( otherRealm, row, otherRealm.getSchema ( ).getColumnInfo ( ProgramItem.class ), false, Collections.emptyList ( ) );
    ProgramItemRealmProxy obj = new ProgramItemRealmProxy ( );
    // Cleared right after construction so that a proxy built later on this thread cannot pick up
    // this row.
    objectContext.clear ( );
    return obj;
  }

  /**
   * Returns a managed ProgramItem for object. An object already managed by a Realm at the same
   * path comes back unchanged, and one from another thread is rejected. When update is true and a
   * row with the same uuid exists, a proxy for that row is built and update overwrites its
   * columns; otherwise copy creates a new row.
   */
  public static ProgramItem copyOrUpdate ( Realm realm, ProgramItemColumnInfo columnInfo, ProgramItem object, boolean update,
      Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags )
  {
    // Frozen objects, and proxies with no Realm, skip this block and go through the cache and copy
    // paths.
    if ( object instanceof RealmObjectProxy && !RealmObject.isFrozen ( object ) && ( ( RealmObjectProxy ) object ).realmGet$proxyState ( ).getRealm$realm ( ) != null )
    {
      final BaseRealm otherRealm = ( ( RealmObjectProxy ) object ).realmGet$proxyState ( ).getRealm$realm ( );
      // Thread ids are compared before paths, so an object from the same file but another thread
      // still throws IllegalArgumentException.
      if ( otherRealm.threadId != realm.threadId )
      {
        throw new IllegalArgumentException ( "Objects which belong to Realm instances in other threads cannot be copied into this Realm instance." );
      }
      // Same thread and same file means the object already lives in this Realm, so it is returned
      // without copying and without touching the cache.
      if ( otherRealm.getPath ( ).equals ( realm.getPath ( ) ) )
      {
        return object;
      }
    }
    // The cache maps source objects to proxies already produced in this copy run. A ProgramItem
    // reached twice, for example through a cycle, therefore yields one row.
    RealmObjectProxy cachedRealmObject = cache.get ( object );
    if ( cachedRealmObject != null )
    {
      return ( ProgramItem ) cachedRealmObject;
    }
    ProgramItem realmObject = null;
    boolean canUpdate = update;
    if ( canUpdate )
    {
      // Update needs an existing row, which is found through the uuid primary key column.
      Table table = realm.getTable ( ProgramItem.class );
      long pkColumnKey = columnInfo.uuidColumn;
      String value = object.realmGet$uuid ( );
      long rowIndex = Table.NO_MATCH;
      // A null uuid is a valid key, so it is matched against a row whose key is null rather than
      // skipped.
      if ( value == null )
      {
        rowIndex = table.findFirstNull ( pkColumnKey );
      } else
      {
        rowIndex = table.findFirstString ( pkColumnKey, value );
      }
      // When no row matches, the update becomes a plain copy. canUpdate, not update, picks the
      // branch below, while the original update flag still goes to copy for nested objects.
      if ( rowIndex == Table.NO_MATCH )
      {
        canUpdate = false;
      } else
      {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get ( );
        // try/finally clears the thread-local context even if construction throws, so a later
        // proxy on this thread cannot bind to this row.
        try
        {
          objectContext.set ( realm, table.getUncheckedRow ( rowIndex ), columnInfo, false, Collections.emptyList ( ) );
          realmObject = new io.realm.ProgramItemRealmProxy ( );
          // The proxy is cached before update runs, so nested objects that point back to this
          // ProgramItem reuse it instead of recursing.
          cache.put ( object, ( RealmObjectProxy ) realmObject );
        } finally
        {
          objectContext.clear ( );
        }
      }
    }
    return ( canUpdate ) ? update ( realm, columnInfo, realmObject, object, cache, flags ) : copy ( realm, columnInfo, object,
        update, cache, flags );
  }

  /**
   * Overwrites every column of the existing row with newObject's values through an
   * OsObjectBuilder, then returns the proxy already bound to that row. Nested links and list items
   * come from the cache or from copyOrUpdate. Nothing reaches the row until
   * updateExistingTopLevelObject runs at the end.
   */
  static ProgramItem update ( Realm realm, ProgramItemColumnInfo columnInfo, ProgramItem realmObject, ProgramItem newObject,
      Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags )
  {
    Table table = realm.getTable ( ProgramItem.class );
    OsObjectBuilder builder = new OsObjectBuilder ( table, flags );
    // The uuid is included so the builder can match the existing row by primary key.
    builder.addString ( columnInfo.uuidColumn, newObject.realmGet$uuid ( ) );

    Product productObj = newObject.realmGet$product ( );
    if ( productObj == null )
    {
      // A null product is written as an explicit null so that any link left on the old row is
      // removed.
      builder.addNull ( columnInfo.productColumn );
    } else
    {
      // A cache hit means this Product was already copied in the current run; reusing it keeps a
      // shared target as one row.
      Product cacheproduct = ( Product ) cache.get ( productObj );
      if ( cacheproduct != null )
      {
        builder.addObject ( columnInfo.productColumn, cacheproduct );
      } else
      {
        // Nested objects are always copied with update set to true here, whatever flag the caller
        // of copyOrUpdate passed.
        builder.addObject ( columnInfo.productColumn, ProductRealmProxy.copyOrUpdate ( realm, ( ProductRealmProxy.ProductColumnInfo ) realm.getSchema ( ).getColumnInfo ( Product.class ), productObj, true, cache, flags ) );
      }
    }
    MeasurementProgram programObj = newObject.realmGet$program ( );
    if ( programObj == null )
    {
      builder.addNull ( columnInfo.programColumn );
    } else
    {
      MeasurementProgram cacheprogram = ( MeasurementProgram ) cache.get ( programObj );
      if ( cacheprogram != null )
      {
        builder.addObject ( columnInfo.programColumn, cacheprogram );
      } else
      {
        builder.addObject ( columnInfo.programColumn, MeasurementProgramProxy.copyOrUpdate ( realm, ( MeasurementProgramProxy.MeasurementProgramColumnInfo ) realm.getSchema ( ).getColumnInfo ( MeasurementProgram.class ), programObj, true, cache, flags ) );
      }
    }
    // enabled and group are taken from newObject as they stand and replace the old values.
    builder.addBoolean ( columnInfo.enabledColumn, newObject.realmGet$enabled ( ) );
    builder.addString ( columnInfo.groupColumn, newObject.realmGet$group ( ) );
    Category categoryObj = newObject.realmGet$category ( );
    if ( categoryObj == null )
    {
      builder.addNull ( columnInfo.categoryColumn );
    } else
    {
      Category cachecategory = ( Category ) cache.get ( categoryObj );
      if ( cachecategory != null )
      {
        builder.addObject ( columnInfo.categoryColumn, cachecategory );
      } else
      {
        builder.addObject ( columnInfo.categoryColumn, CategoryRealmProxy.copyOrUpdate ( realm, ( CategoryRealmProxy.CategoryColumnInfo ) realm.getSchema ( ).getColumnInfo ( Category.class ), categoryObj, true, cache, flags ) );
      }
    }
    // The list is rebuilt from scratch, each item resolved through the cache or through
    // copyOrUpdate. A null source list writes an empty list, so the stored list always ends up
    // matching the source.
    RealmList<ScheduleConfig> scheduleConfigsList = newObject.realmGet$scheduleConfigs ( );
    if ( scheduleConfigsList != null )
    {
      RealmList<ScheduleConfig> scheduleConfigsManagedCopy = new RealmList<ScheduleConfig> ( );
      for ( int i = 0; i < scheduleConfigsList.size ( ); i++ )
      {
        ScheduleConfig scheduleConfigsItem = scheduleConfigsList.get ( i );
        ScheduleConfig cachescheduleConfigs = ( ScheduleConfig ) cache.get ( scheduleConfigsItem );
        if ( cachescheduleConfigs != null )
        {
          scheduleConfigsManagedCopy.add ( cachescheduleConfigs );
        } else
        {
          scheduleConfigsManagedCopy.add ( ScheduleConfigRealmProxy.copyOrUpdate ( realm, ( ScheduleConfigRealmProxy.ScheduleConfigColumnInfo ) realm.getSchema ( ).getColumnInfo ( ScheduleConfig.class ), scheduleConfigsItem, true, cache, flags ) );
        }
      }
      builder.addObjectList ( columnInfo.scheduleConfigsColumn, scheduleConfigsManagedCopy );
    } else
    {
      builder.addObjectList ( columnInfo.scheduleConfigsColumn, new RealmList<ScheduleConfig> ( ) );
    }
    // All queued values are applied in this one step; until this call the row still holds its old
    // values.
    builder.updateExistingTopLevelObject ( );
    return realmObject;
  }

  /**
   * Creates a new row for newObject. The builder writes the primitive columns as it creates the
   * row, and the new proxy's setters then fill in the links and the list. The update flag is only
   * passed on to nested copyOrUpdate calls; the ProgramItem row itself is always new.
   */
  public static ProgramItem copy ( Realm realm, ProgramItemColumnInfo columnInfo, ProgramItem newObject, boolean update,
      Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags )
  {
    // A source object already copied in this run gets its existing proxy back instead of a second
    // row.
    RealmObjectProxy cachedRealmObject = cache.get ( newObject );
    if ( cachedRealmObject != null )
    {
      return ( ProgramItem ) cachedRealmObject;
    }
    Table table = realm.getTable ( ProgramItem.class );
    OsObjectBuilder builder = new OsObjectBuilder ( table, flags );

    // Add all primitive field values
    // java.lang.String uuid

    builder.addString ( columnInfo.uuidColumn, newObject.realmGet$uuid ( ) );
    // boolean enabled
    builder.addBoolean ( columnInfo.enabledColumn, newObject.realmGet$enabled ( ) );
    // java.lang.String group
    builder.addString ( columnInfo.groupColumn, newObject.realmGet$group ( ) );
    // Create the underlying object and cache it before setting any object/objectlist references
    // This will allow us to break any circular dependencies by using the object cache.
    ProgramItemRealmProxy realmObjectCopy = newProxyInstance ( realm, builder.createNewObject ( ) );
    // From this point the new proxy is registered, so any nested copy that reaches newObject again
    // gets this proxy back.
    cache.put ( newObject, realmObjectCopy );

    // Finally add all fields that reference other Realm Objects, either directly or through a list
    Product productObj = newObject.realmGet$product ( );
    if ( productObj == null )
    {
      // The proxy has finished construction, so these setters take the live-write branch and check
      // the Realm on each call.
      realmObjectCopy.realmSet$product ( null );
    } else
    {
      Product cacheproduct = ( Product ) cache.get ( productObj );
      if ( cacheproduct != null )
      {
        realmObjectCopy.realmSet$product ( cacheproduct );
      } else
      {
        // Nested copies inherit the caller's update flag, unlike update, which always passes true.
        realmObjectCopy.realmSet$product ( ProductRealmProxy.copyOrUpdate ( realm, ( ProductRealmProxy.ProductColumnInfo ) realm.getSchema ( ).getColumnInfo ( Product.class ), productObj, update, cache, flags ) );
      }
    }
    MeasurementProgram programObj = newObject.realmGet$program ( );
    if ( programObj == null )
    {
      realmObjectCopy.realmSet$program ( null );
    } else
    {
      MeasurementProgram cacheprogram = ( MeasurementProgram ) cache.get ( programObj );
      if ( cacheprogram != null )
      {
        realmObjectCopy.realmSet$program ( cacheprogram );
      } else
      {
        realmObjectCopy.realmSet$program ( MeasurementProgramProxy.copyOrUpdate ( realm, ( MeasurementProgramProxy.MeasurementProgramColumnInfo ) realm.getSchema ( ).getColumnInfo ( MeasurementProgram.class ), programObj, update, cache, flags ) );
      }
    }
    Category categoryObj = newObject.realmGet$category ( );
    if ( categoryObj == null )
    {
      realmObjectCopy.realmSet$category ( null );
    } else
    {
      Category cachecategory = ( Category ) cache.get ( categoryObj );
      if ( cachecategory != null )
      {
        realmObjectCopy.realmSet$category ( cachecategory );
      } else
      {
        realmObjectCopy.realmSet$category ( CategoryRealmProxy.copyOrUpdate ( realm, ( CategoryRealmProxy.CategoryColumnInfo ) realm.getSchema ( ).getColumnInfo ( Category.class ), categoryObj, update, cache, flags ) );
      }
    }
    RealmList<ScheduleConfig> scheduleConfigsList = newObject.realmGet$scheduleConfigs ( );
    // When the source list is null, the new row keeps the empty list it was created with.
    if ( scheduleConfigsList != null )
    {
       RealmList<ScheduleConfig> scheduleConfigsRealmList = realmObjectCopy.realmGet$scheduleConfigs ( );
      // Clearing first ensures the stored list holds exactly the source items, in source order.
      scheduleConfigsRealmList.clear ( );
      for ( int i = 0; i < scheduleConfigsList.size ( ); i++ )
      {
        ScheduleConfig scheduleConfigsItem = scheduleConfigsList.get ( i );
        ScheduleConfig cachescheduleConfigs = ( ScheduleConfig ) cache.get ( scheduleConfigsItem );
        if ( cachescheduleConfigs != null )
        {
          scheduleConfigsRealmList.add ( cachescheduleConfigs );
        } else
        {
          scheduleConfigsRealmList.add ( ScheduleConfigRealmProxy.copyOrUpdate ( realm, ( ScheduleConfigRealmProxy.ScheduleConfigColumnInfo ) realm.getSchema ( ).getColumnInfo ( ScheduleConfig.class ), scheduleConfigsItem, update, cache, flags ) );
        }
      }
    }
    return realmObjectCopy;
  }

  /**
   * Writes object as a new row through low-level table calls, without building a proxy, and
   * returns its object key. A managed object already in this Realm returns its existing key and
   * nothing is written. A stored row with the same uuid makes throwDuplicatePrimaryKeyException
   * throw, so insert never overwrites. Null links and a null group are skipped, leaving the new
   * row's values as created.
   */
  public static long insert ( Realm realm, ProgramItem object, Map<RealmModel,Long> cache )
  {
    if ( object instanceof RealmObjectProxy && !RealmObject.isFrozen ( object ) && ( ( RealmObjectProxy ) object ).realmGet$proxyState ( ).getRealm$realm ( ) != null && ( ( RealmObjectProxy ) object ).realmGet$proxyState ( ).getRealm$realm ( ).getPath ( ).equals ( realm.getPath ( ) ) )
    {
      return ( ( RealmObjectProxy ) object ).realmGet$proxyState ( ).getRow$realm ( ).getObjectKey ( );
    }
    Table table = realm.getTable ( ProgramItem.class );
    long tableNativePtr = table.getNativePtr ( );
    ProgramItemColumnInfo columnInfo = ( ProgramItemColumnInfo ) realm.getSchema ( ).getColumnInfo ( ProgramItem.class );
    long pkColumnKey = columnInfo.uuidColumn;
    String primaryKeyValue = object.realmGet$uuid ( );
    long rowIndex = Table.NO_MATCH;
    if ( primaryKeyValue == null )
    {
      rowIndex = Table.nativeFindFirstNull ( tableNativePtr, pkColumnKey );
    } else
    {
      rowIndex = Table.nativeFindFirstString ( tableNativePtr, pkColumnKey, primaryKeyValue );
    }
    if ( rowIndex == Table.NO_MATCH )
    {
      // createRowWithPrimaryKey creates the row with its uuid already set, a null uuid included.
      rowIndex = OsObject.createRowWithPrimaryKey ( table, pkColumnKey, primaryKeyValue );
    } else
    {
      Table.throwDuplicatePrimaryKeyException ( primaryKeyValue );
    }
    // The row key is cached before links are followed, so nested inserts that point back here link
    // to this row instead of inserting it again.
    cache.put ( object, rowIndex );
    Product productObj = object.realmGet$product ( );
    if ( productObj != null )
    {
      Long cacheproduct =  cache.get ( productObj );
      if ( cacheproduct == null )
      {
        cacheproduct = ProductRealmProxy.insert ( realm, productObj, cache );
      }
      // The trailing false marks these as ordinary writes, not default-value writes.
      Table.nativeSetLink ( tableNativePtr, columnInfo.productColumn, rowIndex, cacheproduct, false );
    }
    MeasurementProgram programObj = object.realmGet$program ( );
    if ( programObj != null )
    {
      Long cacheprogram =  cache.get ( programObj );
      if ( cacheprogram == null )
      {
        cacheprogram = MeasurementProgramProxy.insert ( realm, programObj, cache );
      }
      Table.nativeSetLink ( tableNativePtr, columnInfo.programColumn, rowIndex, cacheprogram, false );
    }
    Table.nativeSetBoolean ( tableNativePtr, columnInfo.enabledColumn, rowIndex, object.realmGet$enabled ( ), false );
    String realmGet$group = object.realmGet$group ( );
    // A null group is not written at all, so the new row keeps the value the column was created
    // with.
    if ( realmGet$group != null )
    {
      Table.nativeSetString ( tableNativePtr, columnInfo.groupColumn, rowIndex, realmGet$group, false );
    }
    Category categoryObj = object.realmGet$category ( );
    if ( categoryObj != null )
    {
      Long cachecategory =  cache.get ( categoryObj );
      if ( cachecategory == null )
      {
        cachecategory = CategoryRealmProxy.insert ( realm, categoryObj, cache );
      }
      Table.nativeSetLink ( tableNativePtr, columnInfo.categoryColumn, rowIndex, cachecategory, false );
    }
    RealmList<ScheduleConfig> scheduleConfigsList = object.realmGet$scheduleConfigs ( );
    if ( scheduleConfigsList != null )
    {
      // Items are appended with addRow. The row is new, so its list starts empty and no clearing
      // is needed.
      OsList scheduleConfigsOsList = new OsList ( table.getUncheckedRow ( rowIndex ), columnInfo.scheduleConfigsColumn );
      for ( ScheduleConfig scheduleConfigsItem : scheduleConfigsList )
      {
        Long cacheitem =  cache.get ( scheduleConfigsItem );
        if ( cacheitem == null )
        { // insertIntoRealm with cache;
          cacheitem = ScheduleConfigRealmProxy.insert ( realm, scheduleConfigsItem, cache );
        }
        scheduleConfigsOsList.addRow ( cacheitem );
      }
    }
    return rowIndex;
  }

  /**
   * Runs the same per-object steps as the single insert, but fetches the table, its pointer and
   * the column info once for the whole iterator. Objects already in the cache are skipped rather
   * than returning their key. Every element must be a ProgramItem, or the cast throws
   * ClassCastException.
   */
  public static void insert ( Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel,Long> cache )
  {
    Table table = realm.getTable ( ProgramItem.class );
    long tableNativePtr = table.getNativePtr ( );
    ProgramItemColumnInfo columnInfo = ( ProgramItemColumnInfo ) realm.getSchema ( ).getColumnInfo ( ProgramItem.class );
    long pkColumnKey = columnInfo.uuidColumn;
    ProgramItem object = null;
    while ( objects.hasNext ( ) )
    {
      object = ( ProgramItem ) objects.next ( );
      // Skipping cached objects prevents a second insert when an object appears twice in the
      // iterator or was already reached as a nested link.
      if ( cache.containsKey ( object ) )
      {
        continue;
      }
      if ( object instanceof RealmObjectProxy && !RealmObject.isFrozen ( object ) && ( ( RealmObjectProxy ) object ).realmGet$proxyState ( ).getRealm$realm ( ) != null && ( ( RealmObjectProxy ) object ).realmGet$proxyState ( ).getRealm$realm ( ).getPath ( ).equals ( realm.getPath ( ) ) )
      {
        // Managed objects of this Realm are only recorded, so later links to them resolve to their
        // existing key.
        cache.put ( object, ( ( RealmObjectProxy ) object ).realmGet$proxyState ( ).getRow$realm ( ).getObjectKey ( ) );
        continue;
      }
      String primaryKeyValue = object.realmGet$uuid ( );
      long rowIndex = Table.NO_MATCH;
      if ( primaryKeyValue == null )
      {
        rowIndex = Table.nativeFindFirstNull ( tableNativePtr, pkColumnKey );
      } else
      {
        rowIndex = Table.nativeFindFirstString ( tableNativePtr, pkColumnKey, primaryKeyValue );
      }
      if ( rowIndex == Table.NO_MATCH )
      {
        rowIndex = OsObject.createRowWithPrimaryKey ( table, pkColumnKey, primaryKeyValue );
      } else
      {
        // Throws on the first repeated uuid, so a batch holding two distinct objects with the same
        // uuid fails at the second one.
        Table.throwDuplicatePrimaryKeyException ( primaryKeyValue );
      }
      cache.put ( object, rowIndex );
      Product productObj = object.realmGet$product ( );
      if ( productObj != null )
      {
        Long cacheproduct =  cache.get ( productObj );
        if ( cacheproduct == null )
        {
          cacheproduct = ProductRealmProxy.insert ( realm, productObj, cache );
        }
        Table.nativeSetLink ( tableNativePtr, columnInfo.productColumn, rowIndex, cacheproduct, false );
      }
      MeasurementProgram programObj = object.realmGet$program ( );
      if ( programObj != null )
      {
        Long cacheprogram =  cache.get ( programObj );
        if ( cacheprogram == null )
        {
          cacheprogram = MeasurementProgramProxy.insert ( realm, programObj, cache );
        }
        Table.nativeSetLink ( tableNativePtr, columnInfo.programColumn, rowIndex, cacheprogram, false );
      }
      Table.nativeSetBoolean ( tableNativePtr, columnInfo.enabledColumn, rowIndex, object.realmGet$enabled ( ), false );
      String realmGet$group = object.realmGet$group ( );
      if ( realmGet$group != null )
      {
        Table.nativeSetString ( tableNativePtr, columnInfo.groupColumn, rowIndex, realmGet$group, false );
      }
      Category categoryObj = object.realmGet$category ( );
      if ( categoryObj != null )
      {
        Long cachecategory =  cache.get ( categoryObj );
        if ( cachecategory == null )
        {
          cachecategory = CategoryRealmProxy.insert ( realm, categoryObj, cache );
        }
        Table.nativeSetLink ( tableNativePtr, columnInfo.categoryColumn, rowIndex, cachecategory, false );
      }
      RealmList<ScheduleConfig> scheduleConfigsList = object.realmGet$scheduleConfigs ( );
      if ( scheduleConfigsList != null )
      {
        OsList scheduleConfigsOsList = new OsList ( table.getUncheckedRow ( rowIndex ), columnInfo.scheduleConfigsColumn );
        for ( ScheduleConfig scheduleConfigsItem : scheduleConfigsList )
        {
          Long cacheitem =  cache.get ( scheduleConfigsItem );
          if ( cacheitem == null )
          { // insertIntoRealm with cache;
            cacheitem = ScheduleConfigRealmProxy.insert ( realm, scheduleConfigsItem, cache );
          }
          scheduleConfigsOsList.addRow ( cacheitem );
        }
      }
    }
  }

  /**
   * Like insert, but a stored row with the same uuid is reused and overwritten instead of raising
   * an error. Null links are nullified and a null group is written as null, so nothing from the
   * old row survives. Related objects go through their own insertOrUpdate. The list is synced with
   * setRow when sizes match, or cleared and refilled otherwise; a null list leaves it empty.
   */
  public static long insertOrUpdate ( Realm realm, ProgramItem object, Map<RealmModel,Long> cache )
  {
    if ( object instanceof RealmObjectProxy && !RealmObject.isFrozen ( object ) && ( ( RealmObjectProxy ) object ).realmGet$proxyState ( ).getRealm$realm ( ) != null && ( ( RealmObjectProxy ) object ).realmGet$proxyState ( ).getRealm$realm ( ).getPath ( ).equals ( realm.getPath ( ) ) )
    {
      return ( ( RealmObjectProxy ) object ).realmGet$proxyState ( ).getRow$realm ( ).getObjectKey ( );
    }
    Table table = realm.getTable ( ProgramItem.class );
    long tableNativePtr = table.getNativePtr ( );
    ProgramItemColumnInfo columnInfo = ( ProgramItemColumnInfo ) realm.getSchema ( ).getColumnInfo ( ProgramItem.class );
    long pkColumnKey = columnInfo.uuidColumn;
    String primaryKeyValue = object.realmGet$uuid ( );
    long rowIndex = Table.NO_MATCH;
    if ( primaryKeyValue == null )
    {
      rowIndex = Table.nativeFindFirstNull ( tableNativePtr, pkColumnKey );
    } else
    {
      rowIndex = Table.nativeFindFirstString ( tableNativePtr, pkColumnKey, primaryKeyValue );
    }
    if ( rowIndex == Table.NO_MATCH )
    {
      rowIndex = OsObject.createRowWithPrimaryKey ( table, pkColumnKey, primaryKeyValue );
    }
    // Registered before any nested writes, as in insert, so back-references resolve to this row.
    cache.put ( object, rowIndex );
    Product productObj = object.realmGet$product ( );
    if ( productObj != null )
    {
      Long cacheproduct =  cache.get ( productObj );
      if ( cacheproduct == null )
      {
        cacheproduct = ProductRealmProxy.insertOrUpdate ( realm, productObj, cache );
      }
      Table.nativeSetLink ( tableNativePtr, columnInfo.productColumn, rowIndex, cacheproduct, false );
    } else
    {
      // The explicit nullify is needed because the row may be an existing one that still holds an
      // old link.
      Table.nativeNullifyLink ( tableNativePtr, columnInfo.productColumn, rowIndex );
    }
    MeasurementProgram programObj = object.realmGet$program ( );
    if ( programObj != null )
    {
      Long cacheprogram =  cache.get ( programObj );
      if ( cacheprogram == null )
      {
        cacheprogram = MeasurementProgramProxy.insertOrUpdate ( realm, programObj, cache );
      }
      Table.nativeSetLink ( tableNativePtr, columnInfo.programColumn, rowIndex, cacheprogram, false );
    } else
    {
      Table.nativeNullifyLink ( tableNativePtr, columnInfo.programColumn, rowIndex );
    }
    Table.nativeSetBoolean ( tableNativePtr, columnInfo.enabledColumn, rowIndex, object.realmGet$enabled ( ), false );
    String realmGet$group = object.realmGet$group ( );
    if ( realmGet$group != null )
    {
      Table.nativeSetString ( tableNativePtr, columnInfo.groupColumn, rowIndex, realmGet$group, false );
    } else
    {
      Table.nativeSetNull ( tableNativePtr, columnInfo.groupColumn, rowIndex, false );
    }
    Category categoryObj = object.realmGet$category ( );
    if ( categoryObj != null )
    {
      Long cachecategory =  cache.get ( categoryObj );
      if ( cachecategory == null )
      {
        cachecategory = CategoryRealmProxy.insertOrUpdate ( realm, categoryObj, cache );
      }
      Table.nativeSetLink ( tableNativePtr, columnInfo.categoryColumn, rowIndex, cachecategory, false );
    } else
    {
      Table.nativeNullifyLink ( tableNativePtr, columnInfo.categoryColumn, rowIndex );
    }
    // The OsList is opened before the source list is read, because its current size decides
    // between updating in place and rebuilding. For example, 2 stored and 2 incoming gives setRow
    // at 0 and 1, while 3 incoming clears the list and appends three.
    OsList scheduleConfigsOsList = new OsList ( table.getUncheckedRow ( rowIndex ), columnInfo.scheduleConfigsColumn );
    RealmList<ScheduleConfig> scheduleConfigsList = object.realmGet$scheduleConfigs ( );
    if ( scheduleConfigsList != null && scheduleConfigsList.size ( ) == scheduleConfigsOsList.size ( ) )
    {
      int objectCount = scheduleConfigsList.size ( );
      for ( int i = 0; i < objectCount; i++ )
      {
        ScheduleConfig scheduleConfigsItem = scheduleConfigsList.get ( i );
        Long cacheitem =  cache.get ( scheduleConfigsItem );
        if ( cacheitem == null )
        { // insertOrUpdate with cache;
          cacheitem = ScheduleConfigRealmProxy.insertOrUpdate ( realm, scheduleConfigsItem, cache );
        }
        scheduleConfigsOsList.setRow ( i, cacheitem );
      }
    } else
    {
      // A null source list also ends up here, so the stored list is cleared and left empty.
      scheduleConfigsOsList.removeAll ( );
      if ( scheduleConfigsList != null )
      {
        for ( ScheduleConfig scheduleConfigsItem : scheduleConfigsList )
        {
          Long cacheitem =  cache.get ( scheduleConfigsItem );
          if ( cacheitem == null )
          { // insertOrUpdate with cache;
            cacheitem = ScheduleConfigRealmProxy.insertOrUpdate ( realm, scheduleConfigsItem, cache );
          }
          scheduleConfigsOsList.addRow ( cacheitem );
        }
      }
    }
    return rowIndex;
  }

  /**
   * Batch form of insertOrUpdate. The table and column info are looked up once, cached objects are
   * skipped, and managed objects of this Realm are only recorded. Unlike the batch insert, a
   * repeated uuid updates the row written earlier rather than throwing.
   */
  public static void insertOrUpdate ( Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache )
  {
    Table table = realm.getTable ( ProgramItem.class );
    long tableNativePtr = table.getNativePtr ( );
    ProgramItemColumnInfo columnInfo = ( ProgramItemColumnInfo ) realm.getSchema ( ).getColumnInfo ( ProgramItem.class );
    long pkColumnKey = columnInfo.uuidColumn;
    ProgramItem object = null;
    while ( objects.hasNext ( ) )
    {
      object = ( ProgramItem ) objects.next ( );
      if ( cache.containsKey ( object ) )
      {
        continue;
      }
      if ( object instanceof RealmObjectProxy && !RealmObject.isFrozen ( object ) && ( ( RealmObjectProxy ) object ).realmGet$proxyState ( ).getRealm$realm ( ) != null && ( ( RealmObjectProxy ) object ).realmGet$proxyState ( ).getRealm$realm ( ).getPath ( ).equals ( realm.getPath ( ) ) )
      {
        cache.put ( object, ( ( RealmObjectProxy ) object ).realmGet$proxyState ( ).getRow$realm ( ).getObjectKey ( ) );
        continue;
      }
      String primaryKeyValue = object.realmGet$uuid ( );
      long rowIndex = Table.NO_MATCH;
      if ( primaryKeyValue == null )
      {
        rowIndex = Table.nativeFindFirstNull ( tableNativePtr, pkColumnKey );
      } else
      {
        rowIndex = Table.nativeFindFirstString ( tableNativePtr, pkColumnKey, primaryKeyValue );
      }
      // There is no duplicate check; reusing the matched row is what makes this an update.
      if ( rowIndex == Table.NO_MATCH )
      {
        rowIndex = OsObject.createRowWithPrimaryKey ( table, pkColumnKey, primaryKeyValue );
      }
      cache.put ( object, rowIndex );
      Product productObj = object.realmGet$product ( );
      if ( productObj != null )
      {
        Long cacheproduct =  cache.get ( productObj );
        if ( cacheproduct == null )
        {
          cacheproduct = ProductRealmProxy.insertOrUpdate ( realm, productObj, cache );
        }
        Table.nativeSetLink ( tableNativePtr, columnInfo.productColumn, rowIndex, cacheproduct, false );
      } else
      {
        Table.nativeNullifyLink ( tableNativePtr, columnInfo.productColumn, rowIndex );
      }
      MeasurementProgram programObj = object.realmGet$program ( );
      if ( programObj != null )
      {
        Long cacheprogram =  cache.get ( programObj );
        if ( cacheprogram == null )
        {
          cacheprogram = MeasurementProgramProxy.insertOrUpdate ( realm, programObj, cache );
        }
        Table.nativeSetLink ( tableNativePtr, columnInfo.programColumn, rowIndex, cacheprogram, false );
      } else
      {
        Table.nativeNullifyLink ( tableNativePtr, columnInfo.programColumn, rowIndex );
      }
      Table.nativeSetBoolean ( tableNativePtr, columnInfo.enabledColumn, rowIndex, object.realmGet$enabled ( ), false );
      String realmGet$group = object.realmGet$group ( );
      if ( realmGet$group != null )
      {
        Table.nativeSetString ( tableNativePtr, columnInfo.groupColumn, rowIndex, realmGet$group, false );
      } else
      {
        Table.nativeSetNull ( tableNativePtr, columnInfo.groupColumn, rowIndex, false );
      }
      Category categoryObj = object.realmGet$category ( );
      if ( categoryObj != null )
      {
        Long cachecategory =  cache.get ( categoryObj );
        if ( cachecategory == null )
        {
          cachecategory = CategoryRealmProxy.insertOrUpdate ( realm, categoryObj, cache );
        }
        Table.nativeSetLink ( tableNativePtr, columnInfo.categoryColumn, rowIndex, cachecategory, false );
      } else
      {
        Table.nativeNullifyLink ( tableNativePtr, columnInfo.categoryColumn, rowIndex );
      }
      // Each object's list is reconciled against the current list size of that object's own row.
      OsList scheduleConfigsOsList = new OsList ( table.getUncheckedRow ( rowIndex ), columnInfo.scheduleConfigsColumn );
      RealmList<ScheduleConfig> scheduleConfigsList = object.realmGet$scheduleConfigs ( );
      if ( scheduleConfigsList != null && scheduleConfigsList.size ( ) == scheduleConfigsOsList.size ( ) )
      {
        int objectCount = scheduleConfigsList.size ( );
        for ( int i = 0; i < objectCount; i++ )
        {
          ScheduleConfig scheduleConfigsItem = scheduleConfigsList.get ( i );
          Long cacheitem =  cache.get ( scheduleConfigsItem );
          if ( cacheitem == null )
          { // insertOrUpdate with cache;
            cacheitem = ScheduleConfigRealmProxy.insertOrUpdate ( realm, scheduleConfigsItem, cache );
          }
          scheduleConfigsOsList.setRow ( i, cacheitem );
        }
      } else
      {
        scheduleConfigsOsList.removeAll ( );
        if ( scheduleConfigsList != null )
        {
          for ( ScheduleConfig scheduleConfigsItem : scheduleConfigsList )
          {
            Long cacheitem =  cache.get ( scheduleConfigsItem );
            if ( cacheitem == null )
            { // insertOrUpdate with cache;
              cacheitem = ScheduleConfigRealmProxy.insertOrUpdate ( realm, scheduleConfigsItem, cache );
            }
            scheduleConfigsOsList.addRow ( cacheitem );
          }
        }
      }
    }
  }

  /**
   * Builds an unmanaged ProgramItem from a managed one, following links and list items one level
   * deeper at each step; once currentDepth exceeds maxDepth it returns null. The cache maps each
   * managed object to its unmanaged copy and the shallowest depth it was reached at, so shared or
   * cyclic references become one object. For example, with maxDepth 0 the uuid, enabled and group
   * values are copied, the product, program and category links come back null, and scheduleConfigs
   * is set to null.
   */
  public static ProgramItem createDetachedCopy ( ProgramItem realmObject, int currentDepth, int maxDepth,
      Map<RealmModel,CacheData<RealmModel>> cache )
  {
    // Past the depth limit, or for a null link, the caller receives null.
    if ( currentDepth > maxDepth || realmObject == null )
    {
      return null;
    }
    ProgramItem unmanagedObject;
    CacheData<RealmModel> cachedData = ( CacheData<RealmModel> ) cache.get ( realmObject );
    // On the first visit the empty copy is cached before any field is filled, so a cycle back to
    // this object finds the copy instead of recursing forever.
    if ( cachedData == null )
    {
      unmanagedObject = new ProgramItem ( );
      cache.put ( realmObject, new RealmObjectProxy.CacheData<RealmModel> ( currentDepth, unmanagedObject ) );
    } else
    {
      // Reuse existing object if found in the cache and update the cache if the
      // previous visit was at a lower depth.
      if ( currentDepth >= cachedData.minDepth )
      {
        // The copy was already filled at the same or a shallower depth, so it reaches at least as
        // deep as this visit could.
        return ( ProgramItem ) cachedData.object;
      } else
      {
        // Reached now at a shallower depth than before, for example first at depth 2 and now at
        // depth 1, so the same object is refilled to reach one level further.
        unmanagedObject = ( ProgramItem ) cachedData.object;
        // Reset object for the current iteration since we have a lower depth
        cachedData.minDepth = currentDepth;
      }
    }
    Realm realm = ( Realm ) ( ( RealmObjectProxy ) realmObject ).realmGet$proxyState ( ).getRealm$realm ( );

    unmanagedObject.realmSet$uuid ( realmObject.realmGet$uuid ( ) );
    // Deep copy of product
    unmanagedObject.realmSet$product ( ProductRealmProxy.createDetachedCopy ( realmObject.realmGet$product ( ), currentDepth + 1, maxDepth, cache ) );
    // Deep copy of program
    unmanagedObject.realmSet$program ( MeasurementProgramProxy.createDetachedCopy ( realmObject.realmGet$program ( ), currentDepth + 1, maxDepth, cache ) );
    // enabled and group are scalar values, so they are copied without any depth handling.
    unmanagedObject.realmSet$enabled ( realmObject.realmGet$enabled ( ) );
    unmanagedObject.realmSet$group ( realmObject.realmGet$group ( ) );
    // Deep copy of category
    unmanagedObject.realmSet$category ( CategoryRealmProxy.createDetachedCopy ( realmObject.realmGet$category ( ), currentDepth + 1, maxDepth, cache ) );
    // Deep copy of scheduleConfigs
    if ( currentDepth == maxDepth )
    {
      // At the last allowed depth the list is set to null rather than to an empty list, since its
      // items would lie beyond maxDepth.
      unmanagedObject.realmSet$scheduleConfigs ( null );
    } else
    {
      RealmList<ScheduleConfig> managedscheduleConfigsList = realmObject.realmGet$scheduleConfigs ( );
      RealmList<ScheduleConfig> unmanagedscheduleConfigsList = new RealmList<ScheduleConfig> ( );
      // The list is attached before it is filled, so the object already carries it if a nested
      // copy reaches this object again through the cache.
      unmanagedObject.realmSet$scheduleConfigs ( unmanagedscheduleConfigsList );
      int nextDepth = currentDepth + 1;
      int size = managedscheduleConfigsList.size ( );
      for ( int i = 0; i < size; i++ )
      {
        // Each item is detached one level deeper through the shared cache, so an item repeated in
        // the list maps to one unmanaged object.
        ScheduleConfig item = ScheduleConfigRealmProxy.createDetachedCopy ( managedscheduleConfigsList.get ( i ), nextDepth, maxDepth, cache );
        unmanagedscheduleConfigsList.add ( item );
      }
    }
    return unmanagedObject;
  }

  /**
   * Links are shown only as their class name or null and the list only as its size, so printing
   * never walks into related objects. An invalid object prints "Invalid object" without touching
   * the row. Example: ProgramItem =
   * proxy[{uuid:a1},{product:Product},{program:null},{enabled:true},{group:null},{category:null},{scheduleConfigs:RealmList<ScheduleConfig>[2]}].
   */
  @ Override
  @ SuppressWarnings ( "ArrayToString" )
  public String toString ( )
  {
    if ( !RealmObject.isValid ( this ) )
    {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder ( );
    stringBuilder.append ( "ProgramItem = proxy[" );
    stringBuilder.append ( "{uuid:" );
    stringBuilder.append ( ( realmGet$uuid ( ) != null ) ? realmGet$uuid ( ) : "null" );
    stringBuilder.append ( "}" );
    stringBuilder.append ( "," );
    stringBuilder.append ( "{product:" );
    stringBuilder.append ( realmGet$product ( ) != null ? "Product" : "null" );
    stringBuilder.append ( "}" );
    stringBuilder.append ( "," );
    stringBuilder.append ( "{program:" );
    stringBuilder.append ( realmGet$program ( ) != null ? "MeasurementProgram" : "null" );
    stringBuilder.append ( "}" );
    stringBuilder.append ( "," );
    stringBuilder.append ( "{enabled:" );
    stringBuilder.append ( realmGet$enabled ( ) );
    stringBuilder.append ( "}" );
    stringBuilder.append ( "," );
    stringBuilder.append ( "{group:" );
    stringBuilder.append ( ( realmGet$group ( ) != null ) ? realmGet$group ( ) : "null" );
    stringBuilder.append ( "}" );
    stringBuilder.append ( "," );
    stringBuilder.append ( "{category:" );
    stringBuilder.append ( realmGet$category ( ) != null ? "Category" : "null" );
    stringBuilder.append ( "}" );
    stringBuilder.append ( "," );
    stringBuilder.append ( "{scheduleConfigs:" );
    stringBuilder.append ( "RealmList<ScheduleConfig>[" ).append ( realmGet$scheduleConfigs ( ).size ( ) ).append ( "]" );
    stringBuilder.append ( "}" );
    stringBuilder.append ( "]" );
    return stringBuilder.toString ( );
  }

  /**
   * Two proxies are equal only if they share the Realm file path, frozen state, version, table
   * name and object key; field values are not compared. Two distinct Java instances for the same
   * row at the same version are therefore equal.
   */
  @ Override
  public boolean equals ( Object o )
  {
    if ( this == o )
    {
      return true;
    }
    // An exact class match is required, so a plain unmanaged ProgramItem is never equal to a
    // proxy.
    if ( o == null || getClass ( ) != o.getClass ( ) )
    {
      return false;
    }
    ProgramItemRealmProxy aProgramItem = ( ProgramItemRealmProxy ) o;

    BaseRealm realm =  this.proxyState.getRealm$realm ( );
    BaseRealm otherRealm =  aProgramItem.proxyState.getRealm$realm ( );
    String path = realm.getPath ( );
    String otherPath = otherRealm.getPath ( );
    if ( path != null ? !path.equals ( otherPath ) : otherPath != null )
    {
      return false;
    }
    if ( realm.isFrozen ( ) != otherRealm.isFrozen ( ) )
    {
      return false;
    }
    // Comparing versions keeps a snapshot of a row from being equal to the same row at a different
    // version.
    if ( !realm.sharedRealm.getVersionID ( ).equals ( otherRealm.sharedRealm.getVersionID ( ) ) )
    {
      return false;
    }

    String tableName =  this.proxyState.getRow$realm ( ).getTable ( ).getName ( );
    String otherTableName =  aProgramItem.proxyState.getRow$realm ( ).getTable ( ).getName ( );
    if ( tableName != null ? !tableName.equals ( otherTableName ) : otherTableName != null )
    {
      return false;
    }

    // The object keys are compared last, once path, state and table show that both keys index the
    // same table.
    if (  this.proxyState.getRow$realm ( ).getObjectKey ( ) != aProgramItem.proxyState.getRow$realm ( ).getObjectKey ( ) )
    {
      return false;
    }

    return true;
  }

  /**
   * Combines the path, table name and object key with the usual 17 and 31 multipliers. These are
   * the same identity parts equals checks, apart from frozen state and version, which equal
   * objects share anyway.
   */
  @ Override
  public int hashCode ( )
  {
    String realmName =  this.proxyState.getRealm$realm ( ).getPath ( );
    String tableName =  this.proxyState.getRow$realm ( ).getTable ( ).getName ( );
    long rowIndex =  this.proxyState.getRow$realm ( ).getObjectKey ( );

    int result = 17;
    result = 31 * result + ( ( realmName != null ) ? realmName.hashCode ( ) : 0 );
    result = 31 * result + ( ( tableName != null ) ? tableName.hashCode ( ) : 0 );
    // Folds the 64-bit key into an int by xoring its two halves. For key 5 the term is 5; for key
    // 4294967297 (2^32 + 1) it is 0, because the xor gives 2^32, whose low 32 bits are all zero.
    result = 31 * result + ( int ) ( rowIndex ^ ( rowIndex >>> 32 ) );
    return result;
  }
}
