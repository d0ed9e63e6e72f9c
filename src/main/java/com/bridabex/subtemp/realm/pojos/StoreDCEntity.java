/*
 * Holds one distribution center of a store as a Realm-persisted object. It carries an id, the
 * owning store both as a numeric store_id and as a Store link, a name and key, a primary flag, a
 * direct-order flag, and local and server customer ids and names. Every public getter and setter
 * delegates to a realmGet$/realmSet$ pair from StoreCustomerRealmInterface, so a RealmObjectProxy
 * subclass overriding those pairs sees every read and write. Identity rests on id alone, since
 * equals and hashCode both use it. Settings are not stored on the entity; getSettings queries
 * RealmService for them by its id.
 */
package com.bridabex.subtemp.realm.pojos;

import com.google.gson.annotations.Expose;
import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.StoreCustomerRealmInterface;
import io.realm.RealmList;

/**
 *
 * This POJO represents a distribution center of a given store, together with
 * its customer id/name and key.
 *
 */
public class StoreDCEntity extends RealmObject implements DeleteRules,
        StoreCustomerRealmInterface
{
    /**
     * Primary key and the only input to equals and hashCode; this class has no public setId, so
     * the value arrives through realmSet$id or Gson deserialization.
     */
    @Expose
    @PrimaryKey
    private int                              id;
    @Expose
    private boolean                          directOrderSubmissionSupported;
    @Expose
    private int                              store_id;
    @Expose
    private String                           name;
    @Expose
    private String                           key;
    @Expose
    private boolean                          isPrimary;

    private String                           customerId;

    private String                           customerName;

    /**
     * Link to the owning store, kept apart from store_id; neither setStore nor setStore_id updates
     * the other field.
     */
    private Store                            store;

    private  String serverCustomerId;

    private  String serverCustomerName;

    public StoreDCEntity() {
        // A RealmObjectProxy instance gets its object context injected before any accessor runs; a
        // plain new instance skips this.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public void delete(DeleteRulesVisitor deleteRulesVisitor) {
        // Double dispatch: the visitor's overload for StoreDCEntity decides what deleting this
        // entity involves.
        deleteRulesVisitor.delete(this);
    }

    @Override
    public boolean equals(final Object obj) {

        // Any argument that is not a StoreDCEntity, null included, is judged by the inherited
        // equals instead of by id.
        if (obj == null || !(obj instanceof StoreDCEntity)) {
            return super.equals(obj);
        }

        final StoreDCEntity other = (StoreDCEntity) obj;

        // Two entities with id 7 are equal even if their names, keys or stores differ.
        return other.getId() == this.getId();
    }

    public String getCustomerId() {
        return realmGet$customerId();
    }

    public String getCustomerName() {
        return realmGet$customerName();
    }

    public int getId() {
        return realmGet$id();
    }

    public String getKey() {
        return realmGet$key();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getServerCustomerId() {
        return realmGet$serverCustomerId();
    }

    public String getServerCustomerName() {
        return realmGet$serverCustomerName();
    }

    public Store getStore() {
        return realmGet$store();
    }

    // settings are looked up by this distribution center's id
    public RealmList<StoreDistCenterSettingsEntity> getSettings(){
        // The field path follows the storeDistCenter link of StoreDistCenterSettingsEntity to its
        // id, so a settings record matches only when that link, set by setStoreDistCenter, points
        // to a center with this id.
        return RealmService.getInstance().findAllAndConvert("storeDistCenter.id", realmGet$id(), StoreDistCenterSettingsEntity.class);
    }

    public int getStore_id() {
        return realmGet$store_id();
    }

    @Override
    public int hashCode() {
        // Returns the id itself, so id 42 hashes to 42 and entities that are equal by id share a
        // hash.
        return realmGet$id();
    }

    public boolean isDirectOrderSubmissionSupported() {
        return realmGet$directOrderSubmissionSupported();
    }

    public boolean isPrimary()
    {
        return realmGet$isPrimary();
    }

    public void setCustomerId(final String customerId) {
        realmSet$customerId(customerId);
    }

    public void setCustomerName(final String customerName) {
        realmSet$customerName(customerName);
    }

    public void setDirectOrderSubmissionSupported(boolean directOrderSubmissionSupported) {
        this.realmSet$directOrderSubmissionSupported(directOrderSubmissionSupported);
    }


    public void setKey(final String key) {
        realmSet$key(key);
    }

    public void setName(final String name) {
        realmSet$name(name);
    }

    public void setPrimary(final boolean isPrimary)
    {
        realmSet$isPrimary(isPrimary);
    }

    public void setServerCustomerId(final String serverCustomerId) {
        realmSet$serverCustomerId(serverCustomerId);
    }

    public void setServerCustomerName(final String serverCustomerName) {
        realmSet$serverCustomerName(serverCustomerName);
    }

    /**
     * Writes only the link; store_id keeps its old value until setStore_id is called.
     */
    public void setStore(Store store) {
            realmSet$store(store);
    }

    public void setStore_id(int store_id) {
        this.realmSet$store_id(store_id);
    }


    @Override
    public String realmGet$customerId() {
        // Each realmGet$/realmSet$ method from here down reads or writes only its own plain field;
        // the public accessors above go through them so that an overriding proxy handles every
        // access.
        return this.customerId;
    }

    @Override
    public String realmGet$customerName() {
        return this.customerName;
    }

    @Override
    public boolean realmGet$directOrderSubmissionSupported() {
        return this.directOrderSubmissionSupported;
    }


    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public boolean realmGet$isPrimary() {
        return this.isPrimary;
    }

    @Override
    public String realmGet$key() {
        return this.key;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public String realmGet$serverCustomerId() {
        return this.serverCustomerId;
    }

    @Override
    public String realmGet$serverCustomerName() {
        return this.serverCustomerName;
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
    public void realmSet$customerId(String customerId) {
        this.customerId = customerId;
    }

    @Override
    public void realmSet$customerName(String customerName) {
        this.customerName = customerName;
    }

    @Override
    public void realmSet$directOrderSubmissionSupported(boolean directOrderSubmissionSupported) {
        this.directOrderSubmissionSupported = directOrderSubmissionSupported;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$isPrimary(boolean isPrimary) {
        this.isPrimary = isPrimary;

    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$serverCustomerId(String serverCustomerId) {
        this.serverCustomerId = serverCustomerId;
    }

    @Override
    public void realmSet$serverCustomerName(String serverCustomerName) {
        this.serverCustomerName = serverCustomerName;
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
