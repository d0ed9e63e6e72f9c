/*
 * Declares realmGet$ and realmSet$ pairs for eleven fields: int id, String key, customerId, name,
 * customerName, serverCustomerId and serverCustomerName, a linked Store, an int store_id, and the
 * booleans isPrimary and directOrderSubmissionSupported.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.Store;

public interface StoreCustomerRealmInterface {

  public int realmGet$id();

  public void realmSet$id(int value);

  public String realmGet$key();

  public void realmSet$key(String value);

  public String realmGet$customerId();

  public void realmSet$customerId(String value);

  public String realmGet$name();

  public void realmSet$name(String value);

  public String realmGet$customerName();

  public void realmSet$customerName(String value);

  public Store realmGet$store();

  public void realmSet$store(Store value);

  /**
   * store_id is a separate int field beside the Store link returned by realmGet$store.
   */
  public int realmGet$store_id();

  public void realmSet$store_id(int value);

  /**
   * isPrimary is a primitive boolean, so it can never be null, unlike the String fields.
   */
  public boolean realmGet$isPrimary();

  public void realmSet$isPrimary(boolean value);

  public String realmGet$serverCustomerId();

  public void realmSet$serverCustomerId(String value);

  public String realmGet$serverCustomerName();

  public void realmSet$serverCustomerName(String value);

  /**
   * This flag is also a primitive boolean, defaulting to false where unset.
   */
  public boolean realmGet$directOrderSubmissionSupported();

  public void realmSet$directOrderSubmissionSupported(boolean value);
}
