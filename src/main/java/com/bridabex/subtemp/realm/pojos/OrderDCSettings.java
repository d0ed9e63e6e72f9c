/*
 * Stores one record of order settings: a distCenterKey, the strings orderDays, deliveryDays and
 * orderDeliveryDays, an order_id, and a link to OrderSettings also kept as an int id. Getters and
 * setters pass through realmGet$/realmSet$ so a Realm proxy can serve managed objects. Deletion is
 * handed to a DeleteRulesVisitor.
 */
package com.bridabex.subtemp.realm.pojos;

import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Stored OrderDCSettings; the fields follow its Realm proxy's schema.
 */
public class OrderDCSettings extends RealmObject implements DeleteRules {
    /**
     * At most one OrderDCSettings per id; a new unmanaged instance starts at 0 until setId is
     * called.
     */
    @PrimaryKey
    private int id;
    /**
     * The key and day fields are plain strings that nothing here parses or checks, so they are
     * stored exactly as written and are null until set.
     */
    private String distCenterKey;
    private String orderDays;
    private String deliveryDays;
    /**
     * order_id has no matching link field, unlike orderSettings_id, which sits beside the
     * orderSettings link; no setter keeps that pair matched.
     */
    private int order_id;
    private int orderSettings_id;
    private OrderSettings orderSettings;
    private String orderDeliveryDays;

    /**
     * Passing this selects the visitor's delete overload that fits OrderDCSettings, so the
     * deletion rule lives in the visitor.
     */
    @Override
    public void delete(DeleteRulesVisitor visitor) {
        visitor.delete(this);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int value) {
        realmSet$id(value);
    }

    public String getDistCenterKey() {
        return realmGet$distCenterKey();
    }

    public void setDistCenterKey(String value) {
        realmSet$distCenterKey(value);
    }

    public String getOrderDays() {
        return realmGet$orderDays();
    }

    public void setOrderDays(String value) {
        realmSet$orderDays(value);
    }

    public String getDeliveryDays() {
        return realmGet$deliveryDays();
    }

    public void setDeliveryDays(String value) {
        realmSet$deliveryDays(value);
    }

    public int getOrder_id() {
        return realmGet$order_id();
    }

    public void setOrder_id(int value) {
        realmSet$order_id(value);
    }

    public int getOrderSettings_id() {
        return realmGet$orderSettings_id();
    }

    public void setOrderSettings_id(int value) {
        realmSet$orderSettings_id(value);
    }

    public OrderSettings getOrderSettings() {
        return realmGet$orderSettings();
    }

    public void setOrderSettings(OrderSettings value) {
        realmSet$orderSettings(value);
    }

    public String getOrderDeliveryDays() {
        return realmGet$orderDeliveryDays();
    }

    public void setOrderDeliveryDays(String value) {
        realmSet$orderDeliveryDays(value);
    }

    /**
     * On an unmanaged instance these methods are the whole storage, reading and writing the fields
     * directly; every public accessor above goes through them.
     */
    public int realmGet$id() {
        return id;
    }

    public void realmSet$id(int value) {
        this.id = value;
    }

    public String realmGet$distCenterKey() {
        return distCenterKey;
    }

    public void realmSet$distCenterKey(String value) {
        this.distCenterKey = value;
    }

    public String realmGet$orderDays() {
        return orderDays;
    }

    public void realmSet$orderDays(String value) {
        this.orderDays = value;
    }

    public String realmGet$deliveryDays() {
        return deliveryDays;
    }

    public void realmSet$deliveryDays(String value) {
        this.deliveryDays = value;
    }

    public int realmGet$order_id() {
        return order_id;
    }

    public void realmSet$order_id(int value) {
        this.order_id = value;
    }

    public int realmGet$orderSettings_id() {
        return orderSettings_id;
    }

    public void realmSet$orderSettings_id(int value) {
        this.orderSettings_id = value;
    }

    public OrderSettings realmGet$orderSettings() {
        return orderSettings;
    }

    public void realmSet$orderSettings(OrderSettings value) {
        this.orderSettings = value;
    }

    public String realmGet$orderDeliveryDays() {
        return orderDeliveryDays;
    }

    public void realmSet$orderDeliveryDays(String value) {
        this.orderDeliveryDays = value;
    }
}
