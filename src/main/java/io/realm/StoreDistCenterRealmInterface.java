/*
 * Declares paired read and write accessors for a record that links a store to a distribution
 * center, holding both linked objects and their integer ids, plus a name and a primary flag.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.DistCenter;
import com.bridabex.subtemp.realm.pojos.Store;

/**
 * Field accessors of StoreDistCenter, which the model implements and its proxy overrides.
 */
public interface StoreDistCenterRealmInterface {
    public DistCenter realmGet$distCenter();
    public String realmGet$distCenterName();
    public int realmGet$distCenter_id();
    public int realmGet$id();
    public boolean realmGet$isDCPrimary();
    public Store realmGet$store();
    public int realmGet$store_id();
    /**
     * Setters mirror the getters one-for-one, each taking the type its getter returns.
     */
    public void realmSet$distCenter(DistCenter distCenter);
    public void realmSet$distCenterName(String distCenterName);
    public void realmSet$distCenter_id(int distCenter_id);
    public void realmSet$id(int id);
    public void realmSet$isDCPrimary(boolean isDCPrimary);
    public void realmSet$store(Store store);
    public void realmSet$store_id(int store_id);
}
