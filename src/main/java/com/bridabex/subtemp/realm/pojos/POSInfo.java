/*
 * Stored record that pairs a primary key with a link to a Store. Its accessors go through
 * realmGet$/realmSet$, the only code touching the fields, so a Realm proxy can serve stored
 * objects. delete passes it to a DeleteRulesVisitor.
 */
package com.bridabex.subtemp.realm.pojos;

import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Stored POSInfo; the fields follow its Realm proxy's schema.
 */
public class POSInfo extends RealmObject implements DeleteRules {
    @PrimaryKey
    private int id;
    /**
     * A link, null when no Store is attached; POSDistributor reaches a Store through this object.
     */
    private Store store;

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
}
