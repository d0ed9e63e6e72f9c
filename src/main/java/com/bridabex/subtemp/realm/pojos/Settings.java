/*
 * A stored settings record keyed by an int id, holding a key string, a link to the current Store
 * and a separate int currentStore_id. Only the three scalar fields carry Gson's @Expose, so the
 * Store link is not marked. Equality and hashing use the id alone, and a private setId tries a
 * requested id before falling back to random ones.
 */
package com.bridabex.subtemp.realm.pojos;

import com.google.gson.annotations.Expose;
import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;

import io.realm.exceptions.RealmPrimaryKeyConstraintException;
import io.realm.internal.RealmObjectProxy;
import io.realm.SettingsRealmInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class Settings extends RealmObject implements DeleteRules, SettingsRealmInterface {
    /**
     * Nothing keeps currentStore and currentStore_id in step: setCurrentStore leaves the id as it
     * is, and setCurrentStore_id does not load a Store.
     */
    private Store currentStore;
    @Expose
    private int currentStore_id;
    @Expose
    @PrimaryKey
    private int id;
    @Expose
    private String key;

    public Settings() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // if the given id is already taken, retry with random ids
    private void setId(int id) {
        // The retry loop runs only if the first realmSet$id throws
        // RealmPrimaryKeyConstraintException. It stops at the first accepted random id or after
        // PRIMARY_KEY_ATTEMPTS failures, without rethrowing.
        boolean keySuccess = false;
        int triesToKey = 0;
        try {
            realmSet$id(id);
        } catch (RealmPrimaryKeyConstraintException e) {
            while (!keySuccess && triesToKey < RealmService.PRIMARY_KEY_ATTEMPTS) {
                keySuccess = false;
                try {
                    // Hashing a random UUID string yields an int anywhere in the int range,
                    // negative values included.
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
        visitor.delete(this);
    }

    @Override
    public boolean equals(Object b) {
        if (b != null && (b instanceof Settings)) {
            // Two Settings with the same id are equal even if their key or store differ.
            return ((Settings) b).realmGet$id() == this.realmGet$id();
        }
        return super.equals(b);
    }

    public Store getCurrentStore() {
        return realmGet$currentStore();
    }

    @SuppressWarnings("unused")
    public int getCurrentStore_id() {
        return realmGet$currentStore_id();
    }

    @SuppressWarnings("unused")
    public int getId() {
        return realmGet$id();
    }

    public String getKey() {
        return realmGet$key();
    }

    @Override
    public int hashCode() {
        // Returns the id so that equal objects hash alike; id 1 hashes to 1.
        return this.realmGet$id();
    }

    public void setCurrentStore(Store currentStore) {
        realmSet$currentStore(currentStore);
    }

    public void setCurrentStore_id(int currentStore_id) {
        realmSet$currentStore_id(currentStore_id);
    }

    public void setKey(String key) {
        realmSet$key( key );
    }

    @Override
    public Store realmGet$currentStore() {
        return this.currentStore;
    }

    @Override
    public int realmGet$currentStore_id() {
        return this.currentStore_id;
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$key() {
        return this.key;
    }

    @Override
    public void realmSet$currentStore(Store currentStore) {
        this.currentStore = currentStore;
    }

    @Override
    public void realmSet$currentStore_id(int currentStore_id) {
        this.currentStore_id = currentStore_id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }
}
