/*
 * Stores a plural-format string for a key, tied to a store both by a link and by a bare int id.
 * Public accessors forward to realmGet$/realmSet$, the only code touching the fields, which a
 * Realm proxy overrides for stored objects. It also implements PluralRealmInterface, and delete
 * routes removal through a DeleteRulesVisitor.
 */
package com.bridabex.subtemp.realm.pojos;

import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.PluralRealmInterface;

/**
 * The plural format of a key's text in a store.
 */
public class Plural extends RealmObject implements DeleteRules, PluralRealmInterface {
    /**
     * Only id is the primary key, so Realm does not stop several Plural rows from sharing one key.
     */
    @PrimaryKey
    private int id;
    private String key;
    /**
     * Held as a String; this class does not parse or apply the format.
     */
    private String pluralFormat;
    /**
     * setStore and setStore_id write independently, so changing one leaves the other at its old
     * value.
     */
    private Store store;
    private int store_id;

    /**
     * Passing this with its static type picks the visitor's overload for Plural.
     */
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

    public String getKey() {
        return realmGet$key();
    }

    public void setKey(String value) {
        realmSet$key(value);
    }

    public String getPluralFormat() {
        return realmGet$pluralFormat();
    }

    public void setPluralFormat(String value) {
        realmSet$pluralFormat(value);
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

    public String realmGet$key() {
        return key;
    }

    public void realmSet$key(String value) {
        this.key = value;
    }

    public String realmGet$pluralFormat() {
        return pluralFormat;
    }

    public void realmSet$pluralFormat(String value) {
        this.pluralFormat = value;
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
