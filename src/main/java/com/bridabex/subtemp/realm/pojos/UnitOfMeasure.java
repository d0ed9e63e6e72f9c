/*
 * Holds one unit of measure as a Realm object with an int primary key: its descriptions,
 * conversion factors, type, and links to a Store and a UOMConversion. It also carries static
 * helpers that compare a list of incoming row maps, keyed by one field, against a map of existing
 * objects. Rows are passed to update callbacks, and the objects that no row matches go to a remove
 * callback. Equality and hashing use only id, as in UOMConversion.
 */
package com.bridabex.subtemp.realm.pojos;

import com.google.gson.annotations.Expose;
import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UnitOfMeasure extends RealmObject implements DeleteRules {


    /**
     * A callback applied to each row map.
     */
    public static abstract class RowDictBlock {
        abstract public void callback(Map<String, String> rowObj);
    }

    /**
     * Gets the matched existing object, or null when the row has no match, together with the row.
     */
    public static abstract class UpdateBlock {
        abstract public void callback(Object managedObj, Map<String, String> rowObj);
    }

    /**
     * Returning false makes the sync skip the row, so the object with that key is not matched and
     * ends up in the leftovers.
     */
    public static abstract class FilterBlock {
        abstract public boolean callback(Map<String, String> rowObj);
    }

    /**
     * Gets every existing object that no row matched.
     */
    public static abstract class RemoveBlock {
        abstract public void callback(Collection<Object> leftoverUoms);
    }

    @Expose
    private double baseConvFactor;
    @Expose
    private double convFactor;
    @Expose
    private int conversion_id;
    @Expose
    private String desc;
    @Expose
    @PrimaryKey
    private int id;
    @Expose
    private boolean isDynamic;
    @Expose
    private String key;
    @Expose
    private int posKey;
    @Expose
    private String shortDesc;
    private Store store;
    @Expose
    private int store_id;
    @Expose
    private String type;
    /**
     * Holds the linked conversion as an object, beside the numeric conversion_id. Nothing in this
     * class keeps the two in step.
     */
    private UOMConversion uomConversion;

    public UnitOfMeasure() {
        super();
    }

    // ------------------------------------------------------
    // APP LOGIC METHODS
    // ------------------------------------------------------
    public static void processRowDictArray(List<Map<String, String>> rowDictArray, RowDictBlock processBlock) {
        // generic side-effecty wrapper for processing an array rows/dicts + callback
        for (Map<String, String> rowDict : rowDictArray)
            if (processBlock != null)
                processBlock.callback(rowDict);
    }

    /**
     * Walks the rows in order and removes each matched key from rdEntities, so whatever is left
     * over is treated as removed. Example, with keyField "id", entities {a:A, b:B} and rows
     * [{id:a},{id:c}]: the update gets (A, row a), then (null, row c), and the remove gets [B].
     * Rows whose key is missing or empty are skipped. If rdEntities is null, no callback runs.
     * rowDictArray is iterated directly, so it must not be null.
     */
    public static void syncManagedObjects(final String keyField, Map<String, Object> rdEntities, List<Map<String, String>> rowDictArray,
                                          final FilterBlock filterBlock, final UpdateBlock updateBlock, RemoveBlock removeBlock) {
        // abstracting the process of diffing rowDictionaries
        // against managed objects and taking action on them
        if (rdEntities == null) return;
        // This is the caller's own map, not a copy, so the caller sees matched keys removed.
        final Map<String, Object> managedObjects = rdEntities;

        processRowDictArray(rowDictArray, new RowDictBlock() {
            @Override
            public void callback(Map<String, String> _rowDict) { // for updating any managed data
                String idKey = _rowDict.get(keyField);
                if (idKey == null || idKey.length() == 0)
                    return;  // can't do anything else
                if (filterBlock != null && !filterBlock.callback(_rowDict))
                    return; // rule out objects
                // remove any matching managed object from the diff, then update it
                Object managedObj = managedObjects.get(idKey);

                // Because the match is removed, a later row with the same key finds nothing and
                // reaches the update as a new object with null.
                if (managedObj != null)
                    managedObjects.remove(idKey); // don't do anything else to it

                if (updateBlock != null)
                    updateBlock.callback(managedObj, _rowDict); // if managedObj is null, then add
            }
        });
        // Gets the values view of the remaining map, and is called even when that view is empty.
        if (removeBlock != null)
            removeBlock.callback(managedObjects.values());

    }


    // ------------------------------------------------------
    // CRUD METHODS
    // ------------------------------------------------------
    @Override
    public void delete(DeleteRulesVisitor visitor) {
        visitor.delete(this);
    }

    /**
     * Compares ids only. Any other object falls back to RealmObject's equality.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof UnitOfMeasure) {
            return ((UnitOfMeasure) o).getId() == this.getId();
        }
        return super.equals(o);
    }

    public double getBaseConvFactor() {
        return baseConvFactor;
    }

    public double getConvFactor() {
        return convFactor;
    }

    public int getConversion_id() {
        return conversion_id;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public int getPosKey() {
        return posKey;
    }

    public String getShortDesc() {
        return shortDesc;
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

    public UOMConversion getUomConversion() {
        return uomConversion;
    }

    /**
     * Returns the id, matching the id-only equality.
     */
    @Override
    public int hashCode() {
        return this.getId();
    }

    public boolean isDynamic() {
        return isDynamic;
    }

    public void setBaseConvFactor(double baseConvFactor) {
        this.baseConvFactor = baseConvFactor;
    }

    public void setConvFactor(double convFactor) {
        this.convFactor = convFactor;
    }

    public void setConversion_id(int conversion_id) {
        this.conversion_id = conversion_id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Private, so only code in this class sets the id. Like UOMConversion.setId, it assigns the
     * given id first, and if a RealmPrimaryKeyConstraintException is caught, it retries with the
     * hash of a random UUID string for up to PRIMARY_KEY_ATTEMPTS failures.
     */
    private void setId(int id) {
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

    public void setIsDynamic(boolean dynamic) {
        isDynamic = dynamic;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPosKey(int posKey) {
        this.posKey = posKey;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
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

    public void setUomConversion(UOMConversion uomConversion) {
        this.uomConversion = uomConversion;
    }
}
