/*
 * Declares getter and setter pairs for three ints and two links, with configuration and store each
 * paired with its own int field ending in _id.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.ConfigurationEntity;
import com.bridabex.subtemp.realm.pojos.Store;

/**
 * Field accessors of StoreConfiguration, which the model implements and its proxy overrides.
 */
public interface StoreConfigurationRealmInterface {
    public ConfigurationEntity realmGet$configuration();
    /**
     * These _id fields are primitive ints, so unlike the linked objects they cannot be null.
     */
    public int realmGet$configuration_id();
    public int realmGet$id();
    public Store realmGet$store();
    public int realmGet$store_id();
    public void realmSet$configuration(ConfigurationEntity configuration);
    public void realmSet$configuration_id(int configuration_id);
    public void realmSet$id(int id);
    public void realmSet$store(Store store);
    public void realmSet$store_id(int store_id);
}
