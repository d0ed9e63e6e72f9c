package io.realm;

import com.bridabex.subtemp.realm.pojos.Account;

/**
 * Field accessors of AccountDistCenter, which the model implements and its proxy overrides.
 */
public interface AccountDistCenterRealmInterface {
    public Account realmGet$account();
    public int realmGet$id();
    public String realmGet$key();
    public void realmSet$account(Account account);
    public void realmSet$id(int id);
    public void realmSet$key(String key);
}
