package com.bridabex.subtemp.realm.pojos;

import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A vendor of a store's products.
 */
public class Vendor extends RealmObject implements DeleteRules {
    @PrimaryKey
    private int id;
    private Store store;
    private int store_id;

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

    public Store getStore() {
        return realmGet$store();
    }

    public void setStore(Store value) {
        realmSet$store(value);
    }

    public int getStore_id() {
        return realmGet$store_id();
    }

    public void setStore_id(int value) {
        realmSet$store_id(value);
    }

    public int realmGet$id() {
        return id;
    }

    public void realmSet$id(int value) {
        this.id = value;
    }

    public Store realmGet$store() {
        return store;
    }

    public void realmSet$store(Store value) {
        this.store = value;
    }

    public int realmGet$store_id() {
        return store_id;
    }

    public void realmSet$store_id(int value) {
        this.store_id = value;
    }
}
