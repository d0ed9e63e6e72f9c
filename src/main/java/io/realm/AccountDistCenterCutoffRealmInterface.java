package io.realm;

import com.bridabex.subtemp.realm.pojos.AccountDistCenter;

/**
 * Field accessors of AccountDistCenterCutoff, which the model implements and its proxy overrides.
 */
public interface AccountDistCenterCutoffRealmInterface {
    public String realmGet$dayOfWeek();
    public AccountDistCenter realmGet$distCenter();
    public String realmGet$hhMM();
    public int realmGet$id();
    public void realmSet$dayOfWeek(String dayOfWeek);
    public void realmSet$distCenter(AccountDistCenter distCenter);
    public void realmSet$hhMM(String hhMM);
    public void realmSet$id(int id);
}
