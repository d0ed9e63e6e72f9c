/*
 * Declares a getter and setter for each of six fields: id, key, customer id, customer name, a
 * linked StoreDCEntity, and a separate integer storeDistCenter_id.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.StoreDCEntity;

/**
 * Field accessors of StoreDistCenterSettingsEntity, which the model implements and its proxy overrides.
 */
public interface StoreDistCenterSettingsEntityRealmInterface {
    public void realmSet$customerId(String customerId);
    public void realmSet$customerName(String customerName);
    public String realmGet$customerId();
    public String realmGet$customerName();
    public int realmGet$id();
    public void realmSet$id(int id);
    public StoreDCEntity realmGet$storeDistCenter();
    /**
     * The StoreDCEntity link and the integer storeDistCenter_id are set through separate methods,
     * so nothing here keeps the two in step.
     */
    public void realmSet$storeDistCenter_id(int storeDistCenter_id);
    public int realmGet$storeDistCenter_id();
    public void realmSet$storeDistCenter(StoreDCEntity storeDistCenterEntity);
    public String realmGet$key();
    public void realmSet$key(String key);
}
