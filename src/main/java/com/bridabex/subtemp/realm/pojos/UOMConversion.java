/*
 * Describes one unit-of-measure conversion (alias, factor, key, name, type) as a Realm object with
 * an int primary key. It is tied to a Store both by reference and by store_id. Equality and
 * hashing use only id. getUnitOfMeasures queries RealmService for the units tied to this
 * conversion, and deletion goes through a DeleteRulesVisitor.
 */
package com.bridabex.subtemp.realm.pojos;

import com.google.gson.annotations.Expose;
import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.util.UUID;


public class UOMConversion extends RealmObject implements DeleteRules {

    @Expose
    private String alias;
    @Expose
    private double factor;
    @Expose
    @PrimaryKey
    private int id;
    @Expose
    private String key;
    @Expose
    private String name;
    private Store store;
    @Expose
    private int store_id;
    @Expose
    private String type;

    /**
     * Passes itself to the visitor, which holds the actual delete logic for this type.
     */
    @Override
    public void delete(DeleteRulesVisitor visitor) {
        visitor.delete(this);
    }

    /**
     * Two conversions with the same id are equal whatever their other fields hold. Any other
     * object falls back to RealmObject's equality.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof UOMConversion) {
            return ((UOMConversion) o).getId() == this.getId();
        }
        return super.equals(o);
    }

    public String getAlias() {
        return alias;
    }

    public double getFactor() {
        return factor;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public Store getStore() {
        return store;
    }

    public int getStore_id() {
        return store_id;
    }

    public String getType() {
        return type;
    }

    /**
     * Passes the field path "uomConversion.id" and this id to RealmService, so the result depends
     * on the id currently stored.
     */
    public RealmList<UnitOfMeasure> getUnitOfMeasures() {

        return RealmService.getInstance().findAllAndConvert("uomConversion.id", this.getId(), UnitOfMeasure.class );

    }

    /**
     * Returns the id, so any two conversions that equals treats as the same also share a hash
     * code.
     */
    @Override
    public int hashCode() {
        return this.getId();
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setFactor(double factor) {
        this.factor = factor;
    }

    /**
     * Assigns the given id first. If a RealmPrimaryKeyConstraintException is caught, it retries
     * with the hash of a random UUID string until one assignment succeeds or the retries fail
     * RealmService.PRIMARY_KEY_ATTEMPTS times.
     */
    public void setId(int id) {
        int attempts = 0; // in case of weird collision duplicates but low prob.
        boolean primaryKeyError = false;
        try {
            this.id = id;
        } catch (RealmPrimaryKeyConstraintException re) {
            primaryKeyError = true;
        }

        while (primaryKeyError && attempts < RealmService.PRIMARY_KEY_ATTEMPTS) {
            primaryKeyError = false;

            try {
                this.id = UUID.randomUUID().toString().hashCode();
            } catch (RealmPrimaryKeyConstraintException re) {
                primaryKeyError = true;
                attempts += 1;
            }
        }
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public void setType(String type) {
        this.type = type;
    }

}
