/*
 * Declares getter and setter pairs for five fields, four strings and one Date, in the realmGet$
 * and realmSet$ accessor form that Realm proxies implement.
 */
package io.realm;

import java.util.Date;

public interface DayLogEntryRealmInterface {
    public String realmGet$id();
    public void realmSet$id(String string1);
    public String realmGet$dayLogId();
    public void realmSet$dayLogId(String string2);
    public Date realmGet$date();
    public void realmSet$date(Date date);
    public String realmGet$entityId();
    public void realmSet$entityId(String string);
    public String realmGet$entityType();
    public void realmSet$entityType(String string);
}
