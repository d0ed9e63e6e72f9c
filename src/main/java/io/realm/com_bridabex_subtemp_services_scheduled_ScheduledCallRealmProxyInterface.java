/*
 * Lists getters first, then setters, for the ten fields of a call, which Realm sends to a managed
 * object's stored row. Its call type, HTTP type and status are int codes, the id and last-sent
 * time are long, and params is a RealmList of ScheduledCallParam.
 */
package io.realm;

import com.bridabex.subtemp.services.scheduled.ScheduledCallParam;
import java.util.Date;

/**
 * Field accessors of ScheduledCall, which the model implements and its proxy overrides.
 */
public interface com_bridabex_subtemp_services_scheduled_ScheduledCallRealmProxyInterface {
    public int realmGet$callType();
    public Date realmGet$createdAt();
    public Date realmGet$dueDate();
    public int realmGet$httpType();
    public long realmGet$id();
    public long realmGet$lastSentTimeStamp();
    public RealmList<ScheduledCallParam> realmGet$params();
    public String realmGet$postBody();
    public int realmGet$status();
    public String realmGet$storeNumber();
    public void realmSet$callType(int callType);
    public void realmSet$createdAt(Date createdAt);
    public void realmSet$dueDate(Date dueDate);
    public void realmSet$httpType(int httpType);
    public void realmSet$id(long id);
    public void realmSet$lastSentTimeStamp(long lastSentTimeStamp);
    public void realmSet$params(RealmList<ScheduledCallParam> params);
    public void realmSet$postBody(String postBody);
    public void realmSet$status(int status);
    public void realmSet$storeNumber(String storeNumber);
}
