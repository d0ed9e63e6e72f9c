/*
 * Holds one settings record for a store distribution center as a Realm object. It stores a key, a
 * customer id and name, and the owning StoreDCEntity both as a link and as a numeric
 * storeDistCenter_id. StoreDCEntity.getSettings finds these records through the link's id, so the
 * link set with setStoreDistCenter is what ties a record to its center. Accessors route through
 * realmGet$/realmSet$ methods, and equality and hashing rest on id alone.
 */
package com.bridabex.subtemp.realm.pojos;

import com.google.gson.annotations.Expose;
import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.StoreDistCenterSettingsEntityRealmInterface;

public class StoreDistCenterSettingsEntity extends RealmObject implements DeleteRules,
      StoreDistCenterSettingsEntityRealmInterface
    {

        @Expose
        private int storeDistCenter_id;

        @Expose
         @PrimaryKey
         private int id;

        private StoreDCEntity storeDistCenter;

        @Expose
        private String key;

        @Expose
    private String customerId;

        @Expose
    private String customerName;


        public StoreDistCenterSettingsEntity()
    {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public void delete(DeleteRulesVisitor deleteRulesVisitor) {
        // Lets the visitor pick its overload for this settings type.
        deleteRulesVisitor.delete(this);
    }

        @Override
        public boolean equals(final Object obj) {
        if (obj == null || !(obj instanceof StoreDistCenterSettingsEntity)) {
            return super.equals(obj);
        }

        final StoreDistCenterSettingsEntity other = (StoreDistCenterSettingsEntity) obj;

        // Compares ids only, so two records with id 5 but different keys are equal, matching
        // hashCode.
        return other.getId() == this.getId();
    }

    public String getCustomerId() {
        return realmGet$customerId();
    }

    public String getCustomerName() {
        return realmGet$customerName();
    }

        public int getId()
        {
        return realmGet$id();
    }

    public String getKey()
    {
        return realmGet$key();
    }

        public StoreDCEntity getStoreDistCenter()
        {
        return realmGet$storeDistCenter();
    }

        public int getStoreDistCenter_id()
        {
        return realmGet$storeDistCenter_id();
    }


        @Override
        public int hashCode()
        {
        return realmGet$id();
    }

    public void setCustomerId(String customerId)
    {
        realmSet$customerId(customerId);
    }

    public void setCustomerName(String customerName)
    {
        realmSet$customerName(customerName);
    }

    public void setKey(String key)
    {
        this.realmSet$key(key);
    }

        /**
         * Writes only the link; storeDistCenter_id keeps its former value.
         */
        public void setStoreDistCenter(final StoreDCEntity storeDistCenterEntity)
        {
        realmSet$storeDistCenter(storeDistCenterEntity);
    }


    @Override
    public void realmSet$customerId(String customerId)
    {
        this.customerId = customerId;
    }

    @Override
    public void realmSet$customerName(String customerName)
    {
        this.customerName = customerName;
    }

    @Override
    public String realmGet$customerId()
    {
        return customerId;
    }

    @Override
    public String realmGet$customerName()
    {
        return customerName;
    }

    @Override
    public int realmGet$id()
    {
        return id;
    }

    @Override
    public void realmSet$id(int id)
    {
        this.id = id;
    }

    @Override
    public StoreDCEntity realmGet$storeDistCenter()
    {
        return storeDistCenter;
    }

    @Override
    public void realmSet$storeDistCenter_id(int storeDistCenter_id)
    {
        this.storeDistCenter_id = storeDistCenter_id;
    }

    @Override
    public int realmGet$storeDistCenter_id()
    {
        return storeDistCenter_id;
    }

    @Override
    public void realmSet$storeDistCenter(StoreDCEntity storeDistCenterEntity)
    {
        this.storeDistCenter = storeDistCenterEntity;
    }

    @Override
    public String realmGet$key()
    {
        return key;
    }

    @Override
    public void realmSet$key(String key)
    {
        this.key = key;
    }

}
