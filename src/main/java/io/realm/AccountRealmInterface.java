/*
 * Declares realmGet$ and realmSet$ pairs for an int id, a linked Account and a String key.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.Account;

public interface AccountRealmInterface {

  public int realmGet$id();

  public void realmSet$id(int value);

  public Account realmGet$account();

  public void realmSet$account(Account value);

  public String realmGet$key();

  public void realmSet$key(String value);
}
