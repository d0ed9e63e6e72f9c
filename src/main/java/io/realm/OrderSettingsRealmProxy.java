/*
 * Maps the OrderSettings model onto a Realm table of 21 columns, one of them a link to Store. A
 * managed OrderSettings is an instance of the proxy class. Its getters and setters read and write
 * one Row through column keys held in OrderSettingsColumnInfo, and they check the owning Realm
 * first. Static helpers bring outside objects into the table. copyOrUpdate, copy and update go
 * through OsObjectBuilder and hand back proxies. The insert and insertOrUpdate methods write
 * columns directly by native table pointer and return row keys. createDetachedCopy goes the other
 * way and fills plain OrderSettings objects. Every path that crosses the store link recurses into
 * StoreRealmProxy and shares a cache map with it.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.OrderSettings;
import com.bridabex.subtemp.realm.pojos.Store;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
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
 * Each instance stands for one row of the OrderSettings table. The instance is unusable until
 * realm$injectObjectContext has given it a ProxyState and a column-key map. The static methods
 * need an open Realm and work on objects that may be unmanaged, managed by this Realm or managed
 * elsewhere.
 */
public class OrderSettingsRealmProxy extends OrderSettings implements RealmObjectProxy {

    /**
     * Holds the native column key for each persisted property of OrderSettings. Proxies of one
     * schema read their columns through it. Adding a property means adding a field, a lookup in
     * the constructor and a line in copy.
     */
    static final class OrderSettingsColumnInfo extends ColumnInfo {
        /**
         * Each field is the key that addColumnDetails returned for the property of the same name.
         * It is only meaningful against the schema it was looked up in.
         */
        long idIndex;
        long orderConfirmationEmailRecipientsIndex;
        long notifyOnOrderConfirmationIndex;
        long customerIdIndex;
        long customerNameIndex;
        long daysClosedIndex;
        long deliveryDaysIndex;
        long extraDaysADUIndex;
        long increasePercentIndex;
        long increasePercentByCategoryKeyIndex;
        long increasePercentByLocationKeyIndex;
        long onHandRoundingIndex;
        long orderDaysIndex;
        long pastWeeksIndex;
        long suggestionRoundingThresholdIndex;
        /**
         * Maps the property store_id. It is a plain integer column, separate from the storeIndex
         * link column even though the names are close.
         */
        long storeIdIndex;
        long orderIdIndex;
        /**
         * Column key of the object link to Store. The link accessors and nativeSetLink use it, not
         * the string or number setters.
         */
        long storeIndex;
        long orderDeliveryDaysIndex;
        long itemNotOrderedThresholdIndex;
        long itemAbnormalQuantityThresholdIndex;

        /**
         * Looks up all 21 column keys from the OrderSettings object schema. The names passed here
         * must match the names in createExpectedObjectSchemaInfo, or the lookups will not find
         * their columns.
         */
        OrderSettingsColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity passed up is 21, one per addColumnDetails call below. Twenty columns
            // hold plain values and one holds the Store link.
            super(21);
            // Fetches the object schema by the table name OrderSettings, the same name the schema
            // builder in createExpectedObjectSchemaInfo registers.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("OrderSettings");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.orderConfirmationEmailRecipientsIndex = addColumnDetails("orderConfirmationEmailRecipients", "orderConfirmationEmailRecipients", objectSchemaInfo);
            this.notifyOnOrderConfirmationIndex = addColumnDetails("notifyOnOrderConfirmation", "notifyOnOrderConfirmation", objectSchemaInfo);
            this.customerIdIndex = addColumnDetails("customerId", "customerId", objectSchemaInfo);
            this.customerNameIndex = addColumnDetails("customerName", "customerName", objectSchemaInfo);
            this.daysClosedIndex = addColumnDetails("daysClosed", "daysClosed", objectSchemaInfo);
            this.deliveryDaysIndex = addColumnDetails("deliveryDays", "deliveryDays", objectSchemaInfo);
            this.extraDaysADUIndex = addColumnDetails("extraDaysADU", "extraDaysADU", objectSchemaInfo);
            this.increasePercentIndex = addColumnDetails("increasePercent", "increasePercent", objectSchemaInfo);
            this.increasePercentByCategoryKeyIndex = addColumnDetails("increasePercentByCategoryKey", "increasePercentByCategoryKey", objectSchemaInfo);
            this.increasePercentByLocationKeyIndex = addColumnDetails("increasePercentByLocationKey", "increasePercentByLocationKey", objectSchemaInfo);
            this.onHandRoundingIndex = addColumnDetails("onHandRounding", "onHandRounding", objectSchemaInfo);
            this.orderDaysIndex = addColumnDetails("orderDays", "orderDays", objectSchemaInfo);
            this.pastWeeksIndex = addColumnDetails("pastWeeks", "pastWeeks", objectSchemaInfo);
            this.suggestionRoundingThresholdIndex = addColumnDetails("suggestionRoundingThreshold", "suggestionRoundingThreshold", objectSchemaInfo);
            // The property name here is store_id with an underscore, matching the field and
            // accessor names, while the Java field is storeIdIndex.
            this.storeIdIndex = addColumnDetails("store_id", "store_id", objectSchemaInfo);
            this.orderIdIndex = addColumnDetails("order_id", "order_id", objectSchemaInfo);
            this.storeIndex = addColumnDetails("store", "store", objectSchemaInfo);
            this.orderDeliveryDaysIndex = addColumnDetails("orderDeliveryDays", "orderDeliveryDays", objectSchemaInfo);
            this.itemNotOrderedThresholdIndex = addColumnDetails("itemNotOrderedThreshold", "itemNotOrderedThreshold", objectSchemaInfo);
            this.itemAbnormalQuantityThresholdIndex = addColumnDetails("itemAbnormalQuantityThreshold", "itemAbnormalQuantityThreshold", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final OrderSettingsColumnInfo src = (OrderSettingsColumnInfo) rawSrc;
            final OrderSettingsColumnInfo dst = (OrderSettingsColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.orderConfirmationEmailRecipientsIndex = src.orderConfirmationEmailRecipientsIndex;
            dst.notifyOnOrderConfirmationIndex = src.notifyOnOrderConfirmationIndex;
            dst.customerIdIndex = src.customerIdIndex;
            dst.customerNameIndex = src.customerNameIndex;
            dst.daysClosedIndex = src.daysClosedIndex;
            dst.deliveryDaysIndex = src.deliveryDaysIndex;
            dst.extraDaysADUIndex = src.extraDaysADUIndex;
            dst.increasePercentIndex = src.increasePercentIndex;
            dst.increasePercentByCategoryKeyIndex = src.increasePercentByCategoryKeyIndex;
            dst.increasePercentByLocationKeyIndex = src.increasePercentByLocationKeyIndex;
            dst.onHandRoundingIndex = src.onHandRoundingIndex;
            dst.orderDaysIndex = src.orderDaysIndex;
            dst.pastWeeksIndex = src.pastWeeksIndex;
            dst.suggestionRoundingThresholdIndex = src.suggestionRoundingThresholdIndex;
            dst.storeIdIndex = src.storeIdIndex;
            dst.orderIdIndex = src.orderIdIndex;
            dst.storeIndex = src.storeIndex;
            dst.orderDeliveryDaysIndex = src.orderDeliveryDaysIndex;
            dst.itemNotOrderedThresholdIndex = src.itemNotOrderedThresholdIndex;
            dst.itemAbnormalQuantityThresholdIndex = src.itemAbnormalQuantityThresholdIndex;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     * Later schema changes here take effect only after a reload of the class.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Set from the injected context, not in the constructor argument list, so it is null until
     * realm$injectObjectContext runs. Every accessor dereferences it.
     */
    private OrderSettingsColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. After that it carries the Realm, the Row, the
     * construction flag, the default-value flag and the excluded field names that the setters
     * consult.
     */
    private ProxyState<OrderSettings> proxyState;

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have run with a
     * context set before this line executes. newProxyInstance and copyOrUpdate both set that
     * context around each `new OrderSettingsRealmProxy()`.
     */
    OrderSettingsRealmProxy() {
        // Ends construction mode. Until this call the setters take their construction branch,
        // which ignores the id and writes other values only when acceptDefaultValue is set. After
        // it, the setters write through the Row and throw on id.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call returns at once and keeps the first state, so injecting twice cannot move
        // a proxy to another row.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context carries the column info of OrderSettings. A context set up
        // for another class would fail here with ClassCastException.
        this.columnInfo = (OrderSettingsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<OrderSettings>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // When false, the construction-phase setters return without writing, so values already
        // stored in the row are not overwritten by field initialisers. newProxyInstance and
        // copyOrUpdate both pass false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Only realmSet$store consults this set. A name listed here makes the construction-phase
        // store setter skip the link.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            return;
        }

        // This is a primary key, and we cannot allow the object being updated to change value.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$orderConfirmationEmailRecipients() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.orderConfirmationEmailRecipientsIndex);
    }

    @Override
    public void realmSet$orderConfirmationEmailRecipients(String value) {
        if (proxyState.isUnderConstruction()) {
            // With acceptDefaultValue false, the value assigned while the object is being built is
            // dropped. This keeps data already in the row, such as a row just created by
            // OsObjectBuilder with real values.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // The construction path writes through row.getTable() with the object key and a
                // trailing true. The insert methods instead pass false as that final argument.
                row.getTable().setNull(columnInfo.orderConfirmationEmailRecipientsIndex, row.getObjectKey(), true);
                return ;
            }
            row.getTable().setString(columnInfo.orderConfirmationEmailRecipientsIndex, row.getObjectKey(), value, true);
            return;
        }
        // checkIfValid runs before any write, so a closed Realm or a wrong thread stops the call
        // before the row changes.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Null is written as an explicit null, not as an empty string. A later getter returns
            // null, not "".
            proxyState.getRow$realm().setNull(columnInfo.orderConfirmationEmailRecipientsIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.orderConfirmationEmailRecipientsIndex, value);
    }

    @Override
    public boolean realmGet$notifyOnOrderConfirmation() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the required boolean column. The schema marks it required, so there is no null
        // check on this path.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.notifyOnOrderConfirmationIndex);
    }

