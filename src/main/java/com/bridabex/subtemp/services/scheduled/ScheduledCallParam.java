/*
 * A Realm-persisted key/value pair attached to a ScheduledCall. Its type decides whether
 * ScheduledCall sends it as a query, path or header parameter. The getters and setters go through
 * the realmGet$ and realmSet$ accessors.
 */
package com.bridabex.subtemp.services.scheduled;

import io.realm.RealmObject;
import io.realm.ScheduledCallParamRealmInterface;
import io.realm.internal.RealmObjectProxy;

public class ScheduledCallParam extends RealmObject implements ScheduledCallParamRealmInterface
{
    /**
     * ScheduledCall switches on these values when it groups params; any other value is ignored
     * there.
     */
    public static final int TYPE_QUERY = 1;
    public static final int TYPE_PATH = 2;
    public static final int TYPE_HEADER = 3;

    private String key;
    private String value;
    private int type;

    public ScheduledCallParam(String key, String value, int type)
    {
        super();

        // When this runs as a Realm proxy, the context is injected before the realmSet$ calls
        // below.
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        realmSet$key(key);
        realmSet$value(value);
        realmSet$type(type);
    }

    /**
     * Leaves key and value null and type 0, which matches none of the TYPE_ constants until
     * setType is called.
     */
    public ScheduledCallParam()
    {
        super();

        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getKey() {
        return realmGet$key();
    }

    public int getType() {
        return realmGet$type();
    }

    public String getValue() {
        return realmGet$value();
    }

    // Setters

    public void setKey(String key) {
        this.realmSet$key(key);
    }

    public void setType(int type) {
        this.realmSet$type(type);
    }

    public void setValue(String value) {
        this.realmSet$value(value);
    }

    // Realm accessors

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
