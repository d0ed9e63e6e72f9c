/*
 * Pairs a getter with a setter for each of six fields, two int and four String; Realm sends field
 * reads and writes through them so a managed object uses its stored row.
 */
package io.realm;

/**
 * Field accessors of ContextHelp, which the model implements and its proxy overrides.
 */
public interface com_bridabex_subtemp_realm_pojos_ContextHelpRealmProxyInterface {
    public int realmGet$displayCount();
    public int realmGet$id();
    public String realmGet$key();
    public String realmGet$link();
    public String realmGet$prompt();
    public String realmGet$type();
    public void realmSet$displayCount(int displayCount);
    public void realmSet$id(int id);
    public void realmSet$key(String key);
    public void realmSet$link(String link);
    public void realmSet$prompt(String prompt);
    public void realmSet$type(String type);
}
