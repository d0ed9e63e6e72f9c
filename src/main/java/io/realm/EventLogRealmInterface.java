/*
 * Declares realmGet$ and realmSet$ pairs for eleven stored fields: String id, localKey, serverKey,
 * storeNumber, eventType, date and eventDataString, the long scheduledCallId and
 * lastUpdatedTimeStamp, and the boolean didUpdateServer.
 */
package io.realm;

public interface EventLogRealmInterface {

  public String realmGet$id();

  public void realmSet$id(String value);

  public String realmGet$localKey();

  public void realmSet$localKey(String value);

  public String realmGet$serverKey();

  public void realmSet$serverKey(String value);

  public String realmGet$storeNumber();

  public void realmSet$storeNumber(String value);

  public String realmGet$eventType();

  public void realmSet$eventType(String value);

  public long realmGet$scheduledCallId();

  public void realmSet$scheduledCallId(long value);

  /**
   * The date is held as a String, while lastUpdatedTimeStamp is a long.
   */
  public String realmGet$date();

  public void realmSet$date(String value);

  /**
   * didUpdateServer is a primitive boolean, so unlike the String fields it can never be null.
   */
  public boolean realmGet$didUpdateServer();

  public void realmSet$didUpdateServer(boolean value);

  public String realmGet$eventDataString();

  public void realmSet$eventDataString(String value);

  public long realmGet$lastUpdatedTimeStamp();

  public void realmSet$lastUpdatedTimeStamp(long value);
}
