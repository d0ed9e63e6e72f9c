/*
 * Declares a getter and setter pair for an integer id.
 */
package io.realm;

public interface EntityHelperRealmInterface {

    public int realmGet$id();

    public void realmSet$id(int value);
}
