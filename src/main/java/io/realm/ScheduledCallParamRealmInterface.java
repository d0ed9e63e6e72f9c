package io.realm;

/**
 * Accessors matching the key, value and type columns used by ScheduledCallParamRealmProxy.
 */
public interface ScheduledCallParamRealmInterface {

    public String realmGet$key();

    public void realmSet$key(String value);

    public String realmGet$value();

    public void realmSet$value(String value);

    public int realmGet$type();

    public void realmSet$type(int value);
}
