/*
 * Joins a store to a distribution center as a Realm object. It carries the center both as a
 * numeric distCenter_id and as a DistCenter link, plus a copy of the center's name and a primary
 * flag. Public accessors route through realmGet$/realmSet$ methods, and equals and hashCode rest
 * on id alone. Only id, distCenter_id and store_id carry @Expose; the links, the name copy and the
 * primary flag are left out of JSON built from exposed fields.
 */
package com.bridabex.subtemp.realm.pojos;

import com.google.gson.annotations.Expose;
import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.StoreDistCenterRealmInterface;

  public class StoreDistCenter extends RealmObject implements DeleteRules, StoreDistCenterRealmInterface {

    @Expose
    @PrimaryKey
    private int                              id;
    /**
     * No public setter changes this number, and setDistCenter does not update it from the linked
     * center, so it can disagree with the link.
     */
    @Expose
    private int                              distCenter_id;
    /**
     * Copy of the linked center's name, taken in setDistCenter; a later rename of that center is
     * not reflected here, and no public getter in this class returns it.
     */
    private String                           distCenterName;
    private boolean                          isDCPrimary;
    private DistCenter                       distCenter;
    @Expose
    private int                              store_id;
    private Store store;

    public StoreDistCenter(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    @Override
    public void delete(DeleteRulesVisitor deleteRulesVisitor) {
        // Hands itself to the visitor so that the StoreDistCenter overload runs.
        deleteRulesVisitor.delete(this);
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null || !(obj instanceof StoreDistCenter)) {
            return super.equals(obj);
        }

        final StoreDistCenter other = (StoreDistCenter) obj;

        // Two rows with id 3 are equal and both hash to 3, whatever their store or center.
        return other.getId() == this.getId();
    }

    public DistCenter getDistCenter() {
        return realmGet$distCenter();
    }

    public int getDistCenter_id() {
        return realmGet$distCenter_id();
    }


    public int getId() {
        return realmGet$id();
    }


    public Store getStore() {
        return realmGet$store();
    }


    public int getStore_id() {
        return realmGet$store_id();
    }


    @Override
    public int hashCode() {
        return realmGet$id();
    }

    public boolean isDCPrimary() {
        return realmGet$isDCPrimary();
    }


    public void setDCPrimary(final boolean isDCPrimary) {
        realmSet$isDCPrimary(isDCPrimary);
    }


    // also stores the distribution center's name
    public void setDistCenter(final DistCenter distCenter) {
        // The link is written before the name is read, so a null argument leaves the link null and
        // then throws NullPointerException at getName.
        realmSet$distCenter(distCenter);
        realmSet$distCenterName(distCenter.getName());
    }


    public void setStore_id(final int store_id) {
        realmSet$store_id(store_id);
    }

    public void setStore(Store store){
        // Writes only the link; store_id is left as it was.
        realmSet$store(store);
    }

    @Override
    public DistCenter realmGet$distCenter() {
        return this.distCenter;
    }

    @Override
    public String realmGet$distCenterName() {
        return this.distCenterName;
    }

    @Override
    public int realmGet$distCenter_id() {
        return this.distCenter_id;
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public boolean realmGet$isDCPrimary() {
        return this.isDCPrimary;
    }

    @Override
    public Store realmGet$store() {
        return this.store;
    }


    @Override
    public int realmGet$store_id() {
        return this.store_id;
    }

    @Override
    public void realmSet$distCenter(DistCenter distCenter) { this.distCenter = distCenter; }

    @Override
    public void realmSet$distCenterName(String distCenterName) { this.distCenterName = distCenterName; }

    @Override
    public void realmSet$distCenter_id(int distCenter_id) {
        this.distCenter_id = distCenter_id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$isDCPrimary(boolean isDCPrimary) {
        this.isDCPrimary = isDCPrimary;
    }

    @Override
    public void realmSet$store(Store store) {
        this.store = store;
    }

    @Override
    public void realmSet$store_id(int store_id) {
        this.store_id = store_id;
    }
}
