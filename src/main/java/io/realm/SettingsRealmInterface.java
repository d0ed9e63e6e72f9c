package io.realm;

import com.bridabex.subtemp.realm.pojos.Store;

/**
 * Field accessors of Settings, which the model implements and its proxy overrides.
 */
public interface SettingsRealmInterface {
    public Store realmGet$currentStore();
    public int realmGet$currentStore_id();
    public int realmGet$id();
    public String realmGet$key();
    public void realmSet$currentStore(Store currentStore);
    public void realmSet$currentStore_id(int currentStore_id);
    public void realmSet$id(int id);
    public void realmSet$key(String key);
}
