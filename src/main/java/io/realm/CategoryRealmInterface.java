/*
 * Declares the getter and setter pairs through which each of the twelve persisted Category fields
 * is read and written, with exactly one pair per field.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.Store;

/**
 * Store is a reference and may be null. store_id is a separate int accessor, and position is a
 * long rather than an int.
 */
public interface CategoryRealmInterface {

    /**
     * id and posKey are primitive ints, so their getters cannot return null.
     */
    public int realmGet$id();

    public void realmSet$id(int value);

    public int realmGet$posKey();

    public void realmSet$posKey(int value);

    /**
     * key, name and posDesc are Strings and so may hold null.
     */
    public String realmGet$key();

    public void realmSet$key(String value);

    public String realmGet$name();

    public void realmSet$name(String value);

    public String realmGet$posDesc();

    public void realmSet$posDesc(String value);

    public Store realmGet$store();

    public void realmSet$store(Store value);

    public int realmGet$store_id();

    public void realmSet$store_id(int value);

    public long realmGet$position();

    public void realmSet$position(long value);

    public String realmGet$recognitionFailurePopupGroup();

    public void realmSet$recognitionFailurePopupGroup(String value);

    public String realmGet$wisr_cat();

    public void realmSet$wisr_cat(String value);

    public String realmGet$imageName();

    public void realmSet$imageName(String value);

    /**
     * isVirtual is a primitive boolean, so it has no null state.
     */
    public boolean realmGet$isVirtual();

    public void realmSet$isVirtual(boolean value);
}
