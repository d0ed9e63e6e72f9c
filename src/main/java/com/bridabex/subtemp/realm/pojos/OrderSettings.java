/*
 * Holds one stored settings record as a Realm object: email recipients and a notify flag, customer
 * fields, several day lists kept as strings, numeric tuning values, two bare int ids and a link to
 * a Store. Every public getter and setter forwards to a matching realmGet$/realmSet$ method, and
 * those methods are the only code that reads or writes the fields. A Realm proxy subclass
 * overrides them for a stored object, so reads and writes reach the stored row, while an unmanaged
 * instance just uses the plain fields. Deletion goes through delete, which hands this object to a
 * DeleteRulesVisitor.
 */
package com.bridabex.subtemp.realm.pojos;

import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Stored OrderSettings; the fields follow its Realm proxy's schema.
 */
public class OrderSettings extends RealmObject implements DeleteRules {
    /**
     * Realm keeps the primary key unique within this class, so two OrderSettings with the same id
     * cannot both be stored; an id never set is 0.
     */
    @PrimaryKey
    private int id;
    /**
     * All recipients sit in a single String; nothing in this class splits or checks it.
     */
    private String orderConfirmationEmailRecipients;
    /**
     * A primitive boolean, so a value never set reads as false, never null.
     */
    private boolean notifyOnOrderConfirmation;
    private String customerId;
    private String customerName;
    /**
     * daysClosed, deliveryDays, orderDays and orderDeliveryDays are all plain Strings; this class
     * never parses them into days.
     */
    private String daysClosed;
    private String deliveryDays;
    /**
     * The primitive double fields cannot hold null; any of them never set reads as 0.0.
     */
    private double extraDaysADU;
    private double increasePercent;
    /**
     * Both keys are stored only as text; nothing here resolves them to a category or location.
     */
    private String increasePercentByCategoryKey;
    private String increasePercentByLocationKey;
    /**
     * An int that reads as 0 when never set; this class applies no rounding itself.
     */
    private int onHandRounding;
    private String orderDays;
    private double pastWeeks;
    private double suggestionRoundingThreshold;
    /**
     * store_id and order_id are bare ints kept beside the store link, and each is written
     * independently. For example, setStore with a Store whose id is 7 leaves store_id at its old
     * value, such as 0, so code that sets one must set the other to keep them matching.
     */
    private int store_id;
    private int order_id;
    /**
     * A link to another Realm object; it is null when no Store is attached.
     */
    private Store store;
    private String orderDeliveryDays;
    /**
     * Boxed Doubles, unlike the primitive doubles above, so null can be stored and returned.
     * Unboxing a null into a double throws NullPointerException, so callers must check before
     * doing arithmetic.
     */
    private Double itemNotOrderedThreshold;
    private Double itemAbnormalQuantityThreshold;

    /**
     * This is double dispatch: passing this, with static type OrderSettings, picks the visitor's
     * overload for this class, and that overload decides how the object is removed.
     */
    @Override
    public void delete(DeleteRulesVisitor visitor) {
        visitor.delete(this);
    }

    /**
     * The getter reads through realmGet$ rather than the field, so on a stored object the proxy's
     * override supplies the stored value; reading id directly would bypass it.
     */
    public int getId() {
        return realmGet$id();
    }

    /**
     * On a stored object, Realm rejects a change to the primary key, so this only takes effect on
     * an unmanaged instance. On a stored object, every setter also needs an open write
     * transaction.
     */
    public void setId(int value) {
        realmSet$id(value);
    }

    public String getOrderConfirmationEmailRecipients() {
        return realmGet$orderConfirmationEmailRecipients();
    }

    public void setOrderConfirmationEmailRecipients(String value) {
        realmSet$orderConfirmationEmailRecipients(value);
    }

    public boolean getNotifyOnOrderConfirmation() {
        return realmGet$notifyOnOrderConfirmation();
    }