    @Override
    public void realmSet$notifyOnOrderConfirmation(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.notifyOnOrderConfirmationIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.notifyOnOrderConfirmationIndex, value);
    }

    @Override
    public String realmGet$customerId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.customerIdIndex);
    }

    @Override
    public void realmSet$customerId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.customerIdIndex, row.getObjectKey(), true);
                return ;
            }
            row.getTable().setString(columnInfo.customerIdIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.customerIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.customerIdIndex, value);
    }

    @Override
    public String realmGet$customerName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.customerNameIndex);
    }

    @Override
    public void realmSet$customerName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.customerNameIndex, row.getObjectKey(), true);
                return ;
            }
            row.getTable().setString(columnInfo.customerNameIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.customerNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.customerNameIndex, value);
    }

    @Override
    public String realmGet$daysClosed() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.daysClosedIndex);
    }

    @Override
    public void realmSet$daysClosed(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.daysClosedIndex, row.getObjectKey(), true);
                return ;
            }
            row.getTable().setString(columnInfo.daysClosedIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.daysClosedIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.daysClosedIndex, value);
    }

    @Override
    public String realmGet$deliveryDays() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.deliveryDaysIndex);
    }

    @Override
    public void realmSet$deliveryDays(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.deliveryDaysIndex, row.getObjectKey(), true);
                return ;
            }
            row.getTable().setString(columnInfo.deliveryDaysIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.deliveryDaysIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.deliveryDaysIndex, value);
    }

    @Override
    public double realmGet$extraDaysADU() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads a required double column. The cast is already a double, so nothing is narrowed or
        // rounded.
        return (double) proxyState.getRow$realm().getDouble(columnInfo.extraDaysADUIndex);
    }

    @Override
    public void realmSet$extraDaysADU(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.extraDaysADUIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.extraDaysADUIndex, value);
    }

    @Override
    public double realmGet$increasePercent() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.increasePercentIndex);
    }

    @Override
    public void realmSet$increasePercent(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.increasePercentIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.increasePercentIndex, value);
    }

    @Override
    public String realmGet$increasePercentByCategoryKey() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.increasePercentByCategoryKeyIndex);
    }

    @Override
    public void realmSet$increasePercentByCategoryKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.increasePercentByCategoryKeyIndex, row.getObjectKey(), true);
                return ;
            }
            row.getTable().setString(columnInfo.increasePercentByCategoryKeyIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.increasePercentByCategoryKeyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.increasePercentByCategoryKeyIndex, value);
    }

    @Override
    public String realmGet$increasePercentByLocationKey() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.increasePercentByLocationKeyIndex);
    }

    @Override
    public void realmSet$increasePercentByLocationKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.increasePercentByLocationKeyIndex, row.getObjectKey(), true);
                return ;
            }
            row.getTable().setString(columnInfo.increasePercentByLocationKeyIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.increasePercentByLocationKeyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.increasePercentByLocationKeyIndex, value);
    }

    @Override
    public int realmGet$onHandRounding() {
        proxyState.getRealm$realm().checkIfValid();
        // The integer column is read as a long and narrowed to int, the same narrowing as
        // realmGet$id. A value written through realmSet$onHandRounding round-trips unchanged
        // because it started as an int.
        return (int) proxyState.getRow$realm().getLong(columnInfo.onHandRoundingIndex);
    }

    @Override
    public void realmSet$onHandRounding(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.onHandRoundingIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.onHandRoundingIndex, value);
    }

    @Override
    public String realmGet$orderDays() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.orderDaysIndex);
    }

    @Override
    public void realmSet$orderDays(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.orderDaysIndex, row.getObjectKey(), true);
                return ;
            }
            row.getTable().setString(columnInfo.orderDaysIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.orderDaysIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.orderDaysIndex, value);
    }

    @Override
    public double realmGet$pastWeeks() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads a required double column. Fractional values such as 2.5 are kept, since the column
        // is DOUBLE, not INTEGER.
        return (double) proxyState.getRow$realm().getDouble(columnInfo.pastWeeksIndex);
    }

    @Override
    public void realmSet$pastWeeks(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.pastWeeksIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.pastWeeksIndex, value);
    }

    @Override
    public double realmGet$suggestionRoundingThreshold() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.suggestionRoundingThresholdIndex);
    }

    @Override
    public void realmSet$suggestionRoundingThreshold(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.suggestionRoundingThresholdIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.suggestionRoundingThresholdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$store_id() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrows the stored long to int in the same way as realmGet$id. This reads the plain
        // number column, never the Store link, so the two can disagree.
        return (int) proxyState.getRow$realm().getLong(columnInfo.storeIdIndex);
    }

    @Override
    public void realmSet$store_id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.storeIdIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.storeIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$order_id() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrows the stored long to int, as realmGet$id does. The shown code does not use the
        // value as a link or key.
        return (int) proxyState.getRow$realm().getLong(columnInfo.orderIdIndex);
    }

    @Override
    public void realmSet$order_id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.orderIdIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.orderIdIndex, value);
    }

    @Override
    public Store realmGet$store() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.storeIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Store.class, proxyState.getRow$realm().getLink(columnInfo.storeIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$store(Store value) {
        // The Realm is taken and cast before the construction check, so a proxy whose Realm is not
        // a Realm fails here with ClassCastException even when the later branch would not use it.
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field name listed in the context's excluded fields skips the link during
            // construction, leaving the row's existing link in place.
            if (proxyState.getExcludeFields$realm().contains("store")) {
                return;
            }
            // During construction an unmanaged Store is written to the Realm with
            // copyToRealmOrUpdate, so a Store with an existing primary key is overwritten rather
            // than duplicated. A managed Store is passed on unchanged.
            if (value != null && !(RealmObject.isManaged(value))) {
                value = realm.copyToRealmOrUpdate(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.storeIndex);
            } else {
                // Checks that the Store is a valid managed object of a matching Realm before its
                // object key is read and stored, because the cast below assumes a RealmObjectProxy
                // with a row.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.storeIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        // After construction no copying happens. An unmanaged Store reaches checkValidObject as it
        // is, and that check decides whether the call proceeds.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.storeIndex);
            return;
        }
        proxyState.checkValidObject(value);
        // Stores the object key of the Store's row in the link column. The Store's fields are not
        // copied, so later edits to that Store show through this link.
        proxyState.getRow$realm().setLink(columnInfo.storeIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @Override
    public String realmGet$orderDeliveryDays() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.orderDeliveryDaysIndex);
    }

    @Override
    public void realmSet$orderDeliveryDays(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.orderDeliveryDaysIndex, row.getObjectKey(), true);
                return ;
            }
            row.getTable().setString(columnInfo.orderDeliveryDaysIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.orderDeliveryDaysIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.orderDeliveryDaysIndex, value);
    }

    @Override
    public Double realmGet$itemNotOrderedThreshold() {
        proxyState.getRealm$realm().checkIfValid();
        // This column is nullable, unlike the primitive doubles. isNull is checked first so an
        // empty value comes back as null rather than 0.0.
        if (proxyState.getRow$realm().isNull(columnInfo.itemNotOrderedThresholdIndex)) {
            return null;
        }
        // The double is boxed into a Double. A stored 1.5 returns Double 1.5, while a null column
        // never reaches this line.
        return (double) proxyState.getRow$realm().getDouble(columnInfo.itemNotOrderedThresholdIndex);
    }

    @Override
    public void realmSet$itemNotOrderedThreshold(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.itemNotOrderedThresholdIndex, row.getObjectKey(), true);
                return ;
            }
            // Reached only when value is non-null, so unboxing for the double parameter cannot
            // throw NullPointerException here.
            row.getTable().setDouble(columnInfo.itemNotOrderedThresholdIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.itemNotOrderedThresholdIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.itemNotOrderedThresholdIndex, value);
    }

    @Override
    public Double realmGet$itemAbnormalQuantityThreshold() {
        // Same null-aware read as realmGet$itemNotOrderedThreshold, for
        // itemAbnormalQuantityThresholdIndex.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.itemAbnormalQuantityThresholdIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.itemAbnormalQuantityThresholdIndex);
    }

    @Override
    public void realmSet$itemAbnormalQuantityThreshold(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.itemAbnormalQuantityThresholdIndex, row.getObjectKey(), true);
                return ;
            }
            row.getTable().setDouble(columnInfo.itemAbnormalQuantityThresholdIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.itemAbnormalQuantityThresholdIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.itemAbnormalQuantityThresholdIndex, value);
    }

    /**
     * Builds the schema this class expects for the OrderSettings table. The booleans after each
     * type are primary key, indexed and required. So id is the primary key, every primitive column
     * is required, and the String and Double columns may hold null. The link to Store is declared
     * through addPersistedLinkProperty instead.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Schema for table OrderSettings with 21 persisted properties and 0 computed ones. Worked
        // count: lines 660 to 680 add 20 plain properties plus 1 link, 20 + 1 = 21, matching
        // super(21) in OrderSettingsColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "OrderSettings", false, 21, 0);
        // The only property marked as primary key. The id lookups in copyOrUpdate, insert and
        // insertOrUpdate search this column.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty("", "orderConfirmationEmailRecipients", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "notifyOnOrderConfirmation", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "customerId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "customerName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "daysClosed", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "deliveryDays", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "extraDaysADU", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "increasePercent", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "increasePercentByCategoryKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "increasePercentByLocationKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "onHandRounding", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "orderDays", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "pastWeeks", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "suggestionRoundingThreshold", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "store_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "order_id", RealmFieldType.INTEGER, false, false, true);
        // The link targets the class named Store, so a Store table must exist in the same schema
        // for this link to be valid.
        builder.addPersistedLinkProperty("", "store", RealmFieldType.OBJECT, "Store");
        builder.addPersistedProperty("", "orderDeliveryDays", RealmFieldType.STRING, false, false, false);
        // Required is false here, unlike pastWeeks, which lets this column hold null to match the
        // boxed Double accessors.
        builder.addPersistedProperty("", "itemNotOrderedThreshold", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("", "itemAbnormalQuantityThreshold", RealmFieldType.DOUBLE, false, false, false);
        return builder.build();
    }

    /**
     * Returns the schema built once at class load. Every caller gets the same instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new key map against the given schema each time it is called. Callers that want a
     * shared instance must keep it themselves.
     */
    public static OrderSettingsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new OrderSettingsColumnInfo(schemaInfo);
    }

    /**
     * Builds a proxy for an existing row. It fills the shared object context, constructs the proxy
     * so realm$injectObjectContext picks that context up, then clears it. The order matters:
     * clearing before construction would leave the proxy without a Realm or row.
     */
    static OrderSettingsRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Passes acceptDefaultValue false and no excluded fields, so any field assignments made
        // while the object is being built do not overwrite what the row already holds.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(OrderSettings.class), false, Collections.<String>emptyList());
        OrderSettingsRealmProxy proxy = new OrderSettingsRealmProxy();
        // Clears the context so a later construction on this thread cannot reuse this row by
        // mistake.
        objectContext.clear();
        return proxy;
    }

    /**
     * Returns a managed OrderSettings for the given object. Objects already managed by a Realm at
     * the same path come back as they are. Otherwise it either updates the row whose id matches,
     * when update is true, or creates a new one through copy. The cache ties source objects to
     * their managed results so shared and cyclic links copy once.
     */
    public static OrderSettings copyOrUpdate(Realm realm, OrderSettingsColumnInfo columnInfo, OrderSettings object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and fall through to copying, so a frozen object of the
        // same Realm still gets a new managed counterpart.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // An object owned by a Realm on another thread is rejected with
                // IllegalArgumentException, even when the paths are the same.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file path means the object is already in this Realm, so it
                // is returned without copying or updating.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source object already handled earlier in the same call tree returns its recorded
        // proxy. This stops infinite recursion when Store links back here.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (OrderSettings) cachedRealmObject;
        }

        OrderSettingsRealmProxy realmObject = null;
        boolean canUpdate;
        if (update) {
            Table table = realm.getTable(OrderSettings.class);
            // Searches the primary key column for the source's id. For example, id 7 with an
            // existing row gives that row's key, and an unused id gives Table.NO_MATCH.
            long objKey = table.findFirstLong(columnInfo.idIndex, object.realmGet$id());
            if (objKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Wraps the matched row in a proxy through the context, with defaults
                    // rejected, just as newProxyInstance does.
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new OrderSettingsRealmProxy();
                    // Records the proxy before update runs, so links that lead back to this same
                    // object resolve to it instead of recursing.
                    cache.put(object, realmObject);
                } finally {
                    // Clears the context even if construction throws, so a half-set context does
                    // not leak into the next proxy built on this thread.
                    objectContext.clear();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        // update true with a matching id goes to update and rewrites the existing row. Any other
        // case goes to copy and creates a new row. copy receives the update flag, so linked Store
        // objects are still copied with update semantics when it was set.
        return canUpdate
                ? update(realm, columnInfo, realmObject, object, cache, flags)
                : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from all plain values of newObject in one OsObjectBuilder pass, wraps it
     * in a proxy, caches it, then resolves the Store link. A cache hit returns the earlier result
     * without creating another row.
     */
    public static OrderSettings copy(Realm realm, OrderSettingsColumnInfo columnInfo, OrderSettings newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (OrderSettings) cachedRealmObject;
        }

        Table table = realm.getTable(OrderSettings.class);
        // The builder gathers column values and writes them together in createNewObject. The flags
        // passed in go to the builder unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The id goes in with the other values. If a row with this id already exists, the outcome
        // is up to the builder, since this method does not check it.
        builder.addInteger(columnInfo.idIndex, newObject.realmGet$id());
        builder.addString(columnInfo.orderConfirmationEmailRecipientsIndex, newObject.realmGet$orderConfirmationEmailRecipients());
        builder.addBoolean(columnInfo.notifyOnOrderConfirmationIndex, newObject.realmGet$notifyOnOrderConfirmation());
        builder.addString(columnInfo.customerIdIndex, newObject.realmGet$customerId());
        builder.addString(columnInfo.customerNameIndex, newObject.realmGet$customerName());
        builder.addString(columnInfo.daysClosedIndex, newObject.realmGet$daysClosed());
        builder.addString(columnInfo.deliveryDaysIndex, newObject.realmGet$deliveryDays());
        builder.addDouble(columnInfo.extraDaysADUIndex, newObject.realmGet$extraDaysADU());
        builder.addDouble(columnInfo.increasePercentIndex, newObject.realmGet$increasePercent());
        builder.addString(columnInfo.increasePercentByCategoryKeyIndex, newObject.realmGet$increasePercentByCategoryKey());
        builder.addString(columnInfo.increasePercentByLocationKeyIndex, newObject.realmGet$increasePercentByLocationKey());
        builder.addInteger(columnInfo.onHandRoundingIndex, newObject.realmGet$onHandRounding());
        builder.addString(columnInfo.orderDaysIndex, newObject.realmGet$orderDays());
        builder.addDouble(columnInfo.pastWeeksIndex, newObject.realmGet$pastWeeks());
        builder.addDouble(columnInfo.suggestionRoundingThresholdIndex, newObject.realmGet$suggestionRoundingThreshold());
        builder.addInteger(columnInfo.storeIdIndex, newObject.realmGet$store_id());
        builder.addInteger(columnInfo.orderIdIndex, newObject.realmGet$order_id());
        builder.addString(columnInfo.orderDeliveryDaysIndex, newObject.realmGet$orderDeliveryDays());
        // Passes the boxed Double straight through, null included, so a nullable threshold stays
        // null in the new row.
        builder.addDouble(columnInfo.itemNotOrderedThresholdIndex, newObject.realmGet$itemNotOrderedThreshold());
        builder.addDouble(columnInfo.itemAbnormalQuantityThresholdIndex, newObject.realmGet$itemAbnormalQuantityThreshold());

        // The proxy wraps the row the builder just created. It is built with defaults rejected, so
        // the values just written stay as they are.
        OrderSettingsRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        // Caching here, before the link is resolved, lets a Store that refers back to this
        // OrderSettings find this proxy instead of creating a second row.
        cache.put(newObject, managedCopy);

        // Links are set after the object exists so that cycles resolve through the cache
        Store storeObj = newObject.realmGet$store();
        if (storeObj == null) {
            // The proxy has finished construction, so this takes the after-construction branch and
            // clears the link on the new row.
            managedCopy.realmSet$store(null);
        } else {
            // A Store already copied in this call tree is reused, so two OrderSettings that point
            // at one unmanaged Store end up linking the same row.
            Store cachestore = (Store) cache.get(storeObj);
            if (cachestore != null) {
                managedCopy.realmSet$store(cachestore);
            } else {
                // Copies or updates the Store with this call's update flag and shared cache. The
                // result is managed, so the setter's checkValidObject and setLink path accepts it.
                managedCopy.realmSet$store(StoreRealmProxy.copyOrUpdate(realm, (StoreRealmProxy.StoreColumnInfo) realm.getSchema().getColumnInfo(Store.class), storeObj, update, cache, flags));
            }
        }
        return managedCopy;
    }

    /**
     * Writes one object's columns directly into the table and returns its row key. It throws on an
     * existing id and leaves null values unwritten. An object already managed at this Realm's path
     * writes nothing and returns its own key.
     */
    public static long insert(Realm realm, OrderSettings object, Map<RealmModel, Long> cache) {
        // Same-path, unfrozen, managed proxies are already stored, so their object key is returned
        // without touching the table.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(OrderSettings.class);
        long tableNativePtr = table.getNativePtr();
        OrderSettingsColumnInfo columnInfo = (OrderSettingsColumnInfo) realm.getSchema().getColumnInfo(OrderSettings.class);
        long rowIndex = Table.NO_MATCH;
        // An int id boxed to Object is never null, so the primary key lookup below always runs.
        // value is also the key reported if a duplicate is found.
        Object value = ((Object) object.realmGet$id());
        if (value != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, columnInfo.idIndex, object.realmGet$id());
        }
        // No row with this id exists, so a new row is created with the id as its primary key. A
        // match instead goes to throwDuplicatePrimaryKeyException, so insert never overwrites an
        // existing row.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, columnInfo.idIndex, object.realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(value);
        }
        // Caching the key before the Store link is written lets a Store that refers back to this
        // object reuse this row instead of inserting it again.
        cache.put(object, rowIndex);
        // Null strings are skipped rather than written as null, so the new row keeps whatever
        // initial value its column had.
        String realmGet$orderConfirmationEmailRecipients = object.realmGet$orderConfirmationEmailRecipients();
        if (realmGet$orderConfirmationEmailRecipients != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderConfirmationEmailRecipientsIndex, rowIndex, realmGet$orderConfirmationEmailRecipients, false);
        }
        // Primitive columns are written unconditionally, so a false or 0 from an unmanaged object
        // is stored as it is.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.notifyOnOrderConfirmationIndex, rowIndex, object.realmGet$notifyOnOrderConfirmation(), false);
        String realmGet$customerId = object.realmGet$customerId();
        if (realmGet$customerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customerIdIndex, rowIndex, realmGet$customerId, false);
        }
        String realmGet$customerName = object.realmGet$customerName();
        if (realmGet$customerName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customerNameIndex, rowIndex, realmGet$customerName, false);
        }
        String realmGet$daysClosed = object.realmGet$daysClosed();
        if (realmGet$daysClosed != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.daysClosedIndex, rowIndex, realmGet$daysClosed, false);
        }
        String realmGet$deliveryDays = object.realmGet$deliveryDays();
        if (realmGet$deliveryDays != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deliveryDaysIndex, rowIndex, realmGet$deliveryDays, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.extraDaysADUIndex, rowIndex, object.realmGet$extraDaysADU(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.increasePercentIndex, rowIndex, object.realmGet$increasePercent(), false);
        String realmGet$increasePercentByCategoryKey = object.realmGet$increasePercentByCategoryKey();
        if (realmGet$increasePercentByCategoryKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.increasePercentByCategoryKeyIndex, rowIndex, realmGet$increasePercentByCategoryKey, false);
        }
        String realmGet$increasePercentByLocationKey = object.realmGet$increasePercentByLocationKey();
        if (realmGet$increasePercentByLocationKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.increasePercentByLocationKeyIndex, rowIndex, realmGet$increasePercentByLocationKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.onHandRoundingIndex, rowIndex, object.realmGet$onHandRounding(), false);
        String realmGet$orderDays = object.realmGet$orderDays();
        if (realmGet$orderDays != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderDaysIndex, rowIndex, realmGet$orderDays, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.pastWeeksIndex, rowIndex, object.realmGet$pastWeeks(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.suggestionRoundingThresholdIndex, rowIndex, object.realmGet$suggestionRoundingThreshold(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.storeIdIndex, rowIndex, object.realmGet$store_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.orderIdIndex, rowIndex, object.realmGet$order_id(), false);

        Store storeObj = object.realmGet$store();
        // The link is written only when a Store is present.
        if (storeObj != null) {
            // A Store already written in this call is linked by its cached key; otherwise
            // StoreRealmProxy.insert supplies the key. With no store the link column is not touched.
            Long cachestore = cache.get(storeObj);
            if (cachestore == null) {
                cachestore = StoreRealmProxy.insert(realm, storeObj, cache);
            }
            // Links by row key, whether the key came from the cache or from the nested insert. The
            // Store's values are not copied into this table.
            Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, rowIndex, cachestore, false);
        }
        String realmGet$orderDeliveryDays = object.realmGet$orderDeliveryDays();
        if (realmGet$orderDeliveryDays != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderDeliveryDaysIndex, rowIndex, realmGet$orderDeliveryDays, false);
        }
        Double realmGet$itemNotOrderedThreshold = object.realmGet$itemNotOrderedThreshold();
        if (realmGet$itemNotOrderedThreshold != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.itemNotOrderedThresholdIndex, rowIndex, realmGet$itemNotOrderedThreshold, false);
        }
        Double realmGet$itemAbnormalQuantityThreshold = object.realmGet$itemAbnormalQuantityThreshold();
        if (realmGet$itemAbnormalQuantityThreshold != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.itemAbnormalQuantityThresholdIndex, rowIndex, realmGet$itemAbnormalQuantityThreshold, false);
        }
        // Despite its name, rowIndex holds the key produced by createRowWithPrimaryKey, and
        // callers may use it as the link target.
        return rowIndex;
    }

    /**
     * Inserts a series of objects with one table pointer and one column-key lookup for the whole
     * loop. Each element follows the single-object insert rules. Objects already in the cache,
     * including ones reached earlier through a Store link, are skipped.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(OrderSettings.class);
        long tableNativePtr = table.getNativePtr();
        OrderSettingsColumnInfo columnInfo = (OrderSettingsColumnInfo) realm.getSchema().getColumnInfo(OrderSettings.class);
        while (objects.hasNext()) {
            OrderSettings object = (OrderSettings) objects.next();
            // An object seen before in this batch or its links is not inserted again, so the same
            // instance listed twice is written once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // Managed objects of this Realm are recorded with their existing key so later
                // links to them resolve, and no columns are rewritten.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Object value = ((Object) object.realmGet$id());
            if (value != null) {
                rowIndex = Table.nativeFindFirstInt((long) tableNativePtr, (long) columnInfo.idIndex, object.realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, columnInfo.idIndex, object.realmGet$id());
            } else {
                // A second, different object with an id already in the table ends up here, as does
                // one whose id matches a row written earlier in this same batch.
                Table.throwDuplicatePrimaryKeyException(value);
            }
            cache.put(object, rowIndex);
            String realmGet$orderConfirmationEmailRecipients = object.realmGet$orderConfirmationEmailRecipients();
            if (realmGet$orderConfirmationEmailRecipients != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderConfirmationEmailRecipientsIndex, rowIndex, realmGet$orderConfirmationEmailRecipients, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.notifyOnOrderConfirmationIndex, rowIndex, object.realmGet$notifyOnOrderConfirmation(), false);
            String realmGet$customerId = object.realmGet$customerId();
            if (realmGet$customerId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.customerIdIndex, rowIndex, realmGet$customerId, false);
            }
            String realmGet$customerName = object.realmGet$customerName();
            if (realmGet$customerName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.customerNameIndex, rowIndex, realmGet$customerName, false);
            }
            String realmGet$daysClosed = object.realmGet$daysClosed();
            if (realmGet$daysClosed != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.daysClosedIndex, rowIndex, realmGet$daysClosed, false);
            }
            String realmGet$deliveryDays = object.realmGet$deliveryDays();
            if (realmGet$deliveryDays != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.deliveryDaysIndex, rowIndex, realmGet$deliveryDays, false);
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.extraDaysADUIndex, rowIndex, object.realmGet$extraDaysADU(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.increasePercentIndex, rowIndex, object.realmGet$increasePercent(), false);
            String realmGet$increasePercentByCategoryKey = object.realmGet$increasePercentByCategoryKey();
            if (realmGet$increasePercentByCategoryKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.increasePercentByCategoryKeyIndex, rowIndex, realmGet$increasePercentByCategoryKey, false);
            }
            String realmGet$increasePercentByLocationKey = object.realmGet$increasePercentByLocationKey();
            if (realmGet$increasePercentByLocationKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.increasePercentByLocationKeyIndex, rowIndex, realmGet$increasePercentByLocationKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.onHandRoundingIndex, rowIndex, object.realmGet$onHandRounding(), false);
            String realmGet$orderDays = object.realmGet$orderDays();
            if (realmGet$orderDays != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderDaysIndex, rowIndex, realmGet$orderDays, false);
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.pastWeeksIndex, rowIndex, object.realmGet$pastWeeks(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.suggestionRoundingThresholdIndex, rowIndex, object.realmGet$suggestionRoundingThreshold(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.storeIdIndex, rowIndex, object.realmGet$store_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.orderIdIndex, rowIndex, object.realmGet$order_id(), false);

            Store storeObj = object.realmGet$store();
            if (storeObj != null) {
                Long cachestore = cache.get(storeObj);
                if (cachestore == null) {
                    cachestore = StoreRealmProxy.insert(realm, storeObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, rowIndex, cachestore, false);
            }
            String realmGet$orderDeliveryDays = object.realmGet$orderDeliveryDays();
            if (realmGet$orderDeliveryDays != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderDeliveryDaysIndex, rowIndex, realmGet$orderDeliveryDays, false);
            }
            Double realmGet$itemNotOrderedThreshold = object.realmGet$itemNotOrderedThreshold();
            if (realmGet$itemNotOrderedThreshold != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.itemNotOrderedThresholdIndex, rowIndex, realmGet$itemNotOrderedThreshold, false);
            }
            Double realmGet$itemAbnormalQuantityThreshold = object.realmGet$itemAbnormalQuantityThreshold();
            if (realmGet$itemAbnormalQuantityThreshold != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.itemAbnormalQuantityThresholdIndex, rowIndex, realmGet$itemAbnormalQuantityThreshold, false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused rather than rejected. Every
     * column is then overwritten. Null strings and Doubles are written as explicit nulls, and a
     * missing Store clears the link, so the row ends up matching the object exactly.
     */
    public static long insertOrUpdate(Realm realm, OrderSettings object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(OrderSettings.class);
        long tableNativePtr = table.getNativePtr();
        OrderSettingsColumnInfo columnInfo = (OrderSettingsColumnInfo) realm.getSchema().getColumnInfo(OrderSettings.class);
        long rowIndex = Table.NO_MATCH;
        Object value = object.realmGet$id();
        if (value != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, columnInfo.idIndex, object.realmGet$id());
        }
        // There is no duplicate check. For id 7 already present, rowIndex keeps that row's key and
        // all columns below are rewritten in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, columnInfo.idIndex, object.realmGet$id());
        }
        cache.put(object, rowIndex);
        String realmGet$orderConfirmationEmailRecipients = object.realmGet$orderConfirmationEmailRecipients();
        if (realmGet$orderConfirmationEmailRecipients != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderConfirmationEmailRecipientsIndex, rowIndex, realmGet$orderConfirmationEmailRecipients, false);
        } else {
            // Unlike insert, a null here overwrites any earlier value in the reused row, so
            // clearing a field on the object clears it in storage.
            Table.nativeSetNull(tableNativePtr, columnInfo.orderConfirmationEmailRecipientsIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.notifyOnOrderConfirmationIndex, rowIndex, object.realmGet$notifyOnOrderConfirmation(), false);
        String realmGet$customerId = object.realmGet$customerId();
        if (realmGet$customerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customerIdIndex, rowIndex, realmGet$customerId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.customerIdIndex, rowIndex, false);
        }
        String realmGet$customerName = object.realmGet$customerName();
        if (realmGet$customerName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customerNameIndex, rowIndex, realmGet$customerName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.customerNameIndex, rowIndex, false);
        }
        String realmGet$daysClosed = object.realmGet$daysClosed();
        if (realmGet$daysClosed != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.daysClosedIndex, rowIndex, realmGet$daysClosed, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.daysClosedIndex, rowIndex, false);
        }
        String realmGet$deliveryDays = object.realmGet$deliveryDays();
        if (realmGet$deliveryDays != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deliveryDaysIndex, rowIndex, realmGet$deliveryDays, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deliveryDaysIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.extraDaysADUIndex, rowIndex, object.realmGet$extraDaysADU(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.increasePercentIndex, rowIndex, object.realmGet$increasePercent(), false);
        String realmGet$increasePercentByCategoryKey = object.realmGet$increasePercentByCategoryKey();
        if (realmGet$increasePercentByCategoryKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.increasePercentByCategoryKeyIndex, rowIndex, realmGet$increasePercentByCategoryKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.increasePercentByCategoryKeyIndex, rowIndex, false);
        }
        String realmGet$increasePercentByLocationKey = object.realmGet$increasePercentByLocationKey();
        if (realmGet$increasePercentByLocationKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.increasePercentByLocationKeyIndex, rowIndex, realmGet$increasePercentByLocationKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.increasePercentByLocationKeyIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.onHandRoundingIndex, rowIndex, object.realmGet$onHandRounding(), false);
        String realmGet$orderDays = object.realmGet$orderDays();
        if (realmGet$orderDays != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderDaysIndex, rowIndex, realmGet$orderDays, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderDaysIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.pastWeeksIndex, rowIndex, object.realmGet$pastWeeks(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.suggestionRoundingThresholdIndex, rowIndex, object.realmGet$suggestionRoundingThreshold(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.storeIdIndex, rowIndex, object.realmGet$store_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.orderIdIndex, rowIndex, object.realmGet$order_id(), false);

        Store storeObj = object.realmGet$store();
        if (storeObj != null) {
            Long cachestore = cache.get(storeObj);
            if (cachestore == null) {
                // The linked Store goes through StoreRealmProxy.insertOrUpdate, keeping this method's
                // overwrite rule for the linked object too.
                cachestore = StoreRealmProxy.insertOrUpdate(realm, storeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, rowIndex, cachestore, false);
        } else {
            // Clears any old link on a reused row when the object has no Store. insert leaves the
            // link column alone in this case.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.storeIndex, rowIndex);
        }
        String realmGet$orderDeliveryDays = object.realmGet$orderDeliveryDays();
        if (realmGet$orderDeliveryDays != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderDeliveryDaysIndex, rowIndex, realmGet$orderDeliveryDays, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderDeliveryDaysIndex, rowIndex, false);
        }
        Double realmGet$itemNotOrderedThreshold = object.realmGet$itemNotOrderedThreshold();
        if (realmGet$itemNotOrderedThreshold != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.itemNotOrderedThresholdIndex, rowIndex, realmGet$itemNotOrderedThreshold, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.itemNotOrderedThresholdIndex, rowIndex, false);
        }
        Double realmGet$itemAbnormalQuantityThreshold = object.realmGet$itemAbnormalQuantityThreshold();
        if (realmGet$itemAbnormalQuantityThreshold != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.itemAbnormalQuantityThresholdIndex, rowIndex, realmGet$itemAbnormalQuantityThreshold, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.itemAbnormalQuantityThresholdIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. It shares one table lookup and the cache across the iterator
     * and applies the same overwrite rules to each element.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(OrderSettings.class);
        long tableNativePtr = table.getNativePtr();
        OrderSettingsColumnInfo columnInfo = (OrderSettingsColumnInfo) realm.getSchema().getColumnInfo(OrderSettings.class);
        while (objects.hasNext()) {
            OrderSettings object = (OrderSettings) objects.next();
            // Skips objects already handled in this batch or reached earlier through a Store link,
            // so each instance is written at most once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Object value = object.realmGet$id();
            if (value != null) {
                rowIndex = Table.nativeFindFirstInt((long) tableNativePtr, (long) columnInfo.idIndex, object.realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                // Only missing ids get a new row. An existing id, even one written earlier in this
                // batch by another object, is overwritten by this object's values.
                rowIndex = OsObject.createRowWithPrimaryKey(table, columnInfo.idIndex, object.realmGet$id());
            }
            cache.put(object, rowIndex);
            String realmGet$orderConfirmationEmailRecipients = object.realmGet$orderConfirmationEmailRecipients();
            if (realmGet$orderConfirmationEmailRecipients != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderConfirmationEmailRecipientsIndex, rowIndex, realmGet$orderConfirmationEmailRecipients, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.orderConfirmationEmailRecipientsIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.notifyOnOrderConfirmationIndex, rowIndex, object.realmGet$notifyOnOrderConfirmation(), false);
            String realmGet$customerId = object.realmGet$customerId();
            if (realmGet$customerId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.customerIdIndex, rowIndex, realmGet$customerId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.customerIdIndex, rowIndex, false);
            }
            String realmGet$customerName = object.realmGet$customerName();
            if (realmGet$customerName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.customerNameIndex, rowIndex, realmGet$customerName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.customerNameIndex, rowIndex, false);
            }
            String realmGet$daysClosed = object.realmGet$daysClosed();
            if (realmGet$daysClosed != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.daysClosedIndex, rowIndex, realmGet$daysClosed, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.daysClosedIndex, rowIndex, false);
            }
            String realmGet$deliveryDays = object.realmGet$deliveryDays();
            if (realmGet$deliveryDays != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.deliveryDaysIndex, rowIndex, realmGet$deliveryDays, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.deliveryDaysIndex, rowIndex, false);
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.extraDaysADUIndex, rowIndex, object.realmGet$extraDaysADU(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.increasePercentIndex, rowIndex, object.realmGet$increasePercent(), false);
            String realmGet$increasePercentByCategoryKey = object.realmGet$increasePercentByCategoryKey();
            if (realmGet$increasePercentByCategoryKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.increasePercentByCategoryKeyIndex, rowIndex, realmGet$increasePercentByCategoryKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.increasePercentByCategoryKeyIndex, rowIndex, false);
            }
            String realmGet$increasePercentByLocationKey = object.realmGet$increasePercentByLocationKey();
            if (realmGet$increasePercentByLocationKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.increasePercentByLocationKeyIndex, rowIndex, realmGet$increasePercentByLocationKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.increasePercentByLocationKeyIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.onHandRoundingIndex, rowIndex, object.realmGet$onHandRounding(), false);
            String realmGet$orderDays = object.realmGet$orderDays();
            if (realmGet$orderDays != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderDaysIndex, rowIndex, realmGet$orderDays, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.orderDaysIndex, rowIndex, false);
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.pastWeeksIndex, rowIndex, object.realmGet$pastWeeks(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.suggestionRoundingThresholdIndex, rowIndex, object.realmGet$suggestionRoundingThreshold(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.storeIdIndex, rowIndex, object.realmGet$store_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.orderIdIndex, rowIndex, object.realmGet$order_id(), false);

            Store storeObj = object.realmGet$store();
            if (storeObj != null) {
                Long cachestore = cache.get(storeObj);
                if (cachestore == null) {
                    cachestore = StoreRealmProxy.insertOrUpdate(realm, storeObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, rowIndex, cachestore, false);
            } else {
                // A null Store removes the link from a reused row, matching the single-object
                // insertOrUpdate.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.storeIndex, rowIndex);
            }
            String realmGet$orderDeliveryDays = object.realmGet$orderDeliveryDays();
            if (realmGet$orderDeliveryDays != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderDeliveryDaysIndex, rowIndex, realmGet$orderDeliveryDays, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.orderDeliveryDaysIndex, rowIndex, false);
            }
            Double realmGet$itemNotOrderedThreshold = object.realmGet$itemNotOrderedThreshold();
            if (realmGet$itemNotOrderedThreshold != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.itemNotOrderedThresholdIndex, rowIndex, realmGet$itemNotOrderedThreshold, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.itemNotOrderedThresholdIndex, rowIndex, false);
            }
            Double realmGet$itemAbnormalQuantityThreshold = object.realmGet$itemAbnormalQuantityThreshold();
            if (realmGet$itemAbnormalQuantityThreshold != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.itemAbnormalQuantityThresholdIndex, rowIndex, realmGet$itemAbnormalQuantityThreshold, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.itemAbnormalQuantityThresholdIndex, rowIndex, false);
            }
        }
    }

    /**
     * Copies a managed OrderSettings into a new plain object, following the Store link one level
     * deeper each time. Past maxDepth, or for a null input, it returns null. The cache keys
     * managed objects to their copies and the shallowest depth at which each was copied.
     */
    public static OrderSettings createDetachedCopy(OrderSettings realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Worked case: with maxDepth 0 the root is copied at depth 0, and its Store is requested
        // at depth 1. Since 1 is greater than 0 that call returns null, so the copy has no store.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        OrderSettings unmanagedObject;
        // First visit: a fresh OrderSettings is created and cached at this depth before the fields
        // are filled, so a cycle back to this object finds it.
        if (cachedObject == null) {
            unmanagedObject = new OrderSettings();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth already reached as far as this visit
            // could, so it is returned unchanged. Example: cached at 1, visited at 2, so the cache
            // is returned.
            if (currentDepth >= cachedObject.minDepth) {
                return (OrderSettings) cachedObject.object;
            }
            // Reached at a shallower depth than before, for example depth 1 after depth 2. The
            // same copy is refilled and minDepth lowered, so its Store can now be copied one level
            // further.
            unmanagedObject = (OrderSettings) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        final Realm realm$realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        final int nextDepth = currentDepth + 1;
        // Copies the id into the plain object. This is an unmanaged OrderSettings, so the proxy's
        // rule that id cannot change does not apply.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$orderConfirmationEmailRecipients(realmObject.realmGet$orderConfirmationEmailRecipients());
        unmanagedObject.realmSet$notifyOnOrderConfirmation(realmObject.realmGet$notifyOnOrderConfirmation());
        unmanagedObject.realmSet$customerId(realmObject.realmGet$customerId());
        unmanagedObject.realmSet$customerName(realmObject.realmGet$customerName());
        unmanagedObject.realmSet$daysClosed(realmObject.realmGet$daysClosed());
        unmanagedObject.realmSet$deliveryDays(realmObject.realmGet$deliveryDays());
        unmanagedObject.realmSet$extraDaysADU(realmObject.realmGet$extraDaysADU());
        unmanagedObject.realmSet$increasePercent(realmObject.realmGet$increasePercent());
        unmanagedObject.realmSet$increasePercentByCategoryKey(realmObject.realmGet$increasePercentByCategoryKey());
        unmanagedObject.realmSet$increasePercentByLocationKey(realmObject.realmGet$increasePercentByLocationKey());
        unmanagedObject.realmSet$onHandRounding(realmObject.realmGet$onHandRounding());
        unmanagedObject.realmSet$orderDays(realmObject.realmGet$orderDays());
        unmanagedObject.realmSet$pastWeeks(realmObject.realmGet$pastWeeks());
        unmanagedObject.realmSet$suggestionRoundingThreshold(realmObject.realmGet$suggestionRoundingThreshold());
        unmanagedObject.realmSet$store_id(realmObject.realmGet$store_id());
        // The scalar fields are copied as values. Only the Store link below needs the depth and
        // cache handling.
        unmanagedObject.realmSet$order_id(realmObject.realmGet$order_id());

        // Deep copy of store
        unmanagedObject.realmSet$store(StoreRealmProxy.createDetachedCopy(realmObject.realmGet$store(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$orderDeliveryDays(realmObject.realmGet$orderDeliveryDays());
        unmanagedObject.realmSet$itemNotOrderedThreshold(realmObject.realmGet$itemNotOrderedThreshold());
        unmanagedObject.realmSet$itemAbnormalQuantityThreshold(realmObject.realmGet$itemAbnormalQuantityThreshold());
        return unmanagedObject;
    }

    /**
     * Writes every value of newObject over the existing row wrapped by realmObject, matched by id
     * through the builder, and returns that same proxy. Null Strings and Doubles overwrite old
     * values, and a null Store clears the link.
     */
    static OrderSettings update(Realm realm, OrderSettingsColumnInfo columnInfo, OrderSettings realmObject, OrderSettings newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Create the OsObjectBuilder
        final Table realmTable = realm.getTable(OrderSettings.class);
        OsObjectBuilder builder = new OsObjectBuilder(realmTable, flags);
        builder.addInteger(columnInfo.idIndex, newObject.realmGet$id());
        builder.addString(columnInfo.orderConfirmationEmailRecipientsIndex, newObject.realmGet$orderConfirmationEmailRecipients());
        builder.addBoolean(columnInfo.notifyOnOrderConfirmationIndex, newObject.realmGet$notifyOnOrderConfirmation());
        builder.addString(columnInfo.customerIdIndex, newObject.realmGet$customerId());
        builder.addString(columnInfo.customerNameIndex, newObject.realmGet$customerName());
        builder.addString(columnInfo.daysClosedIndex, newObject.realmGet$daysClosed());
        builder.addString(columnInfo.deliveryDaysIndex, newObject.realmGet$deliveryDays());
        builder.addDouble(columnInfo.extraDaysADUIndex, newObject.realmGet$extraDaysADU());
        builder.addDouble(columnInfo.increasePercentIndex, newObject.realmGet$increasePercent());
        builder.addString(columnInfo.increasePercentByCategoryKeyIndex, newObject.realmGet$increasePercentByCategoryKey());
        builder.addString(columnInfo.increasePercentByLocationKeyIndex, newObject.realmGet$increasePercentByLocationKey());
        builder.addInteger(columnInfo.onHandRoundingIndex, newObject.realmGet$onHandRounding());
        builder.addString(columnInfo.orderDaysIndex, newObject.realmGet$orderDays());
        builder.addDouble(columnInfo.pastWeeksIndex, newObject.realmGet$pastWeeks());
        builder.addDouble(columnInfo.suggestionRoundingThresholdIndex, newObject.realmGet$suggestionRoundingThreshold());
        builder.addInteger(columnInfo.storeIdIndex, newObject.realmGet$store_id());
        builder.addInteger(columnInfo.orderIdIndex, newObject.realmGet$order_id());

        // Links are resolved before the builder writes, because the builder needs a managed Store
        // object, not an unmanaged one.
        Store storeObj = newObject.realmGet$store();
        if (storeObj == null) {
            // A missing Store is written as a null link, so an update clears a link that the row
            // had before.
            builder.addNull(columnInfo.storeIndex);
        } else {
            Store cachestore = (Store) cache.get(storeObj);
            if (cachestore != null) {
                // A Store already copied in this call tree is linked directly, so shared or cyclic
                // Stores are not written twice.
                builder.addObject(columnInfo.storeIndex, cachestore);
            } else {
                StoreRealmProxy.StoreColumnInfo storeColumnInfo = (StoreRealmProxy.StoreColumnInfo) realm.getSchema().getColumnInfo(Store.class);
                // Linked Stores are always copied with update true here, whatever flag the caller
                // first passed to copyOrUpdate.
                builder.addObject(columnInfo.storeIndex, StoreRealmProxy.copyOrUpdate(realm, storeColumnInfo, storeObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.orderDeliveryDaysIndex, newObject.realmGet$orderDeliveryDays());
        builder.addDouble(columnInfo.itemNotOrderedThresholdIndex, newObject.realmGet$itemNotOrderedThreshold());
        builder.addDouble(columnInfo.itemAbnormalQuantityThresholdIndex, newObject.realmGet$itemAbnormalQuantityThreshold());
        // Applies the collected values to the existing object with the same primary key. The row
        // is rewritten, not created.
        builder.updateExistingTopLevelObject();

        // Returns the proxy made in copyOrUpdate. It already points at the row just rewritten, so
        // its getters show the new values.
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("OrderSettings = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderConfirmationEmailRecipients:");
        // Nullable strings print the literal text null. The getter runs twice for non-null values.
        stringBuilder.append(realmGet$orderConfirmationEmailRecipients() != null ? realmGet$orderConfirmationEmailRecipients() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notifyOnOrderConfirmation:");
        stringBuilder.append(realmGet$notifyOnOrderConfirmation());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customerId:");
        stringBuilder.append(realmGet$customerId() != null ? realmGet$customerId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customerName:");
        stringBuilder.append(realmGet$customerName() != null ? realmGet$customerName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{daysClosed:");
        stringBuilder.append(realmGet$daysClosed() != null ? realmGet$daysClosed() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deliveryDays:");
        stringBuilder.append(realmGet$deliveryDays() != null ? realmGet$deliveryDays() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{extraDaysADU:");
        stringBuilder.append(realmGet$extraDaysADU());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{increasePercent:");
        stringBuilder.append(realmGet$increasePercent());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{increasePercentByCategoryKey:");
        stringBuilder.append(realmGet$increasePercentByCategoryKey() != null ? realmGet$increasePercentByCategoryKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{increasePercentByLocationKey:");
        stringBuilder.append(realmGet$increasePercentByLocationKey() != null ? realmGet$increasePercentByLocationKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{onHandRounding:");
        stringBuilder.append(realmGet$onHandRounding());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderDays:");
        stringBuilder.append(realmGet$orderDays() != null ? realmGet$orderDays() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pastWeeks:");
        stringBuilder.append(realmGet$pastWeeks());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{suggestionRoundingThreshold:");
        stringBuilder.append(realmGet$suggestionRoundingThreshold());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{store_id:");
        stringBuilder.append(realmGet$store_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{order_id:");
        stringBuilder.append(realmGet$order_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{store:");
        // The link prints only as Store or null, never the Store's contents. A Store that links
        // back here therefore cannot cause endless recursion.
        stringBuilder.append(realmGet$store() != null ? "Store" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderDeliveryDays:");
        stringBuilder.append(realmGet$orderDeliveryDays() != null ? realmGet$orderDeliveryDays() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{itemNotOrderedThreshold:");
        // A nullable Double prints its value, for example 2.5, or null. Primitive doubles above
        // always print a number.
        stringBuilder.append(realmGet$itemNotOrderedThreshold() != null ? realmGet$itemNotOrderedThreshold() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{itemAbnormalQuantityThreshold:");
        stringBuilder.append(realmGet$itemAbnormalQuantityThreshold() != null ? realmGet$itemAbnormalQuantityThreshold() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }
}
