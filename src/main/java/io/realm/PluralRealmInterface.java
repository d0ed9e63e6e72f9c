/*
 * Declares getter and setter pairs for an integer id, a key string, a plural format string, a
 * linked Store and a separate integer store_id.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.Store;

public interface PluralRealmInterface {

    public int realmGet$id();

    public void realmSet$id(int value);

    public String realmGet$key();

    public void realmSet$key(String value);

    public String realmGet$pluralFormat();

    public void realmSet$pluralFormat(String value);

    public Store realmGet$store();

    public void realmSet$store(Store value);

    public int realmGet$store_id();

    public void realmSet$store_id(int value);
}