    public void setNotifyOnOrderConfirmation(boolean value) {
        realmSet$notifyOnOrderConfirmation(value);
    }

    public String getCustomerId() {
        return realmGet$customerId();
    }

    public void setCustomerId(String value) {
        realmSet$customerId(value);
    }

    public String getCustomerName() {
        return realmGet$customerName();
    }

    public void setCustomerName(String value) {
        realmSet$customerName(value);
    }

    public String getDaysClosed() {
        return realmGet$daysClosed();
    }

    public void setDaysClosed(String value) {
        realmSet$daysClosed(value);
    }

    public String getDeliveryDays() {
        return realmGet$deliveryDays();
    }

    public void setDeliveryDays(String value) {
        realmSet$deliveryDays(value);
    }

    public double getExtraDaysADU() {
        return realmGet$extraDaysADU();
    }

    public void setExtraDaysADU(double value) {
        realmSet$extraDaysADU(value);
    }

    public double getIncreasePercent() {
        return realmGet$increasePercent();
    }

    public void setIncreasePercent(double value) {
        realmSet$increasePercent(value);
    }

    public String getIncreasePercentByCategoryKey() {
        return realmGet$increasePercentByCategoryKey();
    }

    public void setIncreasePercentByCategoryKey(String value) {
        realmSet$increasePercentByCategoryKey(value);
    }

    public String getIncreasePercentByLocationKey() {
        return realmGet$increasePercentByLocationKey();
    }

    public void setIncreasePercentByLocationKey(String value) {
        realmSet$increasePercentByLocationKey(value);
    }

    public int getOnHandRounding() {
        return realmGet$onHandRounding();
    }

    public void setOnHandRounding(int value) {
        realmSet$onHandRounding(value);
    }

    public String getOrderDays() {
        return realmGet$orderDays();
    }

    public void setOrderDays(String value) {
        realmSet$orderDays(value);
    }

    public double getPastWeeks() {
        return realmGet$pastWeeks();
    }

    public void setPastWeeks(double value) {
        realmSet$pastWeeks(value);
    }

    public double getSuggestionRoundingThreshold() {
        return realmGet$suggestionRoundingThreshold();
    }

    public void setSuggestionRoundingThreshold(double value) {
        realmSet$suggestionRoundingThreshold(value);
    }

    public int getStore_id() {
        return realmGet$store_id();
    }

    public void setStore_id(int value) {
        realmSet$store_id(value);
    }

    public int getOrder_id() {
        return realmGet$order_id();
    }

    public void setOrder_id(int value) {
        realmSet$order_id(value);
    }

    /**
     * Returns the linked Store itself, which may be null; it is not looked up from store_id.
     */
    public Store getStore() {
        return realmGet$store();
    }

    public void setStore(Store value) {
        realmSet$store(value);
    }

    public String getOrderDeliveryDays() {
        return realmGet$orderDeliveryDays();
    }

    public void setOrderDeliveryDays(String value) {
        realmSet$orderDeliveryDays(value);
    }

    /**
     * Returns null when no threshold is stored, not 0.0.
     */
    public Double getItemNotOrderedThreshold() {
        return realmGet$itemNotOrderedThreshold();
    }

    public void setItemNotOrderedThreshold(Double value) {
        realmSet$itemNotOrderedThreshold(value);
    }

    public Double getItemAbnormalQuantityThreshold() {
        return realmGet$itemAbnormalQuantityThreshold();
    }

    public void setItemAbnormalQuantityThreshold(Double value) {
        realmSet$itemAbnormalQuantityThreshold(value);
    }

    /**
     * The realmGet$/realmSet$ pairs below must keep these exact names and signatures, because the
     * public accessors call them and a proxy subclass overrides them for stored objects.
     */
    public int realmGet$id() {
        return id;
    }

    public void realmSet$id(int value) {
        this.id = value;
    }

