/*
 * A stored link record keyed by an int id that joins one Store to one ConfigurationEntity. It
 * keeps both the object links and their int ids, store_id and configuration_id. Only the int
 * fields carry Gson's @Expose, so the object links are not marked. Equality and hashing depend on
 * the id alone, the private setId retries with random ids when the key constraint rejects the
 * requested one, and deletion goes through a DeleteRulesVisitor.
 */
package com.bridabex.subtemp.realm.pojos;

import com.google.gson.annotations.Expose;
import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;

import io.realm.exceptions.RealmPrimaryKeyConstraintException;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.StoreConfigurationRealmInterface;

import java.util.UUID;

public class StoreConfiguration extends RealmObject implements DeleteRules, StoreConfigurationRealmInterface {

    /**
     * The object link and configuration_id have separate setters, and neither updates the other,
     * so they disagree unless callers set both.
     */
    private ConfigurationEntity configuration;
    @Expose
    private int configuration_id;
    @Expose
    @PrimaryKey
    private int id;
    /**
     * store and store_id are split the same way: setStore leaves store_id unchanged.
     */
    private Store store;
    @Expose
    private int store_id;

    public StoreConfiguration() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // if the given id is already taken, retry with random ids
    private void setId(int id) {
        // Only rejected random ids count toward triesToKey. A rejected requested id does not, so
        // the requested id plus up to PRIMARY_KEY_ATTEMPTS random ids are tried.
        boolean keySuccess = false;
        int triesToKey = 0;
        try {
            realmSet$id(id);
        } catch (RealmPrimaryKeyConstraintException e) {
            while (!keySuccess && triesToKey < RealmService.PRIMARY_KEY_ATTEMPTS) {
                keySuccess = false;
                try {
                    // If every candidate fails, the loop ends and setId returns normally, so
                    // callers get no sign that no id was accepted.
                    realmSet$id(UUID.randomUUID().toString().hashCode());
                    keySuccess = true;
                } catch (RealmPrimaryKeyConstraintException retryException) {
                    triesToKey++;
                }
            }
        }
    }

    @Override
    public void delete(DeleteRulesVisitor visitor) {
        // Compiled against the static type StoreConfiguration, so the visitor's delete overload
        // for this type, if present, runs.
        visitor.delete(this);
    }

    @Override
    public boolean equals(Object b) {
        if (b != null && (b instanceof StoreConfiguration)) {
            // Only ids are compared: two configurations with id 3 are equal whatever store or
            // configuration they link.
            return ((StoreConfiguration)b).realmGet$id() == this.realmGet$id();
        }
        return super.equals(b);
    }

    public ConfigurationEntity getConfiguration() {
        return realmGet$configuration();
    }

    @SuppressWarnings("unused")
    public int getConfiguration_id() {
        return realmGet$configuration_id();
    }

    public int getId() {
        return realmGet$id();
    }

    @SuppressWarnings("unused")
    public Store getStore() {
        return realmGet$store();
    }

    @SuppressWarnings("unused")
    public int getStore_id() {
        return realmGet$store_id();
    }

    @Override
    public int hashCode() {
        // The id is the hash, consistent with equals.
        return this.realmGet$id();
    }

    public void setConfiguration(ConfigurationEntity configuration) {
        realmSet$configuration( configuration );
    }

    public void setConfiguration_id(int configuration_id) {
        realmSet$configuration_id( configuration_id );
    }

    @SuppressWarnings("unused")
    public void setStore(Store store) {
        realmSet$store( store );
    }

    @SuppressWarnings("unused")
    public void setStore_id(int store_id) {
        realmSet$store_id( store_id );
    }

    @Override
    public ConfigurationEntity realmGet$configuration() {
        return this.configuration;
    }

    @Override
    public int realmGet$configuration_id() {
        return this.configuration_id;
    }

    @Override
    public int realmGet$id() {
        return this.id;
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
    public void realmSet$configuration(ConfigurationEntity configuration) {
        this.configuration = configuration;
    }

    @Override
    public void realmSet$configuration_id(int configuration_id) {
        this.configuration_id = configuration_id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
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
