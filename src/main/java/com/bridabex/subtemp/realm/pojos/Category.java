/*
 * Stores a store's category with its numeric POS key, string key, display names, ordering
 * position, image name and a virtual flag, under an int primary key. The owning store is kept both
 * as a Store link and as an int store_id. The class also implements CategoryRealmInterface and
 * DeleteRules; deletion is handed to a DeleteRulesVisitor. Every public accessor goes through the
 * matching realmGet$/realmSet$ pair.
 */
package com.bridabex.subtemp.realm.pojos;

import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.CategoryRealmInterface;

/**
 * A product category of a store (also the virtual category of a location).
 */
public class Category extends RealmObject implements DeleteRules, CategoryRealmInterface {
    /**
     * The primary key is a plain int that the caller assigns. Realm rejects a second Category with
     * the same id unless it is written as an update.
     */
    @PrimaryKey
    private int id;
    /**
     * posKey is an int while key is a String. They are separate identifiers, and neither is
     * checked for uniqueness here.
     */
    private int posKey;
    private String key;
    private String name;
    private String posDesc;
    /**
     * setStore and setStore_id each touch only their own field. Nothing keeps the link and the id
     * in step.
     */
    private Store store;
    private int store_id;
    /**
     * Stored as a long, so an unset position reads as 0 and sorts together with any category
     * explicitly given 0.
     */
    private long position;
    private String recognitionFailurePopupGroup;
    private String wisr_cat;
    private String imageName;
    /**
     * The field is isVirtual; the public accessors are isVirtual() and setVirtual(), so callers
     * search for setVirtual when looking for writes.
     */
    private boolean isVirtual;

    /**
     * Hands this category to the visitor's Category overload, which owns any rules for what else
     * goes with it.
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

    public int getPosKey() {
        return realmGet$posKey();
    }

    public void setPosKey(int value) {
        realmSet$posKey(value);
    }

    public String getKey() {
        return realmGet$key();
    }

    public void setKey(String value) {
        realmSet$key(value);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String value) {
        realmSet$name(value);
    }

    public String getPosDesc() {
        return realmGet$posDesc();
    }

    public void setPosDesc(String value) {
        realmSet$posDesc(value);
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

    public long getPosition() {
        return realmGet$position();
    }

    public void setPosition(long value) {
        realmSet$position(value);
    }

    public String getRecognitionFailurePopupGroup() {
        return realmGet$recognitionFailurePopupGroup();
    }

    public void setRecognitionFailurePopupGroup(String value) {
        realmSet$recognitionFailurePopupGroup(value);
    }

    public String getWisr_cat() {
        return realmGet$wisr_cat();
    }

    public void setWisr_cat(String value) {
        realmSet$wisr_cat(value);
    }

    public String getImageName() {
        return realmGet$imageName();
    }

    public void setImageName(String value) {
        realmSet$imageName(value);
    }

    public boolean isVirtual() {
        return realmGet$isVirtual();
    }

    public void setVirtual(boolean value) {
        realmSet$isVirtual(value);
    }

    public int realmGet$id() {
        return id;
    }

    public void realmSet$id(int value) {
        this.id = value;
    }

    public int realmGet$posKey() {
        return posKey;
    }

    public void realmSet$posKey(int value) {
        this.posKey = value;
    }

    public String realmGet$key() {
        return key;
    }

    public void realmSet$key(String value) {
        this.key = value;
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String value) {
        this.name = value;
    }

    public String realmGet$posDesc() {
        return posDesc;
    }

    public void realmSet$posDesc(String value) {
        this.posDesc = value;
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

    public long realmGet$position() {
        return position;
    }

    public void realmSet$position(long value) {
        this.position = value;
    }

    public String realmGet$recognitionFailurePopupGroup() {
        return recognitionFailurePopupGroup;
    }

    public void realmSet$recognitionFailurePopupGroup(String value) {
        this.recognitionFailurePopupGroup = value;
    }

    public String realmGet$wisr_cat() {
        return wisr_cat;
    }

    public void realmSet$wisr_cat(String value) {
        this.wisr_cat = value;
    }

    public String realmGet$imageName() {
        return imageName;
    }

    public void realmSet$imageName(String value) {
        this.imageName = value;
    }

    public boolean realmGet$isVirtual() {
        return isVirtual;
    }

    public void realmSet$isVirtual(boolean value) {
        this.isVirtual = value;
    }
}