    public String realmGet$orderConfirmationEmailRecipients() {
        return orderConfirmationEmailRecipients;
    }

    public void realmSet$orderConfirmationEmailRecipients(String value) {
        this.orderConfirmationEmailRecipients = value;
    }

    public boolean realmGet$notifyOnOrderConfirmation() {
        return notifyOnOrderConfirmation;
    }

    public void realmSet$notifyOnOrderConfirmation(boolean value) {
        this.notifyOnOrderConfirmation = value;
    }

    public String realmGet$customerId() {
        return customerId;
    }

    public void realmSet$customerId(String value) {
        this.customerId = value;
    }

    public String realmGet$customerName() {
        return customerName;
    }

    public void realmSet$customerName(String value) {
        this.customerName = value;
    }

    public String realmGet$daysClosed() {
        return daysClosed;
    }

    public void realmSet$daysClosed(String value) {
        this.daysClosed = value;
    }

    public String realmGet$deliveryDays() {
        return deliveryDays;
    }

    public void realmSet$deliveryDays(String value) {
        this.deliveryDays = value;
    }

    public double realmGet$extraDaysADU() {
        return extraDaysADU;
    }

    public void realmSet$extraDaysADU(double value) {
        this.extraDaysADU = value;
    }

    public double realmGet$increasePercent() {
        return increasePercent;
    }

    public void realmSet$increasePercent(double value) {
        this.increasePercent = value;
    }

    public String realmGet$increasePercentByCategoryKey() {
        return increasePercentByCategoryKey;
    }

    public void realmSet$increasePercentByCategoryKey(String value) {
        this.increasePercentByCategoryKey = value;
    }

    public String realmGet$increasePercentByLocationKey() {
        return increasePercentByLocationKey;
    }

    public void realmSet$increasePercentByLocationKey(String value) {
        this.increasePercentByLocationKey = value;
    }

    public int realmGet$onHandRounding() {
        return onHandRounding;
    }

    public void realmSet$onHandRounding(int value) {
        this.onHandRounding = value;
    }

    public String realmGet$orderDays() {
        return orderDays;
    }

    public void realmSet$orderDays(String value) {
        this.orderDays = value;
    }

    public double realmGet$pastWeeks() {
        return pastWeeks;
    }

    public void realmSet$pastWeeks(double value) {
        this.pastWeeks = value;
    }

    public double realmGet$suggestionRoundingThreshold() {
        return suggestionRoundingThreshold;
    }

    public void realmSet$suggestionRoundingThreshold(double value) {
        this.suggestionRoundingThreshold = value;
    }

    /**
     * Reads only the int; it is never derived from the store link.
     */
    public int realmGet$store_id() {
        return store_id;
    }

    public void realmSet$store_id(int value) {
        this.store_id = value;
    }

    public int realmGet$order_id() {
        return order_id;
    }

    public void realmSet$order_id(int value) {
        this.order_id = value;
    }

    /**
     * The link accessors pass the Store reference through unchanged, including null.
     */
    public Store realmGet$store() {
        return store;
    }

    public void realmSet$store(Store value) {
        this.store = value;
    }

    public String realmGet$orderDeliveryDays() {
        return orderDeliveryDays;
    }

    public void realmSet$orderDeliveryDays(String value) {
        this.orderDeliveryDays = value;
    }

    /**
     * The boxed accessors store and return null as is, with no default put in its place.
     */
    public Double realmGet$itemNotOrderedThreshold() {
        return itemNotOrderedThreshold;
    }

    public void realmSet$itemNotOrderedThreshold(Double value) {
        this.itemNotOrderedThreshold = value;
    }

    public Double realmGet$itemAbnormalQuantityThreshold() {
        return itemAbnormalQuantityThreshold;
    }

    public void realmSet$itemAbnormalQuantityThreshold(Double value) {
        this.itemAbnormalQuantityThreshold = value;
    }
}
